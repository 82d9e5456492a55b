/*
 * Pulls bit fields of any width from a byte stream one bit at a time, keeping the partly read byte
 * in current and its unread bit count in remaining, so the next call continues mid-byte.
 */
package bits;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

/** Reads bit fields from a stream; little-endian takes each byte's low bits first. */
public class BitReader {
    private final InputStream inputStream;
    private final ByteOrder order;
    private int current;
    private int remaining;

    public BitReader(InputStream inputStream, ByteOrder order) {
        this.inputStream = inputStream;
        this.order = order;
    }

    public long readBits(int count) throws IOException {
        long value = 0;
        for (int i = 0; i < count; i++) {
            if (remaining == 0) {
                current = inputStream.read();
                if (current < 0) {
                    throw new IOException("End of stream");
                }
                remaining = 8;
            }
            remaining--;
            if (order == ByteOrder.LITTLE_ENDIAN) {
                // Example: for byte 6 (binary 00000110), readBits(3) little-endian takes the low
                // bits 0, 1, 1 and returns 6, while big-endian takes the top three bits and
                // returns 0.
                value |= (long) ((current >> (7 - remaining)) & 1) << i;
            } else {
                value = value << 1 | ((current >> remaining) & 1);
            }
        }
        return value;
    }
}
