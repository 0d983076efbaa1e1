// Stand-in for a renamed signal source of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class VersionSignalSource implements SignalSource {
  VersionSignalSource(Object a, Object b, Object c) {
  }

  VersionSignalSource(Object a, Object b, Object c, Object d, Object e) {
  }
}
