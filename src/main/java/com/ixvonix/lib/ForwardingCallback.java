/*
 * RequestCallback that passes every completed request, with its URL, status code, error, body and
 * headers, unchanged to a RequestDelegate.
 */
package com.ixvonix.lib;

import java.util.List;
import java.util.Map;

public final class ForwardingCallback implements RequestCallback {
    public final RequestDelegate delegate;

    public ForwardingCallback(RequestDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onRequestComplete(String url, int statusCode, Throwable error,
                                        byte[] body, Map<String, List<String>> headers) {
        this.delegate.onRequestComplete(url, statusCode, error, body, headers);
    }
}
