/*
 * Holds one signed byte: readByte takes a single byte from the stream and encodePayload writes it
 * back unchanged, with equality covering both value and name.
 */
package nbt;

import com.schematics.ldbParser.enums.TagType;

import java.util.Objects;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class ByteTag extends Tag {

    private byte value;

    public ByteTag(String name, byte value) {
        super(name);
        this.value = value;
    }

    public static Tag readByte(String name, InputStream inputStream) throws IOException {
        final int value = inputStream.read();
        // read returns -1 at end of stream, so a missing payload byte raises EOFException instead
        // of being stored as the byte -1 after the cast.
        if (value < 0) {
            throw new EOFException();
        }
        return new ByteTag(name, (byte) value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ByteTag byteTag = (ByteTag) o;
        return value == byteTag.value && Objects.equals(getName(), byteTag.getName());
    }

    @Override
    public int hashCode() {
        // Hashes the value only, which keeps equal tags hashing alike since equals also checks the
        // name.
        return Objects.hash(value);
    }

    @Override
    public TagType getType() {
        return TagType.TAG_BYTE;
    }

    @Override
    protected byte[] encodePayload() {
        return new byte[] {value};
    }

    public byte getValue() {
        return value;
    }
}
