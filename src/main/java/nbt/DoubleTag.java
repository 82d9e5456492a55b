/*
 * Holds one 64-bit floating value stored as eight little-endian bytes: readDouble gathers exactly
 * eight bytes, throwing EOFException if the stream ends early, and encodePayload writes the same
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

public class DoubleTag extends Tag {
    private double value;

    public DoubleTag(String name, double value) {
        super(name);
        this.value = value;
    }

    public static Tag readDouble(String name, InputStream inputStream) throws IOException {
        final byte buffer[] = new byte[8];

        for (int i = 0; i < 8; i++) {
            final int b = inputStream.read();
            if (b < 0) {
                throw new EOFException();
            }
            buffer[i] = (byte) b;
        }

        double value = ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN).getDouble();

        return new DoubleTag(name, value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DoubleTag that = (DoubleTag) o;
        // Double.compare, unlike ==, treats NaN as equal to NaN and tells 0.0 from -0.0, so a NaN
        // tag equals itself and tags holding 0.0 and -0.0 differ.
        return Double.compare(that.value, value) == 0 && Objects.equals(getName(), that.getName());
    }

    @Override
    public int hashCode() {
        // Hashes the value only, consistent with equals, which adds the name check.
        return Objects.hash(value);
    }

    @Override
    public TagType getType() {
        return TagType.TAG_DOUBLE;
    }

    @Override
    protected byte[] encodePayload() {
        return ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(value).array();
    }

    public double getValue() {
        return value;
    }
}
