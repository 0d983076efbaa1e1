/*
 * Launches the app's launcher screen against a locally started content server, then follows the
 * chain of screens each one starts and saves a PNG of every screen it reaches. The server must be
 * running, and RequestManager must point to it, before the first activity is built. Each screen is
 * set up in turn, and the main looper is advanced so its loading and timers run. The window is
 * then drawn to a bitmap, and the intent the screen started becomes the next step. The walk ends
 * when a screen starts nothing or ten screens have been saved.
 */
package com.norsalix.art

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.norsalix.art.activity.SplashActivity
import com.norsalix.art.request.RequestManager
import contentserver.ContentServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The app's start on its host (README: the start command). Not a test: it launches the app as
 * Android does, follows each screen it opens and saves a picture of each under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val server = ContentServer.start()
        RequestManager.baseUrl = server.baseUrl
        println("content server: ${server.baseUrl}")
        var intent: Intent? = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.norsalix.art.coloring.color.number.paint.warrior", SplashActivity::class.java.name)
        // count caps the walk at ten screens, so two screens that start each other cannot loop
        // forever, and it numbers the files (1-SplashActivity, 2-…).
        var count = 0
        while (intent != null && count < 10) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val controller = Robolectric.buildActivity(type, intent).setup()
            val activity = controller.get()
            // Forty 100 ms steps advance the main looper's clock by 4 seconds in all, so delayed
            // posts such as a splash timer fire before the picture is taken.
            for (i in 0 until 40) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
            val file = save(activity, "${++count}-${type.simpleName}")
            println("screen: ${type.simpleName} -> $file")
            // nextStartedActivity takes the intent off the shadow's queue and is null when the
            // screen started nothing, which ends the loop.
            intent = shadowOf(activity).nextStartedActivity
            // Only finishing screens are torn down; a screen that stays open is left in its
            // resumed state.
            if (activity.isFinishing) {
                controller.pause().stop().destroy()
            }
        }
        server.stop()
    }

    private fun save(activity: Activity, name: String): File {
        val view = activity.window.decorView
        // Bitmap.createBitmap throws for a zero width or height, which a window not yet laid out
        // can have, so both are raised to at least 1.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative, so it resolves against the working directory of the test run.
        val out = File("target/screens/$name.png")
        out.parentFile?.mkdirs()
        // PNG is lossless, so the quality value 100 has no effect on the output.
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return out
    }
}
