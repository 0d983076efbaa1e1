// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import android.os.RemoteException;

interface Sender {
  void send(Object service) throws RemoteException;
}
