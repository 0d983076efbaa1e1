/*
 * Implementers map each TriggerEvent to a vibration; the interface holds nothing else.
 */
package com.ixvonix.lib

/**
 * Gives the user a physical signal for an event of the painting, such as a colour or a picture
 * finished.
 */
interface TriggerListener {
    fun vibrate(event: TriggerEvent)
}
