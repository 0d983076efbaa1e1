// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

/** The time of the SDK. */
interface Clock {
  long currentTimeMillis();
}
