/*
 * The constructor starts the task's load and exposes its two LiveData streams. saveTask snapshots
 * the task's values and bitmaps on the calling thread, then writes the files and the execute state
 * on the io scheduler. It returns to the main thread to refresh the list and report the result.
 * The bitmap copies belong to the background action, which recycles them on every outcome.
 */
package com.ixvonix.lib;

import android.app.Application;
import android.graphics.Bitmap;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * One painting task of a screen: the task as it loads (paintingTask), the load progress in
 * percent (taskState), and the saving of the progress made on it.
 */
public final class TaskDetailViewModel extends AndroidViewModel {
    public final String taskId;
    public final LiveData<Resource<PaintingTask>> paintingTask;
    public final LiveData<Integer> taskState;

    public TaskDetailViewModel(Application application, String taskId) {
        super(application);
        this.taskId = taskId;
        // The load starts here; it is kept by id so that a restart of the task can reset it.
        PaintingTaskResource resource = new PaintingTaskResource(application, taskId, ExecutionLogger.getInProgressBrief(taskId));
        ExecutionLogger.taskMap.put(taskId, resource);
        // Both streams come from the resource registered above, so they follow the load kept under
        // taskId.
        this.paintingTask = resource.taskLiveData;
        this.taskState = resource.progressLiveData;
    }

    /**
     * Stores the painted sections and status in execute_state, the painted picture (read back when
     * the task is opened again) and the half-size preview the task cards show. The bitmaps are
     * copied here, on the calling thread, and written in the background. With refreshList the
     * local task list is read again afterwards, so its cards show the new progress. The callback,
     * if any, hears the result on the main thread.
     */
    public void saveTask(PaintingTask task, PaintingTaskPreview preview, boolean refreshList,
            ExecutionLogger.SaveCallback callback) {
        Application context = getApplication();
        String id = task.getId();
        // The task's values are read now, before the background work starts, so painting that
        // continues afterwards does not change what gets saved.
        String executedSections = task.getExecutedSectionsInfo();
        ExecuteStatus status = task.getExecuteStatus();
        int sectionCount = task.getSectionCount();
        Bitmap source = preview != null ? preview.getSourceBitmap() : null;
        Bitmap executed = null;
        Bitmap previewBitmap = null;
        // If the source is missing or recycled, neither picture file is written, but the execute
        // state is still saved.
        if (source != null && !source.isRecycled()) {
            // copy with isMutable false gives an independent bitmap. The live bitmap can then keep
            // changing, or be recycled by its owner, while the copy is written.
            executed = source.copy(source.getConfig(), false);
            previewBitmap = preview.createPreview(context);
        }
        // RGB_565 pictures go to executed565, others to executed; the stale one of the pair goes.
        boolean rgb565 = source != null && source.getConfig() == Bitmap.Config.RGB_565;
        String executedPath = rgb565 ? task.getExecuted565Path(context) : task.getExecutedPath(context);
        String otherPath = rgb565 ? task.getExecutedPath(context) : task.getExecuted565Path(context);
        String previewPath = task.getPreviewPath(context);
        // Effectively final aliases for the lambda, needed because executed and previewBitmap are
        // reassigned above.
        Bitmap executedCopy = executed;
        Bitmap previewCopy = previewBitmap;
        Completable.fromAction(() -> {
            try {
                if (executedCopy != null) {
                    writePng(executedCopy, executedPath);
                    // The other format's file is deleted only after the new one is written, so a
                    // failed write leaves the old picture in place.
                    new File(otherPath).delete();
                }
                if (previewCopy != null) {
                    writePng(previewCopy, previewPath);
                }
                // Saved last: if either write throws, the execute state stays as it was and
                // onError reports false.
                PaintingTaskHelper.instance.saveExecuteState(id, executedSections, status, sectionCount);
            } finally {
                if (executedCopy != null) {
                    executedCopy.recycle();
                }
                if (previewCopy != null) {
                    previewCopy.recycle();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onComplete() {
                // The reload runs only after a successful save, so the cards read the new files.
                // Its result reaches TaskBriefObserver, which marks the brief cache loaded.
                if (refreshList) {
                    Observable.create(new TaskBriefLoader(context)).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new TaskBriefObserver());
                }
                if (callback != null) {
                    callback.onSaved(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                if (callback != null) {
                    callback.onSaved(false);
                }
            }
        });
    }

    /**
     * PNG is lossless, so the quality of 100 has no effect. try-with-resources closes the stream
     * even if compress throws.
     */
    private static void writePng(Bitmap bitmap, String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
