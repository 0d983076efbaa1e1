// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

interface ox1 {
  void a(InterstitialTrigger trigger);
}
