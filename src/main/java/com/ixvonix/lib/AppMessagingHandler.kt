/*
 * Turns a push message's data map into a notification. The title and body come from the "title"
 * and "body" entries. Tapping the notification opens the config's launch activity with a "push"
 * extra, on a new task that clears the activities above it. Glide loads the URL under "image" as a
 * bitmap into NotificationIconTarget, which receives the style, the large icon and the builder.
 */
package com.ixvonix.lib

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.google.firebase.messaging.RemoteMessage
import com.norsalix.art.coloring.color.number.push.MyFirebaseMessagingService

/**
 * The app's handler of incoming push messages: builds the notification from the message's data
 * (title, body, image, style) and NotificationConfig, and has NotificationIconTarget show it once
 * the image load ends.
 */
class AppMessagingHandler {

    @Suppress("UNCHECKED_CAST")
    fun onMessageReceived(service: MyFirebaseMessagingService, message: RemoteMessage) {
        val data = message.data
        val config = NotificationConfig.defaultConfig
        val intent = Intent(service, config.launchActivity).putExtra("push", true)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val builder = NotificationCompat.Builder(service, PushHelper.CHANNEL_ID)
            .setSmallIcon(config.smallIconRes)
            .setContentTitle(data["title"])
            .setContentText(data["body"])
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(service, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        val icon = ContextCompat.getDrawable(service, config.largeIconRes)
        Glide.with(service).asBitmap().load(data["image"])
            .into(NotificationIconTarget(service, data["style"], icon, builder, MyFirebaseMessagingService.TAG) as Target<Bitmap>)
    }
}
