// Stand-in for a renamed component of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class AdRequestComponentImpl extends AdRequestComponent {
  AdRequestComponentImpl(Object a, Object b, Object c, Object d) {
  }
}
