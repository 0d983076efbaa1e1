/*
 * Exposes a paged list of PaintingTaskBrief items from TaskDataSourceFactory and reports each load
 * as a Resource with status LOADING, SUCCESS or ERROR in resultLiveData. The first load builds a
 * LiveData of PagedList that starts at key 1, fetches on the IO executor and is observed forever.
 * Every list it emits is wrapped in a Single from PagedListSource, run on an io thread and
 * delivered on the main thread. Later loads mark LOADING, can reset the factory's page to 1 and
 * invalidate the current data source, so the LiveData emits a new list to the same observer.
 */
package com.ixvonix.lib;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.norsalix.art.model.PaintingTaskBrief;

import java.util.concurrent.Executor;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class PaintingTaskRepository {
    public static final PagedList.Config CONFIG;
    public final TaskDataSourceFactory dataSourceFactory;
    public LiveData<PagedList<PaintingTaskBrief>> pagedList;
    public final MutableLiveData<Resource<PagedList<PaintingTaskBrief>>> resultLiveData;
    public final String taskListKey;

    static {
        // Pages of 100 items, a prefetch distance of 100 and an initial load hint of 100, with no
        // placeholders for items not yet loaded.
        CONFIG = new PagedList.Config.Builder().setPageSize(100).setPrefetchDistance(100).setEnablePlaceholders(false).setInitialLoadSizeHint(100).build();
    }

    public PaintingTaskRepository(String taskListKey, boolean showLightColor, boolean showDarkColor) {
        this.taskListKey = taskListKey;
        this.resultLiveData = new MutableLiveData<>();
        this.dataSourceFactory = new TaskDataSourceFactory(this.taskListKey, showLightColor, showDarkColor);
        // Loading starts at construction. Since load calls LiveData.setValue, the repository has
        // to be created on the main thread.
        this.load(true);
    }

    public final void load(boolean reset) {
        Resource<PagedList<PaintingTaskBrief>> current = this.resultLiveData.getValue();
        // A call made while the current resource is LOADING does nothing, so repeated calls during
        // a load are dropped. Before the first value, current is null and loading goes ahead.
        if (current == null || !current.isLoading()) {
            // Turns the Single's outcome into a SUCCESS resource holding the list, or an ERROR
            // resource holding the exception message; both run on the main thread because of
            // observeOn.
            final SingleObserver subscriber = new SingleObserver() {
                @Override
                public void onError(Throwable e) {
                    resultLiveData.setValue(new Resource(LoadStatus.ERROR, null, e.getMessage()));
                }

                @Override
                public void onSuccess(Object result) {
                    PagedList list = (PagedList) result;
                    resultLiveData.setValue(new Resource(LoadStatus.SUCCESS, list, null));
                }

                @Override
                public void onSubscribe(Disposable d) {
                }
            };
            // The first call builds the paged LiveData and registers its observer, and later calls
            // reuse that LiveData.
            if (this.pagedList == null) {
                this.resultLiveData.setValue(new Resource(LoadStatus.LOADING, null, null));
                TaskDataSourceFactory factory = this.dataSourceFactory;
                PagedList.Config config = CONFIG;
                Executor fetchExecutor = ArchTaskExecutor.getIOThreadExecutor();
                if (config == null) {
                    throw new IllegalArgumentException("PagedList.Config must be provided");
                }
                if (factory == null) {
                    throw new IllegalArgumentException("DataSource.Factory must be provided");
                }
                Integer initialKey = 1;
                Executor notifyExecutor = ArchTaskExecutor.getMainThreadExecutor();
                pagedList = new LivePagedListBuilder<>(factory, config).setInitialLoadKey(initialKey).setFetchExecutor(fetchExecutor).build();
                if (pagedList != null) {
                    // observeForever keeps the observer without a lifecycle owner, so it receives
                    // every list the LiveData emits, including those after invalidation. It
                    // captures this first call's subscriber, which therefore reports the results
                    // of all later reloads too.
                    pagedList.observeForever(new Observer() {
                        @Override
                        public void onChanged(Object value) {
                            PagedList list = (PagedList) value;
                            Single.create(new PagedListSource(list))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(subscriber);
                        }
                    });
                }

            } else {
                this.resultLiveData.setValue(new Resource(LoadStatus.LOADING, null, null));
                // With reset, the factory's page counter goes back to 1 before invalidation;
                // without it, the counter keeps its current value.
                if (reset) {
                    TaskDataSourceFactory factory = this.dataSourceFactory;
                    factory.paging.page = 1;
                }

                LiveData<PagedList<PaintingTaskBrief>> liveData = this.pagedList;
                PagedList<PaintingTaskBrief> list;
                DataSource dataSource;
                // Invalidating the current list's data source makes the LivePagedListBuilder
                // LiveData create a new data source and list, which the observer above turns into
                // a new SUCCESS or ERROR. If no list has been emitted yet, nothing is invalidated.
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
