/*
 * Holds one 64-bit long stored as eight little-endian bytes: readLong gathers exactly eight bytes,
 * throwing EOFException if the stream ends early, and encodePayload writes the same layout back,
 * so a decoded tag re-encodes to the bytes it came from.
 */
package nbt;

import com.schematics.ldbParser.enums.TagType;

import java.util.Objects;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class LongTag extends Tag {
    private long value;

    public LongTag(String name, long value) {
        super(name);
        this.value = value;
    }

    public static Tag readLong(String name, InputStream inputStream) throws IOException {
        final byte buffer[] = new byte[8];

        for (int i = 0; i < 8; i++) {
            final int b = inputStream.read();
            if (b < 0) {
                throw new EOFException();
            }
            buffer[i] = (byte) b;
        }

        // Little-endian order puts the low byte first, so 0x01 followed by seven zero bytes
        // decodes to 1.
        final long value = ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN).getLong();

        return new LongTag(name, value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LongTag longTag = (LongTag) o;
        return value == longTag.value && Objects.equals(getName(), longTag.getName());
    }

    @Override
    public int hashCode() {
        // Hashes the value only, consistent with equals, which adds the name check.
        return Objects.hash(value);
    }

    @Override
    public TagType getType() {
        return TagType.TAG_LONG;
    }

    @Override
    protected byte[] encodePayload() {
        return ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array();
    }

    public long getValue() {
        return value;
    }
}
