package nbt;

import java.util.function.Predicate;

public final class TagNamePredicate implements Predicate<BlockElement> {
    public final String name;

    public TagNamePredicate(String name) {
        this.name = name;
    }

    @Override
    public final boolean test(BlockElement obj) {
        return CompoundTag.matches(this.name, obj);
    }
}
