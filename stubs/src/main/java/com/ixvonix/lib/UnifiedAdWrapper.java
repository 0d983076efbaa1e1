// Stand-in for a Google Mobile Ads SDK internal (not served here): the unified native ad the SDK
// hands out, reading its assets from the ad's binder.
package com.ixvonix.lib;

import android.os.RemoteException;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class UnifiedAdWrapper extends UnifiedNativeAd {
    public final NativeAdDelegate delegate;
    private final NativeAd.Image icon;

    public UnifiedAdWrapper(NativeAdDelegate delegate, NativeAd.Image icon) {
        this.delegate = delegate;
        this.icon = icon;
    }

    public NativeAd.Image getIcon() {
        return icon;
    }

    public String headline() {
        return getHeadline();
    }

    public String callToAction() {
        try {
            return delegate.getCallToAction();
        } catch (RemoteException e) {
            Checks.logError("", e);
            return null;
        }
    }

    public String body() {
        return getBody();
    }

    @Override
    public String getHeadline() {
        try {
            return delegate.getHeadline();
        } catch (RemoteException e) {
            Checks.logError("", e);
            return null;
        }
    }

    @Override
    public String getBody() {
        try {
            return delegate.getBody();
        } catch (RemoteException e) {
            Checks.logError("", e);
            return null;
        }
    }

    @Override
    public Double getStarRating() {
        try {
            return delegate.getStarRating();
        } catch (RemoteException e) {
            Checks.logError("", e);
            return null;
        }
    }
}
