// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class DeviceSignalSourceFactory implements Provider {
  DeviceSignalSourceFactory(Object a, Object b) {
  }

  DeviceSignalSourceFactory(Object a, Object b, Object c, Object d) {
  }

  public Object get() {
    return null;
  }
}
