// Stand-in for a renamed internal of the AppLovin SDK.
package com.ixvonix.lib;

/** A full-screen video ad: whether its video played to the end, and its closing screen. */
class FullscreenAdHost {
  boolean videoCompleted;
  boolean postitialShown;

  void showPostitial() {
    postitialShown = true;
  }
}
