// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

interface NativeAdViewHolderDelegate extends IInterface {
  void onViewCreated(IObjectWrapper objectWrapper) throws RemoteException;

  void onViewDestroyed() throws RemoteException;

  void onViewUpdated(IObjectWrapper objectWrapper) throws RemoteException;
}
