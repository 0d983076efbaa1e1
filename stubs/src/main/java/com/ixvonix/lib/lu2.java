// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class lu2 {
  lu2(Object a, Object b) {
  }
}
