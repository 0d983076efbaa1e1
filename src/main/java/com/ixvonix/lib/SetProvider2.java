package com.ixvonix.lib;

import java.util.Set;

/**
 * Returns the very set instance the holder keeps, not a copy, after passing it to
 * Checks.checkNotNull.
 */
public final class SetProvider2 implements vv3 {
    public final ModuleHolder holder;

    public SetProvider2(ModuleHolder moduleHolder) {
        this.holder = moduleHolder;
    }

    @Override
    public final Object get() {
        Set<r12<zd0>> set = this.holder.modules;
        Checks.checkNotNull(set);
        return set;
    }
}
