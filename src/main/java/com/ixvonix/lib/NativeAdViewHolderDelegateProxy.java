/*
 * Client-side binder proxy for the native ad view holder delegate. Each method sends its call as a
 * binder transaction, under the given interface descriptor, to the remote object behind the
 * IBinder.
 */
package com.ixvonix.lib;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class NativeAdViewHolderDelegateProxy extends BaseBinderProxy implements NativeAdViewHolderDelegate {

    public NativeAdViewHolderDelegateProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.formats.client.INativeAdViewHolderDelegate");
    }

    @Override
    public final void onViewDestroyed() throws RemoteException {
        // Transaction codes 1 for created, 2 for destroyed and 3 for updated must match what the
        // remote side expects, and the destroyed call sends no arguments.
        transact(2, obtainData());
    }

    @Override
    public final void onViewCreated(final IObjectWrapper objectWrapper) throws RemoteException {
        final Parcel parcel = obtainData();
        ParcelHelper.writeInterface(parcel, objectWrapper);
        transact(1, parcel);
    }

    @Override
    public final void onViewUpdated(final IObjectWrapper objectWrapper) throws RemoteException {
        final Parcel parcel = obtainData();
        ParcelHelper.writeInterface(parcel, objectWrapper);
        transact(3, parcel);
    }
}
