// Stand-in for a renamed signal source of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class UserAgentSignalSource implements SignalSource {
  UserAgentSignalSource(Object a, Object b) {
  }
}
