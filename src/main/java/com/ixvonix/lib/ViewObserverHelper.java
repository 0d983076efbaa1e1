/*
 * Registers global-layout and scroll-changed listeners through wrapper objects bound to a view.
 * Each method asks its wrapper for the observer and registers only when one is returned. A null
 * observer leaves the listener unregistered without throwing.
 */
package com.ixvonix.lib;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ViewObserverHelper {
    public static void addGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        GlobalLayoutListenerWrapper wrapper = new GlobalLayoutListenerWrapper(view, listener);
        ViewTreeObserver observer = wrapper.getObserver();
        if (observer != null) {
            observer.addOnGlobalLayoutListener(wrapper);
        }
    }

    public static void addScrollChangedListener(View view, ViewTreeObserver.OnScrollChangedListener listener) {
        ScrollChangedListenerWrapper wrapper = new ScrollChangedListenerWrapper(view, listener);
        ViewTreeObserver observer = wrapper.getObserver();
        if (observer != null) {
            observer.addOnScrollChangedListener(wrapper);
        }
    }
}
