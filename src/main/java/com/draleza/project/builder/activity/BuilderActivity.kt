/*
 * Drives the screen for one downloaded building. It downloads the building's file by trying file
 * suffixes in turn, checks storage access to the game's worlds folder, and hands the file to
 * BuilderRepository for import into a world. The download runs requestFile, then onFileReceived,
 * retrying with the next suffix on null. The import runs checkPermissions, onPermissionGranted,
 * then startImport, either through the folder picker and onActivityResult or through a local world
 * built from a bundled archive. Repository LiveData drive a progress dialog and finish the
 * activity with an "imported" result, while backup records from the builder database toggle a
 * recovery button on each resume.
 */
package com.draleza.project.builder.activity

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.android.material.snackbar.Snackbar
import com.draleza.project.activity.ItemActivityImpl
import com.draleza.project.builder.core.database.BuilderDB
import com.draleza.project.builder.fragment.BuilderLocalWorldsDialog
import com.draleza.project.builder.fragment.BuilderRecoveryDialogFragment
import com.draleza.project.builder.repository.BuilderRepository
import com.draleza.project.dialogs.BuilderPermissionDialog
import com.draleza.project.util.PermissionUtil
import com.draleza.project.util.AppPreferences
import com.draleza.project.util.SnackbarUtil
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.draleza.project.builder.fragment.ImportProgressDialog
import com.draleza.project.dialogs.MessageDialog
import com.draleza.project.managers.ImageManager
import com.draleza.project.managers.firebase.FirebaseAnalyticsManager
import com.draleza.project.util.MinecraftUtil
import com.draleza.masterforminecraft.R
import com.draleza.project.builder.fragment.ActionConfirmDialog
import interstitial.MonetizationManager
import assetcopy.AssetCopier
import assetcopy.CopyListener
import assetcopy.CopyTask
import injection.component.ActivityInjector
import com.draleza.project.builder.core.models.BuildImportRecord

class BuilderActivity : ItemActivityImpl() {

    lateinit var builderRepository: BuilderRepository

    /**
     * Filled by checkBackups on the IO scope and read only by onRecoveryButtonClick, whose button
     * becomes visible only after this has been set to a non-empty list.
     */
    private lateinit var importRecords: List<BuildImportRecord>

    /**
     * Suffixes are tried in this order and each is consumed once by buildCandidatePath; onReset
     * and an exhausted requestFile refill it, so a new round starts again at ".schematic".
     */
    private var candidateSuffixes = ArrayDeque(listOf(".schematic", ".schem", ".litematic"))

    /**
     * Holds whether backup records exist for this world; onCreate maps it onto the recovery
     * button's visibility.
     */
    private val backUpAvailability by lazy { MutableLiveData<Boolean>() }

    /**
     * Runs injection at construction, so it completes before onCreate and before any use of
     * builderRepository.
     */
    init {
        ActivityInjector.Holder.getComponent().inject(this)
    }

    /**
     * Request code of the document-tree picker; onActivityResult matches it to persist the chosen
     * folder or to offer a fallback.
     */
    private val requestCode = 6

    /**
     * Request code of BuilderImportActivity, whose RESULT_OK with "imported" true leads to the
     * help dialog.
     */
    private val importRequestCode = 7

    /**
     * Registered as a property initializer, so it exists before the activity starts, as AndroidX
     * requires of registerForActivityResult.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onPermissionResult(this, isGranted)
        }

    /**
     * True only if some persisted grant has a URI string exactly equal to uriString and holds both
     * read and write; a read-only grant on the same folder gives false, so callers ask again.
     */
    private fun hasPersistedUriPermission(uriString: String): Boolean {
        val persistedPermissions = contentResolver.persistedUriPermissions
        for (i in persistedPermissions.indices) {
            val permissionUriString = persistedPermissions[i].uri.toString()
            if (permissionUriString == uriString) {
                if (persistedPermissions[i].isWritePermission &&
                    persistedPermissions[i].isReadPermission
                ) return true
            }
        }
        return false
    }

    /**
     * Queries the database off the main thread, then sets availability on the main thread, since
     * LiveData.value may only be set there; a null database ends the job without changing the
     * button.
     */
    private fun checkBackups() {
        val activity = this
        ioScope.launch {
            val worldDao = BuilderDB.getDatabase(activity)?.getWorldDao() ?: return@launch
            val records = worldDao.findWorldsByName(world.name)
            activity.importRecords = records
            withContext(Dispatchers.Main) {
                activity.backUpAvailability.value = records.isNotEmpty()
            }
        }
    }

