// Stand-in for a renamed signal source of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class OptionKeysSignalSource implements SignalSource {
  OptionKeysSignalSource(Object a) {
  }
}
