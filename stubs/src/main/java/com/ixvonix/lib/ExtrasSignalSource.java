// Stand-in for a renamed signal source of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class ExtrasSignalSource implements SignalSource {
  ExtrasSignalSource(Object a, Object b) {
  }
}
