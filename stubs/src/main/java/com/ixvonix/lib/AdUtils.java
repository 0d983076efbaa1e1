// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import java.util.Set;

class AdUtils {
  static AdLoaderTask<LoadedAd> provideAdLoaderTask(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i, Object j, Object k, Object l) {
    return null;
  }

  static Set provideHubClickListeners(Object a, Object b) {
    return null;
  }

  static AdLoadCoordinator provideLoadCoordinator(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i) {
    return null;
  }

  static Set provideLoadModuleClickListeners(Object a) {
    return null;
  }

  static Object provideStatsClickListener(Object a, Object b) {
    return null;
  }
}
