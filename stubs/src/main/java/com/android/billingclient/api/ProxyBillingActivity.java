// Stand-in for Play Billing's ProxyBillingActivity, which runs the store's purchase screen (the
// BUY_INTENT) for the app. The stand-in client's buy intent reports the flow's end itself, so this
// sends it and closes.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.util.BillingHelper;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        try {
            if (buyIntent == null) {
                throw new PendingIntent.CanceledException("No buy intent.");
            }
            buyIntent.send();
        } catch (PendingIntent.CanceledException e) {
            BillingHelper.logWarn("ProxyBillingActivity", "Got exception while trying to start a purchase flow: " + e);
            sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED")
                    .setPackage(getPackageName())
                    .putExtra("RESPONSE_CODE", 6)
                    .putExtra("DEBUG_MESSAGE", "An internal error occurred."));
        }
        finish();
    }
}
