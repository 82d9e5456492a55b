/*
 * Holds one 32-bit floating value stored as four little-endian bytes: readFloat gathers exactly
 * four bytes, throwing EOFException if the stream ends early, and encodePayload writes the same
 * layout back.
 */
package nbt;

import com.schematics.ldbParser.enums.TagType;

import java.util.Objects;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FloatTag extends Tag {
    private float value;

    public FloatTag(String name, float value) {
        super(name);
        this.value = value;
    }

    public static Tag readFloat(String name, InputStream inputStream) throws IOException {
        final byte buffer[] = new byte[4];

        for (int i = 0; i < 4; i++) {
            final int b = inputStream.read();
            if (b < 0) {
                throw new EOFException();
            }
            buffer[i] = (byte) b;
        }

        final float value = ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN).getFloat();

        return new FloatTag(name, value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FloatTag floatTag = (FloatTag) o;
        // Float.compare, unlike ==, treats NaN as equal to NaN and tells 0.0f from -0.0f, so a NaN
        // tag equals itself and tags holding 0.0f and -0.0f differ.
        return Float.compare(floatTag.value, value) == 0 && Objects.equals(getName(), floatTag.getName());
    }

    @Override
    public int hashCode() {
        // Hashes the value only, consistent with equals, which adds the name check.
        return Objects.hash(value);
    }

    @Override
    public TagType getType() {
        return TagType.TAG_FLOAT;
    }

    @Override
    protected byte[] encodePayload() {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(value).array();
    }

    public float getValue() {
        return value;
    }
}
