package com.ixvonix.lib;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.norsalix.art.coloring.color.number.paint.warrior.R;

/**
 * Debug row: posts a notification the way a push message is shown, on the push channel with the
 * push icon, opening the push's launch screen.
 */
public final class TestPushClickListener implements View.OnClickListener {
    public static final TestPushClickListener instance = new TestPushClickListener();

    private static final String TAG = "test_push";

    private TestPushClickListener() {
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        NotificationConfig config = NotificationConfig.defaultConfig;
        Intent intent = new Intent(context, config.getLaunchActivity())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(context, PushHelper.CHANNEL_ID)
                .setSmallIcon(config.getSmallIconRes())
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.test_push_message))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        NotificationManagerCompat.from(context).notify(TAG, 0, notification);
    }
}
