/*
 * Maps NBT tag types to byte ids by declaration order, so TAG_END is 0 and TAG_INT_ARRAY is 11;
 * fromId throws for any other id.
 */
package com.schematics.ldbParser.enums;

/** NBT tag types with their type ids. */
public enum TagType {
    TAG_END, TAG_BYTE, TAG_SHORT, TAG_INT, TAG_LONG, TAG_FLOAT, TAG_DOUBLE, TAG_BYTE_ARRAY, TAG_STRING, TAG_LIST,
    TAG_COMPOUND, TAG_INT_ARRAY;

    public byte getId() {
        return (byte) ordinal();
    }

    public static TagType fromId(byte id) {
        return values()[id];
    }
}
