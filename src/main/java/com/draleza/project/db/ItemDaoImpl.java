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

import entity.NativeObject;

/** DataBase.ItemDao over table item_table, in the form Room's compiler gives. */
public final class ItemDaoImpl implements DataBase.ItemDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<NativeObject> insertionAdapter;

  public ItemDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<NativeObject>(database) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `item_table` (`name`,`type`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final NativeObject entity) {
        statement.bindString(1, entity.getName());
        statement.bindString(2, entity.getType());
      }
    };
  }

  @Override
  public void insert(final NativeObject item) {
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
  public List<NativeObject> getAll() {
    return query(RoomSQLiteQuery.acquire("SELECT * FROM item_table", 0));
  }

  @Override
  public NativeObject queryItem(final String name, final String type) {
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM item_table WHERE name LIKE ? AND type LIKE ? ", 2);
    SkinDaoImpl.bindNullable(statement, 1, name);
    SkinDaoImpl.bindNullable(statement, 2, type);
    final List<NativeObject> rows = query(statement);
    return rows.isEmpty() ? null : rows.get(0);
  }

  private List<NativeObject> query(final RoomSQLiteQuery statement) {
    database.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(database, statement, false, null);
    try {
      final List<NativeObject> result = new ArrayList<NativeObject>(cursor.getCount());
      while (cursor.moveToNext()) {
        result.add(new NativeObject(cursor.getString(cursor.getColumnIndexOrThrow("name")),
            cursor.getString(cursor.getColumnIndexOrThrow("type"))));
      }
      return result;
    } finally {
      cursor.close();
      statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
