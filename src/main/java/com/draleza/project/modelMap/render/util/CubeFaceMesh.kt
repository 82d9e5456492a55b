/*
 * Writes textured quads for block-style cells into float arrays passed in by the caller, keeping
 * no state between calls. Every add method takes a cell (x, y, z) shifted by offset, fills 32
 * floats from start and returns start + 32, so calls can be chained by feeding each result into
 * the next start. Each vertex takes 8 floats: the position, three values fixed per method, and one
 * UV pair read from the eight-entry textCoordinates array. The add methods form groups: six close
 * a unit cube, five give the sides and top of a 0.0625-high slab, six close a box over the top
 * quarter of the cell, and two make crossed diagonal planes. buildSpriteQuads is separate: it
 * writes a whole six-face box with 5 floats per vertex, always from index 0.
 */
package com.draleza.project.modelMap.render.util

import com.badlogic.gdx.math.Vector3

/**
 * Every method works only on its arguments, so calls can come in any order. In each add method the
 * four vertices run round the edge of the quad. The UV pair index steps through 0, 2, 4, 6 in a
 * cycle, and each method picks its own starting point. That choice fixes how the texture sits on
 * the face, so reordering vertices turns or flips the texture.
 */
object CubeFaceMesh {

    /**
     * Writes the face in plane z of a strip 1 wide along x and 0.0625 high from y. Needs
     * vertices.size >= start + 32 and textCoordinates.size >= 8. A write or read past either end
     * throws ArrayIndexOutOfBoundsException, and floats written before the throw stay in the
     * array.
     */
    fun addNorthFaceRaised(offset: Vector3, x: Int, y: Int, z: Int, vertices: FloatArray, start: Int, textCoordinates: Array<Float>): Int {
        // idx is the write cursor; with start = 64 the quad fills indices 64 to 95 and idx ends at
        // 96.
        var idx = start
        // Đỉnh cao hơn 0.0625
        vertices[idx++] = offset.x + x; vertices[idx++] = offset.y + y + 0.0625f; vertices[idx++] = offset.z + z; vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[2]; vertices[idx++] = textCoordinates[3]
        vertices[idx++] = offset.x + x; vertices[idx++] = offset.y + y; vertices[idx++] = offset.z + z; vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[4]; vertices[idx++] = textCoordinates[5]
        vertices[idx++] = offset.x + x + 1f; vertices[idx++] = offset.y + y; vertices[idx++] = offset.z + z; vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[6]; vertices[idx++] = textCoordinates[7]
        // The top-right corner takes UV pair 0, closing the cycle 2, 4, 6, 0 that began at the
        // top-left corner.
        vertices[idx++] = offset.x + x + 1f; vertices[idx++] = offset.y + y + 0.0625f; vertices[idx++] = offset.z + z; vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[0]; vertices[idx++] = textCoordinates[1]
        // Returns start + 32 (4 vertices times 8 floats), which is the start for the next quad.
        return idx
    }

    /**
     * Same 0.0625-high strip as addNorthFaceRaised but on plane z + 1. Its corners start at (x +
     * 1, y), run to (x, y), then go up to y + 0.0625, with UV pairs 4, 6, 0, 2.
     */
    fun addSouthFaceRaised(offset: Vector3, x: Int, y: Int, z: Int, vertices: FloatArray, start: Int, textCoordinates: Array<Float>): Int {
        var idx = start
        vertices[idx++] = offset.x + x + 1f; vertices[idx++] = offset.y + y; vertices[idx++] = offset.z + z + 1f; vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[4]; vertices[idx++] = textCoordinates[5]
        vertices[idx++] = offset.x + x; vertices[idx++] = offset.y + y; vertices[idx++] = offset.z + z + 1f; vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[6]; vertices[idx++] = textCoordinates[7]
        vertices[idx++] = offset.x + x; vertices[idx++] = offset.y + y + 0.0625f; vertices[idx++] = offset.z + z + 1f; vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[0]; vertices[idx++] = textCoordinates[1]
        vertices[idx++] = offset.x + x + 1f; vertices[idx++] = offset.y + y + 0.0625f; vertices[idx++] = offset.z + z + 1f; vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[2]; vertices[idx++] = textCoordinates[3]
        return idx
    }

