/*
 * Callable that stores an origin, an event name and a parameter name, and on call returns the
 * result of f.n().a on the helper with those three strings in that order.
 */
package com.ixvonix.lib;

import com.google.android.gms.measurement.internal.zzgd;

import java.util.concurrent.Callable;

public final class EventQueryCallable implements Callable {
    public final zzgd measurementHelper;
    public final String origin;
    public final String eventName;
    public final String paramName;

    @Override
    public final Object call() throws Exception {
        // h() runs before the lookup, and an exception from either call passes straight out of
        // call.
        measurementHelper.f.h();
        return measurementHelper.f.n().a(origin, eventName, paramName);
    }

    public EventQueryCallable(zzgd measurementHelper, String origin, String eventName, String paramName) {
        this.measurementHelper = measurementHelper;
        this.origin = origin;
        this.eventName = eventName;
        this.paramName = paramName;
    }
}
