/*
 * Exposes the very LiveData instances HintRewardManager holds, so every screen's view model
 * observes one shared hint bank. Setting a count saves it and then publishes it; a reward is left
 * to the manager.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

/**
 * The hint bank as a screen sees it: the hint count and whether unlimited hints are granted, both
 * from HintRewardManager. Spending a hint sets the count; a reward adds to it.
 */
public final class HintRewardViewModel extends AndroidViewModel {
    public final LiveData<Integer> hintCount;
    /**
     * True once unlimited hints are granted.
     */
    public final LiveData<Boolean> rewardState;

    public HintRewardViewModel(Application application) {
        super(application);
        hintCount = HintRewardManager.getRewardHintManager().hintCountLiveData;
        rewardState = HintRewardManager.unlimitedHintsLiveData;
    }

    /**
     * Stores count as the number of hints left.
     */
    public void setHintRewardCount(int count) {
        // The preference is written before the LiveData changes, so by the time observers hear of
        // the new count it is already saved.
        Preferences.INSTANCE.putInt("prefRewardHintCount", count);
        HintRewardManager.getRewardHintManager().hintCountLiveData.setValue(count);
    }

    /**
     * Adds count hints to the bank.
     */
    public void rewardHints(int count) {
        HintRewardManager.addRewardHints(count);
    }
}
