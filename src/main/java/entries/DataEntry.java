package entries;

import nbt.CompoundTag;

/** An NBT record queued for the world's database. */
public class DataEntry {
    public CompoundTag tag;
}
