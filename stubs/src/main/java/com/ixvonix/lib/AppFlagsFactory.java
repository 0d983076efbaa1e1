// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class AppFlagsFactory {
  static final AppFlagsFactory INSTANCE = new AppFlagsFactory();
}
