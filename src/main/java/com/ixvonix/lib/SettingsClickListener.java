/*
 * One click listener class serves several settings actions. The type given at construction picks
 * the branch, and each branch casts target to SettingsActivity. The branches go back, clear the ad
 * container, start the HintsStoreBaseActivity intent, show the rating flow, open FeedbackActivity,
 * open the privacy policy or terms of service address in a browser, or toggle the prefShowAdId
 * preference. The store, rating and feedback branches also log a Settings_onClick analytics event,
 * whose btn_text value tells them apart.
 */
package com.ixvonix.lib;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.norsalix.art.activity.FeedbackActivity;
import com.norsalix.art.activity.SettingsActivity;
import com.norsalix.art.coloring.color.number.paint.warrior.R;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Selects the action in onClick. Values 0 to 7 are handled, and any other value ends in a
     * thrown NullPointerException.
     */
    public final int type;
    /**
     * Has to be a SettingsActivity for types 0 to 7; any other object makes onClick fail with
     * ClassCastException.
     */
    public final Object target;

    public SettingsClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                ((SettingsActivity) this.target).onBackPressed();
                return;
            }
            case 1: {
                SettingsActivity.clearAdContainer((SettingsActivity) this.target);
                return;
            }
            case 2: {
                // The intent comes from createIntent with false as its flag and is started before
                // the removeads click is logged.
                Intent removeAdsIntent = HintsStoreBaseActivity.createIntent((SettingsActivity) this.target, false);

                ((SettingsActivity) this.target).startActivity(removeAdsIntent);

                SettingsActivity.getScreenName((SettingsActivity) this.target);

                Bundle analyticsBundle = new Bundle();
                analyticsBundle.putString("btn_text", "removeads");

                AnalyticsLogger.logEvent("Settings_onClick", analyticsBundle);
                return;
            }
            case 3: {
                // The shared RatingManager singleton gets its source assigned first, so it holds
                // CLICK_FROM_SETTINGS when show runs with true.
                RatingManager ratingManager = RatingManager.INSTANCE;
                ratingManager.source = RatingManager.RatingSource.CLICK_FROM_SETTINGS;
                ratingManager.show((SettingsActivity) this.target, true);

                SettingsActivity.getScreenName((SettingsActivity) this.target);

                Bundle analyticsBundle = new Bundle();
                analyticsBundle.putString("btn_text", "rate us");

                AnalyticsLogger.logEvent("Settings_onClick", analyticsBundle);
                return;
            }
            case 4: {
                Intent feedbackIntent = new Intent((SettingsActivity) this.target,
                        FeedbackActivity.class);

                ((SettingsActivity) this.target).startActivity(feedbackIntent);

                SettingsActivity.getScreenName((SettingsActivity) this.target);

                Bundle analyticsBundle = new Bundle();
                analyticsBundle.putString("btn_text", "contact us");

                AnalyticsLogger.logEvent("Settings_onClick", analyticsBundle);
                return;
            }
            case 5: {
                // startActivity throws ActivityNotFoundException when no app can handle a VIEW
                // intent for the address. That case shows the no-browser toast, and the exception
                // does not propagate.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(SettingsActivity.PRIVACY_POLICY_URL));

                    ((SettingsActivity) this.target).startActivity(intent);
                    return;

                } catch (ActivityNotFoundException e) {
                    ToastFactory.INSTANCE.makeText((SettingsActivity) this.target,
                            R.string.toast_message_no_browser, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            case 6: {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // Same handling as type 5, but for the terms of service address.
                    intent.setData(Uri.parse(SettingsActivity.TERMS_OF_SERVICE_URL));

                    ((SettingsActivity) this.target).startActivity(intent);
                    return;

                } catch (ActivityNotFoundException e) {
                    ToastFactory.INSTANCE.makeText((SettingsActivity) this.target,
                            R.string.toast_message_no_browser, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            case 7: {
                // Flips the stored flag, which reads as false when unset. If it was stored false,
                // showAdId becomes true, is saved and copied to AdIdState, and a toast appears. If
                // it was stored true, it becomes false and no toast appears.
                AdIdPrefs.showAdId = !Preferences.INSTANCE.getBoolean((SettingsActivity) this.target,
                        "prefShowAdId", false);
                Preferences.INSTANCE.putBoolean((SettingsActivity) this.target, "prefShowAdId",
                        AdIdPrefs.showAdId);
                AdIdState.showAdId = AdIdPrefs.showAdId;
                if (AdIdPrefs.showAdId) {
                    ToastFactory.INSTANCE.makeText((SettingsActivity) this.target,
                            R.string.toast_message_show_ad_id, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default:
                throw null;
        }
    }
}
