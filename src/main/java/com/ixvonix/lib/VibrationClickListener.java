/*
 * The switch is looked up on each click rather than kept in a field.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.norsalix.art.activity.SettingsActivity;
import com.norsalix.art.coloring.color.number.paint.warrior.R;

/**
 * A tap on the vibration label flips its switch, whose listener stores the choice.
 */
public final class VibrationClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public VibrationClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SwitchCompat vibrationSwitch = activity.findViewById(R.id.vibration_switch);
        // toggle flips the checked state, which calls the switch's OnCheckedChangeListener just as
        // a direct tap would.
        vibrationSwitch.toggle();
    }
}
