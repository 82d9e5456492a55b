/*
 * Loads guide entries for six fixed categories from a local JSON cache and from cloud storage, and
 * exposes them as LiveData keyed by category. loadCategory starts both paths: a cache read on an
 * IO coroutine, and a Firebase Storage URL lookup whose result goes to a fetch method that
 * enqueues a Retrofit download handled by callBackObject. Both paths end in
 * processingOfReceivedData, which splits combined entries and stores the list in guidesByCategory
 * on the main thread. getCategorizedGuides regroups one loaded category by its subcategories,
 * while searchGuides and findGuidesByName read whatever guidesByCategory holds when they are
 * called.
 */
package com.draleza.project.evteVel.repository

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cache.BitmapFileCache
import cache.ItemCache
import com.google.android.gms.tasks.Task
import com.google.firebase.storage.FirebaseStorage
import com.draleza.project.core.models.evteVel.EvteVelModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiService
import network.ConnectionChecker
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ConcurrentModificationException
import java.util.Locale

/**
 * Holds all loaded data in LiveData fields that are written on the main thread; the Context is
 * used for the JSON and bitmap cache files.
 */
class EvteVelRepository(private val context: Context) {
    /**
     * Category to guide list; each list is stored under the id of its last element, so lookups by
     * names such as "Crafting" find it only when that id equals the name.
     */
    private val guidesByCategory = MutableLiveData<HashMap<String, List<EvteVelModel>>>()
    private val guidesList = MutableLiveData<List<EvteVelModel>>()
    /**
     * Set to true after a category's data is processed; getGuides with reload=false reloads a
     * category whose flag is false, while names outside these six give null and skip that check.
     */
    private var categoryLoaded: HashMap<String, Boolean> = hashMapOf(
         "Crafting" to false,  "Smelting" to false,  "Items" to false,  "Mobs" to false,  "Biomes" to false,  "Achievements" to false,
    )
    /**
     * Subcategory to guides for the category last passed to updateCategorizedGuides; it is
     * replaced as a whole on each update.
     */
    private val categorizedGuides = MutableLiveData<HashMap<String, ArrayList<EvteVelModel>>>()
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * The category arrives lowercased from loadCategory, so "Crafting" reads "crafting.json"; when
     * ItemCache.load returns null nothing is processed.
     */
    private fun loadDataFromCache(category: String) {
        scope.launch {
            ItemCache.load(null, context, "$category.json")?.also { data ->
                withContext(Dispatchers.Main) { processingOfReceivedData(data) }
            }
        }
    }

    /**
     * Works in place on the received list and expects it to be non-empty, since last() supplies
     * the map key. Example: an entry with two image links, name "A, B", item_id "1, 2" and ru "X,
     * Y" becomes two entries, ("A", "1", ru "X") and ("B", "2", ru "Y"), each with one link.
     */
    private suspend fun processingOfReceivedData(dataReceived: ArrayList<EvteVelModel>) {
        val newDataCategory = guidesByCategory.value?.toMutableMap() ?: HashMap()
        val dataForAdd = arrayListOf<EvteVelModel>()
        val dataForDelete = arrayListOf<EvteVelModel>()

        // Entries with several images hold several guides joined by ", "; split them into separate models
        dataReceived.forEach {data ->
            if (data.image_link!!.size > 1) {
                // Names and ids are paired by index, so item_id needs at least as many ",
                // "-separated parts as name.
                val names = data.name.split(", ")
                val idArray = data.item_id.split(", ")
                val trArray: HashMap<String, List<String>> = hashMapOf()
                data.translations?.forEach {
                    // A language whose value is null is skipped and gets no entry in the split
                    // translations.
                    trArray[it.key] = data.translations?.get(it.key)?.split(", ") ?: return@forEach
                }
                for (i in names.indices) {
                    val new = data.copy(
                        name = names[i],
                        item_id = idArray[i],
                    )
                    // Keeping only the i-th link leaves each new entry with one image, so it is
                    // not split again on a later pass.
                    data.image_link?.get(i)?.let {  new.image_link = listOf(it) }
                    val tr: HashMap<String, String> = hashMapOf()
                    // When a language has fewer parts than there are names, the split name stands
                    // in for that language.
                    trArray.forEach {  try { tr[it.key] = it.value[i] }
                                            catch (_: IndexOutOfBoundsException) { tr[it.key] = names[i] } }

                    if (data.translations != null) new.translations = tr
                    // The schemes are not split; every entry made from one original shares the
                    // same scheme objects.
                    if (data.craft_scheme != null) new.craft_scheme = data.craft_scheme
                    if (data.smelting_scheme != null) new.smelting_scheme = data.smelting_scheme
                    dataForAdd.add(new)
                }
                dataForDelete.add(data)
            }
        }
        // New entries are appended after the unsplit ones and the originals removed afterwards, so
        // the list is not changed while forEach walks it.
        dataReceived.addAll(dataForAdd)
        dataReceived.removeAll(dataForDelete)

        newDataCategory[dataReceived.last().id] = dataReceived
        withContext(Dispatchers.Main) {
            // getGuides(reload=true) sets the map to null, so the first category loaded afterwards
            // recreates it.
            if (guidesByCategory.value == null) guidesByCategory.value = hashMapOf()
            guidesByCategory.value?.set(dataReceived.last().id, dataReceived)
            // Changing the map with set() alone does not notify observers; assigning the same map
            // again does.
            guidesByCategory.value = guidesByCategory.value
        }
        categoryLoaded[dataReceived.last().id] = true
    }

