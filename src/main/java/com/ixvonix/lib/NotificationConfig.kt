/*
 * Zero icons and a null activity mean unset. defaultConfig is one shared, mutable instance, so
 * changing its fields affects everyone who reads it.
 */
package com.ixvonix.lib

import android.app.Activity

/**
 * How push notifications look and which screen a tap opens.
 */
class NotificationConfig {
    var smallIconRes = 0
    var largeIconRes = 0
    var launchActivity: Class<out Activity>? = null

    companion object {
        @JvmField
        val defaultConfig = NotificationConfig()
    }
}
