// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import com.google.common.util.concurrent.ListenableFuture;

interface qy2<T> {
  ListenableFuture<kv2> a();
}
