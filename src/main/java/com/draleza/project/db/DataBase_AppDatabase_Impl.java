/*
 * Backs a Room database of six tables at schema version 7 and hands out three DAOs. bought_items,
 * downloaded_items and imported_items share one ten-column shape keyed by an autoincrement id.
 * item_table, purchase_table and skin_table are small tables keyed by text columns.
 * createOpenHelper supplies the delegate Room calls to create, drop, open and validate the schema.
 * itemDao, purchaseDao and skinDao each build one DAO bound to this database on first use, cache
 * it and return it afterwards. clearAllTables empties the same six tables that the invalidation
 * tracker watches.
 */
package com.draleza.project.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DataBase_AppDatabase_Impl extends DataBase.AppDatabase {
  /**
   * Cached DAO instances, one per interface. They are volatile so the unlocked fast path in each
   * getter sees an instance only after its construction is complete.
   */
  private volatile DataBase.ItemDao boughtItemDao;

  /**
   * Holds the PurchaseDao, which purchaseDao creates on first use.
   */
  private volatile DataBase.PurchaseDao downloadedItemDao;

  /**
   * Holds the SkinDao, which skinDao creates on first use.
   */
  private volatile DataBase.SkinDao importedItemDao;

  @Override
  public DataBase.ItemDao itemDao() {
    // Returns the cached DAO without locking once it exists.
    if (this.boughtItemDao != null) {
      return this.boughtItemDao;
    }
    synchronized (this) {
      // Second check under the lock: a thread that lost the race finds the DAO already built and
      // returns it instead of creating a second instance.
      if(this.boughtItemDao == null) {
        this.boughtItemDao = new ItemDaoImpl(this);
      }
      return this.boughtItemDao;
    }
  }

  @Override
  public DataBase.PurchaseDao purchaseDao() {
    if (this.downloadedItemDao != null) {
      return this.downloadedItemDao;
    }
    synchronized (this) {
      // Same double-checked creation as in itemDao. The lock is this database object, shared by
      // all three getters, so concurrent first calls to different getters briefly wait on each
      // other.
      if(this.downloadedItemDao == null) {
        this.downloadedItemDao = new PurchaseDaoImpl(this);
      }
      return this.downloadedItemDao;
    }
  }

  @Override
  public DataBase.SkinDao skinDao() {
    if (this.importedItemDao != null) {
      return this.importedItemDao;
    }
    synchronized (this) {
      // Same double-checked creation, here for the SkinDao.
      if(this.importedItemDao == null) {
        this.importedItemDao = new SkinDaoImpl(this);
      }
      return this.importedItemDao;
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps start empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // All six tables are tracked. A table added to createAllTables must also be listed here, or
    // its observers never fire.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "bought_items",
        "downloaded_items", "imported_items", "item_table", "purchase_table", "skin_table");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Schema version 7. RoomOpenHelper checks it against the version stored in the file to choose
    // between create, migrate and open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // The three item tables declare identical columns. id is the only nullable column and
        // autoincrements when inserted as NULL, and price is the only other integer column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bought_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `image_link` TEXT NOT NULL, `file_link` TEXT NOT NULL, `category` TEXT NOT NULL, `price` INTEGER NOT NULL, `file_weight` TEXT NOT NULL, `version` TEXT NOT NULL, `building_size` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `downloaded_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `image_link` TEXT NOT NULL, `file_link` TEXT NOT NULL, `category` TEXT NOT NULL, `price` INTEGER NOT NULL, `file_weight` TEXT NOT NULL, `version` TEXT NOT NULL, `building_size` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `imported_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `image_link` TEXT NOT NULL, `file_link` TEXT NOT NULL, `category` TEXT NOT NULL, `price` INTEGER NOT NULL, `file_weight` TEXT NOT NULL, `version` TEXT NOT NULL, `building_size` TEXT NOT NULL)");
        // Composite primary key: rows are unique by the name and type pair, so the same name may
        // appear under different types.
        db.execSQL("CREATE TABLE IF NOT EXISTS `item_table` (`name` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`name`, `type`))");
        // Keyed by skuId alone; orderId is a plain not-null column, so two rows may share an
        // orderId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `purchase_table` (`skuId` TEXT NOT NULL, `orderId` TEXT NOT NULL, PRIMARY KEY(`skuId`))");
        // group is backtick-quoted because GROUP is an SQL keyword; rows are unique by url.
        db.execSQL("CREATE TABLE IF NOT EXISTS `skin_table` (`name` TEXT NOT NULL, `type` TEXT NOT NULL, `group` TEXT NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`url`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the identity hash, which matches the first hash string passed to RoomOpenHelper
        // below; on later opens, Room compares the two to detect a changed schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b889bf21fc09b7690abaa9aa29cf2bb')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Drops the tables in the same order they are created; IF EXISTS lets this run on a partly
        // created file without error.
        db.execSQL("DROP TABLE IF EXISTS `bought_items`");
        db.execSQL("DROP TABLE IF EXISTS `downloaded_items`");
        db.execSQL("DROP TABLE IF EXISTS `imported_items`");
        db.execSQL("DROP TABLE IF EXISTS `item_table`");
        db.execSQL("DROP TABLE IF EXISTS `purchase_table`");
        db.execSQL("DROP TABLE IF EXISTS `skin_table`");
        // Callbacks learn of the destructive migration only after all six tables are gone; a null
        // callback list is skipped.
        if (DataBase_AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = DataBase_AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            DataBase_AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        // Runs the registered callbacks after createAllTables has built a fresh file; with no
        // callbacks registered, nothing happens.
        if (DataBase_AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = DataBase_AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            DataBase_AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase is assigned and the invalidation tracker initialized before the callbacks run,
        // so tracking covers any writes a callback makes.
        DataBase_AppDatabase_Impl.this.mDatabase = db;
        DataBase_AppDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (DataBase_AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = DataBase_AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            DataBase_AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Clears FTS sync triggers before migrations run; onPostMigrate does nothing afterwards.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Expected layout of each table, checked one after another. The Column arguments are name,
        // SQL type, not-null flag, primary-key position (0 if not part of the key), default value
        // and origin.
        final HashMap<String, TableInfo.Column> _columnsBoughtItems = new HashMap<String, TableInfo.Column>(10);
        _columnsBoughtItems.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoughtItems.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoughtItems.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoughtItems.put("image_link", new TableInfo.Column("image_link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoughtItems.put("file_link", new TableInfo.Column("file_link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoughtItems.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoughtItems.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoughtItems.put("file_weight", new TableInfo.Column("file_weight", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoughtItems.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoughtItems.put("building_size", new TableInfo.Column("building_size", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBoughtItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBoughtItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBoughtItems = new TableInfo("bought_items", _columnsBoughtItems, _foreignKeysBoughtItems, _indicesBoughtItems);
        final TableInfo _existingBoughtItems = TableInfo.read(db, "bought_items");
        // Returns at the first mismatched table, so later tables are not checked in that pass. The
        // message names the table and its entity class and prints the expected and found layouts.
        if (!_infoBoughtItems.equals(_existingBoughtItems)) {
          return new RoomOpenHelper.ValidationResult(false, "bought_items(com.draleza.project.db.entity.BoughtItemEntity).\n"
                  + " Expected:\n" + _infoBoughtItems + "\n"
                  + " Found:\n" + _existingBoughtItems);
        }
        final HashMap<String, TableInfo.Column> _columnsDownloadedItems = new HashMap<String, TableInfo.Column>(10);
        _columnsDownloadedItems.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedItems.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedItems.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedItems.put("image_link", new TableInfo.Column("image_link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedItems.put("file_link", new TableInfo.Column("file_link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedItems.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedItems.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedItems.put("file_weight", new TableInfo.Column("file_weight", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedItems.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedItems.put("building_size", new TableInfo.Column("building_size", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadedItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadedItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadedItems = new TableInfo("downloaded_items", _columnsDownloadedItems, _foreignKeysDownloadedItems, _indicesDownloadedItems);
        final TableInfo _existingDownloadedItems = TableInfo.read(db, "downloaded_items");
        if (!_infoDownloadedItems.equals(_existingDownloadedItems)) {
          return new RoomOpenHelper.ValidationResult(false, "downloaded_items(com.draleza.project.db.entity.DownloadedItemEntity).\n"
                  + " Expected:\n" + _infoDownloadedItems + "\n"
                  + " Found:\n" + _existingDownloadedItems);
        }
        final HashMap<String, TableInfo.Column> _columnsImportedItems = new HashMap<String, TableInfo.Column>(10);
        _columnsImportedItems.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImportedItems.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImportedItems.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImportedItems.put("image_link", new TableInfo.Column("image_link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImportedItems.put("file_link", new TableInfo.Column("file_link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImportedItems.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImportedItems.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImportedItems.put("file_weight", new TableInfo.Column("file_weight", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImportedItems.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImportedItems.put("building_size", new TableInfo.Column("building_size", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImportedItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImportedItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImportedItems = new TableInfo("imported_items", _columnsImportedItems, _foreignKeysImportedItems, _indicesImportedItems);
        final TableInfo _existingImportedItems = TableInfo.read(db, "imported_items");
        if (!_infoImportedItems.equals(_existingImportedItems)) {
          return new RoomOpenHelper.ValidationResult(false, "imported_items(com.draleza.project.db.entity.ImportedItemEntity).\n"
                  + " Expected:\n" + _infoImportedItems + "\n"
                  + " Found:\n" + _existingImportedItems);
        }
        final HashMap<String, TableInfo.Column> _columnsItemTable = new HashMap<String, TableInfo.Column>(2);
        // Positions 1 and 2 record name and type as the first and second key columns, matching
        // PRIMARY KEY(name, type) in createAllTables.
        _columnsItemTable.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTable.put("type", new TableInfo.Column("type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItemTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItemTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItemTable = new TableInfo("item_table", _columnsItemTable, _foreignKeysItemTable, _indicesItemTable);
        final TableInfo _existingItemTable = TableInfo.read(db, "item_table");
        if (!_infoItemTable.equals(_existingItemTable)) {
          return new RoomOpenHelper.ValidationResult(false, "item_table(entity.ItemEntity).\n"
                  + " Expected:\n" + _infoItemTable + "\n"
                  + " Found:\n" + _existingItemTable);
        }
        final HashMap<String, TableInfo.Column> _columnsPurchaseTable = new HashMap<String, TableInfo.Column>(2);
        // skuId has key position 1, matching its single-column primary key; orderId is position 0.
        _columnsPurchaseTable.put("skuId", new TableInfo.Column("skuId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseTable.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchaseTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchaseTable = new TableInfo("purchase_table", _columnsPurchaseTable, _foreignKeysPurchaseTable, _indicesPurchaseTable);
        final TableInfo _existingPurchaseTable = TableInfo.read(db, "purchase_table");
        if (!_infoPurchaseTable.equals(_existingPurchaseTable)) {
          return new RoomOpenHelper.ValidationResult(false, "purchase_table(entity.BlockIndexes).\n"
                  + " Expected:\n" + _infoPurchaseTable + "\n"
                  + " Found:\n" + _existingPurchaseTable);
        }
        final HashMap<String, TableInfo.Column> _columnsSkinTable = new HashMap<String, TableInfo.Column>(4);
        _columnsSkinTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkinTable.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkinTable.put("group", new TableInfo.Column("group", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // url is the key column at position 1; the other three columns are plain not-null text.
        _columnsSkinTable.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSkinTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSkinTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSkinTable = new TableInfo("skin_table", _columnsSkinTable, _foreignKeysSkinTable, _indicesSkinTable);
        final TableInfo _existingSkinTable = TableInfo.read(db, "skin_table");
        if (!_infoSkinTable.equals(_existingSkinTable)) {
          return new RoomOpenHelper.ValidationResult(false, "skin_table(entity.SkinEntity).\n"
                  + " Expected:\n" + _infoSkinTable + "\n"
                  + " Found:\n" + _existingSkinTable);
        }
        // Reached only when all six tables match their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5b889bf21fc09b7690abaa9aa29cf2bb", "f193b61001ce115dbe89cf5bcefedb9b");
    // Names the file from the configuration and attaches the callback above; the configured
    // factory creates the concrete helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // This method opens no transaction of its own. Unless the caller holds one, each DELETE
    // commits by itself, so a failure partway leaves earlier tables emptied and later ones
    // untouched.
    final SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
    db.execSQL("DELETE FROM `bought_items`");
    db.execSQL("DELETE FROM `downloaded_items`");
    db.execSQL("DELETE FROM `imported_items`");
    db.execSQL("DELETE FROM `item_table`");
    db.execSQL("DELETE FROM `purchase_table`");
    db.execSQL("DELETE FROM `skin_table`");
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are declared; each call returns a new empty list.
    return new ArrayList<Migration>();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are required, so the set is empty.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Registers, for each DAO interface, the converter classes that DAO reports; Room checks the
    // converters supplied at setup against this map.
    _typeConvertersMap.put(DataBase.ItemDao.class, ItemDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DataBase.PurchaseDao.class, PurchaseDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DataBase.SkinDao.class, SkinDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
