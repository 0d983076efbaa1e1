package com.ixvonix.lib;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room-style DAO for the execute_state table: one painting progress row per task id.
 */
public final class ExecuteStateDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<ExecuteState> insertionAdapter;
    public final SharedSQLiteStatement deleteStatement;

    public ExecuteStateDao(RoomDatabase roomDb) {
        this.database = roomDb;
        this.insertionAdapter = new EntityInsertionAdapter<ExecuteState>(roomDb) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `execute_state` (`id`,`executed_regions`,`status`,`updated_time`,`section_count`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ExecuteState executeState) {
                statement.bindString(1, executeState.id);
                statement.bindString(2, executeState.executedRegions);
                statement.bindString(3, executeState.status);
                statement.bindLong(4, executeState.updatedTime);
                statement.bindLong(5, executeState.sectionCount);
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(roomDb) {
            @Override
            public String createQuery() {
                return "DELETE FROM execute_state WHERE id = ?";
            }
        };
    }
}
