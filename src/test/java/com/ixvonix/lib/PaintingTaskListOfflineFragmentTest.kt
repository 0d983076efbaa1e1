/*
 * Tests the My Works page, which lists tasks found in the app's task folder. Each test lays sample
 * task files into that folder and may save progress. It then goes from the launcher's splash
 * screen to the main screen and picks out the offline list fragment. Shared state (the database
 * singleton, the brief cache's loaded flag and the task list holder's result) is cleared before
 * each test, so an earlier folder scan can't stand in for this one. Every activity started is torn
 * down afterwards.
 */
package com.ixvonix.lib

import android.content.Intent
import android.os.Looper
import android.view.View
import com.norsalix.art.activity.PaintingSimpleActivity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.SplashActivity
import com.norsalix.art.database.AppDataBase
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.view.ProgressImageView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PaintingTaskListOfflineFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val started = mutableListOf<ActivityController<*>>()

    private fun resetDatabase() = AppDataBase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)

    @Before
    fun setUp() {
        resetDatabase()
        // Clearing the loaded flag makes the wait in openMyWorks see a fresh folder read, not one
        // already marked done.
        TaskBriefCache::class.java.getDeclaredField("loaded").apply { isAccessible = true }.setBoolean(null, false)
        // Emptying the held list result means the fragment can only show what this test's scan
        // produces.
        ExecutionLogger.getTaskListHolder().result.value = null
    }

    @After
    fun tearDown() {
        // Activities are ended newest first, so the main screen closes before the splash screen
        // that started it.
        started.reversed().forEach { it.pause().stop().destroy() }
        resetDatabase()
    }

    private fun lay(id: String, vararg files: String) {
        File(DensityUtils.getTaskDir(app, id)).mkdirs()
        for (name in files) {
            // The task directory is joined straight onto the file name, so each named sample file
            // lands inside that task's folder.
            File("stubs/content/tasks/$id/$name").copyTo(File(DensityUtils.getTaskDir(app, id) + name))
        }
    }

    private fun runUntil(done: () -> Boolean) {
        // Runs main-looper work until the condition holds or 20 seconds pass, sleeping between
        // rounds so background threads can move on. A timeout just returns and leaves the asserts
        // that follow to fail.
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** From the launcher to the main screen's "My Works" page, once the task folder is read. */
    private fun openMyWorks(): Pair<PaintingSimpleActivity, PaintingTaskListOfflineFragment> {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).also { started += it }.setup().get()
        runUntil { TaskBriefCache.isLoaded(app) }
        // Moves the main looper's clock 3.1 seconds ahead so the splash screen's delayed work,
        // which starts the main screen, runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100))
        // The main screen is built from the very intent the splash screen started, so it gets the
        // same extras as a real launch.
        val main = Robolectric.buildActivity(PaintingSimpleActivity::class.java, shadowOf(splash).nextStartedActivity)
            .also { started += it }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return main to main.supportFragmentManager.fragments.filterIsInstance<PaintingTaskListOfflineFragment>().single()
    }

    @Test
    fun tasksInTheTaskFolderShowWithTheirProgressAndOpen() {
        lay("sample-flag", "config", "contourv", "thumbs.jpg")
        lay("sample-house", "config", "contourv", "thumbs.jpg")
        File("stubs/content/tasks/sample-house/thumbs.jpg").copyTo(File(PaintingTask.getPreviewPath(app, "sample-house")))
        // sample-squares gets no contourv file, and the list below expects only two cards, flag
        // and house.
        lay("sample-squares", "config", "thumbs.jpg")
        PaintingTaskHelper.instance.saveExecuteState("sample-flag", "1,2,3", ExecuteStatus.Done, 3)
        PaintingTaskHelper.instance.saveExecuteState("sample-house", "1,2", ExecuteStatus.Processing, 5)

        val (main, fragment) = openMyWorks()
        val list = fragment.recyclerView
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(View.GONE, fragment.emptyView.visibility)
        val cards = (0..1).map { list.findViewHolderForAdapterPosition(it) as PaintingTaskListAdapter.PaintingTaskViewHolder }
        val progress = ProgressImageView::class.java.getDeclaredField("progress").apply { isAccessible = true }
        // Progress is read from the view's private field. Flag was saved Done, giving 100. House
        // has 2 of its 5 regions painted, giving 40.
        assertEquals(listOf(100, 40), cards.map { progress.getInt(it.doneLabel) })
        // Thumbnails arrive asynchronously, so the wait runs until both cards have a drawable.
        runUntil { cards.all { it.previewView.drawable != null } }
        cards.forEach { assertNotNull(it.previewView.drawable) }

        // The unfinished house card opens the painting screen marked as from offline. The finished
        // flag card, clicked next, shows the detail dialog instead.
        cards[1].itemView.performClick()
        val painting = shadowOf(main).nextStartedActivity
        assertEquals(PaintingTaskActivity::class.java.name, painting.component!!.className)
        assertEquals("sample-house", painting.getStringExtra("extra_id"))
        assertEquals("offline", painting.getStringExtra("from"))

        cards[0].itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = fragment.parentFragmentManager.findFragmentByTag("task_detail_dialog") as TaskDetailDialogFragment
        assertEquals("sample-flag", dialog.requireArguments().getString("extra_id"))
    }

    @Test
    fun anEmptyTaskFolderShowsTheEmptyView() {
        val (_, fragment) = openMyWorks()

        assertEquals(View.VISIBLE, fragment.emptyView.visibility)
        assertEquals(View.GONE, fragment.recyclerView.visibility)
    }

    @Test
    fun aListViewMadeAgainShowsTheTasks() {
        lay("sample-house", "config", "contourv", "thumbs.jpg")
        val (main, fragment) = openMyWorks()

        // Detaching and attaching again destroys the fragment's view and makes a new one, which
        // must fill its list again without a new folder scan.
        main.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        main.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, fragment.recyclerView.adapter!!.itemCount)
        assertEquals(View.VISIBLE, fragment.recyclerView.visibility)
    }
}
