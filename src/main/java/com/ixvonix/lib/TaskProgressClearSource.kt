/*
 * A SingleOnSubscribe deletes a task's saved progress step by step and emits true, or the first
 * failure, to TaskProgressClearObserver. The dataPath extension gives the content folder only when
 * that folder exists as a directory.
 */
package com.ixvonix.lib

import android.text.TextUtils
import com.norsalix.art.model.PaintingTask
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.plugins.RxJavaPlugins
import java.io.File

/**
 * The folder of a loaded task's content, or "" when it has none.
 */
val PaintingTaskResource.dataPath: String
    get() {
        // getContentDirPath may give a path that is empty or not yet created; both cases come out
        // as "".
        val path = DensityUtils.getContentDirPath(appContext, taskId)
        return if (!TextUtils.isEmpty(path) && File(path).isDirectory) path else ""
    }

/**
 * Clears a task's progress, off the main thread: the painted picture, the preview the cards show
 * and its execute_state row, so that the task next opens unpainted. Emits true once done.
 */
class TaskProgressClearSource(private val resource: PaintingTaskResource) : SingleOnSubscribe<Boolean> {

    override fun subscribe(emitter: SingleEmitter<Boolean>) {
        try {
            val context = resource.appContext
            val id = resource.taskId
            // The steps run in this order and the first exception skips the rest, so the
            // execute_state row can remain after its files are gone.
            resource.deleteExecutedFiles()
            val preview = File(PaintingTask.getPreviewPath(context, id))
            if (preview.exists()) {
                preview.delete()
            }
            PaintingTaskHelper.instance.deleteTask(id)
            emitter.onSuccess(true)
        } catch (e: Exception) {
            // tryOnError is false once the subscriber has disposed, and the error then goes to the
            // global RxJava handler.
            if (!emitter.tryOnError(e)) {
                RxJavaPlugins.onError(e)
            }
        }
    }
}
