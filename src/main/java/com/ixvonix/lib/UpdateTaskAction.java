/*
 * One UPDATE runs on task_info through a freshly compiled statement, binding the tag first and the
 * id second, to match the order of the placeholders.
 */
package com.ixvonix.lib;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.norsalix.art.database.AppDataBase;

import java.util.concurrent.Callable;

/**
 * Sets the corner tag of a stored task (PaintingTaskBrief.SUBSCRIPT_*); a finished task gets 0, no
 * tag. Gives the number of rows changed.
 */
public final class UpdateTaskAction implements Callable<Integer> {
    public final String taskId;
    public final int subScript;

    public UpdateTaskAction(String taskId, int subScript) {
        this.taskId = taskId;
        this.subScript = subScript;
    }

    @Override
    public Integer call() {
        SupportSQLiteStatement statement = AppDataBase.Companion.getInstance()
                .compileStatement("UPDATE task_info SET subScript = ? WHERE id = ?");
        statement.bindLong(1, subScript);
        statement.bindString(2, taskId);
        // Returns 0 when no row has this id, which UpdateTaskObserver turns into false.
        return statement.executeUpdateDelete();
    }
}
