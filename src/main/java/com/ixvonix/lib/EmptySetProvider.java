/*
 * Dagger factory whose get always returns the shared immutable empty set; the stored module holder
 * is never read.
 */
package com.ixvonix.lib;

import java.util.Collections;
import java.util.Set;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmptySetProvider implements Factory {
    public final ModuleHolder source;

    public EmptySetProvider(ModuleHolder source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        Set emptySet = Collections.emptySet();
        // The check only passes the non-null set through.
        Preconditions.checkNotNull(emptySet);
        return emptySet;
    }
}
