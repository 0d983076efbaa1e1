/*
 * onResult is called once per restart with whether the clear worked. The tracker entry is finished
 * in every case, the list reload runs only on success, and the listener is told last.
 */
package com.ixvonix.lib

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Ends the restart of a task: the tracker lets the id go, the local task list is read again when
 * refreshList is set (so its card shows the task unpainted), and the listener hears the result.
 */
class TaskRestartRunnable(
    private val listener: ExecutionLogger.RestartListener,
    private val refreshList: Boolean,
    private val resource: PaintingTaskResource,
    private val taskId: String
) {

    fun onResult(restarted: Boolean) {
        ExecutionLogger.restartTracker.finish(taskId)
        if (restarted && refreshList) {
            @Suppress("UNCHECKED_CAST")
            val loader = TaskBriefLoader(resource.appContext) as ObservableOnSubscribe<List<String>>
            // The reload reads on the io scheduler and delivers to TaskBriefObserver on the main
            // thread; it is not awaited, so the listener may hear the result before the list
            // changes.
            Observable.create(loader).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(TaskBriefObserver())
        }
        listener.onRestartResult(restarted)
    }
}
