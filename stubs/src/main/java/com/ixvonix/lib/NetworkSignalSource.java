// Stand-in for a renamed signal source of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class NetworkSignalSource implements SignalSource {
  NetworkSignalSource(Object a, Object b) {
  }

  NetworkSignalSource(Object a, Object b, Object c) {
  }
}
