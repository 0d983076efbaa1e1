// Stand-in for a renamed signal source of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class AudioSignalSource implements SignalSource {
  AudioSignalSource(Object a, Object b) {
  }
}
