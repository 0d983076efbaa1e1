/*
 * Holds every argument of one logEvent call in final fields set once by the constructor, and run()
 * hands them back unchanged, so the call can be made later.
 */
package com.ixvonix.lib;

import android.os.Bundle;

/**
 * Captures one event's arguments so logger.logEvent can run later on any executor.
 */
public final class EventLogTask implements Runnable {
    public final EventRecorder logger;
    public final String eventName;
    public final String currency;
    public final long value;
    public final boolean isBanner;
    public final boolean isInterstitial;
    public final boolean isRewarded;
    public final Bundle params;
    public final String rewardString;

    /**
     * Argument order differs from field order: params comes before the three flags, which go
     * interstitial, rewarded, banner; callers must follow this signature.
     */
    public EventLogTask(EventRecorder logger, String eventName, String currency, long value, Bundle params, boolean isInterstitial, boolean isRewarded, boolean isBanner, String rewardString) {
        this.logger = logger;
        this.eventName = eventName;
        this.currency = currency;
        this.value = value;
        this.params = params;
        this.isInterstitial = isInterstitial;
        this.isRewarded = isRewarded;
        this.isBanner = isBanner;
        this.rewardString = rewardString;
    }

    @Override
    public final void run() {
        // The Bundle is the same reference the constructor received, so changes made to it before
        // run() are what logEvent sees.
        this.logger.logEvent(this.eventName, this.currency, this.value, this.params, this.isInterstitial, this.isRewarded, this.isBanner, this.rewardString);
    }
}
