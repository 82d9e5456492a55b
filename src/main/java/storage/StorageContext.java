package storage;

import com.calmevia.leveldb.DB;

import java.io.File;
import java.io.IOException;

/** The open database of a world folder ("db" inside it). */
public class StorageContext {
    public DB database;

    public StorageContext(File worldFolder) throws IOException {
        database = new DB(new File(worldFolder, "db"));
        database.open();
    }

    public void close() {
        database.close();
    }
}
