/*
 * The three factories fix the status and leave message null except for error; isLoading tests only
 * the status. PaintingTaskObserver switches on status and reads data only for SUCCESS.
 */
package com.ixvonix.lib

/**
 * A value being loaded: its status, the data (if any) and an error message.
 */
class Resource<T>(@JvmField val status: LoadStatus, @JvmField val data: T?, @JvmField val message: String?) {

    fun isLoading(): Boolean = status == LoadStatus.LOADING

    companion object {
        @JvmStatic
        fun <T> success(data: T?): Resource<T> = Resource(LoadStatus.SUCCESS, data, null)

        @JvmStatic
        fun <T> error(message: String?, data: T?): Resource<T> = Resource(LoadStatus.ERROR, data, message)

        @JvmStatic
        fun <T> loading(data: T?): Resource<T> = Resource(LoadStatus.LOADING, data, null)
    }
}
