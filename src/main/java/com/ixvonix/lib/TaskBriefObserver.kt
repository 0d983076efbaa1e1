/*
 * Marks the brief cache loaded on the first list emitted or on an error, and ignores the ids. A
 * completion without any emission leaves the cache unmarked.
 */
package com.ixvonix.lib

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Ends the splash screen's load of the downloaded tasks: found or not, they count as loaded.
 */
class TaskBriefObserver : Observer<List<String>> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(ids: List<String>) {
        TaskBriefCache.markLoaded()
    }

    override fun onError(e: Throwable) {
        TaskBriefCache.markLoaded()
    }

    override fun onComplete() {
    }
}
