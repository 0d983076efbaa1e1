package com.ixvonix.lib

/**
 * A moment of the painting that the user feels: a colour group or the whole picture finished.
 */
object TriggerEvent
