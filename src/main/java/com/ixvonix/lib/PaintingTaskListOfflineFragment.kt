/*
 * Shows painting task briefs from a view model in a two-column grid, switches between the loading,
 * list and empty views as the load status changes, and opens a task when its card is tapped.
 * onCreate creates the view models and registers observers. onViewCreated builds the views and the
 * adapter that the briefs observer writes into, so the observer needs onViewCreated to have run
 * before values arrive. Task ids from a second view model are kept in accountTaskIds, and a click
 * on any of those tasks does nothing. When a scroll comes to rest, the visible position range is
 * passed to the adapter.
 */
package com.ixvonix.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.coloring.color.number.paint.warrior.R
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.PaintingTaskBriefList
import com.norsalix.art.view.LoadingView
import java.io.File

class PaintingTaskListOfflineFragment : Fragment() {
    lateinit var recyclerView: RecyclerView
    private lateinit var adapter: PaintingTaskListAdapter
    lateinit var emptyView: View
    lateinit var loadingView: LoadingView
    /**
     * When true, a LOADING status leaves the loading indicator hidden. Every non-null status other
     * than LOADING resets it to false.
     */
    var suppressLoading = false
    lateinit var model: PaintingTaskBriefViewModel
    lateinit var accountNamesViewModel: AccountNamesViewModel
    /**
     * Holds a copy of accountNames that is replaced as a whole on each change. onTaskClick checks
     * this set before it acts on a click.
     */
    val accountTaskIds: MutableSet<String> = mutableSetOf()
    
