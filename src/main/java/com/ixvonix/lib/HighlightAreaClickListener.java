/*
 * Each row has its own listener, which marks the tapped row as chosen and saves its pattern. A
 * listener serves either the settings screen or the painting screen's settings dialog, and the
 * constructor used decides which selection group onClick updates. In both cases context comes from
 * the activity, and the preference write uses it.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.SettingsActivity;
import com.norsalix.art.view.SettingsHighlightAreaItem;

/**
 * Selects the tapped highlight-area row and stores its pattern, which the painting screen reads.
 */
public final class HighlightAreaClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    /** Set, with activity null, for the rows of the painting screen's settings dialog. */
    public final SettingsDialogFragment fragment;
    private final Context context;

    public HighlightAreaClickListener(SettingsActivity activity) {
        this.activity = activity;
        this.fragment = null;
        this.context = activity;
    }

    public HighlightAreaClickListener(SettingsDialogFragment fragment, FragmentActivity activity) {
        this.activity = null;
        this.fragment = fragment;
        this.context = activity;
    }

    @Override
    public void onClick(View view) {
        // Only SettingsHighlightAreaItem views may carry this listener, because any other view
        // fails this cast.
        SettingsHighlightAreaItem item = (SettingsHighlightAreaItem) view;
        (fragment != null ? fragment.highlightHolder : activity.getHighlightAreaGroup()).select(item);
        Preferences.INSTANCE.putInt(context, "prefHighlightAreaPattern", item.getHighlightPattern());
    }
}
