/*
 * Observable source that loads saved painting tasks: it looks up task ids, keeps the ids whose
 * folder holds config, contourv and thumbs.jpg, attaches each kept task's execution status and
 * progress, then posts the list to the shared TaskListHolder. A lookup error or an empty id list
 * ends the call with onError. Otherwise the resource and TaskListHolder.taskIds are both set
 * before onNext runs, so subscribers already see the shared state.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.util.Pair;

import com.norsalix.art.PaintingApplication;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TaskBriefLoader implements ObservableOnSubscribe {
    public final Context context;

    public TaskBriefLoader(Context context) {
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        // findTaskIds returns the id list and an error as a pair; a non-null error ends the call
        // before anything is posted.
        Pair pair = TaskIdFinder.findTaskIds(this.context);
        Throwable error = (Throwable) pair.second;
        if (error != null) {
            emitter.onError(error);
            return;
        }
        List<String> taskIdList = (List<String>) pair.first;
        // A null or empty id list posts an error resource (the list shows its empty view) and ends
        // the call with an error; onNext is not reached.
        if (taskIdList == null || taskIdList.isEmpty()) {
            ExecutionLogger.instance.getTaskListHolder().result.postValue(Resource.error("list is empty", null));
            emitter.onError(new Exception("task resource list is empty"));
            return;
        }
        ExecutionLogger logger = ExecutionLogger.instance;
        TaskListHolder taskListHolder = logger.getTaskListHolder();
        ArrayList<PaintingTaskBrief> briefs = new ArrayList<>();
        WeakReference<Context> contextRef = ContextHolder.contextRef;
        Context appContext;
        // The context behind ContextHolder's weak reference is preferred; when the reference is
        // missing or cleared, the application's static context is used, and a null there throws
        // NullPointerException.
        if (contextRef == null || (appContext = contextRef.get()) == null) {
            appContext = PaintingApplication.appContext;
            if (appContext == null) {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        // Each task folder path is this task directory joined with the task id.
        String taskDir = DensityUtils.getTaskDir(appContext);
        for (String taskId : taskIdList) {
            File file = new File(StringHelper.join(taskDir, taskId));
            boolean valid;
            // A task counts only if its path is a directory holding all three files config,
            // contourv and thumbs.jpg; any miss drops the task without reporting it.
            if (file.isDirectory()) {
                File configFile = new File(StringHelper.buildPath(file, new StringBuilder(), "/config"));
                File contourFile = new File(StringHelper.buildPath(file, new StringBuilder(), "/contourv"));
                File thumbFile = new File(StringHelper.buildPath(file, new StringBuilder(), "/thumbs.jpg"));
                valid = configFile.exists() && contourFile.exists() && thumbFile.exists();
                if (!valid) {
                    String message = "task check failed: " + file;
                }
            } else {
                String message = "task check failed: not Directory " + file;
                valid = false;
            }
            if (valid) {
                // Each brief starts with its thumbnail path and empty or zero fields; status,
                // update time and percentage are set in the loop below.
                briefs.add(new PaintingTaskBrief(taskId, "", StringHelper.buildPath(file, new StringBuilder(), "/thumbs.jpg"), null, null,
                        0, "", 0, 0, 0, null, 0));
            }
        }
        // Execution records are matched to briefs by id and the first match wins because of the
        // break; a brief with no record keeps status None, time 0 and percentage 0.
        List<ExecuteState> records = PaintingTaskHelper.instance.getExecuteStates();
        for (PaintingTaskBrief brief : briefs) {
            ExecuteStatus status = ExecuteStatus.None;
            long lastUpdateTime = 0L;
            int percentage = 0;
            for (ExecuteState record : records) {
                if (!Intrinsics.areEqual(record.id, brief.getId())) {
                    continue;
                }
                // valueOf throws IllegalArgumentException when the stored status string names no
                // ExecuteStatus constant.
                status = ExecuteStatus.valueOf(record.status);
                lastUpdateTime = record.updatedTime;
                if (status == ExecuteStatus.Processing && record.executedRegions.length() > 0) {
                    // executedRegions is a comma-separated list of finished sections, so "1,4,7"
                    // gives 3 parts; with 10 sections that is 30 percent, while 1 part of 200
                    // rounds down to 0 and is raised to 1.
                    List parts = StringsKt.split(record.executedRegions, new String[]{","}, false, 0);
                    // share of finished parts, at least 1 once work has started
                    if (record.sectionCount > 0 && parts.size() <= record.sectionCount) {
                        // Reached only with a positive section count and no more parts than
                        // sections, so the division cannot fail and the result is at most 100; 12
                        // parts of 10 sections leave percentage at 0.
                        percentage = parts.size() * 100 / record.sectionCount;
                        if (percentage == 0) {
                            percentage = 1;
                        }
                    }
                }
                break;
            }
            brief.setExecuteStatus(status);
            brief.setLastUpdateTime(lastUpdateTime);
            brief.setPercentage(percentage);
        }
        // When every id failed the file check, an error resource is posted and the shared id list
        // is emptied, but onNext still emits the full id list.
        if (briefs.isEmpty()) {
            taskListHolder.result.postValue(Resource.error("list is empty", null));
            // A new empty list replaces the shared ids rather than clearing the previous list.
            TaskListHolder.taskIds = new ArrayList<>();
        } else {
            // The same brief list serves as both the full list and the display list.
            PaintingTaskBriefList briefList = new PaintingTaskBriefList();
            briefList.setFullList(briefs);
            briefList.setDisplayList(briefs);
            taskListHolder.result.postValue(Resource.success(briefList));
            // The shared ids are rebuilt in brief order from the tasks that passed the file check,
            // sized by the brief count.
            ArrayList<String> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(briefs, 10));
            for (PaintingTaskBrief brief : briefs) {
                ids.add(brief.getId());
            }
            TaskListHolder.taskIds = ids;
        }
        // The emitted list is the unfiltered list from findTaskIds, ids dropped by the file check
        // included; the filtered ids exist only in TaskListHolder.taskIds.
        emitter.onNext(taskIdList);
    }
}
