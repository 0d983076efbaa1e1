// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

interface InterstitialTriggerListener {
  void onTrigger(InterstitialTrigger trigger);
}
