/*
 * Loads painting task briefs for Android paging, keyed by integer page numbers. The initial load
 * fetches pages 1 through the subclass's pageState.page again and joins them. It then stores 0 as
 * the backward key and the following page as the forward key. Each append fetches the forward
 * key's page synchronously through Retrofit and moves that key on by one. Initial and append loads
 * post LOADING to the subclass's loadState first and pass fetched tasks to cacheTasks. Both
 * dispatch methods cast this to PaintingTaskDataSource and the key to Integer, so they work only
 * for that subclass with Integer keys.
 */
package androidx.paging;

import com.ixvonix.lib.BuildConfig;
import com.ixvonix.lib.LoadStatus;
import com.ixvonix.lib.PaintingTaskDataSource;
import com.ixvonix.lib.PaintingTaskHelper;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;
import com.norsalix.art.request.ResultData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import retrofit2.Response;

/**
 * Page-keyed source whose page keys are kept under lock. setKeys stores previousPageKey in lastKey
 * and nextPageKey in firstKey; loadAfter reads firstKey and loadBefore reads lastKey.
 * It sits in androidx.paging because the ContiguousDataSource hooks it implements, and the
 * LoadCallbackHelper and PageResult it uses, are package-private there.
 */
public abstract class PagedKeyedDataSource<Key, Value> extends ContiguousDataSource<Key, Value> {
    /**
     * Delivers one adjacent page. It first stores the key that the next load in the same direction
     * will use, then forwards the page to the receiver.
     */
    public static class LoadAfterCallback<Key, Value> extends AdjacentCallback<Key, Value> {
        public final DataSource.LoadCallbackHelper<Value> adjacentCallback;

        public final PagedKeyedDataSource<Key, Value> dataSource;

        public LoadAfterCallback(PagedKeyedDataSource<Key, Value> dataSource, int direction, Executor executor, PageResult.Receiver<Value> adjacentCallback) {
            super();
            this.adjacentCallback = new DataSource.LoadCallbackHelper<Value>(dataSource, direction, executor, adjacentCallback);
            this.dataSource = dataSource;
        }

        @Override
        public void onResult(List<Value> data, Key adjacentKey) {
            // dispatchInvalidResultIfInvalid returns true once the source has been invalidated,
            // after sending the invalid result itself. In that case no key is changed and no page
            // is dispatched.
            if (!this.adjacentCallback.dispatchInvalidResultIfInvalid()) {
                // APPEND is the direction loadAfter creates, so a forward result replaces firstKey.
                if (this.adjacentCallback.mResultType == PageResult.APPEND) {
                    this.dataSource.setFirstKey(adjacentKey);
                } else {
                    // Any other result type, such as PREPEND, replaces lastKey, which
                    // dispatchLoadBefore reads.
                    this.dataSource.setLastKey(adjacentKey);
                }

                // Zero leading nulls, zero trailing nulls and zero offset: pages arrive without
                // placeholders.
                this.adjacentCallback.dispatchResultToReceiver(new PageResult<>(data, 0, 0, 0));
            }

        }
    }

    /**
     * Delivers the first page together with both neighbouring page keys in a single call.
     */
    public static class LoadInitialCallback<Key, Value> extends InitialCallback<Key, Value> {
        public final DataSource.LoadCallbackHelper<Value> initialCallback;

        public final PagedKeyedDataSource<Key, Value> dataSource;

        public LoadInitialCallback(PagedKeyedDataSource<Key, Value> dataSource, boolean countingEnabled, PageResult.Receiver<Value> callback) {
            super();
            // Uses the INIT result type and starts with no post executor; dispatchLoadInitial
            // attaches one only at the end of its work.
            this.initialCallback = new DataSource.LoadCallbackHelper<Value>(dataSource, PageResult.INIT, null, callback);
            this.dataSource = dataSource;
        }

        @Override
        public void onResult(List<Value> data, Key previousPageKey, Key nextPageKey) {
            if (!this.initialCallback.dispatchInvalidResultIfInvalid()) {
                // Keys are stored before the page is dispatched, so they are already in place by
                // the time the receiver gets the page.
                this.dataSource.setKeys(previousPageKey, nextPageKey);
                PageResult<Value> result = new PageResult<>(data, 0, 0, 0);
                this.initialCallback.dispatchResultToReceiver(result);
            }

        }
    }

