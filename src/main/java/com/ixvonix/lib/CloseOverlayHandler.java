/*
 * Handles a close message for a BrowserView: it notifies the view client if one is set, then calls
 * v2 on the primary ad overlay, or on the secondary overlay only when the primary is null.
 */
package com.ixvonix.lib;

import com.google.android.gms.ads.internal.overlay.zze;

import java.util.Map;

public final class CloseOverlayHandler implements PropertyHandler {
    @Override // com.ixvonix.lib.PropertyHandler
    public final void handle(Object obj, Map map) {
        BrowserView browserView = (BrowserView) obj;
        if (browserView.getViewClient() != null) {
            browserView.getViewClient().onOverlayClose();
        }
        zze overlay = browserView.getAdOverlay();
        if (overlay != null) {
            overlay.v2();
            return;
        }
        zze secondaryOverlay = browserView.getSecondaryOverlay();
        if (secondaryOverlay != null) {
            secondaryOverlay.v2();
        } else {
            // Reached only when both overlays are null; the client has still been notified.
            Checks.warn("A GMSG tried to close something that wasn't an overlay.");
        }
    }
}