    /**
     * Side of the thin strip lying in plane x, spanning z to z + 1 and y to y + 0.0625. With
     * addTopFaceSouth, the two raised faces and addTopFaceEast, it closes the four sides and top
     * of a 0.0625-high slab.
     */
    fun addTopFaceNorth(offset: Vector3, x: Int, y: Int, z: Int, vertices: FloatArray, start: Int, textCoordinates: Array<Float>): Int {
        var idx = start
        vertices[idx++] = offset.x + x; vertices[idx++] = offset.y + y; vertices[idx++] = offset.z + z + 1f; vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[4]; vertices[idx++] = textCoordinates[5]
        vertices[idx++] = offset.x + x; vertices[idx++] = offset.y + y; vertices[idx++] = offset.z + z; vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[6]; vertices[idx++] = textCoordinates[7]
        vertices[idx++] = offset.x + x; vertices[idx++] = offset.y + y + 0.0625f; vertices[idx++] = offset.z + z; vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[0]; vertices[idx++] = textCoordinates[1]
        vertices[idx++] = offset.x + x; vertices[idx++] = offset.y + y + 0.0625f; vertices[idx++] = offset.z + z + 1f; vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[2]; vertices[idx++] = textCoordinates[3]
        return idx
    }

    /**
     * The same strip on plane x + 1, opposite addTopFaceNorth. It starts at the upper z corner
     * with pair 2, so a given UV pair lands on a different corner than on the plane-x strip.
     */
    fun addTopFaceSouth(offset: Vector3, x: Int, y: Int, z: Int, vertices: FloatArray, start: Int, textCoordinates: Array<Float>): Int {
        var idx = start
        vertices[idx++] = offset.x + x + 1f; vertices[idx++] = offset.y + y + 0.0625f; vertices[idx++] = offset.z + z; vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[2]; vertices[idx++] = textCoordinates[3]
        vertices[idx++] = offset.x + x + 1f; vertices[idx++] = offset.y + y; vertices[idx++] = offset.z + z; vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[4]; vertices[idx++] = textCoordinates[5]
        vertices[idx++] = offset.x + x + 1f; vertices[idx++] = offset.y + y; vertices[idx++] = offset.z + z + 1f; vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[6]; vertices[idx++] = textCoordinates[7]
        vertices[idx++] = offset.x + x + 1f; vertices[idx++] = offset.y + y + 0.0625f; vertices[idx++] = offset.z + z + 1f; vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[0]; vertices[idx++] = textCoordinates[1]
        return idx
    }

    /**
     * Lid of the slab: a flat 1 by 1 square at y + 0.0625, with corners from (x + 1, z + 1)
     * through (x, z + 1) and (x, z) to (x + 1, z).
     */
    fun addTopFaceEast(offset: Vector3, x: Int, y: Int, z: Int, vertices: FloatArray, start: Int, textCoordinates: Array<Float>): Int {
        var idx = start
        // The three values after the position are 1, 1, 1 here, as on each add method's top face.
        // Every side face uses 0, 1, 0 in this slot, and the two bottom faces use 0, 0.5, 0.
        vertices[idx++] = offset.x + x + 1f; vertices[idx++] = offset.y + y + 0.0625f; vertices[idx++] = offset.z + z + 1f; vertices[idx++] = 1f; vertices[idx++] = 1f; vertices[idx++] = 1f; vertices[idx++] = textCoordinates[4]; vertices[idx++] = textCoordinates[5]
        vertices[idx++] = offset.x + x; vertices[idx++] = offset.y + y + 0.0625f; vertices[idx++] = offset.z + z + 1f; vertices[idx++] = 1f; vertices[idx++] = 1f; vertices[idx++] = 1f; vertices[idx++] = textCoordinates[6]; vertices[idx++] = textCoordinates[7]
        vertices[idx++] = offset.x + x; vertices[idx++] = offset.y + y + 0.0625f; vertices[idx++] = offset.z + z; vertices[idx++] = 1f; vertices[idx++] = 1f; vertices[idx++] = 1f; vertices[idx++] = textCoordinates[0]; vertices[idx++] = textCoordinates[1]
        vertices[idx++] = offset.x + x + 1f; vertices[idx++] = offset.y + y + 0.0625f; vertices[idx++] = offset.z + z; vertices[idx++] = 1f; vertices[idx++] = 1f; vertices[idx++] = 1f; vertices[idx++] = textCoordinates[2]; vertices[idx++] = textCoordinates[3]
        return idx
    }

