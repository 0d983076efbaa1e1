// Stand-in for a renamed signal source of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class TokenSignalSource implements SignalSource {
  TokenSignalSource(Object a, Object b) {
  }
}
