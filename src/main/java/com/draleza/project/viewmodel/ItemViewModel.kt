/*
 * Backs an item detail screen, exposing one item's description, offers, similar items, preview
 * texture, download progress and purchase or ad-unlock state as LiveData. setItem must run before
 * any getter or action, because the lazy initializers and every method read the lateinit item and
 * activity. Each lazy LiveData starts its own load the first time it is read. Disk, database and
 * network work runs on an IO coroutine scope, and results return through withContext(Main) or
 * postValue. A download goes from onDownloadTapped through the memory check to onDownloadClick and
 * FileDownloader, and ends in fileExistCheck, which notices the new file, records it in the
 * database and counts the download.
 */
package com.draleza.project.viewmodel

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.StatFs
import android.util.Log
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiService
import cache.BitmapFileCache
import cache.ItemCache
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.draleza.masterforminecraft.R
import com.draleza.project.AppState
import com.draleza.project.activity.ItemActivity
import com.draleza.project.activity.ItemActivityImpl
import com.draleza.project.builder.core.database.BuilderDB
import com.draleza.project.builder.core.models.BuildImportRecord
import com.draleza.project.builder.repository.BuilderRepository
import com.draleza.project.commons.RatingHelper
import com.draleza.project.commons.base.BaseModuleViewModel
import com.draleza.project.core.database.AppDB
import com.draleza.project.core.models.BoughtItem
import com.draleza.project.core.models.ItemModel
import com.draleza.project.managers.CoinsManager
import com.draleza.project.managers.firebase.FireBaseRemoteConfig
import com.draleza.project.util.MinecraftUtil
import com.draleza.project.util.NetworkUtil
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import injection.component.ActivityInjector
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import javax.inject.Inject
import javax.net.ssl.SSLException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import skinpack.SkinPackBuilder

/**
 * Holds the state for one item and the screen showing it; setItem supplies both, and nearly every
 * member reads them.
 */
class ItemViewModel : ViewModel() {

    /**
     * Read by almost every method, so reading it before setItem throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var item: ItemModel

    /**
     * Serves as the Context for databases and files, as the LifecycleOwner for every observe call,
     * and as the target for dialogs and toasts.
     */
    private lateinit var activity: ItemActivity

    // Strong reference so Picasso does not drop the target before it is loaded
    private var imageTarget: Target? = null

    /**
     * Filled by checkBackups; sendImportRecords checks isInitialized so it does nothing before the
     * first lookup finishes.
     */
    private lateinit var importRecords: List<BuildImportRecord>

    /**
     * Passed unchanged to showWorlds when the world list is requested.
     */
    private var isBackupPending = false

    @Inject
    lateinit var builderRepository: BuilderRepository

    /**
     * Work launched here runs off the main thread, so LiveData writes must switch to
     * Dispatchers.Main or use postValue.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    init {
        // Fills builderRepository, which importWorld needs.
        ActivityInjector.Holder.getComponent().inject(this)
    }

    /**
     * The first read of description launches the cache read and starts a network fetch only when
     * ItemCache reports the cached copy as stale; both loaders write into this LiveData later from
     * Main.
     */
    private val _description by lazy {
        val data = MutableLiveData<String>()
        loadDescriptionFromCache()
        // The null first argument and the cache name select the description entry rather than a
        // URL-keyed one.
        if (ItemCache.needsUpdate(null, activity, descriptionCacheName())) {
            loadDescription()
        }
        data
    }

    /**
     * Stays null until the first fileExistCheck; that null lets the first check set a baseline
     * without being counted as a fresh download.
     */
    private val _fileExists by lazy { MutableLiveData<Boolean>() }

    /**
     * Reading thereIsAvailableMemory starts the free-space check, which posts its result
     * asynchronously.
     */
    private val _thereIsAvailableMemory by lazy {
        val data = MutableLiveData<Boolean>()
        checkAvailableMemory()
        data
    }

    /**
     * The purchase check is first triggered here and run again after each successful buyItem.
     */
    private val _availableForPurchase by lazy {
        val data = MutableLiveData<Boolean>()
        checkAvailabilityForPurchase()
        data
    }

    /**
     * Only free items ever receive a value, because checkAvailableAfterAd returns early for priced
     * ones.
     */
    private val _availableAfterAd by lazy {
        val data = MutableLiveData<Boolean>()
        checkAvailableAfterAd()
        data
    }

