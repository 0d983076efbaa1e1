/*
 * Robolectric tests that a settings change reaches a painting screen that is already open, and
 * that a test-ad row fills its container. setUp clears AppDataBase's static instance, starts a
 * ContentServer and fakes storage stats. Each activity a test builds goes into controllers, so
 * tearDown can close it before the server stops. openPaintingScreen caches a task brief pointing
 * at that server and waits for the screen's preview. All waiting polls the main looper through
 * runUntil.
 */
package com.norsalix.art.activity

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.ixvonix.lib.ExecutionLogger
import com.ixvonix.lib.Preferences
import com.ixvonix.lib.SettingsDialogFragment
import com.norsalix.art.coloring.color.number.paint.warrior.R
import com.norsalix.art.database.AppDataBase
import com.norsalix.art.model.PaintingTaskBrief
import contentserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowStatFs

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var server: ContentServer
    /**
     * tearDown closes only what is in this list, so every activity a test builds must be added
     * here.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        // set(null, null) works only because the field is static. Robolectric keeps statics
        // between tests in one sandbox, so this stops an instance left by an earlier test from
        // being reused.
        AppDataBase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        server = ContentServer.start()
        val app = RuntimeEnvironment.getApplication()
        // At ShadowStatFs's 4,096-byte block size, 100,000 available blocks give 409,600,000 bytes
        // free in the external files folder.
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 100_000, 100_000, 100_000)
        // A do-while checks done after the body, so this idles the looper once and sleeps 10 ms.
        runUntil { true }
    }

    @After
    fun tearDown() {
        controllers.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    /**
     * Each round drains the main looper, then sleeps 10 ms so other threads can post results, for
     * at most 20 s (about 2,000 rounds). A timeout just returns, so the caller's assertion reports
     * it.
     */
    private fun runUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    private fun openPaintingScreen(): PaintingTaskActivity {
        val id = "sample-house"
        ExecutionLogger.cacheTaskBriefs(listOf(PaintingTaskBrief(id = id, title = id,
            preview = "${server.baseUrl}tasks/$id/thumbs.jpg", url = "${server.baseUrl}tasks/$id/content.zip")))
        val controller = Robolectric.buildActivity(PaintingTaskActivity::class.java,
            PaintingTaskActivity.newIntent(RuntimeEnvironment.getApplication(), id, "test")).setup()
        controllers.add(controller)
        val activity = controller.get()
        runUntil { activity.paintingTaskPreview != null }
        assertNotNull(activity.paintingTaskPreview)
        return activity
    }

    @Test
    fun doubleHintsSwitchIsStoredAndThePaintingScreenHidesItsGift() {
        val painting = openPaintingScreen()
        // Seeing the gift first proves that the later GONE comes from the switch, not from a
        // screen that has not loaded yet.
        runUntil { painting.ivGift!!.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, painting.ivGift!!.visibility)

        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().also { controllers.add(it) }.get()
        settings.findViewById<View>(R.id.switch_double_hints).performClick()
        runUntil { painting.ivGift!!.visibility == View.GONE }

        // The default is true, so only a stored false passes.
        assertFalse(Preferences.getBoolean(settings, "prefShowDoubleHints", true))
        assertEquals(View.GONE, painting.ivGift!!.visibility)
    }

    @Test
    fun highlightChosenInTheDialogReachesTheOpenTask() {
        val painting = openPaintingScreen()
        painting.findViewById<View>(R.id.iv_settings).performClick()
        // The dialog is added by a fragment transaction that commits later, so wait until the tag
        // resolves.
        runUntil { painting.supportFragmentManager.findFragmentByTag("settings_dialog") != null }
        val dialog = painting.supportFragmentManager.findFragmentByTag("settings_dialog") as SettingsDialogFragment
        val preview = painting.paintingTaskPreview!!

        dialog.requireView().findViewById<View>(R.id.highlight_area_gray).performClick()
        // parseColor gives the opaque 0xFFA9A9A9, so the paint's alpha must be full too.
        runUntil { preview.highlightPaint.color == Color.parseColor("#A9A9A9") }

        // The default 0 makes an unset value fail; choosing gray is expected to store 1.
        assertEquals(1, Preferences.getInt(painting, "prefHighlightAreaPattern", 0))
        assertNull(preview.highlightPaint.shader)
        assertEquals(Color.parseColor("#A9A9A9"), preview.highlightPaint.color)
        dialog.requireView().findViewById<View>(R.id.iv_close).performClick()
        runUntil { painting.supportFragmentManager.findFragmentByTag("settings_dialog") == null }
        assertNull(painting.supportFragmentManager.findFragmentByTag("settings_dialog"))
    }

    @Test
    fun testAdRowAPutsTheLoadedAdInItsContainer() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().also { controllers.add(it) }.get()
        val container = settings.findViewById<ViewGroup>(R.id.cl_ad_container)
        settings.findViewById<View>(R.id.tv_test_ad_a).performClick()
        runUntil { container.childCount > 0 }

        val adView = container.getChildAt(0) as UnifiedNativeAdView
        assertEquals(adView.nativeAd.headline, adView.findViewById<TextView>(R.id.nativeAdTitle).text.toString())
    }
}
