// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class CacheFlags {
  static final mv0<Long> expiryMillis = mv0.a("gads:ad_cache:expiry_millis", 3600000L);
}
