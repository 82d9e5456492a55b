/*
 * Renders a block object inside a surrounding patch of terrain chunks on libGDX and moves the
 * object in response to input. calculateSchem starts the work once the model asset has loaded. One
 * coroutine cuts the object into parts of 16 blocks per axis and builds a merged mesh for each
 * part from the loaded block models. Another coroutine loads chunk data and builds an 8 by 8 grid
 * of terrain renderables in a spiral. Any work that creates or changes GL objects or instance
 * transforms is posted to the render thread, while block and chunk data are read on
 * Dispatchers.Default. Moves only change the shared offset in objInWorld, and applyPosition copies
 * that offset into every part and the overlay.
 */
package com.draleza.project.modelMap.render

import android.util.Log
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.assets.AssetManager
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.graphics.Mesh
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.VertexAttribute
import com.badlogic.gdx.graphics.VertexAttributes
import com.badlogic.gdx.graphics.VertexAttributes.Usage
import com.badlogic.gdx.graphics.g3d.Material
import com.badlogic.gdx.graphics.g3d.Model
import com.badlogic.gdx.graphics.g3d.ModelInstance
import com.badlogic.gdx.graphics.g3d.Renderable
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute
import com.badlogic.gdx.graphics.g3d.attributes.IntAttribute
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute
import com.badlogic.gdx.graphics.g3d.model.MeshPart
import com.badlogic.gdx.graphics.g3d.utils.MeshBuilder
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder
import com.badlogic.gdx.math.Matrix4
import com.draleza.project.builder.repository.BuilderRepository
import com.draleza.project.modelMap.render.util.BlockModelNames
import com.draleza.project.modelMap.render.util.CubeFaceMesh
import com.draleza.project.modelMap.view.WorldAdapter
import injection.component.ActivityInjector
import app.render.chunk.BoundedModelInstance
import app.render.chunk.ChunkMesh
import app.render.chunk.RadiusModelInstance
import chunks.Block
import chunks.ChunkData
import nbt.ByteTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlin.math.abs
import kotlin.math.ceil

/**
 * Holds the terrain renderables, the object's part instances and the overlay that the view reads
 * through the getters. Both the render thread and background coroutines write this state.
 */
@Suppress("LocalVariableName")
class WorldRender(private val assets: AssetManager, private val adapter: WorldAdapter) {
    /**
     * These hold the visible area's shift in chunks. createChunk adds them to the grid cell to
     * pick the world chunk.
     */
    private var chunkX = 0
    private var chunkZ = 0
    /**
     * These hold the camera offsets that moveCamera adds up. checkVisibleArea turns movedX and
     * movedZ into chunk indices.
     */
    private var movedX = 0F
    private var movedY = 0F
    private var movedZ = 0F
    private var viewX = 0
    private var viewY = 0 // высота на которой находится камера
    private var viewZ = 0
    private var originZ = 0
    private var originX = 0
    private var renderDistance = 0
    /**
     * This is an 8 by 8 grid of terrain renderables, indexed by the spiral cell built in
     * rebuildDirtyChunks.
     */
    private lateinit var renderables: Array<Array<Renderable?>>
    /**
     * createChunk sets this flag whenever it puts a new renderable into the grid.
     */
    private var meshesChanged: Boolean = false
    /**
     * Renderables that a newer chunk mesh has replaced are collected here. The first replacement
     * of a cell adds null.
     */
    private val discardedRenderables: ArrayList<Renderable?> = arrayListOf()
    private var renderable: Renderable? = null
    /**
     * changeWorldArea and calculateSchem add requests to this queue.
     */
    private val dirtyChunksQueue = ArrayDeque<DirtyChunksState>()
    /**
     * This holds one instance per object part, capped at 10 per axis to match dirtyObjectParts.
     */
    private lateinit var schemModelParts: Array<Array<Array<BoundedModelInstance?>>>
    /**
     * There are always 10 flags per axis, and all start true, so the first buildDirtyMeshes pass
     * builds every part.
     */
    private lateinit var dirtyObjectParts: Array<Array<Array<Boolean>>>
    /**
     * calculateSchem fills this grid from one 8 by 8 chunk request. rebuildDirtyChunks reads cell
     * [4][4] from it to place the object.
     */
    private lateinit var elevationAndBiomeMap: Array<Array<ChunkData?>>

    /**
     * These are taken from the first block model built and reused for every part mesh.
     */
    private var material: Material? = null
    private var vertexAttributes: VertexAttributes? = null
    private lateinit var modelAsset: Model
    /**
     * This is the wireframe-like box around the object. applyPosition moves it together with the
     * parts.
     */
    private var overlayInstance: ModelInstance? = null
    /**
     * While this is true, a repeating shiftObject keeps taking steps.
     */
    private var moving = false
    /**
     * Background loops check this flag and return early once it is set.
     */
    private var stopped = false
    private var needsReload = false
    private var flatWorld = false
    private var elevationReady = false

    private val maxVertices = 640 * 768 // Больше 65536
    private val maxIndices = 192 * 768
    /**
     * This is the shared quad index pattern loaded into every terrain chunk mesh.
     */
    private lateinit var indices: ShortArray

    private val logTag: String = WorldRender::class.java.simpleName

    private var baseY = -4
    private var surfaceLevel = 64

