// Stand-in for a renamed signal source of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class AppSignalSource extends CachedSignalSource implements SignalSource {
  AppSignalSource(Object a, Object b, Object c, Object d, Object e) {
  }
}
