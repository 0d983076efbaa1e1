// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

public abstract class AppOpenAdComponent {
  abstract RequestManager requestManager();
  abstract LogUtil logUtil();
  abstract AdapterConfig config();
  abstract AdLoader<InterstitialAd> signalsProvider();
}
