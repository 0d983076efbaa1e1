// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class SignalAggregatorFactory<T> implements Provider<T> {
  SignalAggregatorFactory(Object a, Object b) {
  }

  public T get() {
    return null;
  }
}
