/*
 * Handles Google Play billing for the app. It keeps per-SKU purchase listeners, publishes SKU
 * details into two LiveData maps, emits completed purchases on an event flow and updates stored
 * entitlements through coroutines. Callers get the single instance from Companion.getInstance and
 * call startConnection to create or reuse a BillingRepository wired to billingListener. Billing
 * callbacks for success, acknowledgement, consumption and error remove the matching listener and
 * notify it once. Hint packs are credited when a purchase succeeds.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.Merchandise;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class IabRepository implements BillingContract {

    /**
     * Volatile so the unlocked first read in getInstance sees a fully constructed repository
     * published by another thread.
     */
    public static volatile IabRepository instance;

    public static final Companion Companion = new Companion(null);

    public final BillingListenerAdapter billingListener;

    public final Context context;

    public final MutableLiveData<HashMap<String, SkuInfo>> inAppSkuDetails;

    public final EventFlow<Purchase> purchaseEvents;

    /**
     * Keyed by SKU, so one listener per SKU. Every callback removes its entry before notifying, so
     * each listener hears at most one outcome, and a second outcome for the same SKU finds
     * nothing.
     */
    public final HashMap<String, PurchaseListener> purchaseListeners;
    public final MutableLiveData<HashMap<String, SkuInfo>> subsSkuDetails;

    public interface PurchaseListener {
        void onSkuConsumed(String str);

        void onSkuError(String str, String str2);
    }

    public IabRepository(Context context2, DefaultConstructorMarker marker) {
        this.context = context2;
        new MutableLiveData<>(null);
        new MutableLiveData<>(null);
        this.purchaseEvents = new EventFlow<>();
        this.purchaseListeners = new HashMap<>();
        this.inAppSkuDetails = new MutableLiveData<>();
        this.subsSkuDetails = new MutableLiveData<>();
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        Boolean valueOf = false;
        liveData.setValue(valueOf);
        new MutableLiveData<Boolean>().setValue(valueOf);
        // Built last with this, so the adapter receives a repository whose maps and flow already
        // exist.
        this.billingListener = new BillingListenerAdapter(this);
    }

    @Override
    public void disburseEntitlement(Purchase purchase) {
        // Runs the database insert on the IO dispatcher in GlobalScope, so it is not tied to any
        // lifecycle and the caller does not wait for it.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new DisburseEntitlementCoroutine(purchase, null));
    }

    @Override
    public List<String> getAllSkus() {
        return SubscriptionIds.getAll();
    }

    @Override
    public List<String> getInAppSkus() {
        return CollectionsKt.listOf(new String[]{"1.99usd_12hints", "5.99usd_50hints", "9.99usd_unlimitedhints"});
    }

    @Override
    public List<String> getSubscriptionSkus() {
        return CollectionsKt.listOf(new String[]{"4.99usd_week"});
    }

    @Override
    public void notifyNonConsumablesUpdated(List<Purchase> list) {
        // Launched with an empty context, so it runs on the default dispatcher.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NotifyNonConsumableCoroutine(list, null));
    }

    @Override
    public void onPurchaseAcknowledged(BillingResultInfo billingResult, Purchase purchase) {
        // Response code 0 means success. On success the entitlement is stored before the listener
        // hears onSkuConsumed. On failure nothing is stored and the listener gets the debug
        // message through onSkuError.
        if (billingResult.responseCode == 0) {
            String message = "Acknowledge non-consumable purchases async success: " + purchase + " " + billingResult.debugMessage;
            disburseEntitlement(purchase);
            PurchaseListener remove = this.purchaseListeners.remove(purchase.skuId);
            if (remove != null) {
                remove.onSkuConsumed(purchase.skuId);
            }
        } else {
            String message = "Acknowledge non-consumable purchases async fail: " + purchase + " " + billingResult.debugMessage;
            PurchaseListener remove2 = this.purchaseListeners.remove(purchase.skuId);
            if (remove2 != null) {
                remove2.onSkuError(purchase.skuId, billingResult.debugMessage);
            }
        }
    }

    @Override
    public void onPurchaseSuccess(Purchase purchase) {
        SubscriptionIds.getInstance();
        String str = purchase.skuId;
        // An application context has to be available at this point.
        WeakReference<Context> weakReference = ContextHolder.contextRef;
        // Throws NullPointerException only when the held context is absent or cleared and
        // PaintingApplication.appContext is also null.
        if (weakReference == null || weakReference.get() == null) {
            if (PaintingApplication.appContext == null) {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        // Hint packs are credited right away.
        if (str.equals("1.99usd_12hints") || str.equals("5.99usd_50hints")) {
            Merchandise merchandise = MerchandiseRegistry.getMerchandise(str);
            if (merchandise != null) {
                HintRewardManager.addRewardHints(merchandise.count);
            }
        }
        // The purchase is emitted for every SKU before the per-SKU listener is notified.
        this.purchaseEvents.emit(purchase);
        PurchaseListener remove = this.purchaseListeners.remove(purchase.skuId);
        if (remove != null) {
            remove.onSkuConsumed(purchase.skuId);
        }
    }

    @Override
    public void onSkuConsumed(String str) {
        PurchaseListener remove = this.purchaseListeners.remove(str);
        if (remove != null) {
            remove.onSkuConsumed(str);
        }
    }

    @Override
    public void onSkuDetailsResponse(String str, BillingResultInfo billingResult, List<SkuInfo> list) {
        // A successful non-empty list becomes a map keyed by sku, with a later duplicate
        // overwriting an earlier one. A type of "inapp" fills inAppSkuDetails and any other type
        // fills subsSkuDetails. A successful empty or null list leaves both maps unchanged.
        if (billingResult.responseCode == 0) {
            if (!(list != null ? list : EmptyList.INSTANCE).isEmpty()) {
                HashMap<String, SkuInfo> hashMap = new HashMap<>();
                if (list != null) {
                    for (SkuInfo skuInfo : list) {
                        hashMap.put(skuInfo.sku, skuInfo);
                    }
                }
                if (Intrinsics.areEqual((Object) str, (Object) "inapp")) {
                    this.inAppSkuDetails.setValue(hashMap);
                } else {
                    this.subsSkuDetails.setValue(hashMap);
                }
            }
        } else {
            // Failed responses go to analytics with the code under "c" and the debug message under
            // "m". Neither detail map is touched.
            Bundle bundle = new Bundle();
            bundle.putInt("c", billingResult.responseCode);
            bundle.putString("m", billingResult.debugMessage);
            AnalyticsLogger.logEvent("iab_gp_on_sku_err", bundle);
        }
    }

    @Override
    public void onSkuError(String str, String str2) {
        PurchaseListener remove = this.purchaseListeners.remove(str);
        if (remove != null) {
            remove.onSkuError(str, str2);
        }
    }

    /**
     * Every call fetches the shared BillingRepository and points the adapter at it. An existing,
     * ready client is kept as it is, so repeated calls do not reconnect.
     */
    public final void startConnection() {
        BillingListenerAdapter billingListenerAdapter = this.billingListener;
        Context context2 = this.context;
        BillingRepository billingRepository = BillingRepository.Companion.getInstance(context2, new PurchaseUpdateListener(billingListenerAdapter), new BillingEventForwarder(billingListenerAdapter));
        billingListenerAdapter.billingRepository = billingRepository;
        Log.d("BillingRepository", "startDataSourceConnections");
        BillingClient billingClient = billingRepository.billingClient;
        // A new client is only created when none is ready.
        if (billingClient == null || !billingClient.isReady()) {
            Context applicationContext = billingRepository.context.getApplicationContext();
            if (applicationContext == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            BillingClientImpl newClient = new BillingClientImpl(null, applicationContext, billingRepository);
            billingRepository.billingClient = newClient;
            billingRepository.connectToPlayBillingService();
        }
    }

    @Override
    public String getTag() {
        return "";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Double-checked locking: the lock is taken only while no instance exists. The context is
         * used only on the first successful call, and later calls ignore their argument.
         */
        public final IabRepository getInstance(Context context) {
            IabRepository repository = IabRepository.instance;
            if (repository == null) {
                synchronized (this) {
                    repository = IabRepository.instance;
                    if (repository == null) {
                        repository = new IabRepository(context, null);
                        IabRepository.instance = repository;
                    }
                }
            }
            return repository;
        }
    }
}
