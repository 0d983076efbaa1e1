package com.ixvonix.lib;

import com.norsalix.art.activity.HintsStoreActivity;

import java.util.HashMap;

/**
 * One oe callback class whose behaviour is chosen by kind. The owner must be a HintsStoreActivity,
 * because both handlers cast to it.
 */
public final class HintsMapCallback<T> implements oe {
    public final int kind;
    public final Object owner;

    public HintsMapCallback(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void a(Object o) {
        switch (this.kind) {
            case 0:
                this.handleSkuDetails((HashMap) o);
                return;
            case 1:
                this.handlePurchaseInfo((HashMap) o);
                return;
            default:
                // Any kind other than 0 or 1 throws a NullPointerException.
                throw null;
        }
    }

    /**
     * Merges the result into the owner's map only if that map exists, then forwards it to the
     * activity's callback. The loading flag is cleared last, so if the callback throws, it stays
     * set.
     */
    private final void handleSkuDetails(HashMap hashMap) {
        IntentHelper intentHelper = (IntentHelper) this.owner;
        HashMap hashMap2 = intentHelper.skuDetailsMap;
        if (hashMap2 != null) {
            hashMap2.putAll(hashMap);
        }
        IntentHelper.SkuDetailsCallback skuDetailsCallback = ((HintsStoreActivity) intentHelper).hintsCallback;
        if (skuDetailsCallback != null) {
            xf6.a(hashMap, "map");
            skuDetailsCallback.onSkuDetailsLoaded(hashMap);
        }
        ((IntentHelper) this.owner).isLoadingSkuDetails = false;
    }

    /**
     * Same steps as handleSkuDetails, but clears isPreparingPurchaseInfo instead.
     */
    private final void handlePurchaseInfo(HashMap hashMap) {
        IntentHelper intentHelper = (IntentHelper) this.owner;
        HashMap hashMap2 = intentHelper.skuDetailsMap;
        if (hashMap2 != null) {
            hashMap2.putAll(hashMap);
        }
        IntentHelper.SkuDetailsCallback skuDetailsCallback = ((HintsStoreActivity) intentHelper).hintsCallback;
        if (skuDetailsCallback != null) {
            xf6.a(hashMap, "map");
            skuDetailsCallback.onSkuDetailsLoaded(hashMap);
        }
        ((IntentHelper) this.owner).isPreparingPurchaseInfo = false;
    }
}
