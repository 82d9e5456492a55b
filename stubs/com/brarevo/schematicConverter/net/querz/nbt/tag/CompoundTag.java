// Stand-in for the Querz NBT library (see Tag): a compound tag, its children by name.
package com.brarevo.schematicConverter.net.querz.nbt.tag;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag extends Tag<Map<String, Tag<?>>> {
    public CompoundTag() {
        super(new LinkedHashMap<>());
    }

    public Tag<?> get(String key) {
        return value.get(key);
    }

    public boolean containsKey(String key) {
        return value.containsKey(key);
    }

    public Set<String> keySet() {
        return value.keySet();
    }

    public CompoundTag getCompoundTag(String key) {
        return (CompoundTag) value.get(key);
    }

    public ListTag getListTag(String key) {
        return (ListTag) value.get(key);
    }

    /** Any numeric tag read as an int; a missing one gives 0. */
    public int getInt(String key) {
        Tag<?> tag = value.get(key);
        // Querz casts to IntTag here, so a tag of another numeric type throws ClassCastException
        // there, unlike in this stub.
        return tag == null ? 0 : ((Number) tag.getValue()).intValue();
    }

    public String getString(String key) {
        Tag<?> tag = value.get(key);
        return tag == null ? "" : (String) tag.getValue();
    }

    public byte[] getByteArray(String key) {
        Tag<?> tag = value.get(key);
        return tag == null ? new byte[0] : (byte[]) tag.getValue();
    }

    public long[] getLongArray(String key) {
        Tag<?> tag = value.get(key);
        return tag == null ? new long[0] : (long[]) tag.getValue();
    }
}
