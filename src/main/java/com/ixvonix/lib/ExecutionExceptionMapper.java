/*
 * Turns an ExecutionException into a failed future that carries its cause, so catchingAsync chains
 * see the underlying error; any other argument fails the cast.
 */
package com.ixvonix.lib;

import java.util.concurrent.ExecutionException;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class ExecutionExceptionMapper implements AsyncFunction {
    public static final AsyncFunction INSTANCE = new ExecutionExceptionMapper();

    @Override
    public final ListenableFuture apply(Object executionException) {
        return Futures.immediateFailedFuture(((ExecutionException) executionException).getCause());
    }
}