    /**
     * Full 1 by 1 face in plane z, from y to y + 1 and x to x + 1. Six methods together close the
     * unit cell: this one, addSouthFaceLower (plane z + 1), addTopEdgeNorth (plane x),
     * addTopEdgeSouth (plane x + 1), addWestFaceHalfLit (bottom) and addBottomEdgeEast (top).
     */
    fun addBottomFaceWest(offset: Vector3, x: Int, y: Int, z: Int, vertices: FloatArray, start: Int, textCoordinates: Array<Float>): Int {
        var idx = start
        vertices[idx++] = offset.x + x; vertices[idx++] = offset.y + y + 1f; vertices[idx++] = offset.z + z; vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[2]; vertices[idx++] = textCoordinates[3]
        vertices[idx++] = offset.x + x; vertices[idx++] = offset.y + y; vertices[idx++] = offset.z + z; vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[4]; vertices[idx++] = textCoordinates[5]
        vertices[idx++] = offset.x + x + 1f; vertices[idx++] = offset.y + y; vertices[idx++] = offset.z + z; vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[6]; vertices[idx++] = textCoordinates[7]
        vertices[idx++] = offset.x + x + 1f; vertices[idx++] = offset.y + y + 1f; vertices[idx++] = offset.z + z; vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[0]; vertices[idx++] = textCoordinates[1]
        return idx
    }

    /**
     * Bottom face of the unit cell, lying flat at y, with corners (x, z), (x, z + 1), (x + 1, z +
     * 1), (x + 1, z). Apart from addHalfHeightFaceB, it is the only add method that takes the UV
     * pairs in plain order 0, 2, 4, 6.
     */
    fun addWestFaceHalfLit(offset: Vector3, x: Int, y: Int, z: Int, vertices: FloatArray, start: Int, textCoordinates: Array<Float>): Int {
        var idx = start
        // The three values after the position are 0, 0.5, 0 here, half of the 1 that side faces
        // carry in the middle slot.
        vertices[idx++] = offset.x + x; vertices[idx++] = offset.y + y; vertices[idx++] = offset.z + z; vertices[idx++] = 0f; vertices[idx++] = 0.5f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[0]; vertices[idx++] = textCoordinates[1]
        vertices[idx++] = offset.x + x; vertices[idx++] = offset.y + y; vertices[idx++] = offset.z + z + 1f; vertices[idx++] = 0f; vertices[idx++] = 0.5f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[2]; vertices[idx++] = textCoordinates[3]
        vertices[idx++] = offset.x + x + 1f; vertices[idx++] = offset.y + y; vertices[idx++] = offset.z + z + 1f; vertices[idx++] = 0f; vertices[idx++] = 0.5f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[4]; vertices[idx++] = textCoordinates[5]
        vertices[idx++] = offset.x + x + 1f; vertices[idx++] = offset.y + y; vertices[idx++] = offset.z + z; vertices[idx++] = 0f; vertices[idx++] = 0.5f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[6]; vertices[idx++] = textCoordinates[7]
        return idx
    }

    /**
     * Full-height diagonal plane through the cell, from the (x, z) edge to the (x + 1, z + 1)
     * edge. With addNorthFaceLower it forms two crossed quads that meet on the vertical line
     * through the cell centre (x + 0.5, z + 0.5).
     */
    fun addEastFaceLower(offset: Vector3, x: Int, y: Int, z: Int, vertices: FloatArray, start: Int, textCoordinates: Array<Float>): Int {
        var idx = start
        vertices[idx++] = offset.x + x + 1f; vertices[idx++] = offset.y + y; vertices[idx++] = offset.z + z + 1f; vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[4]; vertices[idx++] = textCoordinates[5]
        vertices[idx++] = offset.x + x; vertices[idx++] = offset.y + y; vertices[idx++] = offset.z + z; vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[6]; vertices[idx++] = textCoordinates[7]
        vertices[idx++] = offset.x + x; vertices[idx++] = offset.y + y + 1f; vertices[idx++] = offset.z + z; vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[0]; vertices[idx++] = textCoordinates[1]
        vertices[idx++] = offset.x + x + 1f; vertices[idx++] = offset.y + y + 1f; vertices[idx++] = offset.z + z + 1f; vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[2]; vertices[idx++] = textCoordinates[3]
        return idx
    }

    /**
     * Second diagonal plane, full height, from the (x + 1, z) edge to the (x, z + 1) edge. Like
     * addEastFaceLower, its UV cycle 4, 6, 0, 2 starts at the bottom corner with x + 1.
     */
    fun addNorthFaceLower(offset: Vector3, x: Int, y: Int, z: Int, vertices: FloatArray, start: Int, textCoordinates: Array<Float>): Int {
        var idx = start
        vertices[idx++] = offset.x + x + 1f; vertices[idx++] = offset.y + y; vertices[idx++] = offset.z + z; vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[4]; vertices[idx++] = textCoordinates[5]
        vertices[idx++] = offset.x + x; vertices[idx++] = offset.y + y; vertices[idx++] = offset.z + z + 1f; vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[6]; vertices[idx++] = textCoordinates[7]
        vertices[idx++] = offset.x + x; vertices[idx++] = offset.y + y + 1f; vertices[idx++] = offset.z + z + 1f; vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[0]; vertices[idx++] = textCoordinates[1]
        vertices[idx++] = offset.x + x + 1f; vertices[idx++] = offset.y + y + 1f; vertices[idx++] = offset.z + z; vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[2]; vertices[idx++] = textCoordinates[3]
        return idx
    }

