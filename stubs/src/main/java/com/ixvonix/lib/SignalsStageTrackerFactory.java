// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class SignalsStageTrackerFactory implements Provider {
  static final SignalsStageTrackerFactory INSTANCE = new SignalsStageTrackerFactory();

  public Object get() {
    return null;
  }
}
