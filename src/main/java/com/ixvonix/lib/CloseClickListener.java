/*
 * Click listener that calls the fragment's hide, which dismisses the dialog and runs its
 * onDialogHidden hook.
 */
package com.ixvonix.lib;

import android.view.View;

/**
 * Closes the painting screen's settings dialog.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final SettingsDialogFragment fragment;

    public CloseClickListener(SettingsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.hide();
    }
}
