/*
 * Backs a Room database with a single table, replaced_blocks, whose rows map to BuildImportRecord.
 * createOpenHelper supplies a RoomOpenHelper delegate that creates, drops, opens and validates
 * that schema at version 5, and Room calls it when the file is opened. getWorldDao builds one
 * ReplacedBlockDaoImpl bound to this database on first use and returns that same instance
 * afterwards. The invalidation tracker watches replaced_blocks so observers learn of writes, and
 * clearAllTables empties the table inside a transaction.
 */
package com.draleza.project.builder.core.database;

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

public final class BuilderDB_BuilderDatabase_Impl extends BuilderDB.BuilderDatabase {
  /**
   * Cached DAO. It is volatile so that a thread reading it outside the lock sees only a fully
   * constructed instance published by another thread.
   */
  private volatile BuilderDB.WorldDao replacedBlockDao;

  @Override
  public BuilderDB.WorldDao getWorldDao() {
    // Fast path: once the DAO exists, it is returned without taking the lock.
    if (this.replacedBlockDao != null) {
      return this.replacedBlockDao;
    }
    synchronized (this) {
      // Re-checked under the lock because another thread may have created the DAO between the
      // first check and entering the block; without this check, two instances could be built.
      if(this.replacedBlockDao == null) {
        this.replacedBlockDao = new ReplacedBlockDaoImpl(this);
      }
      return this.replacedBlockDao;
    }
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the delete runs synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Begin, mark successful, end: if the DELETE throws, setTransactionSuccessful is skipped and
    // endTransaction rolls back, so the rows stay intact.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `replaced_blocks`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only replaced_blocks is tracked; there are no shadow tables or views, so both maps are
    // empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "replaced_blocks");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Schema version 5. RoomOpenHelper compares it with the version stored in the file to choose
    // between creating, migrating or plainly opening the database.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // id is the only nullable column, and inserting it as NULL lets SQLite assign the next
        // AUTOINCREMENT value; every other column is NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `replaced_blocks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `world_name` TEXT NOT NULL, `world_dir` TEXT NOT NULL, `building_name` TEXT NOT NULL, `import_time` INTEGER NOT NULL, `startX` INTEGER NOT NULL, `startZ` INTEGER NOT NULL, `endX` INTEGER NOT NULL, `endZ` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity hash. It is the same string passed as RoomOpenHelper's first
        // hash argument below, and later opens compare the two to detect a changed schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5e876532bd9e65bbb5c45f30e1a6d5d3')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `replaced_blocks`");
        // Each registered callback is told about the destructive migration only after the table is
        // gone; a null callback list is skipped.
        if (BuilderDB_BuilderDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = BuilderDB_BuilderDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            BuilderDB_BuilderDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (BuilderDB_BuilderDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = BuilderDB_BuilderDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            BuilderDB_BuilderDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The database is stored and the invalidation tracker set up before the callbacks run, so
        // tracking is active by the time they see the database.
        BuilderDB_BuilderDatabase_Impl.this.mDatabase = db;
        BuilderDB_BuilderDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (BuilderDB_BuilderDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = BuilderDB_BuilderDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            BuilderDB_BuilderDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Clears any FTS sync triggers before migrations run; onPostMigrate has nothing to do
        // afterwards.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Builds the expected shape of replaced_blocks. Each Column gives the name, SQL type,
        // not-null flag, primary-key position (1 for id, 0 otherwise), default value and origin.
        final HashMap<String, TableInfo.Column> _columnsReplacedBlocks = new HashMap<String, TableInfo.Column>(9);
        _columnsReplacedBlocks.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplacedBlocks.put("world_name", new TableInfo.Column("world_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplacedBlocks.put("world_dir", new TableInfo.Column("world_dir", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplacedBlocks.put("building_name", new TableInfo.Column("building_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplacedBlocks.put("import_time", new TableInfo.Column("import_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplacedBlocks.put("startX", new TableInfo.Column("startX", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplacedBlocks.put("startZ", new TableInfo.Column("startZ", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplacedBlocks.put("endX", new TableInfo.Column("endX", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplacedBlocks.put("endZ", new TableInfo.Column("endZ", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReplacedBlocks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReplacedBlocks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReplacedBlocks = new TableInfo("replaced_blocks", _columnsReplacedBlocks, _foreignKeysReplacedBlocks, _indicesReplacedBlocks);
        final TableInfo _existingReplacedBlocks = TableInfo.read(db, "replaced_blocks");
        // Any difference in columns, types, nullability, keys or indices fails validation. For
        // example, a stored table missing endZ yields false, and the message carries both the
        // expected and the found description.
        if (!_infoReplacedBlocks.equals(_existingReplacedBlocks)) {
          return new RoomOpenHelper.ValidationResult(false, "replaced_blocks(com.draleza.project.builder.core.models.BuildImportRecord).\n"
                  + " Expected:\n" + _infoReplacedBlocks + "\n"
                  + " Found:\n" + _existingReplacedBlocks);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5e876532bd9e65bbb5c45f30e1a6d5d3", "b56e534cd42ee96d97a181d6054cd429");
    // Uses the configured file name and the callback above; the factory from the configuration
    // creates the concrete helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are declared; each call returns a fresh empty list.
    return new ArrayList<Migration>();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO interface to the converter classes it needs, which for this DAO is an empty
    // list.
    _typeConvertersMap.put(BuilderDB.WorldDao.class, ReplacedBlockDaoImpl.getEmptyList());
    return _typeConvertersMap;
  }
}
