/*
 * Receives a HashMap from LiveData, merges it into the owner's skuDetailsMap, passes it to the
 * owner's hintsCallback, then clears one busy flag: kind 0 clears isLoadingSkuDetails, kind 1
 * clears isPreparingPurchaseInfo.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.HintsStoreActivity;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * One Observer class whose behaviour is chosen by kind. The owner must be a HintsStoreActivity,
 * because both handlers cast to it.
 */
public final class HintsMapCallback<T> implements Observer {
    public final int kind;
    public final Object owner;

    public HintsMapCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        // Any kind other than 0 or 1 throws a NullPointerException through throw null on the first
        // change.
        switch (this.kind) {
            case 0:
                this.handleSkuDetails((HashMap) value);
                return;
            case 1:
                this.handlePurchaseInfo((HashMap) value);
                return;
            default:
                throw null;
        }
    }

    private final void handleSkuDetails(HashMap map) {
        HintsStoreBaseActivity activity = (HintsStoreBaseActivity) this.owner;
        HashMap skuDetailsMap = activity.skuDetailsMap;
        // A null skuDetailsMap skips the merge, but the callback and the flag reset still run;
        // putAll overwrites entries whose keys already exist.
        if (skuDetailsMap != null) {
            skuDetailsMap.putAll(map);
        }
        HintsStoreBaseActivity.SkuDetailsCallback skuDetailsCallback = ((HintsStoreActivity) activity).hintsCallback;
        if (skuDetailsCallback != null) {
            // The callback receives the incoming map itself, not the merged skuDetailsMap.
            Intrinsics.checkNotNullExpressionValue(map, "map");
            skuDetailsCallback.onSkuDetailsLoaded(map);
        }
        ((HintsStoreBaseActivity) this.owner).isLoadingSkuDetails = false;
    }

    /**
     * Same steps as handleSkuDetails; only the flag cleared at the end differs.
     */
    private final void handlePurchaseInfo(HashMap map) {
        HintsStoreBaseActivity activity = (HintsStoreBaseActivity) this.owner;
        HashMap skuDetailsMap = activity.skuDetailsMap;
        if (skuDetailsMap != null) {
            skuDetailsMap.putAll(map);
        }
        HintsStoreBaseActivity.SkuDetailsCallback skuDetailsCallback = ((HintsStoreActivity) activity).hintsCallback;
        if (skuDetailsCallback != null) {
            Intrinsics.checkNotNullExpressionValue(map, "map");
            skuDetailsCallback.onSkuDetailsLoaded(map);
        }
        ((HintsStoreBaseActivity) this.owner).isPreparingPurchaseInfo = false;
    }
}
