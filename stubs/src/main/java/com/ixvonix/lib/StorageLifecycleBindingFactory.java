// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import java.util.concurrent.Executor;
import javax.inject.Provider;

class StorageLifecycleBindingFactory implements Provider {
  final Provider a;
  final Provider b;

  StorageLifecycleBindingFactory(Provider a, Provider b) {
    this.a = a;
    this.b = b;
  }

  public Object get() {
    return new Binding<>(a.get(), (Executor) b.get());
  }
}
