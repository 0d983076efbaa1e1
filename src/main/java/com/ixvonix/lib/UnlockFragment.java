package com.ixvonix.lib;

import androidx.fragment.app.Fragment;

/**
 * The screen that unlocks a special card with a rewarded ad; it waits while the ad loads.
 */
public class UnlockFragment extends Fragment {
    public boolean waitingForAd;

    public static void setWaitingForAd(UnlockFragment fragment, boolean waiting) {
        fragment.waitingForAd = waiting;
    }

    /** The request for the unlock ad made from one fragment. */
    public static final class RewardRequest {
        public final UnlockFragment fragment;

        public RewardRequest(UnlockFragment fragment) {
            this.fragment = fragment;
        }
    }
}
