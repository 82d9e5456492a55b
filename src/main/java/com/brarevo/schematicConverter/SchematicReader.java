/*
 * Reads an NBT structure file into a dense x, y, z grid of Block objects with game block names.
 * read picks the format from the tags the root holds and hands it to one decoder. Each decoder
 * starts from allocate, so cells the data never reaches stay air. Palette formats convert Java
 * block states with convertName, while the numeric format looks ids up in BlockRegistry and keeps
 * the 4-bit data value.
 */
package com.brarevo.schematicConverter;

import app.block.BlockRegistry;

import chunks.Block;

import com.brarevo.schematicConverter.net.querz.nbt.io.NBTUtil;
import com.brarevo.schematicConverter.net.querz.nbt.tag.CompoundTag;
import com.brarevo.schematicConverter.net.querz.nbt.tag.ListTag;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads a building file into blocks [x][y][z] with game block names: MCEdit .schematic (numeric
 * ids), Sponge .schem (versions 2 and 3) and Litematica .litematic (all regions). Java-edition
 * names go through BlockMapper; their block properties are dropped.
 */
public abstract class SchematicReader {

    /**
     * The order of the checks matters. "Regions" marks Litematica, and version 3 Sponge nests its
     * tags under "Schematic". Legacy files also have "Blocks", but as a byte array, which the
     * instanceof test tells apart from the version 3 compound.
     */
    public static Block[][][] read(File file) throws IOException {
        CompoundTag root = (CompoundTag) NBTUtil.read(file).getTag();
        if (root.containsKey("Regions")) {
            return readLitematic(root.getCompoundTag("Regions"));
        }
        if (root.containsKey("Schematic")) {
            root = root.getCompoundTag("Schematic");
        }
        if (root.get("Blocks") instanceof CompoundTag) {
            CompoundTag blocks = root.getCompoundTag("Blocks");
            return readSponge(root, blocks.getCompoundTag("Palette"), blocks.getByteArray("Data"));
        }
        // A version 2 root keeps the palette and "BlockData" directly on the root, and anything
        // left over is read as the legacy format.
        if (root.containsKey("Palette")) {
            return readSponge(root, root.getCompoundTag("Palette"), root.getByteArray("BlockData"));
        }
        return readLegacy(root);
    }

    /** A Java block state such as "minecraft:oak_stairs[facing=east]" as a game block name. */
    public static String convertName(String javaState) {
        // For "minecraft:oak_stairs[facing=east]" the prefix is stripped and the name is cut at
        // '[' to "oak_stairs". The mapped result then gets the prefix back.
        String name = javaState.replaceFirst("^minecraft:", "");
        int properties = name.indexOf('[');
        if (properties >= 0) {
            name = name.substring(0, properties);
        }
        return "minecraft:" + BlockMapper.mapBlockName(name);
    }

    private static Block[][][] allocate(int width, int height, int length) {
        Block[][][] blocks = new Block[width][height][length];
        for (int x = 0; x < width; x++)
            for (int y = 0; y < height; y++)
                for (int z = 0; z < length; z++)
                    blocks[x][y][z] = new Block("minecraft:air", x, y, z);
        return blocks;
    }

    // Blocks stored x fastest, then z, then y.
    private static Block[][][] readSponge(CompoundTag root, CompoundTag palette, byte[] data) {
        int width = root.getInt("Width");
        int height = root.getInt("Height");
        int length = root.getInt("Length");
        Map<Integer, String> names = new HashMap<>();
        for (String state : palette.keySet()) {
            names.put(palette.getInt(state), convertName(state));
        }
        Block[][][] blocks = allocate(width, height, length);
        int offset = 0;
        for (int index = 0; index < width * height * length && offset < data.length; index++) {
            int value = 0;
            int shift = 0;
            int b;
            // Each palette index is a varint of seven bits per byte, low group first, continuing
            // while the top bit is set. The bytes 0x96 0x01 give 0x16 | 1 << 7 = 150.
            do {
                b = data[offset++];
                value |= (b & 0x7f) << shift;
                shift += 7;
            } while ((b & 0x80) != 0);
            // Cells run x fastest, then z, then y. With width 4 and length 3, index 17 gives x 1,
            // z 1, y 1, since 1*12 + 1*4 + 1 = 17.
            int x = index % width;
            int z = index / width % length;
            int y = index / (width * length);
            blocks[x][y][z].name = names.get(value);
        }
        return blocks;
    }

