package com.ixvonix.lib;

import java.util.Collections;
import java.util.Set;

public final class EmptySetProvider implements vv3 {
    public final ModuleHolder source;

    public EmptySetProvider(ModuleHolder source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        // Always supplies the shared immutable empty set, whatever the source holds.
        Set emptySet = Collections.emptySet();
        Checks.checkNotNull(emptySet);
        return emptySet;
    }
}
