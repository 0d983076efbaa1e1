/*
 * Drives the painting screen on sample-squares, served by the local content server. It covers
 * painting every section through to the finished screen, progress kept after leaving, painting
 * limited to the chosen group, the native banner, and the double-hints offer stopping with the
 * screen. setUp clears the database singleton and the cached task list, starts the server,
 * registers storage figures and caches the task's brief. open waits until loading ends and the
 * view is ready. tap maps task coordinates to the view and sends a down and an up 50 ms apart, and
 * paint then waits for the painted count to rise by one. runUntil throws with a label when its 20
 * second deadline passes.
 */
package com.norsalix.art.activity

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.ixvonix.lib.ExecutionLogger
import com.ixvonix.lib.Preferences
import com.norsalix.art.coloring.color.number.paint.warrior.R
import com.norsalix.art.database.AppDataBase
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.PaintingTaskView
import contentserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowStatFs
import java.time.Duration

/** The painting screen on sample-squares: 200 x 200, group 1 (top left, bottom right) and group 2. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaintingTaskActivityTest {
    private lateinit var app: Application
    private lateinit var server: ContentServer

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        AppDataBase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Cleared so a list left by an earlier test cannot meet the card check in
        // progressLeftHalfWayIsThereWhenReopened.
        ExecutionLogger.getTaskListHolder().result.value = null
        server = ContentServer.start()
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 100_000, 100_000, 100_000)
        ExecutionLogger.cacheTaskBriefs(listOf(PaintingTaskBrief(id = ID, title = ID,
                preview = "${server.baseUrl}tasks/$ID/thumbs.jpg", url = "${server.baseUrl}tasks/$ID/content.zip")))
    }

    @After
    fun tearDown() {
        server.stop()
        ExecutionLogger.getTaskListHolder().result.value = null
    }

    /**
     * idleFor moves the main looper's clock forward by millis and runs everything due by then.
     */
    private fun runFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun runUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            // check throws IllegalStateException with "timed out: " and the label, naming the wait
            // that failed.
            check(System.currentTimeMillis() < deadline) { "timed out: $what" }
            runFor(20)
            Thread.sleep(10)
        }
    }

    /** Opens the painting screen as a card of the library does, and waits for the picture. */
    private fun open(): ActivityController<PaintingTaskActivity> {
        val controller = Robolectric.buildActivity(PaintingTaskActivity::class.java,
                PaintingTaskActivity.newIntent(app, ID, "online")).setup()
        val activity = controller.get()
        runUntil("task shown") { !PaintingTaskActivity.isLoading(activity) }
        runUntil("picture ready") { activity.taskView.isReady }
        // The load's progress, as the loading overlay showed it.
        assertEquals(100, activity.loadingViewHolder.progressBar.progress)
        return controller
    }

    /** Taps the picture at a point given in the task's own coordinates. */
    private fun tap(activity: PaintingTaskActivity, x: Float, y: Float) {
        val view = activity.taskView
        // !! fails the test if the point cannot be mapped to the view.
        val p = PaintingTaskView.sourceToViewPoint(view, x, y)!!
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, p.x, p.y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, p.x, p.y, 0))
        runFor(400)
    }

    private fun paint(activity: PaintingTaskActivity, x: Float, y: Float) {
        val task = activity.paintingTask!!
        val before = task.executedSectionCount
        tap(activity, x, y)
        // Waits for exactly one more painted section than before the tap.
        runUntil("painted $x,$y") { task.executedSectionCount == before + 1 }
    }

    @Test
    fun paintingEverySectionEndsInTheFinishedScreen() {
        // With finish vibration on, completing the picture vibrates for 40 ms.
        Preferences.putBoolean(app, "prefFinishedVibration", true)
        val controller = open()
        val activity = controller.get()
        // The first two points are group 1's quarters and the last two are group 2's. Group 2 is
        // never picked here, so finishing group 1 must move the screen on to group 2 by itself.
        for ((x, y) in listOf(52f to 52f, 147f to 147f, 147f to 52f, 52f to 147f)) {
            paint(activity, x, y)
        }
        assertEquals(ExecuteStatus.Done, activity.paintingTask!!.executeStatus)
        val vibrator = app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        assertEquals(40L, shadowOf(vibrator).milliseconds)
        runUntil("finished screen") { shadowOf(activity).peekNextStartedActivity() != null }
        val finished = shadowOf(activity).nextStartedActivity
        assertEquals(TaskFinishedActivity::class.java.name, finished.component!!.className)
        controller.pause().stop().destroy()

        val finishedScreen = Robolectric.buildActivity(TaskFinishedActivity::class.java, finished).setup()
        finishedScreen.get().findViewById<View>(R.id.tv_continue).performClick()
        assertEquals(PaintingSimpleActivity::class.java.name,
                shadowOf(finishedScreen.get()).nextStartedActivity.component!!.className)
        // The continue tap opens the main screen and records prefAppContinueClicked.
        assertTrue(Preferences.getBoolean(app, "prefAppContinueClicked", false))
        finishedScreen.pause().stop().destroy()
    }

    @Test
    fun progressLeftHalfWayIsThereWhenReopened() {
        val first = open()
        paint(first.get(), 52f, 52f)
        // One of the four sections painted shows as 25%.
        assertEquals("25%", first.get().tvProgress.text.toString())
        first.get().findViewById<View>(R.id.iv_navigation).performClick()
        runUntil("saved and left") { first.get().isFinishing }
        runUntil("card updated") {
            // The card for this task in the shared list must show 25 before the screen is
            // destroyed.
            ExecutionLogger.getTaskListHolder().result.value?.data?.fullList?.firstOrNull { it.id == ID }?.percentage == 25
        }
        first.pause().stop().destroy()

        // Now on the device, the task opens without the server.
        server.setServerError(true)
        val again = open()
        val task = again.get().paintingTask!!
        assertEquals(1, task.executedSectionCount)
        // The painted quarter's pixel is no longer white, while the unpainted one at 147,147 still
        // is.
        assertNotEquals(Color.WHITE, again.get().paintingTaskPreview!!.sourceBitmap!!.getPixel(52, 52))
        assertEquals(Color.WHITE, again.get().paintingTaskPreview!!.sourceBitmap!!.getPixel(147, 147))
        again.pause().stop().destroy()
    }

    @Test
    fun onlyTheChosenGroupIsPainted() {
        val controller = open()
        val activity = controller.get()
        val task = activity.paintingTask!!
        // Group 1 is active on open, so tapping group 2's top-right quarter paints nothing.
        assertEquals(1, task.activatedGroup)
        tap(activity, 147f, 52f)
        runFor(500)
        assertEquals(0, task.executedSectionCount)

        // Adapter position 1 is the second row of the group list, which selects group 2.
        activity.rvGroupIdList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(2, task.activatedGroup)
        assertTrue(task.getSectionGroupById(2)!!.activated)
        paint(activity, 147f, 52f)

        activity.hintView.performLongClick()
        runFor(100)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("long_press_guide"))
        controller.pause().stop().destroy()
    }

    @Test
    fun bannerShowsTheLoadedNativeAd() {
        val controller = open()
        val banner = controller.get().adView
        val ad = banner.nativeAd as UnifiedNativeAd
        assertEquals(ad.headline, banner.findViewById<TextView>(R.id.nativeAdTitle).text.toString())
        controller.pause().stop().destroy()

        // Without fill the banner holds no ad and no child views. finally restores fill even if an
        // assert fails, since the switch is shared with later tests.
        MobileAds.setTestAdsFill(false)
        try {
            val again = open()
            assertNull(again.get().adView.nativeAd)
            assertEquals(0, again.get().adView.childCount)
            again.pause().stop().destroy()
        } finally {
            MobileAds.setTestAdsFill(true)
        }
    }

    companion object {
        const val ID = "sample-squares"
    }

    @Test
    fun theDoubleHintsOfferStopsWithTheScreen() {
        val controller = open()
        val activity = controller.get()
        // Past 60% the gift opens and lands on the double hints offer, which then pulses.
        for ((x, y) in listOf(52f to 52f, 147f to 147f, 147f to 52f)) {
            paint(activity, x, y)
        }
        runUntil("double hints shown") { activity.clDoubleHints.visibility == View.VISIBLE }
        controller.pause().stop().destroy()

        // After destroy, 2.5 seconds on the looper's clock must leave no restartAnimation pending
        // on the animator's handler.
        runFor(2500)
        val animator = activity.doubleHintAnimator
        assertFalse(animator.handler.hasCallbacks(animator.restartAnimation))
    }
}
