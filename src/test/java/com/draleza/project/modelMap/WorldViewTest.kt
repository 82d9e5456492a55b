package com.draleza.project.modelMap

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ProcessLifecycleOwner
import app.block.ChunkSerializer
import chunks.Block
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.backends.headless.HeadlessApplication
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.math.Vector3
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.calmevia.leveldb.DB
import com.draleza.project.App
import com.draleza.project.builder.GrantedWorlds
import com.draleza.project.builder.GrantedWorlds.waitUntil
import com.draleza.project.builder.core.database.BuilderDB
import com.draleza.project.builder.fragment.BuilderRecoveryDialogFragment
import com.draleza.project.builder.repository.BuilderRepository
import com.draleza.project.modelMap.view.Launcher
import com.draleza.project.modelMap.view.WorldAdapter
import com.schematics.ldbParser.enums.Dimension
import kotlinx.coroutines.job
import model.ContentEntry
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.IntBuffer
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.roundToInt

/**
 * The 3D view as Launcher runs it, on libGDX's headless backend (the desktop natives) with a GL
 * that draws nothing and accepts every shader.
 */
@RunWith(RobolectricTestRunner::class)
class WorldViewTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private var gdx: HeadlessApplication? = null

    /** The GL calls made off the render thread, where a device has no GL context. */
    private val offRenderThread = Collections.synchronizedList(mutableListOf<String>())
    private val deletedBuffers = AtomicInteger()

    private val gl = Proxy.newProxyInstance(GL20::class.java.classLoader, arrayOf(GL20::class.java)) { _, method, args ->
        if (Thread.currentThread().name != "HeadlessApplication") offRenderThread.add(method.name)
        if (method.name == "glDeleteBuffer") deletedBuffers.incrementAndGet()
        if (method.name == "glGetShaderiv" || method.name == "glGetProgramiv") {
            (args[2] as IntBuffer).put(0, if (args[1] == GL20.GL_COMPILE_STATUS || args[1] == GL20.GL_LINK_STATUS) 1 else 0)
        }
        if (method.name == "glGetIntegerv") (args[1] as IntBuffer).put(0, 16)
        when (method.returnType) {
            Int::class.javaPrimitiveType -> if (method.name == "glGetError") 0 else 1
            Boolean::class.javaPrimitiveType -> false
            Float::class.javaPrimitiveType -> 0f
            String::class.java -> ""
            else -> null
        }
    } as GL20

    /** A stone block with a glass block beside it (+x). */
    private val building = arrayOf(arrayOf(arrayOf(Block("minecraft:stone", 0, 0, 0))), arrayOf(arrayOf(Block("minecraft:glass", 1, 0, 0))))

    @After
    fun stop() {
        gdx?.exit()
        Thread.sleep(100)
    }

    /**
     * A flat world (four layers of grass from the floor at y -64) whose spawn chunk the game has
     * saved, picked for a two-block building: the view opens and meshes the terrain around the
     * spawn and sets the building ([blocks]) on it. With [emptyChunk], the view's chunk (1, -1) is
     * saved with its grass dug away.
     */
    private fun openView(emptyChunk: Boolean = false, blocks: Array<Array<Array<Block>>> = building): WorldAdapter {
        val folder = File(app.filesDir, "flatWorld0w")
        GrantedWorlds.world(folder, 3, -20)
        val adapter = WorldAdapter()
        val repository = adapter.builderRepository
        repository.loadWorld(folder.path)
        repository.getChunk(0, -2).modified = true
        if (emptyChunk) repository.getChunk(1, -1).run {
            for (x in 0..15) for (y in -64..-61) for (z in 0..15) getBlock(x, y, z, "minecraft:air")
            modified = true
        }
        repository.refreshWorldState()
        // The game keeps each column's height above the floor beside the chunk.
        DB(File(folder, "db")).apply { open() }.run {
            put(ChunkSerializer.createKey(0, -2, Dimension.OVERWORLD, 45, 0),
                ByteBuffer.allocate(768).order(ByteOrder.LITTLE_ENDIAN).apply { repeat(256) { putShort(4) } }.array())
            close()
        }
        repository.blockIterator = null
        repository.setBlocks(blocks)
        repository.setSchemSize(blocks.size, blocks[0].size, blocks[0][0].size)
        repository.startImport(ContentEntry(JSONObject().put("name", "Hut")), "flatWorld0w", "", app, ProcessLifecycleOwner.get(), true)
        return runView(adapter, if (emptyChunk) 63 else 64)
    }

    /**
     * Waits until the picked world opens Launcher and runs its view as Launcher does, until the
     * building is set on the terrain and [chunks] of the view's chunks have their faces.
     */
    private fun runView(adapter: WorldAdapter = WorldAdapter(), chunks: Int = 64): WorldAdapter {
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(Launcher::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        Gdx.gl = gl
        Gdx.gl20 = gl
        gdx = HeadlessApplication(adapter)
        waitUntil {
            runCatching { adapter.worldRender }.isSuccess && adapter.worldRender.getRenderables().sumOf { row -> row.count { it != null } } == chunks &&
                adapter.worldRender.getObjInWorld().schemObjMovedY != 0f
        }
        return adapter
    }

    /**
     * Picks the first world of the world picker for the two-block building [name], installs it
     * where the view sets it and waits until the install ends.
     */
    private fun installPicked(name: String): BuilderRepository {
        val repository = BuilderRecoveryDialogFragment().builderRepository
        repository.setBlocks(building)
        repository.setSchemSize(2, 1, 1)
        waitUntil { repository.worldsFolderMap.value != null }
        GrantedWorlds.pickFirstWorld(Intent().putExtra("data", JSONObject().put("name", name).toString()))
        assertEquals(true, install(runView()))
        return repository
    }

    /** Presses the view's import button and waits until the install ends; whether it imported. */
    private fun install(adapter: WorldAdapter): Boolean? {
        var imported: Boolean? = null
        adapter.builderRepository.importedData.observeForever { if (it != null) imported = it }
        tap(adapter, 12)
        waitUntil { imported != null }
        return imported
    }

    /** The building standing on grass: the blocks [column] reads. */
    private val onGrass = listOf("minecraft:grass", "minecraft:stone", "minecraft:glass", "minecraft:air")

    /** In the world's chunk x, z: the first column at y -61, -60 and -59, and the one beside it (+x) at -60. */
    private fun column(world: File, x: Int, z: Int) = GrantedWorlds.chunk(world, x, z).run {
        listOf(getBlock(0, -61, 0), getBlock(0, -60, 0), getBlock(1, -60, 0), getBlock(0, -59, 0)).map { it.name }
    }

    /** Presses and releases one of the stage's buttons on the render thread. */
    private fun tap(adapter: WorldAdapter, button: Int) {
        var done = false
        Gdx.app.postRunnable {
            val actor = (adapter.stage.actors[0] as Table).children[button]
            actor.fire(InputEvent().apply { type = InputEvent.Type.touchDown })
            actor.fire(InputEvent().apply { type = InputEvent.Type.touchUp })
            done = true
        }
        waitUntil { done }
    }

    @Test
    fun terrainMeshHasFacesOnlyWhereBlocksTouchAir() {
        val adapter = openView()
        // Renderable [3][3] is the chunk (1, -1), at x and z 48 to 64 in the view.
        val part = adapter.worldRender.getRenderables()[3][3]!!.meshPart
        val vertices = FloatArray(part.size / 6 * 4 * 8)
        part.mesh.getVertices(0, vertices.size, vertices)
        var tops = 0
        var sides = 0
        for (quad in 0 until vertices.size / 32) {
            val corners = (0 until 4).map { Triple(vertices[quad * 32 + it * 8], vertices[quad * 32 + it * 8 + 1], vertices[quad * 32 + it * 8 + 2]) }
            when {
                // The ground's top, 4 above the floor, faces the air; no face between two layers, none below.
                corners.all { it.second == corners[0].second } -> { assertEquals(4f, corners[0].second); tops++ }
                // Sides stand only on the chunk's border.
                corners.all { it.first == corners[0].first } -> { assertTrue(corners[0].first in listOf(48f, 64f)); sides++ }
                else -> { assertTrue(corners.all { it.third == corners[0].third } && corners[0].third in listOf(48f, 64f)); sides++ }
            }
        }
        assertEquals(256, tops)
        assertEquals(4 * 16 * 4, sides)
    }

    /** A chunk of nothing but air yields no faces: the mesh made for it is freed. */
    @Test
    fun meshMadeForAChunkWithoutFacesIsFreed() {
        val adapter = openView(emptyChunk = true)
        assertEquals(null, adapter.worldRender.getRenderables()[3][3])
        // Its vertex and index buffers.
        assertEquals(2, deletedBuffers.get())
    }

    /**
     * A door as a legacy schematic gives it (data 8 on its upper half) beside a stone block: each
     * half gets its door model, and each block of the part stands at its place.
     */
    @Test
    fun doorHalvesOfTheBuildingGetTheirDoorModels() {
        val blocks = arrayOf(
            arrayOf(arrayOf(Block("minecraft:stone", 0, 0, 0)), arrayOf(Block("minecraft:air", 0, 1, 0))),
            arrayOf(arrayOf(Block("minecraft:wooden_door", 1, 0, 0)), arrayOf(Block("minecraft:wooden_door", 1, 1, 0).apply { data = 8 })),
        )
        val adapter = openView(blocks = blocks)
        waitUntil { adapter.worldRender.getSchemModelParts()[0][0][0] != null }
        val mesh = adapter.worldRender.getSchemModelParts()[0][0][0]!!.model.meshes[0]
        val vertices = FloatArray(mesh.numVertices * 5).also { mesh.getVertices(it) }
        // Each model's cube by its texture column (u) and its lowest corner: the stone's, the
        // lower door's and the upper door's, 64, 20, 64 into the view.
        val cubes = vertices.toList().chunked(5).groupBy { it[3] }
            .mapValues { (_, corners) -> Triple(corners.minOf { it[0] }, corners.minOf { it[1] }, corners.minOf { it[2] }) }
        assertEquals(mapOf(0.4609f to Triple(64f, 20f, 64f), 0.3516f to Triple(65f, 20f, 64f), 0.3672f to Triple(65f, 21f, 64f)), cubes)
    }

    @Test
    fun buttonMovesTheBuildingOneBlockAndItStandsAtTheTerrainHeight() {
        val adapter = openView()
        val building = adapter.worldRender.getObjInWorld()
        // Set on the ground, whose top the view draws 4 above the floor: at 4, 20 + -16.
        assertEquals(-16f, building.schemObjMovedY)
        // The object's forward button; the camera faces +x and +z, so forward is +x.
        tap(adapter, 6)
        Thread.sleep(100)
        assertEquals(1, building.schemObjMovedX.roundToInt())
        assertEquals(0f, building.schemObjMovedZ)
        assertEquals(-16f, building.schemObjMovedY)
        // The building's model in the view stands there too.
        val model = adapter.worldRender.getSchemModelParts()[0][0][0]!!
        assertEquals(Vector3(building.schemObjMovedX, -16f, 0f), model.transform.getTranslation(Vector3()))
    }

    /** The building's model is made on the render thread: the coroutine that gathers its blocks calls no GL. */
    @Test
    fun buildingModelIsMadeWithoutGlCallsOffTheRenderThread() {
        val adapter = openView()
        waitUntil { adapter.worldRender.getSchemModelParts()[0][0][0] != null }
        assertEquals(listOf<String>(), offRenderThread)
    }

    @Test
    fun installWritesTheBuildingAtTheMovedSpot() {
        val adapter = openView()
        // The object's right button (+z), then the import button.
        tap(adapter, 9)
        Thread.sleep(100)
        assertEquals(true, install(adapter))

        // 64 blocks into the view, whose first chunk is two before the spawn's: x 64 - 32 = 32,
        // z 64 - 64 + 1 = 1; y 20 - 16 - 64 = -60, on the grass.
        val chunk = GrantedWorlds.chunk(File(app.filesDir, "flatWorld0w"), 2, 0)
        assertEquals("minecraft:stone", chunk.getBlock(0, -60, 1).name)
        assertEquals("minecraft:glass", chunk.getBlock(1, -60, 1).name)
        assertEquals("minecraft:air", chunk.getBlock(0, -60, 0).name)
        assertEquals("minecraft:grass", chunk.getBlock(0, -61, 1).name)
    }

    /**
     * The bundled flat world, as the game's, picked in the world picker for a two-block building:
     * the view sets the building on the grass where it stands, the install writes it there, and
     * recovery deletes every key the import wrote.
     */
    @Test
    fun buildingPickedForTheBundledFlatWorldStandsOnItsGrassAndIsRecovered() {
        val world = GrantedWorlds.grantedWorld(app, "flatWorld/AZVNZt4qAAA=.zip")
        val repository = installPicked("Shed")

        // The view around the spawn (0, 0) begins two chunks before it and sets the building 64
        // blocks in, at x and z 32, on the first air above the grass (-64 to -61).
        assertEquals(onGrass, column(world, 2, 2))

        val dao = BuilderDB.getDatabase(app)!!.getWorldDao()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        BuilderRecoveryDialogFragment().run {
            showWithRecords(host.supportFragmentManager, dao.findWorldsByName("Shed"), host)
            shadowOf(Looper.getMainLooper()).idle()
            selectWorld(dao.findWorldsByName("Shed").single())
        }
        waitUntil { dao.findWorldsByName("Shed").isEmpty() && repository.scope.coroutineContext.job.children.none() }
        val db = DB(File(world, "db")).apply { open() }
        val left = db.iterator().use { keys -> keys.asSequence().count { ByteBuffer.wrap(it.key).order(ByteOrder.LITTLE_ENDIAN).run { getInt(0) == 2 && getInt(4) == 2 } } }
        db.close()
        assertEquals(0, left)
    }

    /**
     * A world as the game starts one (spawn at 40, 40, an empty database) picked in the world
     * picker, first in the run and again after an import into another world: the view's terrain
     * grows from the spawn chunk that the import makes (four layers of grass), the view sets the
     * building on it and the install writes it there.
     */
    @Test
    fun buildingPickedForAnEmptyWorldStandsOnTheGroundAroundItsSpawn() {
        val world = GrantedWorlds.grantedWorld(app)
        // The view around the spawn's chunk (2, 2) begins at chunk (0, 0) and sets the building 64
        // blocks in, at x and z 64.
        installPicked("Cabin")
        assertEquals(onGrass, column(world, 4, 4))

        assertEquals(true, install(openView()))
        gdx!!.exit()
        File(world, "db").deleteRecursively()
        DB(File(world, "db")).apply { open() }.close()
        installPicked("Barn")
        assertEquals(onGrass, column(world, 4, 4))
    }
}
