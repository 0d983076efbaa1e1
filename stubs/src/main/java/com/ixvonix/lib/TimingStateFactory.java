// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class TimingStateFactory implements Provider {
  static final TimingStateFactory INSTANCE = new TimingStateFactory();

  public Object get() {
    return null;
  }
}
