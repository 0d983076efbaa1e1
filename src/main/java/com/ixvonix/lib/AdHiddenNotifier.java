/*
 * Runnable that tells an AppLovin display listener that an ad was hidden, handing the listener the
 * ad after it passes through AdUnwrapper.unwrap.
 */
package com.ixvonix.lib;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

public final class AdHiddenNotifier implements Runnable {
    public final AppLovinAd ad;
    public final AppLovinAdDisplayListener listener;

    public AdHiddenNotifier(AppLovinAdDisplayListener appLovinAdDisplayListener, AppLovinAd appLovinAd) {
        this.listener = appLovinAdDisplayListener;
        this.ad = appLovinAd;
    }

    @Override
    public void run() {
        // Any Throwable from unwrapping or from the listener is caught and logged as a warning, so
        // a failing listener never reaches the thread running this task.
        try {
            this.listener.adHidden(AdUnwrapper.unwrap(this.ad));
        } catch (Throwable error) {
            Logger.warn("ListenerCallbackInvoker", "Unable to notify ad event listener about ad being hidden", error);
        }
    }
}
