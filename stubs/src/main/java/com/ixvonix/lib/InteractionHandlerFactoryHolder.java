// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class InteractionHandlerFactoryHolder {
  static final InteractionHandlerFactoryHolder INSTANCE = new InteractionHandlerFactoryHolder();
}
