// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class UserAgentFactory implements Provider {
  static final UserAgentFactory INSTANCE = new UserAgentFactory();

  public Object get() {
    return null;
  }
}
