/*
 * Turns taps on the painting view into painting actions on the host activity, and long presses
 * into group selection. A single or double tap finds the section under the point and, if it is not
 * yet executed, optionally shows a tinted ripple and a section reveal overlay. It then requests
 * the section's bitmap, hides the paint guide, and may schedule the hint. computeReveal builds the
 * overlay bitmap, sizes and places the reveal image view, and returns a Reveal that paintSection
 * installs into that view. Every handler reads and writes host state through host.run, such as
 * exiting, paintingTask and the views.
 */
package com.ixvonix.lib

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.AnalyticsLogger.logEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.model.Section
import com.norsalix.art.view.PaintingTaskView

class PaintingTouchListener(val host: PaintingTaskActivity) : PaintingTaskView.TouchListener {

    override fun onDoubleTap(point: PointF): Boolean {
        return paintSection(point)
    }

    /**
     * Does nothing while back is blocked, before the preview and task exist, while
     * loading, or when the pressed group is already active.
     */
    override fun onLongPress(point: PointF) {
        host.run {
            if (exiting) return
            paintingTaskPreview ?: return
            val task = paintingTask ?: return
            // findGroupId gives null when no group lies under the point, and that case is ignored
            // below.
            val groupId = task.findGroupId(point.x.toInt(), point.y.toInt())
            if (!PaintingTaskActivity.isLoading(this) && groupId != null && groupId != paintingTask?.activatedGroup) {
                task.activatedGroup = groupId
                taskView.invalidate()
                PaintingTaskActivity.updateGroupSelection(this)
            }
        }
    }

    override fun onSingleTap(point: PointF): Boolean {
        return paintSection(point)
    }

