/*
 * Builds a new lu2 from source.b.j and source.c each time call runs, reading those fields at call
 * time.
 */
package com.ixvonix.lib;

import java.util.concurrent.Callable;

public final class ProfileCallable implements Callable {
  public final ou2 source;
  public ProfileCallable(ou2 source) {
    this.source = source;
  }

  @Override
  public final Object call() {
    return new lu2(source.b.j, source.c);
  }
}
