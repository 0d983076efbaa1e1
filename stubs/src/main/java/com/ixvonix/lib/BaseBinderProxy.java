// Stand-in for a renamed internal of the Google Mobile Ads SDK: the base of its binder proxies.
package com.ixvonix.lib;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

class BaseBinderProxy implements IInterface {
  final IBinder remote;
  final String descriptor;

  BaseBinderProxy(IBinder remote, String descriptor) {
    this.remote = remote;
    this.descriptor = descriptor;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }

  Parcel obtainData() {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken(descriptor);
    return data;
  }

  Parcel obtainAndWriteInterfaceToken() {
    return obtainData();
  }

  /** A call that expects no answer. */
  void transact(int code, Parcel data) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      remote.transact(code, data, reply, 0);
      reply.readException();
    } finally {
      data.recycle();
      reply.recycle();
    }
  }

  /** A call whose answer the caller reads and recycles. */
  Parcel transactAndReadException(int code, Parcel data) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      remote.transact(code, data, reply, 0);
      reply.readException();
    } catch (RuntimeException e) {
      reply.recycle();
      throw e;
    } finally {
      data.recycle();
    }
    return reply;
  }
}
