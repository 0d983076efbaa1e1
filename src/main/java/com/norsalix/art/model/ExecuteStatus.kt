/*
 * Since names are stored, renaming a constant changes the stored value.
 */
package com.norsalix.art.model

/**
 * How far a task has been painted; stored by name in execute_state.status.
 */
enum class ExecuteStatus {
    None,
    Processing,
    Done
}
