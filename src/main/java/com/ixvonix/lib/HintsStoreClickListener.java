/*
 * Each store button gets its own listener with a fixed kind, and onClick switches on that kind.
 * Closing goes through onBackPressed, so it follows the same path as the back key. The two links
 * open in whichever app handles a view intent for the URL.
 */
package com.ixvonix.lib;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.norsalix.art.activity.HintsStoreActivity;
import com.norsalix.art.activity.SettingsActivity;
import com.norsalix.art.coloring.color.number.paint.warrior.R;

/**
 * The store's links and close button, chosen by kind: 0 closes the store as back does, 1 opens the
 * privacy policy, 2 the terms of service.
 */
public final class HintsStoreClickListener implements View.OnClickListener {
    public final int kind;
    public final HintsStoreActivity activity;

    public HintsStoreClickListener(int kind, HintsStoreActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.onBackPressed();
                return;
            case 1:
                openUrl(SettingsActivity.PRIVACY_POLICY_URL);
                return;
            case 2:
                openUrl(SettingsActivity.TERMS_OF_SERVICE_URL);
                return;
            default:
                throw null;
        }
    }

    private void openUrl(String url) {
        // With no app to view the URL, a "no browser" toast shows instead.
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            // Only ActivityNotFoundException is caught below; any other exception from starting
            // the activity propagates.
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastFactory.INSTANCE.makeText(this.activity, R.string.toast_message_no_browser, Toast.LENGTH_SHORT).show();
        }
    }
}
