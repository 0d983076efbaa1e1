package com.ixvonix.lib;

/**
 * Each get() pulls a fresh value from both providers, string first, and pairs them in a new
 * CompositeResult.
 */
public final class PairProvider implements ValueFactory {
    public final ValueProvider<String> stringProvider;

    public final ValueProvider<Dependency> dependencyProvider;

    public PairProvider(ValueProvider<String> stringProvider, ValueProvider<Dependency> dependencyProvider) {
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
