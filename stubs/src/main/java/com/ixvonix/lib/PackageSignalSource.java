// Stand-in for a renamed signal source of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class PackageSignalSource implements SignalSource {
  PackageSignalSource(Object a, Object b) {
  }
}
