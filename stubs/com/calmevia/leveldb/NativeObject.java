// Stand-in for the base class of the app's JNI LevelDB binding (its native library can't be had):
// holds the handle of a native object and releases it once on close.
package com.calmevia.leveldb;

import java.io.Closeable;

public abstract class NativeObject implements Closeable {
    protected long handle;

    protected abstract void disposeHandle(long handle);

    @Override
    public void close() {
        if (handle != 0) {
            disposeHandle(handle);
            handle = 0;
        }
    }
}
