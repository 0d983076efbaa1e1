/*
 * When called, reads the stored value for a Loadable's key from AppContext storage; throw null
 * fails with NullPointerException when no Loadable was given.
 */
package com.ixvonix.lib;

import java.util.concurrent.Callable;

public final class LoadCallable implements Callable {
    public final Loadable task;

    public LoadCallable(Loadable loadable) {
        this.task = loadable;
    }

    @Override
    public final Object call() {
        Loadable loadable = this.task;
        if (loadable == null) {
            throw null;
        }
        return AppContext.INSTANCE.storage.read(loadable.key);
    }
}
