/*
 * Tests the library page, which pages task briefs in from a content server. Each test copies the
 * sample tasks into a temporary folder with a 250-id order and serves it. It points RequestManager
 * at that server, restores the former base URL afterwards, and waits until the library's first
 * load stops loading. The tests cover paging while scrolling, card contents and clicks, and an
 * error view that a retry clears.
 */
package com.ixvonix.lib

import android.content.Intent
import android.os.Looper
import android.view.View
import com.norsalix.art.activity.HintsStoreActivity
import com.norsalix.art.activity.PaintingSimpleActivity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.request.RequestManager
import contentserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PaintingTaskListOnlineFragmentTest {
    @get:Rule
    val content = TemporaryFolder()
    private lateinit var server: ContentServer
    /**
     * Read when the test instance is made, so tearDown can put the shared static base URL back for
     * later tests.
     */
    private val defaultBaseUrl = RequestManager.baseUrl
    private var main: ActivityController<PaintingSimpleActivity>? = null

    /** 250 briefs: the three sample tasks, then ids without content. */
    @Before
    fun setUp() {
        File("stubs/content/tasks").copyRecursively(File(content.root, "tasks"))
        val ids = listOf("sample-squares", "sample-house", "sample-flag") + (4..250).map { "t$it" }
        // Writes the order and one property, for sample-squares, in properties format.
        File(content.root, "tasks.properties").writeText("order=${ids.joinToString(",")}\nsample-squares.category_sub=1\n")
        server = ContentServer.start(content.root)
        RequestManager.baseUrl = server.baseUrl
    }

    @After
    fun tearDown() {
        main?.pause()?.stop()?.destroy()
        server.stop()
        RequestManager.baseUrl = defaultBaseUrl
    }

    private fun runUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The main screen's library page, once its first load has ended. */
    private fun openLibrary(): PaintingTaskListOnlineFragment {
        // setup takes the activity through create, start and resume, so its fragments are attached
        // before the lookup below.
        main = Robolectric.buildActivity(PaintingSimpleActivity::class.java).setup()
        val fragment = main!!.get().supportFragmentManager.fragments.filterIsInstance<PaintingTaskListOnlineFragment>().single()
        runUntil { fragment.repository.resultLiveData.value?.isLoading() == false }
        return fragment
    }

    private fun card(fragment: PaintingTaskListOnlineFragment, position: Int) =
        fragment.recyclerView.findViewHolderForAdapterPosition(position)!!

    @Test
    fun briefsArePagedInAsTheListScrolls() {
        val fragment = openLibrary()
        val adapter = fragment.recyclerView.adapter as PaintingTaskListAdapter
        // The gift row, page 1 with the store card at index 4, and page 2 asked for by the first rows.
        runUntil { adapter.itemCount == 1 + 201 }
        assertEquals(1 + 201, adapter.itemCount)
        assertEquals(4, adapter.getItemViewType(1 + 4))
        // With the store card at index 4, every list index from 4 on holds the id t of that index.
        // So index 100 is t100, the last of two pages of 100 briefs.
        assertEquals("t100", adapter.currentList!![100]!!.id)

        fragment.recyclerView.scrollToPosition(190)
        // Scrolling near the end brings in the last 50 briefs, making 251 list items plus the gift
        // row, with t250 at index 250.
        runUntil { adapter.itemCount == 1 + 251 }
        assertEquals("t250", adapter.currentList!![250]!!.id)

        fragment.recyclerView.scrollToPosition(2)
        shadowOf(Looper.getMainLooper()).idle()
        // Adapter position 2 is list index 1, sample-house, because the gift row sits at position
        // 0.
        card(fragment, 2).itemView.performClick()
        val painting = shadowOf(main!!.get()).nextStartedActivity
        assertEquals(PaintingTaskActivity::class.java.name, painting.component!!.className)
        assertEquals("sample-house", painting.getStringExtra("extra_id"))
    }

    @Test
    fun cardsShowThumbnailTagAndOpenTheGroupAndTheStore() {
        val fragment = openLibrary()
        shadowOf(Looper.getMainLooper()).idle()
        val first = card(fragment, 1) as PaintingTaskListAdapter.PaintingTaskViewHolder
        // Position 1 is sample-squares, the only brief given a category_sub value, and its tag
        // must show.
        assertEquals(View.VISIBLE, first.tagView.visibility)
        runUntil { first.previewView.drawable != null }
        assertNotNull(first.previewView.drawable)

        card(fragment, 0).itemView.performClick()
        val group = shadowOf(main!!.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, group.action)
        // The gift row opens the group link from remote config as a VIEW intent.
        assertEquals(RemoteConfig.getInstance().getString("gift_fb_group_link", ""), group.dataString)

        fragment.recyclerView.scrollToPosition(1 + 4)
        shadowOf(Looper.getMainLooper()).idle()
        // Position 1 + 4 is the store card, which opens the hints store.
        card(fragment, 1 + 4).itemView.performClick()
        assertEquals(HintsStoreActivity::class.java.name, shadowOf(main!!.get()).nextStartedActivity.component!!.className)
    }

    @Test
    fun aServerErrorShowsTheErrorViewUntilARetryLoads() {
        server.setServerError(true)
        val fragment = openLibrary()
        assertEquals(LoadStatus.ERROR, fragment.repository.resultLiveData.value!!.status)
        assertEquals(View.VISIBLE, fragment.errorView.visibility)

        server.setServerError(false)
        // The error view works as the retry button. Once the server recovers, clicking it reloads,
        // and success hides the view.
        fragment.errorView.performClick()
        runUntil { fragment.repository.resultLiveData.value?.isLoading() == false }
        assertEquals(LoadStatus.SUCCESS, fragment.repository.resultLiveData.value!!.status)
        assertEquals(View.GONE, fragment.errorView.visibility)
    }
}