    /**
     * A guide's category field may name several subcategories separated by ", "; a guide marked
     * "A, B" lands in both lists, and one with an empty category is left out. Nothing is posted
     * when the category is not loaded yet.
     */
    private fun updateCategorizedGuides(category: String) {
        guidesByCategory.value?.get(category)?.let { guides ->
            val newCategorizedGuides = hashMapOf<String, ArrayList<EvteVelModel>>()
            guides.forEach { guide ->
                if (guide.category == "") return@forEach
                val guideCategories = guide.category.split(", ")
                guideCategories.forEach { guideCategory ->
                    newCategorizedGuides.getOrPut(guideCategory) { ArrayList() }.add(guide)
                }
            }
            // postValue delivers later on the main thread, so getCategorizedGuides returns the
            // LiveData before this new value is in it.
            categorizedGuides.postValue(newCategorizedGuides)
        }
    }

    fun getCategorizedGuides(guideCategory: String): LiveData<HashMap<String, ArrayList<EvteVelModel>>> {
        updateCategorizedGuides(guideCategory)
        return categorizedGuides
    }

    /**
     * Reads the current value at once, so it gives null until the posted update has arrived.
     */
    fun getGuidesForCategory(category: String): List<EvteVelModel>? = categorizedGuides.value?.get(category)

    /**
     * reload=true clears both LiveData through their value setters, so it must run on the main
     * thread, then loads afresh. reload=false loads a single category only when it is missing or
     * not flagged as loaded; "all" is handed to loadCategory, which skips categories already
     * present.
     */
    fun getGuides(category: String = "all", reload: Boolean = true): LiveData<HashMap<String, List<EvteVelModel>>> {
        if (reload) {
            guidesByCategory.value = null
            categorizedGuides.value = null
            loadCategory(category)
        }
        else {
            if (category != "all") {
                if ((guidesByCategory.value?.get(category) == null) or (categoryLoaded[category] == false)) loadCategory(category)
            }
            else loadCategory(category)
        }
        return guidesByCategory
    }

    /**
     * Shared by all six downloads; the category is recovered from the request URL, and the body is
     * written to the cache file before it is processed.
     */
    private val callBackObject =  object : Callback<List<EvteVelModel>> {
        override fun onResponse( call: Call<List<EvteVelModel>>,  response: Response<List<EvteVelModel>> ) {
            val receivedData = response.body()
            if (receivedData != null) {
                scope.launch {
                    val url =   response.raw().request().url().toString()
                    // Cuts the cache file name out of the encoded storage URL: 9 is the length of
                    // "2Ffile%2F" and 5 of ".json". For example,
                    // "...evtevel%2Ffile%2Fsmelting.json?alt=media&token=..." gives
                    // "smelting.json", the same name loadDataFromCache reads for "Smelting" once
                    // lowercased.
                    val fileName = url.substring( url.indexOf("2Ffile%2F") + 9, url.indexOf(".json") + 5 )
                    ItemCache.save(receivedData.toMutableList(), null, context, fileName)

                    // The cast needs the body to be an ArrayList, because processing changes it in
                    // place; if a ConcurrentModificationException is thrown, this update is
                    // dropped.
                    try { withContext(Dispatchers.Main) { processingOfReceivedData(receivedData as ArrayList<EvteVelModel>) } }
                    catch (_: ConcurrentModificationException) { }
                }
            }
        }
        // A failed download leaves the category as the cache read left it.
        override fun onFailure(call: Call<List<EvteVelModel>>, t: Throwable) { }
    }

