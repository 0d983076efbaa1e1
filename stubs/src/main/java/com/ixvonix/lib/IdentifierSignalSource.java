// Stand-in for a renamed signal source of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class IdentifierSignalSource implements SignalSource {
  IdentifierSignalSource(Object a, Object b) {
  }
}
