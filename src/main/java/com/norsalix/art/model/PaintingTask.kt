/*
 * Models one coloring task: `parseTask` fills a map of section groups from a JSON config, and the
 * task then records which sections have been executed and keeps one group activated. Every change
 * to the executed sections goes through `checkActivateGroup`, which moves activation to the
 * nearest group that still has unexecuted sections, and through `checkExecuteStatus`. Executed ids
 * live in an ordered list, used for the comma string, and in a set, used for lookups. Touch
 * lookups answer only once `sectionInfoStatus` is READY. Companion helpers build each task's file
 * paths from its task directory.
 */
package com.norsalix.art.model

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import com.ixvonix.lib.ContextHolder
import com.ixvonix.lib.GroupEntry
import com.norsalix.art.PaintingApplication
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference

class PaintingTask {

    companion object {

        /**
         * File names are appended to the task directory; each path getter returns "" when that
         * directory is empty.
         */
        const val CONTENT_ZIP_FILE = "content.zip"
        const val CONFIG_FILE = "config"
        const val CONTOUR_FILE = "contour"
        const val CONTOUR_PDF_FILE = "contourf"
        const val CONTOUR_SVG_FILE = "contourv"
        const val CONTOUR_SVG_BITMAP_FILE = "contourv_bitmap"
        const val PREVIEW_FILE = "preview"
        const val PREVIEW_WITH_THUMBNAIL_FILE = "previewWithThumbnail"
        const val EXECUTED_FILE = "executed"
        const val EXECUTED_FILE565 = "executed565"
        const val FINISHED_FILE = "finished"

        const val KEY_GROUP_LIST = "group_list"
        const val KEY_ID = "id"
        const val KEY_VERSION = "version"
        const val KEY_TYPE = "type"
        const val KEY_WIDTH = "width"
        const val KEY_HEIGHT = "height"

        val LOG_TAG: String = PaintingTask::class.java.simpleName

        /**
         * `type` is only taken from the JSON when its version is 3 or higher, so older configs
         * stay multicolored.
         */
        const val TYPE_MULTICOLORED = 0x00
        const val TYPE_PURE_COLOR = 0x01

        /**
         * `getWidth` and `getHeight` compare against this value and return their default instead.
         */
        const val SIZE_NOT_SET = -1

        /**
         * The file name is joined with no separator, so the path is well-formed only if
         * `getTaskDir` returns a directory ending in one.
         */
        fun getConfigPath(context: Context, id: String): String {
            val dir = com.ixvonix.lib.DensityUtils.getTaskDir(context, id)
            return if (TextUtils.isEmpty(dir)) "" else "$dir${CONFIG_FILE}"
        }

        fun getContourImagePath(context: Context, id: String): String {
            val dir = com.ixvonix.lib.DensityUtils.getTaskDir(context, id)
            return if (TextUtils.isEmpty(dir)) "" else "$dir${CONTOUR_FILE}"
        }

        fun getContourPdfImagePath(context: Context, id: String): String {
            val dir = com.ixvonix.lib.DensityUtils.getTaskDir(context, id)
            return if (TextUtils.isEmpty(dir)) "" else "$dir${CONTOUR_PDF_FILE}"
        }

        fun getContourSvgImagePath(context: Context, id: String): String {
            val dir = com.ixvonix.lib.DensityUtils.getTaskDir(context, id)
            return if (TextUtils.isEmpty(dir)) "" else "$dir$CONTOUR_SVG_FILE"
        }

        fun getContourSvgBitmapPath(context: Context, id: String): String {
            val dir = com.ixvonix.lib.DensityUtils.getTaskDir(context, id)
            return if (TextUtils.isEmpty(dir)) "" else "$dir$CONTOUR_SVG_BITMAP_FILE"
        }

        fun getContentZipPath(context: Context, id: String): String {
            val dir = com.ixvonix.lib.DensityUtils.getTaskDir(context, id)
            return if (TextUtils.isEmpty(dir)) "" else "$dir$CONTENT_ZIP_FILE"
        }

        fun getPreviewPath(context: Context, id: String): String {
            val dir = com.ixvonix.lib.DensityUtils.getTaskDir(context, id)
            return if (TextUtils.isEmpty(dir)) "" else "$dir${PREVIEW_FILE}"
        }


        fun getPreviewWithThumbnailPath(context: Context, id: String): String {
            val dir = com.ixvonix.lib.DensityUtils.getTaskDir(context, id)
            return if (TextUtils.isEmpty(dir)) "" else "$dir${PREVIEW_WITH_THUMBNAIL_FILE}"
        }

        fun getExecutedPath(context: Context, id: String): String {
            val dir = com.ixvonix.lib.DensityUtils.getTaskDir(context, id)
            return if (TextUtils.isEmpty(dir)) "" else "$dir${EXECUTED_FILE}"
        }

        fun getExecuted565Path(context: Context, id: String): String {
            val dir = com.ixvonix.lib.DensityUtils.getTaskDir(context, id)
            return if (TextUtils.isEmpty(dir)) "" else "$dir${EXECUTED_FILE565}"
        }

        fun getFinishedImagePath(context: Context, id: String): String {
            val dir = com.ixvonix.lib.DensityUtils.getTaskDir(context, id)
            return if (TextUtils.isEmpty(dir)) "" else "$dir${FINISHED_FILE}"
        }

        /**
         * Adds groups to whatever the task's map already holds; status goes PREPARING, then READY
         * or ERROR. Only JSONException is caught, so a missing `group_list` gives ERROR, while any
         * other exception leaves the status at PREPARING and propagates.
         */
        fun parseTask(task: PaintingTask, content: String) {
            task.sectionInfoStatus = Status.PREPARING
            try {
                val jsonObject = JSONObject(content)

                // Example: {"version":2,"type":1} leaves type at TYPE_MULTICOLORED, while version
                // 3 sets it to 1.
                if (jsonObject.has(KEY_VERSION) && jsonObject.getInt(KEY_VERSION) >= 3 && jsonObject.has(KEY_TYPE)) {
                    task.type = jsonObject.getInt(KEY_TYPE)
                }
                if (jsonObject.has(KEY_WIDTH)) {
                    task.width = jsonObject.getInt(KEY_WIDTH)
                }
                if (jsonObject.has(KEY_HEIGHT)) {
                    task.height = jsonObject.getInt(KEY_HEIGHT)
                }

                // Becomes the id of the first group in array order, or stays -1 when the array is
                // empty, so no group is activated.
                var initGroup = -1
                val jsonArray = jsonObject.getJSONArray(KEY_GROUP_LIST)
                var count = 0
                for (i in 0 until jsonArray.length()) {
                    val obj = jsonArray.getJSONObject(i)
                    val group = SectionGroup.parseSectionGroup(obj)

                    // groups sharing an id are merged into the first one
                    if (task.sectionGroupMap.containsKey(group.id)) {
                        task.sectionGroupMap[group.id]?.sectionList?.addAll(group.sectionList)
                    } else {
                        task.sectionGroupMap[group.id] = group
                    }
                    // Counts the sections of every array entry, including those merged into an
                    // earlier group with the same id.
                    count += group.sectionList.size
                    if (initGroup < 0) {
                        initGroup = group.id
                    }
                }
                task.sectionCount = count
                // Goes through the setter, so the listener is notified and the group's `activated`
                // flag is set.
                task.activatedGroup = initGroup

                // Pure-color tasks get their finished image written from the SVG contour during
                // parsing. The context falls back to the application context, and `!!` throws if
                // both are null.
                if (task.type == TYPE_PURE_COLOR) {
                    val contourImagePath = task.getContourSvgImagePath(
                        ContextHolder.contextRef?.get() ?: PaintingApplication.appContext!!
                    )
                    com.ixvonix.lib.saveFinishedImage(
                        task,
                        contourImagePath,
                        task.getFinishedImagePath(
                            ContextHolder.contextRef?.get() ?: PaintingApplication.appContext!!
                        )
                    )
                }

                task.sectionInfoStatus = Status.READY
            } catch (e: JSONException) {
                task.sectionInfoStatus = Status.ERROR
            }

        }

    }

