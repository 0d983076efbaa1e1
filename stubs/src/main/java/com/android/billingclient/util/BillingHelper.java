// Stand-in for Play Billing's logging helper (com.android.billingclient:billing is not served).
package com.android.billingclient.util;

import android.os.Bundle;
import android.util.Log;

public final class BillingHelper {
    private BillingHelper() {
    }

    public static void logVerbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        Log.w(tag, msg);
    }

    /** The response code a billing service answer carries: 0 when it names none, 6 when unreadable. */
    public static int getResponseCodeFromBundle(Bundle bundle, String tag) {
        if (bundle == null) {
            logWarn(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object responseCode = bundle.get("RESPONSE_CODE");
        if (responseCode == null) {
            logVerbose(tag, "getResponseCodeFromBundle() got null response code, assuming OK");
            return 0;
        }
        if (responseCode instanceof Integer) {
            return (Integer) responseCode;
        }
        logWarn(tag, "Unexpected type for bundle response code: " + responseCode.getClass().getName());
        return 6;
    }

    public static String getDebugMessageFromBundle(Bundle bundle, String tag) {
        if (bundle == null) {
            logWarn(tag, "Unexpected null bundle received!");
            return "";
        }
        Object debugMessage = bundle.get("DEBUG_MESSAGE");
        if (debugMessage == null) {
            return "";
        }
        if (debugMessage instanceof String) {
            return (String) debugMessage;
        }
        logWarn(tag, "Unexpected type for debug message: " + debugMessage.getClass().getName());
        return "";
    }
}
