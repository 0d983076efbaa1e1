/*
 * Dagger factory that resolves the lazy Session on each get call and wraps it in a new
 * SessionHolder.
 */
package com.ixvonix.lib;

import dagger.Lazy;
import dagger.internal.Factory;

public final class LazySessionFactory implements Factory {
    public final Lazy<Session> sessionProvider;

    public LazySessionFactory(Lazy<Session> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    @Override
    public final Object get() {
        return new SessionHolder(this.sessionProvider.get());
    }
}
