// Stand-in for a renamed signal source of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class LocaleSignalSource implements SignalSource {
  LocaleSignalSource(Object a) {
  }

  LocaleSignalSource(Object a, Object b) {
  }
}
