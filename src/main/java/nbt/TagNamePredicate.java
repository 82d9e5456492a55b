/*
 * Filters tags by exact name, handing the comparison to CompoundTag.matches so findByName and any
 * other caller share one rule.
 */
package nbt;

import java.util.function.Predicate;

public final class TagNamePredicate implements Predicate<Tag> {
    public final String name;

    public TagNamePredicate(String name) {
        this.name = name;
    }

    @Override
    public final boolean test(Tag tag) {
        return CompoundTag.matches(this.name, tag);
    }
}
