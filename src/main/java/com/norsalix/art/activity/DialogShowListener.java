/*
 * Logs an analytics event each time a dialog it is attached to is shown; one shared, stateless
 * instance serves any dialog.
 */
package com.norsalix.art.activity;

import android.content.DialogInterface;

import com.ixvonix.lib.AnalyticsLogger;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public static final DialogShowListener INSTANCE = new DialogShowListener();

    public DialogShowListener() {
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AnalyticsLogger.logEvent("PromoteDialog_Action_show", null);
    }
}
