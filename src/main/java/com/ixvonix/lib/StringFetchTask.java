/*
 * Runnable that computes a string configuration value for the service's app id, stores it in an
 * AtomicReference and wakes a thread waiting on that reference's monitor. The whole run holds the
 * reference's lock, which Object.notify requires.
 */
package com.ixvonix.lib;

import java.util.concurrent.atomic.AtomicReference;

public final class StringFetchTask implements Runnable {
    public final EventLogger source;
    public final AtomicReference result;

    public StringFetchTask(EventLogger source, AtomicReference result) {
        this.source = source;
        this.result = result;
    }

    @Override
    public final void run() {
        synchronized (this.result) {
            try {
                MeasurementConfig config = this.source.service.config;
                String appId = this.source.service.metadata().appId();
                CachedFlag flag = ConfigFlags.APP_STRING_FLAG;
                // A null config ends the run with a NullPointerException; the finally block still
                // notifies, and the reference is left unchanged.
                if (config == null) {
                    throw null;
                }
                // With no app id, the flag resolves from null; otherwise the override that config
                // holds for this app id and flag name is passed to resolve.
                this.result.set(appId == null
                        ? (String) flag.resolve(null)
                        : (String) flag.resolve(config.overrides.getFlag(appId, flag.flagName)));
            } finally {
                // notify wakes one waiting thread, and because it sits in finally it runs whether
                // or not a value was set.
                this.result.notify();
            }
        }
    }
}
