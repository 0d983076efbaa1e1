/*
 * Supplies subsampling-scale-image-view with region decoders for the contour layer. Each decoder
 * reports a fixed size: 8 * maxTileSize wide, and as high as the task's aspect ratio gives. The
 * view asks it for tiles in that space at a sample size. Tiles come either from a region decoder
 * opened on the given file in section mode, or from the preview's PDF page, rendered under a lock
 * on the preview.
 */
package com.ixvonix.lib

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import com.davemorrissey.labs.subscaleview.decoder.DecoderFactory
import com.davemorrissey.labs.subscaleview.decoder.ImageRegionDecoder
import com.norsalix.art.view.PaintingTaskView
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * Makes the tile decoders of PaintingTaskView, which draw the contour over the painting.
 */
class BitmapRegionDecoderFactory(private val preview: PaintingTaskPreview) : DecoderFactory<ImageRegionDecoder> {

    /**
     * Makes a new decoder on each call; all of them share the same preview.
     */
    override fun make(): ImageRegionDecoder = ContourRegionDecoder(preview)

    /**
     * Serves the contour in the view's coordinate space, which is 8 * maxTileSize wide with the
     * task's aspect ratio. In section mode the tiles come from the contour image the view is given;
     * otherwise they are rendered from the contour PDF page, or left clear when there is none.
     */
    class ContourRegionDecoder(private val preview: PaintingTaskPreview) : ImageRegionDecoder {
        private var decoder: BitmapRegionDecoder? = null
        private val size = Point()

        override fun init(context: Context, uri: Uri): Point {
            val task = preview.task
            val width = 8 * PaintingTaskView.maxTileSize * 1f
            // For example, a task 1000 wide and 1500 high gives a height of 1.5 times the width.
            size.set(width.toInt(), (task.getHeight().toFloat() / task.getWidth().toFloat() * width).toInt())
            if (preview.sectionMode) {
                // Only section mode opens a file. uri.path must be non-null here, or the !!
                // throws.
                decoder = BitmapRegionDecoder.newInstance(uri.path!!, false)
            }
            return Point(size)
        }

        override fun decodeRegion(sRect: Rect, sampleSize: Int): Bitmap {
            // The tile size is the region divided by the sample size, rounded up, and at least 1.
            // A 1000-wide region at sample size 4 gives 250.
            val width = max(1, ceil(sRect.width() / sampleSize.toFloat()).toInt())
            val height = max(1, ceil(sRect.height() / sampleSize.toFloat()).toInt())
            val regionDecoder = decoder
            if (regionDecoder != null) {
                return decodeImage(regionDecoder, sRect, width, height)
            }
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // Takes the preview's lock, which ContourRenderSource also holds while rendering the
            // page. With no page, the blank bitmap is returned.
            synchronized(preview) {
                val page = preview.pdfPage ?: return bitmap
                // Scales the page to the view's space, moves the tile's corner to the origin, then
                // shrinks by the sample size.
                val matrix = Matrix().apply {
                    setScale(size.x.toFloat() / page.width, size.y.toFloat() / page.height)
                    postTranslate(-sRect.left.toFloat(), -sRect.top.toFloat())
                    postScale(1f / sampleSize, 1f / sampleSize)
                }
                page.render(bitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            }
            return bitmap
        }

        private fun decodeImage(regionDecoder: BitmapRegionDecoder, sRect: Rect, width: Int, height: Int): Bitmap {
            // Maps view-space coordinates to image pixels. A 4000-wide image in an 8000-wide space
            // gives a scale of 0.5.
            val scaleX = regionDecoder.width / size.x.toFloat()
            val scaleY = regionDecoder.height / size.y.toFloat()
            val rect = Rect(
                (sRect.left * scaleX).toInt(),
                (sRect.top * scaleY).toInt(),
                min(regionDecoder.width, ceil(sRect.right * scaleX).toInt()),
                min(regionDecoder.height, ceil(sRect.bottom * scaleY).toInt())
            )
            // A tile beyond the image's edge clips to nothing, so a blank tile of the requested
            // size is returned.
            if (rect.isEmpty) {
                return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            }
            val options = BitmapFactory.Options().apply {
                // Decodes at the largest power of two not above the region-to-tile ratio; a ratio
                // of 5 gives 4. The code below then scales to the exact size.
                inSampleSize = max(1, Integer.highestOneBit(rect.width() / width))
            }
            val region = regionDecoder.decodeRegion(rect, options)
            if (region.width == width && region.height == height) {
                return region
            }
            val scaled = Bitmap.createScaledBitmap(region, width, height, true)
            region.recycle()
            return scaled
        }

        override fun isReady(): Boolean {
            val regionDecoder = decoder
            // Outside section mode, tiles need no decoder, so the decoder is always ready.
            return if (preview.sectionMode) regionDecoder != null && !regionDecoder.isRecycled else true
        }

        override fun recycle() {
            decoder?.recycle()
            decoder = null
        }
    }
}
