/*
 * Passes each incoming push message to the handler held in MessagingRegistry and posts
 * notifications it is given.
 */
package com.norsalix.art.coloring.color.number.push

import android.app.Notification
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ixvonix.lib.MessagingRegistry

/**
 * Receives push messages and hands them to the registered handler, which shows them.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        // With no handler registered, the message is dropped.
        MessagingRegistry.holder.handler?.onMessageReceived(this, message)
    }

    fun showNotification(notification: Notification, tag: String, id: Int) {
        // A notification with the same tag and id replaces the one already shown.
        NotificationManagerCompat.from(this).notify(tag, id, notification)
    }

    companion object {
        const val TAG = "MyFirebaseMessagingService"
        const val STYLE_BIG_PICTURE = "big_picture"
    }
}
