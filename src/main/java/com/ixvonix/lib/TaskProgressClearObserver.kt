/*
 * Receives the single Boolean from a progress clear and passes it to TaskRestartRunnable.onResult,
 * or passes false when the clear fails.
 */
package com.ixvonix.lib

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/**
 * Hands the result of clearing a task's progress to the restart, on the main thread. The running
 * clear is kept as the task's pending load, so a new restart cancels it.
 */
class TaskProgressClearObserver(
    private val resource: PaintingTaskResource,
    private val restart: TaskRestartRunnable
) : SingleObserver<Boolean> {

    override fun onSubscribe(d: Disposable) {
        // Storing the subscription here means that disposing resource.loadDisposable, or replacing
        // it on a new restart, stops this clear before it reports.
        resource.loadDisposable = d
    }

    override fun onSuccess(cleared: Boolean) {
        restart.onResult(cleared)
    }

    override fun onError(e: Throwable) {
        // A failed clear is recorded and then passed on as false, so the restart still finishes
        // and its tracker entry is released.
        FirebaseCrashlytics.getInstance().recordException(e)
        restart.onResult(false)
    }
}
