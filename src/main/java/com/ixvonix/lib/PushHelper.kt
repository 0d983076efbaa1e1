/*
 * On Android 8.0 (API 26) and later, notifications need a registered channel, so init must run
 * before any push is posted on CHANNEL_ID; it registers the channel, named after the app, at
 * default importance. Older versions have no channels, so nothing is done there.
 */
package com.ixvonix.lib

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

/**
 * Sets up push notifications: the channel they are posted on.
 */
object PushHelper {
    const val CHANNEL_ID = "push"

    @JvmStatic
    fun init(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(com.norsalix.art.coloring.color.number.paint.warrior.R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
    }
}
