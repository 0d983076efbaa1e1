/*
 * Handles the promote dialog's two buttons, chosen by type. Both paths dismiss
 * PaintingSimpleActivity's current promoteDialog and clear the field, so a later showPromoteDialog
 * or onPause finds nothing to dismiss. Before that, the install path logs an event and passes a
 * fixed package name to DialogUtils.openStorePage.
 */
package com.norsalix.art.activity;

import android.app.Dialog;
import android.view.View;

import com.ixvonix.lib.AnalyticsLogger;
import com.ixvonix.lib.DialogUtils;

// 0: install button, 1: close button
public final class PromoteDialogClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public PromoteDialogClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        if (i != 0) {
            if (i == 1) {
                Dialog dialog = ((PaintingSimpleActivity) this.target).promoteDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                ((PaintingSimpleActivity) this.target).promoteDialog = null;
                return;
            }
            // Types other than 0 and 1 throw a NullPointerException.
            throw null;
        } else {
            AnalyticsLogger.logEvent("PromoteDialog_Action_onClick", null);
            DialogUtils.openStorePage((PaintingSimpleActivity) this.target, "com.free.drawing.coloring.book.paint.by.number");
            Dialog dialog = ((PaintingSimpleActivity) this.target).promoteDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            ((PaintingSimpleActivity) this.target).promoteDialog = null;
        }
    }
}
