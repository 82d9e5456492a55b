package chunks;

import com.schematics.ldbParser.enums.Dimension;

/** Surface summary of a chunk: column heights, biomes and the block on top. */
public class ChunkData {
    public int x;
    public int z;
    public Dimension dimension;
    public short[][] elevation = new short[16][16];
    public byte[][] biomes = new byte[16][16];
    public String defaultSurfaceBlock;
    public int averageHeight;
    public int state;

    public ChunkData(int x, int z, Dimension dimension) {
        this.x = x;
        this.z = z;
        this.dimension = dimension;
    }
}
