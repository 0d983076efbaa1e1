// Stand-in for a renamed internal of the AppLovin SDK.
package com.ixvonix.lib;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

/** A full-screen ad dialog: whether it was displayed, its listeners and its SDK. */
class FullscreenAdDialog {
  boolean displayed;
  Listeners listeners = new Listeners();
  SdkCore sdk;

  void dismiss() {
  }

  void a(AppLovinAd ad) {
  }

  static class Listeners {
    AppLovinAdDisplayListener displayListener;
  }
}
