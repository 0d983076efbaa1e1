/*
 * Handles taps on both preview rows: the tapped view is cast to SettingsShowPreviewItem and made
 * the group's selection, then the flag is stored as true only when the tapped row has the id
 * preview_show_thumbnail; any other row stores false.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.SettingsActivity;
import com.norsalix.art.coloring.color.number.paint.warrior.R;
import com.norsalix.art.view.SettingsShowPreviewItem;

/**
 * Selects the tapped preview row and stores whether the finished-image preview shows.
 */
public final class PreviewClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public PreviewClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.getPreviewGroup().select((SettingsShowPreviewItem) view);
        Preferences.INSTANCE.putBoolean(activity, "prefShowPreviewThumbnail",
                view.getId() == R.id.preview_show_thumbnail);
    }
}
