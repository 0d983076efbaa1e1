// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class RenderOptions {
  boolean renderInBrowser() {
    return false;
  }

  boolean disableMl() {
    return false;
  }
}
