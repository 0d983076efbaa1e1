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
import com.tonyodev.fetch2.Request;

import java.io.File;

public final class PaintingTaskResource {
    public static final String TAG;
    public mb6 loadDisposable;
    public mb6 downloadDisposable;
    public final Application appContext;
    public PaintingTaskBrief briefInfo;
    public PaintingTask task;
    public final Handler handler;
    public final String taskId;
    public final LiveData2<Resource<PaintingTask>> taskLiveData;
    public final LiveData2<Integer> progressLiveData;

    public PaintingTaskResource(Application application, String str, PaintingTaskBrief paintingTaskBrief) {
        if (application == null) {
            xf6.a("appContext");
            throw null;
        }
        if (str == null) {
            xf6.a("id");
            throw null;
        }
        this.appContext = application;
        this.taskId = str;
        this.briefInfo = paintingTaskBrief;
        PaintingTask.Companion companion = PaintingTask.Companion;
        String str2 = this.taskId;
        PaintingTaskBrief paintingTaskBrief2 = this.briefInfo;
        String title;
        // The id becomes the title when there is no brief or the brief has no title.
        if (paintingTaskBrief2 == null || (title = paintingTaskBrief2.getTitle()) == null) {
            title = this.taskId;
        }
        this.task = new PaintingTask(str2, title);
        this.taskLiveData = new LiveData2<>();
        this.progressLiveData = new LiveData2<>();
        // Each tick raises progress by 1 every 100 ms. The first step stops at 22 and the second
        // at 100. A null current value counts as 0.
        Handler.Callback callback = new Handler.Callback() {
            @Override
            public final boolean handleMessage(Message message) {
                Integer value;
                int i = message.what;
                int i2 = PaintingTaskResource.firstStepProgress;
                if (i == i2) {
                    int intValue = ((value = progressLiveData.a()) != null) ? value.intValue() : 0;
                    if (intValue < 22) {
                        PaintingTaskResource.setProgress(PaintingTaskResource.this, intValue + 1);
                        PaintingTaskResource.scheduleProgressMessage(PaintingTaskResource.this, PaintingTaskResource.firstStepProgress);
                    }
                } else {
                    int i3 = PaintingTaskResource.secondStepProgress;
                    if (i == i3) {
                        int intValue2 = ((value = progressLiveData.a()) != null) ? value.intValue() : 0;
                        if (intValue2 < 100) {
                            PaintingTaskResource.setProgress(PaintingTaskResource.this, intValue2 + 1);
                            PaintingTaskResource.scheduleProgressMessage(PaintingTaskResource.this, PaintingTaskResource.secondStepProgress);
                        }
                    }
                }
                return false;
            }
        };
        // Handler(Callback) binds to the calling thread's Looper, so this constructor must run on
        // a thread that has one. Progress ticks are handled on that thread.
        this.handler = new Handler(callback);
        // Loading starts from the constructor, only after the handler and both LiveData objects
        // exist, because the load path posts progress and schedules ticks.
        loadTask();
    }

    public static final void setProgress(PaintingTaskResource paintingTaskResource, int i) {
        paintingTaskResource.progressLiveData.a(i);
    }

