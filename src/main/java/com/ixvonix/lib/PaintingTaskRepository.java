package com.ixvonix.lib;

import androidx.lifecycle.LiveData;

import com.norsalix.art.model.PaintingTaskBrief;

import java.util.concurrent.Executor;

/**
 * Exposes a paged list of painting tasks as Resource states: LOADING, then SUCCESS or ERROR.
 */
public final class PaintingTaskRepository {
    public static final PageList.Config CONFIG;
    public final TaskDataSourceFactory dataSourceFactory;
    public LiveData<PageList<PaintingTaskBrief>> pagedList;
    public final MutableLiveValue<Resource<PageList<PaintingTaskBrief>>> resultLiveData;
    public final String taskListKey;

    static {
        if (100 == 0) {
            throw new IllegalArgumentException("Placeholders and prefetch are the only ways to trigger loading of more data in the PagedList, so either placeholders must be enabled, or prefetch distance must be > 0.");
        }
        CONFIG = new PageList.Config(100, 100, false, 100, null);
    }

    public PaintingTaskRepository(String taskListKey, boolean showLightColor, boolean showDarkColor) {
        this.taskListKey = taskListKey;
        this.resultLiveData = new MutableLiveValue<>();
        this.dataSourceFactory = new TaskDataSourceFactory(this.taskListKey, showLightColor, showDarkColor);
        // Construction starts the first load at once.
        this.load(true);
    }

    public final void load(boolean reset) {
        Resource<PageList<PaintingTaskBrief>> current = this.resultLiveData.getValue();
        // Calls made while a load is still LOADING are ignored, so loads never overlap.
        if (current == null || !current.isLoading()) {
            final ResultObserver subscriber = new ResultObserver() {
                @Override
                public void onError(Throwable e) {
                    resultLiveData.update(new Resource(LoadStatus.ERROR, null, e.getMessage()));
                }

                @Override
                public void onSuccess(Object result) {
                    PageList list = (PageList) result;
                    resultLiveData.update(new Resource(LoadStatus.SUCCESS, list, null));
                }

                @Override
                public void onSubscribe(DisposableHandle d) {
                }
            };
            // The first load builds the paged LiveData. Later loads reuse it and only invalidate
            // its current data source, which makes the factory create a fresh one.
            if (this.pagedList == null) {
                this.resultLiveData.update(new Resource(LoadStatus.LOADING, null, null));
                TaskDataSourceFactory factory = this.dataSourceFactory;
                PageList.Config config = CONFIG;
                Executor fetchExecutor = AppExecutors.FETCH_EXECUTOR;
                if (config == null) {
                    throw new IllegalArgumentException("PagedList.Config must be provided");
                }
                if (factory == null) {
                    throw new IllegalArgumentException("DataSource.Factory must be provided");
                }
                // Paging starts at page 1, the same value that reset writes back.
                Integer initialKey = 1;
                Executor notifyExecutor = AppExecutors.NOTIFY_EXECUTOR;
                pagedList = new PagedLiveDataSource(fetchExecutor, initialKey, factory, config, notifyExecutor, fetchExecutor).liveData;
                if (pagedList != null) {
                    // observeForever ties this observer to no lifecycle, so every new list keeps
                    // arriving here.
                    pagedList.observeForever(new DataObserver() {
                        @Override
                        public void onChanged(Object value) {
                            PageList list = (PageList) value;
                            // Each list is handled on the io scheduler, and its outcome is posted
                            // to resultLiveData on the main thread.
                            AsyncResult.create(new PagedListSource(list))
                                    .subscribeOn(BackgroundSchedulers.io)
                                    .observeOn(MainSchedulers.mainThread())
                                    .subscribe(subscriber);
                        }
                    });
                }

            } else {
                this.resultLiveData.update(new Resource(LoadStatus.LOADING, null, null));
                if (reset) {
                    TaskDataSourceFactory factory = this.dataSourceFactory;
                    // Resetting before invalidate makes the new data source start again at page 1.
                    factory.paging.page = 1;
                }

                LiveData<PageList<PaintingTaskBrief>> liveData = this.pagedList;
                PageList<PaintingTaskBrief> list;
                PageDataSource dataSource;
                // If there is no list or data source yet, nothing is invalidated and the status
                // stays LOADING until a list arrives.
                if (liveData != null) {
                    list = liveData.getValue();
                    if (list != null) {
                        dataSource = list.getDataSource();
                        if (dataSource != null) {
                            dataSource.invalidate();
                        }
                    }
                }
            }

        }
    }
}
