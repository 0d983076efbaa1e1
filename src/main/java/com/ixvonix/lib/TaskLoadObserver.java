/*
 * Routes a Single's lifecycle into a PaintingTaskResource: onSubscribe stores the disposable on
 * the resource, and each outcome publishes through setValue, which LiveData allows only on the
 * main thread.
 */
package com.ixvonix.lib;

import com.norsalix.art.model.PaintingTask;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the running load's handle and posts its result, on the main thread, as the resource's
 * task value: the task on success, the error's message otherwise.
 */
public final class TaskLoadObserver implements SingleObserver<PaintingTask> {
    public final PaintingTaskResource resource;

    public TaskLoadObserver(PaintingTaskResource resource) {
        this.resource = resource;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        resource.loadDisposable = disposable;
    }

    @Override
    public void onSuccess(PaintingTask task) {
        resource.taskLiveData.setValue(Resource.success(task));
    }

    @Override
    public void onError(Throwable error) {
        // The error posts null data along with the message, and that message may itself be null.
        resource.taskLiveData.setValue(Resource.error(error.getMessage(), null));
    }
}
