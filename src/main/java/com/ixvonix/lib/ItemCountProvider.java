package com.ixvonix.lib;

public final class ItemCountProvider implements ValueSupplier {
  public static final ValueSupplier INSTANCE = new ItemCountProvider();

  /**
   * The result is cast to int and returned as a boxed Integer.
   */
  @Override
  public final Object get() {
    return (int) dq4.g.a().r();
  }
}
