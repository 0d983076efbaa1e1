// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class FeatureListFactory {
  static final FeatureListFactory INSTANCE = new FeatureListFactory();
}
