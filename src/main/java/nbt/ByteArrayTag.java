/*
 * Reads and writes a byte-array tag payload: a four-byte little-endian length followed by that
 * many raw bytes. readByteArray decodes the length, rejects negative values and gathers the bytes
 * through readBytes, and encodePayload writes the same layout back. Equality compares contents and
 * name, while the hash uses contents only, which stays consistent with equals.
 */
package nbt;

import com.schematics.ldbParser.enums.TagType;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Objects;

public class ByteArrayTag extends Tag{

    private byte[] bytes;

    public ByteArrayTag(String name, byte... value) {
        super(name);
        // A null argument becomes an empty array; otherwise the caller's array is stored directly,
        // so later changes to it show in this tag.
        this.bytes = value == null ? new byte[0] : value;
    }

    public static Tag readByteArray(String name, InputStream inputStream) throws IOException {
        final byte[] buffer = readBytes(inputStream, 4);

        final int length = ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN).getInt();

        if (length < 0) {
            throw new IOException("Negative byte array length: " + length);
        }

        final byte[] bytes = readBytes(inputStream, length);

        return new ByteArrayTag(name, bytes);
    }

    private static byte[] readBytes(InputStream inputStream, int length) throws IOException {
        // Memory grows only as bytes arrive, in requests of at most 8192; for length 20000 the
        // requests are 8192, 8192, then 3616, and a short read just loops for the rest.
        final ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 8192));
        final byte[] chunk = new byte[8192];
        int remaining = length;
        while (remaining > 0) {
            final int n = inputStream.read(chunk, 0, Math.min(chunk.length, remaining));
            if (n < 0) {
                throw new EOFException();
            }
            out.write(chunk, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ByteArrayTag that = (ByteArrayTag) o;
        return Arrays.equals(bytes, that.bytes) && Objects.equals(getName(), that.getName());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public TagType getType() {
        return TagType.TAG_BYTE_ARRAY;
    }

    @Override
    protected byte[] encodePayload() {
        return ByteBuffer.allocate(4 + bytes.length).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(bytes.length).put(bytes).array();
    }
}
