package com.ixvonix.lib;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.norsalix.art.database.AppDataBase;
import com.norsalix.art.database.entity.IabInfo;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.ResourceStatus;

import java.util.ArrayList;
import java.util.List;

/* compiled from: PaintingTaskHelper.kt */
public final class PaintingTaskHelper {
    /**
     * Singleton. The flows start as FALSE or null and keep those values until
     * PurchaseRefreshObserver publishes.
     */
    public static final PaintingTaskHelper instance = new PaintingTaskHelper();
    public static final ne<Boolean> hasPurchaseFlow;
    public static final ne<Boolean> hasUnlimitedFlow;
    public static final ne<Boolean> purchaseLoading;
    public static final ne<Purchase> purchaseFlow;
    public static final ne<Purchase> unlimitedPurchaseFlow;

    /* compiled from: PaintingTaskHelper.kt */
    public interface LoadCallback<T> {
        void onError(Throwable th);

        void onSuccess(T t);
    }

    static {
        Boolean bool = Boolean.FALSE;
        hasPurchaseFlow = new ne<>(bool);
        hasUnlimitedFlow = new ne<>(bool);
        purchaseLoading = new ne<>(bool);
        purchaseFlow = new ne<>(null);
        unlimitedPurchaseFlow = new ne<>(null);

        // Observes the stored purchases and refreshes the purchase state whenever they change.
        @le6(c = "com.norsalix.art.manager.PaintingTaskHelper$1", f = "PaintingTaskHelper.kt", l = {}, m = "invokeSuspend")
        final class LoadIabInfoTask extends oe6 implements hf6 {
            public bi6 scope;

            @Override
            public final Object a(Object o, Object o1) {
                zd6 completion = (zd6) o1;
                // The completion must not be null, in either entry point.
                if (completion == null) {
                    xf6.a("completion");
                    throw null;
                }
                LoadIabInfoTask task = new LoadIabInfoTask(completion);
                task.scope = (bi6) o;
                return task.invokeSuspend(od6.a);
            }

            @Override
            public final zd6<od6> create(Object o, zd6<?> completion) {
                if (completion == null) {
                    xf6.a("completion");
                    throw null;
                }
                LoadIabInfoTask task = new LoadIabInfoTask(completion);
                task.scope = (bi6) o;
                return (zd6<od6>) (zd6) task;
            }

            @Override
            public final Object invokeSuspend(Object o) {
                da5.e(o);
                IabInfoDaoImpl iabInfoDao = (IabInfoDaoImpl) AppDataBase.Companion.getInstance().iabInfoDao();
                wh query = wh.a("SELECT * FROM iab_info", 0);
                iabInfoDao.database.e.a(new String[]{"iab_info"}, true, new IabInfoListCallable(iabInfoDao, query)).a(PurchaseRefreshObserver.INSTANCE);
                return od6.a;
            }

            public LoadIabInfoTask(zd6 completion) {
                super(2, completion);
            }
        }
        // Runs when the class is first loaded, so purchase watching starts as soon as
        // PaintingTaskHelper is touched.
        da5.a(ui6.f, fk6.b, null, new LoadIabInfoTask(null), 2, null);
    }

    /**
     * Stores a task brief with the given status, replacing any row with the same id.
     */
    public final long insertTask(PaintingTaskBrief paintingTaskBrief, ResourceStatus resourceStatus) {
        if (paintingTaskBrief == null) {
            xf6.a("taskBrief");
            throw null;
        }
        if (resourceStatus == null) {
            xf6.a("status");
            throw null;
        }
        TaskInfo taskInfo = new TaskInfo(paintingTaskBrief.getId(), paintingTaskBrief.getTitle(), paintingTaskBrief.getPreview(), paintingTaskBrief.getPreviewClean(), paintingTaskBrief.getUrl(), resourceStatus.name(), null, null, null, paintingTaskBrief.getSub_script(), paintingTaskBrief.getTaskType(), paintingTaskBrief.getPreviewAnimation(), paintingTaskBrief.getShowGray(), 448);
        TaskInfoDaoImpl taskInfoDao = (TaskInfoDaoImpl) AppDataBase.Companion.getInstance().paintingTaskDao();
        taskInfoDao.database.c();
        try {
            // Keep the values of an already stored task.
            TaskInfo existing = taskInfoDao.findById(taskInfo.id);
            if (existing != null) {
                taskInfo.userData = existing.userData;
                taskInfo.collect = existing.collect;
                taskInfo.collectTime = existing.collectTime;
            }
            long rowId = taskInfoDao.insert(taskInfo);
            // h() is reached only when both the lookup and the insert succeed. database.e() always
            // runs.
            taskInfoDao.database.h();
            return rowId;
        } finally {
            taskInfoDao.database.e();
        }
    }

