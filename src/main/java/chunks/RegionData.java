/*
 * Holds one chunk position (x, z) in a dimension together with the ChunkCache it came from, as
 * plain public fields.
 */
package chunks;

import com.schematics.ldbParser.enums.Dimension;

/** A chunk position loaded for a dimension. */
public class RegionData {
    public ChunkCache cache;
    public int x;
    public int z;
    public Dimension dimension;

    public RegionData(ChunkCache cache, int x, int z, Dimension dimension) {
        this.cache = cache;
        this.x = x;
        this.z = z;
        this.dimension = dimension;
    }
}
