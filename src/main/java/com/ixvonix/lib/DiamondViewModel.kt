package com.ixvonix.lib

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The diamond balance the reward dialog shows when the diamond store is built in
 * (BuildConfig.iabDiamond).
 */
class DiamondViewModel : ViewModel() {
    val diamondCount = MutableLiveData<Int>()
}