    /**
     * createSkinPack encodes whatever bitmap this holds, so it has to be read and loaded before a
     * skin pack is built.
     */
    private val _texturePic by lazy {
        val data = MutableLiveData<Bitmap>()
        loadTexturePic()
        data
    }

    /**
     * The first read resolves the offers URL and fills this from cache and then from the network.
     */
    private val _offersList by lazy {
        val data = MutableLiveData<List<ItemModel>>()
        downloadOffers()
        data
    }

    /**
     * The visibility flag and the percentage are both driven by the FileDownloader listener in
     * onDownloadClick.
     */
    private val _progressBarVisibility by lazy { MutableLiveData<Boolean>() }

    private val _progressPercentage by lazy { MutableLiveData<Int>() }

    /**
     * Set by both similar-item paths to tell the screen whether anything remains after the current
     * item is excluded.
     */
    private val _similarIsNotEmpty by lazy { MutableLiveData<Boolean>() }

    private val _backUpAvailability by lazy { MutableLiveData<Boolean>() }

    /**
     * Each getter returns the backing field as read-only LiveData; for the lazy ones, the first
     * read also starts the load.
     */
    val description: LiveData<String>
        get() = _description

    val offersList: LiveData<List<ItemModel>>
        get() = _offersList

    val progressPercentage: LiveData<Int>
        get() = _progressPercentage

    val fileExists: LiveData<Boolean>
        get() = _fileExists

    val progressBarVisibility: LiveData<Boolean>
        get() = _progressBarVisibility

    val thereIsAvailableMemory: LiveData<Boolean>
        get() = _thereIsAvailableMemory

    val availableForPurchase: LiveData<Boolean>
        get() = _availableForPurchase

    val similarIsNotEmpty: LiveData<Boolean>
        get() = _similarIsNotEmpty

    val texturePic: LiveData<Bitmap>
        get() = _texturePic

    val availableAfterAd: LiveData<Boolean>
        get() = _availableAfterAd

    val backUpAvailability: LiveData<Boolean>
        get() = _backUpAvailability

    /**
     * Refreshes the cached installed flag, stops if the game is missing, builds skins locally, and
     * makes other items wait for the free-space result before downloading.
     */
    fun onDownloadTapped() {
        initialize()
        if (!AppState.isGameInstalled()) {
            activity.showGameNotInstalledDialog()
            return
        }
        // Skins are not fetched as files; they are assembled from the preview texture instead.
        if (item.id == "Skins") {
            createSkinPack()
            return
        }
        // The callback runs once the memory check posts its value, and again for any later value
        // while the activity is started.
        thereIsAvailableMemory.observe(activity) { onDownloadClick(it) }
    }

    /**
     * Servers go into the game's server list, buildings go through the world importer, and every
     * other type is handed over as a file.
     */
    fun importItem() {
        when (item.id) {
            "Servers" -> importServer()
            "Buildings" -> importWorld()
            else -> openFile()
        }
    }

    /** Without a folder the list of worlds is shown, otherwise the world is imported. */
    fun importWorld(worldFolder: String = "", worldName: String = "") {
        // An empty folder means the caller wants to choose a world, so the repository's world list
        // is shown instead of importing.
        if (worldFolder == "") {
            builderRepository.getWorldsFolderData().observe(activity) { worlds ->
                activity.showWorlds(worlds, isBackupPending)
            }
        } else {
            // After the import starts, each emission of importedData refreshes the backup records
            // for this item.
            builderRepository.startImportDefault(item.toEntry(), worldFolder, worldName, activity, activity)
            builderRepository.importedData.observe(activity) {
                checkBackups()
            }
        }
    }

    /**
     * Records the item by name as bought and hides the watch-ad option; this name key is the one
     * checkAvailableAfterAd looks up.
     */
    fun addItemToBought() {
        scope.launch {
            val boughtItem = BoughtItem(null, item.name, item.price)
            AppDB.getInstance(activity)!!.boughtItemDao().insert(boughtItem)
            withContext(Dispatchers.Main) {
                _availableAfterAd.value = false
            }
        }
    }

