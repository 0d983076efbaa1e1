// Stand-in for a renamed component of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class RewardedRequestComponentImpl extends RewardedRequestComponent {
  RewardedRequestComponentImpl(Object a, Object b, Object c, Object d) {
  }
}
