/*
 * Runs one resumed coroutine continuation as a scheduler task. Each run takes the pending state
 * from the subclass and sets the coroutine's thread context. It then resumes the continuation with
 * a cancellation, an exception or a successful value, and restores the context. Last, it calls the
 * task context's afterTask hook. A throwable from any of these steps is reported through
 * handleFatalException, not rethrown. Subclasses supply the delegate, the state and the result
 * conversion, and the mode decides whether a cancelled Job replaces the result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package com.ixvonix.lib

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.Job
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.isCancellableMode
import kotlinx.coroutines.CoroutinesInternalError
import kotlinx.coroutines.scheduling.Task

internal abstract class DispatchedTask<in T>(
    @JvmField public var mode: Int
) : Task() {
    /**
     * run casts this to DispatchedContinuation, so any other Continuation type ends in the
     * fatal-exception path, not in a resume.
     */
    internal abstract val delegate: Continuation<T>

    /**
     * Called exactly once per run, before the thread context is installed, so it must hand over
     * the state that the continuation should be resumed with.
     */
    internal abstract fun takeState(): Any?

    internal open fun cancelResult(state: Any?, cause: Throwable) {}

    /**
     * Unchecked cast, so a state of the wrong type only fails later, inside the continuation that
     * uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    internal open fun <T> getSuccessfulResult(state: Any?): T =
        state as T

    /**
     * Merges the failure from the resume step with the failure from afterTask. If both exist, the
     * second is attached as suppressed to the first, and one CoroutinesInternalError is sent to
     * the context's exception handler.
     */
    internal fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        if (exception === null && finallyException === null) return
        if (exception !== null && finallyException !== null) {
            exception.addSuppressed(finallyException)
        }
        val cause = exception ?: finallyException
        val reason = CoroutinesInternalError("Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            cause!!)
        handleCoroutineException(delegate.context, reason)
    }

    public override fun run() {
        // Read before the try block so that afterTask in the outer finally can still run when the
        // cast or takeState throws.
        val taskContext = (this as Task).taskContext
        var fatalException: Throwable? = null
        try {
            val delegate = delegate as DispatchedContinuation<T>
            val continuation = delegate.continuation
            val context = continuation.context
            val state = takeState()
            // The returned value is needed to undo exactly this update in the inner finally.
            val oldValue = updateThreadContext(context, delegate.countOrElement)
            try {
                val exception = (state as? CompletedExceptionally)?.cause
                /*
                 * Check whether continuation was originally resumed with an exception.
                 * If so, it dominates cancellation.
                 */
                val job = if (mode.isCancellableMode) context[Job] else null
                // Cancellation applies only in cancellable modes, only when the state carries no
                // exception, and only when the Job is no longer active. An exceptional state is
                // resumed as is, even from a cancelled Job.
                if (exception == null && job != null && !job.isActive) {
                    val cause = job.getCancellationException()
                    // The subclass gets the discarded state before the continuation sees the
                    // cancellation.
                    cancelResult(state, cause)
                    continuation.resumeWith(Result.failure(cause))
                } else {
                    if (exception != null) {
                        continuation.resumeWith(Result.failure(exception))
                    } else {
                        continuation.resumeWith(Result.success(getSuccessfulResult(state)))
                    }
                }
            } finally {
                // Runs even when resumeWith throws, so the worker thread never keeps this
                // coroutine's context.
                restoreThreadContext(context, oldValue)
            }
        } catch (e: Throwable) {
            fatalException = e
        } finally {
            // runCatching keeps an afterTask failure from hiding a failure in the resume step,
            // because both are passed on together.
            val afterTaskResult = runCatching { taskContext.afterTask() }
            handleFatalException(fatalException, afterTaskResult.exceptionOrNull())
        }
    }
}
