/*
 * Robolectric tests that drive the building page through its import paths: a missing folder grant,
 * a downloaded building imported into a granted world, a broken building file, the bundled flat
 * world, and dialogs rebuilt after the page is recreated. Before each test, a local storage server
 * is started over stubs/storage, the storage URL property and ImageManager are pointed at it, and
 * the game's package is registered as installed. stoneHouse builds the page from the intent that
 * MainActivity.openItemPage starts. Tests then hand the page its building file, press the import
 * button in the first list row, and check which dialog, picker or result follows, using
 * GrantedWorlds for the grant, the world picker and the 3D install.
 */
package com.draleza.project.builder

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.os.storage.StorageManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.draleza.masterforminecraft.R
import com.draleza.project.Statics
import com.draleza.project.activity.MainActivity
import com.draleza.project.builder.activity.BuilderActivity
import com.draleza.project.builder.activity.BuilderImportActivity
import com.draleza.project.builder.core.database.BuilderDB
import com.draleza.project.builder.fragment.ActionConfirmDialog
import com.draleza.project.builder.fragment.BuilderLocalWorldsDialog
import com.draleza.project.builder.GrantedWorlds.waitUntil
import com.draleza.project.core.models.ItemModel
import com.draleza.project.dialogs.BuilderPermissionDialog
import com.draleza.project.managers.ImageManager
import com.draleza.project.util.AppPreferences
import com.google.firebase.storage.StorageServer
import kotlinx.coroutines.job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.StorageVolumeBuilder
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BuilderPageTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: StorageServer
    private val building = File("stubs/storage/buildings/file/stone_house.schematic")

    @Before
    fun serveStorage() {
        // This runs before the server starts and before any page exists, so the reset of
        // BuilderDB's "instance" applies to this test's first getDatabase call.
        Statics.forget(BuilderDB::class.java, "instance")
        // Every later URL is read back from server.url() rather than built from a fixed address.
        server = StorageServer.start(0, File("stubs/storage"))
        System.setProperty("storage.url", server.url())
        // Images resolve under the same "v0/b/example-bucket/o/" prefix that the item's file_link
        // uses.
        ImageManager.baseUrl = server.url() + "v0/b/example-bucket/o/"
        // The package name must be known to the package manager before any page opens, so the page
        // sees the game as installed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.mojang.minecraftpe" })
    }

    @After
    fun stop() {
        // Each global set in serveStorage is undone here, so one test's server address cannot
        // carry into the next.
        server.stop()
        System.clearProperty("storage.url")
        ImageManager.baseUrl = null
    }

    /** The building page as the catalogue opens it. */
    private fun openStoneHouse() = stoneHouse().get()

    /**
     * This returns the controller rather than the activity, so tests can call recreate on it;
     * openStoneHouse only takes get().
     */
    private fun stoneHouse(): ActivityController<BuilderActivity> {
        // The slashes of the object name are written as %2F, so
        // buildings/file/stone_house.schematic stays a single segment after /o/, and alt=media
        // asks for the file's bytes.
        val item = ItemModel(id = "Buildings", category = "Houses", name = "Stone House", desc_link = "stone_house",
            file_link = server.url() + "v0/b/example-bucket/o/buildings%2Ffile%2Fstone_house.schematic?alt=media")
        // The plain host activity exists only so that openItemPage has something to start from;
        // only the intent it starts is kept.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        MainActivity.openItemPage(host, item, false)
        val intent = shadowOf(host).nextStartedActivity
        shadowOf(host).clearNextStartedActivities()
        return Robolectric.buildActivity(BuilderActivity::class.java, intent).setup()
    }

    /**
     * This assumes the buttons sit in the recycler's first laid-out row; if no row has been laid
     * out, getChildAt(0) gives null and the lookup fails.
     */
    private fun BuilderActivity.button(id: Int) =
        findViewById<RecyclerView>(R.id.item_main_recycler).getChildAt(0).findViewById<View>(id)

    @Test
    fun withoutAGrantTheImportAsksForOne() {
        val page = openStoneHouse()
        page.onFileFetched(building)
        page.button(R.id.import_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless exactly one permission dialog is showing, and the null check that
        // follows shows the click started nothing else.
        val dialog = page.supportFragmentManager.fragments.filterIsInstance<BuilderPermissionDialog>().single()
        assertNull(shadowOf(page).nextStartedActivity)

        // Allow opens the storage framework's folder picker for the grant.
        shadowOf(app.getSystemService(StorageManager::class.java)).addStorageVolume(StorageVolumeBuilder(
            "primary", Environment.getExternalStorageDirectory(), "Internal", Process.myUserHandle(), Environment.MEDIA_MOUNTED
        ).setIsPrimary(true).build())
        // The primary volume was registered just above, before this press, because the press is
        // what builds the folder picker's intent.
        dialog.dialog!!.findViewById<View>(R.id.allow_button).performClick()
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(page).nextStartedActivityForResult.intent.action)
        // No record with the building's name means that asking for the grant imported nothing.
        assertTrue(BuilderDB.getDatabase(app)!!.getWorldDao().findWorldsByName("Stone House").isEmpty())
    }

    @Test
    fun aDownloadedBuildingIsImportedIntoTheWorldPickedForIt() {
        // This creates the granted world "My World" with its spawn at 40, 40, in a folder named
        // aBcD=.
        val gameWorld = GrantedWorlds.grantedWorld(app)
        val page = openStoneHouse()
        // The item's download (FileDownloader, as the item page's test runs it) ends in fileExistCheck
        // finding the file; the page then fetches the building's file from the storage.
        building.copyTo(File(page.getExternalFilesDir("Buildings"), "stone_house.schematic"))
        page.itemViewModel!!.fileExistCheck()
        // fetchedFile throws until the fetch has set the file, so runCatching turns that into a
        // condition that waitUntil polls every 5 ms for up to 30 s.
        waitUntil { runCatching { page.fetchedFile() }.isSuccess }
        assertTrue(page.fetchedFile().readBytes().contentEquals(building.readBytes()))

        page.button(R.id.import_button).performClick()
        // The picker is started off the main thread's immediate work, so a single idle would not
        // be enough.
        waitUntil { shadowOf(page).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(page).nextStartedActivityForResult.intent
        assertEquals(BuilderImportActivity::class.java.name, picker.component!!.className)
        val screen = GrantedWorlds.importIntoFirstWorld(picker)
        // The record keeps the picked world's folder name as its worldDir.
        assertEquals("aBcD=", BuilderDB.getDatabase(app)!!.getWorldDao().findWorldsByName("Stone House").single().worldDir)
        // The building went in at x = z = 40, and 40 = 2 × 16 + 8, so the blocks land in chunk 2,
        // 2.
        assertTrue(GrantedWorlds.chunk(gameWorld, 2, 2).sections.isNotEmpty())

        // Back on the page, the import's result offers to open the game.
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = page.supportFragmentManager.fragments.filterIsInstance<ActionConfirmDialog>().single()
        assertEquals("The building is imported", dialog.dialog!!.findViewById<TextView>(R.id.textView12).text.toString())

        // Its button opens the game; a game without a launcher screen is just not started.
        dialog.dialog!!.findViewById<View>(R.id.button_import_ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.supportFragmentManager.fragments.none { it is ActionConfirmDialog })
    }

    @Test
    fun aBrokenBuildingFileFailsItsImportWithoutTheSuccessDialog() {
        GrantedWorlds.grantedWorld(app)
        val page = openStoneHouse()
        // The text content cannot be read as a building, which is what makes the import fail after
        // a world is picked.
        page.onFileFetched(File(page.getExternalFilesDir("Buildings"), "stone_house.schematic").apply { writeText("not a building") })
        page.button(R.id.import_button).performClick()
        waitUntil { shadowOf(page).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(page).nextStartedActivityForResult.intent
        val screen = GrantedWorlds.pickFirstWorld(picker)
        waitUntil { screen.isFinishing }
        assertEquals("Error", ShadowToast.getTextOfLatestToast())
        // The default of true means this passes only if the picker set "imported" to false
        // explicitly.
        assertFalse(shadowOf(screen).resultIntent.getBooleanExtra("imported", true))

        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.supportFragmentManager.fragments.none { it is ActionConfirmDialog })
    }

    @Test
    fun aBundledFlatWorldIsMadeAndTheBuildingImportedIntoIt() {
        // With this preference set, the import offers the bundled worlds instead of asking for a
        // folder.
        AppPreferences.setNotRequestWorldFolder(true)
        val page = openStoneHouse()
        page.onFileFetched(building)
        page.button(R.id.import_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = page.supportFragmentManager.fragments.filterIsInstance<BuilderLocalWorldsDialog>().single()
        // The dialog stands alone: no world picker opens behind it.
        waitUntil { page.builderRepository.scope.coroutineContext.job.children.none() }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(page).nextStartedActivityForResult)
        dialog.dialog!!.findViewById<View>(R.id.flat_world_layout).performClick()
        // This installs at 0, -60, 0, which is the spawn that BundledWorlds writes into the
        // bundled worlds.
        GrantedWorlds.installInView(page.builderRepository, 0, -60, 0)
        waitUntil { page.isFinishing }
        assertTrue(shadowOf(page).resultIntent.getBooleanExtra("imported", false))
        // The flat world is unpacked into filesDir under "flatWorld" followed by its asset's zip
        // name, and its levelname.txt is the one BundledWorlds wrote.
        assertEquals("Flat world", File(app.filesDir, "flatWorldAZVNZt4qAAA=/levelname.txt").readText())
        val record = BuilderDB.getDatabase(app)!!.getWorldDao().findWorldsByName("Stone House").single()
        assertEquals("flatWorldAZVNZt4qAAA=", record.worldDir)
    }

    @Test
    fun theWorldsDialogMadeAgainWithItsTurnedPageClosesOnAPick() {
        AppPreferences.setNotRequestWorldFolder(true)
        val controller = stoneHouse()
        controller.get().onFileFetched(building)
        controller.get().button(R.id.import_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The page turned with the dialog open: both are made again, the dialog without its tasks.
        val page = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = page.supportFragmentManager.fragments.filterIsInstance<BuilderLocalWorldsDialog>().single()
        dialog.dialog!!.findViewById<View>(R.id.flat_world_layout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.supportFragmentManager.fragments.none { it is BuilderLocalWorldsDialog })
    }

    @Test
    fun theImportDoneDialogMadeAgainWithItsTurnedPageOpensTheGame() {
        // Unlike the success test, this registers a launcher activity for the game's package, so
        // the OK button has an activity to start.
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.mojang.minecraftpe"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.mojang.minecraftpe"; name = "com.mojang.minecraftpe.MainActivity" } })
        val controller = stoneHouse()
        // This shows the import-done dialog directly, without running an import.
        controller.get().showImportHelpDialog()
        shadowOf(Looper.getMainLooper()).idle()
        val page = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = page.supportFragmentManager.fragments.filterIsInstance<ActionConfirmDialog>().single()
        dialog.dialog!!.findViewById<View>(R.id.button_import_ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("com.mojang.minecraftpe", shadowOf(page).nextStartedActivity.component!!.packageName)
        assertTrue(page.supportFragmentManager.fragments.none { it is ActionConfirmDialog })
    }
}
