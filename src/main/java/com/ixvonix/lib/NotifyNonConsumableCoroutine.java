/*
 * Brings stored non-consumable purchases in line with the list the billing side reports. An empty
 * report deletes every stored purchase. Otherwise each stored SKU missing from the report is
 * deleted. Reported SKUs that are not stored are not inserted here. create and invoke follow the
 * same single-step coroutine pattern used for inserting entitlements.
 */
package com.ixvonix.lib;

import com.norsalix.art.database.entity.IabInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.norsalix.art.iab.IABRepository$notifyNonConsumableUpdated$1", f = "IABRepository.kt", l = {}, m = "invokeSuspend")
public final class NotifyNonConsumableCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope p$;

    public final List purchases;

    public NotifyNonConsumableCoroutine(List purchases, Continuation completion) {
        super(2, completion);
        this.purchases = purchases;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((NotifyNonConsumableCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        NotifyNonConsumableCoroutine notifyNonConsumableCoroutine = new NotifyNonConsumableCoroutine(this.purchases, completion);
        notifyNonConsumableCoroutine.p$ = (CoroutineScope) scope;
        return (Continuation<Unit>) (Continuation) notifyNonConsumableCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // An empty list is treated as owning nothing, so all stored purchases are cleared.
        if (this.purchases.isEmpty()) {
            PaintingTaskHelper.instance.clearPurchases();
        } else {
            // Collects the SKU of every stored IabInfo row before any deletion, so deleting does
            // not disturb the iteration.
            ArrayList storedSkus = new ArrayList();
            Iterator it = PaintingTaskHelper.instance.getIabInfos().iterator();
            while (it.hasNext()) {
                storedSkus.add(((IabInfo) it.next()).skuId);
            }
            List reportedSkus = new ArrayList();
            Iterator it2 = this.purchases.iterator();
            while (it2.hasNext()) {
                reportedSkus.add(((Purchase) it2.next()).skuId);
            }
            // For example, with stored [A, B] and reported [B, C], A is deleted, B is kept, and C
            // is left for other code to add. contains is a linear search, so the cost grows with
            // stored times reported.
            Iterator it3 = storedSkus.iterator();
            while (it3.hasNext()) {
                String sku = (String) it3.next();
                if (!reportedSkus.contains(sku)) {
                    PaintingTaskHelper.instance.deletePurchase(sku);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