    /**
     * Checks the balance and inserts the record off the main thread, then deducts coins on Main
     * and reruns the purchase check. Skins are keyed by image_link and other items by name,
     * matching the lookup in checkAvailabilityForPurchase. Example: with 120 coins and a price of
     * 100, the balance becomes 20 and availableForPurchase turns false because a bought row now
     * exists.
     */
    fun buyItem() {
        scope.launch {
            if (CoinsManager.coins >= item.price) {
                val boughtItem = BoughtItem(null, if (item.id == "Skins") item.image_link else item.name, item.price)
                AppDB.getInstance(activity)!!.boughtItemDao().insert(boughtItem)
                withContext(Dispatchers.Main) {
                    CoinsManager.coins -= item.price
                    recheckPurchase()
                }
            } else {
                withContext(Dispatchers.Main) {
                    activity.showNotEnoughCoinsDialog()
                }
            }
        }
    }

    /**
     * Looks up saved world records under the item's name, keeps them for sendImportRecords, and
     * publishes whether there are any.
     */
    fun checkBackups() {
        scope.launch {
            val dao = BuilderDB.getDatabase(activity)?.getWorldDao()
            // When no builder database can be opened, nothing is published and the previous backup
            // state remains.
            if (dao != null) {
                val records = dao.findWorldsByName(item.name)
                importRecords = records
                withContext(Dispatchers.Main) {
                    _backUpAvailability.value = records.isNotEmpty()
                }
            }
        }
    }

    fun sendImportRecords() {
        // Guards against checkBackups not having finished yet.
        if (::importRecords.isInitialized) {
            activity.showBackupRecords(importRecords)
        }
    }

    /**
     * Deletes the downloaded file only when the last check reported that it exists, then rechecks
     * so the UI and the database follow.
     */
    fun removeFile() {
        scope.launch {
            val fileName : String = if (item.id == "Skins") buildSkinFileName() else extractFileName()
            val file = File("${getExternalDirPath()}/${fileName}")

            if (_fileExists.value == true) {
                file.canonicalFile.delete()

                // If the file is still present, it is also removed by name from the app's private
                // files.
                if (file.exists()) {
                    activity.deleteFile(file.name)
                }
                withContext(Dispatchers.Main) {
                    fileExistCheck()
                }
            }
        }
    }

    /**
     * Deletes the server's saved row; removeItemFromDB then sets fileExists to false.
     */
    fun removeServer(){
        scope.launch {
            removeItemFromDB(item)
        }
    }

    /**
     * Saves a server as a database row whose first constructor value is null, then rechecks, which
     * reads that row back by image_link.
     */
    fun downLoadServer() {
        if (!MinecraftUtil.isMinecraftInstalled(activity)) {
            activity.showGameNotInstalledDialog()
            return
        }
        if (item.id == "Servers") {
            scope.launch {
                val server = item.copy(null)
                AppDB.getInstance(activity)?.itemDao()?.insert(server)
                withContext(Dispatchers.Main) {
                    fileExistCheck()
                }
            }
        }
    }

    /**
     * Servers count as present when a database row keyed by image_link exists. Every other type is
     * checked on disk in the external directory named after the item id.
     */
    fun fileExistCheck(link: String? = null) {
        if (item.id == "Servers") {
            scope.launch {
                val saved = AppDB.getInstance(activity)?.itemDao()?.get(item.image_link)
                withContext(Dispatchers.Main) {
                    _fileExists.value = saved != null
                }
            }
            return
        }
        val fileName = if (item.id == "Skins") buildSkinFileName() else extractFileName()
        val file = File(getExternalDirPath() + "/" + fileName)
        // A false-to-true change (not the first check, because the value must be non-null) counts
        // as a fresh download. The item is stored, the activity is notified, and the download
        // count is incremented. Example: a stored count of 1 becomes 2, and handleResultCode(2)
        // may open the import flow.
        if (_fileExists.value != null && file.exists() && _fileExists.value != file.exists() &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
        ) {
            addDownloadedItemToDB(item)
            activity.onItemDownloaded()
            activity.updateDownloadState()
            val downloadCount = RatingHelper.getDownloadCount(activity) + 1
            RatingHelper.setDownloadCount(activity, downloadCount)
            handleResultCode(downloadCount)
        }
        // A true-to-false change means the file disappeared, so the matching database row is
        // removed.
        if (_fileExists.value != null && !file.exists() && _fileExists.value != file.exists()) {
            removeItemFromDB(item)
        }
        // Written last so the next call compares against this result.
        _fileExists.value = file.exists()
    }

    /**
     * Must be called before anything else, because the lazy LiveData initializers and all actions
     * read these two fields.
     */
    fun setItem(item: ItemModel, activity: ItemActivity) {
        this.item = item
        this.activity = activity
    }

