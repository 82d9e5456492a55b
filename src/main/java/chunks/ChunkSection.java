package chunks;

import java.util.List;

import nbt.CompoundTag;

/** 16x16x16 blocks of a chunk as palette indexes [x][y][z]; the extra storage holds e.g. water. */
public class ChunkSection {
    public short y;
    public short[][][] blocks;
    public List<CompoundTag> palette;
    public short[][][] extraBlocks;
    public List<CompoundTag> extraPalette;
    public int chunkX;
    public int chunkZ;

    public ChunkSection(short y, short[][][] blocks, List<CompoundTag> palette, int chunkX, int chunkZ) {
        this.y = y;
        this.blocks = blocks;
        this.palette = palette;
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
    }
}
