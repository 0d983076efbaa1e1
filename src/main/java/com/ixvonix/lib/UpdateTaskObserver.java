/*
 * Turns the row count from UpdateTaskAction into a yes or no for an optional callback; a failure
 * is recorded and reported as false.
 */
package com.ixvonix.lib;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Ends an UpdateTaskAction; the callback, when there is one, hears whether a task row changed.
 */
public final class UpdateTaskObserver implements SingleObserver<Integer> {
    public final PaintingTaskPreview.ResultCallback callback;

    public UpdateTaskObserver(PaintingTaskPreview.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(Integer count) {
        if (callback != null) {
            // Any count above zero gives true; 0 means that no row had the id.
            callback.onResult(count > 0);
        }
    }

    @Override
    public void onError(Throwable e) {
        FirebaseCrashlytics.getInstance().recordException(e);
        if (callback != null) {
            callback.onResult(false);
        }
    }
}
