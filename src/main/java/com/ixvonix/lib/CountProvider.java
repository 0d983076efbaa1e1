/*
 * Supplies, through a shared singleton, dq4.g.a().q() narrowed to int and boxed.
 */
package com.ixvonix.lib;

public final class CountProvider implements ValueSupplier {
  public static final ValueSupplier INSTANCE = new CountProvider();

  @Override
  public final Object get() {
    return (int) dq4.g.a().q();
  }
}
