/*
 * Consumer of a Maybe contour render. It records its subscription as the preview's pending task
 * and contour task. On a result it swaps the preview's contour and notifies the preview's
 * listener, if one is still referenced.
 */
package com.ixvonix.lib

import android.graphics.Bitmap
import android.graphics.PointF
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.MaybeObserver
import io.reactivex.disposables.Disposable

/**
 * Takes a rendered contour on the main thread into the preview, with the picture position and
 * scale it was rendered for, and frees the one it replaces. An empty render drops the old contour.
 * The render in flight is kept as the preview's pending task, which the next refresh cancels and
 * release disposes.
 */
class ContourRenderObserver(
    private val preview: PaintingTaskPreview,
    private val x: Float,
    private val y: Float,
    private val scale: Float
) : MaybeObserver<Bitmap> {

    override fun onSubscribe(d: Disposable) {
        preview.pendingTask = d
        preview.contourTask = d
    }

    override fun onSuccess(bitmap: Bitmap) {
        // A result that arrives after the preview stopped being ready is freed rather than stored.
        if (!preview.isReady) {
            bitmap.recycle()
            return
        }
        replaceContour(PaintingTaskPreview.ContourInfo(PointF(x, y), scale, bitmap))
        preview.listenerRef?.get()?.onChanged()
    }

    override fun onComplete() {
        replaceContour(null)
    }

    override fun onError(e: Throwable) {
        // Errors are only reported; the current contour stays in place.
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    private fun replaceContour(contour: PaintingTaskPreview.ContourInfo?) {
        // The new contour is stored before the old bitmap is recycled, so the preview never holds
        // a recycled bitmap from this swap.
        val old = preview.contour
        preview.contour = contour
        old?.contourBitmap?.recycle()
    }
}
