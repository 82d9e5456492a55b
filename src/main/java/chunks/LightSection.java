package chunks;

/** A chunk section's blocks [x][y][z] as the 3D view reads them. */
public class LightSection {
    public Block[][][] blocks;

    public LightSection(Block[][][] blocks) {
        this.blocks = blocks;
    }
}