    /**
     * Deletes by id through the execute state DAO. The null check above guarantees bindString gets
     * a value.
     */
    public final int deleteTask(String str) {
        if (str == null) {
            xf6.a("id");
            throw null;
        }
        ExecuteStateDao executeStateDao = (ExecuteStateDao) AppDataBase.Companion.getInstance().executeStateDao();
        executeStateDao.database.b();
        oi acquire = executeStateDao.deleteStatement.acquire();
        ((si) acquire).f.bindString(1, str);
        executeStateDao.database.c();
        try {
            int count = ((ti) acquire).b();
            executeStateDao.database.h();
            return count;
        } finally {
            executeStateDao.database.e();
            executeStateDao.deleteStatement.release(acquire);
        }
    }

    public final PaintingTaskBrief getTask(String str) {
        if (str == null) {
            xf6.a("id");
            throw null;
        }
        TaskInfo taskInfo = ((TaskInfoDaoImpl) AppDataBase.Companion.getInstance().paintingTaskDao()).findById(str);
        // When no row exists, one fixed id still gets a built-in brief. Any other unknown id
        // returns null.
        if (taskInfo == null) {
            if (xf6.a((Object) str, (Object) "W-LXjsHvUT")) {
                PaintingTaskBrief paintingTaskBrief = new PaintingTaskBrief("W-LXjsHvUT", "artist_theme_wing_purple_love", "https://cdn.pixelapp.example/terminal/online/20200820/A1AuBMS1Em-1597919147.thumbs.jpg", "https://cdn.pixelapp.example/terminal/online/20200820/BSLmYGd3mX-1597919152.jpg", "https://cdn.pixelapp.example/terminal/online/20200820/NPAeXEqZJ3-1597919146.7VoPsjlLn4", 0, null, 0, 0, 0, null, 0, 4064, null);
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
        PaintingTaskBrief paintingTaskBrief2 = new PaintingTaskBrief(taskInfo.id, taskInfo.title, taskInfo.preview, taskInfo.previewClean, taskInfo.url, 0, null, 0, 0, 0, null, 0, 4064, null);
        // A null collect or collectTime is reported as 0. collect is narrowed from long to int.
        Long l = taskInfo.collect;
        int i = 0;
        paintingTaskBrief2.setCollect(l != null ? (int) l.longValue() : i);
        Long l2 = taskInfo.collectTime;
        long j = 0;
        paintingTaskBrief2.setCollectTime(l2 != null ? l2.longValue() : j);
        paintingTaskBrief2.setSub_script(taskInfo.subScript);
        paintingTaskBrief2.setTaskType(taskInfo.taskType);
        paintingTaskBrief2.setPreviewAnimation(taskInfo.previewAnimation);
        paintingTaskBrief2.setShowGray(taskInfo.showGray);
        return paintingTaskBrief2;
    }

    public final LiveData<TaskSnapshot> observeTask(String str) {
        if (str == null) {
            xf6.a("id");
            throw null;
        }
        TaskInfoDao taskInfoDao = (TaskInfoDao) AppDataBase.Companion.getInstance().taskInfoDao();
        // One placeholder, bound to the id below. The result is tied to the task_info table.
        wh query = wh.a("SELECT * FROM task_info WHERE id = ?", 1);
        query.bindString(1, str);
        return taskInfoDao.database.e.a(new String[]{"task_info"}, true, new TaskSnapshotCallable(taskInfoDao, query));
    }

    /**
     * The four iab_info methods are synchronized on this instance, so they do not interleave with
     * each other. The static observer's query does not take this lock.
     */
    public final synchronized List<IabInfo> getIabInfos() {
        return ((IabInfoDaoImpl) AppDataBase.Companion.getInstance().iabInfoDao()).getAll();
    }

    public final long saveExecuteState(String str, String str2, ExecuteStatus executeStatus, int i) {
        if (str == null) {
            xf6.a("id");
            throw null;
        }
        if (str2 == null) {
            xf6.a("executedSectionsInfo");
            throw null;
        }
        if (executeStatus == null) {
            xf6.a("status");
            throw null;
        }
        // updated_time is the wall-clock millisecond time of this save. getExecuteStates sorts on
        // it.
        ExecuteState executeState = new ExecuteState(str, str2, executeStatus.name(), System.currentTimeMillis(), i);
        ExecuteStateDao executeStateDao = (ExecuteStateDao) AppDataBase.Companion.getInstance().executeStateDao();
        executeStateDao.database.c();
        try {
            long rowId = da5.a(executeStateDao, executeState);
            executeStateDao.database.h();
            return rowId;
        } finally {
            executeStateDao.database.e();
        }
    }

    public final synchronized void clearPurchases() {
        ((IabInfoDaoImpl) AppDataBase.Companion.getInstance().iabInfoDao()).deleteAll();
    }

    public final List<ExecuteState> getExecuteStates() {
        ExecuteStateDao executeStateDao = (ExecuteStateDao) AppDataBase.Companion.getInstance().executeStateDao();
        // Newest first, by updated_time descending.
        wh query = wh.a("SELECT * FROM execute_state ORDER BY updated_time DESC", 0);
        executeStateDao.database.b();
        executeStateDao.database.c();
        try {
            Cursor cursor = di.a(executeStateDao.database, query, false, null);
            try {
                int idIndex = t.a(cursor, "id");
                int executedRegionsIndex = t.a(cursor, "executed_regions");
                int statusIndex = t.a(cursor, "status");
                int updatedTimeIndex = t.a(cursor, "updated_time");
                int sectionCountIndex = t.a(cursor, "section_count");
                ArrayList<ExecuteState> list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    list.add(new ExecuteState(cursor.getString(idIndex), cursor.getString(executedRegionsIndex), cursor.getString(statusIndex), cursor.getLong(updatedTimeIndex), cursor.getInt(sectionCountIndex)));
                }
                executeStateDao.database.h();
                return list;
            } finally {
                cursor.close();
                query.b();
            }
        } finally {
            executeStateDao.database.e();
        }
    }

    /**
     * Converts the boolean autoRenewing to 1 or 0. Because the insert uses INSERT OR REPLACE, the
     * stored row for this purchase is overwritten.
     */
    public final synchronized void insertPurchase(Purchase purchase) {
        if (purchase == null) {
            xf6.a("purchase");
            throw null;
        }
        IabInfoDaoImpl iabInfoDao = (IabInfoDaoImpl) AppDataBase.Companion.getInstance().iabInfoDao();
        IabInfo iabInfo = new IabInfo(purchase.skuId, purchase.purchaseToken, purchase.autoRenewing ? 1 : 0, purchase.purchaseState);
        iabInfoDao.database.b();
        iabInfoDao.database.c();
        try {
            iabInfoDao.insertionAdapter.insertAndReturnId(iabInfo);
            iabInfoDao.database.h();
        } finally {
            iabInfoDao.database.e();
        }
    }

    /**
     * Returns nothing, so the caller cannot tell whether any row matched.
     */
    public final synchronized void deletePurchase(String str) {
        if (str == null) {
            xf6.a("sku");
            throw null;
        }
        ((IabInfoDaoImpl) AppDataBase.Companion.getInstance().iabInfoDao()).deleteBySku(str);
    }
}