    interface OnActivatedGroupChangedListener {
        fun onActivatedGroupChanged(group: Int)
    }

    val id: String

    val title: String
    var type = TYPE_MULTICOLORED
        private set
    private var width = SIZE_NOT_SET
    private var height = SIZE_NOT_SET
    var sectionCount = 0
        private set
    /**
     * Keyed by group id; `activatedGroup` refers to these keys.
     */
    private val sectionGroupMap: MutableMap<Int, SectionGroup> = mutableMapOf()

    // written directly by release(), which skips the change handling of activatedGroup
    private var activatedGroupValue = -1
    /**
     * The setter does nothing when the value is unchanged. Example: moving from 2 to 5 clears
     * `activated` on group 2, sets it on group 5 and notifies the listener with 5. An id that is
     * not in the map, such as -1, activates nothing.
     */
    var activatedGroup: Int
        get() = activatedGroupValue
        set(value) {
            if (value == activatedGroupValue) {
                return
            }
            sectionGroupMap[activatedGroupValue]?.activated = false
            activatedGroupValue = value
            sectionGroupMap[activatedGroupValue]?.activated = true
            onActivatedGroupChangedListener?.get()?.onActivatedGroupChanged(activatedGroupValue)
        }

    /**
     * The list keeps execution order for `getExecutedSectionsInfo`; `executedSectionSet` mirrors
     * it for lookups, and the code keeps the two in step.
     */
    val executedSectionList: MutableList<Int> = ArrayList()
    private var executedSectionSet = HashSet<Int>()

