package com.ixvonix.lib;

import java.util.concurrent.ExecutionException;

public final class ExecutionExceptionMapper implements ExceptionMapper {
    public static final ExceptionMapper INSTANCE = new ExecutionExceptionMapper();

    @Override
    public final FutureResult apply(Object executionException) {
        return Checks.failedFuture(((ExecutionException) executionException).getCause());
    }
}
