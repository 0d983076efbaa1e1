/*
 * Binder interface for a remote ad wrapper; callers can fetch its object wrapper or ask whether it
 * is shown, and either call may throw RemoteException.
 */
package com.ixvonix.lib;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface AdWrapperInterface
        extends IInterface {
    IObjectWrapper getObjectWrapper() throws RemoteException;

    boolean isShown() throws RemoteException;
}
