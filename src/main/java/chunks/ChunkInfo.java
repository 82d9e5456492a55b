/*
 * Identifies a stored chunk by its x, z and dimension, which BlockIndexes.collectKeys uses to
 * build the chunk's database keys.
 */
package chunks;

import com.schematics.ldbParser.enums.Dimension;

/** A chunk stored in the world's database. */
public class ChunkInfo {
    public ChunkCache cache;
    public int x;
    public int z;
    public Dimension dimension;

    public ChunkInfo(ChunkCache cache, int x, int z, Dimension dimension) {
        this.cache = cache;
        this.x = x;
        this.z = z;
        this.dimension = dimension;
    }
}
