// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import com.google.android.gms.internal.ads.zzvv;

/** The state of a full-screen ad. */
class FullscreenAdState {
  zzvv Z;
  int b;
}
