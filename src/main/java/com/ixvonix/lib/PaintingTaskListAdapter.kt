/*
 * Backs a RecyclerView grid of painting task briefs, fed either by paging or by the plain items
 * list when isPagedList is false. An optional header row at position 0 shifts every paged position
 * by one, and getItemCount, getItem and registerAdapterDataObserver all allow for that shift. Each
 * row becomes a gift header, a promotion cell or a task cell. Task cells load a preview file from
 * disk when one exists, else a URI preview. Up to two visible uncached items with video previews
 * also get an animated preview; updatePreviewRange picks those two and rebinds only the rows whose
 * status changed.
 */
package com.ixvonix.lib

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.PaintingApplication
import com.norsalix.art.coloring.color.number.paint.warrior.R
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.ItemLoadingView
import com.norsalix.art.view.ProgressImageView
import java.io.File

open class PaintingTaskListAdapter(val context: Context,
                                   private val isLocal: Boolean = false,
                                   private val showTags: Boolean = true,
                                   private val usePreview: Boolean = true,
                                   private val showCollect: Boolean = false,
                                   private val layoutMode: Int,
                                   private val hasHeader: Boolean = false,
                                   private val viewStyle: Int = 0,
                                   private val showVideoAd: Boolean = false) :
    PagedListAdapter<PaintingTaskBrief, RecyclerView.ViewHolder>
        (DIFF_CALLBACK) {

    companion object {
        private val TAG = PaintingTaskListAdapter::class.java.simpleName

        /**
         * View type ids. getItemViewType also returns the bare value 3 for wallpaper style, and
         * onCreateViewHolder sends that value to its else branch, so it still gets a
         * PaintingTaskViewHolder.
         */
        private const val TYPE_GIFT = 1
        private const val TYPE_TASK = 2
        private const val TYPE_PROMOTION3 = 4

        /**
         * Uses isSame for identity, so a brief that moves or is edited keeps its row. Uses data
         * equality for contents, so any field change triggers a rebind.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<PaintingTaskBrief> =
            object : DiffUtil.ItemCallback<PaintingTaskBrief>() {
                override fun areItemsTheSame(oldItem: PaintingTaskBrief, newItem: PaintingTaskBrief): Boolean {
                    return oldItem.isSame(newItem)
                }

                override fun areContentsTheSame(oldItem: PaintingTaskBrief, newItem: PaintingTaskBrief): Boolean {
                    return oldItem == newItem
                }
            }

    }

    /**
     * Read when a view holder is created and again on every click, so a listener assigned after
     * binding still gets click events.
     */
    var listener: OnTaskActionListener? = null
    /**
     * When false, getItem and getItemCount read from items instead of the paged list, and the
     * header is not added to the count.
     */
    var isPagedList: Boolean = true  // whether to use paged list mechanism
    var applyPriorityPreviews = false
    /**
     * Index and brief of the first video preview slot chosen by updatePreviewRange. Both are null
     * when no slot is chosen. onBindViewHolder matches rows against these by brief id, not by
     * position.
     */
    var firstPreview = Pair<Int?, PaintingTaskBrief?>(null, null)
    var lastPreview = Pair<Int?, PaintingTaskBrief?>(null, null)
    val items = mutableListOf<PaintingTaskBrief>()
    val timestamps = mutableMapOf<String, Long>()

    /**
     * Expects the inclusive visible range of adapter positions. Positions whose getItem is null
     * are dropped. The first and last uncached video items become the two preview slots. Only
     * slots whose position changed are rebound. Example: the old slots are 2 and 7, and the new
     * candidates are 4, 7 and 9, giving new slots 4 and 9. Then 2 and 7 are notified as leaving,
     * and 4 and 9 as joining.
     */
    fun updatePreviewRange(first: Int, last: Int) {
        if (PaintingApplication.isVideoPreviewDisabled) {
            return
        }
        val candidates = mutableListOf<Pair<Int, PaintingTaskBrief>>().apply {
            for (i in first..last) {
                val candidate = getItem(i)
                if (candidate != null) {
                    add(Pair(i, candidate))
                }
            }
        }

        // A task qualifies only if it has a video preview and no file preview is on disk yet,
        // because rows with a file preview never play video.
        var newFirst = candidates.firstOrNull { (_, task) ->
            task.hasVideoPreview() && findCachedPreview(task) == null
        }
        var newLast = candidates.lastOrNull { (_, task) ->
            task.hasVideoPreview() && findCachedPreview(task) == null
        }

        // With a single qualifying item both searches return the same pair. Clearing newLast keeps
        // that row from being notified twice.
        if (newFirst == newLast) {
            newLast = null
        }

        // An old slot is rebound only when it matches neither new slot. notifyPreviewChanged
        // ignores it when its position is null.
        if (firstPreview.first != newFirst?.first
            && firstPreview.first != newLast?.first
        ) {
            notifyPreviewChanged(firstPreview.second, firstPreview.first)
        }

        if (lastPreview.first != newFirst?.first
            && lastPreview.first != newLast?.first
        ) {
            notifyPreviewChanged(lastPreview.second, lastPreview.first)
        }

        // A new slot is rebound only when it was not already one of the old slots, so a row that
        // stays chosen is not refreshed again.
        if (firstPreview.first != newFirst?.first
            && lastPreview.first != newFirst?.first
        ) {
            notifyPreviewChanged(newFirst?.second, newFirst?.first)
        }

        if (firstPreview.first != newLast?.first
            && lastPreview.first != newLast?.first
        ) {
            notifyPreviewChanged(newLast?.second, newLast?.first)
        }

        // The new slots are stored after the notifications are issued. Rebinds posted by those
        // notifications therefore see the new slots when onBindViewHolder checks the ids.
        firstPreview = Pair(newFirst?.first, newFirst?.second)
        lastPreview = Pair(newLast?.first, newLast?.second)
    }

    interface OnTaskActionListener {
        fun onTaskClick(task: PaintingTaskBrief)

        fun onRefresh()

        fun onScroll(dx: Float, dy: Float)
    }

    /**
     * The listener is captured at creation time and is not updated if the adapter's listener
     * changes later. The fields marked nullable are optional views that only some task layouts
     * contain.
     */
    class PaintingTaskViewHolder(
        itemView: View,
        val listener: OnTaskActionListener?,
        val mode: Int
    ) :
        RecyclerView.ViewHolder(itemView) {
        val loadingView: ItemLoadingView? = itemView.findViewById(R.id.animation_view)
        val previewView: AppCompatImageView = itemView.findViewById(R.id.iv_preview)
        val ivPreview: AppCompatImageView get() = previewView
        val tagView: AppCompatImageView = itemView.findViewById(R.id.iv_tag)
        val newTagView: AppCompatImageView? = itemView.findViewById(R.id.iv_tag_new)
        val doneLabel: AppCompatImageView = itemView.findViewById(R.id.iv_done_label)
        val videoAdView: AppCompatImageView = itemView.findViewById(R.id.iv_video_ad)
        val collectView: AppCompatImageView? = itemView.findViewById(R.id.iv_collect)

        /**
         * A resId of 0 hides the tag. The new tag view is hidden in both branches, so only tagView
         * can show a tag here.
         */
        fun setTagIcon(resId: Int) {
            if (resId != 0) {
                tagView.visibility = View.VISIBLE
                tagView.setImageResource(resId)
                newTagView?.visibility = View.GONE
            } else {
                tagView.visibility = View.GONE
                newTagView?.visibility = View.GONE
            }
        }

        /**
         * A plain done label appears only at 100 percent. A ProgressImageView label stays visible
         * at every value and receives the progress. For example, 40 hides a plain label but draws
         * 40 on a progress label.
         */
        fun setProgress(progress: Int) {
            if (progress < 100 && doneLabel !is ProgressImageView) {
                doneLabel.visibility = View.GONE
            } else {
                doneLabel.visibility = View.VISIBLE
                (doneLabel as? ProgressImageView)?.run {
                    setProgress(progress)
                }
            }
        }
    }

    class GiftViewHolder(itemView: View, context: Context) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Reads the group link from RemoteConfig, falling back to the bundled default. Tries to
         * open the link in the app with the package name shown, then falls back to a plain link
         * view. The click event is logged in every case.
         */
        class FacebookGroupClickListener(val context: Context) : View.OnClickListener {
            override fun onClick(view: View) {
                val remoteConfig = RemoteConfig.getInstance()
                val links = remoteConfig.getString(
                    "gift_fb_group_link",
                    remoteConfig.defaults["gift_fb_group_link"] as String
                )
                var url: String? = null
                val pm = context.packageManager
                var installed = false

                try {
                    val appInfo = pm.getApplicationInfo("com.facebook.katana",
                        PackageManager.GET_META_DATA)
                    // getApplicationInfo throws NameNotFoundException when the package is absent.
                    // The catch leaves installed false, which sends the flow to the plain link
                    // branch.
                    installed =
                        !TextUtils.isEmpty(appInfo.packageName) && appInfo.packageName.equals("com.facebook.katana")
                } catch (ignored: PackageManager.NameNotFoundException) {

                }

                // The in-app route is taken only when the app is found and the remote link
                // contains the literal id also used for the post URI below.
                if (installed && links.contains("123456789012345")) {
                    val versionCode = pm.getPackageInfo("com.facebook.katana", 0).versionCode

                    // The installed version code decides the URI scheme. At or above the
                    // threshold, the whole remote link is wrapped in a facewebmodal URI; below it,
                    // a post URI is built from the literal id.
                    if (versionCode >= 3002850) {  //newer versions of fb app
                        url = "fb://facewebmodal/f?href=" + links
                        try {
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            intent.data = Uri.parse(url)
                            context.startActivity(intent)
                        } catch (ex: Exception) {
                            (ex as java.lang.Exception).printStackTrace()
                            // Clearing url after a failed start is what triggers the plain link
                            // fallback just below.
                            url = null
                        }

                        if (TextUtils.isEmpty(url)) {
                            //normal web url
                            url = links
                            try {
                                val intent = Intent()
                                intent.action = Intent.ACTION_VIEW
                                intent.data = Uri.parse(url)
                                context.startActivity(intent)
                            } catch (ex: Exception) {
                                (ex as java.lang.Exception).printStackTrace()
                            }
                        }
                    } else { //older versions of fb app
                        url = "fb://post/" + "123456789012345"
                        try {
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            intent.data = Uri.parse(url)
                            context.startActivity(intent)
                        } catch (ex: Exception) {
                            (ex as java.lang.Exception).printStackTrace()
                            url = null
                        }

                        if (TextUtils.isEmpty(url)) {
                            url = links
                            try {
                                val intent = Intent()
                                intent.action = Intent.ACTION_VIEW
                                intent.data = Uri.parse(url)
                                context.startActivity(intent)
                            } catch (ex: Exception) {
                                (ex as java.lang.Exception).printStackTrace()
                            }
                        }
                    }
                } else {
                    // Handles the case where the app is missing or the link lacks the literal id.
                    // The remote link is opened directly, and a failure is only printed.
                    url = links
                    try {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        context.startActivity(intent)
                    } catch (ex: Exception) {
                        (ex as java.lang.Exception).printStackTrace()
                    }
                }

                AnalyticsLogger.logEvent("Facebook_Giftbutton_onClick")
            }
        }

        init {
            itemView.setOnClickListener(FacebookGroupClickListener(context))
        }
    }

    class IabPromotionViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * A single shared listener. It starts the store activity from the clicked view's own
         * context, so it holds no context of its own.
         */
        object IabPromotionClickListener : View.OnClickListener {
            override fun onClick(view: View) {
                with(view.context) {
                    startActivity(HintsStoreBaseActivity.createIntent(view.context, false))
                }
            }
        }

        init {
            itemView.setOnClickListener(IabPromotionClickListener)
        }
    }


    /**
     * With the paged list, a header adds one row ahead of the paged items, so position n maps to
     * paged item n - 1 in getItem.
     */
    override fun getItemCount(): Int {
        return if (!isPagedList) {
            items.size
        } else {
            if (hasHeader) {
                super.getItemCount() + 1
            } else {
                super.getItemCount()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (hasHeader && position == 0) {
            return TYPE_GIFT
        }

        // The wallpaper check follows the header check, so the header keeps its type while every
        // other row gets the wallpaper type, whatever its taskType.
        if (viewStyle == 1) {
            // Wallpaper style gets its own view type
            return 3
        }

        val item = getItem(position)

        // A null item, such as a placeholder or a failed lookup, is typed as a task row and is
        // skipped at bind time.
        return when (item?.taskType) {
            3 -> TYPE_PROMOTION3
            else -> TYPE_TASK
        }
    }

    // True when the context is an activity that is already destroyed or finishing
    private fun isDestroy(context: Context): Boolean {
        return context is Activity && (context.isDestroyed || context.isFinishing)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only task holders are bound per position. Gift and promotion holders set their click
        // listeners once, in init.
        when (holder) {
            is PaintingTaskViewHolder -> {
                getItem(position)?.run {
                    // A file preview on disk takes priority over the URI and video previews. With
                    // such a file, no animated preview is posted even if this item is a preview
                    // slot.
                    val cachedPreview = findCachedPreview(this)

                    if (layoutMode == 2 && !isLocal) {
                        holder.previewView.background =
                            context.resources.getDrawable(R.drawable.bg_color_collect_task_item)
                    }

                    if (cachedPreview != null) {
                        holder.loadingView?.visibility = View.VISIBLE
                        // Loads are posted to the view so they run after layout. They are skipped
                        // when the hosting activity is destroyed or finishing, though the loading
                        // view has already been made visible.
                        if (!isDestroy(holder.previewView.context)) {
                            holder.previewView.post(ImageLoadTask(holder, cachedPreview))
                        }
                    } else {
                        val preview = getPreview(usePreview)
                        holder.loadingView?.visibility = View.VISIBLE
                        if (!isDestroy(holder.previewView.context)) {
                            holder.previewView.post(UriPreviewRunnable(holder, preview))
                        }

                        // Only briefs whose id matches one of the two slots from
                        // updatePreviewRange get motion. A GIF is preferred when both a GIF and an
                        // MP4 exist.
                        if (!PaintingApplication.isVideoPreviewDisabled && (firstPreview.second?.id == id || lastPreview.second?.id == id) && gifPreview != null) {
                            if (!isDestroy(holder.previewView.context)) {
                                gifPreview?.run {
                                    holder.previewView.post(
                                        GifPreviewRunnable(holder, this)
                                    )
                                }
                            }
                        } else if (!PaintingApplication.isVideoPreviewDisabled && (firstPreview.second?.id == id || lastPreview.second?.id == id) && mp4Preview != null) {
                            if (!isDestroy(holder.previewView.context)) {
                                mp4Preview?.run {
                                    holder.previewView.post(Mp4PreviewRunnable)
                                }
                            }
                        }
                    }
                    // A Done status forces 100, so the done label shows even if the stored
                    // percentage is lower.
                    if (executeStatus == ExecuteStatus.Done) {
                        holder.setProgress(100)
                    } else {
                        holder.setProgress(percentage)
                    }

                    // Done tasks never show a tag. dailyTag takes priority over sub_script: values
                    // 1, 2 and 4 share the daily icon, and 3 shows the vip icon. Any other
                    // dailyTag falls back to the sub_script mapping, where an unknown value hides
                    // the tag.
                    if (showTags && executeStatus != ExecuteStatus.Done) {
                        when (dailyTag) {
                            1 -> holder.setTagIcon(R.drawable.tag_daily)
                            2 -> holder.setTagIcon(R.drawable.tag_daily)
                            3 -> holder.setTagIcon(R.drawable.tag_vip)
                            4 -> holder.setTagIcon(R.drawable.tag_daily)
                            else -> {
                                when (sub_script) {
                                    1 -> holder.setTagIcon(R.drawable.tag_new)
                                    2 -> holder.setTagIcon(R.drawable.tag_hot)
                                    3 -> holder.setTagIcon(R.drawable.tag_special)
                                    4 -> holder.setTagIcon(R.drawable.tag_wallpaper)
                                    5 -> holder.setTagIcon(R.drawable.tag_featured)
                                    6 -> holder.setTagIcon(R.drawable.tag_vip)
                                    7 -> holder.setTagIcon(R.drawable.tag_gift)
                                    else -> holder.setTagIcon(0)
                                }
                            }
                        }
                    } else {
                        holder.setTagIcon(0)
                    }

                    if (showVideoAd) {
                        holder.videoAdView.visibility = if (videoAd == 1) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }

                    // The collect toggle is hidden on finished tasks. Otherwise its icon reflects
                    // isCollect, where 0 means not collected and any other value means collected.
                    // A new touch listener is attached on every bind, so a recycled view acts on
                    // its current brief.
                    if (showCollect) {
                        val mode = layoutMode
                        if (executeStatus == ExecuteStatus.Done) {
                            holder.collectView?.visibility = View.GONE
                        } else {
                            holder.collectView?.visibility = View.VISIBLE

                            if (isCollect == 0) {
                                holder.collectView?.setImageResource(R.drawable.ic_collect_inactivated)
                            } else {
                                holder.collectView?.setImageResource(R.drawable.ic_collect_activated)
                            }

                            holder.collectView?.visibility = View.VISIBLE

                            holder.collectView?.setOnTouchListener(CollectTouchListener(
                                holder,
                                this,
                                mode
                            ))
                        }
                    }

                    // A new click listener is set on each bind. It captures the brief bound at
                    // this moment, so a recycled row reports its current task rather than an
                    // earlier one.
                    holder.itemView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            listener?.onTaskClick(this@run)
                        }
                    })
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when {
            viewType == TYPE_GIFT -> {
                GiftViewHolder(
                    LayoutInflater.from(context).inflate(
                        R.layout.layout_gift_item,
                        parent, false
                    ), context
                )
            }
            viewType == TYPE_PROMOTION3 -> {
                IabPromotionViewHolder(
                    LayoutInflater.from(context).inflate(
                        R.layout.layout_painting_iab_promotion_item,
                        parent, false
                    )
                )
            }
            else -> {
                // isLocal wins over every other choice, then wallpaper style, then layoutMode 2.
                // Any other mode uses the margin variant of the brief layout.
                val layoutId =
                    if (isLocal) R.layout.layout_local_painting_task_item
                    else if (viewStyle == 1) {
                        R.layout.layout_painting_task_brief_wallpaper_item
                    } else if (layoutMode == 2 && !isLocal) {
                        R.layout.layout_painting_task_brief_item
                    } else {
                        R.layout.layout_painting_task_brief_item_margin
                    }

                PaintingTaskViewHolder(
                    LayoutInflater.from(context).inflate(
                        layoutId,
                        parent, false
                    ), listener, viewStyle
                )
            }
        }
    }

    /**
     * Observers are wrapped with the value 1, matching the single header row by which paged
     * positions are shifted.
     */
    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        if (hasHeader) {
            super.registerAdapterDataObserver(AdapterDataObserverWrapper(observer, 1))
        } else {
            super.registerAdapterDataObserver(observer)
        }
    }

    /**
     * Rebinds one row through notifyItemRangeChanged with a null payload. It returns early for a
     * missing slot, for an item without a video preview, and for an item whose file preview now
     * exists, since the preview those rows show does not depend on slot status.
     */
    private fun notifyPreviewChanged(
        oldTaskItem: PaintingTaskBrief?,
        oldPosition: Int?
    ) {
        oldTaskItem ?: return
        oldPosition ?: return

        if (!oldTaskItem.hasVideoPreview()) return

        if (findCachedPreview(oldTaskItem) != null) return

        notifyItemRangeChanged(oldPosition, 1, null)
    }

    /**
     * Returns null for the header position and for any out-of-range index. The bad index is
     * recorded to Crashlytics with the current count and mode instead of crashing the bind or the
     * preview scan.
     */
    override fun getItem(position: Int): PaintingTaskBrief? {
        return try {
            when {
                !isPagedList -> items[position]
                hasHeader -> {
                    if (position == 0) {
                        null
                    } else {
                        super.getItem(position - 1)
                    }
                }
                else -> super.getItem(position)
            }
        } catch (e: IndexOutOfBoundsException) {
            FirebaseCrashlytics.getInstance()
                .recordException(IndexOutOfBoundsException("itemCount=$itemCount, position=$position, isPagedList=$isPagedList"))
            null
        }
    }

    /**
     * Checks the preview path first and then the contour image path, returning the first one that
     * is non-empty and exists on disk. Returns null when neither exists, which is what marks an
     * item as eligible for a video preview slot.
     */
    fun findCachedPreview(item: PaintingTaskBrief): String? {
        val gifPath = PaintingTask.getPreviewPath(context, item.id)
        val previewPath = PaintingTask.getContourImagePath(context, item.id)

        return when {
            !TextUtils.isEmpty(gifPath) && File(gifPath).exists() -> gifPath
            !TextUtils.isEmpty(previewPath) && File(previewPath).exists() -> previewPath
            else -> null
        }
    }
}
