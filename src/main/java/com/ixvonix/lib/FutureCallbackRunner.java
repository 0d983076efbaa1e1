/*
 * Bridges a completed Future to a Guava FutureCallback. When run, it calls onFailure with the
 * failure cause, or onSuccess with the value, exactly once. It is meant to be registered as a
 * listener that runs after the future finishes. toString names the class and the callback for
 * debugging.
 */
package com.ixvonix.lib;

import java.util.Arrays;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.internal.InternalFutureFailureAccess;
import com.google.common.util.concurrent.internal.InternalFutures;

public final class FutureCallbackRunner<V> implements Runnable {
    public final Future<V> future;
    public final FutureCallback<? super V> callback;

    public FutureCallbackRunner(Future<V> future, FutureCallback<? super V> callback) {
        this.future = future;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Fast path: futures that expose internal failure access can report a failure without
        // going through getDone and its exception wrapping.
        if (this.future instanceof InternalFutureFailureAccess) {
            Throwable x = InternalFutures.tryInternalFastPathGetFailure((InternalFutureFailureAccess) this.future);
            if (x != null) {
                this.callback.onFailure(x);
                return;
            }
        }
        V value;
        try {
            // getDone requires the future to be finished already; it throws ExecutionException for
            // a failed future, whose cause is what onFailure receives.
            value = Futures.getDone(this.future);
        } catch (ExecutionException e) {
            this.callback.onFailure(e.getCause());
            return;
        } catch (RuntimeException | Error e) {
            this.callback.onFailure(e);
            return;
        }
        // onSuccess is called outside the try, so an exception thrown by the callback is not
        // reported back to it as a failure.
        this.callback.onSuccess(value);
    }

    @Override
    public final String toString() {
        String simpleName = FutureCallbackRunner.class.getSimpleName();
        FutureCallback<? super V> futureCallback = this.callback;
        // Starts from a node that holds the callback and follows next links. When there is no
        // successor, a callback printing as cb gives FutureCallbackRunner{cb}.
        Node node = new Node(null);
        node.value = futureCallback;
        StringBuilder sb = new StringBuilder(32)
                .append(simpleName).append('{');
        String separator = "";
        while (node != null) {
            Object value = node.value;
            sb.append(separator);
            if (value == null || !value.getClass().isArray()) {
                sb.append(value);
            } else {
                String array = Arrays.deepToString(new Object[]{value});
                // Wrapping the value lets deepToString print nested content. For an int array {1,
                // 2} it gives [[1, 2]], and dropping the outer brackets appends [1, 2].
                sb.append(array, 1, array.length() - 1);
            }
            node = node.next;
            separator = ", ";
        }
        sb.append('}');
        return sb.toString();
    }
}
