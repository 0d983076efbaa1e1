/*
 * A process-wide singleton holding two fixed SKU lists and one shared purchase tracker. The
 * subscription list is a subset of allSkus.
 */
package com.ixvonix.lib

/**
 * The store's SKU ids, which of them are subscriptions, and the SKUs seen purchased in this run.
 */
object SubscriptionIds {
    private val subscriptionSkus = listOf("4.99usd_week")
    private val allSkus = listOf("1.99usd_12hints", "5.99usd_50hints", "9.99usd_unlimitedhints", "4.99usd_week")
    private val purchaseTracker = PurchaseTracker()

    @JvmStatic
    fun getInstance(): SubscriptionIds = this

    @JvmStatic
    fun getAll(): List<String> = allSkus

    @JvmStatic
    fun getSubscriptionSkus(): List<String> = subscriptionSkus

    @JvmStatic
    fun getPurchaseTracker(): PurchaseTracker = purchaseTracker

    class PurchaseTracker {
        private val purchasedSkus = HashSet<String>()

        /**
         * Synchronized so that concurrent calls don't corrupt the HashSet. The set only grows, and
         * a repeated SKU is ignored.
         */
        @Synchronized
        fun markPurchased(sku: String) {
            purchasedSkus.add(sku)
        }
    }
}
