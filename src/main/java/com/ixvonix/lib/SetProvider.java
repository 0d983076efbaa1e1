package com.ixvonix.lib;

import java.util.Set;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SetProvider implements Factory {
    public final xz1 module;

    public SetProvider(xz1 module) {
        this.module = module;
    }

    /**
     * Returns the module's own set reference after passing it to Preconditions.checkNotNull.
     */
    @Override
    public final Object get() {
        Set<Binding<hb4>> set = this.module.a;
        Preconditions.checkNotNull(set);
        return set;
    }
}
