// Stand-in for an internal class of the Google Mobile Ads SDK.
package com.google.android.gms.ads.internal.overlay;

public class zze {
  public Object v2() {
    return null;
  }
}
