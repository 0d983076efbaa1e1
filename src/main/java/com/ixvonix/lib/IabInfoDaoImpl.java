package com.ixvonix.lib;

import android.database.Cursor;

import com.norsalix.art.database.entity.IabInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style DAO for the iab_info table. Every method brackets its work with database.c() and
 * database.e(), and calls database.h() only on the success path.
 */
public final class IabInfoDaoImpl implements IabInfoDao {
    public final uh database;
    public final qh<IabInfo> insertionAdapter;
    public final zh deleteAllStatement;
    public final zh deleteBySkuStatement;

    public IabInfoDaoImpl(uh roomDb) {
        this.database = roomDb;
        this.insertionAdapter = new qh<IabInfo>(roomDb) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a row that clashes on a unique key is replaced, not
                // rejected. So saving the same purchase twice keeps one row.
                return "INSERT OR REPLACE INTO `iab_info` (`sku_id`,`purchase_token`,`auto_renewing`,`purchase_state`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(oi sqlStatement, IabInfo iabInfo) {
                // Placeholders are 1-based and follow the column list order. A null sku or token
                // is bound as SQL NULL rather than skipped.
                IabInfo iabInfo2 = iabInfo;
                String str = iabInfo2.skuId;
                if (str == null) {
                    ((si) sqlStatement).f.bindNull(1);
                } else {
                    ((si) sqlStatement).f.bindString(1, str);
                }
                String str2 = iabInfo2.purchaseToken;
                if (str2 == null) {
                    ((si) sqlStatement).f.bindNull(2);
                } else {
                    ((si) sqlStatement).f.bindString(2, str2);
                }
                // autoRenewing is stored as an integer. insertPurchase writes 1 or 0, and
                // PurchaseRefreshObserver treats only 1 as true.
                long j = iabInfo2.autoRenewing;
                ((si) sqlStatement).f.bindLong(3, j);
                long j2 = iabInfo2.purchaseState;
                ((si) sqlStatement).f.bindLong(4, j2);
            }
        };
        this.deleteAllStatement = new zh(roomDb) {
            @Override
            public String createQuery() {
                return "DELETE FROM iab_info";
            }
        };
        this.deleteBySkuStatement = new zh(roomDb) {
            @Override
            public String createQuery() {
                return "DELETE FROM iab_info WHERE sku_id = ?";
            }
        };
    }

    /**
     * Returns every stored purchase in cursor order. An empty table gives an empty list, never
     * null.
     */
    public List<IabInfo> getAll() {
        wh query = wh.a("SELECT * FROM iab_info", 0);
        this.database.b();
        this.database.c();
        try {
            Cursor cursor = di.a(this.database, query, false, null);
            try {
                int skuIdIndex = t.a(cursor, "sku_id");
                int purchaseTokenIndex = t.a(cursor, "purchase_token");
                int autoRenewingIndex = t.a(cursor, "auto_renewing");
                int purchaseStateIndex = t.a(cursor, "purchase_state");
                ArrayList<IabInfo> list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    list.add(new IabInfo(cursor.getString(skuIdIndex), cursor.getString(purchaseTokenIndex), cursor.getInt(autoRenewingIndex), cursor.getInt(purchaseStateIndex)));
                }
                // h() runs only after the whole list is built. If reading any row throws, it is
                // skipped, but the finally blocks still run.
                this.database.h();
                return list;
            } finally {
                // The cursor and query are released before database.e(), because the inner finally
                // completes first.
                cursor.close();
                query.b();
            }
        } finally {
            this.database.e();
        }
    }

    public void deleteAll() {
        this.database.b();
        oi statement = this.deleteAllStatement.acquire();
        this.database.c();
        try {
            ((ti) statement).b();
            this.database.h();
        } finally {
            this.database.e();
            this.deleteAllStatement.release(statement);
        }
    }

    /**
     * A null sku binds NULL, and "sku_id = NULL" never matches in SQL, so nothing is deleted.
     */
    public int deleteBySku(String str) {
        this.database.b();
        oi statement = this.deleteBySkuStatement.acquire();
        if (str == null) {
            ((si) statement).f.bindNull(1);
        } else {
            ((si) statement).f.bindString(1, str);
        }
        this.database.c();
        try {
            int count = ((ti) statement).b();
            this.database.h();
            return count;
        } finally {
            this.database.e();
            // The statement is handed back in finally, even on failure, so the next call can
            // acquire it again.
            this.deleteBySkuStatement.release(statement);
        }
    }
}
