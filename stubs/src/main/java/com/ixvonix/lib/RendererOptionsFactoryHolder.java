// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class RendererOptionsFactoryHolder {
  static final RendererOptionsFactoryHolder INSTANCE = new RendererOptionsFactoryHolder();
}
