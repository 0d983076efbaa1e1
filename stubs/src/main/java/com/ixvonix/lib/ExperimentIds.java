// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import java.util.List;

class ExperimentIds {
  static List<String> provide() {
    return null;
  }
}
