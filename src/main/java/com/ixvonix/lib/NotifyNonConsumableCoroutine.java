package com.ixvonix.lib;

import com.norsalix.art.database.entity.IabInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@le6(c = "com.norsalix.art.iab.IABRepository$notifyNonConsumableUpdated$1", f = "IABRepository.kt", l = {}, m = "invokeSuspend")
public final class NotifyNonConsumableCoroutine extends oe6 implements hf6 {
    public bi6 p$;

    public final List purchases;

    public NotifyNonConsumableCoroutine(List list, zd6 completion) {
        super(2, completion);
        this.purchases = list;
    }

    @Override
    public final Object a(Object obj, Object obj2) {
        return ((NotifyNonConsumableCoroutine) (Object) create(obj, (zd6) obj2)).invokeSuspend(od6.a);
    }

    @Override
    public final zd6<od6> create(Object obj, zd6<?> completion) {
        NotifyNonConsumableCoroutine notifyNonConsumableCoroutine = new NotifyNonConsumableCoroutine(this.purchases, completion);
        notifyNonConsumableCoroutine.p$ = (bi6) obj;
        return (zd6<od6>) (zd6) notifyNonConsumableCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        da5.e(obj);
        if (this.purchases.isEmpty()) {
            PaintingTaskHelper.INSTANCE.clearPurchases();
        } else {
            // Reported purchases that are not yet stored are not added here; this path only
            // removes.
            ArrayList arrayList = new ArrayList();
            Iterator it = PaintingTaskHelper.INSTANCE.getIabInfos().iterator();
            while (it.hasNext()) {
                arrayList.add(((IabInfo) it.next()).sku);
            }
            List arrayList2 = new ArrayList();
            Iterator it2 = this.purchases.iterator();
            while (it2.hasNext()) {
                arrayList2.add(((Purchase) it2.next()).sku);
            }
            // contains scans a list, so the cost is stored count times reported count. For
            // example, 3 stored and 2 reported skus give up to 6 comparisons.
            Iterator it3 = arrayList.iterator();
            while (it3.hasNext()) {
                String str = (String) it3.next();
                if (!arrayList2.contains(str)) {
                    PaintingTaskHelper.INSTANCE.deletePurchase(str);
                }
            }
        }
        return od6.a;
    }
}
