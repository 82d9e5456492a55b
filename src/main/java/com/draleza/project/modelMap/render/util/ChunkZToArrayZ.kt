/*
 * Shifts a chunk Z so middleZ lands at row sizeZ / 2: middleZ 10, sizeZ 5, chunk 9 gives 1.
 */
package com.draleza.project.modelMap.render.util

internal class ChunkZToArrayZ(private val middleZ: Int, private val sizeZ: Int) : Function1<Int, Int> {

    override fun invoke(chunkZ: Int): Int {
        return chunkZ - middleZ + sizeZ / 2
    }
}
