package com.ixvonix.lib;

/** Returns the value of the given provider after checking that it is not null. */
public final class NonNullProvider implements vv3 {
  public final fw3<rx1> provider;
  public NonNullProvider(fw3<rx1> provider) {
    this.provider = provider;
  }

  /**
   * Asks the provider on every call; no value is cached between calls.
   */
  @Override
  public final Object get() {
    rx1 value = provider.get();
    pp0.e(value);
    return value;
  }
}
