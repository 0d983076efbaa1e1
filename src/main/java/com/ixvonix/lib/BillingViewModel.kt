/*
 * Exposes billing state as LiveData fields that Java callers read directly through @JvmField. The
 * ownership flags come from PaintingTaskHelper, and the product details come from the
 * IabRepository instance for the application context.
 */
package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.norsalix.art.PaintingApplication

/**
 * The billing state the screens show: whether the user holds a subscription or unlimited hints, as
 * the stored purchases tell (PaintingTaskHelper's flows, published by PurchaseRefreshObserver), and
 * the store's product details from the app's billing repository.
 */
class BillingViewModel : ViewModel() {
    @JvmField
    val isSubscribed: LiveData<Boolean> = PaintingTaskHelper.hasPurchaseFlow

    @JvmField
    val unlimitedHintsLiveData: LiveData<Boolean> = PaintingTaskHelper.hasUnlimitedFlow

    @JvmField
    val skuRepository: IabRepository = run {
        val repositories: IabRepository.Companion = IabRepository.Companion
        repositories.getInstance(PaintingApplication.appContext)
    }

    @JvmField
    val inAppSkuDetailsLiveData: LiveData<HashMap<String, SkuInfo>> = skuRepository.inAppSkuDetails

    @JvmField
    val subsSkuDetailsLiveData: LiveData<HashMap<String, SkuInfo>> = skuRepository.subsSkuDetails

    /**
     * Returns false when the value is null as well as when it is false.
     */
    fun hasUnlimitedHints(): Boolean = unlimitedHintsLiveData.value == true
}
