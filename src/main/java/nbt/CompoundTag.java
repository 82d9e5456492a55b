/*
 * Represents a named group of child tags read until an end marker. readCompound collects children
 * from readTag in stream order, and encodePayload writes each child's full encoding followed by a
 * single zero byte. findByName returns the first child whose name equals the query through
 * TagNamePredicate, which calls back into matches. The child list is stored and returned as given,
 * so iteration, getTags and findByName all see the same list.
 */
package nbt;

import com.schematics.ldbParser.enums.TagType;

import java.util.Objects;
import java.util.Optional;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class CompoundTag extends Tag implements Iterable<Tag> {

    private List<Tag> tags;

    public CompoundTag(String name, List<Tag> tags) {
        super(name);
        this.tags = tags;
    }

    private static boolean matchesName(String name, Tag tag) {
        // A null query never matches, but a child whose name is null throws NullPointerException
        // here.
        return tag.getName().equals(name);
    }

    public static Tag readCompound(String name, InputStream inputStream) throws IOException {
        final List<Tag> tags = new ArrayList<>();

        // Child tags are read until the end tag, which yields null
        while (true) {
            final Tag tag = readTag(inputStream);

            if (tag != null) {
                tags.add(tag);
            } else {
                break;
            }
        }

        return new CompoundTag(name, tags);
    }

    public static boolean matches(String name, Tag tag) {
        return matchesName(name, tag);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CompoundTag that = (CompoundTag) o;
        return tags.equals(that.tags) && Objects.equals(getName(), that.getName());
    }

    @Override
    public int hashCode() {
        return Objects.hash(tags);
    }

    @Override
    public Iterator<Tag> iterator() {
        return tags.iterator();
    }

    @Override
    public TagType getType() {
        return TagType.TAG_COMPOUND;
    }

    @Override
    protected byte[] encodePayload() {
        byte[] bytes = new byte[0];
        for (Tag element : tags) {
            // Each child is written with encode rather than encodePayload, unlike ListTag
            // elements, and the result array is grown by copying once per child.
            final byte[] ebe = element.encode();
            bytes = Arrays.copyOf(bytes, bytes.length + ebe.length);
            System.arraycopy(ebe, 0, bytes, bytes.length - ebe.length, ebe.length);
        }
        return ByteBuffer.allocate(bytes.length + 1).put(bytes).put((byte) 0).array(); // END_TAG
    }

    public Optional<Tag> findByName(String name) {
        return tags.stream().filter(new TagNamePredicate(name)).findFirst();
    }

    public List<Tag> getTags() {
        return tags;
    }
}
