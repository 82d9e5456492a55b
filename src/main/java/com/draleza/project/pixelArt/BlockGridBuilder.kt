/*
 * Turns a rectangular array of block names into a grid of Block objects, one per cell at height 0,
 * using the cell's indices as its x and y. Names that start with "wool" become a plain wool block
 * carrying the rest of the name as a color state.
 */
package com.draleza.project.pixelArt

import chunks.Block
import nbt.Tag
import nbt.CompoundTag
import nbt.StringTag

object BlockGridBuilder {

    private fun createBlock(name: String, x: Int, y: Int): Block {
        val props = mutableListOf<Tag>()
        var blockId = name

        if (blockId.startsWith("wool")) {
            // Drops the first five characters, so "wool_red" yields the color "red".
            val color = blockId.substring(5, blockId.length)
            props.add(StringTag("color", color))
            blockId = "wool"
        }

        if (props.isEmpty()) {
            return Block("minecraft:$blockId", x, y, 0)
        }

        val block = Block("minecraft:$blockId", x, y, 0)
        block.states = CompoundTag("states", props)
        return block
    }

    fun buildBlockGrid(blockNames: Array<Array<String>>): Array<Array<Array<Block>>> {
        val width = blockNames.size
        val depth = blockNames[0].size

        // A placeholder that fills every cell until the loop below replaces it.
        val airBlock = Block("minecraft:air", 0, 0, 0)

        val grid = Array(width) {
            Array(depth) {
                arrayOf(airBlock)
            }
        }

        for (x in 0 until width) {
            for (y in 0 until depth) {
                grid[x][y][0] = createBlock(blockNames[x][y], x, y)
            }
        }

        return grid
    }
}
