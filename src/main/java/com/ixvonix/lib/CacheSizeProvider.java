package com.ixvonix.lib;

public final class CacheSizeProvider implements ValueSupplier {
  public static final ValueSupplier INSTANCE = new CacheSizeProvider();

  @Override
  public final Object get() {
    CachedFlag<Long> flag = lx4.b;
    return (int) dq4.g.a().i();
  }
}