    private static Block[][][] readLegacy(CompoundTag root) {
        int width = root.getInt("Width");
        int height = root.getInt("Height");
        int length = root.getInt("Length");
        byte[] ids = root.getByteArray("Blocks");
        byte[] add = root.getByteArray("AddBlocks");
        byte[] data = root.getByteArray("Data");
        Block[][][] blocks = allocate(width, height, length);
        for (int index = 0; index < ids.length && index < width * height * length; index++) {
            int id = ids[index] & 0xff;
            // AddBlocks packs two cells per byte, the even index in the high nibble and the odd
            // index in the low one, and the nibble supplies bits 8 to 11 of the id. A low byte of
            // 16 with nibble 1 becomes 272.
            if (index >> 1 < add.length) {
                id |= (add[index >> 1] >> ((index & 1) == 0 ? 4 : 0) & 0xf) << 8;
            }
            String name = BlockRegistry.getInstance().getNameById(id);
            Block block = blocks[index % width][index / (width * length)][index / width % length];
            // Ids the registry does not name become air. The data value keeps only its low four
            // bits and is 0 where the Data array is shorter.
            block.name = name == null ? "minecraft:air" : name;
            block.data = index < data.length ? data[index] & 0xf : 0;
        }
        return blocks;
    }

    private static int[] vector(CompoundTag tag) {
        return new int[]{tag.getInt("x"), tag.getInt("y"), tag.getInt("z")};
    }

    // Each region has a position and a size (negative when it extends backwards); its states are
    // packed in longs at the palette's bit width (2 at least), spanning long boundaries.
    private static Block[][][] readLitematic(CompoundTag regions) {
        int[] min = {Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE};
        int[] max = {Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE};
        for (String key : regions.keySet()) {
            CompoundTag region = regions.getCompoundTag(key);
            int[] position = vector(region.getCompoundTag("Position"));
            int[] size = vector(region.getCompoundTag("Size"));
            for (int axis = 0; axis < 3; axis++) {
                // A region with a negative size extends backwards from its position, so its lowest
                // corner is position + size + 1. Position 10 with size -3 covers 8 to 10, and the
                // exclusive max becomes 8 + 3 = 11.
                int start = position[axis] + (size[axis] < 0 ? size[axis] + 1 : 0);
                min[axis] = Math.min(min[axis], start);
                max[axis] = Math.max(max[axis], start + Math.abs(size[axis]));
            }
        }
        Block[][][] blocks = allocate(max[0] - min[0], max[1] - min[1], max[2] - min[2]);
        for (String key : regions.keySet()) {
            CompoundTag region = regions.getCompoundTag(key);
            int[] position = vector(region.getCompoundTag("Position"));
            int[] size = vector(region.getCompoundTag("Size"));
            ListTag palette = region.getListTag("BlockStatePalette");
            String[] names = new String[palette.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = convertName(((CompoundTag) palette.get(i)).getString("Name"));
            }
            long[] states = region.getLongArray("BlockStates");
            // Bits per entry is the bit length of the largest palette index, with a minimum of 2.
            // Five entries give index 4, which needs 3 bits and a mask of 7.
            int bits = Math.max(2, 32 - Integer.numberOfLeadingZeros(names.length - 1));
            long mask = (1L << bits) - 1;
            int sizeX = Math.abs(size[0]);
            int sizeY = Math.abs(size[1]);
            int sizeZ = Math.abs(size[2]);
            for (int index = 0; index < sizeX * sizeY * sizeZ; index++) {
                // Entries can span long boundaries. With 3 bits, index 21 starts at bit 63, so one
                // bit comes from word 0 (the unsigned shift adds no sign bits) and the rest from
                // word 1, shifted up by one before masking.
                long startBit = (long) index * bits;
                int word = (int) (startBit >> 6);
                int offset = (int) (startBit & 63);
                long value = states[word] >>> offset;
                if (offset + bits > 64) {
                    value |= states[word + 1] << (64 - offset);
                }
                int x = index % sizeX;
                int z = index / sizeX % sizeZ;
                int y = index / (sizeX * sizeZ);
                // Each region is placed at its own lowest corner relative to the box minimum, so
                // all regions share one grid. A region later in key order overwrites any cells it
                // overlaps.
                blocks[position[0] + (size[0] < 0 ? size[0] + 1 : 0) - min[0] + x]
                        [position[1] + (size[1] < 0 ? size[1] + 1 : 0) - min[1] + y]
                        [position[2] + (size[2] < 0 ? size[2] + 1 : 0) - min[2] + z].name = names[(int) (value & mask)];
            }
        }
        return blocks;
    }
}
