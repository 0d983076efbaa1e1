// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class RtbAdapterSourceFactory implements Provider {
  RtbAdapterSourceFactory(Object a) {
  }

  public Object get() {
    return null;
  }
}
