/*
 * The saved count is read once, when an instance is made; later changes to the preference do not
 * reach the LiveData.
 */
package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;

/**
 * Holds the live count of reward hints, starting from the saved count (3 before any is saved).
 */
public final class RewardHintManager {
    public final MutableLiveData<Integer> hintCountLiveData = new MutableLiveData<>(Preferences.INSTANCE.getInt("prefRewardHintCount", 3));
}
