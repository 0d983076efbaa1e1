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

    public NotifyNonConsumableCoroutine(List list, Continuation completion) {
        super(2, completion);
        this.purchases = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotifyNonConsumableCoroutine) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        NotifyNonConsumableCoroutine notifyNonConsumableCoroutine = new NotifyNonConsumableCoroutine(this.purchases, completion);
        notifyNonConsumableCoroutine.p$ = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) notifyNonConsumableCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        if (this.purchases.isEmpty()) {
            PaintingTaskHelper.instance.clearPurchases();
        } else {
            // Reported purchases that are not yet stored are not added here; this path only
            // removes.
            ArrayList arrayList = new ArrayList();
            Iterator it = PaintingTaskHelper.instance.getIabInfos().iterator();
            while (it.hasNext()) {
                arrayList.add(((IabInfo) it.next()).skuId);
            }
            List arrayList2 = new ArrayList();
            Iterator it2 = this.purchases.iterator();
            while (it2.hasNext()) {
                arrayList2.add(((Purchase) it2.next()).skuId);
            }
            // contains scans a list, so the cost is stored count times reported count. For
            // example, 3 stored and 2 reported skus give up to 6 comparisons.
            Iterator it3 = arrayList.iterator();
            while (it3.hasNext()) {
                String str = (String) it3.next();
                if (!arrayList2.contains(str)) {
                    PaintingTaskHelper.instance.deletePurchase(str);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
