// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import com.google.android.gms.internal.ads.zzbar;

class SdkInfoFactory {
  static zzbar provide(Object a) {
    return null;
  }
}
