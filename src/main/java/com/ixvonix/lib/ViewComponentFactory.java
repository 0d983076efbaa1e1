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

    public ViewComponentFactory(Provider<ComponentSettings> lazy, Provider<ViewGroup> lazy2, Provider<Context> lazy3, Provider<Set<String>> lazy4) {
        this.settingsProvider = lazy;
        this.viewGroupProvider = lazy2;
        this.contextProvider = lazy3;
        this.tagsProvider = lazy4;
    }

    @Override
    public final Object get() {
        ComponentSettings settings = this.settingsProvider.get();
        ViewGroup viewGroup = this.viewGroupProvider.get();
        Context context = this.contextProvider.get();
        Set<String> tags = this.tagsProvider.get();
        return new ViewComponent(settings, viewGroup, context, tags);
    }
}
