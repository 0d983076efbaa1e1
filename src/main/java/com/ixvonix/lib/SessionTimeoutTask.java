/*
 * Runnable that stores a fixed session timeout in milliseconds in the owner's service preferences
 * and then logs that value at verbose level.
 */
package com.ixvonix.lib;

public final class SessionTimeoutTask implements Runnable {
    public final SessionSettings owner;
    public final long timeoutMillis;

    @Override
    public final void run() {
        // The value is written before the log line, so the log reports a setting that is already
        // stored.
        this.owner.service.preferences().sessionTimeout.set(this.timeoutMillis);
        this.owner.service.logger().verbose.log("Session timeout duration set", Long.valueOf(this.timeoutMillis));
    }

    public SessionTimeoutTask(SessionSettings owner, long timeoutMillis) {
        this.owner = owner;
        this.timeoutMillis = timeoutMillis;
    }
}