    /**
     * The result is true on every path, so a tap is always reported as consumed, even when nothing
     * is painted.
     */
    fun paintSection(touchPoint: PointF): Boolean {
        host.run {
            if (exiting) return true
            val controller = paintingTaskPreview ?: return true
            val task = paintingTask ?: return true
            val section = task.handleTouch(touchPoint.x.toInt(), touchPoint.y.toInt())

            // Sections that have already been executed get no animation, bitmap request or guide
            // changes.
            if (section != null && !task.isSectionExecuted(section)) {
                // start the animation
                if (animEffectEnabled) {
                    paintingTaskPreview?.let { taskPreview ->
                        paintingTask?.let { task ->
                            val point = PaintingTaskView.sourceToViewPoint(taskView, touchPoint.x, touchPoint.y)
                            if (point != null && taskPreview.isReady) {
                                // If no group matches activatedGroup, the color stays 0 and its
                                // channels read as 0, so the tint becomes rgb(64, 64, 64). If
                                // several groups match, the last one wins.
                                var activeColor = 0
                                task.getGroupList().forEach {
                                    if (it.groupId == task.activatedGroup) {
                                        activeColor = it.color
                                    }
                                }
                                if (!task.isSectionExecuted(section)) {
                                    // The ripple grows with zoom: a view scale of 16 gives a
                                    // factor of 2, so the ripple is 96 by 56 dp.
                                    val scale = taskView.scale / 16 + 1
                                    val width = (DensityUtils.dpToPx(48f) * scale).toInt()
                                    val height = (DensityUtils.dpToPx(28f) * scale).toInt()
                                    val ripple = ivTouchAnimation.drawable as AnimationDrawable
                                    ripple.stop()

                                    // lighten dark colors and darken light ones
                                    val redScale = Color.red(activeColor)
                                    val greenScale = Color.green(activeColor)
                                    val blueScale = Color.blue(activeColor)
                                    val baseline = 0x40
                                    // The color is darkened by 64 only when all three channels
                                    // exceed 170, otherwise it is lightened. For example, (200,
                                    // 220, 240) becomes (136, 156, 176), and (100, 200, 250)
                                    // becomes (164, 264, 314) before clamping.
                                    val shift = if (redScale > 170
                                            && greenScale > 170
                                            && blueScale > 170
                                    ) -baseline else baseline
                                    val rAmplified = redScale + shift
                                    val gAmplified = greenScale + shift
                                    val bAmplified = blueScale + shift
                                    // Each shifted channel is clamped to 0..255, so (164, 264,
                                    // 314) is tinted as (164, 255, 255).
                                    ripple.setTint(
                                        Color.rgb(
                                            Math.max(Math.min(rAmplified, 255), 0)
                                            , Math.max(Math.min(gAmplified, 255), 0)
                                            , Math.max(Math.min(bAmplified, 255), 0)
                                        )
                                    )
                                    ivTouchAnimation.visibility = View.VISIBLE
                                    ivTouchAnimation.layoutParams = ConstraintLayout.LayoutParams(width, height)
                                    // Offsetting by half the size centers the ripple on the touch
                                    // point in view coordinates.
                                    ivTouchAnimation.x = point.x - width / 2
                                    ivTouchAnimation.y = point.y - height / 2
                                    ripple.start()
                                }
                            }
                        }
                    }
                }

                // start section revealing animation if necessary
                if (animEffectEnabled) {
                    paintingTask?.let { task ->
                        if (!task.isSectionExecuted(section)) {
                            val regionRect = section.regionRect

                            taskView.run {
                                // This factor converts source units into view pixels: the view
                                // scale times the ratio of coordSize.x to the task width.
                                val scale = scale * coordSize.x / task.getWidth()
                                // This is the view position of the region's top-left corner, which
                                // computeReveal uses as taskTopLeft.
                                val pointF = PaintingTaskView.sourceToViewPoint(this, regionRect.left, regionRect.top)
                                if (pointF != null) {
                                    val reveal = computeReveal(
                                        this@run, section, regionRect,
                                        touchPoint, scale, pointF
                                    )
                                    val point = reveal?.point
                                    // A Reveal with no point is skipped entirely. A null result
                                    // from computeReveal also leaves the previous overlay
                                    // untouched.
                                    if (reveal != null && point != null) {
                                        ivSectionReveal.run {
                                            origin.set(point.x, point.y)
                                            val oldBitmap = bitmap
                                            // The previous overlay bitmap is recycled before it is
                                            // replaced. With an empty reveal the view ends up
                                            // holding no bitmap and stays as it was.
                                            if (oldBitmap != null && !oldBitmap.isRecycled) {
                                                oldBitmap.recycle()
                                            }
                                            bitmap = reveal.bitmap
                                            offsetX = reveal.offsetX
                                            offsetY = reveal.offsetY
                                            if (bitmap != null) {
                                                visibility = View.VISIBLE
                                                // Resetting progress to 0 restarts the reveal from
                                                // its origin, which is the touch point relative to
                                                // the bitmap.
                                                progress = 0f
                                                invalidate()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // color the section
                PaintingTaskPreview.fetchSectionBitmap(controller, section, paintFinishedListener)
                if (tvPaintGuide.visibility == View.VISIBLE) {
                    logEvent("PaintingTaskActivity_ColorGuide_onClick")
                }
                // Once any section is painted, the paint guide is marked as shown.
                Preferences.putBoolean(this, "prefPaintGuideShown", true)
                taskView.run {
                    // Painting stops the pulse on the active section and restores its full alpha.
                    activatedSectionAnimator.cancel()
                    pulseAlpha = 1f
                    invalidate()
                }
                tvPaintGuide.visibility = View.GONE
                // schedule to show hint in 5 seconds
                handler.removeCallbacks(hintGuideRunnable)
                // The default is true, so the hint is scheduled only when the stored flag is
                // explicitly false. Removing the runnable first means repeated taps restart the 5
                // second delay.
                if (!Preferences.getBoolean(this, "prefHintGuideShown", true)) {
                    handler.postDelayed(hintGuideRunnable, 5000)
                }
                // startEventSent lives on the host, so the start event is logged at most once per
                // activity instance.
                if (!startEventSent) {
                    startEventSent = true
                    val bundle = Bundle()
                    bundle.putString("cardName", task.id);
                    logEvent("PaintingTaskActivity_StartColor_onCreate", bundle)
                }
            }
        }
        return true
    }

    private fun PaintingTaskActivity.computeReveal(taskView: PaintingTaskView, section: Section, regionRect: RectF,
            touchPoint: PointF, scale: Float, taskTopLeft: PointF): Reveal? {
        // These stay at their defaults when an OutOfMemoryError interrupts the work, so the
        // returned Reveal carries whatever had been produced by then.
        var pt: PointF? = null
        var offsetX = 0f
        var offsetY = 0f
        var bmp: Bitmap? = null
        try {
            // A missing preview yields a Reveal without a point, which the caller ignores.
            val controller = paintingTaskPreview ?: return Reveal(null, 0f, 0f, null)
            // svgBmpLeft and svgBmpTop are the view position where source coordinate 0 lands at
            // the current scale.
            val svgBmpLeft = taskTopLeft.x - regionRect.left * scale
            val svgBmpTop = taskTopLeft.y - regionRect.top * scale
            // snap the reveal origin to the highlight grid
            val minX = svgBmpLeft + (Math.max(0f, taskTopLeft.x) - svgBmpLeft)
                .let { (it / scale / controller.highlightWidth).toInt() * controller.highlightWidth * scale }
            // The visible left/top edge is snapped down to a whole number of highlightWidth source
            // units from that origin. With scale 2, highlightWidth 8, svgBmpLeft -100 and a left
            // edge at 50, 150 / 2 / 8 gives 9.375, which truncates to 9, so minX = -100 + 144 =
            // 44.
            val minY = svgBmpTop + (Math.max(0f, taskTopLeft.y) - svgBmpTop)
                .let { (it / scale / controller.highlightWidth).toInt() * controller.highlightWidth * scale }
            val width = regionRect.width() * scale
            val height = regionRect.height() * scale
            var maxX = Math.min(taskView.width.toFloat(), taskTopLeft.x + width) + 1
            // The far edges are clipped to the view size, with one extra pixel.
            var maxY = Math.min(taskView.height.toFloat(), taskTopLeft.y + height) + 1
            pt = PaintingTaskView.sourceToViewPoint(taskView, touchPoint.x, touchPoint.y)
            pt?.run {
                // The reveal origin is made relative to the bitmap's top-left corner.
                x -= minX
                y -= minY
            }

            // The bitmap is dropped when the touch point cannot be converted or when the clipped
            // area is empty.
            if (pt == null || !(maxX > minX) || !(maxY > minY)) {
                return Reveal(null, 0f, 0f, pt)
            }

            val imageView = ivSectionReveal
            val params = imageView.layoutParams
            // When the span is wider than the view, the image is pinned to the view width, and
            // offsetX records how far the bitmap origin lies from the image's left edge.
            if (maxX - minX > taskView.width) {
                params.width = taskView.width
                imageView.x = Math.max(taskTopLeft.x, taskView.x)
                offsetX = minX - imageView.x
                maxX = Math.min(taskView.width.toFloat(), maxX)
            } else {
                imageView.x = minX
                params.width = (maxX - minX).toInt()
            }
            // Vertically the same rule applies, with offsetY.
            if (maxY - minY > taskView.height) {
                params.height = taskView.height
                imageView.y = Math.max(taskTopLeft.y, taskView.y)
                offsetY = minY - imageView.y
                maxY = Math.min(taskView.height.toFloat(), maxY)
            } else {
                imageView.y = minY
                params.height = (maxY - minY).toInt()
            }
            imageView.layoutParams = params

            val bmpWidth = (maxX - minX).toInt()
            val bmpHeight = (maxY - minY).toInt()
            // Truncation can leave a zero size, and then no Reveal is returned at all.
            if (bmpWidth < 1 || bmpHeight < 1) {
                return null
            }
            bmp = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_4444)
            val canvas = Canvas(bmp)
            val path = section.path
            val matrix = Matrix()
            matrix.setScale(scale, scale, 0f, 0f)
            path.transform(matrix)
            // The combined shift equals svgBmpLeft - minX (and the vertical counterpart), which
            // maps the scaled source path into bitmap coordinates. In the example above it is
            // -144.
            path.offset(-regionRect.left * scale + taskTopLeft.x - minX,
                    -regionRect.top * scale + taskTopLeft.y - minY)
            paintingTaskPreview?.drawSectionHighlight(canvas, path, scale)
            // The bounds are in scaled source units, measured from the source origin, and widened
            // by one pixel on the right and bottom.
            val bounds = Rect((minX - svgBmpLeft).toInt(), (minY - svgBmpTop).toInt(),
                    (maxX - svgBmpLeft).toInt() + 1, (maxY - svgBmpTop).toInt() + 1)
            taskView.drawOnRect(canvas, bounds)
            taskView.drawSectionLabel(canvas, section, bounds)
        } catch (e: OutOfMemoryError) {
            // Running out of memory while building the overlay is recorded rather than thrown, so
            // painting still continues in paintSection.
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        return Reveal(bmp, offsetX, offsetY, pt)
    }

    /**
     * Holds the overlay bitmap, the offsets between the bitmap and the reveal image view, and the
     * reveal origin in bitmap coordinates.
     */
    class Reveal(val bitmap: Bitmap?, val offsetX: Float, val offsetY: Float, val point: PointF?)
}
