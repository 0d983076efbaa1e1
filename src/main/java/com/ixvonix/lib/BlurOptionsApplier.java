/*
 * Reads display options from a string map and applies them to the host and the browser view. Only
 * the exact value "1" turns transparentBackground or blur on. A blurRadius that is missing or
 * fails to parse as a float is logged and stays 0.
 */
package com.ixvonix.lib;

import java.util.Map;

public final class BlurOptionsApplier implements PropertyHandler {
    public final BlurHost host;

    public BlurOptionsApplier(BlurHost blurHost) {
        this.host = blurHost;
    }

    @Override
    public final void handle(Object obj, Map map) {
        li1 browserView = (li1) obj;
        boolean transparentBackground = "1".equals(map.get("transparentBackground"));
        boolean blur = "1".equals(map.get("blur"));
        float blurRadius = 0.0f;
        try {
            if (map.get("blurRadius") != null) {
                blurRadius = Float.parseFloat((String) map.get("blurRadius"));
            }
        } catch (NumberFormatException e) {
            ErrorLog.log("Fail to parse float", e);
        }
        this.host.setTransparentBackground(transparentBackground);
        this.host.setBlur(blur, blurRadius);
        browserView.b(transparentBackground);
    }
}
