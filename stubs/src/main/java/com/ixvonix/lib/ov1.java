// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import com.google.android.gms.internal.ads.zzvh;

interface ov1 {
  void C();
  void a(u32 event);
  void a(zzvh error);
}
