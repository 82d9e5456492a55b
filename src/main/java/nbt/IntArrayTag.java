/*
 * Reads and writes an int-array payload: a four-byte little-endian count followed by that many
 * four-byte little-endian ints. readIntArray rejects negative counts and fills the array through
 * readIntLE, and encodePayload writes the count and values back in the same order.
 */
package nbt;

import com.schematics.ldbParser.enums.TagType;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Objects;

public class IntArrayTag extends Tag {
    private int[] ints;

    public IntArrayTag(String name, int... ints) {
        super(name);
        this.ints = ints == null ? new int[0] : ints;
    }

    public static Tag readIntArray(String name, InputStream inputStream) throws IOException {
        final int length = readIntLE(inputStream);

        if (length < 0) {
            throw new IOException("Negative int array length: " + length);
        }

        // Starts at no more than 1024 slots and doubles as needed, capped at length, so a large
        // declared count allocates memory only as values are read; for length 3000 capacity goes
        // 1024, 2048, 3000.
        int[] ints = new int[Math.min(length, 1024)];

        for (int i = 0; i < length; i++) {
            if (i == ints.length) {
                // The long arithmetic keeps 2 * ints.length from overflowing int before min clamps
                // it to length.
                ints = Arrays.copyOf(ints, (int) Math.min((long) length, 2L * ints.length));
            }

            final int v = readIntLE(inputStream);
            ints[i] = v;
        }

        return new IntArrayTag(name, ints);
    }

    private static int readIntLE(InputStream inputStream) throws IOException {
        final byte[] b = new byte[4];
        for (int i = 0; i < 4; i++) {
            final int v = inputStream.read();
            if (v < 0) {
                throw new EOFException();
            }
            b[i] = (byte) v;
        }
        // Byte order is little-endian, so bytes 0x01 0x00 0x00 0x00 decode to 1.
        return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IntArrayTag that = (IntArrayTag) o;
        return Arrays.equals(ints, that.ints) && Objects.equals(getName(), that.getName());
    }

    @Override
    public int hashCode() {
        // Hashes contents only, consistent with equals, which adds the name check.
        return Arrays.hashCode(ints);
    }

    @Override
    public TagType getType() {
        return TagType.TAG_INT_ARRAY;
    }

    @Override
    protected byte[] encodePayload() {
        final ByteBuffer buffer = ByteBuffer.allocate(4 + 4 * ints.length).order(ByteOrder.LITTLE_ENDIAN);

        buffer.putInt(ints.length);

        for (int i : ints) {
            buffer.putInt(i);
        }

        return buffer.array();
    }
}
