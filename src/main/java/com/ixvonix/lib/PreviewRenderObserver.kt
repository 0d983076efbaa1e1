/*
 * Pairs with PreviewRenderCallable: the callable's map arrives in onSuccess, and the preview's
 * renderTask field holds the single render in flight, disposed when a new one subscribes. Every
 * bitmap not put in the cache is recycled here, so each region is either owned by the cache or
 * freed.
 */
package com.ixvonix.lib

import android.graphics.Bitmap
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.model.Section
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/**
 * Takes the prepared section regions on the main thread into the preview's cache. A newer render
 * replaces the one in flight; regions of sections painted or already cached meanwhile are freed.
 */
class PreviewRenderObserver(private val preview: PaintingTaskPreview) : SingleObserver<Map<Section, Bitmap>> {

    override fun onSubscribe(d: Disposable) {
        preview.renderTask?.dispose()
        preview.renderTask = d
    }

    override fun onSuccess(bitmaps: Map<Section, Bitmap>) {
        for ((section, bitmap) in bitmaps) {
            if (preview.isReady && !preview.task.isSectionExecuted(section) && !preview.sectionBitmapCache.containsKey(section)) {
                preview.sectionBitmapCache[section] = bitmap
            } else {
                bitmap.recycle()
            }
        }
        // The listener is told even when every region was freed.
        preview.listenerRef?.get()?.onChanged()
    }

    override fun onError(e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
