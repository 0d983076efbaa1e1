/*
 * Reports the outcome of one adapter's initialization back to a RequestTracker. On success, I1
 * records the result and marks the adapter succeeded. It then dispatches an AdapterReadyEvent and
 * sets the result to TRUE. On failure, k records the error message, marks the adapter failed,
 * notifies the events and sets FALSE. Both hold the shared lock for the whole update, so tracker
 * state, events and result change together.
 */
package com.ixvonix.lib;

import com.google.android.gms.internal.ads.zzajr;

public final class ServiceCallback extends zzajr {
    public final RequestTracker tracker;
    public final Object lock;
    public final String adapterName;
    public final long startTime;
    public final SettableResult result;

    public ServiceCallback(RequestTracker requestTracker, Object lock, String adapterName, long startTime, SettableResult result) {
        this.tracker = requestTracker;
        this.lock = lock;
        this.adapterName = adapterName;
        this.startTime = startTime;
        this.result = result;
    }

    @Override
    public final void I1() {
        synchronized (this.lock) {
            // The elapsed time since startTime is narrowed to int before it is recorded.
            RequestTracker.recordResult(this.tracker, this.adapterName, true, "", (int)(AppContext.INSTANCE.clock.now() - this.startTime));
            this.tracker.initStatus.markSucceeded(this.adapterName);
            AdapterEventSink events = this.tracker.events;
            String name = this.adapterName;
            if (events == null) {
                // throw null fails with NullPointerException when the tracker has no event sink.
                throw null;
            }
            events.dispatch(new AdapterReadyEvent(name));
            this.result.set(Boolean.TRUE);
        }
    }

    @Override
    public final void k(String errorMessage) {
        synchronized (this.lock) {
            RequestTracker.recordResult(this.tracker, this.adapterName, false, errorMessage, (int)(AppContext.INSTANCE.clock.now() - this.startTime));
            // The status and event get the fixed text error; the actual message goes only to
            // recordResult.
            this.tracker.initStatus.markFailed(this.adapterName, "error");
            this.tracker.events.onFailure(this.adapterName, "error");
            this.result.set(Boolean.FALSE);
        }
    }
}
