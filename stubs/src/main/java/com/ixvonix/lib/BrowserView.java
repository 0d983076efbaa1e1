// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import com.google.android.gms.ads.internal.overlay.zze;

class BrowserView {
  zze getAdOverlay() {
    return null;
  }

  zze getSecondaryOverlay() {
    return null;
  }

  BrowserView getViewClient() {
    return null;
  }

  void onOverlayClose() {
  }
}
