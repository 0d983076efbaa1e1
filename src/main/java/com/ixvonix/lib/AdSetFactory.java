package com.ixvonix.lib;

import java.util.Set;

public final class AdSetFactory implements InstanceFactory {
    public final InstanceProvider<Set<ListenerBinding<TrackedListener>>> setProvider;

    public AdSetFactory(InstanceProvider<Set<ListenerBinding<TrackedListener>>> setProvider) {
        this.setProvider = setProvider;
    }

    @Override
    public final Object get() {
        Set<ListenerBinding<TrackedListener>> listeners = this.setProvider.get();
        return new ListenerSet(listeners);
    }
}
