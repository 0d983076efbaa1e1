/*
 * The repository is made once in onCreate and observed in onViewCreated. Each result it reports
 * switches between the loading view, the list and the error view. Tapping the error view or
 * refreshing reloads through repository.load(true). Cards sit in a two-column grid, and when
 * scrolling stops the adapter is told which positions are visible.
 */
package com.ixvonix.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.coloring.color.number.paint.warrior.R
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.LoadingView

/**
 * The online library: the content server's task list, paged in as it scrolls, under a gift row.
 * A tap on a card opens the painting screen for that task, a locked special card after its ad.
 */
class PaintingTaskListOnlineFragment : UnlockFragment() {
    lateinit var repository: PaintingTaskRepository
    lateinit var recyclerView: RecyclerView
    private lateinit var adapter: PaintingTaskListAdapter
    lateinit var errorView: View
    lateinit var loadingView: LoadingView

    val taskActionListener = object : PaintingTaskListAdapter.OnTaskActionListener {
        override fun onTaskClick(task: PaintingTaskBrief) {
            AnalyticsLogger.logEvent("PaintingSimpleActivity_Card_onClick")
            // Stops here if the fragment is no longer attached to an activity.
            val activity = activity ?: return
            unlockAndOpen(task, "online")
        }

        override fun onRefresh() {
            repository.load(true)
        }

        // Scroll offsets are ignored on this page.
        override fun onScroll(dx: Float, dy: Float) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made once per fragment, before any view exists, because onViewCreated observes it and
        // the error view reloads through it.
        repository = PaintingTaskRepository(TASK_LIST_KEY, true, true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_painting_task_list_online, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without an activity no view is set up, and the lateinit views stay unset.
        val activity = this.activity ?: return

        recyclerView = view.findViewById(R.id.rv_painting_task_list)
        errorView = view.findViewById(R.id.error)
        loadingView = view.findViewById(R.id.loading)

        adapter = PaintingTaskListAdapter(activity, layoutMode = 0, hasHeader = true, showVideoAd = true)
        adapter.listener = taskActionListener

        // The gift row and the store card take a whole row; task cards take one of two columns.
        val manager = GridLayoutManager(activity, 2)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val type = adapter.getItemViewType(position)
                // In the grid of 2, an item of type 1 or 4 returns span 2 and fills a row; any
                // other returns 1, so two cards share a row.
                return if (type == 1 || type == 4) 2 else 1
            }
        }
        recyclerView.layoutManager = manager
        recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                resources.getDimensionPixelSize(R.dimen.daily_task_brief_item_vertical_margin),
                resources.getDimensionPixelSize(R.dimen.daily_task_brief_item_horizontal_half_margin)
            )
        )
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Runs only once scrolling settles. NO_POSITION, as when no item is laid out,
                // skips the update.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val first = manager.findFirstVisibleItemPosition()
                    val last = manager.findLastVisibleItemPosition()
                    if (first != RecyclerView.NO_POSITION && last != RecyclerView.NO_POSITION) {
                        adapter.updatePreviewRange(first, last)
                    }
                }
            }
        })

        errorView.setOnClickListener { taskActionListener.onRefresh() }

        // Observing with the view's lifecycle drops this observer when the view is destroyed, so a
        // rebuilt view does not get two.
        repository.resultLiveData.observe(viewLifecycleOwner, Observer<Resource<PagedList<PaintingTaskBrief>>> { resource ->
            when (resource.status) {
                LoadStatus.LOADING -> {
                    errorView.visibility = View.GONE
                    loadingView.visibility = View.VISIBLE
                }
                LoadStatus.SUCCESS -> {
                    adapter.submitList(resource.data)
                    errorView.visibility = View.GONE
                    loadingView.visibility = View.GONE
                }
                LoadStatus.ERROR -> {
                    // Stays shown until the next LOADING result, and a tap on it reloads.
                    errorView.visibility = View.VISIBLE
                    loadingView.visibility = View.GONE
                }
            }
        })
    }

    companion object {
        /** The server's name for the library's task list. */
        const val TASK_LIST_KEY = "library"
    }
}