    /**
     * Fills the similar-items list. Items with an empty category get nothing. "Best" items use the
     * best-of lists from MasterViewModel, chosen by item id, and an unlisted id returns without
     * observing. Every other item loads its module's items and keeps those matching any of its
     * categories.
     */
    fun loadSimilarItems() {
        if (item.category == "") {
            return
        }
        if (item.category == "Best") {
            val viewModel = MasterViewModel(activity)
            viewModel.loadAll()
            val similar: LiveData<List<ItemModel>> = when (item.id) {
                "Textures" -> viewModel.getBestTexturesLiveData()
                "Servers" -> viewModel.getBestServersLiveData()
                "Maps" -> viewModel.getBestMapsLiveData()
                "Packs" -> viewModel.getBestPacksLiveData()
                "Seeds" -> viewModel.getBestSeedsLiveData()
                "Buildings" -> viewModel.getBestBuildingsLiveData()
                "Addons" -> viewModel.getBestModsLiveData()
                else -> return
            }
            similar.observe(activity) { onSimilarLoaded(it) }
            return
        }
        // Example: a category of "Maps, Seeds" keeps module items whose category is exactly "Maps"
        // or exactly "Seeds".
        val viewModel: BaseModuleViewModel = CategoryModuleViewModel(activity, activity)
        viewModel.loadItems(item.id).observe(activity) { list ->
            val listByCategory = ArrayList<ItemModel>()
            // The category may hold several names separated by ", "
            for (category in item.category.split(", ")) {
                // The current item is excluded by name, so items that share its name are excluded
                // too.
                listByCategory.addAll(list.filter { it.category == category && it.name != item.name })
            }
            _similarIsNotEmpty.value = listByCategory.isNotEmpty()
            (activity as ItemActivityImpl).addItems(listByCategory)
        }
    }

