/*
 * Coroutine body that stores one purchase through PaintingTaskHelper.instance.insertPurchase.
 * create copies the purchase into a fresh instance bound to the given completion and scope. invoke
 * runs create and then invokeSuspend with Unit. invokeSuspend has no suspension points, so the
 * insert finishes in a single step.
 */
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

    public DisburseEntitlementCoroutine(Purchase purchase, Continuation completion) {
        super(2, completion);
        this.purchase = purchase;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DisburseEntitlementCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        DisburseEntitlementCoroutine disburseEntitlementCoroutine = new DisburseEntitlementCoroutine(this.purchase, completion);
        // p$ keeps the launching scope. invokeSuspend never reads it.
        disburseEntitlementCoroutine.p$ = (CoroutineScope) scope;
        return (Continuation<Unit>) (Continuation) disburseEntitlementCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result holds a failure, so the insert is skipped in that case.
        ResultKt.throwOnFailure(result);
        PaintingTaskHelper.instance.insertPurchase(this.purchase);
        return Unit.INSTANCE;
    }
}