    /**
     * Coroutines launched here run on Dispatchers.Default, off the render thread.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    lateinit var repository: BuilderRepository

    private val objInWorld = ObjInWorld()

    /**
     * The order matters. Injection sets repository, which initAreaSizes reads. initAreaSizes sets
     * objectParts, which initStorage uses for sizing.
     */
    init {
        ActivityInjector.Holder.getComponent().inject(this)
        initAreaSizes()
        initIndices()
        initStorage()
    }

    /**
     * This is initialised after init because of declaration order. Texture loading uploads to GL,
     * so the class must be built on the thread that owns the GL context.
     */
    private val texture = Texture(Gdx.files.internal("texture.png"))

    /**
     * Every cell is filled with a default SidesVisibility at construction. Its blockVis starts
     * true until buildVisibilityGrid recomputes it.
     */
    class VisibilityGrid(
        sizeX: Int = 16,
        sizeY: Int = 16,
        sizeZ: Int = 16
    ) {
        val cells: Array<Array<Array<SidesVisibility?>>> =
            Array(sizeX) { Array(sizeY) { Array<SidesVisibility?>(sizeZ) { SidesVisibility() } } }
    }

    /**
     * This builds a block instance only to take its first node part's MeshPart. The first call
     * also captures the material and vertex attributes that later part meshes use.
     */
    private fun getBlockMeshPart(block: Block, x: Float, y: Float, z: Float): MeshPart? {
        val instance = createBlockModel(block, x, y, z)

        if (material == null)
            material = instance.materials[0]

        val node = instance.nodes[0]

        if (vertexAttributes == null)
            vertexAttributes = node.parts[0]?.meshPart?.mesh?.vertexAttributes

        return node.parts[0].meshPart
    }

    // Отмечаем грани блоков, граничащие с воздухом или с краем области
    private fun buildVisibilityGrid(
        blocks: Array<Array<Array<Block>>>,
        sizeX: Int,
        sizeY: Int,
        sizeZ: Int,
    ): VisibilityGrid {
        // Every cell already holds an object here, so the flags below go onto that object.
        val grid = VisibilityGrid(sizeX, sizeY, sizeZ)
        val cells = grid.cells

        for (x in 0 until sizeX) {
            for (y in 0 until sizeY) {
                for (z in 0 until sizeZ) {
                    val block = blocks[x][y][z]
                    // An air cell marks the facing side of each solid neighbour as visible. For
                    // example, air at x=3 with stone at x=4 sets leftVis on cell 4.
                    if (block.name == "minecraft:air") {
                        if (x + 1 < sizeX && blocks[x + 1][y][z].name != "minecraft:air") {
                            if (cells[x + 1][y][z] == null) cells[x + 1][y][z] = SidesVisibility(x + 1, y, z)
                            cells[x + 1][y][z]?.leftVis = true
                        }
                        if (x - 1 > -1 && blocks[x - 1][y][z].name != "minecraft:air") {
                            if (cells[x - 1][y][z] == null) cells[x - 1][y][z] = SidesVisibility(x - 1, y, z)
                            cells[x - 1][y][z]?.rightVis = true
                        }
                        if (y + 1 < sizeY && blocks[x][y + 1][z].name != "minecraft:air") {
                            if (cells[x][y + 1][z] == null) cells[x][y + 1][z] = SidesVisibility(x, y + 1, z)
                            cells[x][y + 1][z]?.bottomVis = true
                        }
                        if (y - 1 > -1 && blocks[x][y - 1][z].name != "minecraft:air") {
                            if (cells[x][y - 1][z] == null) cells[x][y - 1][z] = SidesVisibility(x, y - 1, z)
                            cells[x][y - 1][z]?.topVis = true
                        }
                        if (z + 1 < sizeZ && blocks[x][y][z + 1].name != "minecraft:air") {
                            if (cells[x][y][z + 1] == null) cells[x][y][z + 1] = SidesVisibility(x, y, z + 1)
                            cells[x][y][z + 1]?.frontVis = true
                        }
                        if (z - 1 > -1 && blocks[x][y][z - 1].name != "minecraft:air") {
                            if (cells[x][y][z - 1] == null) cells[x][y][z - 1] = SidesVisibility(x, y, z - 1)
                            cells[x][y][z - 1]?.backVis = true
                        }
                    }
                    // Solid blocks on the outer X and Z faces and on the top layer get that face
                    // marked. A solid block on the lowest layer is shown only if it touches air.
                    if (block.name != "minecraft:air" && x == sizeX - 1) {
                        if (cells[x][y][z] == null) cells[x][y][z] = SidesVisibility(x, y, z)
                        cells[x][y][z]?.rightVis = true
                    }
                    if (block.name != "minecraft:air" && x == 0) {
                        if (cells[x][y][z] == null) cells[x][y][z] = SidesVisibility(x, y, z)
                        cells[x][y][z]?.leftVis = true
                    }
                    if (block.name != "minecraft:air" && z == sizeZ - 1) {
                        if (cells[x][y][z] == null) cells[x][y][z] = SidesVisibility(x, y, z)
                        cells[x][y][z]?.backVis = true
                    }
                    if (block.name != "minecraft:air" && z == 0) {
                        if (cells[x][y][z] == null) cells[x][y][z] = SidesVisibility(x, y, z)
                        cells[x][y][z]?.frontVis = true
                    }
                    if (block.name != "minecraft:air" && y == sizeY - 1) {
                        if (cells[x][y][z] == null) cells[x][y][z] = SidesVisibility(x, y, z)
                        cells[x][y][z]?.topVis = true
                    }
                }
            }
        }

        // blockVis becomes the OR of the six flags for every cell. A solid block buried on all
        // sides ends with false and is dropped by buildDirtyMeshes.
        for (x in 0 until sizeX) {
            for (y in 0 until sizeY) {
                for (z in 0 until sizeZ) {
                    val cube = cells[x][y][z]
                    if (cube != null) {
                        cube.blockVis = cube.rightVis || cube.leftVis || cube.frontVis ||
                            cube.backVis || cube.topVis || cube.bottomVis
                    }
                }
            }
        }
        return grid
    }

