/*
 * Runnable that reports a load IOException to the session's event logger, under onLoadException in
 * debug mode and as an onLoadError error otherwise.
 */
package com.ixvonix.lib;

import java.io.IOException;

public final class LoadErrorNotifier implements Runnable {
    public final ErrorSource owner;
    public final IOException exception;

    public LoadErrorNotifier(ErrorSource owner, IOException exception) {
        this.owner = owner;
        this.exception = exception;
    }

    @Override
    public final void run() {
        ErrorHost errorHost = this.owner.host;
        IOException exception = this.exception;
        // The owner's host is cast to Session, so this task expects a Session host; with a null
        // logger nothing is reported.
        Session session = (Session) errorHost;
        EventLogger logger = session.logger;

        if (logger != null) {
            if (session.config.debug) {
                logger.log("onLoadException", exception);
            } else {
                logger.error("onLoadError", exception);
            }
        }
    }
}
