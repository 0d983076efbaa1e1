/*
 * Loads one painting task and publishes its load state through taskLiveData and a 0–100 progress
 * value through progressLiveData. The constructor builds the task and the progress Handler, then
 * calls loadTask right away. Ids in TaskRegistry.registeredIds load through RegisteredTaskSource.
 * Every other id runs a Single on the io scheduler. That Single reads the stored resource status,
 * then downloads the content zip, unzips it, or goes straight on to reading the config and execute
 * state. Results reach TaskLoadObserver on the main thread. A finished download sets
 * contentDownloaded and posts loadTask again, which decides whether a later unzip failure ends
 * with an error or a fresh download.
 */
package com.ixvonix.lib;

import android.app.Application;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norsalix.art.database.AppDataBase;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.ResourceStatus;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2.Request;

import java.io.File;

import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

public final class PaintingTaskResource {
    public static final String TAG;
    public Disposable loadDisposable;
    public Disposable downloadDisposable;
    /**
     * Set in the download listener's onComplete and read on the io thread after an unzip failure.
     * It is volatile so that the read sees the write made on the other thread.
     */
    public volatile boolean contentDownloaded;
    public final Application appContext;
    public PaintingTaskBrief briefInfo;
    /**
     * The one PaintingTask that the load steps fill in (status, parsed config, execute state). On
     * success it is emitted as it stands.
     */
    public PaintingTask task;
    /**
     * Runs the two progress tickers, which are keyed by the firstStepProgress and
     * secondStepProgress message codes.
     */
    public final Handler handler;
    public final String taskId;
    public final MutableLiveData<Resource<PaintingTask>> taskLiveData;
    public final MutableLiveData<Integer> progressLiveData;

    /**
     * A null application or id throws at once through Intrinsics. The title falls back to the id
     * when there is no brief or its title is null. For example, id "a1" with a brief whose title
     * is null gives PaintingTask("a1", "a1").
     */
    public PaintingTaskResource(Application application, String id, PaintingTaskBrief paintingTaskBrief) {
        if (application == null) {
            Intrinsics.checkNotNullParameter(application, "appContext");
            throw null;
        }
        if (id == null) {
            Intrinsics.checkNotNullParameter(id, "id");
            throw null;
        }
        this.appContext = application;
        this.taskId = id;
        this.briefInfo = paintingTaskBrief;
        PaintingTaskBrief brief = this.briefInfo;
        String title;
        if (brief == null || (title = brief.getTitle()) == null) {
            title = this.taskId;
        }
        this.task = new PaintingTask(this.taskId, title);
        this.taskLiveData = new MutableLiveData<>();
        this.progressLiveData = new MutableLiveData<>();
        // Each tick raises progress by one and reschedules the same code 100 ms later. The first
        // ticker stops at 22 and the second at 100. Returning false lets the Handler's own
        // handleMessage run afterwards.
        Handler.Callback callback = new Handler.Callback() {
            @Override
            public final boolean handleMessage(Message message) {
                Integer value;
                int what = message.what;
                if (what == PaintingTaskResource.firstStepProgress) {
                    // Unset progress counts as 0. From 21, a tick posts 22 and reschedules, and
                    // the next tick reads 22 and stops.
                    int intValue = ((value = progressLiveData.getValue()) != null) ? value.intValue() : 0;
                    if (intValue < 22) {
                        PaintingTaskResource.setProgress(PaintingTaskResource.this, intValue + 1);
                        PaintingTaskResource.scheduleProgressMessage(PaintingTaskResource.this, PaintingTaskResource.firstStepProgress);
                    }
                } else {
                    if (what == PaintingTaskResource.secondStepProgress) {
                        int intValue2 = ((value = progressLiveData.getValue()) != null) ? value.intValue() : 0;
                        if (intValue2 < 100) {
                            PaintingTaskResource.setProgress(PaintingTaskResource.this, intValue2 + 1);
                            PaintingTaskResource.scheduleProgressMessage(PaintingTaskResource.this, PaintingTaskResource.secondStepProgress);
                        }
                    }
                }
                return false;
            }
        };
        // The Handler(Callback) constructor binds to the constructing thread's Looper and throws
        // if that thread has none. This has to happen before loadTask, which may schedule ticks.
        this.handler = new Handler(callback);
        loadTask();
    }

