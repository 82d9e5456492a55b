/*
 * Converts chunks to and from records in a key-value store whose keys come from createKey, and
 * builds new starter chunks. readChunkFromDB fills a fresh Chunk from the height/biome, height,
 * value reader, value writer, sub-chunk, state and version records in that order, then derives its
 * top block from the loaded heights and sections. saveChunk works the other way: each section is
 * bit-packed with its palette by writeSection through ChunkWriterConsumer, then fixed state and
 * version records are stored. Sub-chunk payloads share one layout on both sides: a version byte, a
 * storage count, and for each storage a header byte, little-endian 32-bit words of packed indices
 * and a counted list of NBT palette tags.
 */
package app.block;

import bits.BitReader;

import chunks.Block;
import chunks.Chunk;
import chunks.ChunkCache;
import chunks.ChunkInfo;
import chunks.ChunkSection;

import com.calmevia.leveldb.DB;
import com.schematics.ldbParser.enums.Dimension;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;

import nbt.CompoundTag;
import nbt.io.NbtIo;

public abstract class ChunkSerializer {
    /**
     * Public entry point for ChunkWriterConsumer, a separate class that cannot reach the private
     * writeSection; it only delegates.
     */
    public static void writeSectionEntry(Chunk chunk, DB db, Short sectionY, ChunkSection chunkSection) {
        writeSection(chunk, db, sectionY, chunkSection);
    }

