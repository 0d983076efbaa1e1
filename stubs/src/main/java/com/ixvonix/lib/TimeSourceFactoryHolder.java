// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class TimeSourceFactoryHolder {
  static final TimeSourceFactoryHolder INSTANCE = new TimeSourceFactoryHolder();
}
