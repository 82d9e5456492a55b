package com.draleza.project.builder

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.android.externalstorage.ExternalStorageProvider
import com.draleza.masterforminecraft.R
import com.draleza.project.activity.MainActivity
import com.draleza.project.builder.activity.BuilderActivity
import com.draleza.project.builder.activity.BuilderImportActivity
import com.draleza.project.builder.core.database.BuilderDB
import com.draleza.project.builder.fragment.BuilderLocalWorldsDialog
import com.draleza.project.core.models.ItemModel
import com.draleza.project.dialogs.BuilderPermissionDialog
import com.draleza.project.managers.ImageManager
import com.draleza.project.util.AppPreferences
import com.google.firebase.storage.StorageServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.StorageVolumeBuilder
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BuilderPageTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: StorageServer

    @Before
    fun serveStorage() {
        server = StorageServer.start(0, File("stubs/storage"))
        System.setProperty("storage.url", server.url())
        ImageManager.baseUrl = server.url() + "v0/b/example-bucket/o/"
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("storage.url")
        ImageManager.baseUrl = null
        // builder-db stays open between tests: its records go with the test that made them.
        BuilderDB.getDatabase(app)!!.getWorldDao().run { findWorldsByName("Stone House").forEach { updateWorld(it) } }
    }

    private fun waitUntil(done: () -> Boolean) {
        for (i in 0 until 500) {
            if (done()) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    /** The building page as the catalogue opens it. */
    private fun openStoneHouse(): BuilderActivity {
        val item = ItemModel(id = "Buildings", category = "Houses", name = "Stone House", desc_link = "stone_house",
            file_link = server.url() + "v0/b/example-bucket/o/buildings%2Ffile%2Fstone_house.schematic?alt=media")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        MainActivity.openItemPage(host, item, false)
        val intent = shadowOf(host).nextStartedActivity
        shadowOf(host).clearNextStartedActivities()
        return Robolectric.buildActivity(BuilderActivity::class.java, intent).setup().get()
    }

    private fun BuilderActivity.clickImport() = findViewById<View>(R.id.import_button).performClick()

    @Test
    fun withoutAGrantTheImportAsksForOne() {
        val page = openStoneHouse()
        page.onFileFetched(File("stubs/storage/buildings/file/stone_house.schematic"))
        page.clickImport()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = page.supportFragmentManager.fragments.filterIsInstance<BuilderPermissionDialog>().single()
        assertNull(shadowOf(app).nextStartedActivity)

        // Allow opens the storage framework's folder picker for the grant.
        shadowOf(app.getSystemService(StorageManager::class.java)).addStorageVolume(StorageVolumeBuilder(
            "primary", Environment.getExternalStorageDirectory(), "Internal", Process.myUserHandle(), Environment.MEDIA_MOUNTED
        ).setIsPrimary(true).build())
        dialog.dialog!!.findViewById<View>(R.id.allow_button).performClick()
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(page).nextStartedActivityForResult.intent.action)
        assertTrue(BuilderDB.getDatabase(app)!!.getWorldDao().findWorldsByName("Stone House").isEmpty())
    }

    @Test
    fun downloadedBuildingsImportOpensTheWorldPicker() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.mojang.minecraftpe" })
        val provider = ProviderInfo().apply { authority = ExternalStorageProvider.AUTHORITY; exported = true; grantUriPermissions = true }
        Robolectric.buildContentProvider(ExternalStorageProvider::class.java).create(provider)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(DocumentsContract.PROVIDER_INTERFACE), ResolveInfo().apply { providerInfo = provider })
        val worlds = "Android/data/com.mojang.minecraftpe/files/games/com.mojang/minecraftWorlds"
        File(Environment.getExternalStorageDirectory(), worlds).mkdirs()
        val tree = DocumentsContract.buildTreeDocumentUri(ExternalStorageProvider.AUTHORITY, "primary:$worlds")
        app.contentResolver.takePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        AppPreferences.setFolderUri(tree.toString())

        val page = openStoneHouse()
        // The item's download done, the page fetches the building's file from the storage.
        page.onDownloadComplete()
        waitUntil { runCatching { page.fetchFile2() }.isSuccess }
        assertTrue(page.fetchFile2().readBytes().contentEquals(File("stubs/storage/buildings/file/stone_house.schematic").readBytes()))

        page.clickImport()
        waitUntil { shadowOf(page).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(page).nextStartedActivityForResult.intent
        assertEquals(BuilderImportActivity::class.java.name, picker.component!!.className)
        assertTrue(picker.getStringExtra("data")!!.contains("Stone House"))
    }

    @Test
    fun aBundledFlatWorldIsMadeAndTheBuildingImportedIntoIt() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.mojang.minecraftpe" })
        AppPreferences.setNotRequestWorldFolder(true)
        val page = openStoneHouse()
        page.onFileFetched(File("stubs/storage/buildings/file/stone_house.schematic"))
        page.clickImport()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = page.supportFragmentManager.fragments.filterIsInstance<BuilderLocalWorldsDialog>().single()
        dialog.dialog!!.findViewById<View>(R.id.flat_world_layout).performClick()
        waitUntil { page.isFinishing }
        assertTrue(shadowOf(page).resultIntent.getBooleanExtra("imported", false))
        assertEquals("Flat world", File(app.filesDir, "flatWorldAZVNZt4qAAA=/levelname.txt").readText())
        val record = BuilderDB.getDatabase(app)!!.getWorldDao().findWorldsByName("Stone House").single()
        assertEquals("flatWorldAZVNZt4qAAA=", record.worldDir)
    }
}
