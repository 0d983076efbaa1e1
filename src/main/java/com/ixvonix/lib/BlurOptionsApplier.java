package com.ixvonix.lib;

import java.util.Map;

public final class BlurOptionsApplier implements uz0 {
    public final yz0 host;

    public BlurOptionsApplier(yz0 blurHost) {
        this.host = blurHost;
    }

    /**
     * A flag is on only for the exact string "1". blurRadius stays 0 when it is absent or
     * unparseable, and a parse failure is logged, not thrown.
     */
    @Override
    public final void a(Object obj, Map map) {
        li1 browserView = (li1) obj;
        boolean equals = "1".equals(map.get("transparentBackground"));
        boolean equals2 = "1".equals(map.get("blur"));
        float f = 0.0f;
        try {
            if (map.get("blurRadius") != null) {
                f = Float.parseFloat((String) map.get("blurRadius"));
            }
        } catch (NumberFormatException e) {
            pp0.b("Fail to parse float", e);
        }
        this.host.a(equals);
        this.host.a(equals2, f);
        browserView.b(equals);
    }
}
