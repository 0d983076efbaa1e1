/*
 * Each page request goes through the shared RequestManager with this source's list key and colour
 * flags. Fetched briefs go to ExecutionLogger's cache, and a failed first load is kept in error
 * and posted as ERROR on loadState. PagedListSource reads error once the list is built, to choose
 * between success and failure. pageState is shared with the factory and every source it makes.
 */
package com.ixvonix.lib;

import androidx.arch.core.util.Function;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedKeyedDataSource;

import com.github.aurae.retrofit2.LoganSquareConverterFactory;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import java.util.List;

import retrofit2.Call;

/**
 * The online task list, page by page, from the content server. The paging itself is done by
 * PagedKeyedDataSource; this class makes the requests and keeps the state it reports.
 */
public final class PaintingTaskDataSource extends PagedKeyedDataSource<Integer, PaintingTaskBrief> {
    public final String taskListKey;
    public final boolean showLightColor;
    public final boolean showDarkColor;
    public final PageState pageState;
    /**
     * postValue lets loads report from a background thread; observers receive the value on the
     * main thread.
     */
    public final MutableLiveData<LoadStatus> loadState = new MutableLiveData<>();
    /** Why the first load failed, or null while it has not. */
    public volatile Throwable error;

    public PaintingTaskDataSource(String taskListKey, boolean showLightColor, boolean showDarkColor, PageState pageState) {
        this.taskListKey = taskListKey;
        this.showLightColor = showLightColor;
        this.showDarkColor = showDarkColor;
        this.pageState = pageState;
    }

    /**
     * The request for one page of size briefs; pages count from 1.
     */
    public Call<ResultData<PaintingTaskBriefList>> fetchPage(int page, int size) {
        RequestManager client = RequestManager.getInstance();
        // A new LoganSquare converter replaces the shared client's converter before every request.
        client.converterFactory = new LoganSquareConverterFactory();
        return client.getTaskBriefs(taskListKey, page, size, showLightColor, showDarkColor);
    }

    /**
     * Keeps the briefs where the painting screen looks a task up by id.
     */
    public void cacheTasks(List<PaintingTaskBrief> tasks) {
        ExecutionLogger.instance.cacheTaskBriefs(tasks);
    }

    /**
     * Records a failed first load and reports it as ERROR. The load's callback is left
     * unanswered, so the list that was being built stays empty.
     */
    public void notifyError(int loadType, InitialCallback<Integer, PaintingTaskBrief> callback, Throwable error) {
        this.error = error;
        loadState.postValue(LoadStatus.ERROR);
    }

    @Override
    public <ToValue> PagedKeyedDataSource<Integer, ToValue> mapByPage(Function<List<PaintingTaskBrief>, List<ToValue>> function) {
        // Mapping is not offered: asking for a mapped source throws at once, so the briefs are
        // always paged as they are.
        throw new UnsupportedOperationException("mapByPage");
    }

    @Override
    public <ToValue> PagedKeyedDataSource<Integer, ToValue> map(Function<PaintingTaskBrief, ToValue> function) {
        throw new UnsupportedOperationException("map");
    }
}
