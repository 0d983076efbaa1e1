// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class ResourceLoaderFactory implements Provider {
  static final ResourceLoaderFactory INSTANCE = new ResourceLoaderFactory();

  public Object get() {
    return null;
  }
}
