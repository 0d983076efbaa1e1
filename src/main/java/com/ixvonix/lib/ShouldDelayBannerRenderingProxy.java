/*
 * Client-side Binder proxy for a remote listener that decides whether banner rendering should
 * wait. shouldDelayBannerRendering writes the interface token and the wrapped object, sends
 * transaction 2, and reads a single boolean reply. The descriptor passed to the base class must
 * match the one the remote side checks.
 */
package com.ixvonix.lib;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class ShouldDelayBannerRenderingProxy extends BaseBinderProxy implements BannerRenderingDelayListener {
  public ShouldDelayBannerRenderingProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.ads.internal.formats.client.IShouldDelayBannerRenderingListener");
  }

  @Override
  public final boolean shouldDelayBannerRendering(IObjectWrapper iObjectWrapper) throws RemoteException {
    Parcel data = obtainAndWriteInterfaceToken();
    ParcelHelper.writeInterface(data, iObjectWrapper);
    // The remote stub must handle code 2 for this call; any exception it reports is raised here,
    // and reply is not read in that case.
    Parcel reply = transactAndReadException(2, data);
    boolean result = ParcelHelper.readBoolean(reply);
    // The reply parcel is recycled only after the boolean has been read from it.
    reply.recycle();
    return result;
  }
}
