package chunks;

import java.util.ArrayList;
import java.util.Arrays;

import nbt.Tag;
import nbt.CompoundTag;
import nbt.IntTag;
import nbt.StringTag;

/** A block state at a world position: its name (e.g. "minecraft:stone") and its states. */
public class Block {
    /** Block-state version written into palette entries. */
    public static final int VERSION = 17959425;

    public String name;
    public int x;
    public int y;
    public int z;
    public int data;
    public CompoundTag states = new CompoundTag("states", new ArrayList<>());

    public Block(String name, int x, int y, int z) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public String getName() {
        return name;
    }

    /** The palette entry of this block: name, states and version. */
    public CompoundTag toTag() {
        return new CompoundTag("", new ArrayList<>(Arrays.<Tag>asList(
                new StringTag("name", name), states, new IntTag("version", VERSION))));
    }
}
