/*
 * Turns a chosen picture into either a recolored image saved to the device gallery or a grid of
 * block ids handed to the builder for import. A picture comes from the gallery picker, the camera
 * or the crop screen into importImageBitmap. It is then resized to targetWidth by targetHeight and
 * either mapped pixel by pixel through ColorConverter (convertToPixelArt) or turned into blocks
 * (generateBuilding). buildingItem names the app-private file and the database row that hold the
 * current picture. Every write to storage first goes through ensureStorageAccess, which keeps the
 * work in pendingAction until a permission or folder grant arrives. Disk and database work runs on
 * an IO scope and switches to the main thread for views.
 */
package com.draleza.project.pixelArt

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.draleza.masterforminecraft.R
import com.draleza.project.App
import com.draleza.project.activity.InstructionsActivity
import com.draleza.project.builder.activity.BuilderImportActivity
import com.draleza.project.builder.core.database.BuilderDB
import com.draleza.project.builder.core.models.BuildImportRecord
import com.draleza.project.builder.fragment.BuilderRecoveryDialogFragment
import com.draleza.project.builder.repository.BuilderRepository
import com.draleza.project.db.DataBase
import com.draleza.project.dialogs.BaseDialogFragment
import com.draleza.project.util.AppPreferences
import com.draleza.project.util.FileNameUtil
import com.draleza.project.util.MinecraftUtil
import com.draleza.project.util.SnackbarUtil
import com.draleza.project.util.ToastHelper
import com.theartofdev.edmodo.cropper.CropImage

import constants.IntentKeys
import databinding.ActionDialogBinding
import app.binding.PixelArtBinding
import injection.component.ActivityInjector
import interstitial.MonetizationManager
import model.ContentEntry

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * Has three screens, switched only by showPixelArtView (start), showEditView (picture loaded) and
 * showImportView (generated result); each hides the layouts of the other two.
 */
class PixelArtActivity : AppCompatActivity() {

    /**
     * Every launch here runs off the main thread, so any view change inside one has to go through
     * withContext(Dispatchers.Main), as the existing launches do.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    internal lateinit var binding: PixelArtBinding

    /**
     * Picture the crop button reopens. Set by loadImageFromUri, loadBuildingImage,
     * handleCameraData and onRestoreSavedClick, and it must be set before onCropClick runs.
     */
    private lateinit var currentUri: Uri
    /**
     * Set only by loadLastImage, and only when the newest saved picture's file exists;
     * onRestoreSavedClick copies it into currentUri.
     */
    private lateinit var lastImageUri: Uri

    /**
     * True while a picture is loaded for editing. It makes loadLastImage do nothing, and makes the
     * first back press return to the start screen instead of closing.
     */
    private var hasImportedImage = false

    /**
     * Bitmap of the newest saved picture. While it is non-null, showPixelArtView shows the
     * last-picture layout; tapping that picture loads it again.
     */
    private var savedBitmap: Bitmap? = null
    /**
     * Source picture at its own size; both resizeBitmap callers read it, so it must be set before
     * conversion, generation or the size dialog.
     */
    private lateinit var importImageBitmap: Bitmap
    /**
     * Recolored, resized result written by convertToPixelArt and read only by saveMediaToStorage.
     */
    private lateinit var importPixelArtBitmap: Bitmap

    /**
     * JSON-backed entry whose image link locates the picture's file under filesDir and whose name
     * keys its database row and recovery lookup.
     */
    private lateinit var buildingItem: ContentEntry

    /**
     * Work held back until storage access is granted. Only the latest ensureStorageAccess call's
     * work is kept, because each call replaces it.
     */
    private var pendingAction: (() -> Unit)? = null

    @Inject
    lateinit var builderRepository: BuilderRepository

    private val buildingKey = "pixel_art_building"
    /**
     * Grid size used by resizeBitmap, 220 by 220 until the size dialog changes it; the result
     * always has exactly these sides.
     */
    private var targetWidth = 220
    private var targetHeight = 220


    /**
     * Request codes told apart in onActivityResult. Its checks are separate ifs, so each code must
     * differ from the others and from the crop library's code.
     */
    private val folderRequestCode = 6
    private val imageRequestCode = 7
    private val cameraRequestCode = 8
    private val importRequestCode = 9
    /**
     * Its negation becomes the dialog's showSecondButton in onImportClick, so while it is true the
     * import dialog shows its cancel button.
     */
    internal var canImport = true