    /**
     * Uses postValue rather than setValue, so the inner classes can call it from the io thread or
     * the download callbacks.
     */
    public static final void setProgress(PaintingTaskResource paintingTaskResource, int progress) {
        paintingTaskResource.progressLiveData.postValue(progress);
    }

    /**
     * Progress is reset to 0 before every attempt, including the second pass after a download
     * completes.
     */
    public final void loadTask() {
        postProgress(0);
        // TextUtils.isEmpty is also true for a null id, so such ids fail here without starting any
        // Single.
        if (TextUtils.isEmpty(this.taskId)) {
            this.taskLiveData.setValue(Resource.error("Invalid data", null));
            return;
        }
        String id = this.taskId;
        if (id == null) {
            Intrinsics.checkNotNullParameter(id, "id");
            throw null;
        } else if (TaskRegistry.registeredIds.contains(id)) {
            if (!TextUtils.isEmpty(this.taskId) && this.briefInfo != null) {
                Disposable disposable = this.loadDisposable;
                // Before a new load starts, the previous load handle is disposed unless it is null or
                // already disposed.
                if (!(disposable == null || disposable.isDisposed())) {
                    disposable.dispose();
                }
                this.taskLiveData.setValue(Resource.loading(null));
                // RegisteredTaskSource does its work on the io scheduler, and TaskLoadObserver
                // receives the result on the main thread.
                Single.create(new RegisteredTaskSource(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TaskLoadObserver(this));
                return;
            }
            this.taskLiveData.setValue(Resource.error("Invalid data", null));
        } else {
            Disposable disposable = this.loadDisposable;
            if (!(disposable == null || disposable.isDisposed())) {
                disposable.dispose();
            }
            this.taskLiveData.setValue(Resource.loading(null));
            // Each step below posts a progress milestone: 2 on start, 3 after the status lookup,
            // 60 after unzipping, 80 after the insert, 90 before the final step.
            Single.create(new SingleOnSubscribe<PaintingTask>() {
                @Override
                public void subscribe(SingleEmitter<PaintingTask> taskEmitter) {
                    if (taskEmitter != null) {
                        PaintingTaskResource.setProgress(PaintingTaskResource.this, 2);
                        PaintingTaskBrief paintingTaskBrief = PaintingTaskResource.this.briefInfo;
                        if (paintingTaskBrief == null) {
                            // Falls back to the helper's stored brief when none was passed in. The
                            // same fallback is used again in downloadTask.
                            paintingTaskBrief = PaintingTaskHelper.instance.getTask(PaintingTaskResource.this.taskId);
                        }
                        if (!(paintingTaskBrief == null)) {
                            PaintingTask currentTask = PaintingTaskResource.this.task;
                            PaintingTaskHelper helper = PaintingTaskHelper.instance;
                            String id = PaintingTaskResource.this.taskId;
                            if (id == null) {
                                Intrinsics.checkNotNullParameter(id, "id");
                                throw null;
                            }
                            // The stored record gives the resource status. No record, or a null
                            // status, means None. A status string that is not a ResourceStatus
                            // name makes valueOf throw, and Single.create routes that to onError.
                            TaskInfo record = AppDataBase.Companion.getInstance().paintingTaskDao().findById(id);
                            ResourceStatus resourceStatus = ResourceStatus.None;
                            if (record != null) {
                                String status = record.status;
                                if (status == null) {
                                    status = ResourceStatus.None.name();
                                }
                                resourceStatus = ResourceStatus.valueOf(status);
                            }
                            currentTask.setResourceStatus(resourceStatus);
                            PaintingTaskResource.setProgress(PaintingTaskResource.this, 3);
                            // None downloads and returns, and the listener settles the emitter
                            // later. Downloaded unzips and saves. Any other status, such as Ready,
                            // skips straight to the final step.
                            if (PaintingTaskResource.this.task.getResourceStatus() == ResourceStatus.None) {
                                PaintingTaskResource.this.downloadTask(taskEmitter);
                                return;
                            } else if (PaintingTaskResource.this.task.getResourceStatus() == ResourceStatus.Downloaded) {
                                // An unzip failure clears every derived file, the zip and the
                                // helper's task record. The load then either fails or downloads
                                // again.
                                if (!PaintingTaskResource.this.unzipContent()) {
                                    PaintingTaskResource paintingTaskResource = PaintingTaskResource.this;
                                    boolean deleted = false;
                                    String configPath = PaintingTask.Companion.getConfigPath(paintingTaskResource.appContext, paintingTaskResource.taskId);
                                    if (!TextUtils.isEmpty(configPath)) {
                                        File configFile = new File(configPath);
                                        if (configFile.exists()) {
                                            deleted = configFile.delete();
                                        }
                                    }
                                    String contourImagePath = PaintingTask.Companion.getContourImagePath(paintingTaskResource.appContext, paintingTaskResource.taskId);
                                    if (!TextUtils.isEmpty(contourImagePath)) {
                                        File contourImageFile = new File(contourImagePath);
                                        if (contourImageFile.exists()) {
                                            deleted = contourImageFile.delete() || deleted;
                                        }
                                    }
                                    String contourPdfImagePath = PaintingTask.Companion.getContourPdfImagePath(paintingTaskResource.appContext, paintingTaskResource.taskId);
                                    if (!TextUtils.isEmpty(contourPdfImagePath)) {
                                        File contourPdfFile = new File(contourPdfImagePath);
                                        if (contourPdfFile.exists()) {
                                            deleted = contourPdfFile.delete() || deleted;
                                        }
                                    }
                                    String contourSvgImagePath = PaintingTask.Companion.getContourSvgImagePath(paintingTaskResource.appContext, paintingTaskResource.taskId);
                                    if (!TextUtils.isEmpty(contourSvgImagePath)) {
                                        File contourSvgFile = new File(contourSvgImagePath);
                                        if (contourSvgFile.exists()) {
                                            deleted = contourSvgFile.delete() || deleted;
                                        }
                                    }
                                    // The finished image is kept only when the stored state says
                                    // Done (the task's own status is read after unzipping).
                                    // Otherwise it is removed along with the other derived files.
                                    boolean done = false;
                                    for (ExecuteState state : PaintingTaskHelper.instance.getExecuteStates()) {
                                        done = done || (state.id.equals(paintingTaskResource.taskId) && ExecuteStatus.Done.name().equals(state.status));
                                    }
                                    if (!done) {
                                        String finishedImagePath = PaintingTask.Companion.getFinishedImagePath(paintingTaskResource.appContext, paintingTaskResource.taskId);
                                        if (!TextUtils.isEmpty(finishedImagePath)) {
                                            File finishedImageFile = new File(finishedImagePath);
                                            if (finishedImageFile.exists()) {
                                                deleted = finishedImageFile.delete() || deleted;
                                            }
                                        }
                                    }
                                    String previewPath = PaintingTask.Companion.getPreviewPath(paintingTaskResource.appContext, paintingTaskResource.taskId);
                                    if (!TextUtils.isEmpty(previewPath)) {
                                        File previewFile = new File(previewPath);
                                        if (previewFile.exists()) {
                                            deleted = previewFile.delete() || deleted;
                                        }
                                    }
                                    String previewWithThumbnailPath = PaintingTask.Companion.getPreviewWithThumbnailPath(paintingTaskResource.appContext, paintingTaskResource.taskId);
                                    if (!TextUtils.isEmpty(previewWithThumbnailPath)) {
                                        File previewWithThumbnailFile = new File(previewWithThumbnailPath);
                                        if (previewWithThumbnailFile.exists()) {
                                            previewWithThumbnailFile.delete();
                                        }
                                    }
                                    // The executed files are cleared as well, so no progress from
                                    // a run on the broken content is kept.
                                    paintingTaskResource.deleteExecutedFiles();
                                    paintingTaskResource.deleteContentZip();
                                    PaintingTaskResource.this.deleteContentZip();
                                    // Removes the helper's stored record, so the next status
                                    // lookup finds no record and reads None.
                                    PaintingTaskHelper.instance.deleteTask(PaintingTaskResource.this.taskId);
                                    // A zip that fails right after its own download is broken at
                                    // the source, so it is not fetched again.
                                    if (PaintingTaskResource.this.contentDownloaded) {
                                        taskEmitter.tryOnError(new Throwable("Invalid data"));
                                        return;
                                    }
                                    PaintingTaskResource.this.downloadTask(taskEmitter);
                                    return;
                                }
                                // Unzipping succeeded, so the task is saved as Ready. From then
                                // on, later loads skip the unzip.
                                PaintingTaskResource.setProgress(PaintingTaskResource.this, 60);
                                long insertedId = helper.insertTask(paintingTaskBrief, ResourceStatus.Ready);
                                PaintingTaskResource.setProgress(PaintingTaskResource.this, 80);
                                // A negative id from insertTask means the insert failed. In that
                                // case the zip is kept and the task is not marked Ready.
                                if (insertedId < 0) {
                                    // On every failure path, when tryOnError returns false the
                                    // throwable is passed to DensityUtils.reportError instead.
                                    if (!taskEmitter.isDisposed()) {
                                        Throwable error = new Throwable("Fail to save database");
                                        if (!taskEmitter.tryOnError(error)) {
                                            DensityUtils.reportError(error);
                                            return;
                                        }
                                        return;
                                    }
                                    return;
                                }
                                // The zip is deleted only after the extracted content is recorded
                                // as Ready, since it is no longer needed.
                                PaintingTaskResource.this.deleteContentZip();
                                PaintingTaskResource.this.task.setResourceStatus(ResourceStatus.Ready);
                            }
                            // The final step runs only while the load is not disposed. Progress goes to 90,
                            // the execute state is read, and then the second ticker carries
                            // progress toward 100.
                            if (!taskEmitter.isDisposed()) {
                                PaintingTaskResource.setProgress(PaintingTaskResource.this, 90);
                                // Throws from reading or parsing are passed on unwrapped. Inside
                                // Single.create they end the load through onError.
                                PaintingTaskResource.this.loadExecuteState();
                                // The second ticker climbs from 90 toward 100 while the result is
                                // delivered. The download-path ticker is cancelled by this call.
                                PaintingTaskResource.scheduleProgressMessage(PaintingTaskResource.this, PaintingTaskResource.secondStepProgress);
                                // The section info status is checked only after loadExecuteState
                                // has parsed the config into the task.
                                if (PaintingTaskResource.this.task.getSectionInfoStatus() == PaintingTask.Status.ERROR) {
                                    if (!taskEmitter.isDisposed()) {
                                        Throwable error = new Throwable("Fail to prepare painting task");
                                        if (!taskEmitter.tryOnError(error)) {
                                            DensityUtils.reportError(error);
                                            return;
                                        }
                                        return;
                                    }
                                    return;
                                }
                                if (!taskEmitter.isDisposed()) {
                                    taskEmitter.onSuccess(PaintingTaskResource.this.task);
                                }
                                return;
                            }
                            return;
                        }
                        // Reached when no brief was passed in and the helper has none for this id.
                        if (!taskEmitter.isDisposed()) {
                            Throwable error = new Throwable("Invalid data");
                            if (!taskEmitter.tryOnError(error)) {
                                DensityUtils.reportError(error);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    // Only reached for a null emitter, which throws through Intrinsics.
                    Intrinsics.checkNotNullParameter(taskEmitter, "emitter");
                    throw null;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TaskLoadObserver(this));
        }
    }

    /**
     * Parses the config file into task, then reads this id's execute_state row to set the execute
     * status and the executed sections. With no row, the status is None and the sections are
     * empty.
     */
    public final void loadExecuteState() {
        try {
            String taskInfo = FileUtils.readText(PaintingTask.Companion.getConfigPath(this.appContext, this.taskId));
            PaintingTask.Companion companion = PaintingTask.Companion;
            PaintingTask currentTask = this.task;
            companion.parseTask(currentTask, taskInfo);
            PaintingTaskHelper helper = PaintingTaskHelper.instance;
            String taskId = this.taskId;
            ExecuteState record = null;
            if (taskId == null) {
                Intrinsics.checkNotNullParameter(taskId, "id");
                throw null;
            }
            ExecuteStateDao dao = AppDataBase.Companion.getInstance().executeStateDao();
            // The query has one bind argument, the id, bound below as argument 1.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM execute_state WHERE id = ?", 1);
            query.bindString(1, taskId);
            dao.database.assertNotSuspendingTransaction();
            dao.database.beginTransaction();
            try {
                // The cursor and query are released in the inner finally, and endTransaction runs in the
                // outer one, even when reading throws.
                Cursor cursor = DBUtil.query(dao.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int executedRegionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "executed_regions");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int updatedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_time");
                    int sectionCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "section_count");
                    // Only the first row is read. With no rows, record stays null.
                    if (cursor.moveToFirst()) {
                        String id = cursor.getString(idIndex);
                        String executedRegions = cursor.getString(executedRegionsIndex);
                        String status = cursor.getString(statusIndex);
                        long updatedTime = cursor.getLong(updatedTimeIndex);
                        int sectionCount = cursor.getInt(sectionCountIndex);
                        record = new ExecuteState(id, executedRegions, status, updatedTime, sectionCount);
                    }
                    dao.database.setTransactionSuccessful();
                } finally {
                    cursor.close();
                    query.release();
                }
            } finally {
                dao.database.endTransaction();
            }
            if (record == null) {
                this.task.setExecuteStatus(ExecuteStatus.None);
                this.task.setExecutedSectionsInfo("");
            } else {
                // A stored status that does not name an ExecuteStatus makes valueOf throw, and
                // rethrow passes that on.
                this.task.setExecuteStatus(ExecuteStatus.valueOf(record.status));
                this.task.setExecutedSectionsInfo(record.executedRegions);
            }
        } catch (Throwable throwable) {
            // rethrow lets checked exceptions from reading the file leave this method unwrapped,
            // even though it declares none.
            throw rethrow(throwable);
        }
    }

    /**
     * Returns false without unzipping when the content dir path is empty. Otherwise it returns
     * FileUtils.unzip's result for the zip path. mkdir creates only the last directory level.
     */
    public final boolean unzipContent() {
        String contentDir = DensityUtils.getContentDirPath(this.appContext, this.taskId);
        if (TextUtils.isEmpty(contentDir)) {
            return false;
        }
        File file = new File(contentDir);
        if (!file.exists()) {
            file.mkdir();
        }
        return FileUtils.unzip(PaintingTask.Companion.getContentZipPath(this.appContext, this.taskId), contentDir);
    }

    /**
     * Same as setProgress, but as an instance method. Uses postValue so it works off the main
     * thread.
     */
    public final void postProgress(int progress) {
        this.progressLiveData.postValue(progress);
    }

    /**
     * True only when the zip path is non-empty, the file exists and delete succeeds. A missing
     * file returns false.
     */
    public final boolean deleteContentZip() {
        String contentZipPath = PaintingTask.Companion.getContentZipPath(this.appContext, this.taskId);
        if (TextUtils.isEmpty(contentZipPath)) {
            return false;
        }
        File file = new File(contentZipPath);
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Both pending tick codes are removed first so that at most one ticker runs. Code what then
     * fires after 100 ms.
     */
    public static final void scheduleProgressMessage(PaintingTaskResource paintingTaskResource, int what) {
        paintingTaskResource.handler.removeMessages(firstStepProgress);
        paintingTaskResource.handler.removeMessages(secondStepProgress);
        paintingTaskResource.handler.sendEmptyMessageDelayed(what, 100);
    }

    /**
     * Starts the first ticker, then checks brief, url, free space and zip path, failing the load
     * with a specific message at the first check that fails. On success it queues the download and
     * returns, and the listener settles the emitter later.
     */
    public final void downloadTask(SingleEmitter<PaintingTask> taskEmitter) {
        if (taskEmitter != null) {
            // These three steps do the same as scheduleProgressMessage with firstStepProgress:
            // both codes are cleared and the first ticker starts after 100 ms.
            this.handler.removeMessages(firstStepProgress);
            this.handler.removeMessages(secondStepProgress);
            this.handler.sendEmptyMessageDelayed(firstStepProgress, 100);
            PaintingTaskBrief paintingTaskBrief = this.briefInfo;
            if (paintingTaskBrief == null) {
                paintingTaskBrief = PaintingTaskHelper.instance.getTask(this.taskId);
            }
            if (paintingTaskBrief == null) {
                if (!taskEmitter.isDisposed()) {
                    Throwable error = new Throwable("Unknown task");
                    if (!taskEmitter.tryOnError(error)) {
                        DensityUtils.reportError(error);
                        return;
                    }
                    return;
                }
                return;
            }
            String url = paintingTaskBrief.getUrl();
            if (url == null) {
                if (!taskEmitter.isDisposed()) {
                    Throwable error = new Throwable("Null url");
                    if (!taskEmitter.tryOnError(error)) {
                        DensityUtils.reportError(error);
                        return;
                    }
                    return;
                }
                return;
            }
            Application application = this.appContext;
            if (application != null) {
                // getExternalFilesDir(null) may return null when shared storage is unavailable.
                File externalFilesDir = application.getExternalFilesDir(null);
                boolean hasEnoughStorage = false;
                if (externalFilesDir != null) {
                    String absolutePath = externalFilesDir.getAbsolutePath();
                    if (absolutePath != null) {
                        StatFs statFs = new StatFs(absolutePath);
                        // Free space in MiB: block size times available blocks, divided by
                        // 1048576. Below 10, or with a null external files dir or path, the load
                        // fails with "No enough storage".
                        if ((((statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong()) / 1048576)) >= 10) {
                            hasEnoughStorage = true;
                        }
                    }
                }
                if (!hasEnoughStorage) {
                    if (!taskEmitter.isDisposed()) {
                        Throwable error = new Throwable("No enough storage");
                        if (!taskEmitter.tryOnError(error)) {
                            DensityUtils.reportError(error);
                            return;
                        }
                        return;
                    }
                    return;
                }
                // The same path is later passed to the download request as its save file.
                String contentZipPath = PaintingTask.Companion.getContentZipPath(this.appContext, this.taskId);
                if (TextUtils.isEmpty(contentZipPath)) {
                    if (!taskEmitter.isDisposed()) {
                        Throwable error = new Throwable("Fail to download");
                        if (!taskEmitter.tryOnError(error)) {
                            DensityUtils.reportError(error);
                            return;
                        }
                        return;
                    }
                    return;
                }
                String id = this.taskId;
                DownloadManager.Listener listener = new DownloadManager.Listener() {
                    @Override
                    public void onError(String taskId, String errorMsg, Throwable throwable) {
                        if (taskId == null) {
                            Intrinsics.checkNotNullParameter(taskId, "taskId");
                            throw null;
                        } else if (errorMsg == null) {
                            Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                            throw null;
                        }
                        if (throwable != null) {
                            throwable.getMessage();
                        }
                        FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
                        // The recorded message joins the task id, the error message and the
                        // throwable's string form.
                        instance.recordException(new RuntimeException("Download failed " + taskId + " errorMsg " + errorMsg + " throwable " + throwable));
                        // getErrorTag always returns "ResourceError", so every download failure is
                        // logged under that event name with cardName and errorType "download".
                        String errorTag = PaintingTaskResource.getErrorTag(PaintingTaskResource.this);
                        Bundle bundle = new Bundle();
                        bundle.putString("cardName", taskId);
                        bundle.putString("errorType", "download");
                        AnalyticsLogger.logEvent(errorTag, bundle);
                        // The load fails with "Fail to download: " plus the message, but only
                        // while the load is not disposed.
                        if (!taskEmitter.isDisposed()) {
                            Throwable error = new Throwable(Intrinsics.stringPlus("Fail to download: ", errorMsg));
                            if (!taskEmitter.tryOnError(error)) {
                                DensityUtils.reportError(error);
                            }
                        }
                    }

                    @Override
                    public void onProgress(String taskId, int progress) {
                        if (taskId != null) {
                            PaintingTaskResource.this.handler.removeMessages(PaintingTaskResource.firstStepProgress);
                            PaintingTaskResource.this.handler.removeMessages(PaintingTaskResource.secondStepProgress);
                            // Both tickers are cancelled so they cannot overwrite real progress.
                            // Download progress 0–100 maps onto 22–90: 50 gives 50*68/100 + 22 =
                            // 56, and 100 gives 90.
                            PaintingTaskResource.setProgress(PaintingTaskResource.this, ((progress * 68) / 100) + 22);
                            if (!taskEmitter.isDisposed()) {
                                PaintingTask paintingTask = PaintingTaskResource.this.task;
                                // Every progress callback marks the task Downloading; the load
                                // stays open until the download completes or fails.
                                paintingTask.setResourceStatus(ResourceStatus.Downloading);
                            }
                            return;
                        }
                        Intrinsics.checkNotNullParameter(taskId, "taskId");
                        throw null;
                    }

                    @Override
                    public void onComplete(String taskId) {
                        if (taskId != null) {
                            // Completion records the download, then the task is loaded again
                            // from its Downloaded state, which unzips it.
                            ExecutionLogger.instance.onTaskDownloaded(taskId);
                            PaintingTaskResource.this.contentDownloaded = true;
                            // Posting moves loadTask onto the handler's Looper, because loadTask
                            // calls LiveData.setValue, which must run on the main thread.
                            PaintingTaskResource.this.handler.post(PaintingTaskResource.this::loadTask);
                            return;
                        }
                        Intrinsics.checkNotNullParameter(taskId, "taskId");
                        throw null;
                    }
                };
                if (id == null) {
                    Intrinsics.checkNotNullParameter(id, "taskId");
                    throw null;
                } else if (contentZipPath != null) {
                    // A Fetch request from the brief's url to the zip path, at high priority and
                    // allowed on any network type.
                    Request request = new Request(url, contentZipPath);
                    request.setPriority(Priority.HIGH);
                    request.setNetworkType(NetworkType.ALL);
                    // Queued together with the listener and the id, which the listener callbacks
                    // receive back as taskId.
                    DownloadManager.queue.enqueue(new DownloadTask(request, listener, id));
                    return;
                } else {
                    Intrinsics.checkNotNullParameter(contentZipPath, "saveFile");
                    throw null;
                }
            } else {
                Intrinsics.checkNotNullParameter(application, "context");
                throw null;
            }
        } else {
            Intrinsics.checkNotNullParameter(taskEmitter, "emitter");
            throw null;
        }
    }

    /**
     * Deletes the executed file and its 565 variant. Returns true if either delete succeeded. An
     * empty executed path returns false without touching the 565 file. For example, if the
     * executed file is deleted and the 565 file is missing, the result is true.
     */
    public final boolean deleteExecutedFiles() {
        String executedPath = PaintingTask.Companion.getExecutedPath(this.appContext, this.taskId);
        if (TextUtils.isEmpty(executedPath)) {
            return false;
        }
        File file = new File(executedPath);
        boolean delete = file.exists() ? file.delete() : false;
        String executed565Path = PaintingTask.Companion.getExecuted565Path(this.appContext, this.taskId);
        File file565 = new File(executed565Path);
        if (!file565.exists()) {
            return delete;
        }
        boolean delete565 = file565.delete();
        if (delete || delete565) {
            return true;
        }
        return false;
    }

    static {
        // TAG is the class's simple name.
        String simpleName = PaintingTaskResource.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "PaintingTaskResource::class.java.simpleName");
        TAG = simpleName;
    }

    /**
     * Ignores its argument and always returns the same event name.
     */
    public static final String getErrorTag(PaintingTaskResource paintingTaskResource) {
        return "ResourceError";
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Both values serve as Handler message codes and are compared in the callback. The 22 and 100
     * ceilings there are separate literals, so changing these fields does not change where the
     * tickers stop.
     */
    public static int firstStepProgress = 22;
    public static int secondStepProgress = 95;
}
