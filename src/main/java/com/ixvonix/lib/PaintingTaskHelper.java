/*
 * Singleton entry point for database work on painting tasks, execute states and stored purchases,
 * plus five LiveData flows that publish purchase state. Loading the class launches a coroutine on
 * the main dispatcher that turns the iab_info table into LiveData and observes it forever with
 * PurchaseRefreshObserver, which writes those flows. Each write opens a transaction on the DAO's
 * database, marks it successful only after the work returns, and ends it in a finally. The
 * purchase methods are synchronized, so calls to them on the same instance run one at a time.
 */
package com.ixvonix.lib;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norsalix.art.database.AppDataBase;
import com.norsalix.art.database.entity.IabInfo;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.ResourceStatus;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class PaintingTaskHelper {
    /**
     * Initialised before the static block below runs, so the instance exists by the time that
     * block launches its coroutine.
     */
    public static final PaintingTaskHelper instance = new PaintingTaskHelper();
    /**
     * The static block starts the three boolean flows at FALSE and the two purchase flows at null;
     * PurchaseRefreshObserver sets them afterwards.
     */
    public static final MutableLiveData<Boolean> hasPurchaseFlow;
    public static final MutableLiveData<Boolean> hasUnlimitedFlow;
    public static final MutableLiveData<Boolean> purchaseLoading;
    public static final MutableLiveData<Purchase> purchaseFlow;
    public static final MutableLiveData<Purchase> unlimitedPurchaseFlow;

    public interface LoadCallback<T> {
        void onError(Throwable error);

        void onSuccess(T result);
    }

    static {
        Boolean bool = Boolean.FALSE;
        hasPurchaseFlow = new MutableLiveData<>(bool);
        hasUnlimitedFlow = new MutableLiveData<>(bool);
        purchaseLoading = new MutableLiveData<>(bool);
        purchaseFlow = new MutableLiveData<>(null);
        unlimitedPurchaseFlow = new MutableLiveData<>(null);

        // Observes the stored purchases and refreshes the purchase state whenever they change.
        @DebugMetadata(c = "com.norsalix.art.manager.PaintingTaskHelper$1", f = "PaintingTaskHelper.kt", l = {}, m = "invokeSuspend")
        final class LoadIabInfoTask extends SuspendLambda implements Function2<Object, Object, Object> {
            // Set from invoke or create; invokeSuspend does not read it.
            public CoroutineScope scope;

            @Override
            public final Object invoke(Object o, Object o1) {
                // A null continuation fails checkNotNullParameter; otherwise each call builds a
                // new task and runs its body at once.
                Continuation completion = (Continuation) o1;
                if (completion == null) {
                    Intrinsics.checkNotNullParameter(completion, "completion");
                    throw null;
                }
                LoadIabInfoTask task = new LoadIabInfoTask(completion);
                task.scope = (CoroutineScope) o;
                return task.invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Continuation<Unit> create(Object o, Continuation<?> completion) {
                if (completion == null) {
                    Intrinsics.checkNotNullParameter(completion, "completion");
                    throw null;
                }
                LoadIabInfoTask task = new LoadIabInfoTask(completion);
                task.scope = (CoroutineScope) o;
                return (Continuation<Unit>) (Continuation) task;
            }

            @Override
            public final Object invokeSuspend(Object o) {
                // Rethrows if the resumed value carries a failure; the body then runs straight
                // through with no suspension point.
                ResultKt.throwOnFailure(o);
                IabInfoDaoImpl iabInfoDao = (IabInfoDaoImpl) AppDataBase.Companion.getInstance().iabInfoDao();
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM iab_info", 0);
                // createLiveData re-runs IabInfoListCallable inside a transaction whenever
                // iab_info is invalidated; observeForever has no lifecycle owner, so the observer
                // stays attached until it is removed.
                iabInfoDao.database.getInvalidationTracker().createLiveData(new String[]{"iab_info"}, true, new IabInfoListCallable(iabInfoDao, query)).observeForever(PurchaseRefreshObserver.INSTANCE);
                return Unit.INSTANCE;
            }

            public LoadIabInfoTask(Continuation completion) {
                super(2, completion);
            }
        }
        // The main dispatcher is needed because observeForever must be called on the main thread;
        // GlobalScope ties the launch to no lifecycle, and launch calls create with a real
        // continuation to get the task that runs.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new LoadIabInfoTask(null));
    }

    public final long insertTask(PaintingTaskBrief paintingTaskBrief, ResourceStatus resourceStatus) {
        if (paintingTaskBrief == null) {
            Intrinsics.checkNotNullParameter(paintingTaskBrief, "taskBrief");
            throw null;
        }
        if (resourceStatus == null) {
            Intrinsics.checkNotNullParameter(resourceStatus, "status");
            throw null;
        }
        // The status is stored as the enum's name() string, so renaming a ResourceStatus constant
        // changes what new rows hold.
        TaskInfo taskInfo = new TaskInfo(paintingTaskBrief.getId(), paintingTaskBrief.getTitle(), paintingTaskBrief.getPreview(), paintingTaskBrief.getPreviewClean(), paintingTaskBrief.getUrl(), resourceStatus.name(), null, null, null, paintingTaskBrief.getSub_script(), paintingTaskBrief.getTaskType(), paintingTaskBrief.getPreviewAnimation(), paintingTaskBrief.getShowGray());
        TaskInfoDaoImpl taskInfoDao = (TaskInfoDaoImpl) AppDataBase.Companion.getInstance().paintingTaskDao();
        // The lookup and the insert share one transaction, so reading the stored row and writing
        // the merged one happen as a single unit.
        taskInfoDao.database.beginTransaction();
        try {
            // Keep the values of an already stored task.
            TaskInfo existing = taskInfoDao.findById(taskInfo.id);
            // For example, a stored task with collect 1 still has collect 1 after its brief is
            // inserted again.
            if (existing != null) {
                taskInfo.userData = existing.userData;
                taskInfo.collect = existing.collect;
                taskInfo.collectTime = existing.collectTime;
            }
            long rowId = taskInfoDao.insert(taskInfo);
            // setTransactionSuccessful() is reached only when both the lookup and the insert
            // succeed. endTransaction() always runs.
            taskInfoDao.database.setTransactionSuccessful();
            return rowId;
        } finally {
            taskInfoDao.database.endTransaction();
        }
    }

    public final int deleteTask(String id) {
        if (id == null) {
            Intrinsics.checkNotNullParameter(id, "id");
            throw null;
        }
        // The id is bound to ExecuteStateDao's shared deleteStatement, and the number of rows that
        // statement removes is returned.
        ExecuteStateDao executeStateDao = (ExecuteStateDao) AppDataBase.Companion.getInstance().executeStateDao();
        executeStateDao.database.assertNotMainThread();
        // Acquired before the transaction and released after endTransaction in the finally, so a
        // failed delete still returns the statement for reuse.
        SupportSQLiteStatement statement = executeStateDao.deleteStatement.acquire();
        statement.bindString(1, id);
        executeStateDao.database.beginTransaction();
        try {
            int count = statement.executeUpdateDelete();
            executeStateDao.database.setTransactionSuccessful();
            return count;
        } finally {
            executeStateDao.database.endTransaction();
            executeStateDao.deleteStatement.release(statement);
        }
    }

    public final PaintingTaskBrief getTask(String id) {
        if (id == null) {
            Intrinsics.checkNotNullParameter(id, "id");
            throw null;
        }
        TaskInfo taskInfo = ((TaskInfoDaoImpl) AppDataBase.Companion.getInstance().paintingTaskDao()).findById(id);
        if (taskInfo == null) {
            // When no row exists, one hard-coded id still yields a preset brief built from
            // constants; any other missing id returns null.
            if (Intrinsics.areEqual(id, "W-LXjsHvUT")) {
                PaintingTaskBrief paintingTaskBrief = new PaintingTaskBrief("W-LXjsHvUT", "artist_theme_wing_purple_love", "https://cdn.pixelapp.example/terminal/online/20200820/A1AuBMS1Em-1597919147.thumbs.jpg", "https://cdn.pixelapp.example/terminal/online/20200820/BSLmYGd3mX-1597919152.jpg", "https://cdn.pixelapp.example/terminal/online/20200820/NPAeXEqZJ3-1597919146.7VoPsjlLn4", 0, "", 0, 0, 0, null, 0);
                paintingTaskBrief.setCollect(0);
                paintingTaskBrief.setCollectTime(0);
                paintingTaskBrief.setSub_script(5);
                paintingTaskBrief.setTaskType(0);
                paintingTaskBrief.setPreviewAnimation(null);
                paintingTaskBrief.setShowGray(0);
                return paintingTaskBrief;
            }
            return null;
        }
        // The setters below copy the stored row's values over the constructor's placeholder
        // arguments.
        PaintingTaskBrief paintingTaskBrief = new PaintingTaskBrief(taskInfo.id, taskInfo.title, taskInfo.preview, taskInfo.previewClean, taskInfo.url, 0, "", 0, 0, 0, null, 0);
        Long collect = taskInfo.collect;
        // A null collect or collectTime becomes 0; collect is narrowed from long to int by a cast,
        // so 2147483648 would become -2147483648.
        paintingTaskBrief.setCollect(collect != null ? (int) collect.longValue() : 0);
        Long collectTime = taskInfo.collectTime;
        paintingTaskBrief.setCollectTime(collectTime != null ? collectTime.longValue() : 0);
        paintingTaskBrief.setSub_script(taskInfo.subScript);
        paintingTaskBrief.setTaskType(taskInfo.taskType);
        paintingTaskBrief.setPreviewAnimation(taskInfo.previewAnimation);
        paintingTaskBrief.setShowGray(taskInfo.showGray);
        return paintingTaskBrief;
    }

    public final LiveData<TaskInfo> observeTask(String id) {
        if (id == null) {
            Intrinsics.checkNotNullParameter(id, "id");
            throw null;
        }
        TaskInfoDaoImpl taskInfoDao = (TaskInfoDaoImpl) AppDataBase.Companion.getInstance().taskInfoDao();
        // One bind slot, filled with the id on the next line.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM task_info WHERE id = ?", 1);
        query.bindString(1, id);
        // The LiveData re-runs TaskSnapshotCallable whenever task_info is invalidated; true asks
        // Room to run that query inside a transaction.
        return taskInfoDao.database.getInvalidationTracker().createLiveData(new String[]{"task_info"}, true, new TaskSnapshotCallable(taskInfoDao, query));
    }

    /**
     * Synchronized like the other purchase methods, so this read does not overlap an insert,
     * delete or clear made through the same instance.
     */
    public final synchronized List<IabInfo> getIabInfos() {
        return ((IabInfoDaoImpl) AppDataBase.Companion.getInstance().iabInfoDao()).getAll();
    }

    public final long saveExecuteState(String id, String executedSectionsInfo, ExecuteStatus executeStatus, int sectionCount) {
        if (id == null) {
            Intrinsics.checkNotNullParameter(id, "id");
            throw null;
        }
        if (executedSectionsInfo == null) {
            Intrinsics.checkNotNullParameter(executedSectionsInfo, "executedSectionsInfo");
            throw null;
        }
        if (executeStatus == null) {
            Intrinsics.checkNotNullParameter(executeStatus, "status");
            throw null;
        }
        // updated_time is set to the current time in milliseconds, the column getExecuteStates
        // sorts by; the status is stored by enum name.
        ExecuteState executeState = new ExecuteState(id, executedSectionsInfo, executeStatus.name(), System.currentTimeMillis(), sectionCount);
        ExecuteStateDao executeStateDao = (ExecuteStateDao) AppDataBase.Companion.getInstance().executeStateDao();
        executeStateDao.database.beginTransaction();
        try {
            // Runs inside the transaction opened above, and the row id from the adapter is
            // returned to the caller.
            long rowId = executeStateDao.insertionAdapter.insertAndReturnId(executeState);
            executeStateDao.database.setTransactionSuccessful();
            return rowId;
        } finally {
            executeStateDao.database.endTransaction();
        }
    }

    /**
     * Removes every stored purchase; the iab_info LiveData built in the static block then
     * re-queries and passes PurchaseRefreshObserver the empty list.
     */
    public final synchronized void clearPurchases() {
        ((IabInfoDaoImpl) AppDataBase.Companion.getInstance().iabInfoDao()).deleteAll();
    }

    public final List<ExecuteState> getExecuteStates() {
        ExecuteStateDao executeStateDao = (ExecuteStateDao) AppDataBase.Companion.getInstance().executeStateDao();
        // DESC puts the most recent save first: states saved at 1000 and 2000 ms come back as
        // 2000, then 1000.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM execute_state ORDER BY updated_time DESC", 0);
        executeStateDao.database.assertNotMainThread();
        executeStateDao.database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(executeStateDao.database, query, false, null);
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int executedRegionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "executed_regions");
                int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                int updatedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_time");
                int sectionCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "section_count");
                ArrayList<ExecuteState> list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // The column order matches the ExecuteState constructor used in
                    // saveExecuteState: id, sections info, status name, update time, section
                    // count.
                    list.add(new ExecuteState(cursor.getString(idIndex), cursor.getString(executedRegionsIndex), cursor.getString(statusIndex), cursor.getLong(updatedTimeIndex), cursor.getInt(sectionCountIndex)));
                }
                // Marked successful only after every row is read; the inner finally closes the
                // cursor and releases the query before endTransaction runs.
                executeStateDao.database.setTransactionSuccessful();
                return list;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            executeStateDao.database.endTransaction();
        }
    }

    public final synchronized void insertPurchase(Purchase purchase) {
        if (purchase == null) {
            Intrinsics.checkNotNullParameter(purchase, "purchase");
            throw null;
        }
        IabInfoDaoImpl iabInfoDao = (IabInfoDaoImpl) AppDataBase.Companion.getInstance().iabInfoDao();
        // autoRenewing true is stored as 1 and false as 0, matching PurchaseRefreshObserver, which
        // reads 1 back as true.
        IabInfo iabInfo = new IabInfo(purchase.skuId, purchase.purchaseToken, purchase.autoRenewing ? 1 : 0, purchase.purchaseState);
        // Inserts through the DAO's adapter inside a transaction opened here, after the
        // main-thread check.
        iabInfoDao.database.assertNotMainThread();
        iabInfoDao.database.beginTransaction();
        try {
            iabInfoDao.insertionAdapter.insertAndReturnId(iabInfo);
            iabInfoDao.database.setTransactionSuccessful();
        } finally {
            iabInfoDao.database.endTransaction();
        }
    }

    /**
     * The count of removed rows returned by deleteBySku is discarded.
     */
    public final synchronized void deletePurchase(String str) {
        if (str == null) {
            Intrinsics.checkNotNullParameter(str, "sku");
            throw null;
        }
        ((IabInfoDaoImpl) AppDataBase.Companion.getInstance().iabInfoDao()).deleteBySku(str);
    }
}
