/*
 * Models one chunk column for editing and display: sections map a section index to a ChunkSection
 * whose cells hold indexes into its palette of block tags. getBlock reads a cell back as a Block
 * with world coordinates. getBlockWith writes a cell by finding or appending the matching palette
 * entry. getLightSections copies every cell into Block arrays for the 3D view.
 */
package chunks;

import com.schematics.ldbParser.enums.Dimension;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import nbt.Tag;
import nbt.CompoundTag;
import nbt.StringTag;
import values.ValueReader;
import values.ValueWriter;

/** A 16x16 column of sections keyed by section index (y / 16). */
public class Chunk {
    public ChunkCache cache;
    public int x;
    public int z;
    public Dimension dimension;
    public Map<Short, ChunkSection> sections = new HashMap<>();
    public short[][] heights = new short[16][16];
    public byte[][] biomes = new byte[16][16];
    public int averageHeight;
    public List<ValueReader> valueReaders = new ArrayList<>();
    public List<ValueWriter> valueWriters = new ArrayList<>();
    public String topBlock;
    public int state;
    public boolean modified;

    public Chunk(ChunkCache cache, int x, int z, Dimension dimension) {
        this.cache = cache;
        this.x = x;
        this.z = z;
        this.dimension = dimension;
    }

    /**
     * Built on the first getLightSections call and then kept, so cells changed afterwards with
     * getBlockWith are not reflected in it.
     */
    private Map<Short, LightSection> lightSections;

    /** The surface height the 3D view draws the sections around. */
    public int getWorldY() {
        return averageHeight;
    }

    /** Each section's blocks for the 3D view, read once. */
    public Map<Short, LightSection> getLightSections() {
        if (lightSections == null) {
            lightSections = new HashMap<>();
            for (Short key : sections.keySet()) {
                Block[][][] blocks = new Block[16][16][16];
                for (int x = 0; x < 16; x++) {
                    for (int y = 0; y < 16; y++) {
                        for (int z = 0; z < 16; z++) {
                            // The key times 16 plus y gives the world y that getBlock expects; for
                            // example, section -1 with y 3 gives -13.
                            blocks[x][y][z] = getBlock(x, key * 16 + y, z);
                        }
                    }
                }
                lightSections.put(key, new LightSection(blocks));
            }
        }
        return lightSections;
    }

    /** The block at local x, z and world y; a missing section throws NoSuchElementException. */
    public Block getBlock(int x, int y, int z) {
        // y >> 4 keeps the sign, so negative heights land in negative sections: y = -5 gives
        // section -1 and cell row -5 & 15 = 11.
        ChunkSection section = sections.get((short) (y >> 4));
        if (section == null) {
            throw new NoSuchElementException("No section at y " + y);
        }
        CompoundTag tag = section.palette.get(section.blocks[x][y & 15][z]);
        // A palette entry without a name tag makes get() throw NoSuchElementException; x and z are
        // offset by the chunk position to give world coordinates.
        Block block = new Block(((StringTag) tag.findByName("name").get()).getValue(), this.x * 16 + x, y, this.z * 16 + z);
        Tag states = tag.findByName("states").orElse(null);
        // States that are absent or not a compound leave the block with its default empty states.
        if (states instanceof CompoundTag) {
            block.states = (CompoundTag) states;
        }
        return block;
    }

    /** Places the named block with no states at local x, z and world y. */
    public Block getBlock(int x, int y, int z, String identifier) {
        return getBlockWith(x, y, z, identifier, new CompoundTag("states", new ArrayList<>()));
    }

    /** Places the named block with the given states, adding a section of air where none is. */
    public Block getBlockWith(int x, int y, int z, String identifier, CompoundTag states) {
        short sectionY = (short) (y >> 4);
        ChunkSection section = sections.get(sectionY);
        if (section == null) {
            List<CompoundTag> palette = new ArrayList<>();
            // A new short array is all zeros and palette index 0 is air, so every cell of the
            // added section starts as air.
            palette.add(new Block("minecraft:air", 0, 0, 0).toTag());
            section = new ChunkSection(sectionY, (short[][][]) Array.newInstance(Short.TYPE, 16, 16, 16), palette, this.x, this.z);
            sections.put(sectionY, section);
        }
        Block block = new Block(identifier, this.x * 16 + x, y, this.z * 16 + z);
        // The given tags are rewrapped under the name states, so the palette entry has the form
        // toTag writes.
        block.states = new CompoundTag("states", states.getTags());
        CompoundTag tag = block.toTag();
        // An equal entry is reused; otherwise the tag is appended and its index is taken from the
        // new size, so a palette holding only air gives index 1 to the first other block.
        int index = section.palette.indexOf(tag);
        if (index < 0) {
            section.palette.add(tag);
            index = section.palette.size() - 1;
        }
        section.blocks[x][y & 15][z] = (short) index;
        // Set on every placement, even when the cell already held the same block.
        modified = true;
        return block;
    }
}
