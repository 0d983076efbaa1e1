/*
 * Wraps a RoomDatabase with one insertion adapter, built once in the constructor, and one lookup.
 * insert runs the adapter inside a transaction. findById borrows a pooled query, reads at most one
 * row through readRow and returns the query to the pool. Both methods assert they are off the main
 * thread, so callers must use a background thread. Null values travel as SQL NULL in both
 * directions.
 */
package com.ixvonix.lib;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room-style DAO for the task_info table (AppDataBase.paintingTaskDao() and taskInfoDao()).
 */
public final class TaskInfoDaoImpl {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<TaskInfo> insertionAdapter;

    public TaskInfoDaoImpl(RoomDatabase roomDb) {
        this.database = roomDb;
        this.insertionAdapter = new EntityInsertionAdapter<TaskInfo>(roomDb) {
            @Override
            public String createQuery() {
                // OR REPLACE deletes any row whose unique key conflicts with the new one before
                // inserting, so the stored row is replaced as a whole rather than merged.
                return "INSERT OR REPLACE INTO `task_info` (`id`,`title`,`preview`,`previewClean`,`url`,`status`,`userData`,`collect`,`collectTime`,`subScript`,`taskType`,`previewAnimation`,`showGray`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TaskInfo taskInfo) {
                // Placeholders are 1-based and follow the column list of the query, from 1 for id
                // to 13 for showGray.
                bindText(statement, 1, taskInfo.id);
                bindText(statement, 2, taskInfo.title);
                bindText(statement, 3, taskInfo.preview);
                bindText(statement, 4, taskInfo.previewClean);
                bindText(statement, 5, taskInfo.url);
                bindText(statement, 6, taskInfo.status);
                bindText(statement, 7, taskInfo.userData);
                // collect and collectTime are nullable Longs: a null binds NULL instead of being
                // unboxed.
                if (taskInfo.collect == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, taskInfo.collect);
                }
                if (taskInfo.collectTime == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, taskInfo.collectTime);
                }
                statement.bindLong(10, taskInfo.subScript);
                statement.bindLong(11, taskInfo.taskType);
                bindText(statement, 12, taskInfo.previewAnimation);
                statement.bindLong(13, taskInfo.showGray);
            }
        };
    }

    /**
     * bindString takes no null, so null strings are bound as SQL NULL.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * The row with this id, or null when there is none.
     */
    public TaskInfo findById(String id) {
        // acquire borrows a pooled query sized for one argument; the finally block releases it
        // even if reading throws.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM task_info WHERE id = ?", 1);
        // A null id binds NULL, and id = NULL matches no row in SQL, so the result is then null.
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        this.database.assertNotMainThread();
        // false asks for no copied cursor, and null passes no cancellation signal.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Only the first row is read; if several rows match, the rest are ignored.
            return cursor.moveToFirst() ? readRow(cursor) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Inserts or replaces the row with the same id and returns its row id.
     */
    public long insert(TaskInfo taskInfo) {
        this.database.assertNotMainThread();
        // setTransactionSuccessful is reached only when the adapter returns; if it throws,
        // endTransaction rolls the insert back.
        this.database.beginTransaction();
        try {
            long rowId = this.insertionAdapter.insertAndReturnId(taskInfo);
            this.database.setTransactionSuccessful();
            return rowId;
        } finally {
            this.database.endTransaction();
        }
    }

    static TaskInfo readRow(Cursor cursor) {
        // Columns are found by name, so their order in SELECT * does not matter; a missing column
        // throws IllegalArgumentException.
        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        int previewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "preview");
        int previewCleanIndex = CursorUtil.getColumnIndexOrThrow(cursor, "previewClean");
        int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
        int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
        int userDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userData");
        int collectIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collect");
        int collectTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collectTime");
        int subScriptIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subScript");
        int taskTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskType");
        int previewAnimationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "previewAnimation");
        int showGrayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showGray");
        return new TaskInfo(cursor.getString(idIndex), cursor.getString(titleIndex), cursor.getString(previewIndex),
                cursor.getString(previewCleanIndex), cursor.getString(urlIndex), cursor.getString(statusIndex),
                cursor.getString(userDataIndex),
                cursor.isNull(collectIndex) ? null : cursor.getLong(collectIndex),
                cursor.isNull(collectTimeIndex) ? null : cursor.getLong(collectTimeIndex),
                cursor.getInt(subScriptIndex), cursor.getInt(taskTypeIndex), cursor.getString(previewAnimationIndex),
                cursor.getInt(showGrayIndex));
    }
}
