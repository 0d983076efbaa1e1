/*
 * Checks that a push data message becomes a posted notification with the right text, icons and tap
 * action. receive turns the pairs into string extras, starts MyFirebaseMessagingService with that
 * intent and polls for the TAG/0 notification. One test sends a plain message, the other a
 * big-picture message with a local image path.
 */
package com.norsalix.art.coloring.color.number.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.norsalix.art.activity.SplashActivity
import com.norsalix.art.coloring.color.number.paint.warrior.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {

    /** Hands the message to the service as Firebase would and runs the main thread until it is shown. */
    private fun receive(vararg data: Pair<String, String>): Notification {
        val intent = Intent()
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        Robolectric.buildService(MyFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        val deadline = System.currentTimeMillis() + 10_000
        // Posting may finish after work on other threads, so each round drains the main looper and
        // sleeps 10 ms, for at most 10 s.
        while (manager.getNotification(MyFirebaseMessagingService.TAG, 0) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // On timeout this is null. Returning a null platform value as a non-null Notification
        // throws, so the test fails here.
        return manager.getNotification(MyFirebaseMessagingService.TAG, 0)
    }

    @Test
    fun messagePostsNotificationThatOpensSplashAsPush() {
        val notification = receive("title" to "New pictures", "body" to "Come and paint")
        assertEquals("Come and paint", notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(R.drawable.ic_notification, notification.smallIcon.resId)
        assertNotNull(notification.getLargeIcon())
        assertNull(notification.extras.get(Notification.EXTRA_PICTURE))
        // savedIntent is the intent inside the PendingIntent, which is what a tap starts.
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, opened.component!!.className)
        assertTrue(opened.getBooleanExtra("push", false))
    }

    @Test
    fun bigPictureMessageShowsItsImageBesideTheAppIcon() {
        val image = File("src/main/res/mipmap-mdpi/ic_launcher.png").absolutePath
        val notification = receive("title" to "New", "image" to image, "style" to MyFirebaseMessagingService.STYLE_BIG_PICTURE)
        // This is the same "android.picture" key as the Notification.EXTRA_PICTURE that the first
        // test checks is absent.
        assertNotNull(notification.extras.get(NotificationCompat.EXTRA_PICTURE))
        assertNotNull(notification.getLargeIcon())
    }
}
