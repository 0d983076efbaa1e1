// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class SignalCloseListenerFactory implements Provider {
  SignalCloseListenerFactory(Object a, Object b) {
  }

  public Object get() {
    return null;
  }
}
