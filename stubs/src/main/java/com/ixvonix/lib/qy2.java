// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

interface qy2<T> {
  xg3<kv2> a();
}
