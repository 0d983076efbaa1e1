/*
 * Fills a section's outline on the shared preview canvas with the matching pixels of the finished
 * image. call takes the region bitmap from bitmapRef or gets one from decodeSection, then draws
 * while holding the preview's lock. regionOf gives the same rectangle to the decode and to the
 * shader offset, so the decoded pixels land back where they came from.
 */
package com.ixvonix.lib

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.BitmapShader
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import com.norsalix.art.model.Section
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max

/**
 * Paints one section into the preview's source bitmap with its colours from the finished image,
 * and returns the section. The finished-image region comes from bitmapRef when a prepared one was
 * cached, else it is decoded here and left in bitmapRef for the observer to free. Throws when there
 * is nothing to paint with or onto.
 */
class SectionBitmapCallable(
    private val preview: PaintingTaskPreview,
    private val section: Section,
    private val bitmapRef: Ref.ObjectRef<Bitmap?>,
    private val zoomX: Float,
    private val zoomY: Float
) : Callable<Section> {

    override fun call(): Section {
        val cached = bitmapRef.element
        // A recycled bitmap counts as absent and is replaced in bitmapRef by a fresh decode.
        val bitmap = if (cached != null && !cached.isRecycled) {
            cached
        } else {
            decodeSection(preview.regionDecoder, section, zoomX, zoomY)?.also { bitmapRef.element = it }
        } ?: throw IllegalStateException("No finished image for section ${section.id}")

        // Drawing holds the preview's lock, so tasks running in parallel use the shared canvas one
        // at a time.
        synchronized(preview) {
            val canvas = preview.canvas ?: throw IllegalStateException("Preview is released")
            // This region is not trimmed, but its left and top still match the decoded bitmap's
            // origin: regionOf clamps them at 0, and the decode's intersect only trims the right
            // and bottom.
            val region = regionOf(section, zoomX, zoomY)
            // The region bitmap is laid back over the section in source-bitmap pixels, which are
            // the finished image's pixels divided by the zoom.
            val matrix = Matrix().apply {
                // With zoom 2 and region.left 20, bitmap pixel 0 lands at source x 10, and each
                // bitmap pixel covers half a source pixel.
                setScale(1 / zoomX, 1 / zoomY)
                postTranslate(region.left / zoomX, region.top / zoomY)
            }
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                // CLAMP repeats the edge pixels wherever anti-aliased edges reach past the bitmap.
                shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
                    setLocalMatrix(matrix)
                }
            }
            canvas.drawPath(section.path, paint)
        }
        return section
    }

    companion object {

        /**
         * The section's bounds in finished-image pixels, from the image's top-left corner on.
         */
        fun regionOf(section: Section, zoomX: Float, zoomY: Float): Rect {
            val bounds = section.regionRect
            // Rounding outward covers every pixel the section touches: left 10.4 and right 20.2 at
            // zoom 2 give 20 and 41.
            return Rect(
                max(0, floor(bounds.left * zoomX).toInt()),
                max(0, floor(bounds.top * zoomY).toInt()),
                ceil(bounds.right * zoomX).toInt(),
                ceil(bounds.bottom * zoomY).toInt()
            )
        }

        /**
         * The finished image under the section, or null when the decoder is gone or the section
         * lies outside the image.
         */
        fun decodeSection(decoder: BitmapRegionDecoder?, section: Section, zoomX: Float, zoomY: Float): Bitmap? {
            if (decoder == null || decoder.isRecycled) {
                return null
            }
            val region = regionOf(section, zoomX, zoomY)
            // intersect trims the region to the image in place; a false or empty result leaves
            // nothing to decode.
            if (!region.intersect(0, 0, decoder.width, decoder.height) || region.isEmpty) {
                return null
            }
            // RGB_565 uses two bytes per pixel and has no alpha.
            val options = BitmapFactory.Options().apply { inPreferredConfig = Bitmap.Config.RGB_565 }
            return decoder.decodeRegion(region, options)
        }
    }
}
