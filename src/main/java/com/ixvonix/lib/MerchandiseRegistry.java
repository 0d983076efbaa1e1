/*
 * A fixed table built once, when the class loads; the private constructor stops it from being
 * instantiated. The LinkedHashMap keeps the order of the puts, so lookups by sku and the
 * consumable list both read the same four entries in that order.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.Merchandise;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What each store product gives, by sku.
 */
public final class MerchandiseRegistry {
    private static final Map<String, Merchandise> MERCHANDISE = new LinkedHashMap<>();

    static {
        MERCHANDISE.put("1.99usd_12hints", new Merchandise(12, ProductType.ONE_SHOT, true));
        MERCHANDISE.put("5.99usd_50hints", new Merchandise(50, ProductType.ONE_SHOT, true));
        MERCHANDISE.put("9.99usd_unlimitedhints", new Merchandise(0, ProductType.UNLIMITED, true));
        MERCHANDISE.put("4.99usd_week", new Merchandise(0, ProductType.SUBSCRIPTION, true));
    }

    private MerchandiseRegistry() {
    }

    /** The merchandise of the sku, or null for a sku the store doesn't sell. */
    public static Merchandise getMerchandise(String sku) {
        return MERCHANDISE.get(sku);
    }

    /** The skus of one-shot products: they are consumed, so they can be bought again. */
    public static List<String> getConsumableSkus() {
        // Builds a new list on each call. With the table above it holds "1.99usd_12hints" then
        // "5.99usd_50hints", because the unlimited and weekly products are not ONE_SHOT.
        List<String> skus = new ArrayList<>();
        for (Map.Entry<String, Merchandise> entry : MERCHANDISE.entrySet()) {
            if (entry.getValue().type == ProductType.ONE_SHOT) {
                skus.add(entry.getKey());
            }
        }
        return skus;
    }
}
