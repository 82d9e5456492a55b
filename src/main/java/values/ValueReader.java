package values;

import nbt.CompoundTag;

/** An entity record of a chunk (key tag 50). */
public abstract class ValueReader {
    public CompoundTag tag;

    protected ValueReader(CompoundTag tag) {
        this.tag = tag;
    }
}
