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

public class CompoundTag extends BlockElement implements Iterable<BlockElement> {

    private List<BlockElement> tags;

    public CompoundTag(String name, List<BlockElement> tags) {
        super(name);
        this.tags = tags;
    }

    private static boolean matchesName(String str, BlockElement blockElement) {
        return blockElement.getName().equals(str);
    }

    public static BlockElement readCompound(String name, InputStream inputStream) throws IOException {
        final List<BlockElement> tags = new ArrayList<>();

        // Child tags are read until the end tag, which yields null
        while (true) {
            final BlockElement blockElement = readTag(inputStream);

            if (blockElement != null) {
                tags.add(blockElement);
            } else {
                break;
            }
        }

        return new CompoundTag(name, tags);
    }

    public static boolean matches(String str, BlockElement blockElement) {
        return matchesName(str, blockElement);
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
    public Iterator<BlockElement> iterator() {
        return tags.iterator();
    }

    @Override
    public TagType getType() {
        return TagType.TAG_COMPOUND;
    }

    @Override
    protected byte[] encodePayload() {
        byte[] bytes = new byte[0];
        for (BlockElement element : tags) {
            final byte[] ebe = element.encode();
            bytes = Arrays.copyOf(bytes, bytes.length + ebe.length);
            System.arraycopy(ebe, 0, bytes, bytes.length - ebe.length, ebe.length);
        }
        return ByteBuffer.allocate(bytes.length + 1).put(bytes).put((byte) 0).array(); // END_TAG
    }

    public Optional<BlockElement> findByName(String name) {
        return tags.stream().filter(new TagNamePredicate(name)).findFirst();
    }

    public List<BlockElement> getTags() {
        return tags;
    }
}
