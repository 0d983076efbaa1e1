/*
 * Pairs an instance LiveData holding the latest brief list with a static id list shared by all
 * instances. The id list stays empty until something assigns it.
 */
package com.ixvonix.lib

import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.PaintingTaskBriefList

/**
 * The list of downloaded tasks, as TaskBriefLoader last found it.
 */
class TaskListHolder {
    @JvmField
    val result = MutableLiveData<Resource<PaintingTaskBriefList>>()

    companion object {
        /** Ids of the tasks that passed the file check, in list order. */
        @JvmField
        var taskIds: List<String> = emptyList()
    }
}
