package com.draleza.project.builder.repository

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import chunks.Block
import chunks.Chunk
import chunks.ChunkData
import chunks.ChunkCache
import chunks.ChunkInfo
import com.anggrayudi.storage.callback.FolderCallback
import com.brarevo.schematicConverter.SchematicReader
import com.draleza.masterforminecraft.R
import com.draleza.project.builder.core.database.BuilderDB
import com.draleza.project.builder.core.models.BuildImportRecord
import com.draleza.project.modelMap.view.Launcher
import com.draleza.project.util.AppPreferences
import com.schematics.ldbParser.enums.Dimension
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.ContentEntry
import nbt.IntTag
import storage.StorageContext
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.jvm.internal.Ref

/**
 * Imports a building into a game world: lists the worlds, copies one in (from the granted folder
 * on API 30+), writes the blocks into its database, records the import and copies the world back;
 * recovery deletes the chunks an import touched.
 */
class BuilderRepository(val context: Context) {

    val scope = CoroutineScope(Dispatchers.IO)

    var builderActivity: Activity? = null

    /** The downloaded building file; setting it (or the blocks) reads the worlds again. */
    var blockIterator: File? = null
        set(value) {
            field = value
            schemData = null
            loadWorlds()
        }

    /** The building's blocks [x][y][z]. */
    var schemData: Array<Array<Array<Block>>>? = null
    var sizeX = 0
    var sizeY = 0
    var sizeZ = 0

    /** Last chunk of the last import. */
    var endX = 0
    var endZ = 0

    val importProgress: MutableLiveData<Int> by lazy(importProgressFactory)
    val importProgressData: LiveData<Int> get() = importProgress
    val importInformation: MutableLiveData<String> by lazy(importInformationFactory)
    val importInformationData: LiveData<String> get() = importInformation
    val imported = MutableLiveData<Boolean?>()
    val importedData: LiveData<Boolean?> get() = imported
    val internalCopyCreated: MutableLiveData<String> by lazy(internalCopyCreatedFactory)
    var isCancelRequested = false

    /** Folder name to world folder, name shown, icon and last change of each world. */
    val worldsDocumentFileMap: MutableLiveData<MutableMap<String, DocumentFile>> by lazy(worldsDocumentFileMapFactory)
    val worldsFolderMap = MutableLiveData<Map<String, String>>()
    val worldIcons = HashMap<String, Bitmap>()
    val worldModified = HashMap<String, Long>()

    private var chunkCache: ChunkCache? = null
    private var currentWorldFolder: File? = null
    private var currentDirName = ""
    private var worldName = ""
    private var buildingName = ""

    fun getWorldsFolderData(): LiveData<Map<String, String>> = worldsFolderMap

    fun setCurrentDirName(dirName: String) {
        currentDirName = dirName
    }

    fun setSchemSize(x: Int, y: Int, z: Int) {
        sizeX = x
        sizeY = y
        sizeZ = z
    }

    fun setBlocks(blocks: Array<Array<Array<Block>>>) {
        blockIterator = null
        schemData = blocks
    }

    /** The game's worlds folder on storage (before API 30). */
    private fun worldsFolder(): File {
        val root = Environment.getExternalStorageDirectory().toString()
        val folder = File("$root/Android/data/com.mojang.minecraftpe/files/games/com.mojang/minecraftWorlds")
        return if (folder.exists()) folder else File("$root/games/com.mojang/minecraftWorlds")
    }

