// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class SignalsTaskConfigFactory implements Provider {
  static final SignalsTaskConfigFactory INSTANCE = new SignalsTaskConfigFactory();

  public Object get() {
    return null;
  }
}
