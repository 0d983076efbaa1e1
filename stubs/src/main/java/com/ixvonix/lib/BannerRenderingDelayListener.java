// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

interface BannerRenderingDelayListener extends IInterface {
  boolean shouldDelayBannerRendering(IObjectWrapper objectWrapper) throws RemoteException;
}
