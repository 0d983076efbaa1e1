// Stand-in for a renamed signal source of the Google Mobile Ads SDK.
package com.ixvonix.lib;

interface SignalSource<T> {
  default SignalFuture<T> createTask() {
    return null;
  }
}
