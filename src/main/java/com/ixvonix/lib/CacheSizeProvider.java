package com.ixvonix.lib;

public final class CacheSizeProvider implements jx4 {
  public static final jx4 INSTANCE = new CacheSizeProvider();

  @Override
  public final Object a() {
    kx4<Long> flag = lx4.b;
    return (int) dq4.g.a().i();
  }
}
