// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class PaidEventHubFactory implements Provider {
  PaidEventHubFactory(Object a) {
  }

  public Object get() {
    return null;
  }
}
