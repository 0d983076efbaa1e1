package com.ixvonix.lib;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/** Returns the value of the given provider after checking that it is not null. */
public final class NonNullProvider implements Factory {
  public final Provider<rx1> provider;
  public NonNullProvider(Provider<rx1> provider) {
    this.provider = provider;
  }

  /**
   * Asks the provider on every call; no value is cached between calls.
   */
  @Override
  public final Object get() {
    rx1 value = provider.get();
    Preconditions.checkNotNull(value);
    return value;
  }
}
