package com.ixvonix.lib;

import java.util.Iterator;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class ObjectBinder<T> extends SharedSQLiteStatement {
    public abstract void bind(SupportSQLiteStatement statement, T t);

    public ObjectBinder(RoomDatabase database) {
        super(database);
    }

    /**
     * The statement is released even when bind or execute throws.
     */
    public final int bindAndGet(T t) {
        SupportSQLiteStatement acquire = acquire();
        try {
            bind(acquire, t);
            return acquire.executeUpdateDelete();
        } finally {
            release(acquire);
        }
    }

    /**
     * One statement is rebound per element, and the execute results are summed. An empty iterable
     * returns 0 without executing.
     */
    public final int bindAllAndSum(Iterable<? extends T> iterable) {
        SupportSQLiteStatement acquire = acquire();
        try {
            Iterator<? extends T> it = iterable.iterator();
            int i = 0;
            while (it.hasNext()) {
                bind(acquire, it.next());
                i += acquire.executeUpdateDelete();
            }
            return i;
        } finally {
            release(acquire);
        }
    }
}