    /**
     * This turns one finished MeshBuilder into the instance for part (partX, partY, partZ). A
     * stopped renderer builds nothing.
     */
    private fun submitChunkMesh(partX: Int, partY: Int, partZ: Int, builder: MeshBuilder) {
        if (stopped) return
        val modelBuilder = ModelBuilder()
        modelBuilder.begin()
        val partBuilder = modelBuilder.part("schem", GL20.GL_TRIANGLES, vertexAttributes, material)
        // The builder's vertices and indices are copied into the part here, on the calling
        // coroutine: builder.end() would make a Mesh, which needs the render thread's GL context.
        val vertices = FloatArray(builder.numVertices * builder.floatsPerVertex)
        builder.getVertices(vertices, 0)
        val indices = ShortArray(builder.numIndices)
        builder.getIndices(indices, 0)
        partBuilder.addMesh(vertices, indices)
        try {
            // The Model, and with it the part's Mesh, is finished on the render thread, which
            // owns the GL resources.
            Gdx.app.postRunnable {
                val model = modelBuilder.end()
                // This replaces whatever instance the slot held before.
                schemModelParts[partX][partY][partZ] = BoundedModelInstance(model)
                // A new instance starts without the object's current offset. Re-applying the
                // offset lines the new part up with parts that have already moved.
                scope.launch {
                    applyPosition(
                        objInWorld.schemObjMovedX,
                        objInWorld.schemObjMovedY,
                        objInWorld.schemObjMovedZ
                    )
                }
            }
        } catch (e: NullPointerException) {
        }
    }

    /**
     * This sets the camera start, the object's start position and its size in 16-block parts, all
     * from the repository.
     */
    private fun initAreaSizes() {
        viewX = 96
        viewY = repository.worldHeight - 32
        viewZ = 96

        objInWorld.schemObjStartX = 64
        objInWorld.schemObjStartY = 20
        objInWorld.schemObjStartZ = 64

        originX = repository.endX - 2
        originZ = repository.endZ - 2

        renderDistance = 3

        objInWorld.objectSizeX = repository.sizeX
        objInWorld.objectSizeY = repository.sizeY
        objInWorld.objectSizeZ = repository.sizeZ

        // Each count rounds up. A size of 40 gives 3 parts covering 0..15, 16..31 and 32..39. A
        // size of 200 gives 13 parts, but storage keeps only 10.
        objInWorld.objectPartsX = ceil(objInWorld.objectSizeX / 16.0).toInt()
        objInWorld.objectPartsY = ceil(objInWorld.objectSizeY / 16.0).toInt()
        objInWorld.objectPartsZ = ceil(objInWorld.objectSizeZ / 16.0).toInt()
    }

    /**
     * Each group of 6 indices makes two triangles, (j, j+1, j+2) and (j+2, j+3, j), over 4
     * vertices. 49152 indices give 8192 quads, with j topping out at 32764, which still fits in a
     * Short.
     */
    private fun initIndices() {
        val len = 49152
        indices = ShortArray(len)
        var j = 0
        var i = 0
        while (i < len) {
            indices[i] = j.toShort()
            indices[i + 1] = (j + 1).toShort()
            indices[i + 2] = (j + 2).toShort()
            indices[i + 3] = (j + 2).toShort()
            indices[i + 4] = (j + 3).toShort()
            indices[i + 5] = j.toShort()
            i += 6
            j += 4
        }
    }

    /**
     * The schemModelParts sizes must match the loops in buildDirtyMeshes, which apply the same cap
     * of 10.
     */
    private fun initStorage() {
        renderables = Array(8) { Array(8) { null } }
        dirtyObjectParts = Array(10) { Array(10) { Array(10) { true } } }

        val partsX = if (objInWorld.objectPartsX < 10) objInWorld.objectPartsX else 10
        val partsY = if (objInWorld.objectPartsY < 10) objInWorld.objectPartsY else 10
        val partsZ = if (objInWorld.objectPartsZ < 10) objInWorld.objectPartsZ else 10

        schemModelParts = Array(partsX) { Array(partsY) { Array(partsZ) { null } } }
        elevationAndBiomeMap = Array(8) { Array(8) { null } }
    }

