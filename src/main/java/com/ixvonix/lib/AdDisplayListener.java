package com.ixvonix.lib;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdkUtils;

public class AdDisplayListener implements AppLovinAdDisplayListener
{
    public final hv owner;
    
    public AdDisplayListener(final hv owner) {
        this.owner = owner;
    }
    
    @Override
    public void adDisplayed(final AppLovinAd appLovinAd) {
        // owner.j makes this block run at most once per owner, even if adDisplayed fires again.
        if (!owner.j) {
            tj.a(owner.g.e, appLovinAd);
            owner.j = true;
            owner.sdk.C.a(appLovinAd);
            owner.sdk.J.a(appLovinAd);
            // The r00.g2 setting gives the delay in milliseconds before pv runs on the UI thread.
            final long delayMillis = owner.sdk.a(r00.g2).longValue();
            AppLovinSdkUtils.runOnUiThreadDelayed(new pv(owner), delayMillis);
        }
    }
    
    @Override
    public void adHidden(final AppLovinAd appLovinAd) {
        // The owner is dismissed before owner.a receives the ad.
        owner.dismiss();
        owner.a(appLovinAd);
    }
}
