/*
 * Reacts to an entitlement LiveData. With kind 0, every change goes to updateAdsForSubscription.
 * With kind 1, only a true value acts, and it sets unlimited hints.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

/**
 * The store's observer of one entitlement, chosen by kind: 0 the subscription, which turns ads off
 * or back on; 1 unlimited hints, which an owner is granted.
 */
public final class BillingStateObserver implements Observer<Boolean> {
    public final int kind;
    public final HintsStoreBaseActivity activity;

    public BillingStateObserver(int kind, HintsStoreBaseActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean value) {
        // Boolean.TRUE.equals maps null to false, so an unset LiveData value counts as not owned.
        boolean owned = Boolean.TRUE.equals(value);
        switch (this.kind) {
            case 0:
                HintsStoreBaseActivity.updateAdsForSubscription(this.activity, owned);
                return;
            case 1:
                // Only a grant: taking unlimited hints away is PurchaseRefreshObserver's.
                if (owned) {
                    HintRewardManager.setUnlimitedHints(this.activity, true);
                }
                return;
            default:
                throw null;
        }
    }
}
