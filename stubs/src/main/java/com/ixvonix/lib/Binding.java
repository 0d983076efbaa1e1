// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import java.util.concurrent.Executor;

class Binding<T> {
  final T listener;
  final Executor executor;

  Binding(T listener, Executor executor) {
    this.listener = listener;
    this.executor = executor;
  }
}
