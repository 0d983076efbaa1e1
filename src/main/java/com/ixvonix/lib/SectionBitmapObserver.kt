/*
 * Runs on both outcomes of painting one section, and frees the bitmap in the shared reference
 * first on each path. Success then updates the task, notifies any listener the preview still holds
 * and reports true. Failure records the exception and reports false.
 */
package com.ixvonix.lib

import android.graphics.Bitmap
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.model.Section
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

/**
 * Receives on the main thread the section that was painted. It is marked executed in the task,
 * which may move the active group on; then the view is told to redraw and the callback gets true.
 * A failed paint gives false. The region bitmap is freed either way.
 */
class SectionBitmapObserver(
    private val preview: PaintingTaskPreview,
    private val bitmapRef: Ref.ObjectRef<Bitmap?>,
    private val callback: PaintingTaskPreview.ResultCallback?
) : SingleObserver<Section> {

    /**
     * Nothing is kept, because this observer never disposes the subscription.
     */
    override fun onSubscribe(d: Disposable) {
    }

    override fun onSuccess(section: Section) {
        releaseBitmap()
        preview.task.executeSection(section)
        preview.listenerRef?.get()?.onChanged()
        callback?.onResult(true)
    }

    override fun onError(e: Throwable) {
        releaseBitmap()
        FirebaseCrashlytics.getInstance().recordException(e)
        callback?.onResult(false)
    }

    /**
     * Clearing the reference after recycling keeps a later call from recycling the same bitmap
     * twice.
     */
    private fun releaseBitmap() {
        bitmapRef.element?.recycle()
        bitmapRef.element = null
    }
}
