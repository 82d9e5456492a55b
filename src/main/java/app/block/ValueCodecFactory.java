/*
 * Wraps one NBT compound as a value reader or writer; ChunkSerializer calls it once for each tag
 * it reads.
 */
package app.block;

import nbt.CompoundTag;

import values.DefaultValueReader;
import values.ValueReader;
import values.ValueWriter;

public abstract class ValueCodecFactory {
    public static ValueReader createValueReader(CompoundTag compoundTag) {
        return new DefaultValueReader(compoundTag);
    }

    public static ValueWriter createValueWriter(CompoundTag compoundTag) {
        return new ValueWriter(compoundTag);
    }
}
