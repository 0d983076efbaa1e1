/*
 * Returns the sorted names of the sub-folders with a null error. If listFiles gives null (the
 * folder is missing or unreadable), the list is empty. If access is denied, the list is null and
 * the exception is returned.
 */
package com.ixvonix.lib

import android.content.Context
import android.util.Pair
import java.io.File

/**
 * Lists the ids of the tasks downloaded to the task folder: one sub-folder per task.
 */
object TaskIdFinder {
    @JvmStatic
    fun findTaskIds(context: Context): Pair<List<String>, Throwable> {
        return try {
            val dirs = File(DensityUtils.getTaskDir(context)).listFiles { file -> file.isDirectory }
            Pair(dirs?.map { it.name }?.sorted() ?: emptyList(), null)
        } catch (e: SecurityException) {
            Pair(null, e)
        }
    }
}
