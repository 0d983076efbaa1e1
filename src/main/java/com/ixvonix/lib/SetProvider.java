package com.ixvonix.lib;

import java.util.Set;

public final class SetProvider implements vv3 {
    public final xz1 module;

    public SetProvider(xz1 module) {
        this.module = module;
    }

    /**
     * Returns the module's own set reference after passing it to pp0.e.
     */
    @Override
    public final Object get() {
        Set<r12<hb4>> set = this.module.a;
        pp0.e(set);
        return (Set) set;
    }
}
