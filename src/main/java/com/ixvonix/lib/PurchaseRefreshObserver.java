/*
 * Turns each refreshed list of stored purchase rows into app purchase state. Every row is rebuilt
 * as a Purchase. A row in state 1 whose sku is one of SubscriptionIds' subscription skus, or
 * equals the fixed unlimited-hints sku, is marked purchased with the tracker and remembered. The
 * remembered purchases and their flags are written to PaintingTaskHelper's flows, the loading flag
 * is cleared, and HintRewardManager switches off periodic hints or unlimited hints while the
 * matching flag is false.
 */
package com.ixvonix.lib;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.norsalix.art.PaintingApplication;
import com.norsalix.art.database.entity.IabInfo;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseRefreshObserver<T> implements Observer {
    /**
     * The shared instance that PaintingTaskHelper registers with observeForever.
     */
    public static final PurchaseRefreshObserver INSTANCE = new PurchaseRefreshObserver();

    @Override
    public void onChanged(Object obj) {
        List<IabInfo> list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "iabInfoList");
        Purchase purchase = null;
        Purchase purchase2 = null;
        // These flags and picks are only ever set, never reset, so once a row matches, it stays
        // recorded while later rows are handled.
        boolean z = false;
        boolean z2 = false;
        for (IabInfo iabInfo : list) {
            Purchase purchase3 = new Purchase(iabInfo.skuId, iabInfo.purchaseToken, iabInfo.autoRenewing == 1, iabInfo.purchaseState);
            SubscriptionIds subscriptionIds = SubscriptionIds.INSTANCE;
            // A subscription sku takes the else branch only in state 1; any other state falls to
            // the unlimited check, which also needs state 1, so a subscription row in state 2
            // changes nothing.
            if (!SubscriptionIds.getSubscriptionSkus().contains(purchase3.skuId) || purchase3.purchaseState != 1) {
                if (Intrinsics.areEqual((Object) purchase3.skuId, (Object) "9.99usd_unlimitedhints") && purchase3.purchaseState == 1) {
                    SubscriptionIds subscriptionIds2 = SubscriptionIds.INSTANCE;
                    SubscriptionIds.getPurchaseTracker().markPurchased(purchase3.skuId);
                    // When several rows match the same branch, the last one read is the one kept.
                    purchase2 = purchase3;
                    z2 = true;
                }
            } else {
                SubscriptionIds subscriptionIds3 = SubscriptionIds.INSTANCE;
                SubscriptionIds.getPurchaseTracker().markPurchased(purchase3.skuId);
                z = true;
                purchase = purchase3;
            }
            PaintingTaskHelper.purchaseFlow.setValue(purchase);
            PaintingTaskHelper.unlimitedPurchaseFlow.setValue(purchase2);
            PaintingTaskHelper.hasPurchaseFlow.setValue(Boolean.valueOf(z));
            PaintingTaskHelper.hasUnlimitedFlow.setValue(Boolean.valueOf(z2));
            PaintingTaskHelper.purchaseLoading.setValue(Boolean.FALSE);
            SubscriptionIds subscriptionIds4 = SubscriptionIds.INSTANCE;
            SubscriptionIds.getPurchaseTracker().getClass();
            if (!z) {
                HintRewardManager.INSTANCE.setPeriodicalHintEnabled(false, 0);
            }
            if (!z2) {
                HintRewardManager hintRewardManager = HintRewardManager.INSTANCE;
                WeakReference<Context> contextRef = ContextHolder.contextRef;
                Context context;
                // The context comes from ContextHolder's weak reference while it is still alive,
                // otherwise from the application context; if both are null it throws
                // NullPointerException.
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
