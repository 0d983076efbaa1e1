/*
 * Runs AlertController.manageScrollIndicators once against the alert's mScrollView, so the
 * indicators are right before any scroll event has fired.
 */
package com.ixvonix.lib;

import android.view.View;

/**
 * Sets the dialog's scroll indicators once its message is laid out.
 */
public final class ScrollViewIndicatorUpdater implements Runnable {
    public final AlertController alert;
    public final View upIndicator;
    public final View downIndicator;

    public ScrollViewIndicatorUpdater(AlertController alert, View upIndicator, View downIndicator) {
        this.alert = alert;
        this.upIndicator = upIndicator;
        this.downIndicator = downIndicator;
    }

    @Override
    public void run() {
        // mScrollView is read when this runs, not when it is built, so it must be set by then.
        AlertController.manageScrollIndicators(alert.mScrollView, upIndicator, downIndicator);
    }
}