    /**
     * Full 1 by 1 face in plane z + 1, opposite addBottomFaceWest. It begins at the bottom (x + 1,
     * y) corner with pair 4, while addBottomFaceWest begins at the top (x, y + 1) corner with pair
     * 2.
     */
    fun addSouthFaceLower(offset: Vector3, x: Int, y: Int, z: Int, vertices: FloatArray, start: Int, textCoordinates: Array<Float>): Int {
        var idx = start
        vertices[idx++] = offset.x + x + 1f; vertices[idx++] = offset.y + y; vertices[idx++] = offset.z + z + 1f; vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[4]; vertices[idx++] = textCoordinates[5]
        vertices[idx++] = offset.x + x; vertices[idx++] = offset.y + y; vertices[idx++] = offset.z + z + 1f; vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[6]; vertices[idx++] = textCoordinates[7]
        vertices[idx++] = offset.x + x; vertices[idx++] = offset.y + y + 1f; vertices[idx++] = offset.z + z + 1f; vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[0]; vertices[idx++] = textCoordinates[1]
        vertices[idx++] = offset.x + x + 1f; vertices[idx++] = offset.y + y + 1f; vertices[idx++] = offset.z + z + 1f; vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[2]; vertices[idx++] = textCoordinates[3]
        return idx
    }

    /**
     * Full-height face in plane x. It has the same corner order and UV pairs as addTopFaceNorth,
     * but reaches y + 1 instead of y + 0.0625.
     */
    fun addTopEdgeNorth(offset: Vector3, x: Int, y: Int, z: Int, vertices: FloatArray, start: Int, textCoordinates: Array<Float>): Int {
        var idx = start
        vertices[idx++] = offset.x + x; vertices[idx++] = offset.y + y; vertices[idx++] = offset.z + z + 1f; vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[4]; vertices[idx++] = textCoordinates[5]
        vertices[idx++] = offset.x + x; vertices[idx++] = offset.y + y; vertices[idx++] = offset.z + z; vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[6]; vertices[idx++] = textCoordinates[7]
        vertices[idx++] = offset.x + x; vertices[idx++] = offset.y + y + 1f; vertices[idx++] = offset.z + z; vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[0]; vertices[idx++] = textCoordinates[1]
        vertices[idx++] = offset.x + x; vertices[idx++] = offset.y + y + 1f; vertices[idx++] = offset.z + z + 1f; vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[2]; vertices[idx++] = textCoordinates[3]
        return idx
    }

    /**
     * Full-height face in plane x + 1. It matches addTopFaceSouth corner for corner, with the
     * height 0.0625 replaced by 1.
     */
    fun addTopEdgeSouth(offset: Vector3, x: Int, y: Int, z: Int, vertices: FloatArray, start: Int, textCoordinates: Array<Float>): Int {
        var idx = start
        vertices[idx++] = offset.x + x + 1f; vertices[idx++] = offset.y + y + 1f; vertices[idx++] = offset.z + z; vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[2]; vertices[idx++] = textCoordinates[3]
        vertices[idx++] = offset.x + x + 1f; vertices[idx++] = offset.y + y; vertices[idx++] = offset.z + z; vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[4]; vertices[idx++] = textCoordinates[5]
        vertices[idx++] = offset.x + x + 1f; vertices[idx++] = offset.y + y; vertices[idx++] = offset.z + z + 1f; vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[6]; vertices[idx++] = textCoordinates[7]
        vertices[idx++] = offset.x + x + 1f; vertices[idx++] = offset.y + y + 1f; vertices[idx++] = offset.z + z + 1f; vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f; vertices[idx++] = textCoordinates[0]; vertices[idx++] = textCoordinates[1]
        return idx
    }

