package com.ixvonix.lib;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.norsalix.art.iab.IABRepository$disburseNonConsumableEntitlement$1", f = "IABRepository.kt", l = {}, m = "invokeSuspend")
public final class DisburseEntitlementCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope p$;

    public final Purchase purchase;

    public DisburseEntitlementCoroutine(Purchase purchase2, Continuation completion) {
        super(2, completion);
        this.purchase = purchase2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DisburseEntitlementCoroutine) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        DisburseEntitlementCoroutine disburseEntitlementCoroutine = new DisburseEntitlementCoroutine(this.purchase, completion);
        disburseEntitlementCoroutine.p$ = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) disburseEntitlementCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Runs once per launch. Calling disburseEntitlement twice for the same purchase inserts
        // twice.
        PaintingTaskHelper.instance.insertPurchase(this.purchase);
        return Unit.INSTANCE;
    }
}
