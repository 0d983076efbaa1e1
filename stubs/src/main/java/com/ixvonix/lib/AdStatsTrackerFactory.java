// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class AdStatsTrackerFactory implements Provider {
  AdStatsTrackerFactory(Object a, Object b) {
  }

  public Object get() {
    return null;
  }
}
