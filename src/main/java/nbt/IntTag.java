/*
 * Holds one 32-bit int stored as four little-endian bytes: readInt gathers exactly four bytes,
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

public class IntTag extends Tag {

    private int value;

    public IntTag(String name, int value) {
        super(name);
        this.value = value;
    }

    public static Tag readInt(String name, InputStream inputStream) throws IOException {
        final byte buffer[] = new byte[4];

        for (int i = 0; i < 4; i++) {
            final int b = inputStream.read();
            if (b < 0) {
                throw new EOFException();
            }
            buffer[i] = (byte) b;
        }

        // Little-endian order means bytes 0x01 0x00 0x00 0x00 decode to 1, and 0xFF 0xFF 0xFF 0xFF
        // to -1.
        final int value = ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN).getInt();

        return new IntTag(name, value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IntTag intTag = (IntTag) o;
        return value == intTag.value && Objects.equals(getName(), intTag.getName());
    }

    @Override
    public int hashCode() {
        // Hashes the value only, consistent with equals, which adds the name check.
        return Objects.hash(value);
    }

    @Override
    public TagType getType() {
        return TagType.TAG_INT;
    }

    @Override
    protected byte[] encodePayload() {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
    }

    public int getValue() {
        return value;
    }
}
