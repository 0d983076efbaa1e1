// Stand-in for play-services-base (not served here): whether Google Play services is installed and
// enabled on the device, with ConnectionResult's codes.
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class GoogleApiAvailability {
    public static final String GOOGLE_PLAY_SERVICES_PACKAGE = "com.google.android.gms";
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** 0 SUCCESS, 1 SERVICE_MISSING, 3 SERVICE_DISABLED. */
    public int isGooglePlayServicesAvailable(Context context) {
        // Unlike the library, checks no version or signature, so update-required never returns.
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(GOOGLE_PLAY_SERVICES_PACKAGE, 0);
            return info.enabled ? 0 : 3;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}
