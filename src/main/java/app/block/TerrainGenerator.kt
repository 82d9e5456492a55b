/*
 * Turns per-chunk elevation data into chunk sections of blocks, and produces that elevation data
 * for new chunks. generateSurface builds a ChunkData for one chunk: either a flat grid of height
 * 4, or a 16 by 16 height grid interpolated from the edges and corners of known neighbours in
 * elevationAndBiomeMap, with the surface block taken from them. buildChunk then reads that
 * ChunkData and fills four 16-high sections around its averageHeight with surface block, dirt or
 * air, each section with its own palette. It takes every lower section from the first chunk in the
 * ChunkCache.
 */
package app.block

import chunks.Block
import chunks.Chunk
import chunks.ChunkCache
import chunks.ChunkData
import chunks.ChunkSection
import com.schematics.ldbParser.enums.Dimension
import nbt.CompoundTag
import terrain.WaterBlockResolver

object TerrainGenerator {

    private const val sectionWidth = 16

    private const val sectionHeight = 16

    private const val sectionDepth = 16

    /**
     * Section indices are y and a cell's block y is y * 16 + sy; elevation is indexed [x][z] by
     * block column within the chunk.
     */
    fun buildChunk(worldData: ChunkCache, data3D: ChunkData, chunkX: Int, chunkZ: Int): Chunk {
        val chunk = Chunk(worldData, chunkX, chunkZ, Dimension.OVERWORLD)
        // Surface section index: with averageHeight 70 and minHeight 0, 70 / 16 = 4, so the loop
        // below covers sections 3 to 6.
        val sectionY: Int = (data3D.averageHeight / sectionHeight) + worldData.minHeight
        // Builds four sections: one below the surface section, the surface section itself, and two
        // above it; none below the world's lowest section, which the game and recovery never reach.
        for (y in maxOf(sectionY - 1, worldData.minHeight)..sectionY + 2) {

            // create block palette
            val palette = ArrayList<CompoundTag>()

            // create section blocks array
            val blocks = Array(sectionWidth) { Array(sectionHeight) { ShortArray(sectionDepth) } }
            // Every cell gets a palette index, so the blocks array is fully written before the
            // section is built.
            for (x in 0 until sectionWidth) {
                for (sy in 0 until sectionHeight) {
                    for (z in 0 until sectionDepth) {
                        // A cell is filled when the column's elevation minus (maxHeight + 1)
                        // reaches the cell's block y, otherwise it is air; each column is solid up
                        // to its own threshold.
                        val blockName =
                            if (data3D.elevation[x][z] - worldData.maxHeight - 1 >= y * sectionHeight + sy) {
                                // if is water - do surface detection
                                if (data3D.defaultSurfaceBlock == "minecraft:water") {
                                    // delta counts blocks below the threshold: threshold 70 at
                                    // block y 55 gives 15, so dirt; at y 62 it gives 8, so water.
                                    // The top 11 filled layers of a water column are water, the
                                    // rest dirt.
                                    val delta = data3D.elevation[x][z] - worldData.maxHeight - 1 - (y * sectionHeight + sy)
                                    if (delta > 10) "minecraft:dirt" else data3D.defaultSurfaceBlock
                                } else {
                                    // fall back to grass when no surface block is set
                                    if (data3D.defaultSurfaceBlock.isNullOrEmpty()) "minecraft:grass" else data3D.defaultSurfaceBlock
                                }
                            } else {
                                "minecraft:air"
                            }
                        // World coordinates come from chunk offset plus local index: chunkX 2 and
                        // x 5 give block x 37.
                        val block = Block(
                            blockName,
                            chunkX * sectionWidth + x,
                            y * sectionHeight + sy,
                            chunkZ * sectionDepth + z
                        )
                        block.data = 0
                        val tag = block.toTag()
                        // indexOf compares tags with equals, so each distinct tag gets one palette
                        // entry, in order of first appearance, and the stored short is that
                        // entry's position.
                        val blockPos = palette.indexOf(tag)
                        if (blockPos >= 0) {
                            blocks[x][sy][z] = blockPos.toShort()
                        } else {
                            palette.add(tag)
                            blocks[x][sy][z] = (palette.size - 1).toShort()
                        }
                    }
                }
            }
            // Create new chunk section and add it to chunk
            val section = ChunkSection(
                y.toShort(),
                blocks,
                palette,
                chunkX,
                chunkZ
            )
            // Keys are section indices as Short; each y in the loop is distinct, so no generated
            // section replaces another.
            chunk.sections.put(y.toShort(), section)
        }
        // Copy the sections below the generated range from the first cached chunk
        val key = worldData.chunks.keys.toList()[0]
        (worldData.chunks[key] as Chunk?)?.let { firstChunk ->
            firstChunk.sections.keys.toList().forEach { sectionKey ->
                if (sectionKey < sectionY - 1) {
                    // The map stores the same section objects as the first chunk, not copies; only
                    // keys strictly below sectionY - 1 are taken, so generated sections are not
                    // overwritten.
                    chunk.sections[sectionKey] = firstChunk.sections[sectionKey]
                }
            }
        }
        // heights refers to the same array object as data3D.elevation.
        chunk.heights = data3D.elevation
        chunk.averageHeight = data3D.averageHeight
        return chunk
    }

