/*
 * A Dagger factory: each get asks both providers for a value and combines them into a new
 * CompositeResult, with the string first.
 */
package com.ixvonix.lib;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PairProvider implements Factory {
    public final Provider<String> stringProvider;

    public final Provider<Dependency> dependencyProvider;

    public PairProvider(Provider<String> stringProvider, Provider<Dependency> dependencyProvider) {
        this.stringProvider = stringProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        String s = this.stringProvider.get();
        Dependency dependency = this.dependencyProvider.get();
        return new CompositeResult(s, dependency);
    }
}
