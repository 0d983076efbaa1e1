/*
 * Handles a click by asking AdManager for a native ad and reporting the result through log lines
 * and long toasts on the settings activity. The callback checks the loaded object against three
 * native ad types in turn: app install, content and unified. For a match it reads the headline
 * through the matching wrapper's delegate, shows it as a toast, then logs the type name, headline
 * and body. Any other object is logged as unknown. Every loaded ad, recognized or not, is then
 * handed to the activity, while a failed load shows the failure message instead.
 */
package com.ixvonix.lib;

import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.norsalix.art.activity.SettingsActivity;

public final class AdClickListener implements View.OnClickListener {
    /**
     * The activity that receives the container reset, the toasts and the loaded ad; the anonymous
     * listener reaches it through AdClickListener.this.
     */
    public final SettingsActivity activity;

    public AdClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        // This runs before the load request is issued, so the container is reset even when the
        // load later fails.
        SettingsActivity.clearAdContainer(this.activity);
        AdManager.getInstance().loadAd(this.activity, "", new AdManager.AdListener() {
            @Override
            public void onAdLoaded(Object ad) {
                Log.d("", "AdLoaded");
                // A null ad skips the class-name log; all three instanceof checks are then false,
                // so it is logged as unknown and still passed to showNativeAd.
                if (ad != null) {
                    StringBuilder loadedMessage = new StringBuilder().append("AdLoaded ");
                    loadedMessage.append(ad.getClass().getName());
                    Log.d("", loadedMessage.toString());
                }
                boolean isAppInstallAd = ad instanceof NativeAppInstallAd;
                String detail = null;
                CharSequence detailText = null;
                if (isAppInstallAd) {
                    ToastFactory.ToastBuilder toastBuilder = ToastFactory.INSTANCE;
                    SettingsActivity settingsActivity = AdClickListener.this.activity;
                    AppInstallAdWrapper appInstallAdWrapper = (AppInstallAdWrapper) ad;
                    if (appInstallAdWrapper == null) {
                        throw null;
                    }
                    String headline;
                    // A RemoteException from the delegate is logged and the headline becomes null,
                    // which String.valueOf turns into the toast text "null".
                    try {
                        headline = appInstallAdWrapper.delegate.getHeadline();
                    } catch (RemoteException e) {
                        Checks.logError("", e);
                        headline = null;
                    }
                    toastBuilder.makeText(settingsActivity, String.valueOf(headline), Toast.LENGTH_LONG).show();
                    StringBuilder sb = new StringBuilder().append("NativeAppInstallAd ");
                    String logHeadline;
                    // The headline is read a second time for the log line; a failure here is
                    // handled the same way, and StringBuilder appends "null".
                    try {
                        logHeadline = appInstallAdWrapper.delegate.getHeadline();
                    } catch (RemoteException e) {
                        Checks.logError("", e);
                        logHeadline = null;
                    }
                    sb.append(logHeadline).append(' ');
                    // isAppInstallAd is true in this branch, so the cast result is non-null and
                    // the body comes from getBody rather than from the null detailText.
                    NativeAppInstallAd nativeAppInstallAd = isAppInstallAd ? (NativeAppInstallAd) ad : null;
                    sb.append(nativeAppInstallAd != null ? nativeAppInstallAd.getBody() : detailText);
                    Log.d("", sb.toString());
                } else {
                    boolean isContentAd = ad instanceof NativeContentAd;
                    if (isContentAd) {
                        ToastFactory.ToastBuilder toastBuilder = ToastFactory.INSTANCE;
                        SettingsActivity settingsActivity = AdClickListener.this.activity;
                        ContentAdWrapper contentAdWrapper = (ContentAdWrapper) ad;
                        if (contentAdWrapper == null) {
                            throw null;
                        }
                        String headline;
                        try {
                            headline = contentAdWrapper.delegate.getHeadline();
                        } catch (RemoteException e) {
                            Checks.logError("", e);
                            headline = null;
                        }
                        toastBuilder.makeText(settingsActivity, String.valueOf(headline), Toast.LENGTH_LONG).show();
                        StringBuilder sb = new StringBuilder().append("NativeContentAd ");
                        String logHeadline;
                        try {
                            logHeadline = contentAdWrapper.delegate.getHeadline();
                        } catch (RemoteException e) {
                            Checks.logError("", e);
                            logHeadline = null;
                        }
                        sb.append(logHeadline).append(' ');
                        // As in the app install branch, the instanceof check already passed, so
                        // getBody supplies the logged body.
                        NativeContentAd nativeContentAd = isContentAd ? (NativeContentAd) ad : null;
                        sb.append(nativeContentAd != null ? nativeContentAd.getBody() : detailText);
                        Log.d("", sb.toString());
                    } else {
                        boolean isUnifiedAd = ad instanceof UnifiedNativeAd;
                        if (isUnifiedAd) {
                            ToastFactory.ToastBuilder toastBuilder = ToastFactory.INSTANCE;
                            SettingsActivity settingsActivity = AdClickListener.this.activity;
                            UnifiedAdWrapper unifiedAdWrapper = (UnifiedAdWrapper) ad;
                            if (unifiedAdWrapper == null) {
                                throw null;
                            }
                            String headline;
                            try {
                                headline = unifiedAdWrapper.delegate.getHeadline();
                            } catch (RemoteException e) {
                                Checks.logError("", e);
                                headline = null;
                            }
                            toastBuilder.makeText(settingsActivity, String.valueOf(headline), Toast.LENGTH_LONG).show();
                            StringBuilder sb = new StringBuilder().append("UnifiedNativeAd ");
                            String logHeadline;
                            try {
                                logHeadline = unifiedAdWrapper.delegate.getHeadline();
                            } catch (RemoteException e) {
                                Checks.logError("", e);
                                logHeadline = null;
                            }
                            sb.append(logHeadline).append(' ');
                            // Unlike the other two branches, the body is stored in detail before
                            // it is appended; a null body is written as "null".
                            UnifiedNativeAd unifiedNativeAd = isUnifiedAd ? (UnifiedNativeAd) ad : null;
                            if (unifiedNativeAd != null) {
                                detail = unifiedNativeAd.getBody();
                                detailText = detail;
                            }
                            sb.append(detail);
                            Log.d("", sb.toString());
                        } else {
                            // Reached for null ads and for any type outside the three handled
                            // ones; no toast is shown in this case.
                            Log.d("", "unknown");
                        }
                    }
                }
                // Reached after every branch, including unknown and null ads, so showNativeAd
                // receives whatever object was loaded.
                AdClickListener.this.activity.showNativeAd(ad);
            }

            @Override
            public void onAdFailed(String message) {
                // String.valueOf and StringBuilder.append both render a null message as "null", so
                // the log and the toast then read "AdFailed null".
                Log.d("", "AdFailed ".concat(String.valueOf(message)));
                ToastFactory.ToastBuilder toastBuilder = ToastFactory.INSTANCE;
                SettingsActivity settingsActivity = AdClickListener.this.activity;
                StringBuilder sb = new StringBuilder();
                sb.append("AdFailed ");
                sb.append(message);
                toastBuilder.makeText(settingsActivity, sb.toString(), Toast.LENGTH_LONG).show();
            }

        }, false, 3, false, false);
    }
}