    private fun createInternalWorldCopy(archiveName: String) {
        // Only these two archive names map to a bundled folder; any other name yields an empty
        // resource name.
        val resourceName: String = when (archiveName) {
            "AZVNZt4qAAA=.zip" -> "flatWorld"
            "sJJNZkDZAAA=.zip" -> "infiniteWorld"
            else -> ""
        }
        // Extracts the copied archive and reports the resulting folder name through resultTask,
        // which runs only if extraction ends without an IOException; otherwise the trace is
        // printed and no import follows. The stem is archiveName minus its last four characters,
        // the ".zip".
        val extractArchive = { resultTask: (String) -> Unit ->
            var path = filesDir.absolutePath + "/" + resourceName
            val substring = archiveName.substring(0, archiveName.length - 4)
            var resultName = resourceName + substring
            var zipIn: ZipInputStream? = null
            try {
                zipIn = ZipInputStream(
                    BufferedInputStream(
                        FileInputStream("$path/$archiveName")
                    )
                )
                val buffer = ByteArray(1024)
                // An earlier copy exists: extract into the first free numbered folder
                if (File("$path$substring").exists()) {
                    // Example: with resourceName "flatWorld" and stem "N", if flatWorldN and
                    // flatWorld0N both exist, i stops at 1, entries go under flatWorld1 and the
                    // result name becomes "flatWorld1N".
                    var i = 0
                    while (File("$path$i$substring").exists()) i++
                    path = filesDir.absolutePath + "/" + resourceName + i
                    resultName = StringBuilder(resourceName).apply {
                        append(i)
                        append(substring)
                    }.toString()
                }
                // Each entry name is appended straight to path with no separator, so the archive's
                // own layout decides the final folders; directories are created and files are
                // streamed in 1024-byte chunks.
                while (true) {
                    val entry = zipIn.nextEntry ?: break
                    val fileName = entry.name
                    if (entry.isDirectory) {
                        File("$path$fileName").mkdirs()
                    } else {
                        val fos = FileOutputStream("$path$fileName")
                        try {
                            var len: Int
                            while (zipIn.read(buffer).also { len = it } != -1) {
                                fos.write(buffer, 0, len)
                            }
                        } finally {
                            fos.close()
                        }
                        // closeEntry is called only after a file entry; directory entries move on
                        // through nextEntry alone.
                        zipIn.closeEntry()
                    }
                }
                zipIn.close()
                resultTask(resultName)
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    zipIn?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        // Copies the bundled folder into filesDir first; extraction waits for onCompleted because
        // it reads the archive from under filesDir. Copy failures are only logged.
        AssetCopier.with(this@BuilderActivity).from(resourceName)
            .to(filesDir.absolutePath)
            .listener(object : CopyListener {
                override fun onProgress(task: CopyTask?, file: File?, progress: Int) {
                    Log.d("CopyListener", "progress:$progress")
                }

                override fun onFail(task: CopyTask?, error: Throwable?) {
                    Log.d("CopyListener", "error")
                }

                override fun onPending(task: CopyTask?, from: String?, to: String?, files: List<String>?) {
                    Log.d("CopyListener", "pending")
                }

                override fun onCompleted(task: CopyTask?, map: Map<String, String>?) {
                    // Extraction runs on ioScope, and the import is moved to the main thread
                    // because it shows a dialog and observes LiveData.
                    ioScope.launch {
                        extractArchive { dir ->
                            CoroutineScope(Dispatchers.Main).launch {
                                importToLocalWorld(dir)
                            }
                        }
                    }
                    Log.d("CopyListener", "completed")
                }
            })
            .copy()
    }

    /**
     * Pops the next suffix onto the world's download path: the first call gives downloadPath() +
     * ".schematic", and the fourth, with the queue empty, shows an indefinite error snackbar and
     * returns null.
     */
    private fun buildCandidatePath(): String? {
        val suffix = try {
            candidateSuffixes.removeFirst()
        } catch (e: NoSuchElementException) {
            SnackbarUtil.showSnackbarOnView(
                binding.root, R.string.error, Snackbar.LENGTH_INDEFINITE, false
            )
            return null
        }
        return world.downloadPath() + suffix
    }

    /**
     * Shows the progress dialog and wires three repository LiveData to it, with this activity as
     * lifecycle owner, before starting the import; each call adds a new set of observers.
     */
    private fun importToLocalWorld(worldName: String?) {
        val dialog = ImportProgressDialog()
        val activity = this
        dialog.displayIn(activity)
        activity.builderRepository.importProgressData.observe(activity, Observer { progress ->
            if (progress != null) {
                Log.d("getImportProgress", progress.toString())
                // A drop in progress while cancellation is requested closes the dialog, e.g.
                // dialog at 40 then an emission of 0 after cancel; otherwise values update the
                // dialog only while it is attached.
                if (progress < dialog.getProgress() && activity.builderRepository.isCancelRequested) {
                    dialog.dismissAllowingStateLoss()
                } else if (dialog.isAdded) {
                    dialog.updateProgress(progress, "$progress%")
                }
            }
        })
        activity.builderRepository.importInformationData.observe(activity, Observer { data ->
            if (dialog.isAdded && data != null) {
                dialog.setMessage(data)
            }
        })
        // A non-null result ends the screen with RESULT_OK and the "imported" extra for the
        // caller.
        activity.builderRepository.importedData.observe(activity, Observer { imported ->
            if (imported != null) {
                val resultIntent = Intent().apply {
                    putExtra("imported", imported)
                }
                activity.setResult(Activity.RESULT_OK, resultIntent)
                dialog.dismissAllowingStateLoss()
                activity.finish()
            }
        })
        activity.startImport(worldName)
    }

    /**
     * importRecords is already set here, as the button only becomes visible after checkBackups
     * found records.
     */
    private fun onRecoveryButtonClick(view: View) {
        showBackupRecords(importRecords)
    }

    /**
     * Passes no world name, so startImport takes the world picker path.
     */
    private fun onPermissionGranted() = startImport()

    private fun onPermissionResult(activity: BuilderActivity, isGranted: Boolean) {
        if (isGranted) activity.onPermissionGranted()
        else {
            SnackbarUtil.showSnackbarOnView(
                activity.binding.root, R.string.permission_denied, Snackbar.LENGTH_INDEFINITE, false)
        }
    }

    /**
     * The first two callbacks build a local world from one of the bundled archives; the third
     * imports into the world the dialog hands back.
     */
    private fun showLocalWorldsDialog() {
        val dialog = BuilderLocalWorldsDialog()
        dialog.showWorldsDialog(
            this,
            { createInternalWorldCopy("sJJNZkDZAAA=.zip") },
            { createInternalWorldCopy("AZVNZt4qAAA=.zip") },
            { importToLocalWorld(it) }
        )
    }

    private fun showStorageDialog() = BuilderPermissionDialog().showBuilderDialog(this)

    /** Opens the world picker for its result ("imported"), which onActivityResult hands on. */
    override fun showWorlds(worlds: Map<String, String>, isBackupPending: Boolean) {
        // The worlds map and isBackupPending are not read; the import screen receives the item as
        // JSON instead.
        val intent = Intent(this, BuilderImportActivity::class.java).apply {
            putExtra("data", world.json.toString())
        }
        startActivityForResult(intent, importRequestCode)
    }

    /**
     * With a world name, the world is imported straight into that local world. Without one, the
     * import screen opens once the world list (the repository's worldsFolderMap) emits.
     */
    private fun startImport(worldName: String? = null) {
        FirebaseAnalyticsManager.logEvent(this, "click_import_button")
        val context = this

        // Both install checks show the same message, and either failing stops before the
        // repository is touched.
        if (!MinecraftUtil.isMinecraftInstalled(context)) {
            MessageDialog().showWith(
                supportFragmentManager, R.string.error,
                R.string.minecraft_not_installed
            )
            return
        }
        if (!MinecraftUtil.isMinecraftPackageInstalled(context)) {
            MessageDialog().showWith(
                supportFragmentManager, R.string.error,
                R.string.minecraft_not_installed
            )
            return
        }

        if (worldName != null) {
            // The repository gets this activity and the downloaded file as its block source before
            // importing into the named world.
            builderRepository.builderActivity = this
            builderRepository.blockIterator = fetchedFile()
            builderRepository.startImport(world, worldName, "", this, this, true)
        } else {
            builderRepository.builderActivity = this
            try {
                builderRepository.blockIterator = fetchedFile()
                // The view model observes the world list and hands it to showWorlds.
                itemViewModel!!.importWorld()
            } catch (e: UninitializedPropertyAccessException) {
                // fetchedFile throws this when the downloaded file has not been set yet.
                handleMissingFile()
            }
        }
    }

    /**
     * A null file makes this call itself with the next suffix, until a file is found or
     * buildCandidatePath runs out and returns null.
     */
    override fun fetchFile() {
        val path = buildCandidatePath() ?: return
        Log.d(logTag(), "getFile: $path")
        ImageManager.fetch(path, onResult = { file: File? ->
            if (file != null) onFileFetched(file)
            else fetchFile()
        })
    }

    /**
     * Refills the suffix queue so the next download starts again from ".schematic".
     */
    override fun onReset() {
        super.onReset()
        candidateSuffixes = ArrayDeque(listOf(".schematic", ".schem", ".litematic"))
    }

    /**
     * Paid items, price not 0, log a separate event carrying the price as a string; either way the
     * file request follows.
     */
    override fun onDownloadComplete() {
        if (world.price != 0) {
            val firebase = FirebaseAnalytics.getInstance(this)
            val builder = ParametersBuilder()
            builder.param("item_name", world.name)
            builder.param("item_category", world.category)
            builder.param("price", world.price.toString())
            firebase.logEvent("downloaded_paid_content", builder.bundle)
        } else {
            val firebase = FirebaseAnalytics.getInstance(this)
            val builder = ParametersBuilder()
            builder.param("item_name", world.name)
            builder.param("item_category", world.category)
            firebase.logEvent("downloaded_content", builder.bundle)
        }
        requestFile()
    }

    /**
     * Logging fetchedFile doubles as the check that a file was downloaded; if it is not set yet
     * the method returns silently.
     */
    override fun checkPermissions() {
        try {
            Log.d(
                logTag(),
                "onClickImportFile: Exist: " + fetchedFile().exists() + ", Path: " + fetchedFile().path
            )
        } catch (e: UninitializedPropertyAccessException) {
            return
        }
        // With this preference set (the user chose to make a world instead of granting the worlds
        // folder), all storage checks are skipped.
        if (AppPreferences.isNotRequestWorldFolder()) {
            showLocalWorldsDialog()
            return
        }
        if (AppPreferences.isNotRequestWorldFolder()) {
            onPermissionGranted()
            return
        }
        when {
            // On Android 11 and later a saved folder URI counts only with a persisted read and
            // write grant; an empty saved value or a missing grant opens the storage dialog.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                val treeUri = AppPreferences.getFolderUri()
                if (treeUri == "") showStorageDialog()
                else {
                    if (hasPersistedUriPermission(treeUri)) {
                        onPermissionGranted()
                    } else {
                        showStorageDialog()
                    }
                }
            }

            // Android 6 to 10 rely on the WRITE_EXTERNAL_STORAGE runtime permission; older
            // versions grant it at install, so the import goes ahead.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                if (ContextCompat.checkSelfPermission(
                        this, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    showStorageDialog()
                } else {
                    Log.d("Test", "Permission granted")
                    onPermissionGranted()
                }
            }

            else -> {
                onPermissionGranted()
            }
        }
    }

    /**
     * A null file means this suffix found nothing, so requestFile moves on to the next one.
     */
    override fun onFileReceived(file: File?) {
        if (file != null) {
            super.onFileReceived(file)
        } else {
            requestFile()
        }
    }


    /**
     * Same checks as checkPermissions, but it acts on a missing grant itself: it opens the folder
     * picker on Android 11 and later, or asks through permissionLauncher on 6 to 10.
     * onActivityResult calls it again after saving a folder, so the new persisted grant leads on
     * to onPermissionGranted.
     */
    fun checkStoragePermission() {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                val treeUri = AppPreferences.getFolderUri()
                if (treeUri == "") openStorageTreeSelector()
                else {
                    if (hasPersistedUriPermission(treeUri)) {
                        onPermissionGranted()
                    } else {
                        openStorageTreeSelector()
                    }
                }
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                PermissionUtil.checkStoragePermission(
                    this,
                    this::onPermissionGranted,
                    {
                        permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                )
            }

            else -> onPermissionGranted()
        }
    }


    /**
     * Shows the progress view while downloading; once the suffix queue is exhausted it restores
     * the download button and refills the queue so the user can retry.
     */
    override fun requestFile() {
        binding.progressLayout.visibility = View.VISIBLE
        binding.downloadButton.visibility = View.GONE
        val path = buildCandidatePath() ?: run {
            binding.progressLayout.visibility = View.GONE
            binding.downloadButton.visibility = View.VISIBLE
            candidateSuffixes = ArrayDeque(listOf(".schematic", ".schem", ".litematic"))
            return
        }
        Log.d(logTag(), "requestFile: $path")
        val activity = this
        // The result is handed to onFileReceived on uiScope because that path updates views.
        ImageManager.fetch(path,
            progressInvokable = { progress: Int ->
                super.onDownloadProgress(progress)
            },
            onResult = { file: File? ->
                uiScope.launch { activity.onFileReceived(file) }
            })
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A building imported through the world picker: offer to open the game. A failed import
        // also returns RESULT_OK, with "imported" false.
        if (requestCode == importRequestCode && resultCode == Activity.RESULT_OK && data?.getBooleanExtra("imported", false) == true) showImportHelpDialog()
        // A picked tree gets a persistable read and write grant and is saved as a string, the same
        // form hasPersistedUriPermission compares against.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val treeUri = data.data
                Log.d("TAG", "onActivityResult: " + treeUri?.path)
                val takeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                contentResolver.takePersistableUriPermission(treeUri!!, takeFlags)
                AppPreferences.setFolderUri(treeUri.toString())
                checkStoragePermission()
            }
        } else if (requestCode == this.requestCode && resultCode == Activity.RESULT_CANCELED) {
            // Cancelling the picker offers two choices. A local world sets the preference, so
            // checkPermissions goes straight to the local worlds dialog next time. A retry reopens
            // the picker, but only on Android 11 and later.
            val dialog = MessageDialog()
            val activity = this
            dialog.showWith(
                activity.supportFragmentManager,
                R.string.warning,
                R.string.could_not_be_accessed,
                R.string.create_world,
                R.string.try_again,
                {
                    AppPreferences.setNotRequestWorldFolder(true)
                    activity.showLocalWorldsDialog()
                },
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        activity.openStorageTreeSelector()
                    }
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // checkBackups always sets a non-null value, so available!! holds.
        backUpAvailability.observe(this, Observer { available ->
            binding.recoveryButton.visibility = if (available!!) View.VISIBLE else View.GONE
        })

        val activity = this
        binding.recoveryButton.setOnClickListener { v -> activity.onRecoveryButtonClick(v) }

        val coords = world.coordinates()
        // If fewer than three coordinates come back, fields before the missing index are still
        // filled; with two values, X and Y show while Z and the summary text keep their layout
        // values.
        if (coords.isNotEmpty()) {
            binding.coordinatesLayout.visibility = View.VISIBLE
            try {
                binding.coordinateX.text = coords[0].toString()
                binding.coordinateY.text = coords[1].toString()
                binding.coordinateZ.text = coords[2].toString()
                binding.coordinatesText.text = "X:" + coords[0] + " Y:" + coords[1] + " Z:" + coords[2]
            } catch (e: IndexOutOfBoundsException) {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so records restored through the recovery dialog or elsewhere show
        // up.
        checkBackups()
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, including when the folder picker or import screen covers this
        // activity.
        builderRepository.refreshWorldState()
        FirebaseAnalyticsManager.logEventWithParam(
            this, "activity_is_closed",
            "activity_name", BuilderActivity::class.java.name
        )
    }

    /**
     * Builds the system folder picker from the primary volume's intent and rewrites its initial
     * URI so that it opens at the game's worlds folder.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun openStorageTreeSelector() {
        val manager = getSystemService(STORAGE_SERVICE) as StorageManager
        val intent = manager.primaryStorageVolume.createOpenDocumentTreeIntent()
        // API 33 added the typed getParcelableExtra; earlier versions use the untyped overload.
        val initialUri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                DocumentsContract.EXTRA_INITIAL_URI,
                Uri::class.java
            )
        } else {
            intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI)
        }
        val scheme = initialUri.toString()
        Log.d("TAG", "INITIAL_URI scheme: $scheme")
        // Point the picker at Minecraft's worlds folder
        val uri = Uri.parse(
            scheme.replace("/root/", "/document/") +
                    "%3AAndroid%2Fdata%2Fcom.mojang.minecraftpe%2Ffiles%2Fgames%2Fcom.mojang%2FminecraftWorlds"
        )
        Log.d("Test", "Find dir: Android%2Fdata%2Fcom.mojang.minecraftpe%2Ffiles%2Fgames%2Fcom.mojang%2FminecraftWorlds")
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri)
        Log.d("TAG", "uri: $uri")
        // Sets app-open suppression in MonetizationManager before the picker takes the foreground.
        MonetizationManager.setAppOpenSuppressed(true)
        try {
            // Without an app to handle the picker, the exception is only printed and no result
            // arrives.
            startActivityForResult(intent, requestCode)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    fun showImportHelpDialog() {
        ActionConfirmDialog().displayIn(this)
    }

    override fun showBackupRecords(records: List<BuildImportRecord>) {
        val dialog = BuilderRecoveryDialogFragment()
        val liveData = dialog.getRecoveryCompleted
        val activity = this

        // Success re-runs checkBackups to refresh the records and the button; failure leaves them
        // unchanged.
        liveData.observe(activity, Observer { success ->
            if (success!!) activity.checkBackups()
        })
        dialog.showWithRecords(supportFragmentManager, records, activity)
    }

}
