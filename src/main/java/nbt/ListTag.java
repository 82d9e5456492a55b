/*
 * Stores a list of unnamed payloads that share one element type. readList reads a one-byte type
 * id, a four-byte little-endian count, then that many payloads through readPayload; encodePayload
 * mirrors it by writing the type id, the count and each element's bare payload. The list is raw
 * and stored as given, so elements are cast to Tag only when encoding.
 */
package nbt;

import com.schematics.ldbParser.enums.TagType;

import java.util.Objects;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings("rawtypes")
public class ListTag extends Tag implements Iterable<Tag> {

    private List tags;
    private TagType type;

    @SuppressWarnings("unchecked")
    public ListTag(String name, TagType type, List tags) {
        super(name);
        this.type = type;
        this.tags = tags;
    }

    @SuppressWarnings("unchecked")
    public static Tag readList(String name, InputStream inputStream) throws IOException {
        final int typeId = inputStream.read();
        if (typeId < 0) {
            throw new EOFException();
        }
        final TagType type = TagType.fromId((byte) typeId);

        final byte buffer[] = new byte[4];

        for (int i = 0; i < 4; i++) {
            final int b = inputStream.read();
            if (b < 0) {
                throw new EOFException();
            }
            buffer[i] = (byte) b;
        }

        final int length = ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN).getInt();

        final List tags = new ArrayList<>();

        // A negative count makes this loop run zero times, so it yields an empty list rather than
        // an error.
        for (int i = 0;  i < length; i++) {
            tags.add(readPayload(inputStream, type.getId()));
        }

        return new ListTag(name, type, tags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ListTag listTag = (ListTag) o;
        return type == listTag.type &&
                tags.equals(listTag.tags) && Objects.equals(getName(), listTag.getName());
    }

    @Override
    public int hashCode() {
        // Name is left out of the hash, consistent with equals, which adds the name check.
        return Objects.hash(type, tags);
    }

    @Override
    public Iterator<Tag> iterator() {
        return tags.iterator();
    }

    @Override
    public TagType getType() {
        // Reports TAG_LIST for the tag itself; the field type holds the element type instead.
        return TagType.TAG_LIST;
    }

    @Override
    protected byte[] encodePayload() {
        byte[] bytes = ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN).put(type.getId()).putInt(tags.size()).array();

        for (Object element : tags) {
            final Tag blockElement = (Tag) element;
            // Elements are written as payloads only, without their own type or name, matching how
            // readList reads them back through readPayload.
            final byte[] bs = blockElement.encodePayload();
            bytes = Arrays.copyOf(bytes, bytes.length + bs.length);
            System.arraycopy(bs, 0, bytes, bytes.length - bs.length, bs.length);
        }

        return bytes;
    }

    public List getTags() {
        return tags;
    }
}
