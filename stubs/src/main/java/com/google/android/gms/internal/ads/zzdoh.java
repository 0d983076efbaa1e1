// Stand-in for an internal class of the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzdoh {
  public zzdoh(Object a, Object b, Object c, Object d, Object e) {
  }
}
