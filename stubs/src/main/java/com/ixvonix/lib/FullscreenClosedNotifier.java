// Stand-in for a renamed internal of the AppLovin SDK.
package com.ixvonix.lib;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewEventListener;

class FullscreenClosedNotifier implements Runnable {
  final AppLovinAdViewEventListener listener;
  final BaseAd ad;
  final AppLovinAdView adView;

  FullscreenClosedNotifier(AppLovinAdViewEventListener listener, BaseAd ad, AppLovinAdView adView) {
    this.listener = listener;
    this.ad = ad;
    this.adView = adView;
  }

  @Override
  public void run() {
    listener.adClosedFullscreen(ad, adView);
  }
}
