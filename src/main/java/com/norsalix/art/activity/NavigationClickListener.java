/*
 * Routes clicks from two views of PaintingSimpleActivity by an integer type. Type 0 opens
 * SettingsActivity, and type 1 logs an analytics event and opens SponsoredActivity. The target is
 * cast to PaintingSimpleActivity without a check, so it must be one.
 */
package com.norsalix.art.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixvonix.lib.AnalyticsLogger;
import kotlin.jvm.internal.Intrinsics;

// 0: settings button, 1: promote animation
public final class NavigationClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public NavigationClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        if (i != 0) {
            if (i != 1) {
                // Any type other than 0 or 1 throws a NullPointerException.
                throw null;
            } else {
                AnalyticsLogger.logEvent("PaintingSimpleActivity_Promote_onClick", null);
                ((PaintingSimpleActivity) this.target).startActivity(new Intent((PaintingSimpleActivity) this.target, SponsoredActivity.class));
            }
        } else {
            Activity activity = (PaintingSimpleActivity) this.target;
            if (activity != null) {
                activity.startActivity(new Intent(activity, SettingsActivity.class));
            } else {
                // A null target fails this null check with an exception instead of starting an
                // activity.
                Intrinsics.checkNotNullParameter(activity, "context");
                throw null;
            }
        }
    }
}
