/*
 * Tests the hint button on the painting screen. Spending a hint zooms to an unpainted section of
 * the active group, an empty bank offers a rewarded ad whose reward adds one hint, and when no ad
 * fills, the dialog closes with a failure toast. setUp clears the database singleton, starts the
 * content server and points RequestManager to it. It also registers storage figures for the
 * external files directory. openTask caches a brief for sample-house that points at the server,
 * opens the screen, waits for the task and view, and only then sets the bank. tearDown restores ad
 * fill and a bank of 3 for later tests.
 */
package com.norsalix.art.activity

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.gms.ads.MobileAds
import com.ixvonix.lib.ExecutionLogger
import com.ixvonix.lib.HintRewardManager
import com.ixvonix.lib.Preferences
import com.ixvonix.lib.RewardAdLoadingDialog
import com.norsalix.art.coloring.color.number.paint.warrior.R
import com.norsalix.art.database.AppDataBase
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.request.RequestManager
import com.norsalix.art.view.PaintingTaskView
import contentserver.ContentServer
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PaintingHintsTest {
    private lateinit var app: Application
    private lateinit var server: ContentServer
    private lateinit var controller: ActivityController<PaintingTaskActivity>

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        AppDataBase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        server = ContentServer.start()
        RequestManager.baseUrl = server.baseUrl
        // 100,000 blocks each for total, free and available space on the external files directory.
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 100_000, 100_000, 100_000)
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        server.stop()
        MobileAds.setTestAdsFill(true)
        HintRewardManager.getRewardHintManager().hintCountLiveData.value = 3
    }

    /**
     * Returns the final check instead of asserting, so each caller wraps it in assertTrue.
     */
    private fun until(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return done()
    }

    /** Opens the painting screen on a task from the content server, then sets the hint bank to hints. */
    private fun openTask(hints: Int): PaintingTaskActivity {
        val id = "sample-house"
        // The screen finds the task by id in the cached briefs, and their preview and content URLs
        // lead to the local server.
        ExecutionLogger.cacheTaskBriefs(listOf(PaintingTaskBrief(id = id, title = id,
            preview = "${server.baseUrl}tasks/$id/thumbs.jpg", url = "${server.baseUrl}tasks/$id/content.zip")))
        controller = Robolectric.buildActivity(PaintingTaskActivity::class.java, PaintingTaskActivity.newIntent(app, id, "offline")).setup()
        val activity = controller.get()
        assertTrue(until { activity.paintingTask != null && activity.taskView.isReady })
        // Set after loading has finished, so the count the test chooses is the one in force when
        // the button is tapped.
        activity.hintRewardViewModel.setHintRewardCount(hints)
        return activity
    }

    @Test
    fun hintButtonSpendsAHintAndZoomsToAnUnpaintedSectionOfTheChosenGroup() {
        val activity = openTask(2)
        val task = activity.paintingTask!!

        activity.findViewById<View>(R.id.hint_btn).performClick()
        val view = activity.taskView
        // Drawing each pass into an off-screen canvas drives the zoom frame by frame; the wait
        // ends when the scale reaches maxScale.
        val frame = Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888))
        assertTrue(until { view.draw(frame); view.scale == view.maxScale })

        // Starting from 2 hints, one tap leaves 1, both in preferences and on the label.
        assertEquals(1, Preferences.getInt("prefRewardHintCount", -1))
        assertEquals("1", activity.tvHintRewardCount.text.toString())
        // The view's centre is mapped back to task coordinates. single requires exactly one
        // section of the active group whose label position rounds to that point, and that section
        // must still be unpainted.
        val shown = PaintingTaskView.viewToSourcePoint(view, view.width / 2f, view.height / 2f)!!
        val section = task.getSectionGroupById(task.activatedGroup)!!.sectionList
            .single { it.labelPos.x == Math.round(shown.x) && it.labelPos.y == Math.round(shown.y) }
        assertFalse(task.isSectionExecuted(section))
    }

    @Test
    fun rewardedAdRewardRaisesTheBank() {
        val activity = openTask(0)
        // With an empty bank the label reads "AD" instead of a number.
        assertEquals("AD", activity.tvHintRewardCount.text.toString())

        activity.findViewById<View>(R.id.hint_btn).performClick()
        // Runs the pending fragment transaction, so the dialog can be found by its "hint" tag
        // right away.
        activity.supportFragmentManager.executePendingTransactions()
        val dialog = activity.supportFragmentManager.findFragmentByTag("hint") as RewardAdLoadingDialog
        // The watch-ad row becomes enabled only once an ad has loaded.
        assertTrue(until { dialog.view?.findViewById<View>(R.id.cl_watch_ad)?.isEnabled == true })
        dialog.requireView().findViewById<View>(R.id.cl_watch_ad).performClick()

        // The reward takes the bank from 0 to 1, and the notice shows "+1".
        assertTrue(until { Preferences.getInt("prefRewardHintCount", -1) == 1 })
        assertEquals("+1", activity.rewardNotifyView.findViewById<TextView>(R.id.tv_notify_count).text.toString())
    }

    @Test
    fun withNoAdTheDialogEndsInItsNoAdPath() {
        MobileAds.setTestAdsFill(false)
        val activity = openTask(0)

        activity.findViewById<View>(R.id.hint_btn).performClick()
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("hint") is RewardAdLoadingDialog)
        // Advances the main looper's clock by 9 seconds without real waiting, which lets the
        // dialog's no-ad handling run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))

        assertNull(activity.supportFragmentManager.findFragmentByTag("hint"))
        assertEquals(app.getString(R.string.toast_message_unlock_fail_try_again), ShadowToast.getTextOfLatestToast())
        assertEquals(0, Preferences.getInt("prefRewardHintCount", -1))
    }
}
