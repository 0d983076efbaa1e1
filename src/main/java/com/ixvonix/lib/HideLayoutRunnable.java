/*
 * Makes the owner's layout A visible, then schedules a UI-thread task that hides it again two
 * seconds later; if A is null, nothing is shown or scheduled.
 */
package com.ixvonix.lib;

import android.view.View;
import android.widget.RelativeLayout;

import com.applovin.sdk.AppLovinSdkUtils;

public class HideLayoutRunnable implements Runnable {

    public final ku owner;

    public HideLayoutRunnable(final ku owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final RelativeLayout layout = owner.A;
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);

            AppLovinSdkUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    // A is read again when the delayed task runs rather than captured, so it must
                    // still be non-null at that point.
                    HideLayoutRunnable.this.owner.A.setVisibility(View.GONE);
                }
            }, 2000L, owner.f);
        }
    }
}