    // Writes a bit-packed block index array followed by its palette.
    private static void writePalettedStorage(OutputStream outputStream, List<CompoundTag> list, short[][][] blocks) {
        // Bits needed to index every palette entry, ceil(log2(size)) with a minimum of 1. A
        // palette of 5 gives log2 5 ≈ 2.32, so 3; a palette of 1 or 0 gives 1 because the max
        // clamps a zero or negative-infinity log.
        int bitsPerBlock = (int) Math.max(Math.ceil(Math.log(list.size()) / Math.log(2.0d)), 1.0d);
        // The width is rounded up to the first listed size, so 7 bits become 8 and 9 to 15 become
        // 16.
        byte[] allowedSizes = {1, 2, 3, 4, 5, 6, 8, 16};
        for (int index = 0; index < 8; index++) {
            byte size = allowedSizes[index];
            if (size >= bitsPerBlock) {
                bitsPerBlock = size;
                break;
            }
        }
        // The width goes in the upper seven bits with the low bit clear; readSections recovers it
        // with a shift right by one.
        byte header = (byte) (bitsPerBlock << 1);
        try {
            outputStream.write(header);
        } catch (IOException unused) {
        }
        // Blocks never straddle words. At 3 bits, 10 blocks fit in a word (30 bits, 2 spare) and
        // ceil(4096 / 10) = 410 words are needed; at 4 bits it is 8 per word and exactly 512
        // words.
        int blocksPerWord = (int) Math.floor(32.0d / bitsPerBlock);
        int wordCount = (int) Math.ceil(4096.0d / blocksPerWord);
        int blockIndex = 0;
        for (int word = 0; word < wordCount; word++) {
            int value = 0;
            int shift = 0;
            // Counting slots downward lets the bounds test drop the slots past block 4096 in the
            // last word. Each stored block still takes the next higher bits from bit 0: at 3 bits,
            // the last word holds blocks 4090 to 4095 in bits 0 to 17.
            for (int slot = blocksPerWord - 1; slot >= 0; slot--) {
                if (word * blocksPerWord + slot < 4096) {
                    // Index order is y fastest, then z, then x, over the [x][y][z] arrays that
                    // createFirstChunk builds; index 273 maps to x 1, y 1, z 1.
                    value |= blocks[blockIndex / 256][blockIndex % 16][blockIndex % 256 / 16] << shift;
                    blockIndex++;
                    shift += bitsPerBlock;
                }
            }
            try {
                // Each word is written low byte first, giving a little-endian 32-bit word.
                outputStream.write((byte) value);
                outputStream.write((byte) (value >>> 8));
                outputStream.write((byte) (value >>> 16));
                outputStream.write((byte) (value >>> 24));
            } catch (IOException unused) {
            }
        }
        try {
            // The palette count is a little-endian 32-bit int, followed by each tag in list order,
            // so a block's stored index is its palette position.
            outputStream.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(list.size()).array());
            for (CompoundTag compoundTag : list) {
                outputStream.write(NbtIo.write(compoundTag));
            }
        } catch (IOException unused) {
        }
    }

    public static void computeTopBlock(Chunk chunk) {
        HashMap<String, Integer> counts = new HashMap<>();
        int maxCount = 0;
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                try {
                    // Samples the block at the column's stored height minus 65. A column whose
                    // position getBlock rejects with NoSuchElementException is left out of the
                    // count.
                    Block block = chunk.getBlock(x, chunk.heights[x][z] - 65, z);
                    if (block != null) {
                        if (counts.get(block.getName()) == null) {
                            counts.put(block.getName(), 1);
                        } else {
                            counts.put(block.getName(), counts.get(block.getName()).intValue() + 1);
                        }
                    }
                } catch (NoSuchElementException unused) {
                }
            }
        }
        // Fallback used when no column yielded a block or every sampled name is excluded.
        String topBlock = "minecraft:grass";
        for (String name : counts.keySet()) {
            // The exclusion is a substring test on one combined string, which skips leaves and
            // air. Only a strictly larger count replaces the choice, so ties go to whichever name
            // the HashMap yields first.
            if (!"minecraft:leaves/minecraft:air/".contains(name) && counts.get(name).intValue() > maxCount) {
                topBlock = name;
                maxCount = counts.get(name).intValue();
            }
        }
        chunk.topBlock = topBlock;
    }

    public static void createFirstChunk(Chunk chunk, int chunkX, int chunkZ, Boolean extendedHeight) {
        short[][][] template = BlockIndexes.createTemplate();
        // Sections run from -4 when extended height is on, otherwise from 0, up to and including
        // 4.
        for (short sectionY = extendedHeight ? (short) -4 : (short) 0; sectionY < 5; sectionY++) {
            int[] dimensions = {16, 16, 16};
            short[][][] blocks = (short[][][]) Array.newInstance((Class<?>) Short.TYPE, dimensions);
            ArrayList palette = new ArrayList();
            for (int x = 0; x < 16; x++) {
                for (int y = 0; y < 16; y++) {
                    for (int z = 0; z < 16; z++) {
                        boolean extended = extendedHeight;
                        String name = "minecraft:grass";
                        String fill = "minecraft:air";
                        // Without extended height, section 0 is air over a bedrock floor at y 0
                        // and sections 1 to 3 are solid grass. Section 4 is grass only where the
                        // template holds 1 within its first template.length layers, and air
                        // elsewhere.
                        if (!extended) {
                            if (sectionY == 4 && y < template.length && template[y][x][z] == 1) {
                                fill = "minecraft:grass";
                            }
                            if (sectionY <= 0 || sectionY >= 4) {
                                name = fill;
                            }
                            if (y == 0 && sectionY == 0) {
                                name = "minecraft:bedrock";
                            }
                        } else if (!(sectionY == -4 && y < 4)) {
                            name = "minecraft:air";
                        }
                        // Coordinates are absolute: x is chunkX * 16 + x, so chunk 2, column 5
                        // gives 37. y is built the same way from sectionY, which is negative for
                        // the lowest sections.
                        Block block = new Block(name, chunkX * 16 + x, sectionY * 16 + y, chunkZ * 16 + z);
                        block.data = 0;
                        CompoundTag tag = block.toTag();
                        // indexOf compares with equals, so a tag equal to an earlier one reuses
                        // its index, and palette entries appear in first-seen order.
                        int paletteIndex = palette.indexOf(tag);
                        if (paletteIndex >= 0) {
                            blocks[x][y][z] = (short) paletteIndex;
                        } else {
                            palette.add(tag);
                            blocks[x][y][z] = (short) (palette.size() - 1);
                        }
                    }
                }
            }
            chunk.sections.put(sectionY, new ChunkSection(sectionY, blocks, palette, chunkX, chunkZ));
        }
    }

    // Key layout: x, z, dimension id (omitted for the overworld), tag byte and, for sub-chunks, the section index.
    public static byte[] createKey(int x, int z, Dimension dimension, byte tag, byte sectionY) {
        // The dimension id adds four bytes outside the overworld, and sub-chunk records (tag 47)
        // add one more. An overworld sub-chunk key is 10 bytes, other overworld keys are 9, and a
        // non-overworld sub-chunk key is 14.
        int dimensionSize = dimension == Dimension.OVERWORLD ? 0 : 4;
        ByteBuffer buffer = ByteBuffer.allocate(dimensionSize + 8 + 1 + (tag == 47 ? 1 : 0)).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(x).putInt(z);
        if (dimension != Dimension.OVERWORLD) {
            buffer.putInt(dimension.id);
        }
        buffer.put(tag);
        if (tag == 47) {
            // sectionY is ignored for every other tag, so callers pass 0 there.
            buffer.put(sectionY);
        }
        return buffer.array();
    }

    private static void writeSection(Chunk chunk, DB db, Short sectionY, ChunkSection chunkSection) {
        // Narrowing to a byte keeps a negative section as its two's-complement byte, so -4 becomes
        // 0xFC, the same key byte readSections builds for -4.
        byte[] key = createKey(chunk.x, chunk.z, chunk.dimension, (byte) 47, (byte) sectionY.shortValue());
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        outputStream.write(8);
        // A second storage is written only when the section has an extra palette; its indices come
        // from extraBlocks.
        int storageCount = chunkSection.extraPalette == null ? 1 : 2;
        outputStream.write(storageCount);
        writePalettedStorage(outputStream, chunkSection.palette, chunkSection.blocks);
        if (storageCount == 2) {
            writePalettedStorage(outputStream, chunkSection.extraPalette, chunkSection.extraBlocks);
        }
        db.put(key, outputStream.toByteArray());
    }

    public static Chunk readChunkFromDB(DB db, ChunkInfo chunkInfo) {
        Chunk chunk = new Chunk(chunkInfo.cache, chunkInfo.x, chunkInfo.z, chunkInfo.dimension);
        // Both height records are tried. When both exist, the tag 43 record read next overwrites
        // the heights and average from tag 45; biomes come only from tag 45.
        readHeightsAndBiomes(db, chunk);
        readHeights(db, chunk);
        readValueReaders(db, chunk);
        readValueWriters(db, chunk);
        readSections(db, chunk);
        // A missing state record makes db.get return null, which the other readers also check for,
        // and indexing it throws. The catch leaves chunk.state unchanged and skips the version
        // read.
        try {
            readStateByte(db, chunk);
            readVersionByte(db, chunk);
        } catch (NullPointerException unused) {
        }
        // Runs last because it needs both the heights and the sections loaded above.
        computeTopBlock(chunk);
        return chunk;
    }

    private static void readHeightsAndBiomes(DB db, Chunk chunk) {
        byte[] data = db.get(createKey(chunk.x, chunk.z, chunk.dimension, (byte) 45, (byte) 0));
        if (data == null) {
            return;
        }
        int total = 0;
        // Record layout: 256 little-endian shorts in z-major order (bytes 0 to 511), then one
        // biome byte per column from byte 512. For x 3, z 2, the height is at bytes 70 and 71 and
        // the biome is at byte 547.
        for (int z = 0; z < 16; z++) {
            for (int x = 0; x < 16; x++) {
                int rowOffset = z * 16;
                int offset = (x + rowOffset) * 2;
                short[] column = chunk.heights[x];
                // The high byte stays signed so negative heights survive, and the low byte is
                // masked to stop sign extension. The average at the end is truncated by integer
                // division.
                int high = data[offset + 1] << 8;
                short height = column[z] = (short) (data[offset] & 0xff | high);
                chunk.biomes[x][z] = data[x + 512 + rowOffset];
                total += height;
            }
        }
        chunk.averageHeight = total / 256;
    }

    private static void readHeights(DB db, Chunk chunk) {
        byte[] data = db.get(createKey(chunk.x, chunk.z, chunk.dimension, (byte) 43, (byte) 0));
        if (data == null) {
            return;
        }
        int total = 0;
        for (int z = 0; z < 16; z++) {
            for (int x = 0; x < 16; x++) {
                // Same layout as the first 512 bytes of the tag 45 record, without biomes.
                int offset = (z * 16 + x) * 2;
                short[] column = chunk.heights[x];
                int high = data[offset + 1] << 8;
                total += column[z] = (short) (data[offset] & 0xff | high);
            }
        }
        chunk.averageHeight = total / 256;
    }

    private static void readValueReaders(DB db, Chunk chunk) {
        byte[] data = db.get(createKey(chunk.x, chunk.z, chunk.dimension, (byte) 50, (byte) 0));
        if (data == null) {
            return;
        }
        InputStream inputStream = new ByteArrayInputStream(data);
        try {
            // The record is a run of NBT compounds read until no bytes remain. A read error ends
            // the loop but keeps the readers already added.
            while (inputStream.available() != 0) {
                CompoundTag tag = (CompoundTag) NbtIo.read(false, inputStream);
                chunk.valueReaders.add(ValueCodecFactory.createValueReader(tag));
            }
        } catch (IOException unused) {
        }
    }

    private static void readStateByte(DB db, Chunk chunk) {
        // Only the first byte is kept, although writeStateBytes stores four.
        chunk.state = db.get(createKey(chunk.x, chunk.z, chunk.dimension, (byte) 54, (byte) 0))[0];
    }

    private static void readSections(DB db, Chunk chunk) {
        // Probes section indices -4 to 23 and skips absent keys. Each section has its own catch,
        // so a corrupt one is printed and the rest still load.
        for (byte sectionY = -4; sectionY < 24; sectionY++) {
            byte[] data = db.get(createKey(chunk.x, chunk.z, chunk.dimension, (byte) 47, sectionY));
            if (data != null) {
                try {
                    InputStream inputStream = new ByteArrayInputStream(data);
                    int version = inputStream.read();
                    // Versions below 8 have a single storage and no count byte. Version 9 and
                    // above carry one more byte after the count, which is read and discarded.
                    int storageCount = version >= 8 ? inputStream.read() : 1;
                    if (version >= 9) {
                        inputStream.read();
                    }
                    for (int storage = 0; storage < storageCount; storage++) {
                        // Through the byte cast, a header byte of 128 or more turns negative and
                        // fails the 1 to 32 check, as end of stream (-1) does.
                        int bitsPerBlock = (byte) inputStream.read() >> 1;
                        if (bitsPerBlock < 1 || bitsPerBlock > 32) {
                            throw new IOException("Invalid bits per block: " + bitsPerBlock);
                        }
                        int blocksPerWord = (int) Math.floor(32.0d / bitsPerBlock);
                        int wordCount = (int) Math.ceil(4096.0d / blocksPerWord);
                        // Widths 3, 5 and 6 fit 10, 6 or 5 blocks per word (30 bits), leaving 2
                        // spare bits that are skipped after each word. Widths that divide 32 leave
                        // none.
                        boolean padded = 32 % blocksPerWord != 0;
                        BitReader bitReader = new BitReader(inputStream, ByteOrder.LITTLE_ENDIAN);
                        int[] dimensions = {16, 16, 16};
                        short[][][] blocks = (short[][][]) Array.newInstance((Class<?>) Short.TYPE, dimensions);
                        int blockIndex = 0;
                        for (int word = 0; word < wordCount; word++) {
                            for (int slot = 0; slot < blocksPerWord; slot++) {
                                long value = bitReader.readBits(bitsPerBlock);
                                // Slots past block 4096 in the last word are still read to keep
                                // the stream aligned, then discarded.
                                if (blockIndex < 4096) {
                                    blocks[blockIndex / 256][blockIndex % 16][blockIndex % 256 / 16] = (short) value;
                                    blockIndex++;
                                }
                            }
                            if (padded) {
                                bitReader.readBits(2);
                            }
                        }
                        // A negative count, or one larger than the bytes left, is rejected before
                        // any tag is read.
                        int paletteSize = ByteBuffer.wrap(new byte[]{(byte) inputStream.read(), (byte) inputStream.read(), (byte) inputStream.read(), (byte) inputStream.read()}).order(ByteOrder.LITTLE_ENDIAN).getInt();
                        if (paletteSize < 0 || paletteSize > inputStream.available()) {
                            throw new IOException("Invalid palette size: " + paletteSize);
                        }
                        List palette = new ArrayList();
                        for (int entry = 0; entry < paletteSize; entry++) {
                            palette.add((CompoundTag) NbtIo.read(false, inputStream));
                        }
                        // Only the first storage becomes the section; later storages are parsed to
                        // consume their bytes and then dropped.
                        if (storage == 0) {
                            short y = sectionY;
                            ChunkSection chunkSection = new ChunkSection(y, blocks, palette, chunk.x, chunk.z);
                            chunk.sections.put(y, chunkSection);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static void readValueWriters(DB db, Chunk chunk) {
        byte[] data = db.get(createKey(chunk.x, chunk.z, chunk.dimension, (byte) 49, (byte) 0));
        if (data == null) {
            return;
        }
        InputStream inputStream = new ByteArrayInputStream(data);
        try {
            // Same run-of-compounds layout as readValueReaders, read from the tag 49 record.
            while (inputStream.available() != 0) {
                CompoundTag tag = (CompoundTag) NbtIo.read(false, inputStream);
                chunk.valueWriters.add(ValueCodecFactory.createValueWriter(tag));
            }
        } catch (IOException unused) {
        }
    }

    private static void readVersionByte(DB db, Chunk chunk) {
        byte version = db.get(createKey(chunk.x, chunk.z, chunk.dimension, (byte) 44, (byte) 0))[0];
    }

    public static Chunk createChunk(ChunkCache chunkCache, int x, int z) {
        Chunk chunk = new Chunk(chunkCache, x, z, Dimension.OVERWORLD);
        // A negative minimum height selects the extended layout, whose sections start at -4.
        createFirstChunk(chunk, x, z, chunkCache.minHeight < 0);
        // Finished, as saveChunk stores it (state 2), with the height map the game keeps beside
        // such a chunk (first air just over the top grass layer, as in the bundled worlds): generateChunks
        // dropped a chunk in state 0, so the 3D view of an empty world had no chunk to grow its
        // terrain from (its retry loop ran for ever when another chunk was cached), and with no
        // heights the view would take the four layers for the floor of a world that is not flat.
        chunk.state = 2;
        for (short[] column : chunk.heights) Arrays.fill(column, (short) (chunkCache.minHeight < 0 ? 4 : 64));
        // Its surface block, as a read chunk gets it: generateSurface reads it for the chunks
        // around, and threw on every pass of ChunkCache.generateChunks while it was missing.
        computeTopBlock(chunk);
        return chunk;
    }

    private static void writeStateBytes(DB db, Chunk chunk) {
        // The state record is four bytes with 2 first; readStateByte reads back only that first
        // byte.
        db.put(createKey(chunk.x, chunk.z, chunk.dimension, (byte) 54, (byte) 0), new byte[]{2, 0, 0, 0});
    }

    private static void writeSections(DB db, Chunk chunk) {
        // Each map entry reaches writeSection with its Short key as the section index.
        chunk.sections.forEach(new ChunkWriterConsumer(chunk, db));
    }

    private static void writeVersionByte(DB db, Chunk chunk) {
        // The version record is the single byte 40.
        db.put(createKey(chunk.x, chunk.z, chunk.dimension, (byte) 44, (byte) 0), new byte[]{40});
    }

    public static void saveChunk(DB db, Chunk chunk) {
        // Sections go first, then the state and version records; nothing groups these puts into
        // one write.
        writeSections(db, chunk);
        writeStateBytes(db, chunk);
        writeVersionByte(db, chunk);
    }
}
