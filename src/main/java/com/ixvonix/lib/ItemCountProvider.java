package com.ixvonix.lib;

public final class ItemCountProvider implements jx4 {
  public static final jx4 INSTANCE = new ItemCountProvider();

  /**
   * The result is cast to int and returned as a boxed Integer.
   */
  @Override
  public final Object a() {
    kx4<Long> flag = lx4.b;
    return (int) dq4.g.a().r();
  }
}
