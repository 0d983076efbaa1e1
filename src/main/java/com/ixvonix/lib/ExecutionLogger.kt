package com.ixvonix.lib

/**
 * The app's task registry: the local task list and the tasks being painted.
 */
object ExecutionLogger {
    @JvmField
    val instance = this

    /** The brief of a task as stored in the task-info table, or null. */
    @JvmStatic
    fun queryTaskBriefFromInfoDb(id: String): com.norsalix.art.model.PaintingTaskBrief? = PaintingTaskHelper.instance.getTask(id)

    private val taskListHolder = TaskListHolder()

    fun getTaskListHolder(): TaskListHolder = taskListHolder

    /** Ids of the tasks whose cards ignore taps for now. */
    @JvmField
    val store = TaskNameStore()

    /** The task last opened from a list, with the label and position it was opened under. */
    var lastRecord: Triple<String, String, Int>? = null
        private set

    fun record(id: String, label: String, position: Int) {
        lastRecord = Triple(id, label, position)
    }

    private val taskBriefs = java.util.concurrent.ConcurrentHashMap<String, com.norsalix.art.model.PaintingTaskBrief>()

    /** Keeps briefs met in the online list, by id, for getTaskBrief. */
    fun cacheTaskBriefs(briefs: List<com.norsalix.art.model.PaintingTaskBrief>) {
        for (brief in briefs) {
            taskBriefs[brief.id] = brief
        }
    }

    /** The brief of a task met in the online list, or null. */
    fun getTaskBrief(id: String): com.norsalix.art.model.PaintingTaskBrief? = taskBriefs[id]

    /**
     * The brief of a task as met in the online list, else as stored with it, else its entry in the
     * local list (which holds no title or type), or null.
     */
    @JvmStatic
    fun getInProgressBrief(id: String): com.norsalix.art.model.PaintingTaskBrief? =
        getTaskBrief(id) ?: queryTaskBriefFromInfoDb(id) ?: taskListHolder.result.value?.data?.fullList?.firstOrNull { it.id == id }

    /** The loads of the tasks opened in this run, by id: what a restart of the task resets. */
    @JvmField
    val taskMap: MutableMap<String, PaintingTaskResource> = java.util.concurrent.ConcurrentHashMap()

    @JvmField
    val restartTracker = RestartTracker()

    /** Told whether a task's restart (its progress cleared) went through. */
    interface RestartListener {
        fun onRestartResult(restarted: Boolean)
    }

    /** Told when a save of a painting's progress has ended, with whether it was stored. */
    interface SaveCallback {
        fun onSaved(saved: Boolean)
    }

    /** Stores a task whose content.zip has just been downloaded as Downloaded, so its next load unzips it. */
    fun onTaskDownloaded(id: String) {
        val brief = getTaskBrief(id) ?: PaintingTaskHelper.instance.getTask(id) ?: return
        PaintingTaskHelper.instance.insertTask(brief, com.norsalix.art.model.ResourceStatus.Downloaded)
    }
}
