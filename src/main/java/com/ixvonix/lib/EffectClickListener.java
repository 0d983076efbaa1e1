package com.ixvonix.lib;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.SettingsActivity;
import com.norsalix.art.coloring.color.number.paint.warrior.R;
import com.norsalix.art.view.SettingsAnimEffectItem;

/**
 * Selects the tapped animation-effect row and stores whether the paint animation effect is on.
 */
public final class EffectClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    /** Set, with activity null, for the rows of the painting screen's settings dialog. */
    public final SettingsDialogFragment fragment;
    private final Context context;

    public EffectClickListener(SettingsActivity activity) {
        this.activity = activity;
        this.fragment = null;
        this.context = activity;
    }

    public EffectClickListener(SettingsDialogFragment fragment, FragmentActivity activity) {
        this.activity = null;
        this.fragment = fragment;
        this.context = activity;
    }

    @Override
    public void onClick(View view) {
        (fragment != null ? fragment.effectHolder : activity.getEffectGroup()).select((SettingsAnimEffectItem) view);
        Preferences.INSTANCE.putBoolean(context, "prefAnimEffectThumbnail",
                view.getId() == R.id.effect_show_thumbnail);
    }
}
