// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class LightExecutors {
  static final LightExecutors FACTORY = new LightExecutors();
}
