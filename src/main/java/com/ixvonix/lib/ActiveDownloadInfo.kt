/*
 * Holds an optional FetchObserver<Boolean> and treats two instances as equal when they have the
 * same runtime class and equal fetchObserver values.
 */
package com.ixvonix.lib

import com.tonyodev.fetch2core.FetchObserver

class ActiveDownloadInfo {
    var fetchObserver: FetchObserver<Boolean>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // A null argument gives a null javaClass, so it fails this check, and so does a subclass
        // instance.
        if (javaClass != other?.javaClass)
            return false
        other as ActiveDownloadInfo
        if (fetchObserver != other.fetchObserver)
            return false
        return true
    }

    override fun hashCode(): Int {
        throw NullPointerException()
    }

    override fun toString(): String {
        return "ActiveDownloadInfo(fetchObserver=$fetchObserver, includeAddedDownloads=false)"
    }
}
