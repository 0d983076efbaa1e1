/*
 * The new state is written to prefFinishedVibration on every change, including changes made in
 * code such as VibrationClickListener's toggle.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.widget.CompoundButton;

/**
 * Stores whether the phone vibrates when a painting is finished.
 */
public final class VibrationCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Activity activity;

    public VibrationCheckedListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Preferences.INSTANCE.putBoolean(activity, "prefFinishedVibration", isChecked);
    }
}