    /**
     * Top face of the unit cell at y + 1. Its corner order, UV pairs 4, 6, 0, 2 and 1, 1, 1 values
     * are laid out like addTopFaceEast, only higher.
     */
    fun addBottomEdgeEast(offset: Vector3, x: Int, y: Int, z: Int, vertices: FloatArray, start: Int, textCoordinates: Array<Float>): Int {
        var idx = start
        vertices[idx++] = offset.x + x + 1f; vertices[idx++] = offset.y + y + 1f; vertices[idx++] = offset.z + z + 1f; vertices[idx++] = 1f; vertices[idx++] = 1f; vertices[idx++] = 1f; vertices[idx++] = textCoordinates[4]; vertices[idx++] = textCoordinates[5]
        vertices[idx++] = offset.x + x; vertices[idx++] = offset.y + y + 1f; vertices[idx++] = offset.z + z + 1f; vertices[idx++] = 1f; vertices[idx++] = 1f; vertices[idx++] = 1f; vertices[idx++] = textCoordinates[6]; vertices[idx++] = textCoordinates[7]
        vertices[idx++] = offset.x + x; vertices[idx++] = offset.y + y + 1f; vertices[idx++] = offset.z + z; vertices[idx++] = 1f; vertices[idx++] = 1f; vertices[idx++] = 1f; vertices[idx++] = textCoordinates[0]; vertices[idx++] = textCoordinates[1]
        vertices[idx++] = offset.x + x + 1f; vertices[idx++] = offset.y + y + 1f; vertices[idx++] = offset.z + z; vertices[idx++] = 1f; vertices[idx++] = 1f; vertices[idx++] = 1f; vertices[idx++] = textCoordinates[2]; vertices[idx++] = textCoordinates[3]
        return idx
    }

    /**
     * Fills the first 120 floats of vertices with a closed box of six quads, 4 vertices each, and
     * returns 120. Each vertex has 5 floats: position then UV, with no middle values. There is no
     * start and no offset, so data at indices 0 to 119 is overwritten and vertices needs at least
     * 120 entries. The same UV quad is put on every face.
     */
    fun buildSpriteQuads(vertices: FloatArray, x: Int, y: Int, z: Int, sizeX: Int, sizeY: Int, sizeZ: Int): Int {
        // One UV quad for all six faces, from TextureLookup.toUvQuad. Only entries 0 to 7 are
        // read, so it must hold at least eight.
        val textCoordinates = TextureLookup.toUvQuad(arrayOf(62, 62))
        // Box spans from (coord - 0.1 - size) to (coord + 0.1) on each axis
        val maxX = x + 0.1f
        val maxY = y + 0.1f
        val maxZ = 0.1f + z
        // With x = 5 and sizeX = 2 the x range is 2.9 to 5.1. The box grows from the given point
        // towards smaller coordinates and reaches 0.1 past both ends. With size 0 it is a 0.2-wide
        // cube centred on the point.
        val minX = x + -0.1f - sizeX
        val minZ = z + -0.1f - sizeZ
        val minY = -0.1f + y - sizeY

        // Each vertex: position (3) + uv (2), always written from index 0
        var idx = 0
        // Top
        vertices[idx++] = maxX; vertices[idx++] = maxY; vertices[idx++] = maxZ; vertices[idx++] = textCoordinates[4]; vertices[idx++] = textCoordinates[5]
        vertices[idx++] = minX; vertices[idx++] = maxY; vertices[idx++] = maxZ; vertices[idx++] = textCoordinates[6]; vertices[idx++] = textCoordinates[7]
        vertices[idx++] = minX; vertices[idx++] = maxY; vertices[idx++] = minZ; vertices[idx++] = textCoordinates[0]; vertices[idx++] = textCoordinates[1]
        vertices[idx++] = maxX; vertices[idx++] = maxY; vertices[idx++] = minZ; vertices[idx++] = textCoordinates[2]; vertices[idx++] = textCoordinates[3]

        // Bottom
        vertices[idx++] = minX; vertices[idx++] = minY; vertices[idx++] = minZ; vertices[idx++] = textCoordinates[4]; vertices[idx++] = textCoordinates[5]
        vertices[idx++] = minX; vertices[idx++] = minY; vertices[idx++] = maxZ; vertices[idx++] = textCoordinates[6]; vertices[idx++] = textCoordinates[7]
        vertices[idx++] = maxX; vertices[idx++] = minY; vertices[idx++] = maxZ; vertices[idx++] = textCoordinates[0]; vertices[idx++] = textCoordinates[1]
        vertices[idx++] = maxX; vertices[idx++] = minY; vertices[idx++] = minZ; vertices[idx++] = textCoordinates[2]; vertices[idx++] = textCoordinates[3]

        // Min x side
        vertices[idx++] = minX; vertices[idx++] = minY; vertices[idx++] = maxZ; vertices[idx++] = textCoordinates[4]; vertices[idx++] = textCoordinates[5]
        vertices[idx++] = minX; vertices[idx++] = minY; vertices[idx++] = minZ; vertices[idx++] = textCoordinates[6]; vertices[idx++] = textCoordinates[7]
        vertices[idx++] = minX; vertices[idx++] = maxY; vertices[idx++] = minZ; vertices[idx++] = textCoordinates[0]; vertices[idx++] = textCoordinates[1]
        vertices[idx++] = minX; vertices[idx++] = maxY; vertices[idx++] = maxZ; vertices[idx++] = textCoordinates[2]; vertices[idx++] = textCoordinates[3]

        // Max x side
        vertices[idx++] = maxX; vertices[idx++] = maxY; vertices[idx++] = minZ; vertices[idx++] = textCoordinates[4]; vertices[idx++] = textCoordinates[5]
        vertices[idx++] = maxX; vertices[idx++] = minY; vertices[idx++] = minZ; vertices[idx++] = textCoordinates[6]; vertices[idx++] = textCoordinates[7]
        vertices[idx++] = maxX; vertices[idx++] = minY; vertices[idx++] = maxZ; vertices[idx++] = textCoordinates[0]; vertices[idx++] = textCoordinates[1]
        vertices[idx++] = maxX; vertices[idx++] = maxY; vertices[idx++] = maxZ; vertices[idx++] = textCoordinates[2]; vertices[idx++] = textCoordinates[3]

        // Min z side
        vertices[idx++] = minX; vertices[idx++] = maxY; vertices[idx++] = minZ; vertices[idx++] = textCoordinates[4]; vertices[idx++] = textCoordinates[5]
        vertices[idx++] = minX; vertices[idx++] = minY; vertices[idx++] = minZ; vertices[idx++] = textCoordinates[6]; vertices[idx++] = textCoordinates[7]
        vertices[idx++] = maxX; vertices[idx++] = minY; vertices[idx++] = minZ; vertices[idx++] = textCoordinates[0]; vertices[idx++] = textCoordinates[1]
        vertices[idx++] = maxX; vertices[idx++] = maxY; vertices[idx++] = minZ; vertices[idx++] = textCoordinates[2]; vertices[idx++] = textCoordinates[3]

        // Max z side
        vertices[idx++] = maxX; vertices[idx++] = minY; vertices[idx++] = maxZ; vertices[idx++] = textCoordinates[4]; vertices[idx++] = textCoordinates[5]
        vertices[idx++] = minX; vertices[idx++] = minY; vertices[idx++] = maxZ; vertices[idx++] = textCoordinates[6]; vertices[idx++] = textCoordinates[7]
        vertices[idx++] = minX; vertices[idx++] = maxY; vertices[idx++] = maxZ; vertices[idx++] = textCoordinates[0]; vertices[idx++] = textCoordinates[1]
        vertices[idx++] = maxX; vertices[idx++] = maxY; vertices[idx++] = maxZ; vertices[idx++] = textCoordinates[2]; vertices[idx++] = textCoordinates[3]
        // Always 120 (6 quads × 4 vertices × 5 floats), whatever the sizes; anything the caller
        // packs after the box starts at this index.
        return idx
    }

