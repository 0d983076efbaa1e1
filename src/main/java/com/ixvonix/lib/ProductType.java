/*
 * PurchaseStateObserver returns a bought pack to its caller only for ONE_SHOT products.
 */
package com.ixvonix.lib;

/**
 * The kind of a store product. ONE_SHOT: a fixed number of hints, granted once. UNLIMITED: hints
 * without limit, owned for good. SUBSCRIPTION: a plan renewed each period.
 */
public enum ProductType {
    ONE_SHOT,
    UNLIMITED,
    SUBSCRIPTION
}