    /**
     * FORWARD and BACKWARD move along X, LEFT and RIGHT along Z, and UP and DOWN along Y. Any
     * other string leaves the offset as it is but still re-applies it.
     */
    private fun shiftObject(direction: String, distancePerStep: Float, repeat: Boolean) {
        when (direction) {
            "FORWARD" -> objInWorld.schemObjMovedX += distancePerStep
            "BACKWARD" -> objInWorld.schemObjMovedX -= distancePerStep
            "LEFT" -> objInWorld.schemObjMovedZ -= distancePerStep
            "RIGHT" -> objInWorld.schemObjMovedZ += distancePerStep
            "UP" -> objInWorld.schemObjMovedY += distancePerStep
            "DOWN" -> objInWorld.schemObjMovedY -= distancePerStep
        }

        scope.launch {
            applyPosition(objInWorld.schemObjMovedX, objInWorld.schemObjMovedY, objInWorld.schemObjMovedZ)
            // Each repeat launches one more coroutine after a 25 ms Thread.sleep. This continues
            // until stopMoving clears moving, which ends the chain at its next check.
            if (repeat) {
                if (!moving) return@launch
                Thread.sleep(25L)
                shiftObject(direction, distancePerStep, repeat)
            }
        }
    }

    /**
     * This adds to the stored offset rather than replacing it. Two calls of +1 on Y move the
     * object by 2.
     */
    fun moveObject(surplusX: Float, surplusY: Float, surplusZ: Float) {
        scope.launch {

            objInWorld.schemObjMovedX += surplusX
            objInWorld.schemObjMovedY += surplusY
            objInWorld.schemObjMovedZ += surplusZ

            applyPosition(objInWorld.schemObjMovedX, objInWorld.schemObjMovedY, objInWorld.schemObjMovedZ)
        }
    }

    /**
     * This lifts the object and camera onto the terrain of the centre chunk. The result is based
     * on the highest elevation value, with 0 as the floor.
     */
    private fun processElevation(d: ChunkData) {
        // Берем максимум из всех значений в двумерном массиве
        var minHeight = 0
        for (row in d.elevation) {
            for (value in row) {
                if (value > minHeight) minHeight = value.toInt()
            }
        }

        // Take a world that is not flat, with surfaceLevel 64 and a peak of 70. Then 70 - (64 +
        // 31) = -25. In a flat world with surfaceLevel 64, the peak gains 17 instead.
        if (flatWorld) minHeight += surfaceLevel - 47 else minHeight -= surfaceLevel + 31

        // That is the camera's height, 17 over the first air above the peak as the view draws it
        // (64 over the world when flat, 48 below it otherwise): the building stands 17 below, on
        // the ground. moveObject adds to the current offset rather than setting it. With
        // schemObjStartY 20 and minHeight -25, the object shifts by -62.
        moveObject(
            surplusX = 0F,
            surplusY = (minHeight - objInWorld.schemObjStartY - 17).toFloat(),
            surplusZ = 0F,
        )

        // The adapter call is posted so it runs on the render thread.
        Gdx.app.postRunnable {
            adapter.setCameraHeight(minHeight)
        }
    }

    /**
     * setTranslation replaces the translation, so the arguments are the full offset and not a
     * step. The block vertices already carry schemObjStart, so an offset of zero leaves the object
     * at its start.
     */
    private suspend fun applyPosition(posX: Float, posY: Float, posZ: Float) {
        Log.d(
            logTag,
            "surplusX: ${objInWorld.schemObjMovedX}, surplusY: ${objInWorld.schemObjMovedY}, surplusZ: ${objInWorld.schemObjMovedZ}")

        Gdx.app.postRunnable {
            schemModelParts.forEach { plane ->
                plane.forEach { row ->
                    row.forEach {
                        // Empty slots, such as parts not yet built, are skipped.
                        it?.transform?.setTranslation(posX, posY, posZ)
                    }
                }
            }
            overlayInstance?.transform?.setTranslation(posX, posY, posZ)
        }
    }

