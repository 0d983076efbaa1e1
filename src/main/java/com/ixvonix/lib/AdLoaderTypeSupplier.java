/*
 * Provider whose get returns the AD_LOADER ad format, checked non-null before it is handed out.
 */
package com.ixvonix.lib;

import javax.inject.Provider;

public final class AdLoaderTypeSupplier implements Provider {
    @Override
    public final Object get() {
        AdFormats.Format format = AdFormats.Format.AD_LOADER;
        Checks.checkNotNull(format);
        return format;
    }
}
