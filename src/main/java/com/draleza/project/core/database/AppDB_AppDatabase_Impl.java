/*
 * Implements AppDatabase by hand: each of the three DAO getters builds its DAO once and keeps it,
 * and every DAO runs its SQL through this database's open helper. createOpenHelper reads the
 * version already stored in the file and passes it to a callback whose every branch only creates
 * missing tables, so opening never migrates. BoughtItemDaoImpl and BoughtProductDaoImpl insert
 * through EntityInsertionAdapter inside a transaction. ItemDaoImpl instead writes plain SQL and
 * then refreshes the InvalidationTracker itself. Reads go through a private query helper per DAO
 * that maps each cursor row by column name and releases the statement afterwards.
 */
package com.draleza.project.core.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.draleza.project.core.models.BoughtItem;
import com.draleza.project.core.models.BoughtProduct;
import com.draleza.project.core.models.ItemModel;
import com.draleza.project.db.DataBase;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * AppDB's database, written in the form Room's compiler gives. The file "app-db" is shared with
 * other databases, so this one creates its tables when they are missing, drops none, and opens
 * the file at the version it already has (DataBase's, which makes a new file).
 */
public final class AppDB_AppDatabase_Impl extends AppDB.AppDatabase {
  /**
   * Each DAO field starts null and is set at most once, under the lock on this database; volatile
   * makes a set value visible to threads that read it without the lock.
   */
  private volatile AppDB.BoughtItemDao boughtItemDao;

  private volatile AppDB.BoughtProductDao boughtProductDao;

  private volatile AppDB.ItemDao itemDao;

  /**
   * Always takes the lock, even once the DAO is built; the result matches the other getters: one
   * ItemDaoImpl per database.
   */
  @Override
  public AppDB.ItemDao itemDao() {
    synchronized (this) {
      if (this.itemDao == null) {
        this.itemDao = new ItemDaoImpl(this);
      }
      return this.itemDao;
    }
  }

  @Override
  public AppDB.BoughtItemDao boughtItemDao() {
    // Fast path without the lock; the second null check under the lock keeps two racing callers
    // from building two DAOs.
    if (this.boughtItemDao != null) {
      return this.boughtItemDao;
    }
    synchronized (this) {
      if (this.boughtItemDao == null) {
        this.boughtItemDao = new BoughtItemDaoImpl(this);
      }
      return this.boughtItemDao;
    }
  }

  @Override
  public AppDB.BoughtProductDao boughtProductDao() {
    if (this.boughtProductDao != null) {
      return this.boughtProductDao;
    }
    synchronized (this) {
      if (this.boughtProductDao == null) {
        this.boughtProductDao = new BoughtProductDaoImpl(this);
      }
      return this.boughtProductDao;
    }
  }

  /**
   * Every statement uses IF NOT EXISTS, so this can run on every open and in every callback: an
   * existing table is left untouched, with its rows and its columns as they are, and only a
   * missing one is created.
   */
  private static void createAllTables(final SupportSQLiteDatabase db) {
    // `id` may be bound as NULL, so AUTOINCREMENT hands out a number never used before in this
    // table.
    db.execSQL("CREATE TABLE IF NOT EXISTS `BoughtItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `price` INTEGER NOT NULL)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `BoughtProduct` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `productName` TEXT NOT NULL, `purchaseTime` INTEGER NOT NULL, `purchaseToken` TEXT NOT NULL, `quantity` INTEGER NOT NULL)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `downloaded_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `image_link` TEXT NOT NULL, `file_link` TEXT NOT NULL, `category` TEXT NOT NULL, `price` INTEGER NOT NULL, `file_weight` TEXT NOT NULL, `version` TEXT NOT NULL, `building_size` TEXT NOT NULL)");
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Watches the three tables by the exact names created above, with no shadow tables and no
    // views.
    return new InvalidationTracker(this, new HashMap<String, String>(0),
        new HashMap<String, Set<String>>(0), "BoughtItem", "BoughtProduct", "downloaded_items");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The version stays the one another database wrote, so neither sees a change to migrate.
    int version = 1;
    final File file = config.context.getDatabasePath(config.name);
    // A new file is made by DataBase: made here, its version would be older than DataBase's, and
    // DataBase's first open would drop the tables (downloaded_items too) to migrate it.
    final DataBase.AppDatabase shared = file.exists() ? null : DataBase.Companion.getInstance();
    // Opening DataBase's helper for writing creates the file on disk before its version is read
    // below.
    if (shared != null) {
      shared.getOpenHelper().getWritableDatabase();
    }
    // The file is opened read-only just to read its user_version, and it is closed before the
    // helper opens its own connection.
    if (file.exists()) {
      final SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
      // Version 0 marks a file that never got one, and an open helper needs at least 1. Such a
      // file therefore opens at 1: the helper sees 0 and calls onCreate, which creates the tables
      // and stamps version 1. A file at version 5 opens at 5, with no upgrade and no downgrade.
      version = Math.max(1, db.getVersion());
      db.close();
    }
    // Every branch calls createAllTables, so no version step ever drops or rewrites a table.
    final SupportSQLiteOpenHelper.Callback callback = new SupportSQLiteOpenHelper.Callback(version) {
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        createAllTables(db);
      }

      @Override
      public void onUpgrade(final SupportSQLiteDatabase db, final int oldVersion, final int newVersion) {
        createAllTables(db);
      }

      // An open helper's default downgrade throws; overriding it lets a file whose version rose
      // above the one read here still open.
      @Override
      public void onDowngrade(final SupportSQLiteDatabase db, final int oldVersion, final int newVersion) {
        createAllTables(db);
      }

      // Runs on every open, so a table that is missing by now is made again before any DAO uses
      // the connection.
      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        createAllTables(db);
        // Hands the open connection to RoomDatabase and starts invalidation tracking on it;
        // ItemDaoImpl.insert's refresh works through that tracking.
        AppDB_AppDatabase_Impl.this.mDatabase = db;
        AppDB_AppDatabase_Impl.this.internalInitInvalidationTracker(db);
      }
    };
    // The helper takes its version only from the callback, so the file keeps the version it
    // already had.
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(callback)
        .build());
  }

  /**
   * Deletes the rows of these three tables only; tables that other databases keep in the same file
   * are left as they are. There is no transaction, so a failure midway leaves the earlier tables
   * emptied.
   */
  @Override
  public void clearAllTables() {
    final SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
    db.execSQL("DELETE FROM `BoughtItem`");
    db.execSQL("DELETE FROM `BoughtProduct`");
    db.execSQL("DELETE FROM `downloaded_items`");
  }

  private static final class BoughtItemDaoImpl implements AppDB.BoughtItemDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<BoughtItem> insertionAdapter;

    BoughtItemDaoImpl(final RoomDatabase database) {
      this.database = database;
      this.insertionAdapter = new EntityInsertionAdapter<BoughtItem>(database) {
        @Override
        protected String createQuery() {
          // OR ABORT: an insert whose id already exists fails with a constraint error, and insert
          // below rolls back its transaction.
          return "INSERT OR ABORT INTO `BoughtItem` (`id`,`name`,`price`) VALUES (?,?,?)";
        }

        @Override
        protected void bind(final SupportSQLiteStatement statement, final BoughtItem entity) {
          // A null id is bound as NULL, so SQLite assigns the row number.
          if (entity.getId() == null) {
            statement.bindNull(1);
          } else {
            statement.bindLong(1, entity.getId());
          }
          statement.bindString(2, entity.getName());
          statement.bindLong(3, entity.getPrice());
        }
      };
    }

    @Override
    public void insert(final BoughtItem item) {
      database.assertNotSuspendingTransaction();
      // The transaction commits only if insertionAdapter.insert returns; if it throws,
      // endTransaction in finally rolls it back and the exception passes to the caller.
      database.beginTransaction();
      try {
        insertionAdapter.insert(item);
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    }

    @Override
    public BoughtItem get(final String key) {
      // `name` is not unique, so when several rows share a name, LIMIT 1 returns whichever row
      // SQLite finds first; no matching row gives null.
      final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM BoughtItem WHERE name = ? LIMIT 1", 1);
      statement.bindString(1, key);
      final List<BoughtItem> rows = query(statement);
      return rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    public List<BoughtItem> getAll() {
      return query(RoomSQLiteQuery.acquire("SELECT * FROM BoughtItem", 0));
    }

    /**
     * Columns are found by name, so their order in the table does not matter, and a missing column
     * makes getColumnIndexOrThrow throw. The finally block closes the cursor and returns the
     * statement to the pool even on failure.
     */
    private List<BoughtItem> query(final RoomSQLiteQuery statement) {
      database.assertNotSuspendingTransaction();
      final Cursor cursor = DBUtil.query(database, statement, false, null);
      try {
        final List<BoughtItem> result = new ArrayList<BoughtItem>(cursor.getCount());
        while (cursor.moveToNext()) {
          result.add(new BoughtItem(cursor.getInt(cursor.getColumnIndexOrThrow("id")),
              cursor.getString(cursor.getColumnIndexOrThrow("name")),
              cursor.getInt(cursor.getColumnIndexOrThrow("price"))));
        }
        return result;
      } finally {
        cursor.close();
        statement.release();
      }
    }
  }

  private static final class BoughtProductDaoImpl implements AppDB.BoughtProductDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<BoughtProduct> insertionAdapter;

    BoughtProductDaoImpl(final RoomDatabase database) {
      this.database = database;
      this.insertionAdapter = new EntityInsertionAdapter<BoughtProduct>(database) {
        @Override
        protected String createQuery() {
          return "INSERT OR ABORT INTO `BoughtProduct` (`id`,`productName`,`purchaseTime`,`purchaseToken`,`quantity`) VALUES (?,?,?,?,?)";
        }

        @Override
        protected void bind(final SupportSQLiteStatement statement, final BoughtProduct entity) {
          if (entity.getId() == null) {
            statement.bindNull(1);
          } else {
            statement.bindLong(1, entity.getId());
          }
          statement.bindString(2, entity.getProductName());
          statement.bindLong(3, entity.getPurchaseTime());
          statement.bindString(4, entity.getPurchaseToken());
          statement.bindLong(5, entity.getQuantity());
        }
      };
    }

    @Override
    public void insert(final BoughtProduct product) {
      database.assertNotSuspendingTransaction();
      database.beginTransaction();
      try {
        insertionAdapter.insert(product);
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    }

    @Override
    public List<BoughtProduct> getAll() {
      final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM BoughtProduct", 0);
      database.assertNotSuspendingTransaction();
      final Cursor cursor = DBUtil.query(database, statement, false, null);
      try {
        final List<BoughtProduct> result = new ArrayList<BoughtProduct>(cursor.getCount());
        while (cursor.moveToNext()) {
          result.add(new BoughtProduct(cursor.getInt(cursor.getColumnIndexOrThrow("id")),
              cursor.getString(cursor.getColumnIndexOrThrow("productName")),
              cursor.getLong(cursor.getColumnIndexOrThrow("purchaseTime")),
              cursor.getString(cursor.getColumnIndexOrThrow("purchaseToken")),
              cursor.getInt(cursor.getColumnIndexOrThrow("quantity"))));
        }
        return result;
      } finally {
        cursor.close();
        statement.release();
      }
    }
  }

  /** A row keeps the item's kind (ItemModel.id) in `type`; `id` is the row's own number. */
  private static final class ItemDaoImpl implements AppDB.ItemDao {
    private final RoomDatabase database;

    ItemDaoImpl(final RoomDatabase database) {
      this.database = database;
    }

    /**
     * Plain SQL without a transaction. `id` is left out so SQLite numbers the row, and
     * item.getId() is stored in `type`. The arguments bind in the order of the column list.
     */
    @Override
    public void insert(final ItemModel item) {
      database.getOpenHelper().getWritableDatabase().execSQL(
          "INSERT INTO `downloaded_items` (`type`,`name`,`image_link`,`file_link`,`category`,`price`,`file_weight`,`version`,`building_size`) VALUES (?,?,?,?,?,?,?,?,?)",
          new Object[] {item.getId(), item.getName(), item.getImage_link(), item.getFile_link(), item.getCategory(),
              item.getPrice(), item.getFile_weight(), item.getVersion(), item.getBuilding_size()});
      // With no insertion adapter and no transaction, nothing else tells the tracker about the
      // write; this refresh lets observers of downloaded_items see the new row.
      database.getInvalidationTracker().refreshVersionsAsync();
    }

    @Override
    public ItemModel get(final String imageLink) {
      final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM downloaded_items WHERE image_link = ? LIMIT 1", 1);
      // image_link is the lookup key for downloaded items; the column is not unique, so duplicates
      // are possible and LIMIT 1 picks one of them.
      statement.bindString(1, imageLink);
      final List<ItemModel> rows = query(statement);
      return rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    public List<ItemModel> getAll() {
      return query(RoomSQLiteQuery.acquire("SELECT * FROM downloaded_items", 0));
    }

    @Override
    public List<ItemModel> getByCategory(final String category) {
      final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM downloaded_items WHERE category = ?", 1);
      statement.bindString(1, category);
      return query(statement);
    }

    @Override
    public void delete(final ItemModel item) {
      // Matches by image_link, not by key, so every row sharing the item's link is deleted,
      // whatever the item's key.
      database.getOpenHelper().getWritableDatabase().execSQL(
          "DELETE FROM `downloaded_items` WHERE `image_link` = ?", new Object[] {item.getImage_link()});
    }

    private List<ItemModel> query(final RoomSQLiteQuery statement) {
      database.assertNotSuspendingTransaction();
      final Cursor cursor = DBUtil.query(database, statement, false, null);
      try {
        final List<ItemModel> result = new ArrayList<ItemModel>(cursor.getCount());
        while (cursor.moveToNext()) {
          final ItemModel item = new ItemModel();
          // The row number goes to key and the `type` column back to id, matching how insert
          // stores them.
          item.setKey(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
          item.setId(cursor.getString(cursor.getColumnIndexOrThrow("type")));
          item.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
          item.setImage_link(cursor.getString(cursor.getColumnIndexOrThrow("image_link")));
          item.setFile_link(cursor.getString(cursor.getColumnIndexOrThrow("file_link")));
          item.setCategory(cursor.getString(cursor.getColumnIndexOrThrow("category")));
          item.setPrice(cursor.getInt(cursor.getColumnIndexOrThrow("price")));
          item.setFile_weight(cursor.getString(cursor.getColumnIndexOrThrow("file_weight")));
          item.setVersion(cursor.getString(cursor.getColumnIndexOrThrow("version")));
          item.setBuilding_size(cursor.getString(cursor.getColumnIndexOrThrow("building_size")));
          result.add(item);
        }
        return result;
      } finally {
        cursor.close();
        statement.release();
      }
    }
  }
}
