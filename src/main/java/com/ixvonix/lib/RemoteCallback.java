/*
 * Binder interface that delivers one RemoteResult per call; onResult may throw RemoteException.
 */
package com.ixvonix.lib;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteCallback extends IInterface {
    void onResult(RemoteResult result) throws RemoteException;
}
