/*
 * Reads the holder's LiveData once, at construction, and exposes that very instance, so all
 * observers see the same Resource values.
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.norsalix.art.model.PaintingTaskBriefList

/**
 * The downloaded tasks' briefs, as TaskBriefLoader publishes them.
 */
class PaintingTaskBriefViewModel(application: Application) : AndroidViewModel(application) {
    val briefs: LiveData<Resource<PaintingTaskBriefList>> = ExecutionLogger.instance.getTaskListHolder().result
}
