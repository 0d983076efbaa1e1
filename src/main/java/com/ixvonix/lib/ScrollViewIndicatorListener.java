/*
 * Redraws the dialog's up and down indicators on every scroll of a NestedScrollView by handing
 * them to AlertController.manageScrollIndicators; the scroll offsets themselves are never read.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * Updates the dialog's scroll indicators as its message scrolls.
 */
public final class ScrollViewIndicatorListener implements NestedScrollView.OnScrollChangeListener {
    public final View upIndicator;
    public final View downIndicator;

    public ScrollViewIndicatorListener(AlertController alert, View upIndicator, View downIndicator) {
        this.upIndicator = upIndicator;
        this.downIndicator = downIndicator;
    }

    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The view passed in is the one that scrolled, so the indicators follow its current
        // position.
        AlertController.manageScrollIndicators(view, upIndicator, downIndicator);
    }
}
