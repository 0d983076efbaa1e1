/*
 * Stateless touch listener shared through INSTANCE. Returning true consumes every event, so the
 * view's own click handling does not receive it either.
 */
package com.ixvonix.lib;

import android.view.MotionEvent;
import android.view.View;

/**
 * Takes every touch, so that nothing under a view that shows it (the store's loading overlay) is
 * tapped.
 */
public final class ConsumeTouchListener implements View.OnTouchListener {
    public static final ConsumeTouchListener INSTANCE = new ConsumeTouchListener();

    private ConsumeTouchListener() {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
