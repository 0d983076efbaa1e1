/*
 * A coroutine body in the Kotlin suspend-lambda form: invoke builds a fresh instance through
 * create with the given continuation and runs invokeSuspend on it. The body never suspends; it
 * rethrows a failed incoming result, calls processPurchases once and returns Unit. Each create
 * copies the repository and purchase set, so every run works on the same two objects.
 */
package com.ixvonix.lib;

import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs BillingRepository.processPurchases on the purchases of one onPurchasesUpdated call.
 */
public final class ProcessPurchasesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BillingRepository repository;
    public final Set purchases;

    public ProcessPurchasesCoroutine(BillingRepository repository, Set purchases, Continuation completion) {
        // The 2 is the arity that matches Function2: a scope and a continuation.
        super(2, completion);
        this.repository = repository;
        this.purchases = purchases;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ProcessPurchasesCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new ProcessPurchasesCoroutine(this.repository, this.purchases, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        BillingRepository.processPurchases(this.repository, this.purchases);
        return Unit.INSTANCE;
    }
}
