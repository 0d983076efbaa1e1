// Stand-in for a renamed internal of the Firebase measurement client: a task of the client, timed
// when it is made.
package com.ixvonix.lib;

import android.os.RemoteException;

abstract class ExposureBase {
  final AdManager client;
  final boolean withTimestamp;
  final long timestamp = System.currentTimeMillis();

  ExposureBase(AdManager client, boolean withTimestamp) {
    this.client = client;
    this.withTimestamp = withTimestamp;
  }

  abstract void execute() throws RemoteException;
}
