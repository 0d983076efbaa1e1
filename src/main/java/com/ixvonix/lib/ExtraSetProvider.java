/*
 * Provider whose get returns the extras set held by its ModuleHolder, throwing
 * NullPointerException through Preconditions.checkNotNull when that set is null.
 */
package com.ixvonix.lib;

import java.util.Set;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ExtraSetProvider implements Provider {
  public final ModuleHolder source;

  public ExtraSetProvider(ModuleHolder source) {
    this.source = source;
  }

  @Override
  public final Object get() {
    Set<EntryHolder<Extra>> extras = source.extras;
    Preconditions.checkNotNull(extras);
    return extras;
  }
}
