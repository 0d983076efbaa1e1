/*
 * One listener class serves several buttons, chosen by the kind fixed at construction; a kind
 * outside 0 to 4 does nothing. Each case reaches into the painting activity's public fields and
 * helpers, so those must be initialised before any click arrives.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.PaintingTaskActivity;

/**
 * The buttons of the painting screen, by kind: 0 back, 1 zoom out to the whole picture, 2 take the
 * double hints offer, 3 open the settings dialog, 4 open the hints store.
 */
public final class TaskActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final PaintingTaskActivity activity;

    public TaskActivityClickListener(int kind, PaintingTaskActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                PaintingTaskActivity.getTaskView(activity).resetScaleAndCenter();
                return;
            case 2:
                // The offer goes away once taken; the video then grants two hints.
                activity.doubleHintsTimer.cancel();
                // Removing the pending restart and setting stopped keep the hint animation from
                // starting again once the button is gone.
                activity.doubleHintAnimator.handler.removeCallbacks(activity.doubleHintAnimator.restartAnimation);
                activity.doubleHintAnimator.stopped = true;
                view.setVisibility(View.GONE);
                PaintingTaskActivity.showHintRewardAd(activity, 2);
                return;
            case 3:
                SettingsDialogFragment dialog = new SettingsDialogFragment();
                Bundle arguments = new Bundle();
                // The dialog receives the current showGray value in its arguments. It is added to
                // the fragment manager under the tag settings_dialog.
                arguments.putInt("show_gray", activity.showGray);
                dialog.setArguments(arguments);
                dialog.dismissListener = activity.settingsChangedListener;
                dialog.show(activity.getSupportFragmentManager(), "settings_dialog");
                return;
            case 4:
                // The store answers request 101 with the hints bought or won.
                activity.startActivityForResult(HintsStoreBaseActivity.createIntent(activity, true), 101);
                return;
        }
    }
}