    public final void loadTask() {
        // Progress restarts at 0 on every load.
        postProgress(0);
        // An empty id fails at once, without touching the registry or the database.
        if (TextUtils.isEmpty(this.taskId)) {
            this.taskLiveData.b(Resource.error("Invalid data", (PaintingTask) null));
            return;
        }
        TaskRegistry taskRegistry = TaskRegistry.instance;
        String str = this.taskId;
        if (str == null) {
            xf6.a("id");
            throw null;
        } else if (TaskRegistry.registeredIds.contains(str)) {
            if (!TextUtils.isEmpty(this.taskId) && this.briefInfo != null) {
                mb6 disposable = this.loadDisposable;
                // Before a new load starts, the previous load handle gets e() unless it is null or
                // h() is true.
                if (!(disposable == null || disposable.h())) {
                    disposable.e();
                }
                this.taskLiveData.b(Resource.loading(null));
                TaskObservable.a(new RegisteredTaskSource(this)).b(xc6.c).a(MainScheduler.a()).a(new TaskLoadObserver(this));
                return;
            }
            this.taskLiveData.b(Resource.error("Invalid data", (PaintingTask) null));
        } else {
            mb6 disposable2 = this.loadDisposable;
            if (!(disposable2 == null || disposable2.h())) {
                disposable2.e();
            }
            this.taskLiveData.b(Resource.loading(null));
            TaskObservable.a(new ib6<PaintingTask>() {
                @Override
                public void a(TaskEmitter<PaintingTask> taskEmitter) {
                    // A null emitter ends in throw null, which raises a NullPointerException.
                    if (taskEmitter != null) {
                        PaintingTaskResource.setProgress(PaintingTaskResource.this, 2);
                        PaintingTaskBrief paintingTaskBrief = PaintingTaskResource.this.briefInfo;
                        if (paintingTaskBrief == null) {
                            // When no brief was passed in, the brief is looked up by id. If that
                            // lookup also finds nothing, the load ends with "Invalid data".
                            paintingTaskBrief = PaintingTaskHelper.instance.getTask(PaintingTaskResource.this.taskId);
                        }
                        if (!(paintingTaskBrief == null)) {
                            PaintingTask currentTask = PaintingTaskResource.this.task;
                            PaintingTaskHelper helper = PaintingTaskHelper.instance;
                            String str = PaintingTaskResource.this.taskId;
                            if (str == null) {
                                xf6.a("id");
                                throw null;
                            }
                            TaskRecord record = ((TaskRecordDaoImpl) AppDataBase.Companion.getInstance().taskRecordDao()).getById(str);
                            ResourceStatus resourceStatus = ResourceStatus.None;
                            if (record != null) {
                                String str2 = record.resourceStatus;
                                if (str2 == null) {
                                    str2 = ResourceStatus.None.name();
                                }
                                // A missing record or a null status means None. An unknown name
                                // makes valueOf throw IllegalArgumentException.
                                resourceStatus = ResourceStatus.valueOf(str2);
                            }
                            currentTask.setResourceStatus(resourceStatus);
                            PaintingTaskResource.setProgress(PaintingTaskResource.this, 3);
                            // None starts a download, and Downloaded is unpacked and stored as
                            // Ready. Any other status goes straight to reading the execute state.
                            if (PaintingTaskResource.this.task.getResourceStatus() == ResourceStatus.None) {
                                PaintingTaskResource.this.downloadTask(taskEmitter);
                            } else if (PaintingTaskResource.this.task.getResourceStatus() == ResourceStatus.Downloaded) {
                                // When unzipping fails, all derived files, the zip and the stored
                                // task are discarded, and the content is downloaded again from
                                // scratch.
                                if (!PaintingTaskResource.this.unzipContent()) {
                                    PaintingTaskResource paintingTaskResource = PaintingTaskResource.this;
                                    boolean deleted = false;
                                    String configPath = PaintingTask.Companion.getConfigPath(paintingTaskResource.appContext, paintingTaskResource.taskId);
                                    if (!TextUtils.isEmpty(configPath)) {
                                        File file = new File(configPath);
                                        if (file.exists()) {
                                            deleted = file.delete();
                                        }
                                    }
                                    String contourImagePath = PaintingTask.Companion.getContourImagePath(paintingTaskResource.appContext, paintingTaskResource.taskId);
                                    if (!TextUtils.isEmpty(contourImagePath)) {
                                        File file2 = new File(contourImagePath);
                                        if (file2.exists()) {
                                            // delete() sits before the || so that every existing
                                            // file is still deleted after an earlier deletion has
                                            // already succeeded.
                                            deleted = file2.delete() || deleted;
                                        }
                                    }
                                    String contourPdfImagePath = PaintingTask.Companion.getContourPdfImagePath(paintingTaskResource.appContext, paintingTaskResource.taskId);
                                    if (!TextUtils.isEmpty(contourPdfImagePath)) {
                                        File file3 = new File(contourPdfImagePath);
                                        if (file3.exists()) {
                                            deleted = file3.delete() || deleted;
                                        }
                                    }
                                    String contourSvgImagePath = PaintingTask.Companion.getContourSvgImagePath(paintingTaskResource.appContext, paintingTaskResource.taskId);
                                    if (!TextUtils.isEmpty(contourSvgImagePath)) {
                                        File file4 = new File(contourSvgImagePath);
                                        if (file4.exists()) {
                                            deleted = file4.delete() || deleted;
                                        }
                                    }
                                    PaintingTask paintingTask = paintingTaskResource.task;
                                    // The finished image is kept only when the task is Done.
                                    // Otherwise it is removed along with the other derived files.
                                    if ((paintingTask == null ? null : paintingTask.getExecuteStatus()) != ExecuteStatus.Done) {
                                        String finishedImagePath = PaintingTask.Companion.getFinishedImagePath(paintingTaskResource.appContext, paintingTaskResource.taskId);
                                        if (!TextUtils.isEmpty(finishedImagePath)) {
                                            File file5 = new File(finishedImagePath);
                                            if (file5.exists()) {
                                                deleted = file5.delete() || deleted;
                                            }
                                        }
                                    }
                                    String previewPath = PaintingTask.Companion.getPreviewPath(paintingTaskResource.appContext, paintingTaskResource.taskId);
                                    if (!TextUtils.isEmpty(previewPath)) {
                                        File file6 = new File(previewPath);
                                        if (file6.exists()) {
                                            deleted = file6.delete() || deleted;
                                        }
                                    }
                                    String previewWithThumbnailPath = PaintingTask.Companion.getPreviewWithThumbnailPath(paintingTaskResource.appContext, paintingTaskResource.taskId);
                                    if (!TextUtils.isEmpty(previewWithThumbnailPath)) {
                                        File file7 = new File(previewWithThumbnailPath);
                                        if (file7.exists()) {
                                            file7.delete();
                                        }
                                    }
                                    paintingTaskResource.deleteExecutedFiles();
                                    paintingTaskResource.deleteContentZip();
                                    PaintingTaskResource.this.deleteContentZip();
                                    PaintingTaskHelper.instance.deleteTask(PaintingTaskResource.this.taskId);
                                    PaintingTaskResource.this.downloadTask(taskEmitter);
                                    return;
                                }
                                PaintingTaskResource.setProgress(PaintingTaskResource.this, 60);
                                // A negative insert id ends the load with "Fail to save database".
                                // On success the zip is deleted and the status becomes Ready.
                                long insertedId = helper.insertTask(paintingTaskBrief, ResourceStatus.Ready);
                                PaintingTaskResource.setProgress(PaintingTaskResource.this, 80);
                                if (insertedId < 0) {
                                    // On every failure path, when a(th) returns false the
                                    // throwable is passed to DensityUtils.reportError instead.
                                    hc6.a emitter = (hc6.a) taskEmitter;
                                    if (!emitter.h()) {
                                        Throwable th = new Throwable("Fail to save database");
                                        if (!emitter.a(th)) {
                                            DensityUtils.reportError(th);
                                            return;
                                        }
                                        return;
                                    }
                                    return;
                                }
                                PaintingTaskResource.this.deleteContentZip();
                                PaintingTaskResource.this.task.setResourceStatus(ResourceStatus.Ready);
                            }
                            // The final step runs only while h() is false. Progress goes to 90,
                            // the execute state is read, and then the second ticker carries
                            // progress toward 100.
                            if (!((hc6.a) taskEmitter).h()) {
                                PaintingTaskResource.setProgress(PaintingTaskResource.this, 90);
                                PaintingTaskResource.this.loadExecuteState();
                                PaintingTaskResource.scheduleProgressMessage(PaintingTaskResource.this, PaintingTaskResource.secondStepProgress);
                                // A section info status of ERROR fails the load instead of
                                // emitting the task.
                                if ((Object) PaintingTaskResource.this.task.getSectionInfoStatus() == SectionInfoStatus.ERROR) {
                                    hc6.a emitter2 = (hc6.a) taskEmitter;
                                    if (!emitter2.h()) {
                                        Throwable th2 = new Throwable("Fail to prepare painting task");
                                        if (!emitter2.a(th2)) {
                                            DensityUtils.reportError(th2);
                                            return;
                                        }
                                        return;
                                    }
                                    return;
                                }
                                if (!((hc6.a) taskEmitter).h()) {
                                    ((hc6.a) taskEmitter).a(PaintingTaskResource.this.task);
                                }
                                return;
                            }
                            return;
                        }
                        hc6.a emitter3 = (hc6.a) taskEmitter;
                        if (!emitter3.h()) {
                            Throwable th3 = new Throwable("Invalid data");
                            if (!emitter3.a(th3)) {
                                DensityUtils.reportError(th3);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    xf6.a("emitter");
                    throw null;
                }
            }).b(xc6.c).a(MainScheduler.a()).a(new TaskLoadObserver(this));
        }
    }

    /**
     * Reads the task config from disk and parses it into task. Then it fills the execute status
     * and executed sections from the execute_state row for this id.
     */
    public final void loadExecuteState() {
        try {
            String taskInfo = FileUtils.readText(PaintingTask.Companion.getConfigPath(this.appContext, this.taskId));
            PaintingTask.Companion companion = PaintingTask.Companion;
            PaintingTask currentTask = this.task;
            companion.parseTask(currentTask, taskInfo);
            PaintingTaskHelper helper = PaintingTaskHelper.instance;
            String str = this.taskId;
            ExecuteStateRecord record = null;
            if (str == null) {
                xf6.a("id");
                throw null;
            }
            ExecuteStateDaoImpl dao = (ExecuteStateDaoImpl) AppDataBase.Companion.getInstance().executeStateDao();
            wh query = wh.a("SELECT * FROM execute_state WHERE id = ?", 1);
            query.bindString(1, str);
            dao.database.b();
            dao.database.c();
            try {
                // The cursor and query are released in the inner finally, and e() runs in the
                // outer one, even when reading throws.
                Cursor cursor = di.a(dao.database, query, false, null);
                try {
                    int idIndex = t.a(cursor, "id");
                    int executedRegionsIndex = t.a(cursor, "executed_regions");
                    int statusIndex = t.a(cursor, "status");
                    int updatedTimeIndex = t.a(cursor, "updated_time");
                    int sectionCountIndex = t.a(cursor, "section_count");
                    // Only the first matching row is read. When there is no row, record stays
                    // null.
                    if (cursor.moveToFirst()) {
                        String id = cursor.getString(idIndex);
                        String executedRegions = cursor.getString(executedRegionsIndex);
                        String status = cursor.getString(statusIndex);
                        long updatedTime = cursor.getLong(updatedTimeIndex);
                        int sectionCount = cursor.getInt(sectionCountIndex);
                        record = new ExecuteStateRecord(id, executedRegions, status, updatedTime, sectionCount);
                    }
                    dao.database.h();
                } finally {
                    cursor.close();
                    query.b();
                }
            } finally {
                dao.database.e();
            }
            // With no stored state, the status is ExecuteStatus.None and the executed sections
            // string is empty.
            if (record == null) {
                this.task.setExecuteStatus(ExecuteStatus.None);
                this.task.setExecutedSectionsInfo("");
            } else {
                // A null or unknown status string makes valueOf throw, and the catch below passes
                // the exception on.
                this.task.setExecuteStatus(ExecuteStatus.valueOf(record.status));
                this.task.setExecutedSectionsInfo(record.executedRegions);
            }
        } catch (Throwable throwable) {
            // Any failure, checked or not, propagates unwrapped. rethrow never returns normally,
            // so the outer throw is never reached.
            throw rethrow(throwable);
        }
    }

    /**
     * Returns false without unzipping when the content dir path is empty. mkdir creates only the
     * last directory level, and the result is whatever FileUtils.unzip returns.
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

    public final void postProgress(int i) {
        this.progressLiveData.a(i);
    }

    /**
     * True only when the zip existed and was deleted. An empty path or a missing file gives false.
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
     * Both pending tick codes are removed first so that at most one ticker runs. Code i then fires
     * after 100 ms.
     */
    public static final void scheduleProgressMessage(PaintingTaskResource paintingTaskResource, int i) {
        paintingTaskResource.handler.removeMessages(firstStepProgress);
        paintingTaskResource.handler.removeMessages(secondStepProgress);
        paintingTaskResource.handler.sendEmptyMessageDelayed(i, 100);
    }

    /**
     * Starts the first-step ticker toward 22 while the request is prepared. The load then fails on
     * a missing brief, a null url, low storage or an empty zip path.
     */
    public final void downloadTask(TaskEmitter<PaintingTask> taskEmitter) {
        if (taskEmitter != null) {
            int i = firstStepProgress;
            this.handler.removeMessages(i);
            this.handler.removeMessages(secondStepProgress);
            this.handler.sendEmptyMessageDelayed(i, 100);
            PaintingTaskBrief paintingTaskBrief = this.briefInfo;
            if (paintingTaskBrief == null) {
                paintingTaskBrief = PaintingTaskHelper.instance.getTask(this.taskId);
            }
            hc6.a emitter = (hc6.a) taskEmitter;
            if (paintingTaskBrief == null) {
                if (!emitter.h()) {
                    Throwable th2 = new Throwable("Unknown task");
                    if (!emitter.a(th2)) {
                        DensityUtils.reportError(th2);
                        return;
                    }
                    return;
                }
                return;
            }
            String url = paintingTaskBrief.getUrl();
            if (url == null) {
                if (!emitter.h()) {
                    Throwable th3 = new Throwable("Null url");
                    if (!emitter.a(th3)) {
                        DensityUtils.reportError(th3);
                        return;
                    }
                    return;
                }
                return;
            }
            Application application = this.appContext;
            if (application != null) {
                File externalFilesDir = application.getExternalFilesDir((String) null);
                boolean hasEnoughStorage = false;
                if (externalFilesDir != null) {
                    String absolutePath = externalFilesDir.getAbsolutePath();
                    if (absolutePath != null) {
                        StatFs statFs = new StatFs(absolutePath);
                        // Total volume size in MiB: block size times block count, divided by
                        // 1048576. Below 10, or with a null external files dir or path, the load
                        // fails with "No enough storage".
                        if ((((statFs.getBlockSizeLong() * statFs.getBlockCountLong()) / 1048576)) >= 10) {
                            hasEnoughStorage = true;
                        }
                    }
                }
                if (!hasEnoughStorage) {
                    if (!emitter.h()) {
                        Throwable th4 = new Throwable("No enough storage");
                        if (!emitter.a(th4)) {
                            DensityUtils.reportError(th4);
                            return;
                        }
                        return;
                    }
                    return;
                }
                String contentZipPath = PaintingTask.Companion.getContentZipPath(this.appContext, this.taskId);
                if (TextUtils.isEmpty(contentZipPath)) {
                    if (!emitter.h()) {
                        Throwable th5 = new Throwable("Fail to download");
                        if (!emitter.a(th5)) {
                            DensityUtils.reportError(th5);
                            return;
                        }
                        return;
                    }
                    return;
                }
                long currentTimeMillis = System.currentTimeMillis();
                DownloadManager downloadManager = DownloadManager.instance;
                String str = this.taskId;
                DownloadManager.Listener listener = new DownloadManager.Listener() {
                    @Override
                    public void onError(String str, String str2, Throwable th) {
                        if (str == null) {
                            xf6.a("taskId");
                            throw null;
                        } else if (str2 == null) {
                            xf6.a("errorMsg");
                            throw null;
                        }
                        String tag = PaintingTaskResource.TAG;
                        if (th != null) {
                            th.getMessage();
                        }
                        FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
                        // Every download failure is recorded in Crashlytics and logged under
                        // "ResourceError" with the card name before the load fails.
                        instance.recordException(new RuntimeException("Download failed " + str + " errorMsg " + str2 + " throwable " + th));
                        String errorTag = PaintingTaskResource.getErrorTag(PaintingTaskResource.this);
                        Bundle bundle = new Bundle();
                        bundle.putString("cardName", str);
                        bundle.putString("errorType", "download");
                        Analytics.logEvent(errorTag, bundle);
                        // The load fails with "Fail to download: " plus the message, but only
                        // while h() is false.
                        if (!((hc6.a) taskEmitter).h()) {
                            Throwable error = new Throwable(AnalyticsReporter.concat("Fail to download: ", str2));
                            if (!((hc6.a) taskEmitter).a(error)) {
                                DensityUtils.reportError(error);
                            }
                        }
                    }

                    @Override
                    public void onProgress(String str, int i) {
                        if (str != null) {
                            String tag = PaintingTaskResource.TAG;
                            PaintingTaskResource.this.handler.removeMessages(PaintingTaskResource.firstStepProgress);
                            PaintingTaskResource.this.handler.removeMessages(PaintingTaskResource.secondStepProgress);
                            // Maps a download percent of 0..100 onto 22..90 with integer division,
                            // e.g. 50 gives 50*68/100+22 = 56. Both tickers are removed first so
                            // they cannot overwrite this value.
                            PaintingTaskResource.setProgress(PaintingTaskResource.this, ((i * 68) / 100) + 22);
                            if (!((hc6.a) taskEmitter).h()) {
                                PaintingTask paintingTask = PaintingTaskResource.this.task;
                                // Every progress callback marks the task Downloading and emits it
                                // again while h() is false.
                                paintingTask.setResourceStatus(ResourceStatus.Downloading);
                                ((hc6.a) taskEmitter).a(paintingTask);
                            }
                            return;
                        }
                        xf6.a("taskId");
                        throw null;
                    }

                    @Override
                    public void onComplete(String str) {
                        if (str != null) {
                            System.currentTimeMillis();
                            String tag = PaintingTaskResource.TAG;
                            // Completion only records the download and emits nothing from here.
                            ExecutionLogger.instance.onTaskDownloaded(str);
                            return;
                        }
                        xf6.a("taskId");
                        throw null;
                    }
                };
                if (str == null) {
                    xf6.a("taskId");
                    throw null;
                } else if (contentZipPath != null) {
                    // The download is saved straight to the content zip path, which the Downloaded
                    // branch later unpacks.
                    Request request = new Request(url, contentZipPath);
                    request.a(s66.HIGH);
                    request.a(r66.ALL);
                    DownloadManager.queue.enqueue(new DownloadTask(request, listener, str));
                    return;
                } else {
                    xf6.a("saveFile");
                    throw null;
                }
            } else {
                xf6.a("context");
                throw null;
            }
        } else {
            xf6.a("emitter");
            throw null;
        }
    }

    /**
     * An empty executed path returns false without checking the 565 file. Otherwise the result is
     * true when either file was deleted.
     */
    public final boolean deleteExecutedFiles() {
        String executedPath = PaintingTask.Companion.getExecutedPath(this.appContext, this.taskId);
        if (TextUtils.isEmpty(executedPath)) {
            return false;
        }
        File file = new File(executedPath);
        boolean delete = file.exists() ? file.delete() : false;
        String executed565Path = PaintingTask.Companion.getExecuted565Path(this.appContext, this.taskId);
        File file2 = new File(executed565Path);
        if (!file2.exists()) {
            return delete;
        }
        boolean delete2 = file2.delete();
        if (delete || delete2) {
            return true;
        }
        return false;
    }

    static {
        // TAG holds the simple class name "PaintingTaskResource".
        String simpleName = PaintingTaskResource.class.getSimpleName();
        xf6.a((Object) simpleName, "PaintingTaskResource::class.java.simpleName");
        TAG = simpleName;
    }

    /**
     * Returns the constant "ResourceError" for any instance.
     */
    public static final String getErrorTag(PaintingTaskResource paintingTaskResource) {
        return "ResourceError";
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * This value serves both as a Handler message code and as the ceiling the first-step ticker
     * climbs to. Download progress also starts at 22.
     */
    public static int firstStepProgress = 22;
    /**
     * This is only the Handler message code of the second-step ticker, which climbs to 100. It is
     * not a limit.
     */
    public static int secondStepProgress = 95;
}