    /** Shows the cached picture of the item or loads it with Picasso. */
    fun setUpImage(imageView: ImageView) {
        // Looks up the file cache off the main thread. On a miss it loads the image with Picasso
        // into the retained target, and a loaded bitmap is written back to the cache on the IO
        // scope. A failed load leaves the view unchanged.
        scope.launch {
            val cache = BitmapFileCache.get(item.image_link, activity)
            if (cache == null) {
                imageTarget = object : Target {
                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                        imageView.setImageBitmap(bitmap)
                        bitmap?.let { scope.launch { BitmapFileCache.saveBitmap(item.image_link, it, activity) } }
                    }

                    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}

                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                }
                withContext(Dispatchers.Main) {
                    // Picasso's into must be called on the main thread, which is why this is
                    // wrapped in withContext(Main).
                    Picasso.get().load(item.image_link).into(imageTarget!!)
                }
                return@launch
            }
            withContext(Dispatchers.Main) {
                imageView.setImageBitmap(cache)
            }
        }
    }

    /**
     * Example: id "Maps" and desc_link "abc" give "/maps/desc/abc.json".
     */
    private fun descriptionPath(): String = "/${item.id.lowercase(Locale.ROOT)}/desc/${item.desc_link}.json"

    /**
     * Receives the new download count rather than a result code, and opens the import flow only on
     * counts 2, 4 and 10 while RatingHelper reports eligibility.
     */
    private fun handleResultCode(resultCode: Int) {
        if (RatingHelper.isEligible(activity) &&
            (resultCode == 2 || resultCode == 4 || resultCode == 10)
        ) {
            activity.openImportFile()
        }
    }

    /**
     * Example: desc_link "abc" gives "desc%2Fabc.json", with %2F being the URL-encoded slash.
     */
    private fun descriptionCacheName(): String = "desc%2F${item.desc_link}.json"

    /**
     * Returns the text between the "ile%2F" marker (the +6 skips the marker) and "?alt". Example:
     * ".../file%2Fpack.mcworld?alt=media" gives "pack.mcworld". The link must contain both
     * markers, or substring throws.
     */
    private fun extractFileName(): String {
        val link = item.file_link
        val startIndex = link.indexOf("ile%2F") + 6
        val endIndex = link.indexOf("?alt")
        return link.substring(startIndex, endIndex)
    }

    /**
     * Returns an empty string when the activity is finishing or no external directory is
     * available; openFile checks for that, while the other callers build a path from it anyway.
     */
    private fun getExternalDirPath(): String {
        val act = activity
        if (act.isFinishing) return ""
        return act.getExternalFilesDir(item.id)?.absolutePath ?: ""
    }

    /**
     * Chooses the description field for the device language code and falls back to the default
     * description when that field is empty. Example: "de" with an empty description_de returns
     * description.
     */
    private fun getLocalizedDescription(item: ItemModel): String {
        val locale = Locale.getDefault().language
        val lang = when (locale) {
            "ko" -> item.description_ko
            "id" -> item.description_id
            "tr" -> item.description_tr
            "nl" -> item.description_nl
            "pl" -> item.description_pl
            "ja" -> item.description_ja
            "vi" -> item.description_vi
            "th" -> item.description_th
            "ru" -> item.description_ru
            "ar" -> item.description_ar
            "de" -> item.description_de
            "fr" -> item.description_fr
            "pt" -> item.description_pt
            "es" -> item.description_es
            else -> item.description
        }
        return if (lang == "") item.description else lang
    }

    /**
     * Returns everything after "s?id=" (the +5 skips the marker). Example: "...details?id=a.b.c"
     * gives "a.b.c", which filterOffers treats as a package name.
     */
    private fun extractIdFromLink(fileLink: String): String =
        fileLink.substring(fileLink.indexOf("s?id=") + 5, fileLink.length)

    /**
     * For "Best" items, the group is the text between "mcpack%2F" and "%2Fpic%". The name is the
     * text after "pic%2F" plus the group, up to and including ".png". Example:
     * "...mcpack%2FCool%2Fpic%2Fcool5.png" gives group "Cool" and part "5.png", so the result is
     * "texture5.png.mcpack". Other items skip "pic%2F" plus the category, so category "Girls" with
     * "pic%2Fgirls3.png" gives "3.png.mcpack".
     */
    private fun buildSkinFileName(): String {
        val imageLink = item.image_link
        return if (item.category == "Best") {
            val group = imageLink.substring(
                imageLink.indexOf("mcpack%2F") + 9,
                imageLink.indexOf("%2Fpic%")
            )
            val lc = group.lowercase(Locale.ROOT)
            val picPart = imageLink.substring(
                imageLink.indexOf("pic%2F$lc") + 6 + group.length,
                imageLink.indexOf(".png") + 4
            )
            "texture${picPart}.mcpack"
        } else {
            val cLc = item.category.lowercase(Locale.ROOT)
            val part = imageLink.substring(
                imageLink.indexOf("pic%2F$cLc") + 6 + item.category.length,
                imageLink.indexOf(".png") + 4
            )
            "${part}.mcpack"
        }
    }

    /**
     * Uses the same extraction as buildSkinFileName but builds a storage path. Example:
     * "/skins/Cool/file/5.png" for a "Best" item, or "/skins/girls/file/3.png" with the lowercased
     * category otherwise.
     */
    private fun buildSkinFilePath(): String {
        val imageLink = item.image_link
        return if (item.category == "Best") {
            val group = imageLink.substring(
                imageLink.indexOf("mcpack%2F") + 9,
                imageLink.indexOf("%2Fpic%")
            )
            val lc = group.lowercase(Locale.ROOT)
            val picPart = imageLink.substring(
                imageLink.indexOf("pic%2F$lc") + 6 + group.length,
                imageLink.indexOf(".png") + 4
            )
            "/skins/${group}/file/${picPart}"
        } else {
            val cLc = item.category.lowercase(Locale.ROOT)
            val part = imageLink.substring(
                imageLink.indexOf("pic%2F$cLc") + 6 + item.category.length,
                imageLink.indexOf(".png") + 4
            )
            "/skins/${cLc}/file/${part}"
        }
    }

    /**
     * Unlike the two builders above, the start index skips only "pic%2F", so the group or category
     * stays in the name. Example: "pic%2Fcool5.png" gives "texturecool5.png", which createSkinPack
     * trims to "cool5".
     */
    private fun buildTexturePicName(): String {
        val imageLink = item.image_link
        return if (item.category == "Best") {
            val group = imageLink.substring(
                imageLink.indexOf("mcpack%2F") + 9,
                imageLink.indexOf("%2Fpic%")
            )
            val lc = group.lowercase(Locale.ROOT)
            val part = imageLink.substring(
                imageLink.indexOf("pic%2F$lc") + 6,
                imageLink.indexOf(".png") + 4
            )
            "texture${part}"
        } else {
            val cLc = item.category.lowercase(Locale.ROOT)
            val part = imageLink.substring(
                imageLink.indexOf("pic%2F$cLc") + 6,
                imageLink.indexOf(".png") + 4
            )
            "texture${part}"
        }
    }

    /** Returns everything after "token=" in the download link. */
    private fun extractToken(link : String): String{
        return link.substring(link.indexOf("token=") + 6, link.length)
    }

    /**
     * Skins use the built pack name and other items the name from the download link. The file is
     * wrapped in a FileProvider URI using the authority from resources and is handed to the game
     * only when the last check found the file.
     */
    private fun openFile() {
        val fileName = if (item.id == "Skins") buildSkinFileName() else extractFileName()
        val dirPath = getExternalDirPath()
        // Without an external directory there is no file to share, so nothing happens.
        if (dirPath == "") {
            return
        }
        val file = File(dirPath, fileName)
        val fileUri = FileProvider.getUriForFile(activity, activity.resources.getString(R.string.authorities), file)
        if (_fileExists.value == true) {
            MinecraftUtil.importFileIntoMinecraft(activity, fileUri)
        }
    }

    /**
     * Fire-and-forget insert, so fileExistCheck carries on without waiting for it.
     */
    private fun addDownloadedItemToDB(item: ItemModel) {
        scope.launch {
            AppDB.getInstance(activity)?.itemDao()?.insert(item)
        }
    }

    private fun recheckPurchase() {
        checkAvailabilityForPurchase()
    }

    /**
     * Uses the same key as buyItem (image_link for skins, name otherwise) and posts true only for
     * a priced item with no bought row. Example: any item with price 0 posts false.
     */
    private fun checkAvailabilityForPurchase() {
        scope.launch {
            val database = AppDB.getInstance(activity)
            val bought =
                if (item.id == "Skins") database?.boughtItemDao()?.get(item.image_link)
                else database?.boughtItemDao()?.get(item.name)
            _availableForPurchase.postValue((item.price > 0) && (bought == null))
        }
    }

    /**
     * Passes the server to the game as "name|address:port", then rechecks on Main, which for
     * servers looks up the database row.
     */
    private fun importServer() {
        MinecraftUtil.addExternalServer(activity, "${item.name}|${item.address}:${item.port}")
        scope.launch {
            withContext(Dispatchers.Main) {
                fileExistCheck()
            }
        }
    }

    /**
     * Priced items return before posting anything. For free items, the result is true only when at
     * least one of the two remote config flags is on and no bought row exists under the item's
     * name.
     */
    private fun checkAvailableAfterAd() {
        if (item.price != 0) return
        scope.launch {
            val monetization2 = FireBaseRemoteConfig.getBoolean("item_monetization_2")
            val monetization3 = FireBaseRemoteConfig.getBoolean("item_monetization_3")
            var available = false
            if (monetization2 || monetization3) {
                available = AppDB.getInstance(activity)?.boughtItemDao()?.get(item.name) == null
            }
            _availableAfterAd.postValue(available)
        }
    }

    /**
     * Free space in MiB is block size times available blocks, divided by 1024*1024, and more than
     * 50 is required. Example: 4096-byte blocks times 12800 available blocks is exactly 50 MiB,
     * which posts false. Without an external directory nothing is posted, and a download tap then
     * waits.
     */
    private fun checkAvailableMemory() {
        scope.launch {
            val externalDir = activity.getExternalFilesDir(null)
            if (externalDir != null) {
                val stat = StatFs(externalDir.absolutePath)
                val availableSpace =
                    (stat.blockSizeLong * stat.availableBlocksLong) / (1024 * 1024)
                _thereIsAvailableMemory.postValue(availableSpace > 50L)
            }
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package it cannot see, and that becomes
     * false.
     */
    private fun checkPackageInstalled(pm: PackageManager, packageName: String): Boolean {
        return try {
            pm.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Shows cached offers for this URL before any network refresh; a cache miss shows nothing
     * here.
     */
    private fun loadDataFromCache(link: String) {
        scope.launch {
            val cached = ItemCache.readItems(link, activity, null)
            if (cached != null) {
                withContext(Dispatchers.Main) {
                    filterOffers(cached)
                }
            }
        }
    }

    /**
     * Resolves the storage download URL for the description path and hands the completed task to
     * onDescriptionLoaded.
     */
    private fun loadDescription() {
        FirebaseStorage.getInstance("gs://bucket.example")
            .getReference(descriptionPath())
            .downloadUrl
            .addOnCompleteListener { onDescriptionLoaded(it) }
    }

    /**
     * Queries the device only while the flag is false, so once it is stored as true it is not
     * checked again here.
     */
    private fun initialize() {
        if (!AppState.isGameInstalled()) {
            AppState.setGameInstalled(MinecraftUtil.isMinecraftInstalled(activity))
        }
    }

    /**
     * A failed URL lookup stops here. Otherwise the list is fetched with a blocking call on the IO
     * scope, and an IOException counts as no data. A non-empty list is cached first, and then its
     * first entry's localized text is published.
     */
    private fun onDescriptionLoaded(task: Task<Uri>) {
        scope.launch {
            if (task.exception != null) return@launch
            val items = try {
                ApiService.create().getItems(task.result.toString()).execute().body()
            } catch (e: java.io.IOException) {
                null
            }
            if (!items.isNullOrEmpty()) {
                ItemCache.write(items, null, activity, descriptionCacheName())
                withContext(Dispatchers.Main) {
                    _description.value = getLocalizedDescription(items[0])
                }
            }
        }
    }

    /**
     * Publishes the localized text of the first cached entry; an empty or missing cache leaves the
     * description unset until the network result arrives.
     */
    private fun loadDescriptionFromCache() {
        scope.launch {
            val cachedList = ItemCache.readItems(null, activity, descriptionCacheName())
            if (cachedList != null) {
                withContext(Dispatchers.Main) {
                    cachedList.firstOrNull()?.let { _description.value = getLocalizedDescription(it) }
                }
            }
        }
    }

    /**
     * Builds a skin pack from the loaded preview texture. The bitmap is saved as a full-quality
     * PNG in the private "imageDir" folder, named from buildTexturePicName without the "texture"
     * prefix and the four-character extension. SkinPackBuilder then creates the pack under
     * buildSkinFileName. A non-null result triggers fileExistCheck so the new pack is detected.
     * Any exception is only printed.
     */
    private fun createSkinPack() {
        scope.launch {
            try {
                val wrapper = ContextWrapper(activity.applicationContext)
                val directory = wrapper.getDir("imageDir", Context.MODE_PRIVATE)
                val picName = buildTexturePicName()
                Log.d("Test", picName)
                // The +7 skips "texture" and length - 4 drops ".png". Example: "texturecool5.png"
                // gives "cool5".
                val packName = picName.substring(picName.indexOf("texture") + 7, picName.length - 4)
                val file = File(directory, "${packName}.png")

                // If _texturePic has no value yet, compress is skipped and the file stays empty.
                val fos = BufferedOutputStream(FileOutputStream(file))
                _texturePic.value?.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.close()

                val createPackPath = SkinPackBuilder.createPack(
                    activity,
                    packName,
                    file,
                    buildSkinFileName()
                )

                if (createPackPath != null) {
                    withContext(Dispatchers.Main) {
                        fileExistCheck()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Resolves the texture's download URL from buildSkinFilePath. Picasso's blocking get runs
     * inside a new IO coroutine, and an IOException drops the bitmap silently.
     */
    private fun loadTexturePic() {
        scope.launch {
            val path = buildSkinFilePath()
            FirebaseStorage.getInstance("gs://bucket.example")
                .getReference(path)
                .downloadUrl
                .addOnCompleteListener { task ->
                    if (task.exception != null) return@addOnCompleteListener
                    scope.launch {
                        val bitmap = try {
                            Picasso.get().load(task.result).get()
                        } catch (e: java.io.IOException) {
                            return@launch
                        }
                        withContext(Dispatchers.Main) {
                            _texturePic.value = bitmap
                        }
                    }
                }
        }
    }

    /**
     * Resolves the URL of the offers JSON and continues in onOffersFetched.
     */
    private fun downloadOffers() {
        FirebaseStorage.getInstance("gs://bucket.example")
            .getReference("/master/data/offers.json")
            .downloadUrl
            .addOnCompleteListener { onOffersFetched(it) }
    }

    /**
     * Shows cached offers first and then, only if ItemCache reports them stale, fetches the list
     * asynchronously. A non-null body is cached under the URL and filtered onto the screen,
     * replacing the cached list. A failure is only logged.
     */
    private fun onOffersFetched(task: Task<Uri>) {
        if (task.exception != null) return
        loadDataFromCache(task.result.toString())
        if (ItemCache.needsUpdate(task.result.toString(), activity, null)) {
            val offersUrl = task.result.toString()
            ApiService.create().getItems(offersUrl)
                .enqueue(object : Callback<List<ItemModel>> {
                    override fun onFailure(call: Call<List<ItemModel>>, t: Throwable) {
                        Log.d("Test", "Failure, ${t.message}")
                    }

                    override fun onResponse(call: Call<List<ItemModel>>, response: Response<List<ItemModel>>) {
                        scope.launch {
                            val offers = response.body()
                            if (offers != null) {
                                ItemCache.write(offers, offersUrl, activity)
                                withContext(Dispatchers.Main) {
                                    filterOffers(offers)
                                }
                            }
                        }
                    }
                })
        }
    }

    /**
     * Runs the checks in order: enough memory, then network, then analytics (paid items log an
     * extra event), then the download. The file lands in the external directory under the name
     * taken from the link, and that is where fileExistCheck looks for it.
     */
    private fun onDownloadClick(enoughMemory: Boolean) {
        if (!enoughMemory) {
            activity.showToast(activity.resources.getString(R.string.error_not_enough_storage))
            return
        }
        if (!NetworkUtil.isNetworkConnected(activity)) {
            activity.showToast(activity.resources.getString(R.string.error_connect_message))
            return
        }
        if (item.price != 0) {
            Firebase.analytics.logEvent("DownloadPaidContent") {
                param("item_name", item.name)
                param("item_category", item.category)
            }
        }
        Firebase.analytics.logEvent("DownloadContent") {
            param("item_name", item.name)
            param("item_category", item.category)
        }
        val filePath = getExternalDirPath() + "/" + extractFileName()
        FileDownloader.setup(activity)
        FileDownloader.getImpl().create(item.file_link).setPath(filePath).setListener(object : FileDownloadListener() {
            override fun completed(task: BaseDownloadTask?) {
                _progressBarVisibility.value = false
                _progressPercentage.value = 0
                // fileExistCheck now finds the file, and that counts the download and stores the
                // item.
                fileExistCheck()
            }

            override fun error(task: BaseDownloadTask?, e: Throwable?) {
                e?.printStackTrace()
                if (e != null) {
                    // The class is compared exactly, so a subclass of SSLException gets the
                    // file-not-found message instead.
                    val message = if (e::class == SSLException::class) {
                        activity.resources.getString(R.string.error_connect_message)
                    } else {
                        activity.resources.getString(R.string.file_not_found_message)
                    }
                    activity.showToast(message)
                }
                _progressBarVisibility.value = false
            }

            override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}

            override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}

            override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                // Example: 512 of 2048 bytes gives 25.
                _progressPercentage.value = (soFarBytes.toDouble() / totalBytes.toDouble() * 100.0).toInt()
            }

            override fun started(task: BaseDownloadTask?) {
                super.started(task)
                _progressBarVisibility.value = true
            }

            override fun warn(task: BaseDownloadTask?) {}
        }).start()
    }

    /**
     * Publishes the best-of list without the current item; it runs again each time the observed
     * list changes.
     */
    private fun onSimilarLoaded(similarList: List<ItemModel>) {
        val filtered = similarList.filter { it.name != item.name }
        _similarIsNotEmpty.value = filtered.isNotEmpty()
        (activity as ItemActivityImpl).addItems(filtered)
    }

    /** Keeps offers that are not the app's own and whose app is not installed yet. */
    private fun filterOffers(items: List<ItemModel>) {
        // Drops any offer whose lowercased name contains "master", and any whose package id, taken
        // from file_link, is already installed. Example: an offer with link "...?id=a.b.c" is
        // hidden when package a.b.c is installed.
        val filtered = items.filter {
            val name = it.name.lowercase(Locale.ROOT)
            name.indexOf("Master".lowercase(Locale.ROOT)) == -1
                    && !checkPackageInstalled(activity.packageManager, extractIdFromLink(it.file_link))
        }
        _offersList.value = filtered
    }

    /**
     * Finds the row by image_link, deletes it and then sets fileExists to false on Main; when no
     * row exists, nothing changes.
     */
    private fun removeItemFromDB(item : ItemModel){
        scope.launch {
            AppDB.getInstance(activity)?.itemDao()?.get(item.image_link)?.let { removeItem ->
                AppDB.getInstance(activity)?.itemDao()?.delete(removeItem)
                withContext(Dispatchers.Main) {
                    _fileExists.value = false
                }
            }
        }
    }
}