    /**
     * This returns at once until calculateSchem has set modelAsset. Each dirty part gets one
     * MeshBuilder of visible blocks, which is then handed to submitChunkMesh.
     */
    private suspend fun buildDirtyMeshes() {
        if (!::modelAsset.isInitialized) return
        val transform = Matrix4()

        val partsX = if (objInWorld.objectPartsX < 10) objInWorld.objectPartsX else 10
        val partsY = if (objInWorld.objectPartsY < 10) objInWorld.objectPartsY else 10
        val partsZ = if (objInWorld.objectPartsZ < 10) objInWorld.objectPartsZ else 10

        var lastX = 0f
        var lastY = 0f
        var lastZ = 0f

        for (partX in 0 until partsX) {
            for (partY in 0 until partsY) {
                for (partZ in 0 until partsZ) {
                    // The flag is cleared before the build, so a part whose blocks cannot be read
                    // stays clean and is not retried.
                    if (!dirtyObjectParts[partX][partY][partZ]) continue
                    dirtyObjectParts[partX][partY][partZ] = false

                    // Block coordinates are (objectPartStart + part) * 16. The value in firstX is
                    // the inclusive upper bound, clamped to the object's size. With size 40, part
                    // 2 spans 32..39.
                    val partStartX = (objInWorld.objectPartStartX + partX) * 16
                    val firstX =
                        if (partStartX + 16 < objInWorld.objectSizeX) {
                            partStartX + 15
                        } else {
                            objInWorld.objectSizeX - 1
                        }
                    val partStartY = (objInWorld.objectPartStartY + partY) * 16
                    val firstY =
                        if (partStartY + 16 < objInWorld.objectSizeY) {
                            partStartY + 15
                        } else {
                            objInWorld.objectSizeY - 1
                        }
                    val partStartZ = (objInWorld.objectPartStartZ + partZ) * 16
                    val firstZ =
                        if (partStartZ + 16 < objInWorld.objectSizeZ) {
                            partStartZ + 15
                        } else {
                            objInWorld.objectSizeZ - 1
                        }

                    // Checked before each repository read, so stopping ends the pass between
                    // parts.
                    if (stopped) return
                    val blocks = try {
                        repository.getBlocks(
                            partStartX,
                            firstX,
                            partStartY,
                            firstY,
                            partStartZ,
                            firstZ,
                        )
                    } catch (e: NullPointerException) {
                        if (stopped) return
                        continue
                    }

                    // The grid uses the actual array sizes, so a clipped last part gets a grid of
                    // the same smaller size.
                    val grid = buildVisibilityGrid(
                        blocks,
                        blocks.size,
                        blocks[0].size,
                        blocks[0][0].size,
                    )

                    var builder: MeshBuilder? = null
                    blocks@ for (x in blocks.indices) {
                        for (y in blocks[0].indices) {
                            for (z in blocks[0][0].indices) {
                                val block = blocks[x][y][z]
                                if (block.name == "minecraft:air") continue
                                val magicCube = grid.cells[x][y][z]

                                // Cells that have no face next to air or the part's edge add no
                                // geometry.
                                if (magicCube != null && !magicCube.blockVis) continue
                                // Block positions are absolute: part offset plus index plus the
                                // object's start position.
                                val posX = (x + partStartX).toFloat() + objInWorld.schemObjStartX
                                val posY = (y + partStartY).toFloat() + objInWorld.schemObjStartY
                                val posZ = (z + partStartZ).toFloat() + objInWorld.schemObjStartZ

                                val part = getBlockMeshPart(
                                    block,
                                    posX,
                                    posY,
                                    posZ
                                )
                                // The builder is begun only after getBlockMeshPart has run once,
                                // because begin needs the vertexAttributes that call captures.
                                if (builder == null) {
                                    builder = MeshBuilder()
                                    builder.begin(vertexAttributes, GL20.GL_TRIANGLES)
                                }
                                // Once the builder holds more than 31000 vertices, the rest of
                                // this part's blocks are left out. What is already there is still
                                // submitted.
                                if (builder.numVertices > 31000) break@blocks
                                // Mesh.transform rewrites the part's vertices in place, and that
                                // Mesh comes from the loaded model. The translation is therefore
                                // the step from the last block's position, and lastX, lastY and
                                // lastZ carry over between parts.
                                transform.setTranslation(posX - lastX, posY - lastY, posZ - lastZ)
                                if (part != null) {
                                    part.mesh.transform(transform)
                                    builder.addMesh(part)
                                }

                                lastZ = posZ
                                lastX = posX
                                lastY = posY
                            }
                        }
                    }
                    // A part made only of air or hidden blocks never creates a builder, and its
                    // slot is left unchanged.
                    if (builder != null) {
                        submitChunkMesh(partX, partY, partZ, builder)
                    }
                }
            }
        }
    }

    /**
     * movedX of 40 gives chunk 2. The float is truncated before shr 4, so -1.5 becomes -1, and -1
     * shr 4 gives -1. Shifts beyond 6 chunks either way are ignored.
     */
    private fun checkVisibleArea() {
        scope.launch {
            val newChunkX = movedX.toInt() shr 4
            val newChunkZ = movedZ.toInt() shr 4
            if (abs(newChunkX) > 6 || abs(newChunkZ) > 6) return@launch

            if (chunkX != newChunkX || chunkZ != newChunkZ) {
                needsReload = true
            }
        }
    }

    /**
     * This queues a request to shift the visible area by the given chunk distances, starting from
     * the current chunkX and chunkZ.
     */
    private fun changeWorldArea(distanceX: Int, distanceZ: Int) {
        scope.launch {
            needsReload = false
            dirtyChunksQueue.add(
                DirtyChunksState(
                    startVisibleChunkX = chunkX,
                    startVisibleChunkZ = chunkZ,
                    moveDistanceX = distanceX,
                    moveDistanceZ = distanceZ,
                )
            )
        }
    }