    var executeStatus = ExecuteStatus.None
    var resourceStatus = ResourceStatus.None
    var sectionInfoStatus = Status.IDLE
        private set

    val isReady: Boolean
        get() = sectionInfoStatus == Status.READY

    val executedSectionCount: Int
        get() = executedSectionList.size

    val sectionGroupSet: Collection<SectionGroup>
        get() = sectionGroupMap.values

    /**
     * Held weakly, so the task does not keep the listener alive; once it is collected,
     * notifications are skipped.
     */
    private var onActivatedGroupChangedListener: WeakReference<OnActivatedGroupChangedListener?>? =
        null
    private val drawDebugRectPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 4f
        style = Paint.Style.STROKE
        color = Color.RED
    }

    /**
     * `title` defaults to the id.
     */
    constructor(id: String, title: String = id) {
        this.id = id
        this.title = title
    }

    /**
     * True when some section id of the group is not in the executed set; a group with no sections
     * gives false.
     */
    private fun isGroupHasUnexecutedSections(group: SectionGroup): Boolean {
        var unexecutedSections = if (executedSectionSet.isEmpty()) {
            group.sectionList.map { it.id }.toList()
        } else {
            group.sectionList.map { it.id }.filter {
                !executedSectionSet.contains(
                    it
                )
            }
        }

        return unexecutedSections.isNotEmpty()
    }

    /**
     * Example: with sectionCount 10, 10 executed entries give Done and 3 give Processing. An empty
     * list leaves the status unchanged, unless sectionCount is also 0, which gives Done.
     */
    private fun checkExecuteStatus() {
        if (sectionCount == executedSectionList.size) {
            executeStatus = ExecuteStatus.Done
        } else if (executedSectionList.isNotEmpty()) {
            executeStatus = ExecuteStatus.Processing
        }
    }

    /**
     * Duplicate ids are ignored. The id is recorded before `checkActivateGroup(true)` so that a
     * group just completed is seen as finished, which also lets the vibration fire.
     */
    fun executeSection(section: Section) {
        if (!executedSectionSet.contains(section.id)) {
            this.executedSectionList.add(section.id)
            this.executedSectionSet.add(section.id)
            checkActivateGroup(true)
            checkExecuteStatus()
        }
    }

    /**
     * Instance wrappers that pass this task's id to the companion path builders.
     */
    fun getContourImagePath(context: Context) = getContourImagePath(context, id)

    fun getContourPdfImagePath(context: Context) = getContourPdfImagePath(context, id)

    fun getContourSvgImagePath(context: Context) = getContourSvgImagePath(context, id)

    fun getContourSvgBitmapPath(context: Context) = getContourSvgBitmapPath(context, id)

    fun getPreviewPath(context: Context) = getPreviewPath(context, id)

    fun getPreviewWithThumbnailPath(context: Context) = getPreviewWithThumbnailPath(context, id)

    fun getExecutedPath(context: Context) = getExecutedPath(context, id)

    fun getExecuted565Path(context: Context) = getExecuted565Path(context, id)

    fun getFinishedImagePath(context: Context) = getFinishedImagePath(context, id)

    /**
     * Clears activation without calling the listener and marks the section info IDLE; groups and
     * executed sections are kept.
     */
    fun release() {
        sectionGroupMap[activatedGroupValue]?.activated = false
        activatedGroupValue = -1
        sectionInfoStatus = Status.IDLE
    }

    /**
     * Null when no activated group is found in the map.
     */
    fun randomlySelectUnexecutedSection(): Section? {
        return sectionGroupMap[activatedGroup]?.randomlySelectSection(executedSectionSet)
    }

    fun isSectionExecuted(section: Section): Boolean {
        return executedSectionSet.contains(section.id)
    }

    /**
     * Passing null stores a reference to null, which silences notifications.
     */
    fun setOnActivatedGroupChangedListener(listener: OnActivatedGroupChangedListener?) {
        onActivatedGroupChangedListener = WeakReference(listener)
    }

    fun getSectionGroupById(groupId: Int): SectionGroup? {
        return sectionGroupMap[groupId]
    }

    /**
     * Replaces the groups but does not recompute `sectionCount` or the activated group.
     */
    fun setSectionGroups(sectionGroups: Map<Int, SectionGroup>) {
        sectionGroupMap.clear()
        sectionGroupMap.putAll(sectionGroups)
    }

    /**
     * Example: executed ids [4, 7, 2] give "4,7,2"; an empty list gives "".
     */
    fun getExecutedSectionsInfo(): String {
        val sb = StringBuilder()
        executedSectionList.forEach {
            if (sb.isNotEmpty()) {
                sb.append(",")
            }
            sb.append(it.toString())
        }
        return sb.toString()
    }


    /**
     * Entries that fail to parse become -1 and are dropped along with other negatives. Example:
     * "4,x,-2,7" gives [4, 7], and "" gives an empty list. Duplicate ids stay in the list but
     * collapse in the set.
     */
    fun setExecutedSectionsInfo(regionInfo: String) {
        executedSectionList.clear()
        executedSectionSet.clear()
        val list =
            regionInfo.split(",").map { it -> var i = -1; try {
                    i = it.toInt()
                } catch (e: Exception) {
                }; i }
        executedSectionList.addAll(list.filter { it -> it >= 0 })
        executedSectionSet = executedSectionList.toHashSet()

        // Passes false so that restoring progress never triggers the vibration.
        checkActivateGroup(false)
        checkExecuteStatus()
    }

    /**
     * Keeps the current group while it still has unexecuted sections; otherwise it picks a new
     * group by sorting the group ids.
     */
    private fun checkActivateGroup(isExecuteOperation: Boolean) {
        val currGroup = sectionGroupMap[activatedGroup]
        if (currGroup != null && isGroupHasUnexecutedSections(currGroup)) {
            return
        }

        // nearest group with unexecuted sections, searching forward first and wrapping around
        val sorted = sectionGroupMap.keys.sortedWith(Comparator { o1, o2 ->
            val value1 = sectionGroupMap[o1]
            val value2 = sectionGroupMap[o2]
            val k1 = if (value1 != null && isGroupHasUnexecutedSections(value1)) {
                Math.abs(o1 - activatedGroup) + if (o1 >= activatedGroup) 0 else sectionGroupMap.size
            } else {
                Int.MAX_VALUE
            }
            val k2 = if (value2 != null && isGroupHasUnexecutedSections(value2)) {
                Math.abs(o2 - activatedGroup) + if (o2 < activatedGroup) sectionGroupMap.size else 0
            } else {
                Int.MAX_VALUE
            }
            k1.compareTo(k2)
        })

        // If every group is finished, all keys tie, so the stable sort returns the first id in map
        // order; -1 comes only from an empty map.
        val group = sorted.firstOrNull() ?: -1

        if (activatedGroup != group) {
            // Vibrates only for a user execution and only when the `prefFinishedVibration`
            // preference is on.
            if (isExecuteOperation) {
                if (com.ixvonix.lib.Preferences.getBoolean("prefFinishedVibration", false)) {
                    com.ixvonix.lib.DensityUtils.vibrate(
                        ContextHolder.contextRef?.get() ?: PaintingApplication.appContext!!
                    )
                }
            }

            activatedGroup = group
        }
    }

    /**
     * Only groups that still have unexecuted sections, ordered by ascending group id.
     */
    fun getGroupList(): List<GroupEntry> {
        val filterToList =
            sectionGroupMap.values.filter { isGroupHasUnexecutedSections(it) }
        return filterToList.map { GroupEntry(it.id, it.delegateColor) }
            .sortedBy { it.groupId }
    }

    fun getGroupSectionCount(group: Int): Int {
        return sectionGroupMap[group]?.sectionList?.size ?: 0
    }

    /**
     * Counts the group's sections whose ids are in the executed set; 0 for an unknown group.
     */
    fun getGroupExecutedCount(group: Int): Int {
        return sectionGroupMap[group]?.sectionList?.filter { executedSectionSet.contains(it.id) }?.size
            ?: 0
    }

    /**
     * Null until the task is READY or while no group is activated. Otherwise the activated group
     * resolves the point, given the executed set.
     */
    fun handleTouch(x: Int, y: Int): Section? {
        if (!isReady) {
            return null
        }

        if (activatedGroup < 0) {
            return null
        }

        return sectionGroupMap[activatedGroup]?.handleTouch(x, y, executedSectionSet)
    }

    /**
     * Checks every group regardless of activation and returns the first id, in map iteration
     * order, whose `handleTouch` hits; null if none hits.
     */
    fun findGroupId(x: Int, y: Int): Int? {
        if (!isReady) {
            return null
        }

        val key = sectionGroupMap.keys.firstOrNull {
            sectionGroupMap[it]?.handleTouch(
                x,
                y,
                executedSectionSet
            ) != null
        }
        return key
    }

    /**
     * Falls back to the default, 2048 unless given, when the JSON gave no size.
     */
    fun getWidth(defaultWidth: Int = 2048) = if (width != SIZE_NOT_SET) width else defaultWidth
    fun getHeight(defaultHeight: Int = 2048) = if (height != SIZE_NOT_SET) height else defaultHeight

    override fun toString(): String {
        return "Task, id: $id"
    }


    /**
     * `parseTask` moves IDLE to PREPARING and then to READY or ERROR, and `release` returns the
     * task to IDLE.
     */
    enum class Status {
        IDLE, PREPARING, READY, ERROR
    }

}
