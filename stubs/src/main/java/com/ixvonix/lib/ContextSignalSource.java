// Stand-in for a renamed signal source of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class ContextSignalSource implements SignalSource {
  ContextSignalSource(Object a, Object b) {
  }

  ContextSignalSource(Object a, Object b, Object c) {
  }
}
