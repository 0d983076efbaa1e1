/*
 * Acts both as the LiveData observer of the task load and as the loader's TaskCallback, and it
 * writes its results into the activity's fields. A SUCCESS with a new task object starts showTask,
 * which stores the task and a fresh preview on the activity before the background load begins.
 * Once the load completes, showPreview runs on the main thread. Those activity fields are the
 * shared state: each load callback compares activity.paintingTaskPreview with its own preview, so
 * only the latest load may touch the screen.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.lifecycle.Observer;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.view.PaintingTaskView;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Follows the load of the painting screen's task. While it loads the loading overlay shows; a
 * failed load offers the network dialog; a loaded task gets its drawing facility
 * (PaintingTaskPreview), whose pictures and decoders DrawingResourceLoader prepares in the
 * background, and then the screen is set up around it: the picture, the colour-group strip, the
 * progress bar and the time-on-screen count.
 */
public final class PaintingTaskObserver implements Observer<Resource<PaintingTask>>, PaintingTaskPreview.TaskCallback {
    public final PaintingTaskActivity activity;
    public final String taskId;

    public PaintingTaskObserver(PaintingTaskActivity activity, String taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    public void onChanged(Resource<PaintingTask> resource) {
        if (resource == null) {
            return;
        }
        switch (resource.status) {
            case LOADING:
                activity.showLoading();
                break;
            case ERROR:
                PaintingTaskActivity.checkNetwork(activity);
                break;
            case SUCCESS:
                PaintingTask task = resource.data;
                // Compares by identity, so a SUCCESS that carries the task object the activity
                // already holds rebuilds nothing; null data is ignored too.
                if (task != null && task != activity.paintingTask) {
                    showTask(task);
                }
                break;
        }
    }

    private void showTask(PaintingTask task) {
        activity.paintingTask = task;
        // Done in one sitting: nothing was painted when the task opened.
        activity.pendingOneTimeDone = task.getExecutedSectionCount() == 0;
        PaintingTaskPreview preview = new PaintingTaskPreview(task);
        activity.paintingTaskPreview = preview;
        // The loader runs on the io scheduler and its completion or error arrives on the main
        // thread, where the view calls below must run; this observer is also handed to the loader
        // as its TaskCallback.
        Completable.create(new DrawingResourceLoader(preview, activity.getApplicationContext(), this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Released with the preview when the screen goes before the load ends.
                        preview.setRenderTask(d);
                    }

                    @Override
                    public void onComplete() {
                        // A newer task may have replaced the preview while this one loaded; then
                        // this result is dropped and the newer load draws the screen.
                        if (activity.paintingTaskPreview == preview) {
                            showPreview(preview);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        if (activity.paintingTaskPreview == preview) {
                            // Frees the failed preview and clears both activity fields, so the
                            // next SUCCESS for any task, even the same object, passes the identity
                            // check in onChanged and loads again.
                            preview.release();
                            activity.paintingTaskPreview = null;
                            activity.paintingTask = null;
                            PaintingTaskActivity.checkNetwork(activity);
                        }
                    }
                });
    }

    /**
     * Runs only after the load completed: the view gets the preview first, then the network dialog
     * and loading overlay go, and the strip, selection and progress bar are refreshed.
     */
    private void showPreview(PaintingTaskPreview preview) {
        PaintingTaskView taskView = PaintingTaskActivity.getTaskView(activity);
        taskView.setDrawingFacility(preview);
        activity.dismissNetworkDialog();
        PaintingTaskActivity.hideLoading(activity);
        PaintingTaskActivity.submitGroupList(activity);
        PaintingTaskActivity.updateGroupSelection(activity);
        PaintingTaskActivity.updateProgressBar(activity);
        // The paint guide is hidden only when its shown flag is stored; with no such view or no
        // flag it keeps its state.
        if (activity.tvPaintGuide != null && Preferences.INSTANCE.getBoolean(activity, "prefPaintGuideShown", false)) {
            activity.tvPaintGuide.setVisibility(View.GONE);
        }
        taskView.getActivatedSectionAnimator().start();
        // A fresh tracker replaces any earlier one; it starts counting here only if the screen is
        // resumed now, otherwise it stays idle.
        DurationTracker tracker = new DurationTracker();
        activity.durationTracker = tracker;
        if (activity.resumed) {
            tracker.resume();
            activity.animateIabButton();
        }
    }

    /** Told by DrawingResourceLoader when the contour SVG could not be parsed; the load goes on. */
    @Override
    public void onContourNotParsed() {
        FirebaseCrashlytics.getInstance().log("Contour not parsed: " + taskId);
    }

    /**
     * Errors the loader reports through this callback are only logged; the screen itself reacts in
     * the CompletableObserver's onError in showTask.
     */
    @Override
    public void onError(Throwable error) {
        FirebaseCrashlytics.getInstance().recordException(error);
    }

    /**
     * Nothing to do here: completion is handled by the CompletableObserver in showTask.
     */
    @Override
    public void onComplete() {
    }
}
