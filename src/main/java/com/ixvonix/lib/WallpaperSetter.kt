/*
 * The wallpaper is set through the dialog's current context, and the emitter then completes or
 * receives the error.
 */
package com.ixvonix.lib

import android.app.WallpaperManager
import android.graphics.Bitmap
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.plugins.RxJavaPlugins

/**
 * Makes bitmap the device's wallpaper, off the main thread.
 */
class WallpaperSetter(private val owner: TaskDetailDialogFragment, private val bitmap: Bitmap) : CompletableOnSubscribe {

    override fun subscribe(emitter: CompletableEmitter) {
        try {
            // A detached dialog has no context, and that becomes an error passed to the emitter.
            val context = owner.context ?: throw IllegalStateException("The dialog is no longer attached")
            WallpaperManager.getInstance(context.applicationContext).setBitmap(bitmap)
            emitter.onComplete()
        } catch (e: Exception) {
            // Once the subscriber has disposed, tryOnError is false and the error goes to the
            // global RxJava handler.
            if (!emitter.tryOnError(e)) {
                RxJavaPlugins.onError(e)
            }
        }
    }
}
