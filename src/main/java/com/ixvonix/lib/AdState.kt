/*
 * One global flag, read from Java as a plain static field through @JvmField; AdSwitch writes it
 * and notifies its listeners.
 */
package com.ixvonix.lib

/**
 * Whether ads may be shown; off for subscribers.
 */
object AdState {
    @JvmField
    var adsEnabled = true
}
