/*
 * Provides data access for replaced_blocks rows as BuildImportRecord objects, on top of a
 * RoomDatabase. The constructor builds two reusable statement adapters: one inserts a full record,
 * and the other deletes a row by id. insertWorlds and updateWorld each wrap one adapter call in a
 * transaction. findWorldsByName runs a LIKE query and maps each cursor row back into a record.
 * Every method first asserts that no suspending transaction is active.
 */
package com.draleza.project.builder.core.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.draleza.project.builder.core.models.BuildImportRecord;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReplacedBlockDaoImpl implements BuilderDB.WorldDao {
  // Database shared with the owning database class; every statement and transaction here goes
  // through it.
  private final RoomDatabase database;

  private final EntityInsertionAdapter<BuildImportRecord> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<BuildImportRecord> deletionAdapter;

  public ReplacedBlockDaoImpl(final RoomDatabase database) {
    this.database = database;
    // The statement uses INSERT OR ABORT: a constraint conflict, such as a duplicate id or a NULL
    // in a NOT NULL column, raises an exception instead of replacing the existing row.
    this.insertionAdapter = new EntityInsertionAdapter<BuildImportRecord>(database) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `replaced_blocks` (`id`,`world_name`,`world_dir`,`building_name`,`import_time`,`startX`,`startZ`,`endX`,`endZ`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final BuildImportRecord entity) {
        // Placeholder numbers follow the column list in the query, from 1 for id through 9 for
        // endZ. A null id binds NULL, so SQLite assigns a fresh AUTOINCREMENT id.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // A null world name binds NULL, which the NOT NULL constraint on world_name rejects,
        // aborting the insert; the other two strings behave the same way.
        if (entity.getWorldName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getWorldName());
        }
        if (entity.getWorldDir() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getWorldDir());
        }
        if (entity.getBuildingName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getBuildingName());
        }
        // Primitive fields need no null check; the int coordinates widen to long for binding.
        statement.bindLong(5, entity.getImportTime());
        statement.bindLong(6, entity.getStartX());
        statement.bindLong(7, entity.getStartZ());
        statement.bindLong(8, entity.getEndX());
        statement.bindLong(9, entity.getEndZ());
      }
    };
    // Deletes by id alone; all other fields of the passed record are ignored.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<BuildImportRecord>(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `replaced_blocks` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final BuildImportRecord entity) {
        // With a null id, the comparison id = NULL is never true, so no row is deleted.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
  }

  @Override
  public void insertWorlds(final BuildImportRecord... buildImportRecords) {
    // Rejects calls made inside a suspending transaction before starting a blocking one.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Inserts every record in order within one transaction. Example: with three records where
      // the second collides on id, the insert aborts at the second, setTransactionSuccessful is
      // skipped, and endTransaction rolls back the first as well.
      this.insertionAdapter.insert(buildImportRecords);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void updateWorld(final BuildImportRecord item) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Removes the row whose id equals item's id through the deletion adapter; no columns are
      // updated. The affected-row count returned by handle is not used.
      this.deletionAdapter.handle(item);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<BuildImportRecord> findWorldsByName(final String name) {
    // LIKE matches the argument exactly as given. No wildcards are added, so callers must include
    // % or _ themselves for partial matches, and SQLite's LIKE ignores ASCII case.
    final String _sql = "SELECT * FROM replaced_blocks WHERE building_name LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null name binds NULL; LIKE NULL is never true, so the result is an empty list.
    if (name == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, name);
    }
    this.database.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Column indices are resolved once, before iterating; a missing column throws instead of
      // reading a wrong slot.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWorldName = CursorUtil.getColumnIndexOrThrow(_cursor, "world_name");
      final int _cursorIndexOfWorldDir = CursorUtil.getColumnIndexOrThrow(_cursor, "world_dir");
      final int _cursorIndexOfBuildingName = CursorUtil.getColumnIndexOrThrow(_cursor, "building_name");
      final int _cursorIndexOfImportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "import_time");
      final int _cursorIndexOfStartX = CursorUtil.getColumnIndexOrThrow(_cursor, "startX");
      final int _cursorIndexOfStartZ = CursorUtil.getColumnIndexOrThrow(_cursor, "startZ");
      final int _cursorIndexOfEndX = CursorUtil.getColumnIndexOrThrow(_cursor, "endX");
      final int _cursorIndexOfEndZ = CursorUtil.getColumnIndexOrThrow(_cursor, "endZ");
      // Presized to the row count. With no matches, the method returns an empty list, never null.
      final List<BuildImportRecord> _result = new ArrayList<BuildImportRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BuildImportRecord _item;
        final Integer _tmpId;
        // id is nullable in the schema, so a NULL value maps to a null Integer; the string columns
        // are checked the same way.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpWorldName;
        if (_cursor.isNull(_cursorIndexOfWorldName)) {
          _tmpWorldName = null;
        } else {
          _tmpWorldName = _cursor.getString(_cursorIndexOfWorldName);
        }
        final String _tmpWorldDir;
        if (_cursor.isNull(_cursorIndexOfWorldDir)) {
          _tmpWorldDir = null;
        } else {
          _tmpWorldDir = _cursor.getString(_cursorIndexOfWorldDir);
        }
        final String _tmpBuildingName;
        if (_cursor.isNull(_cursorIndexOfBuildingName)) {
          _tmpBuildingName = null;
        } else {
          _tmpBuildingName = _cursor.getString(_cursorIndexOfBuildingName);
        }
        final long _tmpImportTime;
        // The remaining columns are NOT NULL and are read directly as primitives.
        _tmpImportTime = _cursor.getLong(_cursorIndexOfImportTime);
        final int _tmpStartX;
        _tmpStartX = _cursor.getInt(_cursorIndexOfStartX);
        final int _tmpStartZ;
        _tmpStartZ = _cursor.getInt(_cursorIndexOfStartZ);
        final int _tmpEndX;
        _tmpEndX = _cursor.getInt(_cursorIndexOfEndX);
        final int _tmpEndZ;
        _tmpEndZ = _cursor.getInt(_cursorIndexOfEndZ);
        _item = new BuildImportRecord(_tmpId,_tmpWorldName,_tmpWorldDir,_tmpBuildingName,_tmpImportTime,_tmpStartX,_tmpStartZ,_tmpEndX,_tmpEndZ);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query object to Room's shared pool, even when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // This DAO needs no type converters.
  public static List<Class<?>> getEmptyList() {
    // Returns the shared immutable empty list, so callers cannot add to it.
    return Collections.emptyList();
  }
}
