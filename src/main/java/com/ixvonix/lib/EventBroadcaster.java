/*
 * Wraps each key/value event in a ParamNotifier for the inherited notifyAll; synchronized onEvent
 * handles events one at a time per instance.
 */
package com.ixvonix.lib;

import java.util.Set;

public final class EventBroadcaster extends ListenerRegistry<Module> implements AppEventSink {
    public EventBroadcaster(Set<Binding<Module>> set) {
        super(set);
    }

    @Override // com.ixvonix.lib.AppEventSink
    public final synchronized void onEvent(String key, String value) {
        notifyAll(new ParamNotifier(key, value));
    }
}
