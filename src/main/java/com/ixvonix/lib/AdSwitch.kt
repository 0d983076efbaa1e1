/*
 * Wraps AdState.adsEnabled with change notification. Setting adsEnabled writes AdState and then
 * calls every registered listener with the new value, even when the value did not change.
 */
package com.ixvonix.lib

/**
 * The switch the ad placements follow; off for subscribers.
 */
object AdSwitch {
    /** Told of every change of the switch. */
    @JvmField
    val listeners: MutableList<OnAdsSwitchListener> = java.util.concurrent.CopyOnWriteArrayList()

    /** Kept in AdState.adsEnabled, which the ad placements read. */
    var adsEnabled: Boolean
        get() = AdState.adsEnabled
        set(value) {
            // Written before the listeners run, so a listener that reads AdState or adsEnabled
            // sees the new value.
            AdState.adsEnabled = value
            // The copy-on-write list iterates over a snapshot, so a listener may add or remove
            // listeners during the call without an error.
            for (listener in listeners) {
                listener.onAdsSwitchChanged(value)
            }
        }

    fun addListener(listener: OnAdsSwitchListener) {
        // There is no duplicate check, so a listener added twice is called twice per change.
        listeners.add(listener)
    }

    interface OnAdsSwitchListener {
        fun onAdsSwitchChanged(enabled: Boolean)
    }
}
