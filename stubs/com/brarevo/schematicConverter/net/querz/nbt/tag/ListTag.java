// Stand-in for the Querz NBT library (see Tag): a list tag.
package com.brarevo.schematicConverter.net.querz.nbt.tag;

import java.util.ArrayList;
import java.util.List;

public class ListTag extends Tag<List<Tag<?>>> {
    public ListTag() {
        super(new ArrayList<>());
    }

    public int size() {
        return value.size();
    }

    public Tag<?> get(int index) {
        return value.get(index);
    }
}
