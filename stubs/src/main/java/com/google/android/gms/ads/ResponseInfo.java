// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): what the ad server
// said about a loaded ad.
package com.google.android.gms.ads;

import android.os.RemoteException;

import com.ixvonix.lib.Checks;
import com.ixvonix.lib.ResponseInfoDelegate;

public final class ResponseInfo {
    private final ResponseInfoDelegate delegate;

    private ResponseInfo(ResponseInfoDelegate delegate) {
        this.delegate = delegate;
    }

    public static ResponseInfo from(ResponseInfoDelegate delegate) {
        return delegate == null ? null : new ResponseInfo(delegate);
    }

    public String getMediationAdapterClassName() {
        try {
            return delegate.getMediationAdapterClassName();
        } catch (RemoteException e) {
            Checks.logError("Could not forward getMediationAdapterClassName to ResponseInfo.", e);
            return null;
        }
    }
}
