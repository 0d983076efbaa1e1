// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class SessionTagFactory implements Provider {
  static final SessionTagFactory INSTANCE = new SessionTagFactory();

  public Object get() {
    return null;
  }
}