    /**
     * Callback for a page next to loaded data; adjacentPageKey is the key of the page beyond it in
     * the load direction.
     */
    public static abstract class AdjacentCallback<Key, Value> {
        public abstract void onResult(List<Value> data, Key adjacentPageKey);
    }

    /**
     * Callback for the first page, carrying the keys on both sides of it.
     */
    public static abstract class InitialCallback<Key, Value> {
        public abstract void onResult(List<Value> data, Key previousPageKey, Key nextPageKey);
    }

    /**
     * Guards both page keys, so setKeys replaces the pair within a single hold of the lock.
     */
    public final Object lock = new Object();

    public Key firstKey = null;

    public Key lastKey = null;

    public final void setKeys(Key previousPageKey, Key nextPageKey) {
        synchronized (this.lock) {
            this.lastKey = previousPageKey;
            this.firstKey = nextPageKey;
        }
    }

    public final void setFirstKey(Key firstKey) {
        synchronized (this.lock) {
            this.firstKey = firstKey;
        }
    }

    public final void setLastKey(Key key) {
        synchronized (this.lock) {
            this.lastKey = key;
        }
    }

    public final Key getFirstKey() {
        synchronized (this.lock) {
            return this.firstKey;
        }
    }

    public final Key getLastKey() {
        synchronized (this.lock) {
            return this.lastKey;
        }
    }

    /**
     * Page-keyed loading needs no key per item, because neighbouring pages are found through
     * firstKey and lastKey.
     */
    @Override
    public final Key getKey(int position, Value item) {
        return null;
    }

    @Override
    public final void dispatchLoadBefore(int currentBeginIndex, Value currentBeginKey, int pageSize, Executor executor, PageResult.Receiver<Value> callback) {
        Key previousKey = getLastKey();
        // Loading backwards is not supported; only a missing key is reported
        if (previousKey == null) {
            callback.onPageResult(PageResult.PREPEND, PageResult.<Value>getEmptyResult());
        }
    }

    @Override
    public final void dispatchLoadAfter(int currentEndIndex, Value currentEndKey, int pageSize, Executor executor, PageResult.Receiver<Value> callback) {
        // firstKey holds the next page number and stays null until some load has stored one.
        Key nextKey = getFirstKey();
        if (nextKey != null) {
            AdjacentCallback guardCallback = new LoadAfterCallback<Key, Value>(this, PageResult.APPEND, executor, callback);
            final PaintingTaskDataSource dataSource = (PaintingTaskDataSource) this;
            Integer key = (Integer) nextKey;
            // The page is recorded before fetching, so a later dispatchLoadInitial refetches pages
            // up to and including this one, even if this fetch fails.
            dataSource.pageState.page = key;
            dataSource.loadState.postValue(LoadStatus.LOADING);

            try {
                // Retrofit's execute runs the call on the current thread, so this method blocks
                // until the response arrives or the call throws.
                Response<ResultData<PaintingTaskBriefList>> response = dataSource.fetchPage(key.intValue(), pageSize).execute();
                if (response.isSuccessful()) {
                    ResultData body = (ResultData) response.body();
                    // Every outcome passes key + 1 as the next key, so an empty or failed page is
                    // skipped, not retried. With key 4, firstKey becomes 5 whatever page 4
                    // returned.
                    if (body == null) {
                        guardCallback.onResult(EmptyList.INSTANCE, key.intValue() + 1);
                        dataSource.loadState.postValue(LoadStatus.ERROR);
                        return;
                    }

                    PaintingTaskBriefList data = (PaintingTaskBriefList) body.data;
                    // A successful response with no data counts as SUCCESS with an empty page,
                    // whereas a missing body counts as ERROR.
                    if (data == null) {
                        guardCallback.onResult(EmptyList.INSTANCE, key.intValue() + 1);
                        dataSource.loadState.postValue(LoadStatus.SUCCESS);
                        return;
                    }

                    List taskList = data.getFullList();
                    // The tasks are cached before the page is handed on to the receiver.
                    dataSource.cacheTasks(taskList);
                    guardCallback.onResult(taskList, key.intValue() + 1);
                    dataSource.loadState.postValue(LoadStatus.SUCCESS);
                } else {
                    response.message();
                    guardCallback.onResult(EmptyList.INSTANCE, key.intValue() + 1);
                    dataSource.loadState.postValue(LoadStatus.ERROR);
                }
            } catch (Exception e) {
                guardCallback.onResult(EmptyList.INSTANCE, key.intValue() + 1);
                dataSource.loadState.postValue(LoadStatus.ERROR);
            }
        } else {
            // With no forward key, an empty APPEND result is dispatched and nothing is fetched.
            callback.onPageResult(PageResult.APPEND, PageResult.<Value>getEmptyResult());
        }
    }

