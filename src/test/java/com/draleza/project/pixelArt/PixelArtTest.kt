/*
 * Tests the pixel art screen under Robolectric's native graphics, so bitmaps really hold, compress
 * and decode pixels. Each test makes a two-colour picture and feeds it through the screen's
 * gallery pick and the cropper, both answered with shadow activity results. It then sizes the
 * building through the size dialog and either generates it directly or presses the action dialog's
 * buttons. The Pictures provider, registered under the media store's authority, keeps the
 * ContentValues of the latest insert in state shared by all tests. It always hands back one fixed
 * row URI, to which the resolver's shadow ties an output stream the test reads.
 */
package com.draleza.project.pixelArt

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.draleza.masterforminecraft.R
import com.draleza.project.App
import com.draleza.project.Statics
import com.draleza.project.builder.GrantedWorlds
import com.draleza.project.builder.GrantedWorlds.waitUntil
import com.draleza.project.builder.fragment.BuilderRecoveryDialogFragment
import com.draleza.project.db.DataBase
import com.draleza.project.util.AppPreferences
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageActivity
import entity.SkinEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.io.File

/** The device's picture store: keeps what is inserted and names it. */
class Pictures : ContentProvider() {
    companion object {
        /**
         * A fixed row: every insert returns it, and tests register an output stream for it so that
         * the saved image lands in a buffer they can read.
         */
        val saved: Uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")
        /**
         * Companion state outlives each test instance; it holds the ContentValues of the most
         * recent insert, and each later insert overwrites it.
         */
        var values: ContentValues? = null
    }

