// Stand-in for Play Billing's BillingClientImpl. No Play Store runs here: the connect code the app
// carries drives this client's state; once a billing service is bound it answers product queries
// from the product ids asked for, owns no purchase until a test sets one, and answers consume and
// acknowledge for the purchases it owns. No store takes payments here: a purchase flow the app
// launches ends as the user's cancel.
package com.android.billingclient.api;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.android.billingclient.util.BillingHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BillingClientImpl extends BillingClient {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int clientState;
    public final Context applicationContext;
    public final String libraryVersion;
    public final BillingBroadcastManager broadcastManager;
    public ServiceConnection serviceConnection;
    public boolean subscriptionsSupported;
    public boolean subscriptionsUpdateSupported;
    public boolean extraParamsSupported;
    public boolean pendingPurchasesSupported;
    public boolean offerIdTokenSupported;
    public boolean skuPackageNameSupported;
    public boolean multiItemSupported;
    public boolean acknowledgeSupported;
    /** Clients of this library version are built with pending purchases enabled. */
    public final boolean pendingPurchasesEnabled = true;

    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "PlayBillingClient");
        thread.setDaemon(true);
        return thread;
    });
    private final List<OwnedPurchase> ownedPurchases = new ArrayList<>();

    public BillingClientImpl(String libraryVersion, Context context, PurchasesUpdatedListener listener) {
        this.libraryVersion = libraryVersion != null ? libraryVersion : "3.0.0";
        this.applicationContext = context.getApplicationContext();
        this.broadcastManager = new BillingBroadcastManager(this.applicationContext, listener);
    }

    @Override
    public boolean isReady() {
        return clientState == 2;
    }

    @Override
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!isReady()) {
            return new Purchase.PurchasesResult(null);
        }
        // An empty skuType is not rejected and matches only purchases set with the same empty
        // string, whereas the library answers an empty type with an error and no list.
        List<Purchase> purchases = new ArrayList<>();
        synchronized (ownedPurchases) {
            for (OwnedPurchase owned : ownedPurchases) {
                if (owned.skuType.equals(skuType)) {
                    purchases.add(owned.purchase);
                }
            }
        }
        return new Purchase.PurchasesResult(purchases);
    }

    /**
     * Runs the task on the client's thread. If it has not finished after timeoutMillis, it is
     * cancelled and onTimeout runs on the main thread. Returns null when the task can't be queued.
     */
    public Future<?> executeAsync(Callable<?> task, long timeoutMillis, Runnable onTimeout) {
        final Future<?> future;
        try {
            future = executor.submit(task);
        } catch (Exception e) {
            BillingHelper.logWarn("BillingClient", "Async task throws exception " + e);
            return null;
        }
        uiHandler.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeoutMillis);
        return future;
    }

    /** Tells the app's PurchasesUpdatedListener that a purchase flow ended with result. */
    public void notifyPurchasesUpdated(BillingResult result) {
        broadcastManager.receiver.listener.onPurchasesUpdated(result, null);
    }

    public BillingResult errorResult() {
        return clientState == 0 || clientState == 3 ? BillingResponses.SERVICE_DISCONNECTED : BillingResponses.INTERNAL_ERROR;
    }

    /**
     * The only way a purchase reaches this stand-in: a test's own call, as if the user had just
     * bought the product. The purchase is owned from then on and reported to the app's
     * PurchasesUpdatedListener like a finished purchase flow.
     */
    public void setPurchase(String skuType, Purchase purchase) {
        synchronized (ownedPurchases) {
            ownedPurchases.add(new OwnedPurchase(skuType, purchase));
        }
        postToUiThread(() -> broadcastManager.receiver.listener.onPurchasesUpdated(BillingResponses.OK, Collections.singletonList(purchase)));
    }

    BillingResult consume(String purchaseToken) {
        synchronized (ownedPurchases) {
            Iterator<OwnedPurchase> iterator = ownedPurchases.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().purchase.getPurchaseToken().equals(purchaseToken)) {
                    iterator.remove();
                    return BillingResponses.OK;
                }
            }
        }
        return BillingResponses.ITEM_NOT_OWNED;
    }

    BillingResult acknowledge(String purchaseToken) {
        synchronized (ownedPurchases) {
            for (OwnedPurchase owned : ownedPurchases) {
                if (owned.purchase.getPurchaseToken().equals(purchaseToken)) {
                    return BillingResponses.OK;
                }
            }
        }
        return BillingResponses.ITEM_NOT_OWNED;
    }

    /**
     * The store's answer to a buy-intent request for sku. Its BUY_INTENT is the purchase screen
     * ProxyBillingActivity runs: with no store to pay, sending it reports the flow as cancelled by
     * the user (code 1) to the client's PURCHASES_UPDATED receiver.
     */
    Bundle buyIntentResponse(String sku) {
        BillingHelper.logVerbose("BillingClient", "Buy intent for " + sku);
        Intent cancelled = new Intent("com.android.vending.billing.PURCHASES_UPDATED")
                .setPackage(applicationContext.getPackageName())
                .putExtra("RESPONSE_CODE", 1)
                .putExtra("DEBUG_MESSAGE", "User canceled.");
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", 0);
        response.putParcelable("BUY_INTENT", PendingIntent.getBroadcast(applicationContext, 0, cancelled, PendingIntent.FLAG_IMMUTABLE));
        return response;
    }

    void postToUiThread(Runnable runnable) {
        uiHandler.post(runnable);
    }

    private static final class OwnedPurchase {
        final String skuType;
        final Purchase purchase;

        OwnedPurchase(String skuType, Purchase purchase) {
            this.skuType = skuType;
            this.purchase = purchase;
        }
    }

    /**
     * Bound to the store's billing service. Once bound, the client is connected and supports every
     * feature the app asks about.
     */
    public static final class BillingServiceConnection implements ServiceConnection {
        private final BillingClientImpl client;
        private final BillingClientStateListener listener;

        public BillingServiceConnection(BillingClientImpl client, BillingClientStateListener listener) {
            this.client = client;
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            BillingHelper.logVerbose("BillingClient", "Billing service connected.");
            client.subscriptionsSupported = true;
            client.subscriptionsUpdateSupported = true;
            client.extraParamsSupported = true;
            client.pendingPurchasesSupported = true;
            client.offerIdTokenSupported = true;
            client.skuPackageNameSupported = true;
            client.multiItemSupported = true;
            client.acknowledgeSupported = true;
            client.clientState = 2;
            listener.onBillingSetupFinished(BillingResponses.OK);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            BillingHelper.logWarn("BillingClient", "Billing service disconnected.");
            client.clientState = 0;
            listener.onBillingServiceDisconnected();
        }
    }
}
