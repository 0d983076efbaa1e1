// Stand-in for a Google Mobile Ads SDK internal (not served here): the content native ad the
// SDK hands out, reading its assets from the ad's binder.
package com.ixvonix.lib;

import android.os.RemoteException;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public final class ContentAdWrapper extends NativeContentAd {
    public final NativeAdDelegate delegate;
    private final NativeAd.Image icon;

    public ContentAdWrapper(NativeAdDelegate delegate, NativeAd.Image icon) {
        this.delegate = delegate;
        this.icon = icon;
    }

    public NativeAd.Image getIcon() {
        return icon;
    }

    public String headline() {
        try {
            return delegate.getHeadline();
        } catch (RemoteException e) {
            Checks.logError("", e);
            return null;
        }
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
        try {
            return delegate.getBody();
        } catch (RemoteException e) {
            Checks.logError("", e);
            return null;
        }
    }

    /**
     * Only getBody is answered from the delegate here, while the SDK's content ad also answers
     * getHeadline and getCallToAction from its binder. In this stub those values come only through
     * headline() and callToAction().
     */
    @Override
    public CharSequence getBody() {
        return body();
    }
}
