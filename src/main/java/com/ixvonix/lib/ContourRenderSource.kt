/*
 * Source of a Maybe that renders the visible part of the contour page in a single call. subscribe
 * runs render and turns an exception into an error and a missing bitmap into completion. It
 * recycles the bitmap when the subscriber has already disposed.
 */
package com.ixvonix.lib

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.pdf.PdfRenderer
import com.norsalix.art.view.PaintingTaskView
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe
import kotlin.math.max
import kotlin.math.min

/**
 * Renders the part of the contour PDF page that the view shows, at the view's resolution. x and y
 * are where the picture's top-left corner sits in the view, scale is the view's scale and width
 * and height are the view's size. The bitmap starts at the picture's corner, or at the view's edge
 * when the corner is off screen. Completes empty when there is no page or nothing is visible.
 */
class ContourRenderSource(
    private val preview: PaintingTaskPreview,
    private val scale: Float,
    private val x: Float,
    private val width: Int,
    private val y: Float,
    private val height: Int
) : MaybeOnSubscribe<Bitmap> {

    override fun subscribe(emitter: MaybeEmitter<Bitmap>) {
        val bitmap = try {
            render()
        } catch (e: Exception) {
            // tryOnError does not report the error as undeliverable when the subscriber is already
            // gone.
            emitter.tryOnError(e)
            return
        }
        if (bitmap == null) {
            emitter.onComplete()
        } else if (emitter.isDisposed) {
            bitmap.recycle()
        } else {
            emitter.onSuccess(bitmap)
        }
    }

    private fun render(): Bitmap? {
        // Holds the preview's lock, which the tile decoder also takes, while it reads the page and
        // renders it.
        synchronized(preview) {
            val page = preview.pdfPage ?: return null
            if (!preview.isReady) {
                return null
            }
            val task = preview.task
            // view pixels per task pixel, as PaintingTaskView maps its coordinate space
            val pixelScale = scale * 8 * PaintingTaskView.maxTileSize / task.getWidth()
            val pictureWidth = task.getWidth() * pixelScale
            val pictureHeight = task.getHeight() * pixelScale
            // Clips the picture's rectangle to the view. A picture at x = -100 that is 500 wide,
            // in a 400-wide view, spans 0 to 400.
            val left = max(x, 0f)
            val top = max(y, 0f)
            val right = min(x + pictureWidth, width.toFloat())
            val bottom = min(y + pictureHeight, height.toFloat())
            val bitmapWidth = (right - left).toInt()
            val bitmapHeight = (bottom - top).toInt()
            if (bitmapWidth < 1 || bitmapHeight < 1) {
                return null
            }
            val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
            val matrix = Matrix().apply {
                setScale(pictureWidth / page.width, pictureHeight / page.height)
                // Shifts by the clipped amount, so with x = -100 the page is drawn starting 100
                // pixels left of the bitmap's edge.
                postTranslate(x - left, y - top)
            }
            page.render(bitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            return bitmap
        }
    }
}
