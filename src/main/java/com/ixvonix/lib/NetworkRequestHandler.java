/*
 * Builds the future for one ad request by chaining Guava futures. The request is sent on the
 * sender's executor unless its id fails validation. RequestException failures are then handed to
 * an ExceptionHandler, and the result is converted by ResultTransformer on the background
 * executor. A timeout from settings may bound the chain, and a TimeoutHandler is attached before
 * the same future is returned to the caller.
 */
package com.ixvonix.lib;

import android.os.Binder;

import com.google.android.gms.internal.ads.zzauj;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Pattern;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

public final class NetworkRequestHandler implements AdRequestFetcher {

    public final RequestContext context;
    public final RequestSender requestSender;
    public final ListeningExecutorService backgroundExecutor;
    public final ScheduledExecutorService scheduler;
    public final TimeoutPolicy timeoutPolicy;
    /**
     * Group 1 captures whatever follows the prefix, so the message Received error HTTP response
     * code: 404 yields 404.
     */
    public static final Pattern HTTP_ERROR_PATTERN = Pattern.compile("Received error HTTP response code: (.*)");

    public NetworkRequestHandler(RequestContext context,
                                 RequestSender requestSender,
                                 ListeningExecutorService backgroundExecutor,
                                 ScheduledExecutorService scheduler,
                                 TimeoutPolicy timeoutPolicy) {
        this.context = context;
        this.requestSender = requestSender;
        this.backgroundExecutor = backgroundExecutor;
        this.scheduler = scheduler;
        this.timeoutPolicy = timeoutPolicy;
    }

    @Override
    public final ListenableFuture<AdResponse> fetch(zzauj request) {
        RequestSender sender = requestSender;
        if (sender == null) {
            // throw null fails with NullPointerException when no sender was given.
            throw null;
        }
        String requestId = request.requestId;
        Validator validator = AppContext.INSTANCE.validator;
        ListenableFuture raw;
        // An invalid request id skips the network altogether. The failed future still goes through
        // the recovery chain below, so ExceptionHandler sees its RequestException.
        if (Validator.isInvalid(requestId)) {
            RequestException error = new RequestException(AdErrorCode.INTERNAL_ERROR);
            raw = Futures.immediateFailedFuture(error);
        } else {
            // Failures of the submitted RequestTask come wrapped in ExecutionException; unwrapping
            // them lets a RequestException from the task reach the RequestException handler below.
            raw = Futures.catchingAsync(sender.requestExecutor.submit(new RequestTask(sender, request)),
                    ExecutionException.class,
                    ExecutionExceptionMapper.INSTANCE,
                    sender.callbackExecutor);
        }

        // Binder.getCallingUid is read now, on the calling thread. The handler runs later on
        // another executor, where the calling identity of this transaction no longer applies.
        ListenableFuture responseFuture = Futures.transformAsync(
                Futures.catchingAsync(raw, RequestException.class,
                        new ExceptionHandler(sender, request, Binder.getCallingUid()),
                        sender.callbackExecutor),
                new ResultTransformer(this),
                backgroundExecutor);

        // When the setting is on, the whole chain is bounded. With a value of 5, a response not
        // finished within 5 seconds fails with TimeoutException, which TimeoutMapper then
        // converts.
        SettingKey<Boolean> enableTimeout = SettingKeys.ENABLE_REQUEST_TIMEOUT;
        if (AdsConfig.INSTANCE.settings.get(enableTimeout).booleanValue()) {
            SettingKey<Integer> timeoutSeconds = SettingKeys.REQUEST_TIMEOUT_SECONDS;
            responseFuture = Futures.catchingAsync(
                    Futures.withTimeout(responseFuture,
                            AdsConfig.INSTANCE.settings.get(timeoutSeconds).intValue(),
                            TimeUnit.SECONDS,
                            scheduler),
                    TimeoutException.class,
                    TimeoutMapper.INSTANCE,
                    AdExecutors.LIGHTWEIGHT);
        }

        TimeoutHandler handler = new TimeoutHandler(this);
        ListeningExecutorService executor = AdExecutors.LIGHTWEIGHT;
        // The runner fires once the future completes and passes its outcome to TimeoutHandler; the
        // caller receives that same future.
        responseFuture.addListener(new FutureCallbackRunner<>(responseFuture, handler), executor);
        return responseFuture;
    }
}
