package com.schematics.ldbParser.enums;

/** World dimensions; the id follows the chunk coordinates in the keys of the other two. */
public enum Dimension {
    OVERWORLD(0), NETHER(1), END(2);

    public final int id;

    Dimension(int id) {
        this.id = id;
    }
}
