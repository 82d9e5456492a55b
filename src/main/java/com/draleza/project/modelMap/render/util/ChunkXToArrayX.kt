/*
 * Shifts a chunk X so middleX lands at column sizeX / 2: middleX 10, sizeX 5, chunk 10 gives 2.
 */
package com.draleza.project.modelMap.render.util

internal class ChunkXToArrayX(private val middleX: Int, private val sizeX: Int) : Function1<Int, Int> {
    override fun invoke(chunkX: Int): Int{
        return chunkX - middleX + sizeX / 2
    }
}
