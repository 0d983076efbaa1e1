package com.ixvonix.lib;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdkUtils;

public class AdDisplayListener implements AppLovinAdDisplayListener
{
    public final FullscreenAdDialog owner;
    
    public AdDisplayListener(final FullscreenAdDialog owner) {
        this.owner = owner;
    }
    
    @Override
    public void adDisplayed(final AppLovinAd appLovinAd) {
        // owner.displayed makes this block run at most once per owner, even if adDisplayed fires
        // again.
        if (!owner.displayed) {
            DisplayListenerNotifier.notifyDisplayed(owner.listeners.displayListener, appLovinAd);
            owner.displayed = true;
            owner.sdk.C.a(appLovinAd);
            owner.sdk.J.a(appLovinAd);
            // The SdkSetting.AD_DISPLAY_DELAY_MS setting gives the delay in milliseconds before
            // PostDisplayRunnable runs on the UI thread.
            final long delayMillis = owner.sdk.get(SdkSetting.AD_DISPLAY_DELAY_MS).longValue();
            AppLovinSdkUtils.runOnUiThreadDelayed(new PostDisplayRunnable(owner), delayMillis);
        }
    }
    
    @Override
    public void adHidden(final AppLovinAd appLovinAd) {
        // The owner is dismissed before owner.a receives the ad.
        owner.dismiss();
        owner.a(appLovinAd);
    }
}
