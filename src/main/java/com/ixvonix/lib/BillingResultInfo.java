/*
 * Immutable holder of a billing response code and debug message, so the app's billing callbacks
 * need no Play Billing types.
 */
package com.ixvonix.lib;

/**
 * The app's copy of a billing result: the store's response code (0 = OK) and its debug message.
 */
public final class BillingResultInfo {
    public final int responseCode;
    public final String debugMessage;

    public BillingResultInfo(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
