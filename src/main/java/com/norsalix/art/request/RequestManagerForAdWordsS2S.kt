/*
 * A process-wide holder whose one field stays null until someone sets it.
 */
package com.norsalix.art.request

import android.app.Application

/**
 * Client of the ads server-to-server conversion reports; holds the application it reports for.
 */
object RequestManagerForAdWordsS2S {
    var application: Application? = null
}
