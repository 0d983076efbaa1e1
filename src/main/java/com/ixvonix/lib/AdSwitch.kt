package com.ixvonix.lib

/**
 * The switch the ad placements follow; off for subscribers.
 */
object AdSwitch {
    /** Told of every change of the switch. */
    @JvmField
    val listeners: MutableList<OnAdsSwitchListener> = java.util.concurrent.CopyOnWriteArrayList()

    var adsEnabled = true
        set(value) {
            field = value
            for (listener in listeners) {
                listener.onAdsSwitchChanged(value)
            }
        }

    fun addListener(listener: OnAdsSwitchListener) {
        listeners.add(listener)
    }

    interface OnAdsSwitchListener {
        fun onAdsSwitchChanged(enabled: Boolean)
    }
}
