/*
 * Supplies, through a shared singleton, dq4.g.a().i() narrowed to int and boxed.
 */
package com.ixvonix.lib;

public final class CacheSizeProvider implements ValueSupplier {
  public static final ValueSupplier INSTANCE = new CacheSizeProvider();

  @Override
  public final Object get() {
    return (int) dq4.g.a().i();
  }
}
