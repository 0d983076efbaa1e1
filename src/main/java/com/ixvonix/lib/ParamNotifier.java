/*
 * Event that carries one key and one value and delivers them to each listener through
 * Module.onParam; a listener of any other type fails the cast.
 */
package com.ixvonix.lib;

public final class ParamNotifier implements ListenerEvent {
    public final String key;
    public final String value;

    public ParamNotifier(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final void notify(Object listener) {
        String key = this.key;
        String param = this.value;
        ((Module) listener).onParam(key, param);
    }
}
