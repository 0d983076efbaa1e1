/*
 * Tests the detail dialog of a finished task on My Works: the wallpaper offer, sharing,
 * restarting, saving to the gallery and making a video. Setup opens the main screen against a new
 * content server, so the library's briefs are fetched, and reports ample free space. openFinished
 * downloads the task and saves it as done with all five regions. It then re-reads the task folder
 * and clicks the first card of an offline list in a plain host activity, which opens the dialog,
 * and waits until the dialog holds its task. Teardown closes both activities, the server and the
 * worker and restores the base URL.
 */
package com.ixvonix.lib

import android.Manifest
import android.app.Application
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.PaintingSimpleActivity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.coloring.color.number.paint.warrior.R
import com.norsalix.art.database.AppDataBase
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.request.RequestManager
import contentserver.ContentServer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class TaskDetailDialogFragmentTest {
    private val id = "sample-house"
    private val defaultBaseUrl = RequestManager.baseUrl
    private lateinit var main: ActivityController<PaintingSimpleActivity>
    private val worker = Executors.newSingleThreadExecutor()
    private lateinit var app: Application
    private lateinit var server: ContentServer
    private lateinit var controller: ActivityController<FragmentActivity>
    private lateinit var dialog: TaskDetailDialogFragment

    /**
     * Unlike a wait that just returns on timeout, this one throws "timed out", so a stuck step
     * fails here rather than at a later assert.
     */
    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // The database singleton is cleared so the next access opens it again for this test's
        // application.
        AppDataBase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        server = ContentServer.start()
        // Total, free and available blocks are all 100,000, so the task download is not stopped
        // for lack of storage.
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 100_000, 100_000, 100_000)
        // The library page of the main screen gets the task briefs from the content server.
        RequestManager.baseUrl = server.baseUrl
        main = Robolectric.buildActivity(PaintingSimpleActivity::class.java).setup()
        val library = main.get().supportFragmentManager.fragments.filterIsInstance<PaintingTaskListOnlineFragment>().single()
        waitUntil { library.repository.resultLiveData.value?.isLoading() == false }
    }

    /** A downloaded, finished task of the library, opened from the My Works list. */
    private fun openFinished(id: String) {
        // The brief comes from the list the library load filled. The wait ends when the resource
        // stops loading.
        val download = PaintingTaskResource(app, id, ExecutionLogger.getTaskBrief(id)!!)
        waitUntil { download.taskLiveData.value?.isLoading() == false }
        // The save runs on the worker thread and get() blocks until it is stored, so the folder
        // scan below sees the task as done.
        worker.submit { PaintingTaskHelper.instance.saveExecuteState(id, "1,2,3,4,5", ExecuteStatus.Done, 5) }.get()
        // Reads the task folder again off the main thread and delivers on it, so the offline list
        // made next can include the downloaded task.
        Observable.create(TaskBriefLoader(app)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe()

        // A bare FragmentActivity hosts the list, so the dialog is found in its fragment manager
        // and started activities are recorded on it.
        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val list = PaintingTaskListOfflineFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        waitUntil { list.recyclerView.findViewHolderForAdapterPosition(0) != null }
        list.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        dialog = controller.get().supportFragmentManager.findFragmentByTag("task_detail_dialog") as TaskDetailDialogFragment
        // The dialog gets its task after it is shown, so the tests wait until currentTask is set.
        waitUntil { dialog.currentTask != null }
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        main.pause().stop().destroy()
        server.stop()
        worker.shutdown()
        RequestManager.baseUrl = defaultBaseUrl
    }

    @Test
    fun aFinishedWallpaperTaskShowsTheWallpaperDialog() {
        openFinished("sample-flag")

        assertTrue(dialog.isWallpaperTask)
        assertEquals(View.VISIBLE, dialog.tvSetAsWallpaper.visibility)
    }

    @Test
    fun shareWritesShareJpgAndOffersItInAChooser() {
        openFinished(id)
        dialog.tvShare.performClick()

        val host = shadowOf(controller.get())
        waitUntil { host.peekNextStartedActivityForResult() != null }
        val started = host.nextStartedActivityForResult
        assertEquals(112, started.requestCode)
        assertEquals(Intent.ACTION_CHOOSER, started.intent.action)
        val share = started.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/jpeg", share.type)
        assertEquals(Uri.parse("content://${app.packageName}.fileprovider/cache/share.jpg"),
            share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        // The shared stream points at share.jpg in the cache folder through the file provider, and
        // that file must hold data.
        assertTrue(File(app.cacheDir, "share.jpg").length() > 0)
    }

    @Test
    fun restartClearsTheProgressAndOpensThePaintingAfresh() {
        openFinished(id)
        // Something is written at the executed path so the restart can be seen to delete it.
        val executed = File(PaintingTask.getExecutedPath(app, id)).apply { writeText("painted") }

        dialog.tvRestart.performClick()

        val host = shadowOf(controller.get())
        waitUntil { host.peekNextStartedActivity() != null }
        val started = host.nextStartedActivity
        assertEquals(PaintingTaskActivity::class.java.name, started.component!!.className)
        assertEquals("my_works_restart", started.getStringExtra("from"))
        assertFalse(executed.exists())
        // Stored progress is read on the worker; no row for the id means restart removed the saved
        // state.
        assertTrue(worker.submit<List<ExecuteState>> { PaintingTaskHelper.instance.getExecuteStates() }.get().none { it.id == id })
    }

    @Test
    fun saveInsertsOneImageIntoTheGallery() {
        openFinished(id)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val resolver = shadowOf(app.contentResolver)
        val image = ByteArrayOutputStream()
        // The first image inserted into the gallery gets id 1, so its bytes go into this stream
        // and can be checked.
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), image)

        dialog.tvDownload.performClick()

        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.toast_message_download_complete), ShadowToast.getTextOfLatestToast())
        assertEquals(1, resolver.insertStatements.size)
        assertEquals("House", resolver.insertStatements[0].contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        // A JPEG starts with byte 0xFF, so this first byte shows image data was written.
        assertEquals(0xFF.toByte(), image.toByteArray()[0])
    }

    @Test
    fun aVideoRunGoesOnThroughAPauseAndOneThatCannotBeMadeSaysSo() {
        openFinished(id)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The run waits on this scheduler, so it is still going when the dialog pauses.
        val io = TestScheduler()
        // Every io scheduler RxJava asks for is now the test scheduler, so the run cannot go on
        // until triggerActions.
        RxJavaPlugins.setIoSchedulerHandler { io }
        try {
            dialog.tvDownloadVideo.performClick()
            // Pausing mid-run must leave the button disabled and the progress bar showing; resume
            // then lets the run go on.
            controller.pause()
            assertFalse(dialog.tvDownloadVideo.isEnabled)
            assertEquals(View.VISIBLE, dialog.downloadProgressBar.visibility)
            controller.resume()
            // The host's encoder gives no input image, so the video cannot be made.
            io.triggerActions()
        } finally {
            // Clearing the handler gives later code the real io scheduler again.
            RxJavaPlugins.setIoSchedulerHandler(null)
        }

        // After the failure the button is enabled again, the bar is hidden and a failure toast is
        // shown.
        waitUntil { dialog.tvDownloadVideo.isEnabled }
        assertEquals(View.GONE, dialog.downloadProgressBar.visibility)
        assertEquals(app.getString(R.string.toast_message_share_video_fail), ShadowToast.getTextOfLatestToast())
    }
}
