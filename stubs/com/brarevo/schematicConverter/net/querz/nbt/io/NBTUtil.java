// Stand-in for the Querz NBT library (see tag.Tag): reads a big-endian NBT file, gzipped or not.
package com.brarevo.schematicConverter.net.querz.nbt.io;

import com.brarevo.schematicConverter.net.querz.io.MaxDepthReachedException;
import com.brarevo.schematicConverter.net.querz.nbt.tag.CompoundTag;
import com.brarevo.schematicConverter.net.querz.nbt.tag.ListTag;
import com.brarevo.schematicConverter.net.querz.nbt.tag.Tag;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public final class NBTUtil {
    private static final int MAX_DEPTH = 512;

    private NBTUtil() {
    }

    public static NamedTag read(File file) throws IOException {
        try (InputStream raw = new BufferedInputStream(new FileInputStream(file))) {
            raw.mark(2);
            boolean gzip = raw.read() == 0x1f && raw.read() == 0x8b;
            raw.reset();
            DataInputStream in = new DataInputStream(gzip ? new GZIPInputStream(raw) : raw);
            int type = in.readUnsignedByte();
            String name = in.readUTF();
            return new NamedTag(name, readPayload(in, type, 0));
        }
    }

    private static Tag<?> readPayload(DataInputStream in, int type, int depth) throws IOException {
        if (depth > MAX_DEPTH) {
            throw new MaxDepthReachedException("reached maximum depth (" + MAX_DEPTH + ") of NBT data");
        }
        switch (type) {
            // Unlike the Querz library, which gives typed tags such as ByteTag or IntTag, this
            // stub wraps each number, string and array value in a plain Tag.
            case 1: return new Tag<>(in.readByte());
            case 2: return new Tag<>(in.readShort());
            case 3: return new Tag<>(in.readInt());
            case 4: return new Tag<>(in.readLong());
            case 5: return new Tag<>(in.readFloat());
            case 6: return new Tag<>(in.readDouble());
            case 7: {
                byte[] bytes = new byte[in.readInt()];
                in.readFully(bytes);
                return new Tag<>(bytes);
            }
            case 8: return new Tag<>(in.readUTF());
            case 9: {
                // The element type is only used to read the elements; this stub's ListTag keeps no
                // record of it, unlike the Querz ListTag.
                int elementType = in.readUnsignedByte();
                int length = in.readInt();
                ListTag list = new ListTag();
                for (int i = 0; i < length; i++) {
                    list.getValue().add(readPayload(in, elementType, depth + 1));
                }
                return list;
            }
            case 10: {
                CompoundTag compound = new CompoundTag();
                for (int child = in.readUnsignedByte(); child != 0; child = in.readUnsignedByte()) {
                    String name = in.readUTF();
                    compound.getValue().put(name, readPayload(in, child, depth + 1));
                }
                return compound;
            }
            case 11: {
                int[] ints = new int[in.readInt()];
                for (int i = 0; i < ints.length; i++) ints[i] = in.readInt();
                return new Tag<>(ints);
            }
            case 12: {
                long[] longs = new long[in.readInt()];
                for (int i = 0; i < longs.length; i++) longs[i] = in.readLong();
                return new Tag<>(longs);
            }
            default:
                throw new IOException("Unknown tag type " + type);
        }
    }
}