    /**
     * Upper quarter of the face in plane z, from y + 0.75 to y + 1 across x to x + 1. It keeps
     * addBottomFaceWest's corner order and UV cycle 2, 4, 6, 0, with the bottom edge raised to y +
     * 0.75. Six quads close a 1 by 0.25 by 1 box: this one, addTopStepEast (z + 1), addTopStepWest
     * (x), addStepFaceNorth (x + 1), addStepFaceSouth (top) and addHalfHeightFaceB (floor at y +
     * 0.75).
     */
    fun addHalfHeightFaceA(offset: Vector3, x: Int, y: Int, z: Int, vertices: FloatArray, start: Int, textCoordinates: Array<Float>): Int {
        var idx = start
        // Vertex 0: Top-Left
        vertices[idx++] = offset.x + x + 0f; vertices[idx++] = offset.y + y + 1f; vertices[idx++] = offset.z + z + 0f
        vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f
        vertices[idx++] = textCoordinates[2]; vertices[idx++] = textCoordinates[3]

        // Vertex 1: Bottom-Left
        // Hạ thấp Y xuống 0.75
        vertices[idx++] = offset.x + x + 0f; vertices[idx++] = offset.y + y + 0.75f; vertices[idx++] = offset.z + z + 0f
        vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f
        // Only the positions move down to 0.75. The UV pairs are used unchanged from
        // textCoordinates, so any cropping of the texture to this 0.25 height must already be in
        // the array passed in.
        vertices[idx++] = textCoordinates[4]; vertices[idx++] = textCoordinates[5]

        // Vertex 2: Bottom-Right
        // Dịch chuyển sang phải
        vertices[idx++] = offset.x + x + 1f; vertices[idx++] = offset.y + y + 0.75f; vertices[idx++] = offset.z + z + 0f
        vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f
        vertices[idx++] = textCoordinates[6]; vertices[idx++] = textCoordinates[7]

        // Vertex 3: Top-Right
        vertices[idx++] = offset.x + x + 1f; vertices[idx++] = offset.y + y + 1f; vertices[idx++] = offset.z + z + 0f
        vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f
        vertices[idx++] = textCoordinates[0]; vertices[idx++] = textCoordinates[1]

        return idx
    }

