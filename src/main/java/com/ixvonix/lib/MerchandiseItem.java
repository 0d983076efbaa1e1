/*
 * A plain value holder for one Merchandise; toString prints it in the form
 * MerchandiseItem(merchandise=...).
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.Merchandise;

/**
 * The tag of a store row paid for with a rewarded ad instead of billing.
 */
public final class MerchandiseItem {
    public final Merchandise merchandise;

    public MerchandiseItem(Merchandise merchandise) {
        this.merchandise = merchandise;
    }

    @Override
    public String toString() {
        return "MerchandiseItem(merchandise=" + this.merchandise + ")";
    }
}
