package values;

import nbt.CompoundTag;

/** A block-entity record of a chunk (key tag 49). */
public class ValueWriter {
    public CompoundTag tag;

    public ValueWriter(CompoundTag tag) {
        this.tag = tag;
    }
}
