// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class DeviceSignals {
  static void setFlagState(Object a, Object b) {
  }

  static class Builder extends ProtoMessage.Builder {
  }
}
