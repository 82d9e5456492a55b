/*
 * Builds a height map for a grid chunk from the edges of its neighbours and stores it back into
 * the shared grid held in a Ref. The edge rows of the four side neighbours are averaged, single
 * corner heights come from the four diagonal neighbours, and missing values are filled from those
 * that exist. A water surface gives a flat level from WaterBlockResolver; otherwise heights are
 * blended between the four corners, with occasional ±1 noise. The new chunk replaces the grid
 * cell, so neighbours generated later read its edges.
 */
package com.draleza.project.modelMap.render.util

import chunks.ChunkData
import com.schematics.ldbParser.enums.Dimension
import kotlin.jvm.internal.Ref
import terrain.WaterBlockResolver

internal class ElevationChunkGenerator(
    private val chunkXToArrayX: Function1<Int, Int>,
    private val chunkZToArrayZ: Function1<Int, Int>,
    private val elevationAndBiomeMap: Ref.ObjectRef<ArrayList<ArrayList<ChunkData>>>
    ): Function2<Int, Int, Unit> {

    /**
     * Indices outside the grid, including negative ones, give null instead of throwing, so edge
     * chunks simply lack those neighbours.
     */
    private fun chunkAt(x: Int, z: Int): ChunkData? = try {
        elevationAndBiomeMap.element[x][z]
    } catch (ignored: IndexOutOfBoundsException) {
        null
    }

    override fun invoke(chunkX: Int, chunkZ: Int) {
            // Grid indices come from the same chunk-to-array mappers as the rest of the grid, so
            // arrX and arrZ point at this chunk's own cell.
            val arrX = chunkXToArrayX.invoke(chunkX)
            val arrZ = chunkZToArrayZ.invoke(chunkZ)
            var biom = ""
            var sum = 0
            var iNord = 0
            var biomes = 0
            // Neighbours whose heights cannot be read are treated as missing
            val chunkNord = chunkAt(arrX, arrZ - 1)
            try {
                // The north neighbour's touching edge is its z = 15 row; 16 heights summing to
                // 1024 give iNord 64.
                chunkNord?.let { chunk ->
                    for (x in 0..15) sum += chunk.heights[x][15]
                    iNord = sum / 16
                    // biom is overwritten by each neighbour found, in the order N, E, S, W, NW,
                    // NE, SE, SW, so the last one present decides the surface.
                    biom = chunk.defaultSurfaceBlock
                    // biomes counts only the four side neighbours and is the divisor for the
                    // average below.
                    biomes += 1
                }
            } catch (ignored: IndexOutOfBoundsException) {
            }
            sum = 0
            var iEast = 0
            val chunkEast = chunkAt(arrX + 1, arrZ)
            try {
                // The east neighbour touches along its x = 0 column; only the sum is inside the
                // loop, and the rest runs once.
                chunkEast?.let{ chunk -> for (z in 0..15)
                    sum += chunk.heights[0][z]
                    iEast = sum / 16
                    biomes += 1
                    biom = chunk.defaultSurfaceBlock
                }
            } catch (ignored: IndexOutOfBoundsException) {
            }
            sum = 0
            var iSouth = 0
            val chunkSouth = chunkAt(arrX, arrZ + 1)
            try {
                // The south neighbour touches along its x = 0 row... its z = 0 row, read for every
                // x.
                chunkSouth?.let { chunk ->
                    for (x in 0..15) sum += chunk.heights[x][0]
                    iSouth = sum / 16
                    biomes += 1
                    biom = chunk.defaultSurfaceBlock
                }
            } catch (ignored: IndexOutOfBoundsException) {
            }
            sum = 0
            var iWest = 0
            val chunkWest = chunkAt(arrX - 1, arrZ)
            try {
                chunkWest?.let {
                    // The west neighbour touches along its x = 15 column.
                    for (z in 0..15) sum += it.heights[15][z]
                    iWest = sum / 16
                    biomes += 1
                    biom = it.defaultSurfaceBlock
                }
            } catch (ignored: IndexOutOfBoundsException) {
            }
            var iNordWest = 0
            val chunkNordWest: ChunkData? = chunkAt(arrX - 1, arrZ - 1)
            try {
                chunkNordWest?.let {
                    // Corner neighbours give one height each, at the cell that touches this
                    // chunk's corner: x 15, z 15 for north-west.
                    iNordWest = it.heights[15][15]
                    biom = it.defaultSurfaceBlock
                }
            } catch (ignored: IndexOutOfBoundsException) {
            }
            var iNordEast = 0
            val chunkNordEast: ChunkData? = chunkAt(arrX + 1, arrZ - 1)
            try {
                chunkNordEast?.let {
                    iNordEast = it.heights[0][15]
                    biom = it.defaultSurfaceBlock
                }
            } catch (ignored: IndexOutOfBoundsException) {
            }
            var iSouthEast = 0
            val chunkSouthEast: ChunkData? = chunkAt(arrX + 1, arrZ + 1)
            try {
                chunkSouthEast?.let {
                    iSouthEast = it.heights[0][0]
                    biom = it.defaultSurfaceBlock
                }
            } catch (ignored: IndexOutOfBoundsException) {
            }
            var iSouthWest = 0
            val chunkSouthWest: ChunkData? = chunkAt(arrX - 1, arrZ + 1)
            try {
                chunkSouthWest?.let {
                    iSouthWest = it.heights[15][0]
                    biom = it.defaultSurfaceBlock
                }
            } catch (ignored: IndexOutOfBoundsException) {
            }

            // Missing edges take the average of the known ones, missing corners are guessed from their edges
            val avg = (iNord + iEast + iSouth + iWest) / biomes
            // Zero stands for missing, so a real height of 0 is also replaced; with no side
            // neighbour biomes is 0 and the integer division above throws ArithmeticException.
            if (iNord == 0) iNord = avg
            if (iEast == 0) iEast = avg
            if (iSouth == 0) iSouth = avg
            if (iWest == 0) iWest = avg
            // A missing corner is the midpoint of its two edges plus 0 to 3: iNord 64 and iWest 60
            // give 62 to 65.
            if (iNordWest == 0) iNordWest = (iNord + iWest) / 2 + (Math.random() * 4).toInt()
            if (iNordEast == 0) iNordEast = (iNord + iEast) / 2 + (Math.random() * 4).toInt()
            if (iSouthWest == 0) iSouthWest = (iSouth + iWest) / 2 + (Math.random() * 4).toInt()
            if (iSouthEast == 0) iSouthEast = (iSouth + iEast) / 2 + (Math.random() * 4).toInt()

            val shortArray = Array(16) {ShortArray(16)}
            // Water chunks are flat at one level computed from the four edge heights, with no
            // interpolation or noise.
            if (biom == "minecraft:water") {
                val seaLevel = WaterBlockResolver.resolveWaterLevel(iNord, iEast, iSouth, iWest)
                for (x in 0..15) {
                    for (z in 0..15) {
                        shortArray[x][z] = seaLevel.toShort()
                    }
                }
            } else for (x in 0..15) for (z in 0..15) {
                // Bilinear interpolation between the corner heights with occasional noise
                val pWest = (15 - x) / 16.toDouble()
                // pWest + pEast is always 1, but neither reaches 1 at x = 0, so NW 64 and NE 80
                // give 60 + 5 = 65 there, not 64.
                val pEast = (x + 1) / 16.toDouble()
                // toInt truncates toward zero, so the blended value loses its fraction before the
                // z blend.
                val iNorth = (iNordWest * pWest + iNordEast * pEast).toInt()
                // This local iSouth shadows the edge height and is the blend of the two southern
                // corners.
                val iSouth = (iSouthWest * pWest + iSouthEast * pEast).toInt()
                val random = Math.random()
                // Noise applies to about 5% of cells; random then gives (random * 3).toInt() - 1,
                // a value from -1 to 1.
                val rand = if (Math.random() < 0.05) {
                    (random * 3).toInt() - 1
                } else 0

                // Same weighting along z: z = 0 leans on the north blend with 15/16.
                val pNord = (15 - z) / 16.toDouble()
                val pSouth = (z + 1) / 16.toDouble()
                val i = (iNorth * (pNord) + iSouth * (pSouth)).toInt() + rand
                shortArray[x][z] = i.toShort()
            }
            // Generated chunks are always created for the overworld, whatever dimension their
            // neighbours belong to.
            val newChunk = ChunkData(chunkX, chunkZ, Dimension.OVERWORLD)
            newChunk.heights = shortArray
            newChunk.defaultSurfaceBlock = biom
            // This write is not guarded, so arrX or arrZ outside the grid throws
            // IndexOutOfBoundsException here.
            elevationAndBiomeMap.element[arrX][arrZ] = newChunk
    }
}
