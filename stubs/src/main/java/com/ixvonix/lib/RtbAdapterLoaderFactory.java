// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class RtbAdapterLoaderFactory implements Provider {
  RtbAdapterLoaderFactory(Object a, Object b, Object c) {
  }

  public Object get() {
    return null;
  }
}
