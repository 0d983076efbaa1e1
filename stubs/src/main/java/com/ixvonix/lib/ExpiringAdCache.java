// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

/** Ads of one request, each kept until expiryMillis after it was put. */
class ExpiringAdCache<T> {
  final T request;
  final long expiryMillis;
  final Clock clock;

  ExpiringAdCache(T request, long expiryMillis, Clock clock) {
    this.request = request;
    this.expiryMillis = expiryMillis;
    this.clock = clock;
  }
}
