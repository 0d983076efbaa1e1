/*
 * Runs as an RxJava Completable source that fills a PaintingTaskPreview in a fixed order, with
 * each step reading fields the earlier ones set. Two region decoders are opened on the finished
 * image and give the zoom factors; an SVG contour, when present, switches on section mode, and the
 * contour PDF is opened only if SVG parsing did not fail. The source bitmap then comes from the
 * first available of the executed 565 file, the executed file, the preview file or a freshly
 * rendered bitmap, with the choice depending on sectionMode. renderSectionBitmap reports its own
 * errors through the emitter and returns true so subscribe stops before completing.
 */
package com.ixvonix.lib

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import java.io.File
import java.io.FileOutputStream
import java.util.ConcurrentModificationException

/**
 * Fills the preview with decoders, zoom factors, contour drawables or PDF page and the source
 * bitmap, then marks the preview READY and completes the emitter unless cancelled or stopped early.
 */
class DrawingResourceLoader(
    val preview: PaintingTaskPreview,
    val context: Context,
    val listener: PaintingTaskPreview.TaskCallback
) : CompletableOnSubscribe {

    override fun subscribe(emitter: CompletableEmitter) {

        // Pattern mode comes from the task brief, if one exists
        val brief = ExecutionLogger.instance.getTaskBrief(preview.task.id) ?: PaintingTaskHelper.instance.getTask(preview.task.id)
        // With no brief the pattern index is 0; a value of 1 later makes renderSectionBitmap
        // desaturate the blank section bitmap.
        preview.patternIndex = brief?.showGray ?: 0

        val finishedImagePath = preview.task.getFinishedImagePath(context)
        // Both decoders are opened from the same path; within this class only regionDecoder is
        // read, for the zoom factors and section sizing.
        preview.regionDecoder = BitmapRegionDecoder.newInstance(finishedImagePath, false)
        preview.fallbackDecoder = BitmapRegionDecoder.newInstance(finishedImagePath, false)

        // Compute X zoom factor from decoder width vs expected drawing width
        preview.zoomX = 1f
        try {
            val decoder = preview.regionDecoder
            if (decoder != null && !decoder.isRecycled) {
                // For example, a decoder 4096 pixels wide with a task width of 2048 gives zoomX
                // 2.0.
                preview.zoomX = decoder.width / preview.task.getWidth(decoder.width).toFloat()
            }
        } catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // Compute Y zoom factor from decoder height vs expected drawing height
        preview.zoomY = 1f
        try {
            val decoder = preview.regionDecoder
            if (decoder != null && !decoder.isRecycled) {
                preview.zoomY = decoder.height / preview.task.getHeight(decoder.height).toFloat()
            }
        } catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // Try loading SVG drawables for section mode
        var svgReady = true
        val svgPath = preview.task.getContourSvgImagePath(context)
        if (!TextUtils.isEmpty(svgPath)) {
            val svgFile = File(svgPath)
            if (svgFile.exists()) {
                preview.sectionMode = true
                // The parse fills preview.drawables; a false result only notifies the listener and
                // skips the PDF, and loading carries on.
                svgReady = SvgParser.instance.parse(preview.drawables, svgFile, true)
            } else {
                preview.sectionMode = false
            }
        }

        if (!svgReady) {
            listener.onContourNotParsed()
        } else {
            // Open the contour PDF, if present
            val pdfImagePath = preview.task.getContourPdfImagePath(context)
            if (!TextUtils.isEmpty(pdfImagePath)) {
                val pdfFile = File(pdfImagePath)
                if (pdfFile.exists()) {
                    // The file is opened read-only, and only page 0 is opened; a PDF with zero
                    // pages still stores the renderer but leaves pdfPage unset. The renderer and
                    // page are kept on the preview and not closed here.
                    val pfd = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY)
                    val renderer = PdfRenderer(pfd)
                    if (renderer.pageCount > 0) {
                        preview.pdfPage = renderer.openPage(0)
                    }
                    preview.pdfRenderer = renderer
                }
            }
        }

        preview.applyHighlightShader(context)

        // Load the source bitmap
        val options = BitmapFactory.Options().apply {
            // Must be mutable because a Canvas is later built on this bitmap, and Canvas rejects
            // immutable bitmaps.
            inMutable = true
            inPreferredConfig = Bitmap.Config.RGB_565
        }

        val executedFile = File(preview.task.getExecutedPath(context))
        val executed565File = File(preview.task.getExecuted565Path(context))

        // Cancellation is checked before the costly decode and again before completion, so a
        // cancelled load never completes.
        if (emitter.isDisposed) return

        // In section mode the 565 file decodes as RGB_565, the executed file switches to
        // ARGB_8888, and with neither file present a blank bitmap is generated.
        if (preview.sectionMode) {
            if (executed565File.exists()) {
                preview.sourceBitmap = BitmapFactory.decodeFile(executed565File.path, options)
            } else if (executedFile.exists()) {
                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                preview.sourceBitmap = BitmapFactory.decodeFile(executedFile.path, options)
            } else {
                val decoder = preview.regionDecoder
                // A true result means an error was reported or the load was cancelled, so completion
                // must not run.
                if (decoder != null && renderSectionBitmap(emitter, decoder)) {
                    return
                }
            }
        } else {
            // Outside section mode every decode uses ARGB_8888, even for the 565 file.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            if (executed565File.exists()) {
                preview.sourceBitmap = BitmapFactory.decodeFile(executed565File.path, options)
            } else if (executedFile.exists()) {
                preview.sourceBitmap = BitmapFactory.decodeFile(executedFile.path, options)
            } else {
                val previewFile = File(preview.task.getPreviewPath(context))
                if (previewFile.exists()) {
                    preview.sourceBitmap = BitmapFactory.decodeFile(preview.task.getPreviewPath(context), options)
                } else {
                    val decoder = preview.regionDecoder
                    val page = preview.pdfPage
                    // Last fallback: page 0 of the PDF is rendered at the decoder's size onto a
                    // bitmap erased to white, so areas the page leaves blank show white instead of
                    // transparent.
                    if (decoder != null && page != null) {
                        preview.sourceBitmap = Bitmap.createBitmap(
                            context.resources.displayMetrics,
                            decoder.width,
                            decoder.height,
                            Bitmap.Config.ARGB_8888
                        )
                        preview.sourceBitmap?.eraseColor(Color.WHITE)
                        // Null clip and transform rectangles make the whole page scale to fill the
                        // bitmap.
                        page.render(preview.sourceBitmap!!, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    }
                }
            }
        }

        if (emitter.isDisposed) return

        // Initialize drawing canvas with the loaded source bitmap
        preview.sourceBitmap?.let { bmp ->
            preview.size.x = bmp.width
            preview.size.y = bmp.height
            preview.canvas = Canvas(bmp)
        }

        preview.state = PaintingTaskPreview.State.READY
        emitter.onComplete()
    }

    // Builds the blank section bitmap and caches the SVG contour as a PNG; returns true when loading must stop
    @Throws(Throwable::class)
    private fun renderSectionBitmap(emitter: CompletableEmitter, decoder: BitmapRegionDecoder): Boolean {
        var thumbnail: Bitmap? = null
        try {
            // The blank section bitmap uses the task's drawing size and RGB_565, unlike the
            // decoded executed file, which uses ARGB_8888.
            val drawingWidth = preview.task.getWidth(decoder.width)
            val drawingHeight = preview.task.getHeight(decoder.height)

            preview.sourceBitmap = Bitmap.createBitmap(
                context.resources.displayMetrics,
                drawingWidth,
                drawingHeight,
                Bitmap.Config.RGB_565
            )
            preview.sourceBitmap?.eraseColor(Color.WHITE)

            // A cancellation here stops the load before the desaturation and PNG caching work.
            if (emitter.isDisposed) return true

            if (preview.patternIndex == 1) {
                val source = preview.sourceBitmap!!
                PaintingTaskPreview.desaturateWithFinished(preview, context, source)
                preview.sourceBitmap = source
            }

            val cacheFile = File(preview.task.getContourSvgBitmapPath(context))
            // An existing cached PNG skips building the thumbnail, and false lets subscribe
            // complete.
            if (cacheFile.exists()) {
                return false
            }
            // The thumbnail is half the drawing size in both axes. For example, a drawing 2048
            // wide with getWidth() also 2048 gives halfWidth 1024 and scale 0.5. ARGB_4444 keeps
            // an alpha channel for the contour overlay.
            val halfWidth = drawingWidth / 2.0f
            val scaledW = halfWidth.toInt()
            val scaledH = (drawingHeight / 2.0f).toInt()
            thumbnail = Bitmap.createBitmap(scaledW, scaledH, Bitmap.Config.ARGB_4444)
            val thumbCanvas = Canvas(thumbnail)
            val scale = halfWidth / preview.task.getWidth()
            preview.drawOverlay(thumbCanvas, 0.0f, 0.0f, scale, scaledW, scaledH)
            // The quality value is ignored for lossless PNG; use closes the stream even when
            // compress throws.
            FileOutputStream(cacheFile).use { thumbnail.compress(Bitmap.CompressFormat.PNG, 100, it) }
            thumbnail.recycle()
        } catch (e: OutOfMemoryError) {
            thumbnail?.recycle()
        } catch (ope: ConcurrentModificationException) {
            // A changed SVG list is reported under a fixed message, and true stops subscribe
            // before completion.
            emitter.onError(Throwable("SVGValueList is changed"))
            thumbnail?.recycle()
            return true
        } catch (e: Exception) {
            // Other exceptions go to the emitter; Errors other than OutOfMemoryError are not
            // caught and leave the method.
            emitter.onError(e)
            thumbnail?.recycle()
            return true
        } finally {
            thumbnail?.recycle()
        }
        return false
    }
}
