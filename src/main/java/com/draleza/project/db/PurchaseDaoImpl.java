/*
 * Keeps skuId and orderId pairs in purchase_table as BlockIndexes through Room. insert writes
 * through a reusable insertion adapter inside a transaction. delete removes rows by skuId through
 * a statement compiled once, using SkinDaoImpl.runDelete for binding, the transaction and the
 * release. queryPurchase returns the first row whose two columns match its arguments.
 */
package com.draleza.project.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import entity.BlockIndexes;

/** DataBase.PurchaseDao over table purchase_table, in the form Room's compiler gives. */
public final class PurchaseDaoImpl implements DataBase.PurchaseDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<BlockIndexes> insertionAdapter;

  private final SharedSQLiteStatement deleteStatement;

  public PurchaseDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<BlockIndexes>(database) {
      @Override
      protected String createQuery() {
        // A row that clashes on a unique constraint replaces the stored one rather than failing.
        return "INSERT OR REPLACE INTO `purchase_table` (`skuId`,`orderId`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final BlockIndexes entity) {
        statement.bindString(1, entity.getSkuId());
        statement.bindString(2, entity.getOrderId());
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      protected String createQuery() {
        // In SQLite "==" is the same as "=", so this removes every row with exactly that skuId
        // and, unlike the LIKE lookup, uses no wildcards.
        return "DELETE FROM purchase_table WHERE skuId == ?";
      }
    };
  }

  @Override
  public void insert(final BlockIndexes item) {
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
  public void delete(final String skuId) {
    SkinDaoImpl.runDelete(database, deleteStatement, skuId);
  }

  @Override
  public BlockIndexes queryPurchase(final String skuId, final String orderId) {
    database.assertNotSuspendingTransaction();
    // LIKE here ignores ASCII case and lets % and _ in the arguments act as wildcards. A null
    // argument matches nothing.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM purchase_table WHERE skuId LIKE ? AND orderId LIKE ? ", 2);
    SkinDaoImpl.bindNullable(statement, 1, skuId);
    SkinDaoImpl.bindNullable(statement, 2, orderId);
    final Cursor cursor = DBUtil.query(database, statement, false, null);
    try {
      // An empty result gives null. Otherwise only the first row is read, and any further matches
      // are ignored.
      if (!cursor.moveToFirst()) return null;
      return new BlockIndexes(cursor.getString(cursor.getColumnIndexOrThrow("skuId")),
          cursor.getString(cursor.getColumnIndexOrThrow("orderId")));
    } finally {
      cursor.close();
      // Closing the cursor and releasing the query sit in finally so that both happen whether or
      // not the read returns early or throws.
      statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