    /**
     * A picked picture goes straight to the crop screen; the cropped result comes back through
     * onActivityResult.
     */
    private val imagePicker =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> onImagePicked(uri) }
    /**
     * On grant, runs the held work; used by ensureWritePermission.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted -> onWritePermissionResult(isGranted) }
    /**
     * On grant, saves the recolored picture to the gallery; used by ensureWritePermissionThenSave.
     */
    private val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted -> onSaveWritePermissionResult(isGranted) }

    /**
     * Runs at construction, before onCreate, so builderRepository is filled before any click. The
     * open counter grows once per new instance, which includes one rebuilt by the system.
     */
    init {
        ActivityInjector.Holder.getComponent().inject(this)
        AppPreferences.setOpenPixelArt(AppPreferences.getOpenPixelArt() + 1)
    }

    private fun onImagePicked(uri: Uri?) {
        // GetContent gives null when the user leaves the picker without choosing.
        if (uri == null) return
        CropImage.activity(uri).start(this)
    }

    private fun onPickImageClick(view: View) {
        MonetizationManager.setAppOpenSuppressed(true)
        imagePicker.launch("image/*")
    }

    private fun onCameraClick(view: View) {
        // No output URI is passed, so the camera answers with a small bitmap in the "data" extra,
        // which handleCameraData stores. Without a camera app, nothing happens.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            startActivityForResult(intent, cameraRequestCode)
        } catch (e: ActivityNotFoundException) {
        }
    }

    private fun onCropClick(view: View) {
        CropImage.activity(currentUri).start(this)
    }

    /**
     * The width-to-height ratio lets the dialog keep the picture's shape; for a 400 by 200 picture
     * it is 2.0. The answer only sets the target sizes, and the resize happens later.
     */
    private fun onSizeClick(view: View) {
        val dialog = SizeInputDialog()
        val ratio = (importImageBitmap.width.toFloat() / importImageBitmap.height)
        dialog.showWithResult(
            supportFragmentManager, ratio
        ) { width: Int, height: Int ->
            targetWidth = width
            targetHeight = height
        }
    }

    private fun removeLastImage() {
        // Deletes the file named by buildingItem, which after onRestoreSavedClick is the restored
        // picture's file.
        scope.launch { resolveImageFile(buildingItem.getImageLink()).delete() }
    }

    /**
     * Loads the picture of an entry passed in the intent. If the file cannot be decoded, the
     * bitmap is null and the screen stays as it is.
     */
    private fun loadBuildingImage() {
        scope.launch {
            val imageFile = resolveImageFile(buildingItem.getImageLink())
            // currentUri is set even when decoding fails, so cropping still opens that file.
            currentUri = Uri.fromFile(imageFile)
            val bitmap = BitmapFactory.decodeFile(imageFile.absolutePath)
            withContext(Dispatchers.Main) {
                if (bitmap != null) {
                    importImageBitmap = bitmap
                    binding.imagePreview.setImageBitmap(importImageBitmap)
                    showImportView()
                }
            }
        }
    }

    private fun onWritePermissionResult(isGranted: Boolean) {
        // The same work onSuccess would have run, since ensureStorageAccess stored it before
        // asking.
        if (isGranted) pendingAction?.invoke()
        else ToastHelper.showToast(R.string.permission_denied)
    }

    private fun onSaveWritePermissionResult(isGranted: Boolean) {
        if (isGranted) { saveMediaToStorage() }
        else ToastHelper.showToast(R.string.permission_denied)
    }

    /**
     * Writes importPixelArtBitmap as a JPEG named by the current time in milliseconds. Below
     * Android Q it opens a file in the public Pictures folder. From Q it inserts a MediaStore row
     * under Pictures and opens that row's stream. If no stream is opened, fos stays null and
     * nothing is written or announced.
     */
    private fun saveMediaToStorage() {
        scope.launch {
            val timestamp = System.currentTimeMillis()
            val imageName = "$timestamp.jpg"
            var fos: OutputStream? = null
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val imagesDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
                )
                try {
                    val image = File(imagesDir, imageName)
                    fos = FileOutputStream(image)
                } catch (e: FileNotFoundException) {
                    withContext(Dispatchers.Main) { PixelArtSaveErrorToast().run() }
                }
            } else {
                try {
                    this@PixelArtActivity.contentResolver?.let { resolver: ContentResolver ->
                        val contentValues = ContentValues()
                        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imageName)
                        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
                        contentValues.put(
                            MediaStore.MediaColumns.RELATIVE_PATH,
                            Environment.DIRECTORY_PICTURES
                        )
                        // insert may also return null without throwing, which leaves fos null.
                        var imageUri: Uri? = null
                        try {
                            imageUri = resolver.insert(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                contentValues
                            )
                        } catch (e: IllegalArgumentException) {
                            withContext(Dispatchers.Main) { PixelArtSaveErrorToast().run() }
                        }
                        fos = imageUri?.let { resolver.openOutputStream(it) }
                    }
                } catch (e: Exception) { PixelArtSaveErrorToast().run() }
            }
            try {
                // use closes the stream even if compress throws. The success snackbar and the
                // switch to the import screen happen only after a stream was opened and written.
                fos?.use { out ->
                    importPixelArtBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    withContext(Dispatchers.Main) {
                        showImportView()
                        SnackbarUtil.showSnackbarInActivity(this@PixelArtActivity, R.string.successfully, Snackbar.LENGTH_SHORT, false)
                    }
                }
            } catch (e: Exception) { PixelArtSaveErrorToast().run() }
        }
    }

    private suspend fun saveImageToFile() {
        // The shown picture's own file: until its entry is saved, the newest entry's file is
        // another picture's.
        val file = resolveImageFile(buildingItem.getImageLink())
        // PNG is lossless, so the quality value of 100 is not used; an existing file is
        // overwritten.
        FileOutputStream(file).use { outputStream ->
            importImageBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        }
    }

    private suspend fun saveBuildingToDatabase() {
        // Does nothing when the database instance or its dao is null.
        val item = buildingItem.toDownloadedItem()
        DataBase.getInstance()?.skinDao()?.run { insert(item) }
    }

    /**
     * Stretches each axis on its own, so the shape is kept only if the targets keep it. A 1000 by
     * 500 source with 220 by 220 targets scales x by 0.22 and y by 0.44 and gives 220 by 220
     * pixels; filtering is on.
     */
    private fun resizeBitmap(bitmap: Bitmap): Bitmap {
        val ySize = targetHeight.toFloat() / bitmap.height.toFloat()
        val xSize = targetWidth.toFloat() / bitmap.width.toFloat()
        val matrix = Matrix()
        matrix.postScale(xSize, ySize)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Camera path: the bitmap is shown as is, without the copy loadImageFromUri makes.
     */
    private fun setImportImage(bitmap: Bitmap) {
        hasImportedImage = true
        importImageBitmap = bitmap
        binding.imagePreview.setImageBitmap(importImageBitmap)
        showEditView()
    }

    private fun loadImageFromUri(uri: Uri) {
        try {
            currentUri = uri
            // ImageDecoder needs API 28. It may hand back a hardware bitmap, whose pixels cannot
            // be read, so the next line makes a mutable software copy that getPixel can use.
            importImageBitmap = ImageDecoder.decodeBitmap(
                ImageDecoder.createSource(contentResolver, currentUri)
            )
            importImageBitmap = importImageBitmap.copy(Bitmap.Config.RGBA_F16, true)
            binding.imagePreview.setImageBitmap(importImageBitmap)
            hasImportedImage = true
            showEditView()
        } catch (e: NoClassDefFoundError) {
            ToastHelper.showToast(R.string.error)
        }
    }

    /**
     * Result screen: preview plus the buttons for a generated picture.
     */
    private fun showImportView() {
        binding.imagePreview.visibility = View.VISIBLE
        binding.lastGeneratedButtonsLayout.visibility = View.VISIBLE
        binding.generateButtonsLayout.visibility = View.GONE
        binding.startButtonsLayout.visibility = View.GONE
        binding.lastGeneratedImageLayout.visibility = View.GONE
    }

    /**
     * Start screen: the last-picture layout appears only when savedBitmap is set.
     */
    private fun showPixelArtView() {
        binding.imagePreview.visibility = View.GONE
        binding.generateButtonsLayout.visibility = View.GONE
        binding.lastGeneratedButtonsLayout.visibility = View.GONE
        binding.startButtonsLayout.visibility = View.VISIBLE
        if (savedBitmap != null) binding.lastGeneratedImageLayout.visibility = View.VISIBLE
    }

    /**
     * Editing screen: preview plus crop, size and generate buttons.
     */
    private fun showEditView() {
        binding.imagePreview.visibility = View.VISIBLE
        binding.generateButtonsLayout.visibility = View.VISIBLE
        binding.lastGeneratedButtonsLayout.visibility = View.GONE
        binding.startButtonsLayout.visibility = View.GONE
        binding.lastGeneratedImageLayout.visibility = View.GONE
    }

    /**
     * Looks up records named like buildingItem on IO, then shows either a "not found" snackbar or
     * the record list on the main thread.
     */
    private fun showRecoveryDialog() {
        scope.launch {
            val worlds = loadRecoveryList()
            withContext(Dispatchers.Main) {
                if (worlds.isEmpty()) {
                    SnackbarUtil.showSnackbarOnView(
                        binding.root, R.string.worlds_not_found, Snackbar.LENGTH_SHORT, false
                    )
                } else {
                    BuilderRecoveryDialogFragment().showWithRecords(supportFragmentManager, worlds, this@PixelArtActivity)
                }
            }
        }
    }

    private fun openBuilderImport() {
        val intent = Intent(this@PixelArtActivity, BuilderImportActivity::class.java)
        // Sends the entry's JSON as text; the answer comes back as importRequestCode, and
        // "imported" true shows a success snackbar.
        intent.putExtra("data", buildingItem.getJson().toString())
        startActivityForResult(intent, importRequestCode)
    }

    /**
     * Saves at once when write permission is already granted; otherwise storagePermissionLauncher
     * saves after the grant.
     */
    private fun ensureWritePermissionThenSave() {
        if (ContextCompat.checkSelfPermission(
                this@PixelArtActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) saveMediaToStorage()
        else storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Runs the held work at once when write permission is already granted; otherwise
     * permissionLauncher runs it after the grant.
     */
    private fun ensureWritePermission() {
        if (ContextCompat.checkSelfPermission(
                this@PixelArtActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) pendingAction?.invoke()
        else permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Returns an empty list when there is no database or dao, or when the query gives null.
     */
    private suspend fun loadRecoveryList(): List<BuildImportRecord> {
        val db = this@PixelArtActivity.let { BuilderDB.getDatabase(it) }
        val dao = db?.getWorldDao() ?: return emptyList()
        val name = buildingItem.getName()
        return dao.findWorldsByName(name) ?: emptyList()
    }

    /**
     * From Android R, access means a stored folder URI with a persisted read and write grant;
     * without one, the folder picker opens and onActivityResult runs the held work. From M to
     * before R it is the write permission. Below M, onSuccess runs at once. When access already
     * exists, onSuccess runs synchronously, before this returns.
     */
    private fun ensureStorageAccess(onSuccess: () -> Unit) {
        pendingAction = onSuccess
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val folderUri = AppPreferences.getFolderUri()
            if (folderUri == "") {
                requestStorageAccessOrFallback(onSuccess)
            } else if (hasPersistedPermission(folderUri)) {
                onSuccess()
            } else {
                requestStorageAccessOrFallback(onSuccess)
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    this@PixelArtActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                Log.d("Test", "Permission granted")
                onSuccess()
            } else requestStorageAccessOrFallback(onSuccess)
        } else {
            onSuccess()
        }
    }

    /**
     * Checks again the same way as ensureStorageAccess, so it can also be called on its own. On M
     * to before R, ensureWritePermission runs pendingAction, which holds the same work as
     * onSuccess.
     */
    private fun requestStorageAccessOrFallback(onSuccess: () -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val folderUri = AppPreferences.getFolderUri()
            if (folderUri == "") requestTreeAccess()
            else if (hasPersistedPermission(folderUri)) onSuccess()
            else requestTreeAccess()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ensureWritePermission()
        else onSuccess()
    }

    private fun saveAfterPermissionCheck() {
        // The runtime write permission matters only from M through P; from Q the save goes through
        // MediaStore, and below M the permission is granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ensureWritePermissionThenSave()
        } else { saveMediaToStorage() }
    }

    /**
     * An entry in the intent is loaded with its picture. Otherwise a new entry gets the first free
     * name "pixel_art_img<n>", where n starts at the number of "pixel art" rows. With 3 rows it
     * tries pixel_art_img3, and if that file exists, pixel_art_img4, and so on. The naming runs on
     * IO, so the name may not be set yet when onCreate goes on.
     */
    private fun initBuildingItem() {
        val key = IntentKeys.getItemKey()
        intent.getStringExtra(key)?.let {
            val json = JSONObject(it)
            buildingItem = ContentEntry(json)
            hasImportedImage = true
            loadBuildingImage()
            // Returns from initBuildingItem itself, since let is inline, so the new-entry setup
            // below is skipped.
            return
        }
        buildingItem = ContentEntry(JSONObject())
        buildingItem.getJson().put("id", "pixel art")
        scope.launch {
            val db = DataBase.getInstance()
            val dao = db?.skinDao()
            var size = dao?.queryByGroup("pixel art")?.size ?: 0
            do {
                val buildingName = "pixel_art_img$size"
                buildingItem.getJson().put("name", buildingName)
                buildingItem.getJson().put("file", buildingName)
                buildingItem.getJson().put("img", buildingName)
                size++
            } while (resolveImageFile(buildingItem.getImageLink()).exists())
        }
    }

    private fun removeFromDownloadedList() {
        // Deletes the row matching buildingItem's current name on a scope of its own.
        CoroutineScope(Dispatchers.IO).launch {
            DataBase.getInstance()
                ?.skinDao()?.delete(buildingItem.getName())
        }
    }

    /**
     * Places the link's folder part and file name under the app's files directory. It creates the
     * folder even when the caller only checks whether the file exists, so any later write has a
     * folder to go into.
     */
    private fun resolveImageFile(imageLink: String): File {
        val imageName = FileNameUtil.getFileName(imageLink)
        val imagePath = FileNameUtil.getFolderName(imageLink)
        val dir = App.getInstance().filesDir
        val imageDir = File(dir, imagePath)
        val imageFile = File(dir, "$imagePath/$imageName")
        imageDir.mkdirs()
        return imageFile
    }

    private fun loadLastImage() {
        // An entry passed in the intent has already loaded its own picture, so the last saved
        // picture is not shown.
        if (hasImportedImage) return
        scope.launch {
            val imageFile = resolveOutputFile() ?: return@launch
            if (!imageFile.exists()) return@launch
            lastImageUri = Uri.fromFile(imageFile)
            val bitmap = BitmapFactory.decodeFile(imageFile.absolutePath)
            withContext(Dispatchers.Main) {
                showLastImage(bitmap)
                showPixelArtView()
            }
        }
    }

    /**
     * A null bitmap still shows the layout, but savedBitmap stays null, so restoring by tap does
     * nothing.
     */
    private fun showLastImage(bitmap: Bitmap?) {
        savedBitmap = bitmap
        binding.lastGeneratedImageLayout.visibility = View.VISIBLE
        binding.lastImage.setImageBitmap(bitmap)
    }

    /**
     * The newest row is the last one the "pixel art" query returns. With no rows, indexing throws
     * and the current entry's file is used instead. A null dao or a null last element gives null.
     * It queries the database, so it is called from the IO scope.
     */
    private fun resolveOutputFile(): File? {
        val db = DataBase.getInstance()
        val dao = db?.skinDao()
        val worldsList = dao?.queryByGroup("pixel art") ?: return null
        return try {
            val item = worldsList[worldsList.size - 1] ?: return null
            return resolveImageFile(item.getImageLink())
        } catch (e: ArrayIndexOutOfBoundsException) {
            resolveImageFile(buildingItem.getImageLink())
        } catch (e: IndexOutOfBoundsException) {
            resolveImageFile(buildingItem.getImageLink())
        }
    }

    private fun convertToPixelArt() {
        // The size comes from resizeBitmap, so a 220 by 220 target means 48,400 getPixel and
        // setPixel calls on the main thread.
        importPixelArtBitmap = resizeBitmap(importImageBitmap)
        for (x in 0 until importPixelArtBitmap.width) {
            for (y in 0 until importPixelArtBitmap.height) {
                val color = importPixelArtBitmap.getPixel(x, y)
                val r = Color.red(color)
                val g = Color.green(color)
                val b = Color.blue(color)
                val convertedRGB = ColorConverter.convertColor(arrayOf(r, g, b))
                // Color.rgb makes every pixel opaque, so any transparency in the source is lost.
                importPixelArtBitmap.setPixel(
                    x, y,
                    Color.rgb(
                        convertedRGB[0].toInt(),
                        convertedRGB[1].toInt(),
                        convertedRGB[2].toInt()
                    )
                )
            }
        }
        // Saving follows each conversion; on M to P it may wait for the permission answer.
        saveAfterPermissionCheck()
    }

    private fun initBanner() {
        val bannerView = binding.bannerView
        MonetizationManager.showBanner(this, bannerView)
    }

    private fun onRestoreSavedClick(view: View) {
        savedBitmap?.let {
            importImageBitmap = it
            hasImportedImage = true
            // Lets the crop button reopen the restored picture's file.
            currentUri = lastImageUri
            // The last picture is shown again under the entry it was named by, its file's name:
            // saved, imported, recovered and deleted as that entry, not as this visit's new one.
            lastImageUri?.lastPathSegment?.let { name ->
                buildingItem.getJson().put("name", name).put("file", name).put("img", name)
            }
            binding.imagePreview.setImageBitmap(importImageBitmap)
            showEditView()
        }
    }

    private fun onImportClick(view: View) {
        val dialog = ActionDialog()
        dialog.setFirstButtonTextRes(R.string.save_to_gallery)
        dialog.setSecondButtonTextRes(R.string.import_to_minecraft)
        dialog.setTitleRes(R.string.blocks_successfully_generated)
        // Saves the source picture and its database row now, or after access is granted. The later
        // ensureStorageAccess in the second button replaces this held work if it has not run yet.
        ensureStorageAccess {
            scope.launch {
                saveImageToFile()
                saveBuildingToDatabase()
            }
        }
        observeImportResult(dialog)()
        dialog.showDialog(
            this,
            {
                // First button: recolor and save to the gallery.
                convertToPixelArt()
                dismiss()
            },
            {
                // Second button: build the block grid once storage access exists.
                ensureStorageAccess { generateBuilding() }
                dismiss()
            },
            showSecondButton = !canImport
        )
    }

    private fun onWorldsClick(view: View) {
        // Without the check passing, only a "not found" snackbar is shown.
        if (MinecraftUtil.isMinecraftInstalled(this)) {
            ensureStorageAccess { generateBuilding() }
            builderRepository.getWorldsFolderData().observe(this, worldsResultObserver())
        } else {
            SnackbarUtil.showSnackbarOnView(
                binding.root, R.string.worlds_not_found, Snackbar.LENGTH_SHORT, false
            )
        }
    }

    private fun onEditClick(view: View) {
        showEditView()
    }

    private fun onDeleteImageClick(view: View) {
        // Confirming clears the loaded and saved pictures, deletes the entry's file and row, and
        // returns to the start screen.
        val yesButtonTask: ActionDialog.() -> Unit = {
            hasImportedImage = false
            savedBitmap = null
            removeLastImage()
            removeFromDownloadedList()
            showPixelArtView()
            dismiss()
        }
        val cancelButtonTask: ActionDialog.() -> Unit = { dismiss() }
        val dialog = ActionDialog()
        dialog.setFirstButtonTextRes(R.string.yes_button)
        dialog.setSecondButtonTextRes(R.string.cancel)
        dialog.setTitleRes(R.string.delete_image_title)
        dialog.showDialog(this, yesButtonTask, cancelButtonTask)
    }

    private fun onRecoveryClick(view: View) {
        showRecoveryDialog()
    }

    private fun onInstructionsClick(view: View) {
        val intent = Intent(this, InstructionsActivity::class.java)
        intent.putExtra("category", "pixel art")
        startActivity(intent)
    }

    private fun onBackButtonClick(view: View) {
        onBackPressed()
    }

    /**
     * Setters only store values, which onCreateDialog reads when the dialog is built, so they must
     * be called before showDialog.
     */
    class ActionDialog(): BaseDialogFragment() {
        /**
         * Tasks run with the dialog as receiver, so they can call dismiss directly.
         */
        lateinit var firstButtonTask: (ActionDialog.() -> Unit)
        lateinit var secondButtonsTask: (ActionDialog.() -> Unit)

        private var firstButtonTextRes = 0
        private var secondButtonTextRes = 0

        private var showFirstButton = true
        private var showSecondButton = true
        private var titleRes = R.string.delete_image_title

        private lateinit var binding: ActionDialogBinding

        /**
         * A dialog rebuilt by the fragment manager has no tasks set, so its buttons only close it.
         */
        private fun onFirstButtonClicked(view: View) =
            if (this::firstButtonTask.isInitialized) firstButtonTask() else dismiss()

        private fun onSecondButtonClicked(view: View?) =
            if (this::secondButtonsTask.isInitialized) secondButtonsTask() else dismiss()

        fun setFirstButtonTextRes(value: Int) {
            firstButtonTextRes = value
        }

        fun setSecondButtonTextRes(value: Int) {
            secondButtonTextRes = value
        }

        /**
         * Before the view exists it only clears showSecondButton, which makes the cancel button
         * appear at creation. showDialog overwrites that flag, so a call made before showDialog
         * has no effect.
         */
        fun showCancelButton() {
            if (this::binding.isInitialized) {
                binding.cancelButton.visibility = View.VISIBLE
            } else {
                showSecondButton = false
            }
        }

        /**
         * Before the view exists it only sets showSecondButton back to true; like
         * showCancelButton, showDialog overwrites it.
         */
        fun hideCancelButton() {
            if (this::binding.isInitialized) {
                binding.cancelButton.visibility = View.GONE
            } else {
                showSecondButton = true
            }
        }

        fun setTitleRes(value: Int) { titleRes = value }

        fun showDialog(
            activity: AppCompatActivity,
            firstButtonTask: (ActionDialog.() -> Unit),
            secondButtonsTask: (ActionDialog.() -> Unit),
            showFirstButton: Boolean = true,
            showSecondButton: Boolean = true
        ) {
            this.firstButtonTask = firstButtonTask
            this.secondButtonsTask = secondButtonsTask
            this.showFirstButton = showFirstButton
            this.showSecondButton = showSecondButton
            this.show(activity.supportFragmentManager, null)
        }

        /**
         * Both button text resources must be set to real ids before showing, since they are passed
         * to setText. A false showFirstButton reveals closeButton, and a false showSecondButton
         * reveals cancelButton.
         */
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val builder = AlertDialog.Builder(requireContext())
            binding = ActionDialogBinding.inflate(layoutInflater)
            builder.setView(binding.root)
            binding.titleText.setText(titleRes)
            binding.firstButton.setText(firstButtonTextRes)
            binding.firstButton.setOnClickListener(::onFirstButtonClicked)
            binding.secondButton.setText(secondButtonTextRes)
            binding.secondButton.setOnClickListener(::onSecondButtonClicked)
            if (!showFirstButton) binding.closeButton.visibility = View.VISIBLE
            if (!showSecondButton) binding.cancelButton.visibility = View.VISIBLE
            return builder.create()
        }

    }

    /**
     * colorGrid[x][y] holds the block id for each pixel of the resized picture. Because the read
     * is mirrored, with a width of 220, x = 0 reads source column 219. The schematic is
     * blocks.size by blocks[0].size by 1, so the grid must have at least one column.
     */
    fun generateBuilding() {
        val bitmap = resizeBitmap(importImageBitmap)
        // Pixels are read mirrored on both axes
        val colorGrid = Array(bitmap.width) { x ->
            Array(bitmap.height) { y ->
                val color = bitmap.getPixel(
                    bitmap.width - 1 - x,
                    bitmap.height - 1 - y
                )
                val r = Color.red(color)
                val g = Color.green(color)
                val b = Color.blue(color)
                ColorConverter.getBlockId(arrayOf(r, g, b))
            }
        }
        val blocks = BlockGridBuilder.buildBlockGrid(colorGrid)
        builderRepository.setSchemSize(blocks.size, blocks[0].size, 1)
        builderRepository.setBlocks(blocks)
        // The observer is bound to this activity's lifecycle. openBuilderImport runs once, when the
        // world folder data is delivered.
        val worldsData = builderRepository.getWorldsFolderData()
        // Clears earlier observers first, so repeated generations do not stack observers that
        // would each open the import screen.
        worldsData.removeObservers(this)
        worldsData.observe(this) {
            worldsData.removeObservers(this)
            openBuilderImport()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initBuildingItem, whose image load later sets views.
        binding = PixelArtBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initBuildingItem()
        binding.getImageButton.setOnClickListener(::onPickImageClick)
        binding.getPhotoButton.setOnClickListener(::onCameraClick)
        binding.resizeImageButton.setOnClickListener(::onCropClick)
        binding.resizeBuildingButton.setOnClickListener(::onSizeClick)
        binding.lastImage.setOnClickListener(::onRestoreSavedClick)
        binding.generateButton.setOnClickListener(::onImportClick)
        binding.updateWorldsButton.setOnClickListener(::onWorldsClick)
        binding.selectImageButton.setOnClickListener(::onEditClick)
        binding.deleteButton.setOnClickListener(::onDeleteImageClick)
        binding.recoveryWorldButton.setOnClickListener(::onRecoveryClick)
        findViewById<ConstraintLayout>(R.id.coins_layout).visibility = View.GONE
        findViewById<ImageButton>(R.id.back_button).apply {
            visibility = View.VISIBLE
            setOnClickListener(::onBackButtonClick)
        }
        findViewById<TextView>(R.id.title).apply {
            visibility = View.VISIBLE
            text = resources.getString(R.string.pixel_art)
        }
        // Comes after initBuildingItem, which decides hasImportedImage, the flag loadLastImage
        // checks.
        loadLastImage()
        findViewById<ImageView>(R.id.question_button).apply {
            visibility = View.VISIBLE
            setOnClickListener(::onInstructionsClick)
        }
        initBanner()
    }

    override fun onBackPressed() {
        // The first back press from the edit or result screen returns to the start screen; only
        // then does the activity close.
        if (hasImportedImage) {
            hasImportedImage = false
            showPixelArtView()
            return
        }
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Keeps the chosen folder's read and write grant across restarts, stores its URI for
        // hasPersistedPermission, then runs the held work.
        if (requestCode == folderRequestCode && resultCode == RESULT_OK && data != null) {
            val uri = data.data
            Log.d("TAG", "onActivityResult: " + uri?.path)
            contentResolver.takePersistableUriPermission(
                uri!!,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
            AppPreferences.setFolderUri(uri.toString())
            pendingAction?.invoke()
        }
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            // Only a successful crop replaces the loaded picture.
            if (resultCode == RESULT_OK) {
                val resultUri = result.uri
                loadImageFromUri(resultUri)
            }
        }
        if (requestCode == imageRequestCode && resultCode == RESULT_OK && data != null) {
            val imageUri = data.data
            if (imageUri != null) loadImageFromUri(imageUri)
        }
        if (requestCode == importRequestCode && resultCode == RESULT_OK && data?.getBooleanExtra("imported", false) == true)
            SnackbarUtil.showSnackbarOnView(binding.root, R.string.successfully, Snackbar.LENGTH_SHORT, false)
        if (requestCode == cameraRequestCode && resultCode == RESULT_OK && data != null)
            // Writing the camera bitmap to disk happens on IO.
            scope.launch { handleCameraData(data) }
    }

    /**
     * Keeps the camera's small bitmap (the "data" extra) as pics/photo.jpg, so that it can be
     * cropped like a picked picture.
     */
    private suspend fun handleCameraData(data: Intent) {
        val extras = data.extras ?: return
        // The camera puts a small bitmap under the "data" extra when no output URI was given.
        val imageBitmap = extras["data"] as Bitmap
        val file = resolveImageFile("pixel art/pics/photo.jpg")
        var out: FileOutputStream? = null
        try {
            out = FileOutputStream(file)
            imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            // setImportImage changes views, so it runs on the main thread, and currentUri points
            // at the stored photo so it can be cropped.
            withContext(Dispatchers.Main) {
                currentUri = Uri.fromFile(file)
                setImportImage(imageBitmap)
            }
        } finally {
            out?.close()
        }
    }

    /**
     * Builds a folder-picker intent for the primary volume, which needs API 29, and reads the
     * picker's initial URI. It rewrites that URI so the picker opens inside a folder on that
     * volume. The result comes back as folderRequestCode.
     */
    fun requestTreeAccess() {
        val storageManager = getSystemService(STORAGE_SERVICE) as StorageManager
        val volume = storageManager.primaryStorageVolume
        val intent = volume.createOpenDocumentTreeIntent()
        val scheme: String?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val uri = intent.getParcelableExtra(
                DocumentsContract.EXTRA_INITIAL_URI, Uri::class.java
            )
            scheme = uri.toString()
        } else {
            val uri = intent.getParcelableExtra<Uri>(
                DocumentsContract.EXTRA_INITIAL_URI
            )
            scheme = uri.toString()
        }
        Log.d("TAG", "INITIAL_URI scheme: $scheme")
        // Point the folder picker at Minecraft's worlds directory
        val rootId = "/root/"
        val documentId = "/document/"
        val directoryName = "Android%2Fdata%2Fcom.mojang.minecraftpe%2Ffiles%2Fgames%2Fcom.mojang%2FminecraftWorlds"
        // Swaps the root segment for a document segment and appends an encoded colon and the
        // folder path, turning the volume's root URI into a document URI inside it.
        var uri = Uri.parse(scheme!!.replace(rootId, documentId) + "%3A$directoryName")
        Log.d("Test", "Find dir: $directoryName")
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri)
        Log.d("TAG", "uri: $uri")
        MonetizationManager.setAppOpenSuppressed(true)
        try {
            startActivityForResult(intent, folderRequestCode)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Matches by exact string against the stored folder URI, and needs both read and write in the
     * same grant.
     */
    fun hasPersistedPermission(uriString: String): Boolean {
        val persisted = contentResolver.persistedUriPermissions
        for (i in persisted.indices) {
            if (persisted[i].uri.toString() == uriString && persisted[i].isWritePermission
                && persisted[i].isReadPermission
            ) {
                return true
            }
        }
        return false
    }

}
