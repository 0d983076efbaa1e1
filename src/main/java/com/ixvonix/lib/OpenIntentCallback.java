/*
 * Listener that reports one boolean result for an open-intent request: the first sendResult stores
 * it in the results map under the params' event_id and sends the whole map as an openIntentAsync
 * event; later calls do nothing.
 */
package com.ixvonix.lib;

import java.util.Map;

public final class OpenIntentCallback implements Listener {
    public final EventSink eventSink;
    public final Map params;
    public final Map results;
    public boolean sent;

    public OpenIntentCallback(Map results, Map params, EventSink eventSink) {
        this.results = results;
        this.params = params;
        this.eventSink = eventSink;
        this.sent = false;
    }

    /**
     * Events are ignored; only sendResult produces output.
     */
    @Override
    public final void onEvent(ListenerEvent event) {
    }

    @Override
    public final void sendResult(boolean result) {
        // The sent flag is set before sending, so a result goes out at most once.
        if (!this.sent) {
            this.sent = true;
            this.results.put((String) this.params.get("event_id"), Boolean.valueOf(result));
            ((EventBridge) this.eventSink).sendEvent("openIntentAsync", this.results);
        }
    }
}
