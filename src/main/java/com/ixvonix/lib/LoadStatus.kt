/*
 * The online library maps these values to its spinner, its list and its retry view.
 */
package com.ixvonix.lib

/**
 * The state of a Resource.
 */
enum class LoadStatus {
    LOADING,
    SUCCESS,
    ERROR
}
