// Stand-in for an internal class of the Google Analytics for Firebase measurement SDK.
package com.google.android.gms.measurement.internal;

public class zzp {
  public String f;
}
