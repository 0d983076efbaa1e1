/*
 * Drives the app from its launcher intent through the splash screen to the main screen.
 * openMainScreen starts SplashActivity, advances the looper clock 3.1 s, reads the activity the
 * splash asked for and builds that one from the same intent. The privacy test opens the main
 * screen twice, so the agreement stored by the first open is what the second open reads.
 */
package com.norsalix.art.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ixvonix.lib.AnalyticsLogger
import com.ixvonix.lib.Preferences
import com.ixvonix.lib.PrivacyPolicyDialogFragment
import com.norsalix.art.coloring.color.number.paint.warrior.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * idleFor moves the main looper's clock forward and runs every task that falls due, with no
     * real sleep.
     */
    private fun runFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun openMainScreen(): PaintingSimpleActivity {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        runFor(3100)
        // Robolectric records started activities rather than launching them. This takes the latest
        // one, which the next lines build by hand.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(PaintingSimpleActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(PaintingSimpleActivity::class.java, next).setup().get()
        runFor(100)
        return main
    }

    @Test
    fun launcherReachesTheMainScreenWithItsTabs() {
        val main = openMainScreen()
        // a first open: start-up stored the install time before reading the user state from it
        assertEquals("new", AnalyticsLogger.userState)
        val tabs = main.findViewById<TabLayout>(R.id.tab)
        assertEquals(2, tabs.tabCount)
        assertEquals(main.getString(R.string.tab_my_works), tabs.getTabAt(0)!!.text)
        assertEquals(main.getString(R.string.tab_library), tabs.getTabAt(1)!!.text)

        main.findViewById<View>(R.id.btn_setting).performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun privacyDialogGatesTheFirstOpen() {
        val first = openMainScreen()
        val dialog = first.supportFragmentManager.findFragmentByTag("privacy_policy_dialog") as PrivacyPolicyDialogFragment
        assertEquals(0, first.findViewById<ViewPager>(R.id.pager).currentItem)

        dialog.requireView().findViewById<View>(R.id.tv_please_read_link).performClick()
        val browser = shadowOf(first).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(SettingsActivity.PRIVACY_POLICY_URL, browser.dataString)

        dialog.requireView().findViewById<View>(R.id.tv_yes).performClick()
        runFor(100)
        // The default is false, so only a stored true passes.
        assertTrue(Preferences.getBoolean(first, "prefPrivacyPolicyDialogAgreed", false))

        val again = openMainScreen()
        assertNull(again.supportFragmentManager.findFragmentByTag("privacy_policy_dialog"))
        // Tab 0 is My works and tab 1 is Library, as the first test shows; once the user agrees,
        // the main screen is expected to open on Library.
        assertEquals(1, again.findViewById<ViewPager>(R.id.pager).currentItem)
    }
}