    /**
     * This builds the terrain renderable for grid cell (renderableX, renderableZ) and returns
     * false only when stopped. The GL work is posted, so true does not mean the renderable exists
     * yet.
     */
    private suspend fun createChunk(renderableX: Int, renderableZ: Int, arrayX: Int, arrayZ: Int): Boolean {
        if (stopped) return false
        Log.d(logTag, "Create chunk: x: $renderableX; z: $renderableZ")
        val meshes = arrayOfNulls<Mesh>(1)

        // The world chunk is the grid cell plus the area shift plus originX, which initAreaSizes
        // sets to repository.endX - 2.
        val x = originX + renderableX + arrayX
        val z = originZ + renderableZ + arrayZ

        val chunkData = repository.getChunk(x, z)

        val chunkMesh = ChunkMesh(
            16,
            16,
            16,
            renderableX,
            renderableZ,
            renderDistance,
            surfaceLevel,
            GL20.GL_TRIANGLES,
            arrayX,
            arrayZ,
            modelAsset,
        )

        val vertices = FloatArray(786432)
        // The result of fillVertices, divided by 4, is treated as a quad count. Each quad takes 6
        // entries of the shared index pattern, so 10 quads draw 60 indices.
        val trianglesQuantity = chunkMesh.fillVertices(vertices, chunkData) / 4
        val indexCount = trianglesQuantity * 6

        // Uses alpha blending with face culling off, textured with texture.png.
        val material = Material(
            BlendingAttribute(
                GL20.GL_SRC_ALPHA,
                GL20.GL_ONE_MINUS_SRC_ALPHA,
            ),
            IntAttribute.createCullFace(GL20.GL_NONE),
        )

        material.set(TextureAttribute.createDiffuse(texture))

        try {
            Gdx.app.postRunnable {
                // meshes is a local array, so this branch makes a new Mesh on every call.
                if (meshes[0] == null) {
                    // позиция, нормаль, текстура
                    // floats: 3 + 3 + 2 = 8
                    // Полный размер буфера = 8 * @maxVertices
                    val mesh = Mesh(
                        true,
                        maxVertices,
                        maxIndices,
                        VertexAttribute.Position(),
                        VertexAttribute.Normal(),
                        VertexAttribute(
                            Usage.TextureCoordinates,
                            2,
                            "a_texCoord0",
                        )
                    )
                    meshes[0] = mesh
                    mesh.setIndices(indices)
                }
                meshes[0]?.setVertices(vertices, 0, indexCount * 8)
                if (meshes[0] != null && indexCount != 0) {
                    val renderable = Renderable()
                    renderable.material = material
                    renderable.meshPart.mesh = meshes[0]!!
                    renderable.meshPart.size = indexCount
                    renderable.meshPart.offset = 0
                    renderable.meshPart.primitiveType = GL20.GL_TRIANGLES

                    // The swap and the flag change happen on the render thread, the same thread
                    // that reads renderables for drawing.
                    val oldRenderable = renderables[renderableX][renderableZ]
                    renderables[renderableX][renderableZ] = renderable
                    meshesChanged = true
                    // The old renderable is kept in discardedRenderables rather than freed here.
                    discardedRenderables.add(oldRenderable)
                    Log.d(logTag, "Created chunk: x: $renderableX; z: $renderableZ")
                } else {
                    // The empty chunk's mesh is not kept, so it is freed here.
                    meshes[0]?.dispose()
                    Log.d(logTag, "loss mesh")
                }
            }
        } catch (e: NullPointerException) {
        }
        return true
    }

    // Строим чанки по спирали вокруг центра (3, 3)
    private suspend fun rebuildDirtyChunks() {
        try {
            var x = 3
            var y = 3
            var direction = 0
            var segmentLength = 1
            var chunkCount = 0
            val rounds = 7
            createChunk(x, y, chunkX, chunkZ)

            // The spiral starts at (3, 3) and moves +Z, +X, -Z and -X in turn, with legs of 1 to 6
            // twice each and then three legs of 7. This gives 63 steps plus the centre, which
            // covers every cell of the 8 by 8 grid exactly once and ends at (7, 0).
            for (round in 0 until rounds) {
                val sides = if (round < rounds - 1) 2 else 3
                for (side in 0 until sides) {
                    for (step in 0 until segmentLength) {
                        when (direction) {
                            0 -> y++
                            1 -> x++
                            2 -> y--
                            3 -> x--
                        }
                        if (stopped) return
                        chunkCount++
                        Log.d(logTag, "x: $x; y: $y")
                        createChunk(x, y, chunkX, chunkZ)
                        // calculateSchem fills the map before calling this, so the first step
                        // places the object unless cell [4][4] is null.
                        if (!elevationReady) {
                            val data = elevationAndBiomeMap[4][4]
                            if (data != null) {
                                elevationReady = true
                                processElevation(data)
                            }
                        }
                    }
                    direction = (direction + 1) % 4
                }
                segmentLength++
            }
        } catch (e: NoSuchElementException) {
            Log.d(logTag, "exception")
            return
        }
    }

    /**
     * This builds the box overlay that marks the object's bounds. Its mesh and model are finished
     * on the render thread.
     */
    private fun createModelObjectDimensions() {
        scope.launch {
            val modelBuilder = ModelBuilder()
            modelBuilder.begin()

            val material = Material(
                BlendingAttribute(
                    GL20.GL_SRC_ALPHA,
                    GL20.GL_ONE_MINUS_SRC_ALPHA,
                ),
                IntAttribute.createCullFace(GL20.GL_NONE),
            )
            material.set(TextureAttribute.createDiffuse(texture))

            val builder = modelBuilder.part(
                "schem",
                GL20.GL_TRIANGLES,
                VertexAttributes(
                    VertexAttribute.Position(),
                    VertexAttribute(
                        Usage.TextureCoordinates,
                        2,
                        "a_texCoord0",
                    ),
                ),
                material,
            )

            // The far corner is the object's size plus its start position. CubeFaceMesh gets this
            // corner together with the sizes.
            val startX = objInWorld.objectSizeX.toFloat() + objInWorld.schemObjStartX
            val startY = objInWorld.objectSizeY.toFloat() + objInWorld.schemObjStartY
            val startZ = objInWorld.objectSizeZ.toFloat() + objInWorld.schemObjStartZ

            val vertices = FloatArray(192)
            // Dividing by 5 matches five floats per vertex: three for position and two for texture
            // coordinates.
            val vertexCount = CubeFaceMesh.buildSpriteQuads(
                vertices,
                startX.toInt(),
                startY.toInt(),
                startZ.toInt(),
                objInWorld.objectSizeX,
                objInWorld.objectSizeY,
                objInWorld.objectSizeZ
            ) / 5

            // This uses the same quad pattern as initIndices. 36 indices cover 6 quads over
            // vertices 0..23.
            var base = 0
            val indices = ShortArray(3 * 2 * 6)
            var i = 0
            while (i < indices.size) {
                indices[i] = base.toShort()
                indices[i + 1] = (base + 1).toShort()
                indices[i + 2] = (base + 2).toShort()
                indices[i + 3] = (base + 2).toShort()
                indices[i + 4] = (base + 3).toShort()
                indices[i + 5] = base.toShort()
                i += 6
                base += 4
            }

            // 12 * 2 * 5 = 120 floats, which is 24 vertices of 5 floats each. That is the same
            // vertex count the indices reach.
            Gdx.app?.postRunnable {
                if (stopped) return@postRunnable
                val mesh = Mesh(
                    true,
                    12 * 2 * 5,
                    36,
                    VertexAttribute.Position(),
                    VertexAttribute(
                        Usage.TextureCoordinates,
                        2,
                        "a_texCoord0",
                    ),
                ).apply {
                    setIndices(indices)
                    setVertices(vertices, 0, 12 * 2 * 5)
                }
                builder.addMesh(mesh)
                val model = modelBuilder.end()
                setOverlayInstance(BoundedModelInstance(model))
            }
        }
    }

