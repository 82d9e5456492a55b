/*
 * Turns one block into textured face geometry written into a caller-supplied float array.
 * addBlockFaces builds a texture key from the block name plus an optional state suffix. It picks a
 * shape renderer from BlockUtil's type for the bare name. That renderer appends one CubeFaceMesh
 * face per visible side; grass ignores visibility. Every step takes the current write index and
 * returns the index after what it wrote, so a caller filling one array passes each returned value
 * into the next call. All texture coordinates come from TextureLookup, looked up by that key.
 */
package com.draleza.project.modelMap.render.util

import com.badlogic.gdx.math.Vector3
import com.draleza.project.modelMap.render.WorldRender
import chunks.Block
import nbt.StringTag

/**
 * Holds no fields, so calls for different blocks or arrays share nothing through this object.
 */
object BlockFaceRenderer {


    /**
     * Appends carpet faces from startIndex and returns the index after the last face written. With
     * no side flag set, nothing is added and startIndex comes back unchanged.
     */
    private fun renderCarpet(
        x: Int,
        y: Int,
        z: Int,
        vertices: FloatArray,
        startIndex: Int,
        sides: WorldRender.SidesVisibility,
        blockName: String,
        offset: Vector3
    ): Int {
        var index: Int = startIndex
        // The !! throws NullPointerException when TextureLookup has no UV for the key. So every
        // name-plus-suffix that reaches a renderer needs its own entry: for example
        // 'minecraft:wool:red', not just 'minecraft:wool'.
        val uv: Array<Float> = TextureLookup.uvForBlock(blockName)!!
        // When true, a second key 'K:top' is looked up below, and it too must exist or the !! at
        // that lookup throws.
        val tintable: Boolean = TextureLookup.isTintable(blockName)
        // Faces are appended in the fixed order front, back, top, left, right, bottom, each call
        // advancing the index. Reordering these blocks changes where each face lands in the array.
        if (sides.frontVis) {
            index = CubeFaceMesh.addNorthFaceRaised(offset, x, y, z, vertices, index, uv)
        }

        if (sides.backVis) {
            index = CubeFaceMesh.addSouthFaceRaised(offset, x, y, z, vertices, index, uv)
        }

        // Unlike in renderCube and renderTrapdoor, the top-flag face here always keeps the plain
        // UV, even for tintable blocks.
        if (sides.topVis) {
            index = CubeFaceMesh.addTopFaceEast(offset, x, y, z, vertices, index, uv)
        }

        if (sides.leftVis) {
            index = CubeFaceMesh.addTopFaceNorth(offset, x, y, z, vertices, index, uv)
        }

        if (sides.rightVis) {
            index = CubeFaceMesh.addTopFaceSouth(offset, x, y, z, vertices, index, uv)
        }

        if (sides.bottomVis) {
            // such blocks use a separate ":top" texture for this face
            if (tintable) {
                val topUv: Array<Float> = TextureLookup.uvForBlock("$blockName:top")!!
                index = CubeFaceMesh.addWestFaceHalfLit(offset, x, y, z, vertices, index, topUv)
            } else {
                index = CubeFaceMesh.addWestFaceHalfLit(offset, x, y, z, vertices, index, uv)
            }
        }

        // The difference from startIndex is the space this carpet's visible faces took.
        return index
    }



    /**
     * Same per-side pattern as renderCarpet, but with its own CubeFaceMesh call for each flag. For
     * tintable blocks, both the top and the bottom flag switch to the ':top' UV. addBlockFaces
     * sends both CUBE and ONE_SIDE blocks here.
     */
    private fun renderCube(
        x: Int,
        y: Int,
        z: Int,
        vertices: FloatArray,
        startIndex: Int,
        sides: WorldRender.SidesVisibility,
        blockName: String,
        offset: Vector3
    ): Int {
        var index: Int = startIndex
        val uv: Array<Float> = TextureLookup.uvForBlock(blockName)!!
        val tintable: Boolean = TextureLookup.isTintable(blockName)
        if (sides.frontVis) {
            index = CubeFaceMesh.addBottomFaceWest(offset, x, y, z, vertices, index, uv)
        }

        if (sides.backVis) {
            index = CubeFaceMesh.addSouthFaceLower(offset, x, y, z, vertices, index, uv)
        }

        if (sides.topVis) {
            // For a tintable key K, the top face reads 'K:top' while front, back, left and right
            // keep K's own UV.
            if (tintable) {
                val topUv: Array<Float> = TextureLookup.uvForBlock("$blockName:top")!!
                index = CubeFaceMesh.addBottomEdgeEast(offset, x, y, z, vertices, index, topUv)
            } else {
                index = CubeFaceMesh.addBottomEdgeEast(offset, x, y, z, vertices, index, uv)
            }
        }

        if (sides.leftVis) {
            index = CubeFaceMesh.addTopEdgeNorth(offset, x, y, z, vertices, index, uv)
        }

        if (sides.rightVis) {
            index = CubeFaceMesh.addTopEdgeSouth(offset, x, y, z, vertices, index, uv)
        }

        if (sides.bottomVis) {
            if (tintable) {
                val topUv: Array<Float> = TextureLookup.uvForBlock("$blockName:top")!!
                index = CubeFaceMesh.addWestFaceHalfLit(offset, x, y, z, vertices, index, topUv)
            } else {
                index = CubeFaceMesh.addWestFaceHalfLit(offset, x, y, z, vertices, index, uv)
            }
        }

        return index
    }



