/*
 * A concrete ValueReader that only hands its tag to the base constructor.
 */
package values;

import nbt.CompoundTag;

public class DefaultValueReader extends ValueReader {
    public DefaultValueReader(CompoundTag tag) {
        super(tag);
    }
}
