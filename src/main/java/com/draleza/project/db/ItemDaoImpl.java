/*
 * Keeps name and type pairs in item_table through Room. insert writes a row through one reusable
 * insertion adapter inside a transaction. getAll and queryItem both go through the private query
 * helper, which turns each cursor row into an ItemEntity and then frees the cursor and the
 * statement. Null-safe argument binding comes from SkinDaoImpl's static helper.
 */
package com.draleza.project.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import entity.ItemEntity;

/** DataBase.ItemDao over table item_table, in the form Room's compiler gives. */
public final class ItemDaoImpl implements DataBase.ItemDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<ItemEntity> insertionAdapter;

  public ItemDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ItemEntity>(database) {
      @Override
      protected String createQuery() {
        // OR REPLACE makes a row that clashes with an existing one on a unique constraint replace
        // it instead of failing the insert.
        return "INSERT OR REPLACE INTO `item_table` (`name`,`type`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final ItemEntity entity) {
        statement.bindString(1, entity.getName());
        statement.bindString(2, entity.getType());
      }
    };
  }

  @Override
  public void insert(final ItemEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(item);
      // Without this mark, endTransaction rolls the insert back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<ItemEntity> getAll() {
    return query(RoomSQLiteQuery.acquire("SELECT * FROM item_table", 0));
  }

  @Override
  public ItemEntity queryItem(final String name, final String type) {
    // SQLite's LIKE ignores ASCII case and treats % and _ in the arguments as wildcards, so a type
    // of "%" matches every type.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM item_table WHERE name LIKE ? AND type LIKE ? ", 2);
    // A null argument binds SQL NULL, and LIKE NULL matches no row, so the method then returns
    // null.
    SkinDaoImpl.bindNullable(statement, 1, name);
    SkinDaoImpl.bindNullable(statement, 2, type);
    final List<ItemEntity> rows = query(statement);
    // When several rows match, only the first the cursor gives is returned.
    return rows.isEmpty() ? null : rows.get(0);
  }

  private List<ItemEntity> query(final RoomSQLiteQuery statement) {
    database.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(database, statement, false, null);
    try {
      final List<ItemEntity> result = new ArrayList<ItemEntity>(cursor.getCount());
      while (cursor.moveToNext()) {
        // getColumnIndexOrThrow throws if the result has no such column.
        result.add(new ItemEntity(cursor.getString(cursor.getColumnIndexOrThrow("name")),
            cursor.getString(cursor.getColumnIndexOrThrow("type"))));
      }
      return result;
    } finally {
      cursor.close();
      // Releasing returns the query object to Room's shared pool. The finally block makes this
      // happen even when reading throws.
      statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
