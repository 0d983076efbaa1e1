/*
 * Ties a Completable to the detail dialog's progress UI. The spinner shows on subscribe and hides
 * on either outcome. The toast is skipped once the fragment has no activity.
 */
package com.ixvonix.lib

import android.widget.Toast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.coloring.color.number.paint.warrior.R
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable

/**
 * Shows the wallpaper being set on the detail dialog: the spinner while it runs, then a toast
 * with the result.
 */
class SetWallpaperObserver(private val owner: TaskDetailDialogFragment) : CompletableObserver {

    override fun onSubscribe(d: Disposable) {
        owner.showProgress()
    }

    override fun onComplete() {
        owner.hideProgress()
        val activity = owner.activity ?: return
        ToastFactory.INSTANCE.makeText(activity, R.string.toast_message_set_wallpaper_success, Toast.LENGTH_SHORT).show()
    }

    override fun onError(e: Throwable) {
        // The exception is recorded before the UI is touched, so it is kept even when the fragment
        // has already gone.
        FirebaseCrashlytics.getInstance().recordException(e)
        owner.hideProgress()
        val activity = owner.activity ?: return
        ToastFactory.INSTANCE.makeText(activity, R.string.toast_message_set_wallpaper_fail, Toast.LENGTH_SHORT).show()
    }
}
