// Stand-in for a renamed component module of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import android.os.Bundle;

class AdsModule {
  Bundle extras;
  static class Options {
  }
}
