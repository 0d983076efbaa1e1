// Stand-in for Google Play services' GoogleNowAuthState.
package com.google.android.gms.search;

public class GoogleNowAuthState {
  public GoogleNowAuthState(Object a, Object b, Object c) {
  }
}