    /**
     * x and z index elevationAndBiomeMap, while chunkX and chunkZ only label the result. Neighbour
     * grids are read as elevation[bx][bz], and north reads the bz = 15 line of the chunk at z - 1,
     * the line facing this chunk.
     */
    fun generateSurface(
        x: Int,
        z: Int,
        chunkX: Int,
        chunkZ: Int,
        elevationAndBiomeMap: Array<Array<ChunkData?>>,
        isFlatWorld: Boolean,
    ): ChunkData {
        // Each neighbour found below overwrites this, so the last non-null one in the order N, E,
        // S, W, NW, NE, SE, SW decides the surface; with none found it stays grass.
        var surfaceBlock = "minecraft:grass"
        if (isFlatWorld) {
            val init = 4
            val blocks = Array(sectionWidth) { ShortArray(sectionDepth) }
            for (bx in 0 until sectionWidth) {
                for (bz in 0 until sectionDepth) {
                    blocks[bx][bz] = init.toShort()
                }
            }
            // create new elevation chunk data
            val chunkData = ChunkData(chunkX, chunkZ, Dimension.OVERWORLD)
            chunkData.elevation = blocks
            chunkData.defaultSurfaceBlock = "minecraft:grass"
            // The fold starts at 4 and sets each step to (acc + 4) / 2, which stays 4, so
            // averageHeight is 4.
            chunkData.averageHeight =
                chunkData.elevation.fold(blocks[0][0].toInt()) { acc, list -> list.fold(acc) { inner, number -> (inner + number) / 2 } }
            return chunkData
        } else {
            // calculate elevation
            var count = 0
            var northWestCorner = 0
            var northEastCorner = 0
            var southWestCorner = 0
            var southEastCorner = 0
            var north = 0
            var east = 0
            var south = 0
            var west = 0
            // A neighbour index past either end of the map throws and is skipped, as is a null
            // entry; x - 1 at 0 throws the same way as x + 1 at the last column.
            try {
                elevationAndBiomeMap[x][z - 1]?.let {
                    // Mean of the neighbour's bz = 15 line over 16 columns, e.g. all cells 64 give
                    // 1024 / 16 = 64.
                    north = it.elevation.fold(0) { acc, lis -> lis[sectionDepth - 1] + acc } / sectionWidth
                    count++
                    surfaceBlock = it.defaultSurfaceBlock
                }
            } catch (iobe: IndexOutOfBoundsException) {
                // ignore
            }
            try {
                elevationAndBiomeMap[x + 1][z]?.let {
                    // elevation[0] is the neighbour's bx = 0 row, the side facing this chunk.
                    east = it.elevation[0].fold(0) { acc, temp -> temp + acc } / sectionDepth
                    count++
                    surfaceBlock = it.defaultSurfaceBlock
                }
            } catch (iobe: IndexOutOfBoundsException) {
                // ignore
            }
            try {
                elevationAndBiomeMap[x][z + 1]?.let {
                    south = it.elevation.fold(0) { acc, list -> acc + list[0] } / sectionWidth
                    count++
                    surfaceBlock = it.defaultSurfaceBlock
                }
            } catch (iobe: IndexOutOfBoundsException) {
                // ignore
            }
            try {
                elevationAndBiomeMap[x - 1][z]?.let {
                    west = it.elevation[sectionWidth - 1].fold(0) { acc, temp -> temp + acc } / sectionDepth
                    count++
                    surfaceBlock = it.defaultSurfaceBlock
                }
            } catch (iobe: IndexOutOfBoundsException) {
                // ignore
            }
            try {
                elevationAndBiomeMap[x - 1][z - 1]?.let {
                    // Each corner takes the single nearest cell of the diagonal neighbour.
                    northWestCorner = it.elevation[sectionWidth - 1][sectionDepth - 1].toInt()
                    surfaceBlock = it.defaultSurfaceBlock
                }
            } catch (iobe: IndexOutOfBoundsException) {
                // ignore
            }
            try {
                elevationAndBiomeMap[x + 1][z - 1]?.let {
                    northEastCorner = it.elevation[0][sectionDepth - 1].toInt()
                    surfaceBlock = it.defaultSurfaceBlock
                }
            } catch (iobe: IndexOutOfBoundsException) {
                // ignore
            }
            try {
                elevationAndBiomeMap[x + 1][z + 1]?.let {
                    southEastCorner = it.elevation[0][0].toInt()
                    surfaceBlock = it.defaultSurfaceBlock
                }
            } catch (iobe: IndexOutOfBoundsException) {
                // ignore
            }
            try {
                elevationAndBiomeMap[x - 1][z + 1]?.let {
                    southWestCorner = it.elevation[sectionWidth - 1][0].toInt()
                    surfaceBlock = it.defaultSurfaceBlock
                }
            } catch (iobe: IndexOutOfBoundsException) {
                // ignore
            }
            // average edge elevation over the neighbours found
            val averageElevation = (north + east + south + west) / count
            // set missed angles
            if (north == 0) north = averageElevation
            // Any edge still 0, whether missing or truly at height 0, becomes the average. With
            // north 64 and east 68 found, count is 2 and the average is (64 + 68 + 0 + 0) / 2 =
            // 66.
            if (east == 0) east = averageElevation
            if (south == 0) south = averageElevation
            if (west == 0) west = averageElevation
            // Missing corners take the mean of their two edges plus a random 0 to 3, so results
            // differ between runs.
            if (northWestCorner == 0) northWestCorner =
                ((north + west) / 2) + (Math.random() * 4).toInt()
            if (northEastCorner == 0) northEastCorner =
                ((north + east) / 2) + (Math.random() * 4).toInt()
            if (southWestCorner == 0) southWestCorner =
                ((south + west) / 2) + (Math.random() * 4).toInt()
            if (southEastCorner == 0) southEastCorner =
                ((south + east) / 2) + (Math.random() * 4).toInt()
            val blocks = Array(sectionWidth) { ShortArray(sectionDepth) }
            // Water chunks skip the corner interpolation and use one level, returned by
            // WaterBlockResolver from the four edges, for all 256 cells.
            if (surfaceBlock == "minecraft:water") {
                // fill with the sea level
                WaterBlockResolver.resolveSeaLevel(north, east, south, west)
                    .let { seaLevel ->
                        for (bx in 0 until sectionWidth) {
                            for (bz in 0 until sectionDepth) {
                                blocks[bx][bz] = seaLevel.toShort()
                            }
                        }
                    }
            } else
                for (bx in 0 until sectionWidth) {
                    // left blends the two north corners along x with weights (15 - bx) / 16 and
                    // (bx + 1) / 16. At bx = 0 with NW 64 and NE 80 it is 60 + 5 = 65; at bx = 15
                    // it equals NE.
                    val left =
                        (northWestCorner.toDouble() / sectionWidth * (sectionWidth - 1 - bx) + northEastCorner / sectionWidth.toDouble() * (bx + 1)).toInt()
                    // right blends the two south corners the same way.
                    val right =
                        (southWestCorner.toDouble() / sectionWidth * (sectionWidth - 1 - bx) + southEastCorner / sectionWidth.toDouble() * (bx + 1)).toInt()
                    for (bz in 0 until sectionDepth) {
                        // About 5% of cells shift by -1, 0 or +1, since (3 * random).toInt() is 0,
                        // 1 or 2.
                        val defect = if (Math.random() < 0.05) (3 * Math.random()).toInt() - 1 else 0 // rows defect
                        // Blends left toward right along z with the same weights, so at bz = 15
                        // the value is right before the defect is added.
                        val init = (left / sectionDepth.toDouble() * (sectionDepth - 1 - bz) + right / sectionDepth.toDouble() * (bz + 1)).toInt() + defect
                        blocks[bx][bz] = init.toShort()
                    }
                }
            // create new elevation chunk data
            val chunkData = ChunkData(chunkX, chunkZ, Dimension.OVERWORLD)
            chunkData.elevation = blocks
            chunkData.defaultSurfaceBlock = surfaceBlock
            chunkData.averageHeight =
                chunkData.elevation.sumOf { list -> list.sumOf { it.toInt() } } / (sectionWidth * sectionDepth)
            return chunkData
        }
    }
}
