/*
 * Dagger factory that wraps the provided set of tracked-listener bindings in a ListenerSet,
 * building a new ListenerSet on every get() call.
 */
package com.ixvonix.lib;

import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.Set;

public final class AdSetFactory implements Factory {
    public final Provider<Set<Binding<TrackedListener>>> setProvider;

    public AdSetFactory(Provider<Set<Binding<TrackedListener>>> setProvider) {
        this.setProvider = setProvider;
    }

    @Override
    public final Object get() {
        Set<Binding<TrackedListener>> listeners = this.setProvider.get();
        return new ListenerSet(listeners);
    }
}
