/*
 * Wraps a built list for RxJava; subscribing checks the list's data source for a recorded error.
 * Only a PaintingTaskDataSource can report one, so a list from any other source always succeeds.
 * The error is read at subscribe time, so only a failure recorded before that moment counts.
 */
package com.ixvonix.lib;

import androidx.paging.DataSource;
import androidx.paging.PagedList;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Emits a paged list once it is built, or the error its data source met on its first load.
 */
public final class PagedListSource implements SingleOnSubscribe<PagedList> {
    public final PagedList list;

    public PagedListSource(PagedList list) {
        this.list = list;
    }

    @Override
    public void subscribe(SingleEmitter<PagedList> emitter) {
        DataSource dataSource = list.getDataSource();
        Throwable error = dataSource instanceof PaintingTaskDataSource ? ((PaintingTaskDataSource) dataSource).error : null;
        if (error != null) {
            emitter.onError(error);
        } else {
            emitter.onSuccess(list);
        }
    }
}
