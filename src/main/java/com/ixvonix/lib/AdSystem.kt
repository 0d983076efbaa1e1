/*
 * Contract shared by the full-screen ad sources. Kotlin callers may omit rewardPending and force,
 * while Java callers must pass every argument.
 */
package com.ixvonix.lib

import android.app.Activity

/**
 * One source of full-screen ads: loads the ad of a place and shows it. Without force, neither
 * acts while ads are off.
 */
interface AdSystem {
    fun loadAd(activity: Activity, place: String, rewardPending: Boolean = false, force: Boolean = false)

    /** Shows the place's ad when there is one and returns it; null when there is none. */
    fun showAd(place: String, force: Boolean = false): BaseAdManager?
}
