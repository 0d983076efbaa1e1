/*
 * Both methods lock the instance, so calls from several threads keep the set consistent; adding an
 * id twice keeps one entry.
 */
package com.ixvonix.lib

/**
 * The ids of the tasks whose restart is under way.
 */
class RestartTracker {
    private val ids = HashSet<String>()

    @Synchronized
    fun track(id: String) {
        ids.add(id)
    }

    @Synchronized
    fun finish(id: String) {
        ids.remove(id)
    }
}
