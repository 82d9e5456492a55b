/*
 * Forms the base of the little-endian NBT tags, whose subclasses give the type and payload bytes.
 * encode puts the type id, a two-byte name length and the name in front of a named tag's payload.
 * readTag reverses this: it reads the type byte and the name, then readPayload dispatches on the
 * type to the subclass's reader.
 */
package nbt;

import com.schematics.ldbParser.enums.TagType;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A little-endian NBT tag. A named tag encodes as type byte, name and payload; an unnamed one (a
 * list element) as its payload only.
 */
public abstract class Tag {
    private final String name;

    public Tag(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract TagType getType();

    protected abstract byte[] encodePayload();

    public byte[] encode() {
        byte[] payload = encodePayload();
        if (name == null) {
            return payload;
        }
        // getBytes uses the platform default charset, and the length written counts bytes, not
        // characters.
        byte[] nameBytes = name.getBytes();
        // The 3 extra bytes hold the type id and the short length; a tag named "ab" with a 4-byte
        // payload needs 3 + 2 + 4 = 9 bytes.
        return ByteBuffer.allocate(3 + nameBytes.length + payload.length).order(ByteOrder.LITTLE_ENDIAN)
                .put(getType().getId()).putShort((short) nameBytes.length).put(nameBytes).put(payload).array();
    }

    /** Reads one named tag; the end tag gives null. */
    public static Tag readTag(InputStream inputStream) throws IOException {
        int typeId = inputStream.read();
        // read returns -1 at end of stream, which becomes an EOFException rather than a tag.
        if (typeId < 0) {
            throw new EOFException();
        }
        // In NBT the end marker carries no name, so returning before the name read keeps the
        // stream aligned.
        if (typeId == 0) {
            return null;
        }
        // The name is stored as a string payload, so StringTag reads it with a null name of its
        // own.
        StringTag name = (StringTag) StringTag.readString(null, inputStream);
        return readPayload(name.getValue(), inputStream, (byte) typeId);
    }

    /**
     * Reads a bare payload, as for a list element, giving a tag with a null name that encode
     * writes without a header.
     */
    public static Tag readPayload(InputStream inputStream, byte typeId) throws IOException {
        return readPayload(null, inputStream, typeId);
    }

    private static Tag readPayload(String name, InputStream inputStream, byte typeId) throws IOException {
        switch (TagType.fromId(typeId)) {
            case TAG_BYTE: return ByteTag.readByte(name, inputStream);
            case TAG_SHORT: return ShortTag.readShort(name, inputStream);
            case TAG_INT: return IntTag.readInt(name, inputStream);
            case TAG_LONG: return LongTag.readLong(name, inputStream);
            case TAG_FLOAT: return FloatTag.readFloat(name, inputStream);
            case TAG_DOUBLE: return DoubleTag.readDouble(name, inputStream);
            case TAG_BYTE_ARRAY: return ByteArrayTag.readByteArray(name, inputStream);
            case TAG_STRING: return StringTag.readString(name, inputStream);
            case TAG_LIST: return ListTag.readList(name, inputStream);
            case TAG_COMPOUND: return CompoundTag.readCompound(name, inputStream);
            case TAG_INT_ARRAY: return IntArrayTag.readIntArray(name, inputStream);
            default: throw new IOException("Unknown tag type " + typeId);
        }
    }
}
