/*
 * A singleton reached through INSTANCE; callers set source before show so that the Rating_show
 * event carries it, and source keeps its value for later calls. show logs every request, even one
 * that ends without a dialog. The asked flag is stored before the dialog appears, so dismissing it
 * or choosing later still counts as asked.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.norsalix.art.coloring.color.number.paint.warrior.R;

/**
 * Asks the user to rate the app in the store. Asked from a screen (force false), the question comes
 * once; asked from the "Rate us" row (force true), the store page opens at once.
 */
public final class RatingManager {
    public static final RatingManager INSTANCE = new RatingManager();

    private static final String PREF_RATING_ASKED = "prefRatingAsked";

    /** Where the latest request came from; logged with it. */
    public RatingSource source;

    public enum RatingSource {
        CLICK_FROM_SETTINGS,
        FINISH_PAINTING_AND_CONTINUE
    }

    private RatingManager() {
    }

    public void show(Activity activity, boolean force) {
        Bundle bundle = new Bundle();
        // String.valueOf gives "null" when no source was set.
        bundle.putString("source", String.valueOf(source));
        AnalyticsLogger.logEvent("Rating_show", bundle);
        if (force) {
            openStore(activity);
            return;
        }
        // While the stored flag is set, a non-forced request ends here after logging.
        if (Preferences.INSTANCE.getBoolean(activity, PREF_RATING_ASKED, false)) {
            return;
        }
        Preferences.INSTANCE.putBoolean(activity, PREF_RATING_ASKED, true);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rating_title)
                .setMessage(R.string.rating_message)
                .setPositiveButton(R.string.rating_rate, (dialog, which) -> openStore(activity))
                .setNegativeButton(R.string.rating_later, null)
                .show();
    }

    /**
     * The app's store page, in the store app or else in a browser.
     */
    private static void openStore(Activity activity) {
        String packageName = activity.getPackageName();
        // Each startActivity throws ActivityNotFoundException when no installed app handles the
        // intent, and that is what moves on to the next choice.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (ActivityNotFoundException e2) {
                // Shown when neither the store app nor a browser can open the page.
                ToastFactory.INSTANCE.makeText(activity, R.string.toast_message_no_browser, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
