// Stand-in for a renamed signal source of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class SessionSignalSource implements SignalSource {
  SessionSignalSource(Object a, Object b) {
  }

  SessionSignalSource(Object a, Object b, Object c, Object d, Object e) {
  }
}
