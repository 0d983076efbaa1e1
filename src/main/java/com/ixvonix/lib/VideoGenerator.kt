/*
 * A task's painting is replayed as video frames. prepare builds the start picture and indexes
 * every section by id; drawSection paints one section at a time onto that picture and can hand
 * each state to a VideoEncoder; generate runs the whole sequence and frees everything at the end.
 * drawSection returns false until prepare has run.
 */
package com.ixvonix.lib

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.Section
import java.io.File

/**
 * Draws a task being painted, at the given width: it starts from the task's outlines on white,
 * and each section drawn is filled from the finished picture, as it was painted.
 */
class VideoGenerator(val task: PaintingTask, val width: Int) {
    /**
     * Keeps the task's aspect at the given width, with a minimum of 1: a 1000 × 1500 task at width
     * 512 is 768 high.
     */
    val height: Int = Math.max(1, Math.round(width.toFloat() * task.getHeight() / task.getWidth()))
    /**
     * Maps task units to frame pixels, so that after canvas.scale the section paths can be drawn
     * in task units.
     */
    private val scale = width.toFloat() / task.getWidth()
    /**
     * Keyed by section id; when an id appears twice, the last section seen is kept.
     */
    private val sections = HashMap<Int, Section>()
    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)

    /** The picture as painted so far. */
    var frame: Bitmap? = null
        private set
    private var canvas: Canvas? = null

    /**
     * Draws the start picture: the cached contour when the task has one, else the section
     * outlines.
     */
    fun prepare(context: Context) {
        release()
        sections.clear()
        for (group in task.sectionGroupSet) {
            for (section in group.sectionList) {
                sections[section.id] = section
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val contourFile = File(task.getContourSvgBitmapPath(context))
        val contour = if (contourFile.exists()) BitmapFactory.decodeFile(contourFile.absolutePath) else null
        if (contour != null) {
            canvas.drawBitmap(contour, null, RectF(0f, 0f, width.toFloat(), height.toFloat()), bitmapPaint)
            contour.recycle()
        } else {
            val outline = Paint(Paint.ANTI_ALIAS_FLAG)
            outline.style = Paint.Style.STROKE
            outline.color = Color.GRAY
            // Dividing by scale keeps the outline 1 pixel wide after the canvas is scaled; at
            // scale 0.5 the stroke is 2 task units.
            outline.strokeWidth = 1f / scale
            canvas.save()
            canvas.scale(scale, scale)
            for (section in sections.values) {
                canvas.drawPath(section.path, outline)
            }
            canvas.restore()
        }
        frame = bitmap
        this.canvas = canvas
    }

    /**
     * Fills the section from finished and, with an encoder, adds the picture as a frame. False
     * when the section is unknown or nothing is prepared.
     */
    fun drawSection(encoder: VideoEncoder?, sectionId: Int, finished: Bitmap): Boolean {
        val canvas = canvas ?: return false
        val frame = frame ?: return false
        val section = sections[sectionId] ?: return false
        canvas.save()
        canvas.scale(scale, scale)
        // The clip limits the fill to this section's path, so only that part of the finished
        // picture appears.
        canvas.clipPath(section.path)
        // The finished picture is stretched over the whole task rectangle in task units, so after
        // scaling it covers the frame and lines up with the paths.
        canvas.drawBitmap(finished, null, RectF(0f, 0f, task.getWidth().toFloat(), task.getHeight().toFloat()), bitmapPaint)
        canvas.restore()
        // The same frame bitmap is encoded each time, now holding every section drawn so far.
        encoder?.encodeFrame(frame)
        return true
    }

    /**
     * Makes the task's video at VideoEncoder.getVideoPath: the finished picture, each section as
     * it was painted, then the finished picture held for a second.
     */
    fun generate(context: Context) {
        val finished = decodeFinishedBitmap(context, task, width)
            ?: throw IllegalStateException("finishedBitmap is null")
        val encoder = VideoEncoder()
        try {
            prepare(context)
            encoder.prepare(VideoEncoder.getVideoPath(context), task.getHeight().toFloat() / task.getWidth())
            // The video opens with one frame of the finished picture before the painting starts.
            encoder.encodeFrame(finished)
            // The loop runs over a copy of the executed list; ids that are not in sections add no
            // frame.
            for (sectionId in ArrayList(task.executedSectionList)) {
                drawSection(encoder, sectionId, finished)
            }
            // FRAME_RATE frames, at 30 a second, hold the finished picture for one second.
            for (i in 0 until VideoEncoder.FRAME_RATE) {
                encoder.encodeFrame(finished)
            }
            encoder.drain(true)
        } finally {
            // This runs on failure too, freeing the encoder, the frame and the finished bitmap.
            encoder.release()
            release()
            finished.recycle()
        }
    }

    fun release() {
        frame?.recycle()
        frame = null
        canvas = null
    }

    companion object {
        /**
         * The task's finished picture scaled to width, or null when it cannot be read.
         */
        @JvmStatic
        fun decodeFinishedBitmap(context: Context, task: PaintingTask, width: Int): Bitmap? {
            val path = task.getFinishedImagePath(context)
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            // The first pass reads only the size; a file that cannot be read leaves it at 0 or
            // less, and null is returned.
            BitmapFactory.decodeFile(path, options)
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null
            }
            options.inJustDecodeBounds = false
            // For example, a 2048-wide file at width 512 gives inSampleSize 4 and decodes at 512
            // wide; the decoder may round other values down to a power of two, so the size is
            // corrected below.
            options.inSampleSize = Math.max(1, options.outWidth / width)
            val decoded = BitmapFactory.decodeFile(path, options) ?: return null
            val height = Math.max(1, Math.round(width.toFloat() * decoded.height / decoded.width))
            if (decoded.width == width && decoded.height == height) {
                return decoded
            }
            val scaled = Bitmap.createScaledBitmap(decoded, width, height, true)
            // createScaledBitmap can return its input unchanged, and recycling it then would
            // destroy the result.
            if (scaled !== decoded) {
                decoded.recycle()
            }
            return scaled
        }
    }
}
