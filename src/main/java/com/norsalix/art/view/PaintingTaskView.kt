/*
 * Shows a task's contour picture as zoomable tiles and draws the preview's source bitmap, pulsing
 * section highlights, margin masks and group-number labels over it. Task-pixel coordinates are
 * scaled by coordSize.x / task width into the view's larger source space, which is 8 × maxTileSize
 * wide, and the companion's point converters apply that factor. Pan, zoom and gesture end all go
 * through scheduleRefresh. It posts refreshTask after 100 ms; the task starts a
 * ContourRenderSource on a background scheduler, hands the result to ContourRenderObserver on the
 * main thread, then invalidates. centerOffset is shared by the state listener, onReady, the
 * refresh task and every drawing method, and all overlays stay off until setDrawingFacility
 * supplies a preview.
 */
package com.norsalix.art.view

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.os.Handler
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.MotionEvent
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.BitmapRegionDecoderFactory
import com.ixvonix.lib.ExecutionLogger
import com.ixvonix.lib.PaintingTaskPreview
import com.ixvonix.lib.ContourRenderSource
import com.ixvonix.lib.ContourRenderObserver
import com.norsalix.art.model.Section
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.maybe.MaybeCreate
import io.reactivex.internal.operators.maybe.MaybeObserveOn
import io.reactivex.internal.operators.maybe.MaybeSubscribeOn
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class PaintingTaskView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : SubsamplingScaleImageView(context, attrs) {

    companion object {
        @Suppress("PropertyName")
        @JvmField
        val TAG: String = PaintingTaskView::class.java.simpleName

        /**
         * Lives in the companion, so it is shared by every instance; it stays 1024 until
         * computeMaxTileSize overwrites it.
         */
        @JvmField
        var maxTileSize = 1024

        @JvmStatic
        fun computeMaxTileSize(context: Context): Int {
            // Takes the shorter screen side, scales it by dpi/avg (dpi is avg capped at 320),
            // multiplies by 8.55/8, caps the result at 1024 and stores it in maxTileSize. Example:
            // 1080 px at 420 dpi gives 1080*320/420 ≈ 822.9, times 1.06875 ≈ 879.4, so 879. Call
            // it before setDrawingFacility and before coordSize is read.
            val dm = context.resources.displayMetrics
            val avg = (dm.xdpi + dm.ydpi) / 2
            val dpi = min(avg, 320f).toInt()
            maxTileSize = (min(dm.widthPixels, dm.heightPixels) * dpi / avg * 8.55 / 8f).toInt()
            if (maxTileSize > 1024) {
                maxTileSize = 1024
            }
            return maxTileSize
        }

        @JvmField
        val NULL_VIEW: PaintingTaskView? = null

        @JvmStatic
        fun sourceToViewPoint(
            view: PaintingTaskView, sx: Float, sy: Float, vTarget: PointF = PointF()
        ): PointF? {
            // Multiplies task pixels by coordSize.x / task width before calling the library's
            // conversion; a missing task counts as 2048 wide. Example: maxTileSize 1024 gives
            // 8192/2048 = 4, so (100, 50) becomes source (400, 200). Both axes use the width
            // factor because coordSize keeps the task's aspect ratio.
            val width = view.coordSize.x
            val facility = view.drawingFacility
            val taskWidth = facility?.task?.getWidth() ?: 2048
            return view.sourceToViewCoord(sx * width / taskWidth, sy * width / taskWidth, vTarget)
        }

        @JvmStatic
        fun viewToSourcePoint(
            view: PaintingTaskView, vx: Float, vy: Float, sTarget: PointF = PointF()
        ): PointF? {
            // Inverse of sourceToViewPoint: the point returned by viewToSourceCoord is rescaled in
            // place by taskWidth / width, and a null result passes straight through.
            val width = view.coordSize.x
            val facility = view.drawingFacility
            val taskWidth = facility?.task?.getWidth() ?: 2048
            val p = view.viewToSourceCoord(vx, vy, sTarget)
            return p?.apply {
                this.set(this.x / width * taskWidth, this.y / width * taskWidth)
            }
        }

        @JvmStatic
        fun scheduleRefreshOf(view: PaintingTaskView) {
            view.scheduleRefresh()
        }
    }

    /**
     * Null until setDrawingFacility; the refresh task and all overlay drawing check it first.
     */
    @JvmField
    var drawingFacility: PaintingTaskPreview? = null

    /**
     * Configured in init but never started in this class.
     */
    val activatedSectionAnimator: ValueAnimator

    /**
     * Runs from 0 to 1, written by activatedSectionAnimator and read by onPreDraw as the highlight
     * opacity.
     */
    @JvmField
    var pulseAlpha = 0f

    private var touchListener: TouchListener? = null
    private var stateListener: ViewStateListener? = null
    private val gestureDetector: GestureDetector
    private val facilityHook: PaintingTaskPreview.ChangeListener

    /**
     * Position in view pixels where source (0, 0) lands. Overlays translate by it, and a positive
     * value leaves an empty margin left of or above the picture.
     */
    private val centerOffset = PointF()

    /**
     * Created in init on the constructing thread's looper, so refreshTask runs on that thread.
     */
    private val handler: Handler
    /**
     * Reads width, height, centerOffset and scale when the task runs, so the render source and its
     * observer get the same viewport values. Rendering is skipped in sectionMode or before the
     * preview is ready, but invalidate always runs.
     */
    private val refreshTask = object : Runnable {
        override fun run() {
            val preview = drawingFacility
            if (preview != null) {
                val width = width
                val height = height
                val x = centerOffset.x
                val y = centerOffset.y
                val scale = scale
                if (!preview.sectionMode && preview.isReady) {
                    preview.pendingTask?.dispose()
                    // restart the rendering of the visible region
                    val onSubscribe = ContourRenderSource(preview, scale, x, width, y, height)
                    ObjectHelper.requireNonNull(onSubscribe, "onSubscribe is null")
                    val created = MaybeCreate(onSubscribe)
                    // Schedulers.single() is one shared background thread, so successive renders
                    // run one after another, never in parallel.
                    val ioScheduler: Scheduler = Schedulers.single()
                    ObjectHelper.requireNonNull(ioScheduler, "scheduler is null")
                    val subscribedOn = MaybeSubscribeOn(created, ioScheduler)
                    val mainScheduler: Scheduler = AndroidSchedulers.mainThread()
                    ObjectHelper.requireNonNull(mainScheduler, "scheduler is null")
                    // ContourRenderSource is subscribed on ioScheduler and observed on
                    // mainScheduler, where ContourRenderObserver receives the result.
                    MaybeObserveOn(subscribedOn, mainScheduler).subscribe(ContourRenderObserver(preview, x, y, scale))
                }
            }
            invalidate()
        }
    }

    /**
     * The width is always 8 × maxTileSize and the height keeps the task's aspect ratio. Example:
     * maxTileSize 1024 with a 2048×3072 task gives ratio 1.5, so 8192×12288; without a task, the
     * result is square.
     */
    val coordSize: Point
        get() {
            val coordSizeRatio = (drawingFacility?.task?.getHeight()?.toFloat() ?: 2048f) /
                    (drawingFacility?.task?.getWidth()?.toFloat() ?: 2048f)
            val coordSize = 8 * maxTileSize * 1f
            return Point(coordSize.toInt(), (coordSizeRatio * coordSize).toInt())
        }

    /**
     * Converts gesture positions to task coordinates before forwarding them. When there is no
     * listener or no converted point, it returns false, so the event counts as unhandled.
     */
    private val gestureListener: GestureDetector.SimpleOnGestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            val listener = touchListener
            if (e == null || listener == null) {
                return false
            }
            val p = viewToSourcePoint(this@PaintingTaskView, e.x, e.y)
            return if (p != null) {
                listener.onSingleTap(p)
            } else false
        }

        // This callback fires for the down, move and up events of the second tap. Only ACTION_UP
        // is forwarded, so the listener gets one call per double tap; without a listener, super
        // decides.
        override fun onDoubleTapEvent(e: MotionEvent?): Boolean {
            if (e == null) {
                return false
            }
            if (e.action == MotionEvent.ACTION_UP) {
                val listener = touchListener
                if (listener != null) {
                    val p = viewToSourcePoint(this@PaintingTaskView, e.x, e.y)
                    if (p != null) {
                        return listener.onDoubleTap(p)
                    }
                    return false
                }
            }
            return super.onDoubleTapEvent(e)
        }

        override fun onLongPress(e: MotionEvent?) {
            val listener = touchListener
            if (e == null || listener == null) {
                return
            }
            val p = viewToSourcePoint(this@PaintingTaskView, e.x, e.y)
            if (p != null) {
                listener.onLongPress(p)
            }
        }
    }

    init {
        val minAlpha = 0f
        val maxAlpha = 1f

        pulseAlpha = maxAlpha

        // Keyframes are spaced evenly along the animation fraction: 9 values make 8 steps. The
        // first four steps make two dips to 0, and the rest hold at full opacity before the cycle
        // repeats forever.
        activatedSectionAnimator = ValueAnimator.ofFloat(
                maxAlpha, minAlpha, maxAlpha, minAlpha, // firstly pulse 2 times
                maxAlpha, maxAlpha, maxAlpha, maxAlpha,
                maxAlpha)
        activatedSectionAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                // Every frame stores the new alpha and invalidates, so onPreDraw redraws the
                // highlights at that opacity.
                pulseAlpha = animation.animatedValue as Float
                invalidate()
            }
        })
        activatedSectionAnimator.duration = 4000
        activatedSectionAnimator.repeatCount = ValueAnimator.INFINITE

        setQuickScaleEnabled(false)
        // Scale 1 is one view pixel per pixel of the 8 × maxTileSize source, and that is the
        // deepest zoom allowed.
        setMaxScale(1f)
        setPanLimit(SubsamplingScaleImageView.PAN_LIMIT_CENTER)
        setMinimumTileDpi(320)

        setOnStateChangedListener(object : SubsamplingScaleImageView.OnStateChangedListener {
            override fun onCenterChanged(newCenter: PointF, origin: Int) {
                // Recomputes where the source origin now sits, then schedules a re-render of the
                // newly visible region before telling the outside listener.
                centerOffset.set(sourceToViewCoord(0f, 0f) ?: PointF())
                scheduleRefresh()
                stateListener?.onCenterChanged(newCenter, origin)
            }

            override fun onScaleChanged(newScale: Float, origin: Int) {
                scheduleRefreshOf(this@PaintingTaskView)
                stateListener?.onScaleChanged(newScale, origin)
            }
        })

        setOnImageEventListener(object : SubsamplingScaleImageView.OnImageEventListener {
            override fun onImageLoadError(e: java.lang.Exception?) {
            }

            override fun onImageLoaded() {
            }

            override fun onPreviewLoadError(e: java.lang.Exception?) {
            }

            override fun onPreviewReleased() {
            }

            override fun onReady() {
                // Sets the first centerOffset once the library can map coordinates, before any
                // center change has been reported.
                centerOffset.set(sourceToViewCoord(0f, 0f) ?: PointF())
            }

            override fun onTileLoadError(e: java.lang.Exception?) {
            }

        })

        // Kept in a field because the preview only gets a WeakReference to it; without this strong
        // reference the listener could be collected while the view is still alive.
        facilityHook = object : PaintingTaskPreview.ChangeListener {
            override fun onChanged() {
                invalidate()
            }
        }

        gestureDetector = GestureDetector(context, gestureListener)
        handler = Handler()
    }

    /************************************ System Methods ************************************/
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops any pending refresh so refreshTask does not start a render after the view leaves
        // the window.
        handler.removeCallbacks(refreshTask)
    }

    private val sectionPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Drawing order: onPreDraw paints the source bitmap and highlights first, the library tiles go
     * over them, then background masks cover the area outside the picture, and labels are drawn
     * last.
     */
    override fun onDraw(canvas: Canvas) {
        onPreDraw(canvas)
        super.onDraw(canvas)

        val originWidth = drawingFacility?.task?.getWidth() ?: 2048

        val drawingFacility = drawingFacility
        if (drawingFacility != null) {
            val dx = centerOffset.x
            val dy = centerOffset.y
            // View scale times coordSize.x / task width gives view pixels per task pixel. Example:
            // 0.25 × 8192 / 2048 = 1.0.
            val scale = scale * coordSize.x / originWidth.toFloat()
            val view_width = width
            val view_height = height

            if (view_width != 0 && view_height != 0) {
                try {
                    // Right and bottom picture edges in view pixels. Example: width 2048 at scale
                    // 0.5 with dx 40 ends at 1064, so on a 1080 px view the strip from 1064 to
                    // 1080 is filled.
                    val bitmap_width =
                        (drawingFacility.sourceBitmap?.width ?: drawingFacility.task.getWidth()) * scale + dx
                    val bitmap_height =
                        (drawingFacility.sourceBitmap?.height ?: drawingFacility.task.getHeight()) * scale + dy

                    // bound mask
                    if (dx > 0) {
                        canvas.drawRect(
                            0f, 0f, dx, view_height.toFloat(), drawingFacility.backgroundPaint
                        )
                    }
                    if (dy > 0) {
                        canvas.drawRect(0f, 0f, view_width.toFloat(), dy, drawingFacility.backgroundPaint)
                    }
                    if (bitmap_width < view_width) {
                        canvas.drawRect(
                            bitmap_width, 0f, view_width.toFloat(), view_height.toFloat(), drawingFacility.backgroundPaint
                        )
                    }
                    if (bitmap_height < view_height) {
                        canvas.drawRect(
                            0f, bitmap_height, view_width.toFloat(), view_height.toFloat(), drawingFacility.backgroundPaint
                        )
                    }

                } catch (e: Exception) {
                    // Any failure is reported to Crashlytics with its message, and drawing
                    // continues with the labels.
                    FirebaseCrashlytics.getInstance().recordException(RuntimeException("drawBoundMask exception: ${e.message}"))
                }
            }
        }

        // Labels appear only once the view is zoomed past the scale at which the source width
        // exactly fills the view width.
        if (scale > width.toFloat() / sWidth) {
            drawingFacility?.let { facility ->
                val dx = centerOffset.x
                val dy = centerOffset.y
                val labelScale = scale * coordSize.x / originWidth.toFloat()
                if (facility.isReady) {
                    facility.task.sectionGroupSet.forEach { group ->
                        group.sectionList.forEach { section ->
                            if (!facility.task.isSectionExecuted(section)) {
                                val labelPos = section.labelPos
                                // The radius has a floor of one task pixel; once converted to view
                                // pixels it serves as the text size.
                                val radius = max(labelPos.radius, 1) * labelScale
                                val x = labelPos.x * labelScale + dx
                                // Moves the baseline down by a third of the text size from the
                                // label anchor.
                                val y = radius / 3 + (labelPos.y * labelScale + dy)
                                // Skips labels smaller than groupIdRadius and anchors past the
                                // right edge. The -1.5 × radius limit still draws labels anchored
                                // just off the left or top edge; radius 20 allows anchors down to
                                // -30.
                                if (radius > facility.groupIdRadius && x < canvas.width) {
                                    val limit = -radius * 1.5
                                    if (x > limit && y < canvas.height && y > limit) {
                                        facility.labelPaint.textSize = radius
                                        // Every unexecuted section prints its group's id, not an
                                        // id of its own.
                                        canvas.drawText(group.id.toString(), x, y, facility.labelPaint)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws into task coordinates by translating to centerOffset and scaling. Each save/restore
     * pair leaves the canvas matrix unchanged for super.onDraw.
     */
    fun onPreDraw(canvas: Canvas) {

        val originWidth = drawingFacility?.task?.getWidth() ?: 2048

        drawingFacility?.let { facility ->
            val dx = centerOffset.x
            val dy = centerOffset.y
            val scale = scale * coordSize.x / originWidth.toFloat()
            if (facility.isReady) {
                val bmp = facility.sourceBitmap
                if (bmp != null) {
                    canvas.save()
                    canvas.translate(dx, dy)
                    canvas.scale(scale, scale)
                    canvas.drawBitmap(bmp, 0f, 0f, facility.bitmapPaint)
                    canvas.restore()
                }
            }
        }

        drawingFacility?.let { facility ->
            val alphaRatio = pulseAlpha
            val dx = centerOffset.x
            val dy = centerOffset.y
            val scale = scale * coordSize.x / originWidth.toFloat()
            if (facility.isReady) {
                canvas.save()
                canvas.translate(dx, dy)
                canvas.scale(scale, scale)
                facility.task.sectionGroupSet.forEach {
                    if (it.activated) {
                        it.sectionList.forEach { section ->
                            if (!facility.task.isSectionExecuted(section)) {
                                val sectionPath = section.path
                                // highlightPaint is shared, so its alpha is set before every path.
                                // Example: pulseAlpha 0.5 gives 127.5, which rounds to 128.
                                facility.highlightPaint.alpha = (255 * alphaRatio).roundToInt()
                                canvas.drawPath(sectionPath, facility.highlightPaint)
                            }
                        }
                    }
                }
                canvas.restore()
            }
        }
    }

    /**
     * A finished gesture schedules a refresh. If the detector reports the event handled, for
     * example because a forwarded tap returned true, the library's own touch handling never sees
     * it.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_POINTER_2_UP -> {
                // refresh the rendered content once the gesture ends
                scheduleRefresh()
            }
        }

        if (gestureDetector.onTouchEvent(event)) {
            return true
        }

        return super.onTouchEvent(event)
    }

    override fun recycle() {
        super.recycle()
    }

    /************************************ My Methods ************************************/
    fun setDrawingFacility(facility: PaintingTaskPreview) {
        // The preview holds only a weak reference to facilityHook; the view keeps the strong one.
        this.drawingFacility = facility
        this.drawingFacility?.listenerRef = WeakReference<PaintingTaskPreview.ChangeListener>(facilityHook)
        setDebug(false)
        // Tiles are requested at maxTileSize on both axes, the same value coordSize uses.
        setMaxTileSize(maxTileSize, maxTileSize)
        // Tiles of the contour image are decoded through a factory built from this preview.
        val decoderFactory = BitmapRegionDecoderFactory(facility)
        setRegionDecoderFactory(decoderFactory)
        setImage(
            ImageSource.uri(
                facility.task.getContourSvgBitmapPath(context)
            )
        )
        val taskBrief = ExecutionLogger.queryTaskBriefFromInfoDb(facility.task.id)
        // For task type 1, the minimum scale fits the 8 × maxTileSize source width to 78% of the
        // screen width. Example: 1080 px with tile size 1024 gives 842.4 / 8192 ≈ 0.103. This only
        // happens when the context is an Activity.
        if ((taskBrief?.taskType ?: 0) == 1) {
            setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM)
            val dm = DisplayMetrics()
            (context as? Activity)?.let { activity ->
                activity.windowManager?.defaultDisplay?.getMetrics(dm)
                setMinScale(dm.widthPixels * 0.78f / (8 * maxTileSize * 1f))
            }
        }
        // Starts the first render of the visible region.
        scheduleRefresh()
    }

    fun setTaskViewStateChangedListener(listener: ViewStateListener) {
        this.stateListener = listener
    }

    fun setTaskViewTouchListener(listener: TouchListener) {
        this.touchListener = listener
    }

    fun scheduleRefresh() {
        // Removes any queued run before posting a new one, so a burst of calls yields one run 100
        // ms after the last call.
        handler.removeCallbacks(refreshTask)
        handler.postDelayed(refreshTask, TimeUnit.MILLISECONDS.toMillis(100))
    }

    /**
     * Draws what the view shows over rect, given in view pixels from the picture's top-left
     * corner, onto canvas with rect's corner at the canvas origin.
     */
    fun drawOnRect(canvas: Canvas, rect: Rect) {
        canvas.save()
        // The picture's top-left corner sits at centerOffset in the view, so subtracting both
        // moves the rect corner to the origin. Example: offset (40, 60) and rect left 100
        // translate x by -140.
        canvas.translate(-(rect.left + centerOffset.x), -(rect.top + centerOffset.y))
        // Runs the full View draw, including onDraw and its overlays, into the translated canvas.
        draw(canvas)
        canvas.restore()
    }

    /**
     * Coordinates arrive in task pixels. The Boolean results become the gesture detector's handled
     * flag and so decide whether the library also gets the event.
     */
    interface TouchListener {
        fun onSingleTap(coordinate: PointF): Boolean
        fun onDoubleTap(coordinate: PointF): Boolean
        fun onLongPress(coordinate: PointF)
    }

    /**
     * Receives center and scale changes after the view has updated centerOffset and scheduled its
     * refresh.
     */
    interface ViewStateListener : SubsamplingScaleImageView.OnStateChangedListener

    /**
     * Draws one section's label onto a canvas whose origin is targetRect's top-left, measured from
     * the picture's top-left without centerOffset. It uses the same zoom threshold, size floor and
     * edge limit as onDraw but prints section.groupId. Example: label (500, 300) with radius 10 at
     * labelScale 1 and rect corner (450, 280) is drawn at about (50, 23.3).
     */
    fun drawSectionLabel(canvas: Canvas, section: Section, targetRect: Rect){
        if (scale > width.toFloat()/sWidth) {
            val originWidth = drawingFacility?.task?.getWidth() ?: 2048
            val labelScale = scale * coordSize.x / originWidth.toFloat()
            drawingFacility?.let { facility ->
                val dx = -targetRect.left.toFloat()
                val dy = -targetRect.top.toFloat()
                if (facility.isReady) {
                    val labelPos = section.labelPos
                    val radius = max(labelPos.radius, 1) * labelScale
                    val x = labelPos.x * labelScale + dx
                    val y = labelPos.y * labelScale + dy
                    val y2 = y + radius / 3
                    val xTouch = labelPos.x * labelScale - targetRect.left
                    val yTouch = labelPos.y * labelScale + radius / 3 - targetRect.top
                    if (radius > facility.groupIdRadius && xTouch < canvas.width) {
                        val limit = -radius * 1.5
                        if (x > limit && yTouch < canvas.height && y2 > limit) {
                            facility.labelPaint.textSize = radius
                            canvas.drawText(section.groupId, xTouch, yTouch, facility.labelPaint)
                        }
                    }
                }
            }
        }
    }
}
