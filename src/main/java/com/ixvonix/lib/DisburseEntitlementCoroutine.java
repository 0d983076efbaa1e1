package com.ixvonix.lib;

@le6(c = "com.norsalix.art.iab.IABRepository$disburseNonConsumableEntitlement$1", f = "IABRepository.kt", l = {}, m = "invokeSuspend")
public final class DisburseEntitlementCoroutine extends oe6 implements hf6 {
    public bi6 p$;

    public final Purchase purchase;

    public DisburseEntitlementCoroutine(Purchase purchase2, zd6 completion) {
        super(2, completion);
        this.purchase = purchase2;
    }

    @Override
    public final Object a(Object obj, Object obj2) {
        return ((DisburseEntitlementCoroutine) (Object) create(obj, (zd6) obj2)).invokeSuspend(od6.a);
    }

    @Override
    public final zd6<od6> create(Object obj, zd6<?> completion) {
        DisburseEntitlementCoroutine disburseEntitlementCoroutine = new DisburseEntitlementCoroutine(this.purchase, completion);
        disburseEntitlementCoroutine.p$ = (bi6) obj;
        return (zd6<od6>) (zd6) disburseEntitlementCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        da5.e(obj);
        // Runs once per launch. Calling disburseEntitlement twice for the same purchase inserts
        // twice.
        PaintingTaskHelper.INSTANCE.insertPurchase(this.purchase);
        return od6.a;
    }
}
