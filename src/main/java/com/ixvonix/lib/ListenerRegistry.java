/*
 * Holds listeners, each paired with the executor it should be called on. notifyAll hands the event
 * to every listener as a ListenerEventTask on that listener's executor. Every method is
 * synchronized on the registry.
 */
package com.ixvonix.lib;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public class ListenerRegistry<ListenerT> {

    /**
     * A HashMap keyed by listener, so registering the same listener again replaces its executor
     * instead of adding a second entry.
     */
    public final Map<ListenerT, Executor> listeners = new HashMap<>();

    public ListenerRegistry(Set<Binding<ListenerT>> set) {
        registerAll(set);
    }

    public final synchronized void register(Binding<ListenerT> binding) {
        putListener(binding.listener, binding.executor);
    }

    public final synchronized void putListener(ListenerT listenert, Executor executor) {
        this.listeners.put(listenert, executor);
    }

    public final synchronized void registerAll(Set<Binding<ListenerT>> set) {
        for (Binding<ListenerT> binding : set) {
            register(binding);
        }
    }

    /**
     * Holds the lock only while submitting tasks. Delivery order follows HashMap iteration, not
     * registration order, and each listener runs whenever its own executor schedules it.
     */
    public final synchronized void notifyAll(ListenerEvent<ListenerT> listenerEvent) {
        for (Map.Entry<ListenerT, Executor> entry : this.listeners.entrySet()) {
            ListenerT key = entry.getKey();
            entry.getValue().execute(new ListenerEventTask(listenerEvent, key));
        }
    }
}
