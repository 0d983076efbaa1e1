/*
 * The item listener receives the dialog and the tapped position, and it runs before any dismiss.
 * Single-choice lists stay open so the choice can still change. params.mOnClickListener is called
 * without a null check, so it must be set.
 */
package com.ixvonix.lib;

import android.view.View;
import android.widget.AdapterView;

/**
 * Hands a tapped list item to the Builder's item listener; a plain list (not single choice) then
 * closes the dialog.
 */
public final class ListItemClickListener implements AdapterView.OnItemClickListener {
    public final AlertController.AlertParams params;
    public final AlertController alert;

    public ListItemClickListener(AlertController.AlertParams params, AlertController alert) {
        this.params = params;
        this.alert = alert;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        params.mOnClickListener.onClick(alert.mDialog, position);
        if (!params.mIsSingleChoice) {
            alert.mDialog.dismiss();
        }
    }
}
