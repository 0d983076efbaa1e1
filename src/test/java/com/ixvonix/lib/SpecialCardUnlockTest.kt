package com.ixvonix.lib

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.model.PaintingTaskBrief
import org.junit.After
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
class SpecialCardUnlockTest {

    @After
    fun reset() {
        AdManager.getInstance().clearAds()
    }

    @Test
    fun specialCardOpensAfterItsRewardedAd() {
        shadowOf(Looper.getMainLooper()).idle()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val host = UnlockFragment()
        activity.supportFragmentManager.beginTransaction().add(host, "unlock").commitNow()

        host.unlockAndOpen(PaintingTaskBrief(id = "sample-house", videoAd = 1), "online")
        assertNull(shadowOf(activity).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(PaintingTaskActivity::class.java.name, opened.component!!.className)
        assertEquals("sample-house", opened.getStringExtra("extra_id"))
        assertTrue(Preferences.getStringSet(activity, "prefTaskIdSetShownEnterAd").contains("sample-house"))
        controller.pause().stop().destroy()
    }
}
