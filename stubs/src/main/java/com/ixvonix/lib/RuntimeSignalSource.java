// Stand-in for a renamed signal source of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class RuntimeSignalSource implements SignalSource {
  RuntimeSignalSource(Object a, Object b, Object c) {
  }
}
