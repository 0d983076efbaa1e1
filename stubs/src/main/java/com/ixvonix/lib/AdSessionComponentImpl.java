// Stand-in for a renamed component of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class AdSessionComponentImpl extends AdSessionComponent {
  AdSessionComponentImpl(Object a, Object b, Object c, Object d, Object e) {
  }
}
