/*
 * Maps IabInfo purchase rows to and from the iab_info table. One insertion adapter and two shared
 * delete statements are built once in the constructor and reused, while each read builds a fresh
 * list. Delete statements are acquired from their SharedSQLiteStatement and released in a finally
 * after endTransaction, so a failed execute still returns them for the next caller. getAll,
 * deleteAll and deleteBySku each call assertNotMainThread before touching the database.
 */
package com.ixvonix.lib;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norsalix.art.database.entity.IabInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style DAO for the iab_info table. Every method brackets its work with beginTransaction()
 * and endTransaction(), and calls setTransactionSuccessful() only on the success path.
 */
public final class IabInfoDaoImpl implements IabInfoDao {
    /**
     * Other classes reach this database through this field to open their own transactions and to
     * build LiveData from its invalidation tracker.
     */
    public final RoomDatabase database;
    /**
     * Callers insert through this adapter directly, inside a transaction they open themselves.
     */
    public final EntityInsertionAdapter<IabInfo> insertionAdapter;
    public final SharedSQLiteStatement deleteAllStatement;
    public final SharedSQLiteStatement deleteBySkuStatement;

    public IabInfoDaoImpl(RoomDatabase roomDb) {
        this.database = roomDb;
        this.insertionAdapter = new EntityInsertionAdapter<IabInfo>(roomDb) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that conflicts on a unique or primary key replace the
                // stored one instead of failing the insert.
                return "INSERT OR REPLACE INTO `iab_info` (`sku_id`,`purchase_token`,`auto_renewing`,`purchase_state`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement sqlStatement, IabInfo iabInfo) {
                // Bind indices 1 to 4 follow the column order of the INSERT; a null string binds
                // SQL NULL, and the two int fields are widened to long.
                String skuId = iabInfo.skuId;
                if (skuId == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindString(1, skuId);
                }
                String purchaseToken = iabInfo.purchaseToken;
                if (purchaseToken == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindString(2, purchaseToken);
                }
                sqlStatement.bindLong(3, iabInfo.autoRenewing);
                sqlStatement.bindLong(4, iabInfo.purchaseState);
            }
        };
        // Each shared statement is compiled once and handed out by acquire; every acquire must be
        // matched by release or the next caller cannot reuse it.
        this.deleteAllStatement = new SharedSQLiteStatement(roomDb) {
            @Override
            public String createQuery() {
                return "DELETE FROM iab_info";
            }
        };
        this.deleteBySkuStatement = new SharedSQLiteStatement(roomDb) {
            @Override
            public String createQuery() {
                return "DELETE FROM iab_info WHERE sku_id = ?";
            }
        };
    }

    public List<IabInfo> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM iab_info", 0);
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(this.database, query, false, null);
            try {
                int skuIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sku_id");
                int purchaseTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purchase_token");
                int autoRenewingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "auto_renewing");
                int purchaseStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purchase_state");
                // getCount sizes the list up front; an empty table yields an empty list, never
                // null.
                ArrayList<IabInfo> list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Columns are read through the indices looked up by name above, so the
                    // physical column order of the table does not matter.
                    list.add(new IabInfo(cursor.getString(skuIdIndex), cursor.getString(purchaseTokenIndex), cursor.getInt(autoRenewingIndex), cursor.getInt(purchaseStateIndex)));
                }
                // setTransactionSuccessful() runs only after the whole list is built. If reading any
                // row throws, it is skipped, but the finally blocks still run.
                this.database.setTransactionSuccessful();
                return list;
            } finally {
                // The cursor and query are released before endTransaction(), because the inner
                // finally completes first.
                cursor.close();
                query.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    public void deleteAll() {
        this.database.assertNotMainThread();
        // Acquired before the transaction opens and released only after endTransaction, in the
        // same finally.
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }

    public int deleteBySku(String sku) {
        this.database.assertNotMainThread();
        SupportSQLiteStatement statement = this.deleteBySkuStatement.acquire();
        // A null sku binds NULL, and because sku_id = NULL is never true in SQL, such a call
        // deletes nothing and returns 0.
        if (sku == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, sku);
        }
        this.database.beginTransaction();
        try {
            // Returns the number of rows removed, for example 0 when no stored row has that sku.
            int count = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return count;
        } finally {
            this.database.endTransaction();
            this.deleteBySkuStatement.release(statement);
        }
    }
}
