// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class SignalMessage {
  int presenceBits;
  long longSignal;

  static class Builder extends ProtoMessage.Builder {
  }
}
