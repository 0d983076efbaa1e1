package com.ixvonix.lib;

public final class CountProvider implements jx4 {
  public static final jx4 INSTANCE = new CountProvider();

  /**
   * The result is cast to int and returned boxed as an Integer.
   */
  @Override
  public final Object a() {
    kx4<Long> flag = lx4.b;
    return (int) dq4.g.a().q();
  }
}
