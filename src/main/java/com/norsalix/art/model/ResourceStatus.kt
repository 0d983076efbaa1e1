/*
 * Stored by name, so renaming a constant changes what records hold.
 */
package com.norsalix.art.model

/**
 * How far a task's content has come onto the device; stored by name in the task record.
 */
enum class ResourceStatus {
    None,
    Downloading,
    Downloaded,
    Ready
}
