/*
 * Keeps skin rows of name, type, group and url in skin_table through Room. Rows can be inserted,
 * listed in full, found by name and type or by group, and deleted by url. Every read goes through
 * the private query helper, which maps cursor rows to SkinEntity and frees its resources
 * afterwards. The class also holds two package-level helpers, bindNullable and runDelete, which
 * ItemDaoImpl and PurchaseDaoImpl call as well.
 */
package com.draleza.project.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import entity.SkinEntity;

/** DataBase.SkinDao over table skin_table, in the form Room's compiler gives. */
public final class SkinDaoImpl implements DataBase.SkinDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<SkinEntity> insertionAdapter;

  private final SharedSQLiteStatement deleteStatement;

  public SkinDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<SkinEntity>(database) {
      @Override
      protected String createQuery() {
        // group is quoted with backticks because GROUP is an SQL keyword. Without the quotes the
        // statement would not parse.
        return "INSERT OR REPLACE INTO `skin_table` (`name`,`type`,`group`,`url`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final SkinEntity entity) {
        statement.bindString(1, entity.getName());
        statement.bindString(2, entity.getType());
        statement.bindString(3, entity.getGroup());
        statement.bindString(4, entity.getUrl());
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      protected String createQuery() {
        // Deletes every row whose url equals the argument exactly.
        return "DELETE FROM skin_table WHERE url == ?";
      }
    };
  }

  @Override
  public void insert(final SkinEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<SkinEntity> getAll() {
    return query(RoomSQLiteQuery.acquire("SELECT * FROM skin_table", 0));
  }

  @Override
  public SkinEntity querySkin(final String name, final String type) {
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM skin_table WHERE name LIKE ? AND type LIKE ? ", 2);
    bindNullable(statement, 1, name);
    bindNullable(statement, 2, type);
    final List<SkinEntity> rows = query(statement);
    return rows.isEmpty() ? null : rows.get(0);
  }

  @Override
  public List<SkinEntity> queryByGroup(final String group) {
    // The group column is quoted as a keyword. LIKE lets a pattern such as "a%" return every group
    // starting with a, ignoring ASCII case.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM skin_table  WHERE `group` LIKE ?", 1);
    bindNullable(statement, 1, group);
    return query(statement);
  }

  @Override
  public void delete(final String url) {
    runDelete(database, deleteStatement, url);
  }

  private List<SkinEntity> query(final RoomSQLiteQuery statement) {
    database.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(database, statement, false, null);
    try {
      // The list is sized to the cursor's row count up front.
      final List<SkinEntity> result = new ArrayList<SkinEntity>(cursor.getCount());
      while (cursor.moveToNext()) {
        result.add(new SkinEntity(cursor.getString(cursor.getColumnIndexOrThrow("name")),
            cursor.getString(cursor.getColumnIndexOrThrow("type")),
            cursor.getString(cursor.getColumnIndexOrThrow("group")),
            cursor.getString(cursor.getColumnIndexOrThrow("url"))));
      }
      return result;
    } finally {
      cursor.close();
      // The query object goes back to Room's pool only after the cursor is closed, and the finally
      // block runs both even when mapping throws.
      statement.release();
    }
  }

  /**
   * Binds a one-based argument as SQL NULL when value is null and as text otherwise, so callers
   * may pass null without a bindString failure.
   */
  static void bindNullable(final RoomSQLiteQuery statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  /**
   * Runs a one-argument shared delete statement for key. The statement must take exactly one
   * parameter, and a null key binds NULL, which matches no row with "==".
   */
  static void runDelete(final RoomDatabase database, final SharedSQLiteStatement delete, final String key) {
    database.assertNotSuspendingTransaction();
    // acquire hands back the statement compiled once for this SharedSQLiteStatement, so repeated
    // deletes do not compile it again.
    final SupportSQLiteStatement statement = delete.acquire();
    if (key == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, key);
    }
    // The argument is bound before the transaction starts. Without setTransactionSuccessful, the
    // delete would be rolled back in endTransaction.
    database.beginTransaction();
    try {
      statement.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Releasing the statement in finally lets the next acquire reuse it even after a failed
      // delete.
      delete.release(statement);
    }
  }

  /**
   * No type converters are needed, since every column is stored as text.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