    /**
     * With "all", every loaded list is joined. A guide matches when its name contains the query,
     * ignoring case, or else when all its translation values run together contain it; "iron"
     * matches "Iron Ingot". An unloaded category gives an empty list, but null when searchLine is
     * "-1", which returns the data unfiltered.
     */
    suspend fun searchGuides(category: String, searchLine: String) : List<EvteVelModel>? {
        val data: List<EvteVelModel>?
        if (category != "all") data = guidesByCategory.value?.get(category)
        else {
            val allData = ArrayList<EvteVelModel>()
            guidesByCategory.value?.keys?.forEach { category ->
                val categoryData = guidesByCategory.value?.get(category)
                if (categoryData != null) allData.addAll(categoryData)
            }
            data = allData
        }

        if (searchLine == "-1") return data

        val startsWith = arrayListOf<EvteVelModel>()
        data?.forEach { craftGuidesModel ->
            if (craftGuidesModel.name.lowercase().indexOf(searchLine.lowercase()) != -1) startsWith.add(craftGuidesModel)
            else {
                var line = ""
                val translationData = craftGuidesModel.translations
                if (translationData != null) {
                    val listTr = translationData.keys.iterator()
                    while (listTr.hasNext()) {
                        line += translationData[listTr.next()]
                    }
                }

                if (line.lowercase().indexOf(searchLine.lowercase()) != -1) {
                    startsWith.add(craftGuidesModel)
                }
            }
        }

        val contains = data?.filter { it.name.lowercase().indexOf(searchLine.lowercase()) != -1 }

        return startsWith
    }

    /**
     * Returns everything after "token=": "...?alt=media&token=abc" gives "abc".
     */
    private fun extractToken(link: String) : String {
        val first = link.indexOf("token=") + 6
        return link.substring(startIndex = first, endIndex = link.length) }


    /**
     * Returns one slot per requested name, in the same order, holding null when no loaded guide
     * has exactly that name; if several match, the last one found wins.
     */
    suspend fun findGuidesByName(names : List<String>, category: String) : List<EvteVelModel?> {
        val newData = arrayListOf<EvteVelModel?>()
        for (i in names.indices) {
            var selectedGuide: EvteVelModel? = null

            val data: List<EvteVelModel>?

            if (category == "all") {
                val allData = arrayListOf<EvteVelModel>()
                guidesByCategory.value?.get("Crafting")?.let { allData.addAll(it) }
                guidesByCategory.value?.get("Smelting")?.let { allData.addAll(it) }
                guidesByCategory.value?.get("Items")?.let { allData.addAll(it) }
                guidesByCategory.value?.get("Mobs")?.let { allData.addAll(it) }
                guidesByCategory.value?.get("Biomes")?.let { allData.addAll(it) }
                guidesByCategory.value?.get("Achievements")?.let { allData.addAll(it) }
                data = allData
            }
            else data = guidesByCategory.value?.get(category)

            data?.forEach { craftGuidesModel ->
                if (craftGuidesModel.name == names[i]) {
                    // The copy gets image_link, translations and schemes assigned from the
                    // original, so those objects are shared with the stored guide.
                    selectedGuide = craftGuidesModel.copy()
                    selectedGuide?.image_link = craftGuidesModel.image_link
                    selectedGuide?.translations = craftGuidesModel.translations
                    selectedGuide?.craft_scheme = craftGuidesModel.craft_scheme
                    selectedGuide?.smelting_scheme = craftGuidesModel.smelting_scheme
                }
            }

            newData.add(selectedGuide)
        }
        return newData
    }

    /**
     * Runs in the downloadUrl completion listener; a failed lookup stops here, and the download
     * starts only when ItemCache.needsDownload reports true for the resolved URL. The other five
     * fetch methods differ only in the API call.
     */
    private fun fetchSmelting(repository: EvteVelRepository, task: Task<Uri>) {
        if (task.exception != null) return
        if (ItemCache.needsDownload(task.result.toString(), repository.context, null)) {
            val url = task.result.toString()
            // Only the token part of the storage URL is passed to the API request.
            val token = repository.extractToken(url)
            ApiService.requestFactory().getSmelting(token).enqueue(repository.callBackObject)
        }
    }

    private fun fetchCrafting(repository: EvteVelRepository, task: Task<Uri>) {
        if (task.exception != null) return
        if (ItemCache.needsDownload(task.result.toString(), repository.context, null)) {
            val url = task.result.toString()
            val token = repository.extractToken(url)
            ApiService.requestFactory().getCrafting(token).enqueue(repository.callBackObject)
        }
    }

    private fun fetchItems(repository: EvteVelRepository, task: Task<Uri>) {
        if (task.exception != null) return
        if (ItemCache.needsDownload(task.result.toString(), repository.context, null)) {
            val url = task.result.toString()
            val token = repository.extractToken(url)
            ApiService.requestFactory().getItems(token).enqueue(repository.callBackObject)
        }
    }

    private fun fetchMobs(repository: EvteVelRepository, task: Task<Uri>) {
        if (task.exception != null) return
        val con = repository.context
        if (ItemCache.needsDownload(task.result.toString(), con, null)) {
            val url = task.result.toString()
            val token = repository.extractToken(url)
            ApiService.requestFactory().getMobs(token).enqueue(repository.callBackObject)
        }
    }

