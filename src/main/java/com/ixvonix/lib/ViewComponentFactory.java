/*
 * Provider that builds a new ViewComponent on every get() from four injected providers: settings,
 * view group, context and tag set. Each dependency is fetched at call time, so whether it is
 * shared or fresh depends on its provider rather than on this class.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.view.ViewGroup;

import java.util.Set;
import javax.inject.Provider;

public final class ViewComponentFactory implements Provider {
    public final Provider<ComponentSettings> settingsProvider;
    public final Provider<ViewGroup> viewGroupProvider;
    public final Provider<Context> contextProvider;
    public final Provider<Set<String>> tagsProvider;

    public ViewComponentFactory(Provider<ComponentSettings> settingsProvider, Provider<ViewGroup> viewGroupProvider, Provider<Context> contextProvider, Provider<Set<String>> tagsProvider) {
        this.settingsProvider = settingsProvider;
        this.viewGroupProvider = viewGroupProvider;
        this.contextProvider = contextProvider;
        this.tagsProvider = tagsProvider;
    }

    @Override
    public final Object get() {
        // The four providers are queried in constructor order before the component is built.
        ComponentSettings settings = this.settingsProvider.get();
        ViewGroup viewGroup = this.viewGroupProvider.get();
        Context context = this.contextProvider.get();
        Set<String> tags = this.tagsProvider.get();
        return new ViewComponent(settings, viewGroup, context, tags);
    }
}