    @Override
    public final void dispatchLoadInitial(Key initialLoadKey, int requestedLoadSize, int pageSize, boolean enablePlaceholders, Executor executor, PageResult.Receiver<Value> callback) {
        LoadInitialCallback guardCallback = new LoadInitialCallback<Key, Value>(this, enablePlaceholders, callback);
        final PaintingTaskDataSource dataSource = (PaintingTaskDataSource) this;
        dataSource.loadState.postValue(LoadStatus.LOADING);

        try {
            ArrayList taskList = new ArrayList();
            // Refetches every page from 1 to pageState.page, each of pageSize items as loadAfter
            // fetched them, and concatenates them. A value of 3 fetches pages 1, 2 and 3; below 1
            // fetches nothing.
            int pageCount = dataSource.pageState.page;
            if (1 <= pageCount) {
                for(int i = 1; true; ++i) {
                    // Pages are fetched one after another on this thread. An unsuccessful
                    // response, a missing body or missing data leaves only that page out, while a
                    // thrown exception abandons the whole load.
                    Response<ResultData<PaintingTaskBriefList>> response = dataSource.fetchPage(i, pageSize).execute();
                    if (response.isSuccessful()) {
                        ResultData data = (ResultData)response.body();
                        if (data != null) {
                            PaintingTaskBriefList taskSet = (PaintingTaskBriefList)data.data;
                            if (taskSet != null) {
                                taskList.addAll(taskSet.getFullList());
                            }
                        }
                    } else {
                        response.message();
                    }

                    if (i == pageCount) {
                        break;
                    }
                }
            }

            // The list is empty when every page was left out, or when pageState.page is below 1.
            // In that case the outcome goes to notifyError with 1 and the callback.
            if (taskList.isEmpty()) {
                int page = dataSource.pageState.page;
                dataSource.notifyError(1, guardCallback, new Throwable("list is empty"));
            } else {
                // Only the fetched tasks are cached; the extra entry below is added afterwards,
                // and only to a copy.
                dataSource.cacheTasks(taskList);
                List finaltaskList = CollectionsKt.toMutableList(taskList);
                // More than 3 items guarantees that index 4 is valid. With 4 items the extra brief
                // is added at the end; with 10 it becomes the fifth of 11. Boolean.FALSE.equals
                // means an unset hasPurchaseFlow value does not match.
                if (finaltaskList.size() > 3 && BuildConfig.iabEnable && Boolean.FALSE.equals(PaintingTaskHelper.hasPurchaseFlow.getValue())) {
                    finaltaskList.add(4, new PaintingTaskBrief("", "", "", null, null, 0, "", 0, 0, 3, null, 0));
                }

                taskList.size();
                // The previous key is 0 and the next key is page + 1. After restoring pages 1 to
                // 3, firstKey becomes 4, so the next append continues from page 4.
                guardCallback.onResult((List)finaltaskList, 0, dataSource.pageState.page + 1);
                dataSource.loadState.postValue(LoadStatus.SUCCESS);
            }
        } catch (Exception e) {
            // Any exception, whether from a fetch or from the callback, discards the collected
            // tasks and goes to notifyError.
            dataSource.notifyError(1, guardCallback, e);
        }
        guardCallback.initialCallback.setPostExecutor(executor);
    }

}