    private fun fetchBiomes(repository: EvteVelRepository, task: Task<Uri>) {
        if (task.exception != null) return
        if (ItemCache.needsDownload(task.result.toString(), repository.context, null)) {
            val url = task.result.toString()
            val token = repository.extractToken(url)
            ApiService.requestFactory().getBiomes(token).enqueue(repository.callBackObject)
        }
    }

    private fun fetchAchievements(repository: EvteVelRepository, task: Task<Uri>) {
        if (task.exception != null) return
        if (ItemCache.needsDownload(task.result.toString(), repository.context, null)) {
            val url = task.result.toString()
            val token = repository.extractToken(url)
            ApiService.requestFactory().getAchievements(token).enqueue(repository.callBackObject)
        }
    }

    /**
     * Looks in the disk cache keyed by the URL first; a downloaded bitmap is saved as PNG only
     * when it is not null, and null is returned when the download gives nothing.
     */
    suspend fun loadImage(imageUrl: String): Bitmap? {
        return if (BitmapFileCache.exists(link = imageUrl, con = context)) {
            BitmapFileCache.load(link = imageUrl, con = context)
        }
        else {
            val bitmap = ConnectionChecker.loadBitmap(imageUrl)
            if (bitmap != null) BitmapFileCache.save(link = imageUrl, bitmap = bitmap, context = context, format = Bitmap.CompressFormat.PNG)
            bitmap
        }
    }

    /**
     * Picks the field for the device's language code; an unlisted language or an empty localized
     * text falls back to description, while a null localized text is returned as null.
     */
    fun getLocalizedDescription(data: EvteVelModel): String? {
        val newDescription = when (Locale.getDefault().language) {
            "ru" -> data.description_ru
            "ar" -> data.description_ar
            "nl" -> data.description_nl
            "fr" -> data.description_fr
            "de" -> data.description_de
            "id" -> data.description_id
            "ja" -> data.description_ja
            "ko" -> data.description_ko
            "pl" -> data.description_pl
            "pt" -> data.description_pt
            "es" -> data.description_es
            "th" -> data.description_th
            "vi" -> data.description_vi
            "tr" -> data.description_tr
            else -> data.description
        }
        return if (newDescription != "") newDescription else data.description
    }

    /**
     * The cache read is asynchronous, so the checks below still see the map as it was and the
     * storage lookup starts as well. An unknown name such as "Foo" only attempts a read of
     * "foo.json".
     */
    fun loadCategory(category: String) {
        if (category != "all" ) {
            if (guidesByCategory.value?.get(category) == null) {
                loadDataFromCache(category.lowercase())
            }
        }

        when (category) {
            "Smelting" -> {
                if (guidesByCategory.value?.get("Smelting") != null) return
                // The listener receives the resolved download URL, which carries the token that
                // extractToken cuts out.
                FirebaseStorage.getInstance("gs://evtevel.example").getReference("/evtevel/file/smelting.json").downloadUrl.addOnCompleteListener { fetchSmelting(this@EvteVelRepository, it) }
            }
            "Crafting" -> {
                if (guidesByCategory.value?.get("Crafting") != null) return
                FirebaseStorage.getInstance("gs://evtevel.example").getReference("/evtevel/file/crafting.json").downloadUrl.addOnCompleteListener { fetchCrafting(this@EvteVelRepository, it) }
            }
            "Items" -> {
                if (guidesByCategory.value?.get("Items") != null) return
                FirebaseStorage.getInstance("gs://evtevel.example").getReference("/evtevel/file/items.json").downloadUrl.addOnCompleteListener { fetchItems(this@EvteVelRepository, it) }
            }
            "Mobs" -> {
                if (guidesByCategory.value?.get("Mobs") != null) return
                FirebaseStorage.getInstance("gs://evtevel.example").getReference("/evtevel/file/mobs.json").downloadUrl.addOnCompleteListener { fetchMobs(this@EvteVelRepository, it) }
            }
            "Biomes" -> {
                if (guidesByCategory.value?.get("Biomes") != null) return
                FirebaseStorage.getInstance("gs://evtevel.example").getReference("/evtevel/file/biomes.json").downloadUrl.addOnCompleteListener { fetchBiomes(this@EvteVelRepository, it) }
            }
            "Achievements" -> {
                if (guidesByCategory.value?.get("Achievements") != null) return
                FirebaseStorage.getInstance("gs://evtevel.example").getReference("/evtevel/file/achievements.json").downloadUrl.addOnCompleteListener { fetchAchievements(this@EvteVelRepository, it) }
            }
            "all" -> {
                // "all" recurses into each of the six categories, and each call repeats its own
                // presence check.
                loadCategory("Crafting")
                loadCategory("Smelting")
                loadCategory("Items")
                loadCategory("Mobs")
                loadCategory("Biomes")
                loadCategory("Achievements")
            }
        }
    }
}
