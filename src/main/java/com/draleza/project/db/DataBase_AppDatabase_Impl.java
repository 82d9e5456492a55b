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
   * Each DAO field is volatile so that the double-checked set-up in its getter publishes a fully
   * built object to other threads.
   */
  private volatile DataBase.ItemDao boughtItemDao;

  private volatile DataBase.PurchaseDao downloadedItemDao;

  private volatile DataBase.SkinDao importedItemDao;

  @Override
  public DataBase.ItemDao itemDao() {
    // No lock once the field is set. Only early callers reach the synchronized block, and the
    // second null check there stops a second instance from being made.
    if (this.boughtItemDao != null) {
      return this.boughtItemDao;
    }
    // All three getters lock on the database object, so they share one monitor.
    synchronized (this) {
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
      if(this.importedItemDao == null) {
        this.importedItemDao = new SkinDaoImpl(this);
      }
      return this.importedItemDao;
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // All three tables are tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "item_table",
        "purchase_table", "skin_table");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Schema version 7. The hash written into room_master_table must stay equal to the first hash
    // passed to RoomOpenHelper.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `item_table` (`name` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`name`, `type`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `purchase_table` (`skuId` TEXT NOT NULL, `orderId` TEXT NOT NULL, PRIMARY KEY(`skuId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `skin_table` (`name` TEXT NOT NULL, `type` TEXT NOT NULL, `group` TEXT NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`url`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b889bf21fc09b7690abaa9aa29cf2bb')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // All drops finish before listeners hear of the destructive migration.
        db.execSQL("DROP TABLE IF EXISTS `item_table`");
        db.execSQL("DROP TABLE IF EXISTS `purchase_table`");
        db.execSQL("DROP TABLE IF EXISTS `skin_table`");
        if (DataBase_AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = DataBase_AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            DataBase_AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (DataBase_AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = DataBase_AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            DataBase_AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The database must be stored before the invalidation tracker starts on it and before
        // callbacks that may query it.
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
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Each table must have the columns of its entity; the first that differs is reported.
        final String[][] _tables = {
            {"item_table", "entity.NativeObject", "name", "type"},
            {"purchase_table", "entity.BlockIndexes", "skuId", "orderId"},
            {"skin_table", "entity.CubeFaceWriter", "name", "type", "group", "url"}};
        final String[] _keys = {"name type", "skuId", "url"};
        for (int _t = 0; _t < _tables.length; _t++) {
          final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>();
          final List<String> _key = java.util.Arrays.asList(_keys[_t].split(" "));
          for (int _c = 2; _c < _tables[_t].length; _c++) {
            final String _name = _tables[_t][_c];
            _columns.put(_name, new TableInfo.Column(_name, "TEXT", true, _key.indexOf(_name) + 1, null, TableInfo.CREATED_FROM_ENTITY));
          }
          final TableInfo _info = new TableInfo(_tables[_t][0], _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
          final TableInfo _existing = TableInfo.read(db, _tables[_t][0]);
          if (!_info.equals(_existing)) {
            return new RoomOpenHelper.ValidationResult(false, _tables[_t][0] + "(" + _tables[_t][1] + ").\n"
                    + " Expected:\n" + _info + "\n"
                    + " Found:\n" + _existing);
          }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5b889bf21fc09b7690abaa9aa29cf2bb", "f193b61001ce115dbe89cf5bcefedb9b");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    final SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
    db.execSQL("DELETE FROM `item_table`");
    db.execSQL("DELETE FROM `purchase_table`");
    db.execSQL("DELETE FROM `skin_table`");
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // With no automatic migrations or specs, any version change needs a hand-written migration or
    // a destructive fallback.
    return new ArrayList<Migration>();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO interface maps to the converter classes it needs. Room checks these against the
    // converters supplied when the database was built.
    _typeConvertersMap.put(DataBase.ItemDao.class, ItemDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DataBase.PurchaseDao.class, PurchaseDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DataBase.SkinDao.class, SkinDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
