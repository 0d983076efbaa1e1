// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

class ResultTransformer implements AsyncFunction {
  /**
   * Returns null, which Guava's transformAsync rejects.
   */
  public ListenableFuture apply(Object input) {
    return null;
  }

  ResultTransformer(Object a) {
  }
}
