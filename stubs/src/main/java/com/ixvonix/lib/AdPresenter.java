// Stand-in for a renamed internal of the AppLovin SDK.
package com.ixvonix.lib;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewEventListener;

/** The presenter of an ad view: its controller and its SDK. */
class AdPresenter {
  AdViewController adViewController = new AdViewController();
  SdkCore sdk;

  static class AdViewController {
    AppLovinAdViewEventListener eventListener;
    BaseAd currentAd;
    AppLovinAdView parentView;

    AppLovinAdViewEventListener getAdViewEventListener() {
      return eventListener;
    }

    BaseAd getCurrentAd() {
      return currentAd;
    }

    AppLovinAdView getParentView() {
      return parentView;
    }
  }
}