    override fun onCreate() = true
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        Pictures.values = values
        return saved
    }
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PixelArtTest {
    private val app = RuntimeEnvironment.getApplication() as App

    /**
     * Runs every message queued on the main looper, letting dialogs attach and posted callbacks
     * finish before the next step.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A 20x10 picture: the left half wool red, the right half wool blue, as a PNG file. */
    private fun picture(): Uri {
        // ARGB_8888 keeps the exact colours set here, and the PNG below is lossless, so the screen
        // reads back the same two halves.
        val bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888)
        for (x in 0 until 20) for (y in 0 until 10)
            bitmap.setPixel(x, y, if (x < 10) Color.rgb(161, 39, 35) else Color.rgb(53, 57, 157))
        val file = File(app.cacheDir, "picked.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** Opens pixel art as the home tile does, picks the picture from the gallery and crops it whole. */
    private fun openWithPicture(): PixelArtActivity {
        val activity = Robolectric.buildActivity(PixelArtActivity::class.java, Intent(app, PixelArtActivity::class.java)).setup().get()
        idle()
        activity.findViewById<android.view.View>(R.id.get_image).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The gallery pick is answered with the picture's file URI as the result data, which makes
        // the screen start the cropper.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture()))
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, crop.requestCode)
        // The cropper is built from the screen's own crop intent and finished at once; its result
        // code and intent are passed back unchanged.
        val cropper = Robolectric.buildActivity(CropImageActivity::class.java, crop.intent).setup().get()
        cropper.finishWithCrop()
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        idle()
        return activity
    }

    /** Opens the size dialog of [activity] and types [width] and [height]; returns what it answers. */
    private fun size(activity: PixelArtActivity, width: String, height: String) {
        activity.findViewById<android.view.View>(R.id.resize_building).performClick()
        idle()
        // last picks the most recently added SizeInputDialog, in case an earlier one is still in
        // the fragment list.
        val dialog = activity.supportFragmentManager.fragments.last { it is SizeInputDialog } as DialogFragment
        dialog.dialog!!.findViewById<EditText>(R.id.width_edit_text).setText(width)
        dialog.dialog!!.findViewById<EditText>(R.id.height_edit_text).setText(height)
        dialog.dialog!!.findViewById<android.view.View>(R.id.ok_button).performClick()
        idle()
    }

    /** Presses button of the action dialog that [activity] shows. */
    private fun press(activity: PixelArtActivity, button: Int) {
        idle()
        // Looks up the latest ActionDialog only after idling, so a dialog shown by the click just
        // before has been attached.
        val dialog = activity.supportFragmentManager.fragments.last { it is PixelArtActivity.ActionDialog } as DialogFragment
        dialog.dialog!!.findViewById<android.view.View>(button).performClick()
    }

    @Test
    fun pictureOf20x10BecomesA20x10GridOfBlocksOfItsColours() {
        val activity = openWithPicture()
        size(activity, "20", "10")
        activity.generateBuilding()
        val repository = activity.builderRepository
        // A 20 by 10 size on a 20 by 10 picture maps one pixel to one block, with one block of
        // depth.
        assertEquals(listOf(20, 10, 1), listOf(repository.sizeX, repository.sizeY, repository.sizeZ))
        val blocks = repository.schemData!!
        for (x in 0 until 20) for (y in 0 until 10) {
            // For example, x 0 reads the picture's column 19, in its blue half, and x 19 reads
            // column 0, in its red half.
            val block = blocks[x][y][0]
            assertEquals("minecraft:wool", block.name)
            // The grid is the picture turned half a turn: x 0 is the picture's last column.
            assertEquals(if (x < 10) "blue" else "red", (block.states.findByName("color").get() as nbt.StringTag).value)
        }
    }

    @Test
    fun importOfASmallPictureWritesItsBlocksIntoAWorld() {
        val world = GrantedWorlds.grantedWorld(app)
        val activity = openWithPicture()
        size(activity, "20", "10")
        activity.findViewById<android.view.View>(R.id.generate).performClick()
        press(activity, R.id.second_button)
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(activity).nextStartedActivityForResult
        // The picker's intent is run against the first granted world, and that screen's result is
        // fed back as the system would deliver it.
        val screen = GrantedWorlds.importIntoFirstWorld(picker.intent)
        shadowOf(activity).receiveResult(picker.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        // The picture lies at the spawn (40, 40) on the ground, turned half a turn: its right half first.
        fun color(x: Int, y: Int) = GrantedWorlds.chunk(world, x shr 4, 2).getBlock(x and 15, y, 8)
            .let { listOf(it.name, (it.states.findByName("color").get() as nbt.StringTag).value) }
        // x 40 lies in chunk 40 shr 4 = 2 at 40 and 15 = 8, and z 40 gives chunk 2, row 8; the 20
        // by 10 picture spans x 40 to 59 and y -60 to -51, so these two checks are its opposite
        // corners.
        assertEquals(listOf("minecraft:wool", "blue"), color(40, -60))
        assertEquals(listOf("minecraft:wool", "red"), color(59, -51))

        // A later visit shows that picture again; brought back and saved to the gallery, its
        // recovery lists the world it went into, and delete removes its row and file.
        val name = DataBase.getInstance()!!.skinDao().queryByGroup("pixel art").last().name
        val later = Robolectric.buildActivity(PixelArtActivity::class.java, Intent(app, PixelArtActivity::class.java)).setup().get()
        // A new screen shows the last picture in last_image once it has loaded, so the wait is for
        // that drawable.
        waitUntil { later.findViewById<ImageView>(R.id.last_image).drawable != null }
        later.findViewById<android.view.View>(R.id.last_image).performClick()
        later.findViewById<android.view.View>(R.id.generate).performClick()
        Robolectric.setupContentProvider(Pictures::class.java, MediaStore.AUTHORITY)
        // Registering a stream for the fixed row lets the save write its image without a real
        // file.
        shadowOf(app.contentResolver).registerOutputStream(Pictures.saved, ByteArrayOutputStream())
        press(later, R.id.first_button)
        // The recovery button shows only after the save finishes; pressing it opens the recovery
        // dialog for the world the picture went into.
        waitUntil { later.findViewById<android.view.View>(R.id.recovery_world).isShown }
        later.findViewById<android.view.View>(R.id.recovery_world).performClick()
        waitUntil { later.supportFragmentManager.fragments.any { it is BuilderRecoveryDialogFragment } }
        later.findViewById<android.view.View>(R.id.delete_image).performClick()
        press(later, R.id.first_button)
        // Deletion counts as done only when both the database row with that name and its file are
        // gone.
        waitUntil { DataBase.getInstance()!!.skinDao().queryByGroup("pixel art").none { it.name == name } && !File(app.filesDir, name).exists() }
        AppPreferences.setFolderUri("")
    }

    @Test
    fun sizeIsClampedToTheDialogsBounds() {
        val activity = openWithPicture()
        var answer = listOf<Int>()
        // Shown directly with a ratio of 2f and a callback that records the answered width and
        // height.
        SizeInputDialog().showWithResult(activity.supportFragmentManager, 2f) { w, h -> answer = listOf(w, h) }
        idle()
        val dialog = activity.supportFragmentManager.fragments.last { it is SizeInputDialog } as DialogFragment
        dialog.dialog!!.findViewById<EditText>(R.id.width_edit_text).setText("5")
        dialog.dialog!!.findViewById<EditText>(R.id.height_edit_text).setText("900")
        dialog.dialog!!.findViewById<android.view.View>(R.id.ok_button).performClick()
        // Width 5 is raised to 10 and height 900 is lowered to 384; through the screen's own
        // dialog below, width 900 ends at 683 and the unreadable height abc ends at 384.
        assertEquals(listOf(10, 384), answer)
        size(activity, "900", "abc")
        activity.generateBuilding()
        assertEquals(listOf(683, 384), listOf(activity.builderRepository.sizeX, activity.builderRepository.sizeY))
    }

    /** Of two pictures, the first was deleted: the second, pixel_art_img1, is the one entry left. */
    @Test
    fun aNewPictureLeavesTheEntryItsCountNamesAlone() {
        // Called before any getInstance in this test, so the insert below and the screen both use
        // the database that getInstance gives after it.
        Statics.forget(DataBase::class.java, "instance")
        // With this one pixel art entry present, a name built from the count would be
        // pixel_art_img1, the same as this entry's name and file.
        DataBase.getInstance()!!.skinDao().insert(SkinEntity("pixel_art_img1", "", "pixel art", "pixel_art_img1"))
        val earlier = File(app.filesDir, "pixel_art_img1").apply { writeText("the second picture") }
        val worlds = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AminecraftWorlds")
        app.contentResolver.takePersistableUriPermission(worlds, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        AppPreferences.setFolderUri(worlds.toString())
        val activity = openWithPicture()
        activity.findViewById<android.view.View>(R.id.generate).performClick()
        // Stops on whichever comes first, a second entry saved or the earlier file rewritten; the
        // assert then requires the file to be untouched.
        waitUntil { DataBase.getInstance()!!.skinDao().queryByGroup("pixel art").size == 2 || earlier.readText() != "the second picture" }
        assertEquals("the second picture", earlier.readText())
        AppPreferences.setFolderUri("")
    }

    @Test
    fun keptProportionsFollowAWidthTypedAgain() {
        val activity = openWithPicture()
        activity.findViewById<android.view.View>(R.id.resize_building).performClick()
        idle()
        val dialog = (activity.supportFragmentManager.fragments.last { it is SizeInputDialog } as DialogFragment).dialog!!
        // With the box checked, each side typed sets the other from the picture's 2:1 proportion,
        // so height 50 gives width 100.
        dialog.findViewById<CheckBox>(R.id.keep_ratio_check_box).isChecked = true
        dialog.findViewById<EditText>(R.id.height_edit_text).setText("50")
        // The width that the height gave, 100, loses its last digit and gets it back.
        dialog.findViewById<EditText>(R.id.width_edit_text).setText("10")
        dialog.findViewById<EditText>(R.id.width_edit_text).setText("100")
        dialog.findViewById<android.view.View>(R.id.ok_button).performClick()
        idle()
        activity.generateBuilding()
        assertEquals(listOf(100, 50), listOf(activity.builderRepository.sizeX, activity.builderRepository.sizeY))
    }

    @Test
    fun keptProportionsHoldInASizeDialogMadeAgainWithItsTurnedScreen() {
        val controller = Robolectric.buildActivity(PixelArtActivity::class.java, Intent(app, PixelArtActivity::class.java)).setup()
        SizeInputDialog().showWithResult(controller.get().supportFragmentManager, 2f) { _, _ -> }
        idle()
        // recreate rebuilds the activity as a turn of the screen would; single then requires
        // exactly one SizeInputDialog, the restored one.
        val activity = controller.recreate().get()
        idle()
        val dialog = (activity.supportFragmentManager.fragments.single { it is SizeInputDialog } as DialogFragment).dialog!!
        dialog.findViewById<CheckBox>(R.id.keep_ratio_check_box).isChecked = true
        dialog.findViewById<EditText>(R.id.width_edit_text).setText("100")
        // The 2f ratio given when the dialog was first shown still holds after recreation: width
        // 100 gives height 50.
        assertEquals("50", dialog.findViewById<EditText>(R.id.height_edit_text).text.toString())
    }

    @Test
    fun saveToGalleryWritesAJpegInPicturesInBlockColours() {
        val activity = openWithPicture()
        size(activity, "20", "10")
        val jpeg = ByteArrayOutputStream()
        Robolectric.setupContentProvider(Pictures::class.java, MediaStore.AUTHORITY)
        // Bytes the screen writes to the fixed row collect in jpeg, which is checked below.
        shadowOf(app.contentResolver).registerOutputStream(Pictures.saved, jpeg)
        // The user has granted the worlds folder before (the system picker is the device's part).
        val worlds = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AminecraftWorlds")
        app.contentResolver.takePersistableUriPermission(worlds, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        AppPreferences.setFolderUri(worlds.toString())
        // Generating opens the action dialog, and its first button saves to the gallery.
        activity.findViewById<android.view.View>(R.id.generate).performClick()
        press(activity, R.id.first_button)
        waitUntil { jpeg.size() > 0 }
        val values = Pictures.values!!
        assertEquals("Pictures", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        val bytes = jpeg.toByteArray()
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the stream holds a JPEG rather than some
        // other format.
        assertEquals(listOf(0xFF, 0xD8), listOf(bytes[0].toInt() and 0xFF, bytes[1].toInt() and 0xFF))
        val saved = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        assertEquals(listOf(20, 10), listOf(saved.width, saved.height))
        val left = saved.getPixel(2, 5)
        // JPEG is lossy, so the pixel at (2, 5) is tested only for red above 120 and blue below
        // 80, not for exact values.
        assertTrue(Color.red(left) > 120 && Color.blue(left) < 80)
        AppPreferences.setFolderUri("")
    }
}
