// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class SessionStringFactory implements Provider {
  static final SessionStringFactory INSTANCE = new SessionStringFactory();

  public Object get() {
    return null;
  }
}
