/*
 * The one LiveData starts with an empty set rather than null, so every observer always receives a
 * set.
 */
package com.ixvonix.lib

import androidx.lifecycle.MutableLiveData

/**
 * A set of task ids, kept as LiveData so lists can follow it.
 */
class TaskNameStore {
    @JvmField
    val liveNames = MutableLiveData<Set<String>>(emptySet())
}
