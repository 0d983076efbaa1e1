/*
 * Holds the drawing state for one PaintingTask: region decoders, an optional source bitmap, a list
 * of SvgPaintHolder drawables, a contour bitmap and a per-section bitmap cache. From these it
 * builds scaled thumbnails and draws overlays and highlights onto a caller's canvas. sectionMode
 * chooses between drawing the drawables as paths and drawing the precomputed contour bitmap. The
 * constructor registers a listener on the task, so each activated-group change clears the cache
 * and starts a background re-render through reloadAsync. release removes that listener, disposes
 * the render and contour jobs, recycles the bitmaps and decoders and resets state to IDLE, after
 * which isReady is false.
 */
package com.ixvonix.lib

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.pdf.PdfRenderer
import android.text.TextPaint

import com.norsalix.art.PaintingApplication
import com.norsalix.art.coloring.color.number.paint.warrior.R
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.Section

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.ArrayList

import kotlin.jvm.internal.Ref

class PaintingTaskPreview(val task: PaintingTask) {

    /**
     * Only READY is read here, through isReady, and only IDLE is assigned here, by release.
     */
    enum class State { IDLE, PREPARING, READY, ERROR }

    class SectionInfo(
        val section: Section,
        val bounds: RectF?,
        val path: Path?,
        val paint: Paint?
    )

    /**
     * offset and scale record the zoom the bitmap was rendered for; drawOverlay draws it only at
     * exactly that scale.
     */
    data class ContourInfo(
        val offset: PointF,
        val scale: Float,
        val contourBitmap: Bitmap
    ) {
        /**
         * The text uses the label VectorContourInfoCompact instead of the class name, so logs must
         * be searched for that label.
         */
        override fun toString(): String {
            return "VectorContourInfoCompact(offset=$offset, scale=$scale, contourBmp=$contourBitmap)"
        }
    }

    interface ChangeListener {
        fun onChanged()
    }

    interface TaskCallback {
        fun onContourNotParsed()
        fun onError(error: Throwable)
        fun onComplete()
    }

    /**
     * fetchSectionBitmap calls onResult(false) right away, without scheduling anything, when the
     * preview is not ready.
     */
    interface ResultCallback {
        fun onResult(result: Boolean)
    }

