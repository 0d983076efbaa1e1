// Stand-in for a Google Mobile Ads SDK internal (the native-ad binder, not served here): the
// assets of one loaded native ad.
package com.ixvonix.lib;

import android.os.RemoteException;

public interface NativeAdDelegate {
    String getHeadline() throws RemoteException;

    String getBody() throws RemoteException;

    String getCallToAction() throws RemoteException;

    double getStarRating() throws RemoteException;

    ResponseInfoDelegate getResponseInfo() throws RemoteException;
}
