// Stand-in for the Querz NBT library (see tag.Tag): the root tag of a file and its name.
package com.brarevo.schematicConverter.net.querz.nbt.io;

import com.brarevo.schematicConverter.net.querz.nbt.tag.Tag;

public class NamedTag {
    private final String name;
    private final Tag<?> tag;

    public NamedTag(String name, Tag<?> tag) {
        this.name = name;
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public Tag<?> getTag() {
        return tag;
    }
}