    /**
     * Always appends exactly two faces with one UV, so the index advances even when no side is
     * visible. tintable is never read and no ':top' key is looked up.
     */
    private fun renderGrass(
        x: Int,
        y: Int,
        z: Int,
        vertices: FloatArray,
        startIndex: Int,
        sides: WorldRender.SidesVisibility,
        blockName: String,
        offset: Vector3
    ): Int {
        var index: Int = startIndex
        val uv: Array<Float> = TextureLookup.uvForBlock(blockName)!!
        // grass is drawn as two crossed quads, regardless of side visibility
        index = CubeFaceMesh.addEastFaceLower(offset, x, y, z, vertices, index, uv)
        // Returns the index after the second quad.
        return CubeFaceMesh.addNorthFaceLower(offset, x, y, z, vertices, index, uv)
    }



    /**
     * Same per-side pattern with trapdoor-specific CubeFaceMesh calls. Tintable blocks take the
     * ':top' UV on the top and bottom flags only.
     */
    private fun renderTrapdoor(
        x: Int,
        y: Int,
        z: Int,
        vertices: FloatArray,
        startIndex: Int,
        sides: WorldRender.SidesVisibility,
        blockName: String,
        offset: Vector3
    ): Int {
        var index: Int = startIndex
        val uv: Array<Float> = TextureLookup.uvForBlock(blockName)!!
        val tintable: Boolean = TextureLookup.isTintable(blockName)
        if (sides.frontVis) {
            index = CubeFaceMesh.addHalfHeightFaceA(offset, x, y, z, vertices, index, uv)
        }

        if (sides.backVis) {
            index = CubeFaceMesh.addTopStepEast(offset, x, y, z, vertices, index, uv)
        }

        if (sides.topVis) {
            if (tintable) {
                val topUv: Array<Float> = TextureLookup.uvForBlock("$blockName:top")!!
                index = CubeFaceMesh.addStepFaceSouth(offset, x, y, z, vertices, index, topUv)
            } else {
                index = CubeFaceMesh.addStepFaceSouth(offset, x, y, z, vertices, index, uv)
            }
        }

        if (sides.leftVis) {
            index = CubeFaceMesh.addTopStepWest(offset, x, y, z, vertices, index, uv)
        }

        if (sides.rightVis) {
            index = CubeFaceMesh.addStepFaceNorth(offset, x, y, z, vertices, index, uv)
        }

        if (sides.bottomVis) {
            if (tintable) {
                val topUv: Array<Float> = TextureLookup.uvForBlock("$blockName:top")!!
                index = CubeFaceMesh.addHalfHeightFaceB(offset, x, y, z, vertices, index, topUv)
            } else {
                index = CubeFaceMesh.addHalfHeightFaceB(offset, x, y, z, vertices, index, uv)
            }
        }

        return index
    }



    /**
     * Returns the write index after this block's faces. It returns startIndex unchanged when the
     * block type has no renderer here, or when the renderer runs but no side flag is set. x, y, z
     * and offset pass unchanged to CubeFaceMesh.
     */
    fun addBlockFaces(
        x: Int,
        y: Int,
        z: Int,
        vertices: FloatArray,
        startIndex: Int,
        sidesVisibility: WorldRender.SidesVisibility,
        block: Block,
        offset: Vector3
    ): Int {
        var index = startIndex
        val name = block.name
        // Stays empty unless a recognised state is found, so a stateless block uses its bare name
        // as the texture key.
        var suffix = ""
        // Blocks that BlockUtil.matchesBirchDoor accepts skip state reading entirely and always
        // use the bare name.
        if (!BlockUtil.matchesBirchDoor(name)) {
            if (block.states.tags.isNotEmpty()) {
                val states = block.states
                // Each of the six recognised states overwrites suffix, so if a block carries
                // several, the one iterated last wins. Other state names are ignored. A recognised
                // state whose tag is not a StringTag makes the cast throw ClassCastException.
                for (state in states) {
                    val stateName = state.name
                    when (stateName) {
                        "wood_type" -> {
                            suffix = ":" + (state as StringTag).value
                        }

                        "new_leaf_type" -> {
                            suffix = ":" + (state as StringTag).value
                        }

                        "old_leaf_type" -> {
                            suffix = ":" + (state as StringTag).value
                        }

                        "color" -> {
                            suffix = ":" + (state as StringTag).value
                        }

                        "old_log_type" -> {
                            suffix = ":" + (state as StringTag).value
                        }

                        "new_log_type" -> {
                            suffix = ":" + (state as StringTag).value
                        }
                   }
                }
            }
        }

        // The shape type comes from the bare name, while the renderer gets name plus suffix. A
        // block named N with wood_type=birch is typed by N but textured from 'N:birch'.
        when (BlockUtil.getBlockType(block.name)) {
            BlockUtil.BlockTypes.CUBE -> {
                index = renderCube(
                    x, y, z, vertices, index, sidesVisibility,
                    block.name + suffix, offset
                )
            }

            // Drawn exactly like CUBE.
            BlockUtil.BlockTypes.ONE_SIDE -> {
                index = renderCube(
                    x, y, z, vertices, index, sidesVisibility,
                    block.name + suffix, offset
                )
            }

            BlockUtil.BlockTypes.GRASS -> {
                index = renderGrass(
                    x, y, z, vertices, index, sidesVisibility,
                    block.name + suffix, offset
                )
            }

            BlockUtil.BlockTypes.CARPET -> {
                index = renderCarpet(
                    x, y, z, vertices, index, sidesVisibility,
                    block.name + suffix, offset
                )
            }

            BlockUtil.BlockTypes.TRAPDOOR -> {
                index = renderTrapdoor(
                    x, y, z, vertices, index, sidesVisibility,
                    block.name + suffix, offset
                )
            }
            else -> { }
        }

        // Types without a branch fall to the empty else, so index is still startIndex here.
        return index
    }
}
