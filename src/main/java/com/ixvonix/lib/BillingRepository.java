/*
 * Connects to the Play Store billing service, then loads SKU details and owned purchases and turns
 * them into listener callbacks. A single instance comes from Companion.getInstance, and
 * billingClient must be set to a BillingClientImpl before connecting. After a successful setup,
 * onBillingSetupFinished queries SKU details for both types and starts queryPurchasesAsync. That
 * coroutine collects in-app purchases, plus subscriptions when supported, on an I/O thread and
 * passes them to processPurchases. processPurchases keeps only purchases whose RSA signature
 * verifies, consumes those configured as consumable and acknowledges the rest when needed.
 * Purchase updates pushed through onPurchasesUpdated take the same processing path.
 */
package com.ixvonix.lib;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.AcknowledgeTask;
import com.android.billingclient.api.AcknowledgeTimeoutTask;
import com.android.billingclient.api.BillingBroadcastManager;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientImpl.BillingServiceConnection;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResponses;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ConsumeTask;
import com.android.billingclient.api.ConsumeTimeoutTask;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsQueryTask;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.SkuDetailsTimeoutTask;
import com.android.billingclient.api.SkuEntry;
import com.android.billingclient.util.BillingHelper;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public final class BillingRepository implements PurchasesUpdatedListener, BillingClientStateListener {

    public final Context context;
    public final BillingConfig config;
    /**
     * Receives every result. Some calls come from processPurchases running on an I/O dispatcher
     * thread, so implementations must not assume the main thread.
     */
    public final BillingListener listener;

    /**
     * Instances are made through Companion.getInstance, which passes null for the marker.
     * billingClient is not set here and must be assigned before any method that reads it.
     */
    public BillingRepository(Context context, BillingConfig config, BillingListener listener, DefaultConstructorMarker marker) {
        this.context = context;
        this.config = config;
        this.listener = listener;
    }

    /**
     * Must be assigned a BillingClientImpl before use. Every reader throws an
     * uninitialized-property exception while it is null, and the casts below fail for any other
     * implementation.
     */
    public BillingClient billingClient;

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // A null result fails the Kotlin parameter check, which throws, so the throw null after it
        // is never reached.
        if (billingResult == null) {
            Intrinsics.checkNotNullParameter(billingResult, "billingResult");
            throw null;
        }
        if (billingResult.responseCode != 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("c", billingResult.responseCode);
            bundle.putString("m", billingResult.debugMessage);
        }
        int responseCode = billingResult.responseCode;
        // Any non-zero code is only logged and no retry is made. Only code 0 goes on to fetch SKU
        // details and owned purchases.
        if (responseCode != 0) {
            if (responseCode != 3) {
                Log.d("BillingRepository", billingResult.debugMessage);
            } else {
                Log.d("BillingRepository", billingResult.debugMessage);
            }
        } else {
            Log.d("BillingRepository", "onBillingSetupFinished successfully");
            // The two SKU queries report through listener.onSkuDetailsLoaded, and
            // queryPurchasesAsync runs on its own coroutine, so the three results may arrive in
            // any order.
            querySkuDetailsAsync("inapp", this.config.getInAppSkus());
            querySkuDetailsAsync("subs", this.config.getSubsSkus());
            queryPurchasesAsync();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Nothing reconnects here; a reconnect happens only when a later result carries code -1,
        // in onPurchasesUpdated or the subscription check.
        Log.d("BillingRepository", "onBillingServiceDisconnected");
    }


    /**
     * Returns false only when the client is already ready. Every other path returns true, even
     * when binding fails, because setup failures are reported through onBillingSetupFinished
     * instead.
     */
    public final boolean connectToPlayBillingService() {
        Log.d("BillingRepository", "connectToPlayBillingService");
        BillingClient client = this.billingClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
            throw null;
        } else if (!client.isReady()) {
            BillingClient currentClient = this.billingClient;
            if (currentClient == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
                throw null;
            } else {
                // The casts here and below mean billingClient must be a BillingClientImpl.
                BillingClientImpl clientImpl = (BillingClientImpl) currentClient;
                if (clientImpl.isReady()) {
                    BillingHelper.logVerbose("BillingClient", "Service connection is valid. No need to re-initialize.");
                    onBillingSetupFinished(BillingResponses.OK);
                } else {
                    // State 1 is treated as already connecting and 3 as closed. Each reports a
                    // result through onBillingSetupFinished instead of binding again; any other
                    // state starts a new connection.
                    int state = clientImpl.clientState;
                    if (state == 1) {
                        BillingHelper.logWarn("BillingClient", "Client is already in the process of connecting to billing service.");
                        onBillingSetupFinished(BillingResponses.ALREADY_CONNECTING);
                    } else {
                        if (state == 3) {
                            BillingHelper.logWarn("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                            onBillingSetupFinished(BillingResponses.SERVICE_DISCONNECTED);
                        } else {
                            // Marking the client as connecting before binding makes an overlapping
                            // call report ALREADY_CONNECTING instead of binding twice. The state
                            // is reset to 0 below if no service gets bound.
                            clientImpl.clientState = 1;
                            BillingBroadcastManager clientDelegate = clientImpl.broadcastManager;
                            BillingBroadcastManager.BillingBroadcastReceiver receiverRegistry = clientDelegate.receiver;
                            Context context = clientDelegate.context;
                            IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                            // The registered flag keeps the purchases-updated receiver from being
                            // registered again on each reconnect attempt.
                            if (!receiverRegistry.registered) {
                                context.registerReceiver(receiverRegistry.manager.receiver, filter);
                                receiverRegistry.registered = true;
                            }

                            BillingHelper.logVerbose("BillingClient", "Starting in-app billing setup.");
                            // This repository is given to the connection as its
                            // BillingClientStateListener.
                            clientImpl.serviceConnection = new BillingServiceConnection(clientImpl, this);
                            Intent billingServiceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                            billingServiceIntent.setPackage("com.android.vending");
                            PackageManager pm = clientImpl.applicationContext.getPackageManager();
                            // Only the first resolved service is considered, and only when it
                            // belongs to the Play Store package and has a class name. Anything
                            // else falls through to the unavailable path below.
                            List<ResolveInfo> resolveInfoList = pm.queryIntentServices(billingServiceIntent, 0);
                            String packageName;
                            String className;
                            if (resolveInfoList != null && !resolveInfoList.isEmpty()) {
                                ResolveInfo resolveInfo = resolveInfoList.get(0);
                                if (resolveInfo.serviceInfo != null) {
                                    packageName = resolveInfo.serviceInfo.packageName;
                                    className = resolveInfo.serviceInfo.name;
                                    if ("com.android.vending".equals(packageName) && className != null) {
                                        ComponentName component = new ComponentName(packageName, className);
                                        Intent explicitServiceIntent = new Intent(billingServiceIntent);
                                        explicitServiceIntent.setComponent(component);
                                        explicitServiceIntent.putExtra("playBillingLibraryVersion", clientImpl.libraryVersion);
                                        // Flag 1 is Context.BIND_AUTO_CREATE. A successful bind
                                        // returns with clientState still 1, and the setup result
                                        // comes later through the connection.
                                        if (clientImpl.applicationContext.bindService(explicitServiceIntent, clientImpl.serviceConnection, 1)) {
                                            BillingHelper.logVerbose("BillingClient", "Service was bonded successfully.");
                                            return true;
                                        }

                                        BillingHelper.logWarn("BillingClient", "Connection to Billing service is blocked.");
                                    } else {
                                        BillingHelper.logWarn("BillingClient", "The device doesn't have valid Play Store.");
                                    }
                                }
                            }

                            // Reached when no service resolved, the service was not the Play
                            // Store's, or the bind was refused. Resetting the state to 0 lets a
                            // later call try again, and setup reports BILLING_UNAVAILABLE.
                            clientImpl.clientState = 0;
                            BillingHelper.logVerbose("BillingClient", "Billing service unavailable on device.");
                            onBillingSetupFinished(BillingResponses.BILLING_UNAVAILABLE);
                        }
                    }
                }

                return true;
            }
        } else {
            return false;
        }
    }

    public final Job queryPurchasesAsync() {
        // Each call builds a fresh scope with its own Job on the I/O dispatcher. The scope is not
        // stored, so the returned Job is the only handle for cancelling the query.
        return BuildersKt.launch(CoroutineScopeKt.CoroutineScope(JobKt.Job((Job) null).plus(Dispatchers.getIO())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (new QueryPurchasesCoroutine((Continuation) null)));
    }

    /**
     * A suspend lambda written as a class: launch passes the scope to create and then runs
     * invokeSuspend. invokeSuspend never suspends and does the whole query in one pass.
     */
    @DebugMetadata(c = "com.monti.lib.iab.billingrepo.BillingRepository$queryPurchasesAsync$1", f = "BillingRepository.kt", l = {}, m = "invokeSuspend")
    private final class QueryPurchasesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        public CoroutineScope scope;

        @Override
        public final Object invoke(Object scope, Object completion) {
            // Creates a new instance bound to the completion and runs it at once with Unit as the
            // resumed value.
            return ((QueryPurchasesCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            if (completion == null) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                throw null;
            } else {
                // Each start gets its own instance, so the scope stored here never leaks between
                // runs.
                QueryPurchasesCoroutine coroutine = new QueryPurchasesCoroutine(completion);
                coroutine.scope = (CoroutineScope) value;
                return (Continuation<Unit>) (Continuation) coroutine;
            }
        }

        @Override
        public final Object invokeSuspend(Object result) {
            CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows if the coroutine was resumed with a failure; otherwise the incoming value
            // is ignored.
            ResultKt.throwOnFailure(result);
            Log.d("BillingRepository", "queryPurchasesAsync called");
            // Collects owned in-app purchases and, if supported, subscriptions into one set that
            // is then processed as a single batch.
            HashSet purchases = new HashSet<>();
            BillingClient client = BillingRepository.this.billingClient;
            Integer subscriptionCount = null;
            if (client == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
                throw null;
            }
            Purchase.PurchasesResult purchasesResult = client.queryPurchases("inapp");
            Intrinsics.checkExpressionValueIsNotNull(purchasesResult, "playStoreBillingClient.q\u2026lingClient.SkuType.INAPP)");
            StringBuilder inAppLog = new StringBuilder().append("queryPurchasesAsync INAPP results: ");
            List<Purchase> inAppPurchases = purchasesResult.getPurchasesList();
            Integer inAppCount;
            if (inAppPurchases != null) {
                int size = inAppPurchases.size();
                inAppCount = new Integer(size);
            } else {
                inAppCount = null;
            }

            // Logs the count, or null when the result has no list, for example
            // "queryPurchasesAsync INAPP results: 2".
            Log.d("BillingRepository", inAppLog.append(inAppCount).toString());
            List<Purchase> ownedInApp = purchasesResult.getPurchasesList();
            if (ownedInApp != null) {
                purchases.addAll(ownedInApp);
            }

            BillingRepository repository = BillingRepository.this;
            BillingClient featureClient = repository.billingClient;
            if (featureClient == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
                throw null;
            }
            BillingClientImpl clientImpl = (BillingClientImpl) featureClient;
            BillingResult featureResult;
            // The subscription feature check is done inline against the client's fields: a client
            // that is not ready gives SERVICE_DISCONNECTED, otherwise the subscriptionsSupported
            // flag decides.
            if (!clientImpl.isReady()) {
                featureResult = BillingResponses.SERVICE_DISCONNECTED;
            } else if (clientImpl.subscriptionsSupported) {
                featureResult = BillingResponses.OK;
            } else {
                featureResult = BillingResponses.SUBSCRIPTIONS_NOT_SUPPORTED;
            }
            Intrinsics.checkExpressionValueIsNotNull(featureResult, "playStoreBillingClient.i\u2026eatureType.SUBSCRIPTIONS)");
            boolean subscriptionsSupported = false;
            int featureCode = featureResult.responseCode;
            // Code 0 enables the subscription query, -1 triggers a reconnect, and any other code
            // is logged. In both non-zero cases subscriptions are skipped for this run.
            if (featureCode != -1) {
                if (featureCode != 0) {
                    Log.w("BillingRepository", (new StringBuilder()).append("isSubscriptionSupported() error: ").append(featureResult.debugMessage).toString());
                } else {
                    subscriptionsSupported = true;
                }
            } else {
                // The reconnect is not awaited, so this batch carries only in-app purchases.
                repository.connectToPlayBillingService();
            }

            if (subscriptionsSupported) {
                BillingClient subsClient = BillingRepository.this.billingClient;
                if (subsClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
                    throw null;
                }

                Purchase.PurchasesResult subscriptionResult = subsClient.queryPurchases("subs");
                Intrinsics.checkExpressionValueIsNotNull(subscriptionResult, "playStoreBillingClient.q\u2026llingClient.SkuType.SUBS)");
                List<Purchase> ownedSubs = subscriptionResult.getPurchasesList();
                if (ownedSubs != null) {
                    purchases.addAll(ownedSubs);
                }

                StringBuilder subsLog = (new StringBuilder()).append("queryPurchasesAsync SUBS results: ");
                List<Purchase> subsPurchases = subscriptionResult.getPurchasesList();
                if (subsPurchases != null) {
                    int size = subsPurchases.size();
                    subscriptionCount = new Integer(size);
                }

                // subscriptionCount stays null when the result has no list, so the log then ends
                // in "null".
                Log.d("BillingRepository", subsLog.append(subscriptionCount).toString());
            }

            // Processing runs on this I/O thread, so the listener calls it makes arrive off the
            // main thread.
            BillingRepository.processPurchases(BillingRepository.this, purchases);
            return Unit.INSTANCE;
        }

        QueryPurchasesCoroutine(Continuation completion) {
            super(2, completion);
        }
    }

    public final void querySkuDetailsAsync(String skuType, List<String> skusList) {
        // The list is copied before use, so later changes to the caller's list do not affect the
        // query. A null list throws from the ArrayList constructor.
        List skuList = new ArrayList<>(skusList);
        // A null type throws, while an empty type is reported to the listener as EMPTY_SKU_TYPE
        // further down.
        if (skuType == null) {
            throw new IllegalArgumentException("SKU type must be set");
        } else {
            Log.d("BillingRepository", "querySkuDetailsAsync for " + skuType);
            BillingClient client = this.billingClient;
            if (client == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
                throw null;
            } else {
                // Each result reported to this callback, including the error paths below, reaches
                // listener.onSkuDetailsLoaded tagged with the requested type.
                SkuDetailsResponseListener callback = new SkuDetailsResponseListener() {
                    @Override
                    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        if (billingResult == null) {
                            Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                            throw null;
                        } else {
                            BillingRepository.this.listener.onSkuDetailsLoaded(skuType, billingResult, skuDetailsList);
                        }
                    }
                };
                BillingClientImpl clientImpl = (BillingClientImpl) client;
                // The checks run in this order: client not ready, empty type, then per-SKU
                // validation. Each early error is reported with a null details list.
                if (!clientImpl.isReady()) {
                    callback.onSkuDetailsResponse(BillingResponses.SERVICE_DISCONNECTED, null);
                } else if (TextUtils.isEmpty(skuType)) {
                    BillingHelper.logWarn("BillingClient", "Please fix the input params. SKU type can't be empty.");
                    callback.onSkuDetailsResponse(BillingResponses.EMPTY_SKU_TYPE, null);
                } else {
                    ArrayList skuParams = new ArrayList<>();
                    for (String sku : (List<String>) skuList) {
                        // A null or empty SKU throws instead of being reported, and does so before
                        // any query is sent.
                        if (TextUtils.isEmpty(sku)) {
                            throw new IllegalArgumentException("SKU must be set.");
                        }
                        skuParams.add(new SkuEntry(sku));
                    }

                    // The query gets a 30000 ms timeout. When executeAsync returns null, the
                    // callback gets clientImpl.errorResult() immediately.
                    if (clientImpl.executeAsync(new SkuDetailsQueryTask(clientImpl, skuType, skuParams, callback), 30000L, new SkuDetailsTimeoutTask(callback)) == null) {
                        callback.onSkuDetailsResponse(clientImpl.errorResult(), null);
                    }
                }

            }
        }
    }

    public interface BillingListener {
        void onPurchased(Purchase purchase);

        void onPurchaseAcknowledged(Purchase purchase);

        void onSkuDetailsLoaded(String type, BillingResult billingResult, List<SkuDetails> skuDetailsList);

        void onConsumeFinished(BillingResult billingResult, Purchase purchase);

        /**
         * Gets the whole list of verified non-consumables before any acknowledgement is attempted
         * for them.
         */
        void onNonConsumablesLoaded(List<? extends Purchase> nonConsumables);

        void onPurchaseCanceled(String sku);

        void onPurchaseFailed(String sku, String msg);
    }

    /**
     * Read on every use, not cached: the key is fetched for each purchased item and the consumable
     * list for each valid purchase.
     */
    public interface BillingConfig {
        /**
         * Expected as a Base64, X.509-encoded RSA public key. Null throws in processPurchases, and
         * an empty key makes every purchase fail verification.
         */
        String getBase64PublicKey();

        List<String> getConsumableSkus();

        List<String> getInAppSkus();

        List<String> getSubsSkus();
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {

        }

        /**
         * Double-checked locking on the volatile instance field. The first call creates the
         * repository, and later calls return it and ignore their arguments.
         */
        public final BillingRepository getInstance(Context context, BillingConfig config, BillingListener listener) {
            // A null argument throws NullPointerException through throw null.
            if (context == null) {
                throw null;
            } else if (config == null) {
                throw null;
            } else if (listener == null) {
                throw null;
            } else {
                BillingRepository instance = BillingRepository.instance;
                if (instance == null) {
                    synchronized (this) {
                        instance = BillingRepository.instance;
                        if (instance == null) {
                            instance = new BillingRepository(context, config, listener, (DefaultConstructorMarker) null);
                            BillingRepository.instance = instance;
                        }
                    }
                }

                return instance;
            }
        }
    }

    /**
     * Volatile so that a thread skipping the lock in getInstance still sees a fully built
     * repository.
     */
    public static volatile BillingRepository instance;
    public static final BillingRepository.Companion Companion = new BillingRepository.Companion((DefaultConstructorMarker) null);

    /**
     * Verifies each purchased item's signature, splits the valid ones by the config's consumable
     * list, consumes the first group and acknowledges the second where needed. A checked exception
     * such as the IOException for a bad key escapes through sneakyThrow and aborts the whole
     * batch.
     */
    public static final void processPurchases(BillingRepository repository, Set purchases) {
        try {
            if (repository == null) {
                throw null;
            }
            Log.d("BillingRepository", "processPurchases called");
            // Sized to the input, since at most every purchase can be valid.
            HashSet validPurchases = new HashSet<>(purchases.size());
            Log.d("BillingRepository", "processPurchases newBatch content " + purchases);
            Iterator iterator = purchases.iterator();
            while (iterator.hasNext()) {
                Purchase purchase = (Purchase) iterator.next();
                // State 1 is handled as purchased and 2 as pending. Pending purchases are only
                // logged, and other states are skipped silently.
                if (purchase.getPurchaseState() == 1) {
                    String base64PublicKey = repository.config.getBase64PublicKey();
                    String originalJson = purchase.originalJson;
                    Intrinsics.checkExpressionValueIsNotNull(originalJson, "purchase.originalJson");
                    String signature = purchase.signature;
                    Intrinsics.checkExpressionValueIsNotNull(signature, "purchase.signature");
                    if (base64PublicKey == null) {
                        Intrinsics.checkNotNullParameter(base64PublicKey, "base64PublicKey");
                        throw null;
                    }

                    // Only a purchase whose signature verifies against the public key is kept.
                    boolean isValid = false;
                    verification:
                    if (!TextUtils.isEmpty(originalJson) && !TextUtils.isEmpty(base64PublicKey) && !TextUtils.isEmpty(signature)) {
                        PublicKey publicKey;
                        try {
                            byte[] decodedKey = Base64.decode(base64PublicKey, 0);
                            // An invalid key throws IOException, which stops processing of every
                            // purchase, not just this one.
                            publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
                            Intrinsics.checkExpressionValueIsNotNull(publicKey, "keyFactory.generatePubli\u2026codedKeySpec(decodedKey))");
                        } catch (NoSuchAlgorithmException e) {
                            throw new RuntimeException(e);
                        } catch (InvalidKeySpecException e) {
                            String message = "Invalid key specification: " + e;
                            Log.w("IABUtil/Security", message);
                            throw new IOException(message);
                        }

                        byte[] signatureBytes;
                        try {
                            signatureBytes = Base64.decode(signature, 0);
                            Intrinsics.checkExpressionValueIsNotNull(signatureBytes, "Base64.decode(signature, Base64.DEFAULT)");
                        } catch (IllegalArgumentException e) {
                            Log.w("IABUtil/Security", "Base64 decoding failed.");
                            // A malformed signature leaves the labelled block with isValid still
                            // false, so only this purchase is dropped.
                            break verification;
                        }

                        try {
                            // Checks a SHA1withRSA signature over the UTF-8 bytes of the original
                            // JSON. A key or signature error is logged and leaves the purchase
                            // out.
                            Signature verifier = Signature.getInstance("SHA1withRSA");
                            verifier.initVerify(publicKey);
                            byte[] jsonBytes = originalJson.getBytes(Charsets.UTF_8);
                            Intrinsics.checkExpressionValueIsNotNull(jsonBytes, "(this as java.lang.String).getBytes(charset)");
                            verifier.update(jsonBytes);
                            if (verifier.verify(signatureBytes)) {
                                isValid = true;
                            } else {
                                Log.w("IABUtil/Security", "Signature verification failed...");
                            }
                        } catch (NoSuchAlgorithmException e) {
                            throw new RuntimeException(e);
                        } catch (InvalidKeyException e) {
                            Log.w("IABUtil/Security", "Invalid key specification.");
                        } catch (SignatureException e) {
                            Log.w("IABUtil/Security", "Signature exception.");
                        }
                    } else {
                        Log.w("IABUtil/Security", "Purchase verification failed: missing data.");
                    }

                    if (isValid) {
                        validPurchases.add(purchase);
                    }
                    // Purchased items skip the pending check below.
                    continue;
                }

                if (purchase.getPurchaseState() == 2) {
                    Log.d("BillingRepository", "Received a pending purchase of SKU: " + purchase.getSku());
                }
            }

            ArrayList consumables = new ArrayList<>();
            ArrayList nonConsumables = new ArrayList<>();
            for (Object item : validPurchases) {
                Purchase purchase = (Purchase) item;
                // A purchase is consumable when its SKU is in the config list. For example, the
                // list [sku_a] makes a purchase of sku_a consumable and every other SKU
                // non-consumable.
                if (repository.config.getConsumableSkus().contains(purchase.getSku())) {
                    consumables.add(item);
                    continue;
                }
                nonConsumables.add(item);
            }

            Log.d("BillingRepository", "processPurchases consumables content " + consumables);
            Log.d("BillingRepository", "processPurchases non-consumables content " + nonConsumables);
            Log.d("BillingRepository", "handleConsumablePurchasesAsync called");
            for (Purchase purchase : (ArrayList<Purchase>) consumables) {
                Log.d("BillingRepository", "handleConsumablePurchasesAsync foreach it is " + purchase);
                String token = purchase.getPurchaseToken();
                // A null token throws and stops processing of the remaining purchases.
                if (token == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }

                ConsumeParams consumeParams = new ConsumeParams();
                consumeParams.purchaseToken = token;
                Intrinsics.checkExpressionValueIsNotNull(consumeParams, "ConsumeParams.newBuilder\u2026it.purchaseToken).build()");
                BillingClient client = repository.billingClient;
                if (client == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
                    throw null;
                }

                // Each consume gets its own callback, built with its purchase and this repository.
                ConsumeResponseListener callback = new ConsumePurchaseCallback(purchase, repository);
                BillingClientImpl clientImpl = (BillingClientImpl) client;
                // When the client is not ready the failure goes to this purchase's callback, and
                // the loop moves on to the next consumable.
                if (!clientImpl.isReady()) {
                    callback.onConsumeResponse(BillingResponses.SERVICE_DISCONNECTED, consumeParams.purchaseToken);
                    continue;
                }
                // Same 30000 ms timeout and null-return handling as the SKU query.
                if (clientImpl.executeAsync(new ConsumeTask(clientImpl, consumeParams, callback), 30000L, new ConsumeTimeoutTask(callback, consumeParams)) == null) {
                    callback.onConsumeResponse(clientImpl.errorResult(), consumeParams.purchaseToken);
                }
            }

            // The listener gets the full non-consumable list first, whether or not each one is
            // acknowledged yet.
            repository.listener.onNonConsumablesLoaded(nonConsumables);
            for (Purchase purchase : (ArrayList<Purchase>) nonConsumables) {
                // A purchase whose JSON lacks the acknowledged field counts as acknowledged,
                // because the default passed is true.
                if (!purchase.purchaseJson.optBoolean("acknowledged", true)) {
                    String token = purchase.getPurchaseToken();
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }

                    AcknowledgePurchaseParams acknowledgePurchaseParams = new AcknowledgePurchaseParams();
                    acknowledgePurchaseParams.purchaseToken = token;
                    Intrinsics.checkExpressionValueIsNotNull(acknowledgePurchaseParams, "AcknowledgePurchaseParam\u2026  .purchaseToken).build()");
                    BillingClient client = repository.billingClient;
                    if (client == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
                        throw null;
                    }

                    AcknowledgePurchaseResponseListener acknowledgeListener = new AcknowledgePurchaseCallback(purchase, repository);
                    BillingClientImpl clientImpl = (BillingClientImpl) client;
                    if (!clientImpl.isReady()) {
                        acknowledgeListener.onAcknowledgePurchaseResponse(BillingResponses.SERVICE_DISCONNECTED);
                        continue;
                    }
                    // The token is already non-null here, but an empty one is reported as
                    // EMPTY_PURCHASE_TOKEN instead of being sent.
                    if (TextUtils.isEmpty(acknowledgePurchaseParams.purchaseToken)) {
                        BillingHelper.logWarn("BillingClient", "Please provide a valid purchase token.");
                        acknowledgeListener.onAcknowledgePurchaseResponse(BillingResponses.EMPTY_PURCHASE_TOKEN);
                        continue;
                    }
                    // Clients without acknowledge support report ACKNOWLEDGE_NOT_SUPPORTED for
                    // this purchase and send nothing.
                    if (!clientImpl.acknowledgeSupported) {
                        acknowledgeListener.onAcknowledgePurchaseResponse(BillingResponses.ACKNOWLEDGE_NOT_SUPPORTED);
                        continue;
                    }
                    if (clientImpl.executeAsync(new AcknowledgeTask(clientImpl, acknowledgePurchaseParams, acknowledgeListener), 30000L, new AcknowledgeTimeoutTask(acknowledgeListener)) == null) {
                        acknowledgeListener.onAcknowledgePurchaseResponse(clientImpl.errorResult());
                    }
                    continue;
                }

                // Only purchases that were already acknowledged reach onPurchased here; newly
                // acknowledged ones are handed to their acknowledge callback.
                Log.d("BillingRepository", "Already acknowledge: " + purchase + ".");
                repository.listener.onPurchased(purchase);
                BillingListener billingListener = repository.listener;
                String sku = purchase.getSku();
                Intrinsics.checkExpressionValueIsNotNull(sku, "purchase.sku");
                billingListener.onPurchaseCanceled(sku);
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, so callers see its real type even when it
            // is checked.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchasesList) {
        if (billingResult == null) {
            Intrinsics.checkNotNullParameter(billingResult, "billingResult");
            throw null;
        } else {
            Log.d("BillingRepository", "onPurchasesUpdated billingResult responseCode " + billingResult.responseCode);
            Log.d("BillingRepository", "onPurchasesUpdated purchases  " + purchasesList);
            // -1 reconnects, 0 processes the list, 7 re-queries owned purchases, and any other
            // code is only logged.
            switch (billingResult.responseCode) {
                case -1:
                    this.connectToPlayBillingService();
                    break;
                case 0:
                    // Code 0 with a null list does nothing.
                    if (purchasesList != null) {
                        Set purchases = CollectionsKt.toSet((Iterable) purchasesList);
                        // The list becomes a set and is processed on a new I/O coroutine, so this
                        // callback returns at once.
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(JobKt.Job((Job) null).plus(Dispatchers.getIO())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                (Function2) (new ProcessPurchasesCoroutine(this, purchases, (Continuation) null)));
                    }
                    break;
                case 7:
                    Log.d("BillingRepository", billingResult.debugMessage);
                    // Re-querying runs processPurchases on everything the store reports as owned,
                    // not only on the list passed here.
                    this.queryPurchasesAsync();
                    break;
                default:
                    Log.i("BillingRepository", billingResult.debugMessage);
            }

        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown as is and no value is
        // ever returned.
        throw (T) thrown;
    }
}
