/*
 * Binder interface with one call that passes a ParcelFileDescriptor, which can throw
 * RemoteException when the remote call fails.
 */
package com.ixvonix.lib;

import android.os.IInterface;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

public interface FileDescriptorReceiver extends IInterface {
    void sendFileDescriptor(ParcelFileDescriptor parcelFileDescriptor) throws RemoteException;
}
