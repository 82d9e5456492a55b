/*
 * Holds one 16-bit short stored as two little-endian bytes: readShort gathers exactly two bytes,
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

public class ShortTag extends Tag {
    private short value;

    public ShortTag(String name, short value) {
        super(name);
        this.value = value;
    }

    public static Tag readShort(String name, InputStream inputStream) throws IOException {
        final byte buffer[] = new byte[2];

        for (int i = 0; i < 2; i++) {
            final int b = inputStream.read();
            if (b < 0) {
                throw new EOFException();
            }
            buffer[i] = (byte) b;
        }

        // Little-endian and signed, so bytes 0x01 0x00 give 1 and 0xFF 0xFF give -1.
        final short value = ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN).getShort();

        return new ShortTag(name, value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ShortTag shortTag = (ShortTag) o;
        return value == shortTag.value && Objects.equals(getName(), shortTag.getName());
    }

    @Override
    public int hashCode() {
        // Hashes the value only, consistent with equals, which adds the name check.
        return Objects.hash(value);
    }

    @Override
    public TagType getType() {
        return TagType.TAG_SHORT;
    }

    @Override
    protected byte[] encodePayload() {
        return ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(value).array();
    }

    public short getValue() {
        return value;
    }
}
