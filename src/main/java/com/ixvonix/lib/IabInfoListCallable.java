/*
 * Each call runs the stored query on the DAO's database and turns every row into an IabInfo. The
 * query object is kept rather than rebuilt, because the same callable runs again whenever the
 * table changes. It is released only when the callable itself is collected.
 */
package com.ixvonix.lib;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.norsalix.art.database.entity.IabInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs the iab_info query for a LiveData each time the table changes.
 */
public final class IabInfoListCallable implements Callable<List<IabInfo>> {
    public final IabInfoDaoImpl dao;
    public final RoomSQLiteQuery query;

    public IabInfoListCallable(IabInfoDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<IabInfo> call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // Columns are looked up by name once per call, and a missing column throws before any
            // row is read.
            int skuIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sku_id");
            int purchaseTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purchase_token");
            int autoRenewingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "auto_renewing");
            int purchaseStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purchase_state");
            // The list is sized to the row count. An empty table gives an empty list, not null.
            ArrayList<IabInfo> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(new IabInfo(cursor.getString(skuIdIndex), cursor.getString(purchaseTokenIndex), cursor.getInt(autoRenewingIndex), cursor.getInt(purchaseStateIndex)));
            }
            return list;
        } finally {
            // The cursor is closed even when reading a row throws.
            cursor.close();
        }
    }

    @Override
    protected void finalize() {
        this.query.release();
    }
}
