// Stand-in for a Google Mobile Ads SDK internal (the ad-loader builder binder, not served here):
// collects the listeners and options of a native ad load, then builds the loader.
package com.ixvonix.lib;

import android.os.RemoteException;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.internal.ads.zzaei;
import com.google.android.gms.internal.ads.zzahi;
import com.google.android.gms.internal.ads.zzvj;

public interface AdLoaderBuilderDelegate {
    void setAppInstallAdListener(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) throws RemoteException;

    void setContentAdListener(NativeContentAd.OnContentAdLoadedListener listener) throws RemoteException;

    void setNativeAdListener(zzahi listener) throws RemoteException;

    void setAdListener(zzvj listener) throws RemoteException;

    void setNativeAdOptions(zzaei options) throws RemoteException;

    Loader build() throws RemoteException;

    interface Loader {
        void loadAd(AdRequest request) throws RemoteException;
    }
}
