// Stand-in for a renamed signal source of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class SignalOptionsSignalSource implements SignalSource {
  SignalOptionsSignalSource(Object a) {
  }
}