    val taskActionListener = object : PaintingTaskListAdapter.OnTaskActionListener {
        override fun onTaskClick(task: PaintingTaskBrief) {
            AnalyticsLogger.logEvent("PaintingSimpleActivity_Card_onClick")
            
            // Done tasks open a non-cancelable detail dialog on the parent fragment manager. Tasks
            // in any other status launch the painting activity with the source "offline". In both
            // branches, ids in accountTaskIds are skipped.
            if (task.executeStatus == ExecuteStatus.Done) {
                val taskId = task.id
                if (!accountTaskIds.contains(taskId)) {
                    TaskDetailDialogFragment.newInstance(taskId).apply {
                        isCancelable = false
                        show(this@PaintingTaskListOfflineFragment.parentFragmentManager, "task_detail_dialog")
                    }
                }
            } else {
                val taskId = task.id
                // If the fragment is not attached to an activity, the click is dropped before
                // anything is recorded.
                val activity = activity ?: return
                if (!accountTaskIds.contains(taskId)) {
                    ExecutionLogger.record(taskId, "", 0)
                    startActivity(PaintingTaskActivity.newIntent(activity, taskId, "offline"))
                }
            }
        }

        override fun onRefresh() {
            // Not used in offline fragment
        }

        override fun onScroll(distanceX: Float, distanceY: Float) {
            // Not used in offline fragment
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.let { activity ->
            val factory = BriefViewModelFactory(activity.application)
            // The provider is scoped to this fragment, so the model outlives configuration changes
            // of the fragment itself.
            model = ViewModelProvider(this, factory).get(PaintingTaskBriefViewModel::class.java)
            
            // Each view of the fragment observes the briefs while it lives, so values arrive once it
            // is started, after onViewCreated has set the views and adapter, and a view made again
            // (the fragment back from the back stack) gets the current list too.
            val briefsObserver = object : Observer<Resource<PaintingTaskBriefList>?> {
                override fun onChanged(resource: Resource<PaintingTaskBriefList>?) {
                    if (resource != null) {
                        val status = resource.status
                        // LOADING keeps the list visible, so items already in the adapter stay on
                        // screen, and it hides the empty view.
                        if (status == LoadStatus.LOADING) {
                            recyclerView.visibility = View.VISIBLE
                            emptyView.visibility = View.GONE
                            if (!suppressLoading) {
                                loadingView.visibility = View.VISIBLE
                            }
                        } else if (status != null) {
                            if (status == LoadStatus.SUCCESS) {
                                val data = resource.data
                                if (data != null) {
                                    val newData: List<PaintingTaskBrief> = data.fullList
                                    adapter.applyPriorityPreviews = false
                                    
                                    // 检查是否需要增量更新
                                    val oldData = adapter.items
                                    
                                    // Items are compared by position with equals. For example, old
                                    // [A, B, C] and new [A, B', C] mark only index 1 as changed.
                                    // Items that are equal are still checked for a change in their
                                    // cached preview file's modification time.
                                    if (newData.size == oldData.size && newData.isNotEmpty()) {
                                        // 尝试使用增量更新
                                        val changedItems = mutableListOf<Int>()
                                        for (i in newData.indices) {
                                            if (newData[i] != oldData[i]) {
                                                changedItems.add(i)
                                            } else {
                                                try {
                                                    val path = adapter.findCachedPreview(newData[i])
                                                    // When no cached preview exists, the timestamp is
                                                    // 0L. An item with no stored timestamp counts as
                                                    // changed and stores its timestamp. So the first
                                                    // equal-size refresh rebinds every item that has not
                                                    // been seen yet.
                                                    val currentTimestamp = if (path != null) File(path).lastModified() else 0L
                                                    val oldTimestamp = adapter.timestamps[newData[i].id]
                                                    if (oldTimestamp == null || oldTimestamp != currentTimestamp) {
                                                        adapter.timestamps[newData[i].id] = currentTimestamp
                                                        changedItems.add(i)
                                                    }
                                                } catch (e: SecurityException) {
                                                    // If the preview file cannot be read, the item is
                                                    // counted as changed instead of failing the whole
                                                    // update.
                                                    changedItems.add(i)
                                                }
                                            }
                                        }
                                        // 更新数据列表
                                        adapter.items.clear()
                                        // The items are replaced only after the loop, because the
                                        // loop compares against oldData, which was taken from
                                        // adapter.items.
                                        adapter.items.addAll(newData)
                                        
                                        // 只刷新变化的项
                                        for (i in changedItems) {
                                            // Each changed index is notified on its own with a
                                            // null payload, so each of those items is fully
                                            // rebound.
                                            adapter.notifyItemRangeChanged(i, 1, null)
                                        }
                                    } else {
                                        // 数据量不同或为空，使用完整刷新
                                        adapter.items.clear()
                                        adapter.items.addAll(newData)
                                        // Covers a change in size and an empty new list, including
                                        // going from empty to empty.
                                        adapter.notifyDataSetChanged()
                                    }
                                }
                            }

                            // Visibility depends on the adapter's count, not on the new data. A
                            // status other than SUCCESS therefore keeps showing any items the
                            // adapter already holds.
                            val itemCount = adapter.getItemCount()
                            if (itemCount == 0) {
                                recyclerView.setVisibility(View.GONE)
                                loadingView.setVisibility(View.GONE)
                                emptyView.setVisibility(View.VISIBLE)
                                suppressLoading = false
                            } else {
                                recyclerView.setVisibility(View.VISIBLE)
                                loadingView.setVisibility(View.GONE)
                                emptyView.setVisibility(View.GONE)
                                suppressLoading = false
                            }
                        }
                    }
                }
            }
            viewLifecycleOwnerLiveData.observe(this) { owner -> owner?.let { model.briefs.observe(it, briefsObserver) } }
            
            // 观察任务ID集合，点击时跳过其中的任务
            accountNamesViewModel = ViewModelProvider(this).get(AccountNamesViewModel::class.java)
            // This observer is bound to the fragment's lifecycle, not the view's, so the set stays
            // current even while no view exists.
            accountNamesViewModel.accountNames.observe(this, object : Observer<MutableSet<String>> {
                override fun onChanged(names: MutableSet<String>) {
                    accountTaskIds.clear()
                    accountTaskIds.addAll(names)
                }
            })
        }
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_painting_task_list_offline, container, false)
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = this.activity ?: return
        
        emptyView = view.findViewById(R.id.empty)
        recyclerView = view.findViewById(R.id.rv_painting_task_list)
        loadingView = view.findViewById(R.id.loading)
        
        adapter = PaintingTaskListAdapter(activity, false, true, false, false, 0, false, 0, false)
        adapter.listener = taskActionListener
        // The listener and the paging flag are set before the adapter is attached to the
        // RecyclerView below.
        adapter.isPagedList = false

        // The span count of 2 matches the column count passed to GridSpacingItemDecoration and the
        // full-row span returned for view type 4.
        val manager = GridLayoutManager(activity, 2)
        manager.orientation = RecyclerView.VERTICAL
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // 类型 4 的项占满整行
                return if (adapter.getItemViewType(position) == 4) 2 else 1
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
                // Only the idle state triggers the update, so the adapter is not called on every
                // frame of a scroll or fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val firstVisible = (recyclerView.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
                    val lastVisible = (recyclerView.layoutManager as GridLayoutManager).findLastVisibleItemPosition()

                    // Both positions are NO_POSITION when nothing is laid out, for example with an
                    // empty list. In that case the adapter is not called.
                    if (firstVisible != RecyclerView.NO_POSITION && lastVisible != RecyclerView.NO_POSITION) {
                        (recyclerView.adapter as? PaintingTaskListAdapter)?.updatePreviewRange(firstVisible, lastVisible)
                    }
                }
            }
        })
    }
}