    /**
     * This makes an instance of the model node named for the block, placed at the given position.
     */
    private fun createBlockModel(block: Block, x: Float, y: Float, z: Float): RadiusModelInstance {
        val instance = RadiusModelInstance(
            modelAsset,
            BlockModelNames.modelName(block),
        )
        // The value 2 means the state was not found. A top_slot_bit of 0 lowers the block by half.
        // Any other value, or a missing state, leaves it unchanged.
        var top: Byte = 2
        block.states.forEach {
            if (it.name == "top_slot_bit") {
                top = (it as ByteTag).value
            }
        }

        // TODO Попробовать определиться чем будет различатся блок в полублоке
        val yOffset = if (top == 2.toByte()) 0.0f else if (top == 0.toByte()) -0.5f else 0.0f
        instance.transform.setTranslation(x + 0.0f, yOffset + y, 0.0f + z)
        return instance
    }

    fun getMovedX(): Float {
        return movedX
    }

    fun getMovedZ(): Float {
        return movedZ
    }

    fun getObjInWorld(): ObjInWorld {
        return objInWorld
    }

    fun getRenderable(): Renderable? {
        return renderable
    }

    fun getViewX(): Int {
        return viewX
    }

    fun getViewY(): Int {
        return viewY
    }

    fun getViewZ(): Int {
        return viewZ
    }

    /**
     * These return the live list and array, not copies.
     */
    fun getDiscardedRenderables(): ArrayList<Renderable?> {
        return discardedRenderables
    }

    fun getRenderables(): Array<Array<Renderable?>> {
        return renderables
    }

    fun getOverlayInstance(): ModelInstance? {
        return overlayInstance
    }

    fun getSchemModelParts(): Array<Array<Array<BoundedModelInstance?>>> {
        return schemModelParts
    }

    fun getOriginX(): Int {
        return originX
    }

    fun getRenderDistance(): Int {
        return renderDistance
    }

    fun getOriginZ(): Int {
        return originZ
    }

    fun getChunkX(): Int {
        return chunkX
    }

    fun getChunkZ(): Int {
        return chunkZ
    }

    fun getStopped(): Boolean {
        return stopped
    }

    fun getFlatWorld(): Boolean {
        return flatWorld
    }

    fun getSurfaceLevel(): Int {
        return surfaceLevel
    }

    fun getBaseY(): Int {
        return baseY
    }

    fun setRenderables(renderables: Array<Array<Renderable?>>) {
        this.renderables = renderables
    }

    fun setOverlayInstance(overlayInstance: ModelInstance?) {
        this.overlayInstance = overlayInstance
    }

    fun setSchemModelParts(schemModelParts: Array<Array<Array<BoundedModelInstance?>>>) {
        this.schemModelParts = schemModelParts
    }

    fun setRenderDistance(renderDistance: Int) {
        this.renderDistance = renderDistance
    }

    /**
     * Setting this to true makes submitChunkMesh, buildDirtyMeshes, createChunk,
     * rebuildDirtyChunks and the overlay runnable return early.
     */
    fun setStopped(stopped: Boolean) {
        this.stopped = stopped
    }

    fun setFlatWorld(flatWorld: Boolean) {
        this.flatWorld = flatWorld
    }

    fun setSurfaceLevel(surfaceLevel: Int) {
        this.surfaceLevel = surfaceLevel
    }

    /**
     * Holds the object's size, start position, the offset that moves have added up, the part
     * counts and the part-index shift used in buildDirtyMeshes.
     */
    data class ObjInWorld(
        var objectSizeX: Int = 0,
        var objectSizeY: Int = 0,
        var objectSizeZ: Int = 0,
        var schemObjStartX: Int = 0,
        var schemObjStartY: Int = 20,
        var schemObjStartZ: Int = 0,
        var schemObjMovedX: Float = 0f,
        var schemObjMovedY: Float = 0f,
        var schemObjMovedZ: Float = 0f,
        var objectPartsX: Int = 0,
        var objectPartsY: Int = 0,
        var objectPartsZ: Int = 0,
        var objectPartStartX: Int = 0,
        var objectPartStartY: Int = 0,
        var objectPartStartZ: Int = 0,
    )

