// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class SignalsTimerFactory implements Provider {
  static final SignalsTimerFactory INSTANCE = new SignalsTimerFactory();

  public Object get() {
    return null;
  }
}
