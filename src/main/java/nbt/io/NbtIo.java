package nbt.io;

import nbt.Tag;
import nbt.CompoundTag;

import java.io.IOException;
import java.io.InputStream;

/** Little-endian NBT: database values, and files such as level.dat behind an 8-byte header. */
public abstract class NbtIo {
    public static byte[] write(CompoundTag tag) {
        return tag.encode();
    }

    /** With header set, skips the file header (format version and length, 4 bytes each). */
    public static Tag read(boolean header, InputStream inputStream) throws IOException {
        if (header && inputStream.skip(8) != 8) {
            throw new IOException("Missing header");
        }
        return Tag.readTag(inputStream);
    }
}
