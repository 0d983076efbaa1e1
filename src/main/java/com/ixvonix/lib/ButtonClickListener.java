/*
 * Click handler shared by the two buttons of NetworkErrorDialogFragment, where which picks the
 * action and target is the fragment. Code 0 calls the listener's onCancel and code 1 calls its
 * onRetry; either call is skipped when no listener is set. Both then log the same analytics event,
 * with btn_text naming the button.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * 0 selects cancel and 1 selects retry; NetworkErrorDialogFragment.onViewCreated passes these
     * codes.
     */
    public final int which;
    /**
     * Must be a NetworkErrorDialogFragment, because onClick casts it.
     */
    public final Object target;

    public ButtonClickListener(int which, Object target) {
        this.which = which;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.which;
        if (i != 0) {
            if (i == 1) {
                NetworkErrorDialogFragment networkErrorDialogFragment = (NetworkErrorDialogFragment) this.target;
                NetworkErrorDialogFragment.Listener listener = networkErrorDialogFragment.listener;
                if (listener != null) {
                    listener.onRetry();
                }
                Bundle bundle = new Bundle();
                bundle.putString("btn_text", "try again");
                AnalyticsLogger.logEvent("PaintingTaskActivity_LoadWindow_onClick", bundle);
                return;
            }
            throw null;
        }
        NetworkErrorDialogFragment networkErrorDialogFragment = (NetworkErrorDialogFragment) this.target;
        NetworkErrorDialogFragment.Listener listener = networkErrorDialogFragment.listener;
        if (listener != null) {
            listener.onCancel();
        }
        Bundle bundle = new Bundle();
        bundle.putString("btn_text", "cancel");
        AnalyticsLogger.logEvent("PaintingTaskActivity_LoadWindow_onClick", bundle);
    }
}
