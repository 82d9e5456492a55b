/*
 * Holds a text value prefixed by a two-byte little-endian length. readString reads the length,
 * then exactly that many bytes, and decodes them with the platform default charset. encodePayload
 * encodes with getBytes, which uses the same default charset, then writes the byte count and the
 * bytes.
 */
package nbt;

import com.schematics.ldbParser.enums.TagType;

import java.util.Objects;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class StringTag extends Tag {
    private String value;

    public StringTag(String name, String value) {
        super(name);
        this.value = value;
    }

    public static Tag readString(String name, InputStream inputStream) throws IOException {
        final byte[] buffer = new byte[2];

        for (int i = 0; i < 2; i++) {
            final int b = inputStream.read();
            if (b < 0) {
                throw new EOFException();
            }
            buffer[i] = (byte) b;
        }

        final short length = ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN).getShort();

        // Masks the signed short to an unsigned count, so a prefix of 0xFF 0xFF means 65535 bytes
        // rather than -1.
        final int size = length & 0xFFFF;

        final byte[] bytes = new byte[size];

        for (int i = 0; i < size; i++) {
            final int b = inputStream.read();
            if (b < 0) {
                throw new EOFException();
            }
            bytes[i] = (byte) b;
        }

        // The constructor is given the platform default charset here, the same one getBytes uses
        // when encoding.
        return new StringTag(name, new String(bytes));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StringTag stringTag = (StringTag) o;
        return value.equals(stringTag.value) && Objects.equals(getName(), stringTag.getName());
    }

    @Override
    public int hashCode() {
        // Hashes the value only, consistent with equals, which adds the name check.
        return Objects.hash(value);
    }

    @Override
    public TagType getType() {
        return TagType.TAG_STRING;
    }

    @Override
    protected byte[] encodePayload() {
        final byte[] bytes = value.getBytes();

        // The prefix is the encoded byte count, not the character count, so multi-byte characters
        // add more than one each.
        return ByteBuffer.allocate(2 + bytes.length).order(ByteOrder.LITTLE_ENDIAN)
                .putShort((short) bytes.length).put(bytes).array();
    }

    public String getValue() {
        return value;
    }
}
