package com.ixvonix.lib;

import java.util.Iterator;

public abstract class ObjectBinder<T> extends StatementBase {
    public abstract void bind(Statement statement, T t);

    public ObjectBinder(Database database) {
        super(database);
    }

    /**
     * The statement is released even when bind or execute throws.
     */
    public final int bindAndGet(T t) {
        Statement acquire = acquire();
        try {
            bind(acquire, t);
            return ((BoundStatement) acquire).execute();
        } finally {
            release(acquire);
        }
    }

    /**
     * One statement is rebound per element, and the execute results are summed. An empty iterable
     * returns 0 without executing.
     */
    public final int bindAllAndSum(Iterable<? extends T> iterable) {
        Statement acquire = acquire();
        try {
            Iterator<? extends T> it = iterable.iterator();
            int i = 0;
            while (it.hasNext()) {
                bind(acquire, it.next());
                i += ((BoundStatement) acquire).execute();
            }
            return i;
        } finally {
            release(acquire);
        }
    }
}
