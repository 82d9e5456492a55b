package nbt;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

public final class TagNamePredicate implements Predicate {
    public final String name;

    public TagNamePredicate(String name) {
        this.name = name;
    }

    public Predicate and(Predicate other) {
        return Predicate$_CC.$default$and(this, other);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate or(Predicate other) {
        return Predicate$_CC.$default$or(this, other);
    }

    @Override
    public final boolean test(Object obj) {
        return CompoundTag.matches(this.name, (BlockElement) obj);
    }
}
