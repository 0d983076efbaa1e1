package com.ixvonix.lib;

import android.content.Context;
import android.view.ViewGroup;

import java.util.Set;

public final class ViewComponentFactory implements Provider {
    public final Lazy<ComponentSettings> settingsProvider;
    public final Lazy<ViewGroup> viewGroupProvider;
    public final Lazy<Context> contextProvider;
    public final Lazy<Set<String>> tagsProvider;

    public ViewComponentFactory(Lazy<ComponentSettings> lazy, Lazy<ViewGroup> lazy2, Lazy<Context> lazy3, Lazy<Set<String>> lazy4) {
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
