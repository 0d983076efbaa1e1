/*
 * Listener that, on each result, registers GmsgHandlers.RESULT under the /result path on the
 * Router it receives.
 */
package com.ixvonix.lib;

public final class ResultCallback implements ResultListener {
    @Override
    public final void onResult(Object obj) {
        ((Router) obj).addHandler("/result", GmsgHandlers.RESULT);
    }

    public ResultCallback() {
    }
}
