package com.ixvonix.lib;

import android.app.Activity;
import android.widget.CompoundButton;

/**
 * Stores whether the double-hints gift shows on the painting screen.
 */
public final class DoubleHintsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Activity activity;

    public DoubleHintsCheckedListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Preferences.INSTANCE.putBoolean(activity, "prefShowDoubleHints", isChecked);
    }
}
