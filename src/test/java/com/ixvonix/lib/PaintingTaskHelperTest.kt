/*
 * Stores a task brief and saves progress twice through the task helper on a worker thread, then
 * reads both back. The brief must come back unchanged, and the two saves for one id must leave one
 * row holding the latest regions.
 */
package com.ixvonix.lib

import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.ResourceStatus
import com.norsalix.art.database.AppDataBase
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class PaintingTaskHelperTest {
    // Room refuses queries on the main thread, so the store is used from a worker as the app does.
    private val worker = Executors.newSingleThreadExecutor()

    @Before
    fun setUp() {
        // Setting the private static instance to null by reflection makes the next helper call
        // open a new database for this test's application.
        AppDataBase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() {
        worker.shutdown()
    }

    @Test
    fun storedTaskAndLatestProgressAreReadBack() {
        val brief = PaintingTaskBrief(id = "t1", title = "Cat", preview = "p.jpg", previewClean = "c.jpg", url = "http://h/t1.zip",
            sub_script = 2, taskType = 1, previewAnimation = "a.gif", showGray = 1)
        val helper = PaintingTaskHelper.instance
        val (task, states) = worker.submit<Pair<PaintingTaskBrief?, List<ExecuteState>>> {
            helper.insertTask(brief, ResourceStatus.Ready)
            helper.saveExecuteState("t1", "3", ExecuteStatus.Processing, 10)
            // This second save for t1 takes the place of the first, so one row holding "3,5" is
            // expected.
            helper.saveExecuteState("t1", "3,5", ExecuteStatus.Processing, 10)
            helper.getTask("t1") to helper.getExecuteStates()
        }.get()

        assertEquals(brief, task)
        assertEquals(1, states.size)
        assertEquals("t1", states[0].id)
        assertEquals("3,5", states[0].executedRegions)
        assertEquals(ExecuteStatus.Processing.name, states[0].status)
        assertEquals(10, states[0].sectionCount)
    }
}