    /**
     * Read once from the task at construction and not refreshed afterwards.
     */
    val size: Point = Point(task.getWidth(), task.getHeight())
    val labelPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 10f
        color = Color.parseColor("#000000")
        textAlign = Paint.Align.CENTER
        setShadowLayer(5f, 0F, 0F, Color.parseColor("#EEEEEE"))
    }
    /**
     * Takes the context from the weak holder first and falls back to the application context; the
     * !! throws during construction if neither is set.
     */
    val groupIdRadius: Float = (ContextHolder.contextRef?.get() ?: PaintingApplication.appContext!!)
        .resources.getDimension(R.dimen.draw_group_id_radius_criteria)

    val contourPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Drawn only in sectionMode. drawOverlay leaves its own scale and offset on each item, so the
     * other draw methods set scale and offset before they draw.
     */
    var drawables: MutableList<SvgPaintHolder> = ArrayList()

    var pdfRenderer: PdfRenderer? = null
    var pdfPage: PdfRenderer.Page? = null
    var regionDecoder: BitmapRegionDecoder? = null
    /**
     * Within this class it is only recycled, in release.
     */
    var fallbackDecoder: BitmapRegionDecoder? = null
    /**
     * When set, createPreview and renderContours draw from this bitmap instead of the
     * finished-image file.
     */
    var sourceBitmap: Bitmap? = null
    var sectionMode: Boolean = false
    val backgroundPaint: Paint = Paint().apply { color = Color.parseColor("#FFF4F4F4") }
    val texturePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val highlightPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    var renderTask: Disposable? = null
    var contourTask: Disposable? = null
    /**
     * Owns its bitmaps: clearCache recycles them. fetchSectionBitmap removes an entry before its
     * job runs, so a clearCache during the job cannot recycle that bitmap.
     */
    val sectionBitmapCache: MutableMap<Section, Bitmap> = mutableMapOf()
    var canvas: Canvas? = null
    val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var state: State = State.IDLE
    var pendingTask: Disposable? = null
    /**
     * Set to the tile bitmap's width when a pattern shader is active, and to 1 for the plain grey
     * fill.
     */
    var highlightWidth = 1
    /**
     * Held weakly, so the preview does not keep a listener alive.
     */
    var listenerRef: WeakReference<ChangeListener>? = null
    var contour: ContourInfo? = null
    /**
     * The group number is ignored; any change reloads the whole preview.
     */
    val groupChangedListener: PaintingTask.OnActivatedGroupChangedListener = object : PaintingTask.OnActivatedGroupChangedListener {
        override fun onActivatedGroupChanged(activatedGroup: Int) {
            reloadAsync(this@PaintingTaskPreview)
        }
    }
    /**
     * reloadAsync and fetchSectionBitmap copy these values when they start a job, so a later
     * change does not affect a job that is already running.
     */
    var zoomX = 1f
    var zoomY = 1f
    /**
     * Read only when the highlight preference is 1.
     */
    var patternIndex = 0

    init {
        // release undoes this by passing null.
        task.setOnActivatedGroupChangedListener(groupChangedListener)
    }

    override fun toString(): String {
        return task.toString()
    }

    /**
     * With a source bitmap, it draws the source at half size on white, then the drawables at scale
     * 0.5. Otherwise it draws the finished image at alpha 63 (about a quarter opacity) over white,
     * paints each executed section at full opacity with pixels from regionDecoder, and halves the
     * result.
     */
    fun createPreview(context: Context): Bitmap {
        val src = sourceBitmap

        if (src != null) {
            // The float product is truncated, so a width of 801 gives 400.
            val size = (0.5f * src.width).toInt() to (0.5f * src.height).toInt()
            val bitmap = Bitmap.createBitmap(size.first, size.second, Bitmap.Config.RGB_565)
            bitmap.eraseColor(Color.WHITE)

            val canvas = Canvas(bitmap)
            canvas.drawBitmap(src, Rect(0, 0, src.width, src.height), Rect(0, 0, size.first, size.second), Paint())

            if (sectionMode) {
                drawables.forEach { item ->
                    item.setOffset(0f,0f)
                    item.setScale(0.5f)
                    if (item.paintFill.style == Paint.Style.FILL) {
                        canvas.drawPath(item.path, item.paintFill)
                    }
                    if (item.paintStroke.style == Paint.Style.STROKE) {
                        canvas.drawPath(item.path, item.paintStroke)
                    }
                    // Restores scale 1 so the items are not left at half size for later full-size
                    // drawing.
                    item.setScale(1f)
                }
            }

            return bitmap
        }
        else {

            val file = task.getFinishedImagePath(context)
            val options = BitmapFactory.Options()
            options.inMutable = true

            val inputBitmap = BitmapFactory.decodeFile(file, options)

            val targetBitmap =
                Bitmap.createBitmap(inputBitmap.width, inputBitmap.height, Bitmap.Config.ARGB_4444)

            val canvas = Canvas(targetBitmap)
            canvas.drawColor(Color.WHITE)

            val paint = Paint()
            paint.alpha = 63
            canvas.drawBitmap(inputBitmap, 0f, 0f, paint)
            // Only targetBitmap is needed from here on, so the decoded file is recycled at once.
            inputBitmap.recycle()

            val decoder = regionDecoder
            if (decoder != null) {
                // With a recycled decoder, the faded finished image is returned at half size
                // without any section textures.
                if (decoder.isRecycled) {
                    val width = (0.5f * targetBitmap.width).toInt()
                    val height = (0.5f * targetBitmap.height).toInt()
                    return Bitmap.createScaledBitmap(targetBitmap, width, height, false)
                }
                else {
                    val groups = task.sectionGroupSet
                    groups.forEach { group ->
                        group.sectionList.forEach { section ->
                            if (task.isSectionExecuted(section)) {
                                // Float bounds are truncated toward zero, so a region with left
                                // 10.7 is decoded from column 10.
                                val sectionRect = section.regionRect

                                val rect = Rect(
                                    sectionRect.left.toInt(),
                                    sectionRect.top.toInt(),
                                    sectionRect.right.toInt(),
                                    sectionRect.bottom.toInt()
                                )
                                val bitmap = decoder.decodeRegion(rect, null)

                                val imageWidth = task.getWidth(decoder.width)
                                val imageHeight = task.getHeight(decoder.height)
                                // When the task reports a different size for the decoder's
                                // dimensions, the region pixels are stretched to that size before
                                // tiling.
                                if (imageWidth != decoder.width || imageHeight != decoder.height) {
                                    val shader = BitmapShader(
                                        Bitmap.createScaledBitmap(
                                            bitmap,
                                            imageWidth,
                                            imageHeight,
                                            false
                                        ),
                                        Shader.TileMode.REPEAT,
                                        Shader.TileMode.REPEAT
                                    )
                                    texturePaint.shader = shader
                                }
                                else {
                                    texturePaint.shader = BitmapShader(
                                        bitmap,
                                        Shader.TileMode.REPEAT,
                                        Shader.TileMode.REPEAT
                                    )
                                }

                                val path = section.path
                                // Shifting the path by (-left, -top) and the canvas by (+left,
                                // +top) keeps the section in place on screen. The shader's tiles,
                                // which start at the canvas origin, now start at the region's
                                // corner, so the decoded pixels line up with the section.
                                path.offset(-sectionRect.left, -sectionRect.top)
                                canvas.translate(sectionRect.left, sectionRect.top)
                                canvas.drawPath(path, texturePaint)

                                // The translation is undone before the next section. The region
                                // bitmap is recycled only after drawPath has used the shader built
                                // on it.
                                canvas.translate(-sectionRect.left, -sectionRect.top)
                                bitmap.recycle()
                            }
                        }
                    }
                }
            }

            val width = (0.5f * targetBitmap.width).toInt()
            val height = (0.5f * targetBitmap.height).toInt()
            return Bitmap.createScaledBitmap(targetBitmap, width, height, false)
        }
    }

    /**
     * Preference 3 is the default and gives the blue tile, and 4 gives the pink tile. Preference 1
     * gives the blue tile only when patternIndex is 1, and solid grey otherwise. Any other value,
     * for example 2, gives the blue tile and rewrites the preference to 3.
     */
    fun applyHighlightShader(context: Context) {
        when (Preferences.getInt(context, "prefHighlightAreaPattern", 3)) {
            1 -> {
                if (patternIndex == 1) {
                    val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.active_highlight_bg_blue)
                    highlightPaint.shader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                    highlightWidth = bitmap.width
                }
                else {
                    // The shader must be cleared, or the paint would keep drawing the old tile and
                    // ignore the grey colour.
                    highlightPaint.shader = null
                    highlightPaint.color = Color.parseColor("#A9A9A9")
                    highlightWidth = 1
                }
            }
            3 -> {
                val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.active_highlight_bg_blue)
                highlightPaint.shader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                highlightWidth = bitmap.width
            }
            4 -> {
                val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.active_highlight_bg_pink)
                highlightPaint.shader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                highlightWidth = bitmap.width
                }
            else -> {
                val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.active_highlight_bg_blue)
                highlightPaint.shader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                highlightWidth = bitmap.width

                Preferences.putInt(context, "prefHighlightAreaPattern", 3)
            }
        }
    }

    /**
     * Every cached bitmap is recycled as it is removed, so nothing handed out from the cache may
     * be drawn afterwards.
     */
    fun clearCache() {
        val iterator = sectionBitmapCache.entries.iterator()
        while (iterator.hasNext()) {
            iterator.next().value.recycle()
            iterator.remove()
        }
        sectionBitmapCache.clear()
    }

    /**
     * Returns null when there is no source bitmap. Outside sectionMode it returns sourceBitmap
     * itself, not a copy, and release later recycles that bitmap.
     */
    fun renderContours(context: Context): Bitmap? {
        val src = sourceBitmap
        if (src != null) {
            if (sectionMode) {
                val result = Bitmap.createBitmap(src.width, src.height, Bitmap.Config.ARGB_8888)

                val canvas = Canvas(result)
                drawables.forEach { item ->
                    item.setOffset(0f,0f)
                    item.setScale(1f)

                    if (item.paintFill.style == Paint.Style.FILL) {
                        canvas.drawPath(item.path, item.paintFill)
                    }

                    if (item.paintStroke.style == Paint.Style.STROKE) {
                        canvas.drawPath(item.path, item.paintStroke)
                    }
                }

                // The source is drawn after the paths, so its opaque pixels cover them and the
                // paths show only through transparent areas.
                canvas.drawBitmap(src, 0f, 0f, Paint())
                return result
            }
            else {
                return src
            }
        }

        return null
    }

    fun release() {
        // Unregistering first means a group change during teardown cannot queue a new reload.
        task.setOnActivatedGroupChangedListener(null)

        if ((renderTask != null) && (renderTask?.isDisposed == false)) {
            renderTask!!.dispose()
        }

        if ((contourTask != null) && (contourTask?.isDisposed == false)) {
            contourTask!!.dispose()
        }

        clearCache()

        if (regionDecoder != null) {
            regionDecoder!!.recycle()
        }

        regionDecoder = null

        if (fallbackDecoder != null) {
            fallbackDecoder!!.recycle()
        }

        fallbackDecoder = null
        canvas = null

        if (sourceBitmap != null) {
            sourceBitmap!!.recycle()
        }

        sourceBitmap = null
        state = State.IDLE

        // The page is closed before its renderer, as PdfRenderer requires.
        pdfPage?.close()
        pdfPage = null

        pdfRenderer?.close()
        pdfRenderer = null

        drawables.clear()
    }

    /**
     * Does nothing unless ready. It shrinks the path by 1/scale and scales the canvas by scale, so
     * the outline lands where it was while the highlight tile is drawn enlarged. With scale 2,
     * point (100,100) becomes (50,50), is drawn back at (100,100), and tiles appear twice as
     * large. The caller's path stays in the shrunken coordinates afterwards.
     */
    fun drawSectionHighlight(canvas: Canvas, path: Path, scale: Float) {
        if (!isReady) {
            return
        }

        val matrix = Matrix().apply {
            setScale(1/scale, 1/scale, 0f, 0f)
        }
        path.transform(matrix)

        canvas.save()
        canvas.scale(scale, scale)
        canvas.drawPath(path, highlightPaint)
        canvas.restore()
    }

    /**
     * Both this preview's state and the task must report ready.
     */
    val isReady: Boolean
        get() = ((state === State.READY) && task.isReady)

    /**
     * In sectionMode it returns when width or height is 0. Otherwise it passes each item a
     * horizontal zoom equal to canvas width over task width, for example 1080 / 540 = 2, together
     * with scale and offset. This local zoomX shadows the field and leaves it unchanged.
     */
    fun drawOverlay(canvas: Canvas, offsetX: Float, offsetY: Float, scale: Float, width: Int, height: Int) {
        if (sectionMode) {
            if ((width == 0) || (height == 0)) {
                return
            }

            val zoomX = canvas.width.toFloat() / task.getWidth()

            drawables.forEach { item ->
                item.setTransform(zoomX, scale)
                item.setScale(scale)
                item.setOffset(offsetX, offsetY)

                if (item.paintFill.style == Paint.Style.FILL) {
                    canvas.drawPath(item.path, item.paintFill)
                }

                if (item.paintStroke.style == Paint.Style.STROKE) {
                    canvas.drawPath(item.path, item.paintStroke)
                }
            }
        }
        else {
            val contourInfo = contour
            // Floats are compared exactly, so the contour is drawn only at the very scale it was
            // built for; at any other zoom nothing is drawn.
            if ((contourInfo != null) && (scale == contourInfo.scale)) {
                // Only negative offsets move the bitmap. With offsetX 10 and contour offset.x -30,
                // left becomes 40; a positive offset.x leaves left at offsetX.
                val left = if (contourInfo.offset.x < 0f) offsetX - contourInfo.offset.x else offsetX
                val top = if (contourInfo.offset.y < 0f) offsetY - contourInfo.offset.y else offsetY

                canvas.save()
                canvas.translate(left, top)
                canvas.drawBitmap(contourInfo.contourBitmap, 0f, 0f, contourPaint)
                canvas.restore()
            }
        }
    }

    companion object {
        val TAG: String = PaintingTaskPreview::class.java.simpleName

        /**
         * Paints the finished image in greyscale, stretched to the size of the given bitmap, and
         * then lays a half-transparent white veil over it. The given bitmap is modified and
         * returned; it must be mutable for Canvas to accept it. A recycled bitmap is returned
         * untouched.
         */
        @JvmStatic
        fun desaturateWithFinished(preview: PaintingTaskPreview, context: Context, bitmap: Bitmap): Bitmap {
            if (!bitmap.isRecycled) {
                val finishBitmapFilePath = preview.task.getFinishedImagePath(context)
                val options = BitmapFactory.Options()
                options.inMutable = true
                options.inPreferredConfig = Bitmap.Config.RGB_565
                val finishedBitmap = BitmapFactory.decodeFile(finishBitmapFilePath, options)

                val canvas = Canvas(bitmap)
                val rectSrc = Rect(0,0,finishedBitmap.width, finishedBitmap.height)
                val rectDest = Rect(0,0,bitmap.width, bitmap.height)
                val p = Paint()
                val cm = ColorMatrix()
                cm.setSaturation(0f)
                p.colorFilter = ColorMatrixColorFilter(cm)
                canvas.drawBitmap(finishedBitmap, rectSrc, rectDest, p)
                canvas.drawColor(Color.parseColor("#80FFFFFF"))
                finishedBitmap.recycle()
            }

            return bitmap
        }

        @JvmStatic
        fun reloadAsync(preview: PaintingTaskPreview) {
            // The cache is cleared first, so section bitmaps made for the old group are recycled
            // instead of being reused.
            preview.clearCache()
            val zoomX = preview.zoomX
            val zoomY = preview.zoomY
            // renders the preview in the background and delivers it on the main thread
            val callable = PreviewRenderCallable(preview, zoomX, zoomY)
            ObjectHelper.requireNonNull(callable, "callable is null")
            SingleFromCallable(callable).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(PreviewRenderObserver(preview))
        }

        @JvmStatic
        fun fetchSectionBitmap(preview: PaintingTaskPreview, section: Section, callback: ResultCallback?, refresh: Boolean = false) {
            if (!preview.isReady) {
                callback?.onResult(false)
            }
            else {
                val cachedBitmap = Ref.ObjectRef<Bitmap?>()
                cachedBitmap.element = preview.sectionBitmapCache.remove(section)
                val zoomX = preview.zoomX
                val zoomY = preview.zoomY
                val callable = SectionBitmapCallable(preview, section, cachedBitmap, zoomX, zoomY)
                ObjectHelper.requireNonNull(callable, "callable is null")
                SingleFromCallable(callable).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(SectionBitmapObserver(preview, cachedBitmap, callback))
            }
        }
    }
}
