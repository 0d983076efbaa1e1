// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class m53 {
  boolean b() {
    return false;
  }

  boolean c() {
    return false;
  }
}
