/*
 * Provider that on each get wraps the module's BrowserView in a new BrowserViewListener, binds it
 * to the executor from the injected provider, and returns the Binding after a non-null check.
 */
package com.ixvonix.lib;

import java.util.concurrent.Executor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ExecutorProviderFactory implements Provider {
    public final Provider<Executor> executorProvider;
    public final ModuleHolder module;

    public ExecutorProviderFactory(ModuleHolder module, Provider<Executor> executorProvider) {
        this.module = module;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        ModuleHolder moduleHolder = this.module;
        Executor executor = this.executorProvider.get();
        BrowserView browserView = moduleHolder.browserView;
        Binding binding = new Binding<>(new BrowserViewListener(browserView), executor);
        Preconditions.checkNotNull(binding);
        return binding;
    }
}
