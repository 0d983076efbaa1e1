// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class SessionTargetFactoryHolder implements Provider {
  static final SessionTargetFactoryHolder INSTANCE = new SessionTargetFactoryHolder();

  public Object get() {
    return null;
  }
}
