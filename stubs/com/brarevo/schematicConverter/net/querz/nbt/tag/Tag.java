// Stand-in for the Querz NBT library the app shades under com.brarevo.schematicConverter.net.querz
// (not served by the registry): a read-only tag holding its value, written from the app's calls.
package com.brarevo.schematicConverter.net.querz.nbt.tag;

public class Tag<T> {
    protected final T value;

    public Tag(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
