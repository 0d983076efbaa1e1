package com.ixvonix.lib;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.norsalix.art.PaintingApplication;
import com.norsalix.art.database.entity.IabInfo;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Turns the stored iab_info rows into the purchase flows in PaintingTaskHelper. It also turns off
 * periodical hints and unlimited hints when the matching purchase is absent.
 */
public final class PurchaseRefreshObserver<T> implements Observer {
    public static final PurchaseRefreshObserver INSTANCE = new PurchaseRefreshObserver();

    @Override
    public void onChanged(Object value) {
        List<IabInfo> iabInfoList = (List) value;
        Intrinsics.checkNotNullParameter(iabInfoList, "iabInfoList");
        Purchase subscriptionPurchase = null;
        Purchase unlimitedPurchase = null;
        boolean hasSubscription = false;
        boolean hasUnlimited = false;
        // hasSubscription and hasUnlimited never return to false once set. A later matching row
        // overwrites subscriptionPurchase or unlimitedPurchase.
        for (IabInfo iabInfo : iabInfoList) {
            Purchase storedPurchase = new Purchase(iabInfo.skuId, iabInfo.purchaseToken, iabInfo.autoRenewing == 1, iabInfo.purchaseState);
            SubscriptionIds subscriptionIds = SubscriptionIds.INSTANCE;
            // A subscription counts only if its SKU is in the subscription set and purchaseState
            // is 1. Otherwise it falls through to the unlimited hints check.
            if (!SubscriptionIds.getSubscriptionSkus().contains(storedPurchase.skuId) || storedPurchase.purchaseState != 1) {
                if (Intrinsics.areEqual((Object) storedPurchase.skuId, (Object) "9.99usd_unlimitedhints") && storedPurchase.purchaseState == 1) {
                    SubscriptionIds subscriptionIds2 = SubscriptionIds.INSTANCE;
                    SubscriptionIds.getPurchaseTracker().markPurchased(storedPurchase.skuId);
                    unlimitedPurchase = storedPurchase;
                    hasUnlimited = true;
                }
            } else {
                SubscriptionIds subscriptionIds3 = SubscriptionIds.INSTANCE;
                SubscriptionIds.getPurchaseTracker().markPurchased(storedPurchase.skuId);
                hasSubscription = true;
                subscriptionPurchase = storedPurchase;
            }
            // Publishing happens inside the loop. With an empty list the body never runs, so no
            // flow changes, purchaseLoading is not cleared and no hints are disabled.
            PaintingTaskHelper.purchaseFlow.setValue(subscriptionPurchase);
            PaintingTaskHelper.unlimitedPurchaseFlow.setValue(unlimitedPurchase);
            PaintingTaskHelper.hasPurchaseFlow.setValue(Boolean.valueOf(hasSubscription));
            PaintingTaskHelper.hasUnlimitedFlow.setValue(Boolean.valueOf(hasUnlimited));
            PaintingTaskHelper.purchaseLoading.setValue(Boolean.FALSE);
            SubscriptionIds subscriptionIds4 = SubscriptionIds.INSTANCE;
            SubscriptionIds.getPurchaseTracker().getClass();
            if (!hasSubscription) {
                HintRewardManager.INSTANCE.setPeriodicalHintEnabled(false, 0);
            }
            if (!hasUnlimited) {
                HintRewardManager hintRewardManager = HintRewardManager.INSTANCE;
                WeakReference<Context> contextRef = ContextHolder.contextRef;
                Context context;
                // Prefers the weakly held context and falls back to the application context. If
                // both are null, the call throws.
                if (contextRef == null || (context = contextRef.get()) == null) {
                    PaintingApplication.Companion companion = PaintingApplication.Companion;
                    context = PaintingApplication.appContext;
                    if (context == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
                hintRewardManager.setUnlimitedHints(context, false);
            }
        }
    }
}
