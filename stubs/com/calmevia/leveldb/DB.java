// Stand-in for the app's JNI LevelDB binding (its native library can't be had): the same calls,
// handed on to the pure-Java org.iq80.leveldb 0.12. Tables it writes are uncompressed; tables
// compressed with zlib by the game are not readable by it.
package com.calmevia.leveldb;

import org.iq80.leveldb.CompressionType;
import org.iq80.leveldb.DBIterator;
import org.iq80.leveldb.Options;
import org.iq80.leveldb.impl.Iq80DBFactory;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public class DB implements Closeable {
    private final File path;
    private org.iq80.leveldb.DB db;

    public DB(File path) {
        this.path = path;
    }

    public void open() throws IOException {
        db = Iq80DBFactory.factory.open(path, new Options().createIfMissing(true).compressionType(CompressionType.NONE));
    }

    @Override
    public void close() {
        try {
            if (db != null) db.close();
        } catch (IOException ignored) {
        }
        db = null;
    }

    public byte[] get(byte[] key) {
        return db.get(key);
    }

    public void put(byte[] key, byte[] value) {
        db.put(key, value);
    }

    public void delete(byte[] key) {
        db.delete(key);
    }

    /** Iterates over the stored entries in key order, from the first. */
    public DBIterator iterator() {
        DBIterator iterator = db.iterator();
        iterator.seekToFirst();
        return iterator;
    }
}
