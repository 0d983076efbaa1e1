// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import com.google.common.util.concurrent.ListenableFuture;

class wg3 {
  ListenableFuture a(Object a) {
    return null;
  }
}
