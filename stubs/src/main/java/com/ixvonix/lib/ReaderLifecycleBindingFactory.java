// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import java.util.concurrent.Executor;
import javax.inject.Provider;

class ReaderLifecycleBindingFactory implements Provider {
  final Provider a;
  final Provider b;
  final Provider c;

  ReaderLifecycleBindingFactory(Provider a, Provider b, Provider c) {
    this.a = a;
    this.b = b;
    this.c = c;
  }

  public Object get() {
    return new Binding<>(a.get(), (Executor) b.get());
  }
}
