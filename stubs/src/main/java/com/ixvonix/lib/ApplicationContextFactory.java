// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import android.content.Context;

class ApplicationContextFactory {
  static Context provide(Context module) {
    return module.getApplicationContext();
  }
}
