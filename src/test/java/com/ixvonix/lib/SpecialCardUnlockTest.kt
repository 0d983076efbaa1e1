/*
 * Checks that a special library card opens only after its rewarded ad. Clicking the House card
 * starts nothing at once. After two seconds of main-looper time the painting screen opens and the
 * task id joins the preference set of tasks whose entry ad was shown. The ad manager, the server
 * and the base URL are reset afterwards.
 */
package com.ixvonix.lib

import android.os.Looper
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.norsalix.art.activity.PaintingSimpleActivity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.coloring.color.number.paint.warrior.R
import com.norsalix.art.request.RequestManager
import contentserver.ContentServer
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
    /**
     * Started as the test instance is made; JUnit makes a new instance per test method, so each
     * test has its own server.
     */
    private val server = ContentServer.start()
    private val defaultBaseUrl = RequestManager.baseUrl

    @After
    fun reset() {
        AdManager.getInstance().clearAds()
        server.stop()
        RequestManager.baseUrl = defaultBaseUrl
    }

    /** The sample data's House card is a special card (video_sub 1) in the library. */
    @Test
    fun specialCardOpensAfterItsRewardedAd() {
        RequestManager.baseUrl = server.baseUrl
        val controller = Robolectric.buildActivity(PaintingSimpleActivity::class.java).setup()
        val activity = controller.get()
        val library = activity.supportFragmentManager.fragments.filterIsInstance<PaintingTaskListOnlineFragment>().single()
        val deadline = System.currentTimeMillis() + 20_000
        // Waits while the library has no result or is still loading, for 20 seconds at most.
        while (library.repository.resultLiveData.value?.isLoading() != false && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // A first open stays on My Works: the user turns to the Library.
        activity.findViewById<TabLayout>(R.id.tab).getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        val house = library.recyclerView.findViewHolderForAdapterPosition(2) as PaintingTaskListAdapter.PaintingTaskViewHolder
        assertEquals(View.VISIBLE, house.videoAdView.visibility)

        house.itemView.performClick()
        // Nothing starts on the click itself; the painting screen comes only after the ad flow has
        // run on the main looper.
        assertNull(shadowOf(activity).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(PaintingTaskActivity::class.java.name, opened.component!!.className)
        assertEquals("sample-house", opened.getStringExtra("extra_id"))
        assertTrue(Preferences.getStringSet(activity, "prefTaskIdSetShownEnterAd").contains("sample-house"))
        controller.pause().stop().destroy()
    }
}
