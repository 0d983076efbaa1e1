// Stand-in for a renamed internal of the AppLovin SDK.
package com.ixvonix.lib;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

/** Calls the publisher's display listener. */
class DisplayListenerNotifier {
  static void notifyDisplayed(AppLovinAdDisplayListener listener, AppLovinAd ad) {
    if (listener != null) {
      listener.adDisplayed(ad);
    }
  }
}
