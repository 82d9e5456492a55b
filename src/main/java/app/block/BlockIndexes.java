package app.block;

import chunks.ChunkInfo;

import java.util.ArrayList;
import java.util.Collection;

/** Layouts and database keys of generated chunks. */
public abstract class BlockIndexes {
    /** Cells [y][x][z] of the top section of a new flat chunk: 1 is grass, one layer. */
    public static short[][][] createTemplate() {
        short[][][] template = new short[1][16][16];
        for (short[] row : template[0]) {
            java.util.Arrays.fill(row, (short) 1);
        }
        return template;
    }

    /** Every key the chunk may have: its records and its sub-chunks -4 to 23. */
    public static Collection<byte[]> collectKeys(ChunkInfo info) {
        Collection<byte[]> keys = new ArrayList<>();
        for (byte tag : new byte[]{43, 44, 45, 49, 50, 51, 53, 54, 118}) {
            keys.add(ChunkSerializer.createKey(info.x, info.z, info.dimension, tag, (byte) 0));
        }
        for (byte sectionY = -4; sectionY < 24; sectionY++) {
            keys.add(ChunkSerializer.createKey(info.x, info.z, info.dimension, (byte) 47, sectionY));
        }
        return keys;
    }
}
