/*
 * Adds error reporting around the dispatch and handling of messages on a Looper-bound handler. Any
 * throwable that escapes dispatch is reported as a crash through Validator and then rethrown. An
 * Exception that escapes handleMessage is reported through ErrorReporter and swallowed instead, so
 * it never reaches the looper.
 */
package com.ixvonix.lib;

import android.os.Looper;
import android.os.Message;

public final class ErrorLoggingHandler extends LoggingHandlerBase {

    public ErrorLoggingHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void dispatch(Message message) {
        try {
            super.dispatch(message);
        } catch (Throwable throwable) {
            AppContext appContext = AppContext.INSTANCE;
            Validator validator = appContext.validator;
            Validator.reportCrash(appContext.store.context, throwable);
            throw throwable;
        }
    }

    @Override
    public final void handleMessage(Message message) {
        try {
            super.handleMessage(message);
        } catch (Exception e) {
            Store store = AppContext.INSTANCE.store;
            ErrorReporter.get(store.context, store.info).report(e, "AdMobHandler.handleMessage");
        }
    }
}
