// Stand-in for a renamed signal source of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class RequestIdSignalSource implements SignalSource {
  RequestIdSignalSource(Object a, Object b) {
  }

  RequestIdSignalSource(Object a, Object b, Object c) {
  }
}