    /** Reads the worlds of the granted folder (API 30+) or of the game's folder on storage. */
    fun loadWorlds() {
        scope.launch {
            val names = HashMap<String, String>()
            val documents = HashMap<String, DocumentFile>()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val folderUri = AppPreferences.getFolderUri()
                val tree = if (folderUri == "") null else DocumentFile.fromTreeUri(context, Uri.parse(folderUri))
                tree?.listFiles()?.filter { it.isDirectory }?.forEach { world ->
                    val dir = world.name ?: return@forEach
                    documents[dir] = world
                    names[dir] = world.findFile("levelname.txt")?.let { file ->
                        context.contentResolver.openInputStream(file.uri)?.use { it.reader().readText() }
                    } ?: dir
                    world.findFile("world_icon.jpeg")?.let { file ->
                        context.contentResolver.openInputStream(file.uri)?.use { BitmapFactory.decodeStream(it) }
                    }?.let { worldIcons[dir] = it }
                    worldModified[dir] = world.lastModified()
                }
            } else {
                worldsFolder().listFiles()?.filter { it.isDirectory }?.forEach { world ->
                    val nameFile = File(world, "levelname.txt")
                    names[world.name] = if (nameFile.exists()) nameFile.readText() else world.name
                    BitmapFactory.decodeFile(File(world, "world_icon.jpeg").path)?.let { worldIcons[world.name] = it }
                    worldModified[world.name] = world.lastModified()
                }
            }
            worldsDocumentFileMap.postValue(documents)
            worldsFolderMap.postValue(names)
        }
    }

    /** Imports the current building into the world folder chosen in the worlds list. */
    fun importWorld(worldFolder: String, worldName: String, context: Context, owner: LifecycleOwner) {
        importInto(worldFolder, worldName, blockIterator?.nameWithoutExtension ?: buildingName, owner)
    }

    fun startImportDefault(item: ContentEntry, worldFolder: String, worldName: String, context: Context, owner: LifecycleOwner) {
        importInto(worldFolder, worldName, item.getName(), owner)
    }

    /** Imports the building of the item into a world made in the app's files (a local world). */
    fun startImport(item: ContentEntry, worldName: String, path: String, context: Context, owner: LifecycleOwner, local: Boolean) {
        this.worldName = worldName
        buildingName = item.getName()
        currentDirName = worldName
        scope.launch { importSchematicToDb(this@BuilderRepository, worldName) }
    }

    private fun importInto(worldFolder: String, worldName: String, buildingName: String, owner: LifecycleOwner) {
        this.worldName = worldName
        this.buildingName = buildingName
        currentDirName = worldFolder
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val document = worldsDocumentFileMap.value?.get(worldFolder) ?: return
            startSchematicImport(this, owner, document, worldFolder)
        } else {
            scope.launch { importToDB(worldsFolder().path + "/" + worldFolder) }
        }
    }

    /**
     * Copies a world folder of the granted tree into the app's files; tag tells who waits. Files
     * keep their names: the world's database has files without extension, which a copy by type
     * would rename.
     */
    fun createCopyInternal(worldDocumentFile: DocumentFile, worldDir: String, tag: String) {
        val callback = CopyInternalCallback(this, tag)
        scope.launch {
            val target = File(context.filesDir, worldDir)
            target.deleteRecursively()
            try {
                val copied = copyIn(worldDocumentFile, target)
                withContext(Dispatchers.Main) { callback.onCompleted(FolderCallback.Result(DocumentFile.fromFile(target), copied, copied, true)) }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { callback.onFailed(FolderCallback.ErrorCode.UNKNOWN_IO_ERROR) }
            }
        }
    }

    private fun copyIn(source: DocumentFile, target: File): Int {
        target.mkdirs()
        var copied = 0
        for (child in source.listFiles()) {
            val name = child.name ?: continue
            if (child.isDirectory) {
                copied += copyIn(child, File(target, name))
            } else {
                context.contentResolver.openInputStream(child.uri)!!.use { input ->
                    File(target, name).outputStream().use { input.copyTo(it) }
                }
                copied++
            }
        }
        return copied
    }

    private fun copyOut(source: File, target: DocumentFile): Int {
        var copied = 0
        for (child in source.listFiles().orEmpty()) {
            if (child.isDirectory) {
                copied += copyOut(child, target.createDirectory(child.name)!!)
            } else {
                val file = target.createFile("application/octet-stream", child.name)!!
                context.contentResolver.openOutputStream(file.uri)!!.use { output ->
                    child.inputStream().use { it.copyTo(output) }
                }
                copied++
            }
        }
        return copied
    }

    /**
     * Reads the building, opens the world and shows the 3D view around the world's spawn point,
     * where the user places the building and installs it (importAt).
     */
    suspend fun importToDB(pathToDB: String) {
        withContext(Dispatchers.Main) { resetImportProgress(this@BuilderRepository) }
        try {
            blockIterator?.let { file ->
                val blocks = SchematicReader.read(file)
                schemData = blocks
                setSchemSize(blocks.size, blocks[0].size, blocks[0][0].size)
            }
            loadWorld(pathToDB)
            val level = chunkCache?.regionStorage?.tag
            val x = (level?.findByName("SpawnX")?.orElse(null) as? IntTag)?.value ?: 0
            val z = (level?.findByName("SpawnZ")?.orElse(null) as? IntTag)?.value ?: 0
            // The spawn chunk is read or made first: the view's terrain is generated from it.
            chunkCache!!.getChunk(Dimension.OVERWORLD, x shr 4, z shr 4, true)
            endX = x shr 4
            endZ = z shr 4
            context.startActivity(Intent(context, Launcher::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            Log.d("Test", e.toString())
            closeWorld()
            closeWorldToast(R.string.error)
        }
    }

    /** Writes the building with its lowest corner at x, y, z, saves the world and records it. */
    suspend fun importAt(x: Int, y: Int, z: Int) {
        val cache = chunkCache ?: return
        val blocks = schemData ?: return
        try {
            val step = Ref.IntRef()
            var written = 0
            for (bx in 0 until sizeX) {
                for (by in 0 until sizeY) {
                    for (bz in 0 until sizeZ) {
                        val block = blocks[bx][by][bz]
                        cache.getBlockWith(Dimension.OVERWORLD, x + bx, y + by, z + bz, block.name, block.states)
                        written++
                    }
                }
                step.element = bx + 1
                logWrittenBlocks(this, step, written)
                importProgress.postValue(10 + 80 * (bx + 1) / sizeX)
            }
            val record = BuildImportRecord(
                null, worldName, currentDirName, buildingName, System.currentTimeMillis(),
                x shr 4, z shr 4, (x + sizeX - 1) shr 4, (z + sizeZ - 1) shr 4
            )
            endX = record.endX
            endZ = record.endZ
            // Recorded once the blocks are saved: an install that writes nothing records nothing.
            if (!refreshWorldState()) {
                closeWorldToast(R.string.error)
                return
            }
            BuilderDB.getDatabase(context)?.getWorldDao()?.insertWorlds(record)
            closeWorldReset()
        } catch (e: Exception) {
            Log.d("Test", e.toString())
            closeWorld()
            closeWorldToast(R.string.error)
        }
    }

    /** Opens the world's database and indexes the chunks it holds. */
    fun loadWorld(path: String) {
        closeWorld()
        val folder = File(path)
        val cache = ChunkCache(StorageContext(folder), File(folder, "level.dat"))
        chunkCache = cache
        currentWorldFolder = folder
        cache.context.database.iterator().use { iterator ->
            while (iterator.hasNext()) {
                val key = iterator.next().key
                if (key.size !in listOf(9, 10, 13, 14)) continue
                val buffer = ByteBuffer.wrap(key).order(ByteOrder.LITTLE_ENDIAN)
                val id = if (key.size > 10) buffer.getInt(8) else 0
                val tag = key[if (key.size > 10) 12 else 8].toInt()
                val dimension = Dimension.values().firstOrNull { it.id == id }
                if (dimension == null || tag !in listOf(44, 47, 118)) continue
                @Suppress("UNCHECKED_CAST")
                val rows = cache.regionEntries[dimension] as MutableMap<Int, MutableMap<Int, ChunkInfo>>
                rows.getOrPut(buffer.getInt(0)) { HashMap() }[buffer.getInt(4)] =
                    ChunkInfo(cache, buffer.getInt(0), buffer.getInt(4), dimension)
            }
        }
    }

    /** Queues the deletion of every stored chunk of the record's area (done when saved). */
    fun removeChunks(record: BuildImportRecord) {
        val cache = chunkCache ?: return
        @Suppress("UNCHECKED_CAST")
        val rows = cache.regionEntries[Dimension.OVERWORLD] as Map<Int, Map<Int, ChunkInfo>>
        for (chunkX in record.startX..record.endX) {
            for (chunkZ in record.startZ..record.endZ) {
                if (rows[chunkX]?.containsKey(chunkZ) == true) cache.unloadChunkIn(Dimension.OVERWORLD, chunkX, chunkZ)
            }
        }
    }

    /** The camera of the 3D view starts 32 below this height. */
    val worldHeight = 64

    class WorldData(val isFlatWorld: Boolean, val baseY: Int, val surfaceLevel: Int)

    /** Whether the open world is flat, its lowest section and the height its surface is measured from. */
    fun getWorldData(): WorldData {
        val cache = chunkCache!!
        return WorldData(cache.dirty, cache.minHeight, cache.maxHeight)
    }

    /** Elevation maps of the chunks from min (inclusive) to max (exclusive); missing terrain is generated. */
    fun getChunkData(minX: Int, minZ: Int, maxX: Int, maxZ: Int): Array<Array<ChunkData?>>? =
        chunkCache?.generateChunks(minX, minZ, maxX, maxZ)

    fun getChunk(x: Int, z: Int): Chunk = chunkCache!!.getChunk(Dimension.OVERWORLD, x, z, true)

    /** The building's blocks from x0..x1, y0..y1, z0..z1 (inclusive); without a building, a NullPointerException. */
    fun getBlocks(x0: Int, x1: Int, y0: Int, y1: Int, z0: Int, z1: Int): Array<Array<Array<Block>>> {
        val blocks = schemData!!
        return Array(x1 - x0 + 1) { x -> Array(y1 - y0 + 1) { y -> Array(z1 - z0 + 1) { z -> blocks[x0 + x][y0 + y][z0 + z] } } }
    }

    /** The 3D view closed: the progress dialog closes and the world-pick screen with it. */
    fun checkAndClearProgress() {
        if (importProgress.value != -1) importProgress.postValue(-1)
    }

    /** Saves and closes the open world; a copy of a granted world replaces the world's files. False if that copy failed. */
    fun refreshWorldState(): Boolean {
        val cache = chunkCache ?: return true
        cache.flush()
        closeWorld()
        val document = worldsDocumentFileMap.value?.get(currentDirName)
        val internal = File(context.filesDir, currentDirName)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && document != null && currentWorldFolder == internal) {
            val callback = DefaultFolderCallback()
            try {
                document.listFiles().forEach { it.delete() }
                val copied = copyOut(internal, document)
                callback.onCompleted(FolderCallback.Result(document, copied, copied, true))
            } catch (e: Exception) {
                callback.onFailed(FolderCallback.ErrorCode.UNKNOWN_IO_ERROR)
                return false
            }
        }
        return true
    }

    private fun closeWorld() {
        chunkCache?.close()
        chunkCache = null
    }
}
