/*
 * Turns a chunk's block data into vertex data for drawing. fillVertices takes the light section at
 * the chunk's worldY plus the sections directly below and above it. For each of those sections
 * that exists, it builds a face-visibility grid with buildFaceMask. It then hands each flagged,
 * cube-shaped block to BlockFaceRenderer, which writes face vertices into the caller's float array
 * at a running offset. The shared position vector is reset to each section's origin before that
 * section's blocks are written, and the call returns the number of vertices written.
 */
package app.render.chunk

import chunks.Block
import chunks.Chunk
import chunks.LightSection
import com.badlogic.gdx.graphics.g3d.Model
import com.badlogic.gdx.math.Vector3
import com.draleza.project.modelMap.render.WorldRender
import com.draleza.project.modelMap.render.util.BlockFaceRenderer
import com.draleza.project.modelMap.render.util.BlockUtil

class ChunkMesh(
    private val sizeX: Int,
    private val sizeY: Int,
    private val sizeZ: Int,
    private val offsetX: Int,
    private val offsetZ: Int,
    private val worldMinY: Int,
    private val baseY: Int,
    private val lowChunkY: Int,
    private val chunkX: Int,
    private val chunkZ: Int,
    private val modelAsset: Model,
) {
    /**
     * Origin of the section being filled; fillVertices overwrites it per section, so afterwards it
     * holds the last section processed.
     */
    val position: Vector3 = Vector3()

    private val sliceSize: Int = sizeX * sizeY
    private val lightData: ByteArray = ByteArray(sliceSize * sizeZ)

    private val rowStride: Int = sizeX * sizeZ
    private val negRowStride: Int = -sizeX * sizeZ
    private val dirNeg: Int = -1
    private val dirPos: Int = 1
    private val negSizeX: Int = -sizeX
    private val sizeXStep: Int = sizeX

    /**
     * Returns a 16x16x16 grid whose non-null cells are blocks with at least one face to draw, each
     * flag naming a face; null cells are skipped by fillVertices.
     */
    private fun buildFaceMask(blocks: Array<Array<Array<Block>>>): WorldRender.VisibilityGrid {
        val grid: WorldRender.VisibilityGrid = WorldRender.VisibilityGrid()

        for (x in 0 until CHUNK_SECTION_SIZE) {
            for (y in 0 until CHUNK_SECTION_SIZE) {
                for (z in 0 until CHUNK_SECTION_SIZE) {
                    val block = blocks[x][y][z]
                    val transparent: Boolean = BlockUtil.isTransparentBlock(block.name)

                    // An opaque neighbour of a transparent block gets the face turned toward it:
                    // above gets bottom, below gets top, x+1 gets left, x-1 gets right, z+1 gets
                    // front and z-1 gets back. Neighbours outside this section are not checked.
                    if (transparent) {
                        if (y + 1 < CHUNK_SECTION_SIZE && !BlockUtil.isTransparentBlock(blocks[x][y + 1][z].name)) {
                            // Cells are created lazily so that flags from several transparent
                            // neighbours accumulate on one entry instead of replacing it.
                            if (grid.cells[x][y + 1][z] == null) {
                                grid.cells[x][y + 1][z] = WorldRender.SidesVisibility(x, y + 1, z)
                            }
                            grid.cells[x][y + 1][z]?.bottomVis = true
                        }

                        if (y - 1 > -1 && !BlockUtil.isTransparentBlock(blocks[x][y - 1][z].name)) {
                            if (grid.cells[x][y - 1][z] == null) {
                                grid.cells[x][y - 1][z] = WorldRender.SidesVisibility(x, y - 1, z)
                            }
                            grid.cells[x][y - 1][z]?.topVis = true
                        }

                        if (x + 1 < CHUNK_SECTION_SIZE && !BlockUtil.isTransparentBlock(blocks[x + 1][y][z].name)) {
                            if (grid.cells[x + 1][y][z] == null) {
                                grid.cells[x + 1][y][z] = WorldRender.SidesVisibility(x + 1, y, z)
                            }
                            grid.cells[x + 1][y][z]?.leftVis = true
                        }

                        if (x - 1 > -1 && !BlockUtil.isTransparentBlock(blocks[x - 1][y][z].name)) {
                            if (grid.cells[x - 1][y][z] == null) {
                                grid.cells[x - 1][y][z] = WorldRender.SidesVisibility(x - 1, y, z)
                            }
                            grid.cells[x - 1][y][z]?.rightVis = true
                        }

                        if (z + 1 < CHUNK_SECTION_SIZE && !BlockUtil.isTransparentBlock(blocks[x][y][z + 1].name)) {
                            if (grid.cells[x][y][z + 1] == null) {
                                grid.cells[x][y][z + 1] = WorldRender.SidesVisibility(x, y, z + 1)
                            }
                            grid.cells[x][y][z + 1]?.frontVis = true
                        }

                        if (z - 1 > -1 && !BlockUtil.isTransparentBlock(blocks[x][y][z - 1].name)) {
                            if (grid.cells[x][y][z - 1] == null) {
                                grid.cells[x][y][z - 1] = WorldRender.SidesVisibility(x, y, z - 1)
                            }
                            grid.cells[x][y][z - 1]?.backVis = true
                        }
                    }

                    // Opaque blocks on the section's x or z borders, or on its top layer, get the
                    // outward face flagged whatever lies in the next section, since neighbouring
                    // sections are never inspected here.
                    if (!transparent) {
                        if (x == 15) {
                            if (grid.cells[x][y][z] == null) {
                                grid.cells[x][y][z] = WorldRender.SidesVisibility(x, y, z)
                            }
                            grid.cells[x][y][z]?.rightVis = true
                        }

                        if (x == 0) {
                            if (grid.cells[x][y][z] == null) {
                                grid.cells[x][y][z] = WorldRender.SidesVisibility(x, y, z)
                            }
                            grid.cells[x][y][z]?.leftVis = true
                        }

                        if (z == 15) {
                            if (grid.cells[x][y][z] == null) {
                                grid.cells[x][y][z] = WorldRender.SidesVisibility(x, y, z)
                            }
                            grid.cells[x][y][z]?.backVis = true
                        }

                        if (z == 0) {
                            if (grid.cells[x][y][z] == null) {
                                grid.cells[x][y][z] = WorldRender.SidesVisibility(x, y, z)
                            }
                            grid.cells[x][y][z]?.frontVis = true
                        }

                        if (y == 15) {
                            if (grid.cells[x][y][z] == null) {
                                grid.cells[x][y][z] = WorldRender.SidesVisibility(x, y, z)
                            }
                            grid.cells[x][y][z]?.topVis = true
                        }
                    }
                }
            }
        }
        return grid
    }

    fun fillVertices(vertices: FloatArray, chunk: Chunk): Int {

        // Section holding the chunk's worldY, counted from baseY: worldY 40 with baseY 0 gives 2.
        // Integer division truncates toward zero, so worldY -8 with baseY 0 gives 0.
        val sectionIndex: Int = (chunk.worldY - baseY) / CHUNK_SECTION_SIZE
        // startZ and endZ bound a three-section window stored minus lowChunkY; with lowChunkY -4
        // and sectionIndex 2, the loop runs from 5 to 7.
        val startZ: Int = sectionIndex - 1 - lowChunkY
        val endZ: Int = sectionIndex + 1 - lowChunkY

        var index = 0

        for (secIndex in startZ..endZ) {
            // Adding lowChunkY back gives map keys sectionIndex-1 through sectionIndex+1 (1, 2 and
            // 3 in that example), narrowed to Short for the lookup.
            val sectionKey: Short = secIndex.toShort().plus(lowChunkY.toShort()).toShort()

            // Missing sections are skipped, so fewer than three sections may be written.
            if (chunk.lightSections[sectionKey] != null) {
                val lightSection: LightSection = chunk.lightSections[sectionKey] as LightSection
                // When worldMinY is -4, the vertical origin is moved up by seven sections;
                // otherwise the loop value is used as is.
                val sectionBaseY: Int = if (worldMinY == -4) secIndex + 7 else secIndex

                // Origin is the section coordinate times 16; offsetX 2 and chunkX 3 give x = 80.
                position.set(
                    (offsetX + chunkX).times(CHUNK_SECTION_SIZE).toFloat(),
                    sectionBaseY.times(CHUNK_SECTION_SIZE).toFloat(),
                    (offsetZ + chunkZ).times(CHUNK_SECTION_SIZE).toFloat(),
                )

                val blocks: Array<Array<Array<Block>>> = lightSection.blocks
                val grid: WorldRender.VisibilityGrid = buildFaceMask(blocks)

                for (x in 0 until CHUNK_SECTION_SIZE) {
                    for (y in 0 until CHUNK_SECTION_SIZE) {
                        // The y passed to the renderer is shifted by sizeY; the section's own
                        // placement travels separately in position.
                        val worldY: Int = y + sizeY

                        for (z in 0 until CHUNK_SECTION_SIZE) {
                            val visibility: WorldRender.SidesVisibility? = grid.cells[x][y][z]
                            if (visibility != null) {
                                val block: Block = blocks[x][y][z]
                                // Blocks BlockUtil reports as non-cube produce no vertices here.
                                if (!BlockUtil.isNonCubeBlock(block.name)) {
                                    try {
                                        // index is a float offset into vertices; the renderer's
                                        // return value becomes the offset for the next block, so
                                        // faces are packed back to back.
                                        index = BlockFaceRenderer.addBlockFaces(
                                            x, worldY, z,
                                            vertices, index, visibility,
                                            block,
                                            position
                                        )
                                    } catch (ignored: Exception) {
                                        // Any exception stops filling at once and reports only the
                                        // vertices written before it; later blocks and sections
                                        // are dropped.
                                        return index.div(VERTEX_LENGTH)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the float offset to a vertex count: 96 floats give 12 vertices.
        return index.div(VERTEX_LENGTH)
    }

    companion object {
        /**
         * Edge length of a cubic section; the literal 15 border checks in buildFaceMask equal this
         * minus one.
         */
        private const val CHUNK_SECTION_SIZE = 16

        // Floats written per vertex
        private const val VERTEX_LENGTH = 8
    }
}
