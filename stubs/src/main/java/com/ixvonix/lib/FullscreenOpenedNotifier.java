// Stand-in for a renamed internal of the AppLovin SDK.
package com.ixvonix.lib;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewEventListener;

class FullscreenOpenedNotifier implements Runnable {
  final AppLovinAdViewEventListener listener;
  final BaseAd ad;
  final AppLovinAdView adView;

  FullscreenOpenedNotifier(AppLovinAdViewEventListener listener, BaseAd ad, AppLovinAdView adView) {
    this.listener = listener;
    this.ad = ad;
    this.adView = adView;
  }

  @Override
  public void run() {
    listener.adOpenedFullscreen(ad, adView);
  }
}
