package com.ixvonix.lib;

import android.os.Bundle;

/**
 * Captures one event's arguments so logger.a can run later on any executor.
 */
public final class EventLogTask implements Runnable {
    public final y05 logger;
    public final String eventName;
    public final String currency;
    public final long value;
    public final boolean isBanner;
    public final boolean isInterstitial;
    public final boolean isRewarded;
    public final Bundle params;
    public final String rewardString;

    /**
     * The three flags arrive as interstitial, rewarded, banner. run() passes them back in that
     * same order, which differs from the field declaration order.
     */
    public EventLogTask(y05 logger, String str, String str2, long j, Bundle bundle, boolean z, boolean z2, boolean z3, String str3) {
        this.logger = logger;
        this.eventName = str;
        this.currency = str2;
        this.value = j;
        this.params = bundle;
        this.isInterstitial = z;
        this.isRewarded = z2;
        this.isBanner = z3;
        this.rewardString = str3;
    }

    @Override
    public final void run() {
        this.logger.a(this.eventName, this.currency, this.value, this.params, this.isInterstitial, this.isRewarded, this.isBanner, this.rewardString);
    }
}
