// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import java.util.concurrent.Executor;

class Binding<T> {
  final T a;
  final Executor b;

  Binding(T a, Executor b) {
    this.a = a;
    this.b = b;
  }
}
