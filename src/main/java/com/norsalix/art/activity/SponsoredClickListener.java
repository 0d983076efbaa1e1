/*
 * Handles SponsoredActivity's two buttons by type. Install logs an event and passes a fixed
 * package name to DialogUtils.openStorePage, leaving the activity open; close logs an event and
 * finishes it.
 */
package com.norsalix.art.activity;

import android.view.View;

import com.ixvonix.lib.AnalyticsLogger;
import com.ixvonix.lib.DialogUtils;

// 0: install button, 1: close button
public final class SponsoredClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public SponsoredClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (this.type != 0) {
            if (this.type == 1) {
                AnalyticsLogger.logEvent("SponsoredActivity_CloseButton_onClick", null);
                ((SponsoredActivity) this.target).finish();
                return;
            }
            // Any other type throws a NullPointerException.
            throw null;
        } else {
            AnalyticsLogger.logEvent("SponsoredActivity_Action_onClick", null);
            DialogUtils.openStorePage((SponsoredActivity) this.target, "com.free.drawing.coloring.book.paint.by.number");
        }
    }
}
