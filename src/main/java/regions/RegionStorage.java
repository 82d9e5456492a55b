package regions;

import java.io.File;

import nbt.CompoundTag;

/** The world's settings file (level.dat) and its tag. */
public class RegionStorage {
    public File file;
    public CompoundTag tag;

    public RegionStorage(File file, CompoundTag tag) {
        this.file = file;
        this.tag = tag;
    }
}
