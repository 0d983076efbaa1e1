// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class CacheFlags {
  static final KeyedFlag<Long> expiryMillis = KeyedFlag.of("gads:ad_cache:expiry_millis", 3600000L);
}