    /**
     * Underside of the quarter-height box, lying flat at y + 0.75. Its corners, UV order 0, 2, 4,
     * 6 and 0, 0.5, 0 values are laid out exactly like addWestFaceHalfLit, only 0.75 higher.
     */
    fun addHalfHeightFaceB(offset: Vector3, x: Int, y: Int, z: Int, vertices: FloatArray, start: Int, textCoordinates: Array<Float>): Int {
        var idx = start
        // Vertex 0 (Hạ thấp xuống 0.75)
        vertices[idx++] = offset.x + x + 0f; vertices[idx++] = offset.y + y + 0.75f; vertices[idx++] = offset.z + z + 0f
        vertices[idx++] = 0f; vertices[idx++] = 0.5f; vertices[idx++] = 0f
        vertices[idx++] = textCoordinates[0]; vertices[idx++] = textCoordinates[1]

        // Vertex 1
        vertices[idx++] = offset.x + x + 0f; vertices[idx++] = offset.y + y + 0.75f; vertices[idx++] = offset.z + z + 1f
        vertices[idx++] = 0f; vertices[idx++] = 0.5f; vertices[idx++] = 0f
        vertices[idx++] = textCoordinates[2]; vertices[idx++] = textCoordinates[3]

        // Vertex 2
        vertices[idx++] = offset.x + x + 1f; vertices[idx++] = offset.y + y + 0.75f; vertices[idx++] = offset.z + z + 1f
        vertices[idx++] = 0f; vertices[idx++] = 0.5f; vertices[idx++] = 0f
        vertices[idx++] = textCoordinates[4]; vertices[idx++] = textCoordinates[5]

        // Vertex 3
        vertices[idx++] = offset.x + x + 1f; vertices[idx++] = offset.y + y + 0.75f; vertices[idx++] = offset.z + z + 0f
        vertices[idx++] = 0f; vertices[idx++] = 0.5f; vertices[idx++] = 0f
        vertices[idx++] = textCoordinates[6]; vertices[idx++] = textCoordinates[7]

        return idx
    }

    /**
     * Upper quarter of plane z + 1, from y + 0.75 to y + 1. It matches addSouthFaceLower corner
     * for corner, starting at (x + 1, bottom) with UV pairs 4, 6, 0, 2, with the bottom edge at y
     * + 0.75.
     */
    fun addTopStepEast(offset: Vector3, x: Int, y: Int, z: Int, vertices: FloatArray, start: Int, textCoordinates: Array<Float>): Int {
        var idx = start
        // Vertex 0: x+1, y+0.75, z+1
        vertices[idx++] = offset.x + x + 1f; vertices[idx++] = offset.y + y + 0.75f; vertices[idx++] = offset.z + z + 1f
        vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f
        vertices[idx++] = textCoordinates[4]; vertices[idx++] = textCoordinates[5]

        // Vertex 1: x+0, y+0.75, z+1
        vertices[idx++] = offset.x + x + 0f; vertices[idx++] = offset.y + y + 0.75f; vertices[idx++] = offset.z + z + 1f
        vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f
        vertices[idx++] = textCoordinates[6]; vertices[idx++] = textCoordinates[7]

        // Vertex 2
        // y+1 (Height 1.0)
        vertices[idx++] = offset.x + x + 0f; vertices[idx++] = offset.y + y + 1f; vertices[idx++] = offset.z + z + 1f
        vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f
        vertices[idx++] = textCoordinates[0]; vertices[idx++] = textCoordinates[1]

        // Vertex 3
        vertices[idx++] = offset.x + x + 1f; vertices[idx++] = offset.y + y + 1f; vertices[idx++] = offset.z + z + 1f
        vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f
        vertices[idx++] = textCoordinates[2]; vertices[idx++] = textCoordinates[3]

        return idx
    }

