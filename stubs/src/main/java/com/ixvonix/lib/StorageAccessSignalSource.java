// Stand-in for a renamed signal source of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class StorageAccessSignalSource implements SignalSource {
  StorageAccessSignalSource(Object a, Object b, Object c) {
  }
}
