// Stand-in for the AppLovin SDK entry point (the SDK is not served here).
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdk {
    private static boolean initialized;

    private AppLovinSdk() {
    }

    public static void initializeSdk(Context context) {
        initialized = true;
    }

    private static boolean testAdsFill = true;

    /** Stand-in only: whether MAX ad loads fill (the default) or report no fill; a test chooses. */
    public static void setTestAdsFill(boolean fill) {
        testAdsFill = fill;
    }

    public static boolean getTestAdsFill() {
        return testAdsFill;
    }
}