    /**
     * Upper quarter of plane x, matching addTopEdgeNorth with its lower edge at y + 0.75 instead
     * of y.
     */
    fun addTopStepWest(offset: Vector3, x: Int, y: Int, z: Int, vertices: FloatArray, start: Int, textCoordinates: Array<Float>): Int {
        var idx = start
        // Vertex 0: x+0, y+0.75, z+1
        vertices[idx++] = offset.x + x + 0f; vertices[idx++] = offset.y + y + 0.75f; vertices[idx++] = offset.z + z + 1f
        vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f
        vertices[idx++] = textCoordinates[4]; vertices[idx++] = textCoordinates[5]

        // Vertex 1: x+0, y+0.75, z+0
        vertices[idx++] = offset.x + x + 0f; vertices[idx++] = offset.y + y + 0.75f; vertices[idx++] = offset.z + z + 0f
        vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f
        vertices[idx++] = textCoordinates[6]; vertices[idx++] = textCoordinates[7]

        // Vertex 2: x+0, y+1, z+0
        vertices[idx++] = offset.x + x + 0f; vertices[idx++] = offset.y + y + 1f; vertices[idx++] = offset.z + z + 0f
        vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f
        vertices[idx++] = textCoordinates[0]; vertices[idx++] = textCoordinates[1]

        // Vertex 3: x+0, y+1, z+1
        vertices[idx++] = offset.x + x + 0f; vertices[idx++] = offset.y + y + 1f; vertices[idx++] = offset.z + z + 1f
        vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f
        vertices[idx++] = textCoordinates[2]; vertices[idx++] = textCoordinates[3]

        return idx
    }

    /**
     * Upper quarter of plane x + 1, matching addTopEdgeSouth with its lower edge at y + 0.75. It
     * starts at the top corner on z with pair 2.
     */
    fun addStepFaceNorth(offset: Vector3, x: Int, y: Int, z: Int, vertices: FloatArray, start: Int, textCoordinates: Array<Float>): Int {
        var idx = start
        // Vertex 0: x+1, y+1, z+0
        vertices[idx++] = offset.x + x + 1f; vertices[idx++] = offset.y + y + 1f; vertices[idx++] = offset.z + z + 0f
        vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f
        vertices[idx++] = textCoordinates[2]; vertices[idx++] = textCoordinates[3]

        // Vertex 1: x+1, y+0.75, z+0
        vertices[idx++] = offset.x + x + 1f; vertices[idx++] = offset.y + y + 0.75f; vertices[idx++] = offset.z + z + 0f
        vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f
        vertices[idx++] = textCoordinates[4]; vertices[idx++] = textCoordinates[5]

        // Vertex 2: x+1, y+0.75, z+1
        vertices[idx++] = offset.x + x + 1f; vertices[idx++] = offset.y + y + 0.75f; vertices[idx++] = offset.z + z + 1f
        vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f
        vertices[idx++] = textCoordinates[6]; vertices[idx++] = textCoordinates[7]

        // Vertex 3: x+1, y+1, z+1
        vertices[idx++] = offset.x + x + 1f; vertices[idx++] = offset.y + y + 1f; vertices[idx++] = offset.z + z + 1f
        vertices[idx++] = 0f; vertices[idx++] = 1f; vertices[idx++] = 0f
        vertices[idx++] = textCoordinates[0]; vertices[idx++] = textCoordinates[1]

        return idx
    }

    /**
     * Top of the quarter-height box at y + 1. For the same arguments it writes the same 32 floats
     * as addBottomEdgeEast, so the top of the step box and the top of the cube coincide.
     */
    fun addStepFaceSouth(offset: Vector3, x: Int, y: Int, z: Int, vertices: FloatArray, start: Int, textCoordinates: Array<Float>): Int {
        var idx = start
        // Vertex 0: x+1, y+1, z+1
        vertices[idx++] = offset.x + x + 1f; vertices[idx++] = offset.y + y + 1f; vertices[idx++] = offset.z + z + 1f
        vertices[idx++] = 1f; vertices[idx++] = 1f; vertices[idx++] = 1f
        vertices[idx++] = textCoordinates[4]; vertices[idx++] = textCoordinates[5]

        // Vertex 1: x+0, y+1, z+1
        vertices[idx++] = offset.x + x + 0f; vertices[idx++] = offset.y + y + 1f; vertices[idx++] = offset.z + z + 1f
        vertices[idx++] = 1f; vertices[idx++] = 1f; vertices[idx++] = 1f
        vertices[idx++] = textCoordinates[6]; vertices[idx++] = textCoordinates[7]

        // Vertex 2: x+0, y+1, z+0
        vertices[idx++] = offset.x + x + 0f; vertices[idx++] = offset.y + y + 1f; vertices[idx++] = offset.z + z + 0f
        vertices[idx++] = 1f; vertices[idx++] = 1f; vertices[idx++] = 1f
        vertices[idx++] = textCoordinates[0]; vertices[idx++] = textCoordinates[1]

        // Vertex 3: x+1, y+1, z+0
        vertices[idx++] = offset.x + x + 1f; vertices[idx++] = offset.y + y + 1f; vertices[idx++] = offset.z + z + 0f
        vertices[idx++] = 1f; vertices[idx++] = 1f; vertices[idx++] = 1f
        vertices[idx++] = textCoordinates[2]; vertices[idx++] = textCoordinates[3]

        return idx
    }
}
