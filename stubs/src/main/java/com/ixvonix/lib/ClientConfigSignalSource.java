// Stand-in for a renamed signal source of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class ClientConfigSignalSource implements SignalSource {
  ClientConfigSignalSource(Object a) {
  }

  ClientConfigSignalSource(Object a, Object b) {
  }
}