    /**
     * The x, y and z fields are kept as stored. blockVis starts true so that every grid cell is
     * drawn until the second pass decides.
     */
    data class SidesVisibility(
        var x: Int = 0,
        var y: Int = 0,
        var z: Int = 0,
        var rightVis: Boolean = false,
        var leftVis: Boolean = false,
        var frontVis: Boolean = false,
        var backVis: Boolean = false,
        var topVis: Boolean = false,
        var bottomVis: Boolean = false,
        var blockVis: Boolean = true,
    )

    /**
     * Records the chunk the area started at and how far it is to move.
     */
    data class DirtyChunksState(
        val startVisibleChunkX: Int,
        val startVisibleChunkZ: Int,
        val moveDistanceX: Int,
        val moveDistanceZ: Int,
    )

    /**
     * This starts both pipelines once the assets have loaded. AssetManager.update returns false
     * while loading is unfinished, and then nothing happens here.
     */
    fun calculateSchem() {
        if (assets.update()) {
            // modelAsset has to be set first, because buildDirtyMeshes returns early without it
            // and createChunk passes it on.
            modelAsset = assets.get("objects.g3dj", Model::class.java)

            // The bounds overlay is built only when the repository has no schemData.
            if (repository.schemData == null) {
                createModelObjectDimensions()
            }
            dirtyChunksQueue.add(
                DirtyChunksState(
                    startVisibleChunkX = chunkX,
                    startVisibleChunkZ = chunkZ,
                    moveDistanceX = 0,
                    moveDistanceZ = 0,
                )
            )

            // Object parts and terrain chunks are built in separate coroutines that run at the
            // same time.
            scope.launch { buildDirtyMeshes() }

            scope.launch {
                Log.d("calculateSchem", "loadChunksForArea")
                // This asks for one 8 by 8 block of chunk data starting at originX and originZ.
                val areaData = repository.getChunkData(originX, originZ, originX + 8, originZ + 8)
                if (areaData != null) {
                    areaData.indices.forEach { i ->
                        areaData[0].indices.forEach { j ->
                            elevationAndBiomeMap[i][j] = areaData[i][j]
                        }
                    }
                    flatWorld = repository.getWorldData().isFlatWorld
                    baseY = repository.getWorldData().baseY
                    surfaceLevel = repository.getWorldData().surfaceLevel
                    // This replaces the value 3 set in initAreaSizes with one derived from the
                    // world's baseY.
                    renderDistance = if (getFlatWorld()) baseY else baseY + 4
                    Log.d("calculateSchem", areaData.toString())
                    // World settings are read before the spiral starts, because createChunk and
                    // processElevation use surfaceLevel and flatWorld.
                    rebuildDirtyChunks()
                }
            }
        }
    }

    /**
     * This maps a screen-relative direction onto world axes using the camera's facing. Facing (0,
     * -1) with FORWARD gives LEFT, which is -Z, the facing direction itself. Other facings, and UP
     * or DOWN, pass through unchanged.
     */
    fun moveInDirection(facingX: Int, facingZ: Int, direction: String, distancePerStep: Float, repeat: Boolean = false) {
        moving = repeat
        val right = when (direction) {
            "FORWARD" ->
                when {
                    facingX == -1 && facingZ == 0 -> "BACKWARD"
                    facingX == 0 && facingZ == -1 -> "LEFT"
                    facingX == 1 && facingZ == 0 -> "FORWARD"
                    facingX == 0 && facingZ == 1 -> "RIGHT"
                    else -> direction
                }

            "BACKWARD" ->
                when {
                    facingX == -1 && facingZ == 0 -> "FORWARD"
                    facingX == 0 && facingZ == -1 -> "RIGHT"
                    facingX == 1 && facingZ == 0 -> "BACKWARD"
                    facingX == 0 && facingZ == 1 -> "LEFT"
                    else -> direction
                }

            "LEFT" ->
                when {
                    facingX == -1 && facingZ == 0 -> "RIGHT"
                    facingX == 0 && facingZ == -1 -> "BACKWARD"
                    facingX == 1 && facingZ == 0 -> "LEFT"
                    facingX == 0 && facingZ == 1 -> "FORWARD"
                    else -> direction
                }

            "RIGHT" ->
                when {
                    facingX == -1 && facingZ == 0 -> "LEFT"
                    facingX == 0 && facingZ == -1 -> "FORWARD"
                    facingX == 1 && facingZ == 0 -> "RIGHT"
                    facingX == 0 && facingZ == 1 -> "BACKWARD"
                    else -> direction
                }

            else -> direction
        }
        moving = true
        shiftObject(right, distancePerStep, repeat)
    }

    /**
     * A repeating shiftObject chain stops at its next check.
     */
    fun stopMoving() {
        moving = false
    }

    /**
     * With movedX 0, viewX 96 gives 96 shr 4 = 6, so cX is 3 + originX. That value is only logged.
     * checkVisibleArea uses movedX and movedZ alone.
     */
    fun moveCamera(dx: Float, dy: Float, dz: Float) {
        movedX += dx
        movedY += dy
        movedZ += dz
        val cX = ((movedX + viewX).toInt() shr 4) - 3 + originX
        val cZ = ((movedZ + viewZ).toInt() shr 4) - 3 + originZ
        Log.d("Test", "chunkX: ${cX}chunkZ: ${cZ}")
        checkVisibleArea()
    }

    companion object {

    }
}
