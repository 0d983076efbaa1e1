/*
 * A Dagger factory over a ModuleHolder. Every get reads holder.modules afresh, so it returns
 * whatever set the holder has at that moment, and a null set makes checkNotNull throw instead of
 * being returned.
 */
package com.ixvonix.lib;

import java.util.Set;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the very set instance the holder keeps, not a copy, after passing it to
 * Preconditions.checkNotNull.
 */
public final class ModuleBindingSetProvider implements Factory {
    public final ModuleHolder holder;

    public ModuleBindingSetProvider(ModuleHolder moduleHolder) {
        this.holder = moduleHolder;
    }

    @Override
    public final Object get() {
        Set<Binding<zd0>> set = this.holder.modules;
        Preconditions.checkNotNull(set);
        return set;
    }
}
