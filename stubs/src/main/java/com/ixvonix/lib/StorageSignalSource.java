// Stand-in for a renamed signal source of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class StorageSignalSource implements SignalSource {
  StorageSignalSource(Object a, Object b) {
  }
}
