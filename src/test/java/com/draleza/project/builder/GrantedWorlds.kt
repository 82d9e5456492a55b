package com.draleza.project.builder

import android.app.Application
import android.content.Intent
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.os.Environment
import android.os.Looper
import android.provider.DocumentsContract
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.block.ChunkSerializer
import chunks.Chunk
import chunks.ChunkInfo
import com.android.externalstorage.ExternalStorageProvider
import com.calmevia.leveldb.DB
import com.draleza.masterforminecraft.R
import com.draleza.project.builder.activity.BuilderImportActivity
import com.draleza.project.builder.repository.BuilderRepository
import com.draleza.project.modelMap.view.Launcher
import com.draleza.project.util.AppPreferences
import com.schematics.ldbParser.enums.Dimension
import nbt.Tag
import nbt.CompoundTag
import nbt.IntTag
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.launch
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.zip.ZipInputStream

/** Worlds of the game, and its worlds folder granted through the stand-in documents provider as a user grants it. */
object GrantedWorlds {
    private const val WORLDS = "Android/data/com.mojang.minecraftpe/files/games/com.mojang/minecraftWorlds"

    /** A world folder with a level.dat naming its spawn point. */
    fun world(folder: File, spawnX: Int, spawnZ: Int) {
        folder.mkdirs()
        val level = CompoundTag("", mutableListOf<Tag>(IntTag("SpawnX", spawnX), IntTag("SpawnZ", spawnZ))).encode()
        File(folder, "level.dat").writeBytes(
            ByteBuffer.allocate(8 + level.size).order(ByteOrder.LITTLE_ENDIAN).putInt(10).putInt(level.size).put(level).array()
        )
    }

    /**
     * The game's world "My World" (spawn at 40, 40, an empty database) in the worlds folder, which
     * is granted; with [zip], the bundled world of that asset stands there instead.
     */
    fun grantedWorld(app: Application, zip: String? = null): File {
        val provider = ProviderInfo().apply {
            authority = ExternalStorageProvider.AUTHORITY
            exported = true
            grantUriPermissions = true
            readPermission = "android.permission.MANAGE_DOCUMENTS"
            writePermission = "android.permission.MANAGE_DOCUMENTS"
        }
        Robolectric.buildContentProvider(ExternalStorageProvider::class.java).create(provider)
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(DocumentsContract.PROVIDER_INTERFACE), ResolveInfo().apply { providerInfo = provider })
        val gameWorld = File(Environment.getExternalStorageDirectory(), "$WORLDS/aBcD=")
        if (zip != null) ZipInputStream(File("src/main/assets/$zip").inputStream()).use { entries ->
            generateSequence { entries.nextEntry }.filterNot { it.isDirectory }.forEach {
                File(gameWorld, it.name.substringAfter('/')).apply { parentFile!!.mkdirs() }.outputStream().use { out -> entries.copyTo(out) }
            }
        } else {
            world(gameWorld, 40, 40)
            File(gameWorld, "levelname.txt").writeText("My World")
            DB(File(gameWorld, "db")).apply { open() }.close()
        }
        val tree = DocumentsContract.buildTreeDocumentUri(ExternalStorageProvider.AUTHORITY, "primary:$WORLDS")
        app.contentResolver.takePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        AppPreferences.setFolderUri(tree.toString())
        return gameWorld
    }

    /** Opens the world picker with intent and picks its first world. */
    fun pickFirstWorld(intent: Intent): BuilderImportActivity {
        val screen = Robolectric.buildActivity(BuilderImportActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<RecyclerView>(R.id.worlds_recycler).getChildAt(0).findViewById<View>(R.id.world_item_layout).performClick()
        return screen
    }

    /**
     * Picks the first world of the picker opened with intent, installs the building in the 3D view
     * that opens at the spawn on the ground (40, -60, 40) and waits until the picker closes.
     */
    fun importIntoFirstWorld(intent: Intent): BuilderImportActivity {
        val screen = pickFirstWorld(intent)
        installInView(screen.builderRepository, 40, -60, 40)
        waitUntil { screen.isFinishing }
        return screen
    }

    /** Waits until the 3D view opens and installs the building there at x, y, z as its user would. */
    fun installInView(repository: BuilderRepository, x: Int, y: Int, z: Int) {
        val started = shadowOf(RuntimeEnvironment.getApplication())
        var opened = false
        waitUntil { opened = opened || started.nextStartedActivity?.component?.className == Launcher::class.java.name; opened }
        repository.scope.launch { repository.importAt(x, y, z) }
    }

    /** The overworld chunk x, z of the world's database. */
    fun chunk(world: File, x: Int, z: Int): Chunk {
        val db = DB(File(world, "db")).apply { open() }
        try {
            return ChunkSerializer.readChunkFromDB(db, ChunkInfo(null, x, z, Dimension.OVERWORLD))
        } finally {
            db.close()
        }
    }

    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue(done())
    }
}
