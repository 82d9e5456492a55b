package com.draleza.project.builder

import app.block.ChunkSerializer
import chunks.ChunkCache
import com.schematics.ldbParser.enums.Dimension
import nbt.Tag
import nbt.CompoundTag
import nbt.IntTag
import nbt.StringTag
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.StorageContext
import java.awt.image.BufferedImage
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.file.Files
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO

/**
 * Not a test: writes the local worlds the building page offers, src/main/assets/flatWorld/AZVNZt4qAAA=.zip
 * and infiniteWorld/sJJNZkDZAAA=.zip, with the app's own world code (level.dat with its generator,
 * levelname.txt, world_icon.jpeg, a database with the 3x3 chunks around the spawn and their height
 * maps). Run once: mvn -q test -Dtest=BundledWorlds -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class BundledWorlds {
    @Test
    fun write() {
        world("flatWorld", "AZVNZt4qAAA=", "Flat world", 2, 0x4CAF50)
        world("infiniteWorld", "sJJNZkDZAAA=", "Infinite world", 1, 0x2196F3)
    }

    /** generator: 1 infinite, 2 flat, as the game's level.dat has it. */
    private fun world(asset: String, name: String, levelName: String, generator: Int, colour: Int) {
        val folder = Files.createTempDirectory("world").toFile()
        val level = CompoundTag("", mutableListOf<Tag>(
            StringTag("LevelName", levelName), IntTag("Generator", generator), IntTag("StorageVersion", 10),
            IntTag("SpawnX", 0), IntTag("SpawnY", -60), IntTag("SpawnZ", 0)
        )).encode()
        File(folder, "level.dat").writeBytes(
            ByteBuffer.allocate(8 + level.size).order(ByteOrder.LITTLE_ENDIAN).putInt(10).putInt(level.size).put(level).array()
        )
        File(folder, "levelname.txt").writeText(levelName)
        val icon = BufferedImage(32, 18, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 32) for (y in 0 until 18) icon.setRGB(x, y, colour)
        ImageIO.write(icon, "jpg", File(folder, "world_icon.jpeg"))
        val cache = ChunkCache(StorageContext(folder), File(folder, "level.dat"))
        // Each chunk also gets the height map the game keeps beside it: 4 over the floor in every
        // column (the first air above the four layers), then the biomes.
        val heights = ByteBuffer.allocate(768).order(ByteOrder.LITTLE_ENDIAN).apply { repeat(256) { putShort(4) } }.array()
        for (x in -1..1) for (z in -1..1) {
            cache.getChunk(Dimension.OVERWORLD, x, z, true).modified = true
            cache.context.database.put(ChunkSerializer.createKey(x, z, Dimension.OVERWORLD, 45, 0), heights)
        }
        cache.flush()
        cache.close()
        File(folder, "db/LOCK").delete()

        val zip = File("src/main/assets/$asset/$name.zip")
        zip.parentFile.mkdirs()
        ZipOutputStream(zip.outputStream()).use { out ->
            // Folders come before their files: the app's unzip makes a folder only from its entry.
            folder.walkTopDown().sortedBy { if (it.isDirectory) 0 else 1 }.forEach { file ->
                val path = name + "/" + file.relativeTo(folder).path.replace(File.separatorChar, '/')
                out.putNextEntry(ZipEntry(if (file.isDirectory) path.trimEnd('/') + "/" else path))
                if (file.isFile) file.inputStream().use { it.copyTo(out) }
                out.closeEntry()
            }
        }
        folder.deleteRecursively()
    }
}
