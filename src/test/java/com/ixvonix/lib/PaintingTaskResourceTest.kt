/*
 * Tests loading a painting task through PaintingTaskResource against a local content server. It
 * covers download, unzip and parse, reopening from the device, and errors for a missing URL, a
 * file that is not a zip and too little free storage. Each test reopens the database, starts a new
 * server and reports ample free space, which the low-space test then shrinks. A last test parses
 * inline SVG to check that explicit white paint wins over a group style.
 */
package com.ixvonix.lib

import android.app.Application
import android.graphics.Color
import android.os.Looper
import com.norsalix.art.database.AppDataBase
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.ResourceStatus
import contentserver.ContentServer
import io.reactivex.Completable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PaintingTaskResourceTest {
    private lateinit var app: Application
    private lateinit var server: ContentServer

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // Each test gets a fresh application folder, so the database is opened again in it.
        AppDataBase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        server = ContentServer.start()
        // registerStats takes total, free and available blocks. 100,000 free blocks is enough for
        // the sample download, while the low-space test's 100 is not.
        freeSpace(100_000)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun freeSpace(blocks: Int) {
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 100_000, blocks, blocks)
    }

    private fun brief(id: String, url: String?) =
        PaintingTaskBrief(id = id, title = id, preview = "${server.baseUrl}tasks/$id/thumbs.jpg", url = url)

    /** Loads the task through PaintingTaskResource and runs the main thread until the load ends. */
    private fun load(brief: PaintingTaskBrief): Resource<PaintingTask> {
        ExecutionLogger.cacheTaskBriefs(listOf(brief))
        val resource = PaintingTaskResource(app, brief.id, brief)
        val deadline = System.currentTimeMillis() + 20_000
        // The `!= false` check keeps looping both while there is no value yet and while loading.
        // The wait ends after 20 seconds at most.
        while (resource.taskLiveData.value?.isLoading() != false && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return resource.taskLiveData.value!!
    }

    @Test
    fun taskFromServerIsDownloadedUnzippedParsedAndDrawable() {
        val result = load(brief("sample-house", "${server.baseUrl}tasks/sample-house/content.zip"))

        // The result's message is the assert text, so a failed load reports its reason.
        assertEquals(result.message, LoadStatus.SUCCESS, result.status)
        val task = result.data!!
        assertTrue(task.isReady)
        assertEquals(ResourceStatus.Ready, task.resourceStatus)
        assertEquals(5, task.sectionCount)
        assertEquals(listOf(1, 2, 3), task.sectionGroupSet.map { it.id })
        // After unpacking, the downloaded content zip no longer exists on disk.
        assertFalse(File(PaintingTask.getContentZipPath(app, task.id)).exists())

        val preview = PaintingTaskPreview(task)
        // Without a subscribeOn, blockingAwait runs the loader on this thread and rethrows its
        // error. The callback turns a contour failure into an assertion error.
        Completable.create(DrawingResourceLoader(preview, app, object : PaintingTaskPreview.TaskCallback {
            override fun onContourNotParsed() = throw AssertionError("contour not parsed")
            override fun onError(error: Throwable) = throw error
            override fun onComplete() {}
        })).blockingAwait()
        assertTrue(preview.isReady)
        // One drawable per section, matching the five sections parsed above.
        assertEquals(5, preview.drawables.size)
        assertTrue(File(task.getContourSvgBitmapPath(app)).exists())

        // Once on the device, the task opens without the server.
        server.setServerError(true)
        // The server now fails every request, so this success can only come from the files already
        // on the device.
        val again = load(brief("sample-house", "${server.baseUrl}tasks/sample-house/content.zip"))
        assertEquals(again.message, LoadStatus.SUCCESS, again.status)
        assertEquals(5, again.data!!.sectionCount)
    }

    @Test
    fun missingUrlEndsInError() {
        val result = load(brief("sample-flag", null))

        assertEquals(LoadStatus.ERROR, result.status)
        assertEquals("Null url", result.message)
    }

    @Test
    fun brokenZipEndsInError() {
        // The thumbnail is a JPEG, not a zip.
        val result = load(brief("sample-squares", "${server.baseUrl}tasks/sample-squares/thumbs.jpg"))

        assertEquals(LoadStatus.ERROR, result.status)
        assertEquals("Invalid data", result.message)
        // A failed unzip leaves no content zip behind.
        assertFalse(File(PaintingTask.getContentZipPath(app, "sample-squares")).exists())
    }

    @Test
    fun lowFreeSpaceStopsTheDownload() {
        freeSpace(100)

        val result = load(brief("sample-house", "${server.baseUrl}tasks/sample-house/content.zip"))

        assertEquals(LoadStatus.ERROR, result.status)
        // 100 free blocks is below what the download needs, so it fails before storing anything.
        assertEquals("No enough storage", result.message)
    }

    @Test
    fun whiteFillsAndStrokesOverrideTheInheritedPaint() {
        val svg = File(app.cacheDir, "white.svg")
        // The group paints fill and stroke black. The rect sets white once by name and once by
        // rgb(), and both must replace the inherited black.
        svg.writeText("""<svg><g style="fill:black;stroke:black"><rect fill="white" stroke="rgb(255,255,255)" width="4" height="4"/></g></svg>""")
        val shapes = mutableListOf<SvgPaintHolder>()

        assertTrue(SvgParser.instance.parse(shapes, svg, true))
        assertEquals(Color.WHITE, shapes.single().paintFill.color)
        assertEquals(Color.WHITE, shapes.single().paintStroke.color)
    }
}
