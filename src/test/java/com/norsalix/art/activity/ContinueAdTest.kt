/*
 * Checks that the interstitial shown on leaving the finished-task screen follows a skip counter
 * stored as "prefAdSkipTimesContinue", and that no ad is requested while subscribed. Each leave
 * opens TaskFinishedActivity, lets the main looper run, presses back and destroys the screen. The
 * test then reads AdManager's readiness and the stored counter. Ad and subscription state outlive
 * a test in the process, so setUp clears loaded ads and tearDown also restores the unsubscribed
 * state.
 */
package com.norsalix.art.activity

import android.os.Looper
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.AdPlacementManager
import com.ixvonix.lib.Preferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContinueAdTest {

    /**
     * A getter rather than a stored value, so each use reads the application Robolectric created
     * for the current test.
     */
    private val context get() = org.robolectric.RuntimeEnvironment.getApplication()

    @Before
    fun startApp() {
        // Runs queued start-up work first, so that ads it loads are cleared and not counted by the
        // test.
        shadowOf(Looper.getMainLooper()).idle()
        AdManager.getInstance().clearAds()
    }

    @After
    fun reset() {
        // applySubscriptionState needs an activity; buildActivity().get() only constructs one
        // without running its lifecycle.
        PaintingSimpleActivity.applySubscriptionState(Robolectric.buildActivity(PaintingSimpleActivity::class.java).get(), false)
        AdManager.getInstance().clearAds()
    }

    /** Opens the finished screen, lets its interstitial load, and leaves it by back. */
    private fun openAndLeaveFinishedScreen() {
        val intent = TaskFinishedActivity.newIntent(context, "sample-squares", "online", 0)
        val controller = Robolectric.buildActivity(TaskFinishedActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        controller.get().onBackPressed()
        controller.pause().stop().destroy()
    }

    /**
     * Traced: the first leave raises the counter from 0 to 1 and only loads the ad, so it is still
     * ready. The second leave shows it, which uses up the loaded ad, and sets the counter back to
     * 0.
     */
    @Test
    fun continueInterstitialShowsOnTheNthLeaveOnly() {
        // The remote default shows it every second time; start-up sets the count to 0.
        openAndLeaveFinishedScreen()
        assertTrue(AdManager.getInstance().isInterstitialAdReady())
        assertEquals(1, Preferences.getInt(context, "prefAdSkipTimesContinue", -1))

        openAndLeaveFinishedScreen()
        assertFalse(AdManager.getInstance().isInterstitialAdReady())
        assertEquals(0, Preferences.getInt(context, "prefAdSkipTimesContinue", -1))
    }

    @Test
    fun noAdIsRequestedWhileSubscribed() {
        // Subscribed before either leave, so neither one should load an ad or move the counter.
        PaintingSimpleActivity.applySubscriptionState(Robolectric.buildActivity(PaintingSimpleActivity::class.java).get(), true)

        openAndLeaveFinishedScreen()
        openAndLeaveFinishedScreen()

        assertFalse(AdManager.getInstance().isInterstitialAdReady())
        assertNull(AdPlacementManager.continueAd)
        // The default -1 tells an unset key apart from 0; reading 0 means the counter kept its
        // start-up value.
        assertEquals(0, Preferences.getInt(context, "prefAdSkipTimesContinue", -1))
    }
}
