/*
 * Each call opens a new cursor, maps only its first row with TaskInfoDaoImpl.readRow and closes
 * the cursor; the same query object is reused across calls.
 */
package com.ixvonix.lib;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

/**
 * Runs the task_info query of one task for a LiveData each time the table changes; null when the
 * row is absent.
 */
public final class TaskSnapshotCallable implements Callable<TaskInfo> {
    public final TaskInfoDaoImpl dao;
    public final RoomSQLiteQuery query;

    public TaskSnapshotCallable(TaskInfoDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public TaskInfo call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // Rows after the first are ignored.
            return cursor.moveToFirst() ? TaskInfoDaoImpl.readRow(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    @Override
    protected void finalize() {
        // The query is released only when this object is collected, since the LiveData may call
        // call() again on every table change.
        this.query.release();
    }
}
