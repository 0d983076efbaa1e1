// Part of the Play Billing stand-in: the store's product details, read from the product ids
// themselves ("<price><currency>_<name>", e.g. "1.99usd_12hints"; a name of week, month or year
// makes a subscription with that period).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ProductIds {
    private static final Pattern PRODUCT_ID = Pattern.compile("(\\d+(?:\\.\\d+)?)([a-z]{3})_(\\w+)");

    private ProductIds() {
    }

    /** The details of the product, or null when the id names no product of this type. */
    static SkuDetails detailsOf(String skuType, String sku) {
        Matcher matcher = PRODUCT_ID.matcher(sku);
        if (!matcher.matches()) {
            return null;
        }
        String period = periodOf(matcher.group(3));
        if (!skuType.equals(period != null ? "subs" : "inapp")) {
            return null;
        }
        try {
            BigDecimal amount = new BigDecimal(matcher.group(1));
            Currency currency = Currency.getInstance(matcher.group(2).toUpperCase(Locale.US));
            NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
            format.setCurrency(currency);
            JSONObject json = new JSONObject()
                    .put("productId", sku)
                    .put("type", skuType)
                    .put("price", format.format(amount))
                    .put("price_amount_micros", amount.movePointRight(6).longValue())
                    .put("price_currency_code", currency.getCurrencyCode());
            if (period != null) {
                json.put("subscriptionPeriod", period);
            }
            return new SkuDetails(json.toString());
        } catch (IllegalArgumentException | JSONException e) {
            return null;
        }
    }

    private static String periodOf(String name) {
        switch (name) {
            case "week":
                return "P1W";
            case "month":
                return "P1M";
            case "year":
                return "P1Y";
            default:
                return null;
        }
    }
}
