// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import com.google.android.gms.internal.ads.zzvh;

interface AdLoadEventListener {
  void onAdFailedToLoad(zzvh error);
  void onAdLoaded();
  void onAdResponse(AdLoadResponse response);
}
