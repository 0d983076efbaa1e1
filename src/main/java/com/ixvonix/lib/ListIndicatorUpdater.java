/*
 * Meant to be posted and run later. It reads alert.mListView only when it runs, so the list view
 * may be set after construction, and then passes it with both indicator views to
 * manageScrollIndicators.
 */
package com.ixvonix.lib;

import android.view.View;

/**
 * Sets the dialog's scroll indicators once its list is laid out.
 */
public final class ListIndicatorUpdater implements Runnable {
    public final AlertController alert;
    public final View upIndicator;
    public final View downIndicator;

    public ListIndicatorUpdater(AlertController alert, View upIndicator, View downIndicator) {
        this.alert = alert;
        this.upIndicator = upIndicator;
        this.downIndicator = downIndicator;
    }

    @Override
    public void run() {
        AlertController.manageScrollIndicators(alert.mListView, upIndicator, downIndicator);
    }
}
