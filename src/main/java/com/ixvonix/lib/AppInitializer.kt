/*
 * Hands the application's context to PaintingApplication.appContext, where other code such as
 * BillingViewModel reads it.
 */
package com.ixvonix.lib

import android.app.Application
import com.norsalix.art.PaintingApplication

/**
 * First step of start-up: makes the application context available app-wide.
 */
object AppInitializer {
    @JvmStatic
    fun init(application: Application) {
        PaintingApplication.appContext = application.applicationContext
    }
}
