// Stand-in for a renamed signal source of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class NetworkIdSignalSource implements SignalSource {
  NetworkIdSignalSource(Object a, Object b) {
  }
}
