/*
 * Handles a tap on a hint store product button, using the tag that bindMerchandise placed on the
 * view. A PurchaseItem tag leads, after checks for an existing subscription or unlimited hints, to
 * Play Billing flow parameters built from the stored SKU details and a buy intent, which is
 * launched through ProxyBillingActivity. Billing errors are reported through the client's
 * purchases-updated path instead of being thrown. A MerchandiseItem tag shows a rewarded ad when
 * ShowAdEveryNTimesHelper says one is due, and otherwise grants one hint directly, finishing with
 * a result when the caller asked for an immediate one. The activity's purchase flags decide which
 * clicks are ignored.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResponses;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.BuyIntentCallable;
import com.android.billingclient.api.BuyIntentExtraParamsCallable;
import com.android.billingclient.api.BuyIntentReplaceSkuCallable;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.util.BillingHelper;
import com.norsalix.art.activity.Merchandise;
import com.norsalix.art.coloring.color.number.paint.warrior.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class MerchandiseClickListener implements View.OnClickListener {
    public final Merchandise merchandise;
    public final HintsStoreBaseActivity activity;
    public final View view;
    /**
     * Used only for the analytics button label; the SKU used for billing comes from the
     * PurchaseItem tag.
     */
    public final String productId;

    @Override
    public final void onClick(View view) {
        String buttonText;
        Intrinsics.checkNotNullParameter(view, "v");
        // The tag comes from the clicked view parameter, not from the view field stored by the
        // constructor.
        final Object tag = view.getTag();
        new StringBuilder("onClick merchandise, isPurchasingInProgress: ").append(this.activity.isPurchasingInProgress).append(", isPreparingPurchaseInfo: ").append(this.activity.isPreparingPurchaseInfo || this.activity.isLoadingSkuDetails).append(", type: ").append(tag);
        // Purchase clicks are dropped while SKU details or purchase info are still loading, but ad
        // clicks pass either way. After that, any click is dropped while a purchase is in
        // progress.
        if (!(tag instanceof PurchaseItem) || (!this.activity.isPreparingPurchaseInfo && !this.activity.isLoadingSkuDetails)) {
            if (this.activity.isPurchasingInProgress) {
                return;
            }
            // A null productId means the ad button and is logged as "video". Known SKUs map to
            // short labels, so "5.99usd_50hints" becomes "50hints", and any other id becomes
            // "unknown".
            if (this.productId == null) {
                buttonText = "video";
            } else {
                switch (this.productId) {
                    case "5.99usd_50hints":
                        buttonText = "50hints";
                        break;
                    case "9.99usd_unlimitedhints":
                        buttonText = "unlimitedHints";
                        break;
                    case "4.99usd_week":
                        buttonText = "week";
                        break;
                    case "1.99usd_12hints":
                        buttonText = "12hints";
                        break;
                    default:
                        buttonText = "unknown";
                        break;
                }
            }
            AnalyticsLogger.logEvent("btn_text", buttonText, "HintStore_onClick");
            if (tag instanceof PurchaseItem) {
                PurchaseItem purchaseItem = (PurchaseItem) tag;
                String logMessage = "notifySkuPurchased, purchase: " + purchaseItem;
                // Both the SKU and its type must be non-empty. If not, the click does nothing and
                // isPurchasingInProgress is not set.
                if (!TextUtils.isEmpty(purchaseItem.sku) && !TextUtils.isEmpty(purchaseItem.skuType)) {
                    String sku = purchaseItem.sku;
                    if (sku == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    String skuType = purchaseItem.skuType;
                    if (skuType == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // A subscription SKU is refused with a toast when isSubscribed is already
                    // true. A LiveData value that is still null counts as not subscribed.
                    if (SubscriptionIds.getSubscriptionSkus().contains(sku)) {
                        BillingViewModel subscriptionViewModel = this.activity.billingViewModel;
                        if (subscriptionViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                            throw null;
                        }
                        Boolean subscribed = subscriptionViewModel.isSubscribed.getValue();
                        if (subscribed == null) {
                            subscribed = false;
                        }
                        if (subscribed) {
                            ToastFactory.INSTANCE.makeText(this.activity, R.string.toast_message_already_subscribe, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else if (Intrinsics.areEqual((Object) sku, (Object) "9.99usd_unlimitedhints")) {
                        BillingViewModel unlimitedViewModel = this.activity.billingViewModel;
                        if (unlimitedViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                            throw null;
                        }
                        if (unlimitedViewModel.hasUnlimitedHints()) {
                            ToastFactory.INSTANCE.makeText(this.activity, R.string.toast_message_already_unlimited_hints, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    BillingViewModel billingViewModel = this.activity.billingViewModel;
                    if (billingViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                        throw null;
                    }
                    // This callback is registered for the SKU before the flow starts, and it
                    // receives the error when no SKU details are found.
                    IabRepository.PurchaseListener callback = new DefaultPurchaseCallback(null);
                    IabRepository skuRepository = billingViewModel.skuRepository;
                    SkuInfo skuItem;
                    // The SKU details come from the repository map for the tag's type. "inapp"
                    // reads inAppSkuDetails, "subs" reads subsSkuDetails, and any other type or a
                    // map not yet loaded leaves skuItem null.
                    if (Intrinsics.areEqual((Object) skuType, (Object) "inapp")) {
                        HashMap<String, SkuInfo> map = skuRepository.inAppSkuDetails.getValue();
                        if (map != null) {
                            skuItem = map.get(sku);
                        } else {
                            skuItem = null;
                        }
                    } else if (Intrinsics.areEqual((Object) skuType, (Object) "subs")) {
                        HashMap<String, SkuInfo> map = skuRepository.subsSkuDetails.getValue();
                        if (map != null) {
                            skuItem = map.get(sku);
                        } else {
                            skuItem = null;
                        }
                    } else {
                        skuItem = null;
                    }
                    // Launches the Play billing flow for the selected SKU.
                    purchaseFlow: {
                        // Without loaded SkuDetails the flow goes to the else branch and reports
                        // "No skuDetail." to the callback. With details, the callback is
                        // registered under the SKU first.
                        if ((skuItem != null ? skuItem.skuDetails : null) != null) {
                            skuRepository.purchaseListeners.put(skuItem.sku, callback);
                            BillingListenerAdapter billingManager = skuRepository.billingListener;
                            Object skuDetailsObject = skuItem.skuDetails;
                            if (skuDetailsObject == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            // The listener adapter must hold an initialised billingRepository, or
                            // this throws UninitializedPropertyAccessException before any billing
                            // call.
                            BillingRepository billingRepository = billingManager.billingRepository;
                            if (billingRepository == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("billingRepository");
                                throw null;
                            }
                            SkuDetails skuDetails = (SkuDetails) skuDetailsObject;
                            // The list holds exactly one SkuDetails, so the emptiness check
                            // passes, the null loop checks that one entry, and the multi-item
                            // checks below are skipped.
                            ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
                            skuDetailsList.add(skuDetails);
                            if (skuDetailsList.isEmpty()) {
                                throw new IllegalArgumentException("SkuDetails must be provided.");
                            }
                            int size = skuDetailsList.size();
                            for (int index = 0; index < size; index++) {
                                if (skuDetailsList.get(index) == null) {
                                    throw new IllegalArgumentException("SKU cannot be null.");
                                }
                            }
                            // With several SKUs, all must share the first one's type and package
                            // name, except when either side is "play_pass_subs".
                            if (skuDetailsList.size() > 1) {
                                SkuDetails firstDetails = skuDetailsList.get(0);
                                String firstType = firstDetails.getType();
                                int typeCount = skuDetailsList.size();
                                for (int index = 0; index < typeCount; index++) {
                                    SkuDetails details = skuDetailsList.get(index);
                                    if (!firstType.equals("play_pass_subs") && !details.getType().equals("play_pass_subs")
                                            && !firstType.equals(details.getType())) {
                                        throw new IllegalArgumentException("SKUs should have the same type.");
                                    }
                                }
                                String packageName = firstDetails.getSkuPackageName();
                                int packageCount = skuDetailsList.size();
                                for (int index = 0; index < packageCount; index++) {
                                    SkuDetails details = skuDetailsList.get(index);
                                    if (!firstType.equals("play_pass_subs") && !details.getType().equals("play_pass_subs")
                                            && !packageName.equals(details.getSkuPackageName())) {
                                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                                    }
                                }
                            }
                            // Account, profile, old SKU, proration and VR are all left at their
                            // defaults. That leaves hasSkuPackageName as the only setting here
                            // that can require extra-params support.
                            BillingFlowParams params = new BillingFlowParams();
                            // getSkuPackageName() is the value later sent as "skuPackageName". When
                            // it is non-empty, the extra-params support check further down applies.
                            params.hasSkuPackageName = !skuDetailsList.get(0).getSkuPackageName().isEmpty();
                            params.accountId = null;
                            params.obfuscatedProfileId = null;
                            params.oldSku = null;
                            params.oldSkuPurchaseToken = null;
                            params.prorationMode = 0;
                            params.skuDetailsList = skuDetailsList;
                            params.vrPurchaseFlow = false;
                            BillingClient billingClient = billingRepository.billingClient;
                            if (billingClient == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
                                throw null;
                            }
                            // The cast requires the repository's client to be BillingClientImpl,
                            // because the support flags and executeAsync used below belong to that
                            // class.
                            BillingClientImpl client = (BillingClientImpl) billingClient;
                            // A client that is not connected reports SERVICE_DISCONNECTED through
                            // its purchases-updated listener, and no buy intent is requested.
                            if (!client.isReady()) {
                                client.notifyPurchasesUpdated(BillingResponses.SERVICE_DISCONNECTED);
                            } else {
                                ArrayList detailsList = new ArrayList<>();
                                detailsList.addAll(params.skuDetailsList);
                                SkuDetails firstSku = (SkuDetails) detailsList.get(0);
                                String itemType = firstSku.getType();
                                // The support checks run in order: subscriptions, subscription
                                // update, extra params, then multi-item. Only the first one that
                                // fails is reported, and the flow then ends.
                                if (itemType.equals("subs") && !client.subscriptionsSupported) {
                                    BillingHelper.logWarn("BillingClient", "Current client doesn't support subscriptions.");
                                    client.notifyPurchasesUpdated(BillingResponses.SUBSCRIPTIONS_NOT_SUPPORTED);
                                } else {
                                    // oldSku was set to null above, so the update-support check
                                    // and the replace-SKU callable further down are not reached
                                    // from this listener.
                                    String replaceSku = params.oldSku;
                                    if (replaceSku != null && !client.subscriptionsUpdateSupported) {
                                        BillingHelper.logWarn("BillingClient", "Current client doesn't support subscriptions update.");
                                        client.notifyPurchasesUpdated(BillingResponses.SUBSCRIPTIONS_UPDATE_NOT_SUPPORTED);
                                    } else if ((params.vrPurchaseFlow || params.accountId != null || params.obfuscatedProfileId != null || params.prorationMode != 0 || params.hasSkuPackageName)
                                            && !client.extraParamsSupported) {
                                        BillingHelper.logWarn("BillingClient",
                                                "Current client doesn't support extra params for buy intent.");
                                        client.notifyPurchasesUpdated(BillingResponses.EXTRA_PARAMS_NOT_SUPPORTED);
                                    } else if (detailsList.size() > 1 && !client.multiItemSupported) {
                                        BillingHelper.logWarn("BillingClient", "Current client doesn't support multi-item purchases.");
                                        client.notifyPurchasesUpdated(BillingResponses.MULTI_ITEM_NOT_SUPPORTED);
                                    } else {
                                        // Joins the SkuDetails strings with ", " between entries
                                        // and none after the last. For two entries A and B this
                                        // gives "A, B", which is used only in log messages.
                                        String skusString = "";
                                        for (int skuIndex = 0; skuIndex < detailsList.size(); skuIndex++) {
                                            String previous = String.valueOf(skusString);
                                            String current = String.valueOf(detailsList.get(skuIndex));
                                            int previousLength = previous.length();
                                            int currentLength = current.length();
                                            skusString = new StringBuilder(previousLength + currentLength).append(previous).append(current).toString();
                                            if (skuIndex < detailsList.size() - 1) {
                                                skusString = String.valueOf(skusString).concat(", ");
                                            }
                                        }
                                        // The capacity 41 is the length of the fixed text:
                                        // "Constructing buy intent for " has 28 characters and ",
                                        // item type: " has 13.
                                        int skusLength = String.valueOf(skusString).length();
                                        int typeLength = itemType.length();
                                        BillingHelper.logVerbose("BillingClient",
                                                new StringBuilder(skusLength + 41 + typeLength)
                                                .append("Constructing buy intent for ").append(skusString)
                                                .append(", item type: ").append(itemType).toString());
                                        Future future;
                                        // Clients that support extra params get a Bundle built
                                        // from the parameters and SKU JSON. Older clients use the
                                        // plain or replace-SKU callable without a Bundle.
                                        if (client.extraParamsSupported) {
                                            boolean pendingPurchasesSupported = client.pendingPurchasesSupported;
                                            boolean pendingPurchasesEnabled = client.pendingPurchasesEnabled;
                                            Bundle extraParams = new Bundle();
                                            extraParams.putString("playBillingLibraryVersion", client.libraryVersion);
                                            int prorationMode = params.prorationMode;
                                            // Only values that differ from their defaults are
                                            // added, so with the parameters set above the bundle
                                            // starts with just the library version.
                                            if (prorationMode != 0) {
                                                extraParams.putInt("prorationMode", prorationMode);
                                            }
                                            if (!TextUtils.isEmpty(params.accountId)) {
                                                extraParams.putString("accountId", params.accountId);
                                            }
                                            if (!TextUtils.isEmpty(params.obfuscatedProfileId)) {
                                                extraParams.putString("obfuscatedProfileId", params.obfuscatedProfileId);
                                            }
                                            if (params.vrPurchaseFlow) {
                                                extraParams.putBoolean("vr", true);
                                            }
                                            if (!TextUtils.isEmpty(params.oldSku)) {
                                                extraParams.putStringArrayList("skusToReplace",
                                                        new ArrayList<>(Arrays.asList(new String[]{params.oldSku})));
                                            }
                                            if (!TextUtils.isEmpty(params.oldSkuPurchaseToken)) {
                                                extraParams.putString("oldSkuPurchaseToken", params.oldSkuPurchaseToken);
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                extraParams.putString("oldSkuPurchaseId", null);
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                extraParams.putString("paymentsPurchaseParams", null);
                                            }
                                            // enablePendingPurchases is added only when the client
                                            // both supports pending purchases and has them
                                            // enabled.
                                            if (pendingPurchasesSupported && pendingPurchasesEnabled) {
                                                extraParams.putBoolean("enablePendingPurchases", true);
                                            }
                                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                            ArrayList<String> offerIdTokens = new ArrayList<>();
                                            ArrayList<String> offerIds = new ArrayList<>();
                                            ArrayList<Integer> offerTypes = new ArrayList<>();
                                            int detailsCount = detailsList.size();
                                            boolean hasOfferIdToken = false;
                                            boolean hasOfferId = false;
                                            int hasOfferType = 0;
                                            // For each SKU, the loop collects its details token if
                                            // present, the offer id token from the raw JSON (empty
                                            // if the JSON does not parse), and the offer id and
                                            // type. The offer lists stay parallel, with one entry
                                            // per SKU even when the entry is empty. The has-flags
                                            // record whether any entry is set. For example, one
                                            // SKU with offer_type 0 leaves hasOfferType at 0, so
                                            // SKU_OFFER_TYPE_LIST is left out.
                                            for (int detailsIndex = 0; detailsIndex < detailsCount; detailsIndex++) {
                                                SkuDetails details = (SkuDetails) detailsList.get(detailsIndex);
                                                if (!details.parsedJson.optString("skuDetailsToken").isEmpty()) {
                                                    skuDetailsTokens.add(details.parsedJson.optString("skuDetailsToken"));
                                                }
                                                String originalJson = details.originalJson;
                                                String offerIdToken = "";
                                                try {
                                                    offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                                                } catch (JSONException e) {
                                                    // unparsable JSON leaves the token empty
                                                }
                                                String offerId = details.parsedJson.optString("offer_id");
                                                int offerType = details.parsedJson.optInt("offer_type");
                                                offerIdTokens.add(offerIdToken);
                                                hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                                offerIds.add(offerId);
                                                hasOfferId |= !TextUtils.isEmpty(offerId);
                                                offerTypes.add(Integer.valueOf(offerType));
                                                hasOfferType |= offerType != 0 ? 1 : 0;
                                            }
                                            if (!skuDetailsTokens.isEmpty()) {
                                                extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                            }
                                            // Offer id tokens are sent only if the client supports
                                            // them. Otherwise OFFER_ID_TOKEN_NOT_SUPPORTED is
                                            // reported, and breaking out of purchaseFlow skips the
                                            // buy intent.
                                            if (hasOfferIdToken) {
                                                if (!client.offerIdTokenSupported) {
                                                    client.notifyPurchasesUpdated(BillingResponses.OFFER_ID_TOKEN_NOT_SUPPORTED);
                                                    break purchaseFlow;
                                                }
                                                extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                            }
                                            if (hasOfferId) {
                                                extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                            }
                                            if (hasOfferType != 0) {
                                                extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                            }
                                            // hasPackageName records whether the first SKU named a
                                            // package. It feeds the API version choice below,
                                            // together with skuPackageNameSupported.
                                            int hasPackageName;
                                            if (!TextUtils.isEmpty(firstSku.getSkuPackageName())) {
                                                extraParams.putString("skuPackageName", firstSku.getSkuPackageName());
                                                hasPackageName = 1;
                                            } else {
                                                hasPackageName = 0;
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                extraParams.putString("accountName", null);
                                            }
                                            // SKUs after the first go into two parallel lists of
                                            // size n-1, so three SKUs give two additional SKUs and
                                            // two additional types.
                                            if (detailsList.size() > 1) {
                                                ArrayList<String> additionalSkus = new ArrayList<>(detailsList.size() - 1);
                                                ArrayList<String> additionalSkuTypes = new ArrayList<>(detailsList.size() - 1);
                                                for (int extraIndex = 1; extraIndex < detailsList.size(); extraIndex++) {
                                                    additionalSkus.add(((SkuDetails) detailsList.get(extraIndex)).getSku());
                                                    additionalSkuTypes.add(((SkuDetails) detailsList.get(extraIndex)).getType());
                                                }
                                                extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                                extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                            }
                                            // A PROXY_PACKAGE extra on the activity's launching
                                            // intent is forwarded along with that package's
                                            // version name. A package that is not installed is
                                            // reported as "package not found" instead of failing
                                            // the purchase.
                                            if (!TextUtils.isEmpty(this.activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                                String proxyPackage = this.activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                                extraParams.putString("proxyPackage", proxyPackage);
                                                try {
                                                    extraParams.putString("proxyPackageVersion",
                                                            client.applicationContext.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                                } catch (PackageManager.NameNotFoundException e) {
                                                    extraParams.putString("proxyPackageVersion", "package not found");
                                                }
                                            }
                                            // skuPackageNameSupported with a package name gives 15,
                                            // otherwise pendingPurchasesSupported gives 9, otherwise
                                            // vrPurchaseFlow gives 7, otherwise 6. vrPurchaseFlow is
                                            // false on this path, so 7 is never picked here.
                                            int apiVersion = client.skuPackageNameSupported && hasPackageName != 0 ? 15 : client.pendingPurchasesSupported ? 9 : params.vrPurchaseFlow ? 7 : 6;
                                            // executeAsync gets a 5000 ms timeout, and the get
                                            // below waits up to another 5000 ms for the Bundle.
                                            future = client.executeAsync(new BuyIntentExtraParamsCallable(client, apiVersion, firstSku, itemType, params, extraParams), 5000L, null);
                                        } else {
                                            future = replaceSku != null ? client.executeAsync(new BuyIntentReplaceSkuCallable(client, params, firstSku), 5000L, null)
                                                    : client.executeAsync(new BuyIntentCallable(client, firstSku, itemType), 5000L, null);
                                        }
                                        try {
                                            // Blocks the click's thread for up to 5000 ms until
                                            // the billing service returns the buy-intent Bundle.
                                            Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                            int responseCode = BillingHelper.getResponseCodeFromBundle(response, "BillingClient");
                                            String debugMessage = BillingHelper.getDebugMessageFromBundle(response, "BillingClient");
                                            // A non-zero response code goes straight to the
                                            // client's purchases-updated listener with the
                                            // service's debug message and no purchases, and no
                                            // billing screen is started.
                                            if (responseCode != 0) {
                                                BillingHelper.logWarn("BillingClient",
                                                        new StringBuilder(52)
                                                        .append("Unable to buy item, Error response code: ").append(responseCode)
                                                        .toString());
                                                BillingResult billingResult = BillingResult.newBuilder()
                                                        .setResponseCode(responseCode)
                                                        .setDebugMessage(debugMessage).build();
                                                client.broadcastManager.receiver.listener.onPurchasesUpdated(billingResult, null);
                                                break purchaseFlow;
                                            }
                                            // On success, the PendingIntent stored under
                                            // "BUY_INTENT" is handed to ProxyBillingActivity,
                                            // which this activity starts. The purchase result then
                                            // arrives through the billing client, not through this
                                            // method.
                                            Intent intent = new Intent(this.activity, ProxyBillingActivity.class);
                                            intent.putExtra("BUY_INTENT",
                                                    (PendingIntent) response.getParcelable("BUY_INTENT"));
                                            this.activity.startActivity(intent);
                                        } catch (TimeoutException | CancellationException e) {
                                            // The capacity 68 is the length of "Time out while
                                            // launching billing flow: ; for sku: " (50) plus ";
                                            // try to reconnect" (18).
                                            int failedLength = String.valueOf(skusString).length();
                                            BillingHelper.logWarn("BillingClient",
                                                    new StringBuilder(failedLength + 68)
                                                    .append("Time out while launching billing flow: ; for sku: ")
                                                    .append(skusString).append("; try to reconnect").toString());
                                            // A timeout or cancelled future is reported as
                                            // SERVICE_TIMEOUT. Any other failure below is reported
                                            // as SERVICE_DISCONNECTED.
                                            client.notifyPurchasesUpdated(BillingResponses.SERVICE_TIMEOUT);
                                            break purchaseFlow;
                                        } catch (Exception e) {
                                            // The capacity 69 is one more than the timeout case,
                                            // because "Exception" is one character longer than
                                            // "Time out".
                                            int failedLength = String.valueOf(skusString).length();
                                            BillingHelper.logWarn("BillingClient",
                                                    new StringBuilder(failedLength + 69)
                                                    .append("Exception while launching billing flow: ; for sku: ")
                                                    .append(skusString).append("; try to reconnect").toString());
                                            client.notifyPurchasesUpdated(BillingResponses.SERVICE_DISCONNECTED);
                                            break purchaseFlow;
                                        }
                                        BillingResult result = BillingResponses.OK;
                                    }
                                }
                            }
                        } else {
                            // No SkuDetails were loaded for this SKU, so only the callback hears
                            // about it and the billing client is not called.
                            callback.onSkuError(sku, "No skuDetail.");
                        }
                    }
                    // Set however purchaseFlow ended, including reported errors and missing
                    // details. Further clicks stay ignored until the activity's onResume clears
                    // the flag.
                    this.activity.isPurchasingInProgress = true;
                }
            } else if (tag instanceof MerchandiseItem) {
                // When shouldShowAd says an ad is due for "ad_hint", the hint is earned by
                // watching an ad. When it says no, the code further down grants a hint without
                // one.
                if (ShowAdEveryNTimesHelper.Companion.shouldShowAd("ad_hint", true, this.activity)) {
                    BillingViewModel billingViewModel = this.activity.billingViewModel;
                    if (billingViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                        throw null;
                    } else if (billingViewModel.hasUnlimitedHints()) {
                        ToastFactory.INSTANCE.makeText(this.activity, R.string.toast_message_already_unlimited_hints, Toast.LENGTH_SHORT).show();
                        return;
                    } else if (!HintsStoreBaseActivity.canShowHintAd(this.activity)) {
                        FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                        RewardAdLoadingDialog dialog = RewardAdLoadingDialog.newInstance("hint_store");
                        // The dialog's callbacks load, check and show the same source that
                        // canShowHintAd checks. shouldGrantReward returns false and
                        // onRewardGranted is empty, so any reward comes only from the
                        // AdRewardListener that the show methods attach.
                        dialog.setAdCallback(new RewardAdLoadingDialog.RewardAdCallback() {
                            @Override
                            public void showAd() {
                                if (AdHelper.INSTANCE.isMaxSource("hint")) {
                                    HintsStoreBaseActivity.showMaxHintAd(MerchandiseClickListener.this.activity, (MerchandiseItem) tag);
                                } else {
                                    HintsStoreBaseActivity.showAdmobHintAd(MerchandiseClickListener.this.activity, (MerchandiseItem) tag);
                                }
                            }

                            @Override
                            public void loadAd() {
                                if (AdHelper.INSTANCE.isMaxSource("hint")) {
                                    AdPlacementManager.INSTANCE.loadAd(MerchandiseClickListener.this.activity, "hint", false, false);
                                } else {
                                    AdManager.getInstance().loadRewardAd(MerchandiseClickListener.this.activity, AdHelper.getAdStringFromApp("admob_reward_ad_get_hint"), false);
                                }
                            }

                            @Override
                            public boolean isAdLoaded() {
                                return HintsStoreBaseActivity.canShowHintAd(MerchandiseClickListener.this.activity);
                            }

                            @Override
                            public boolean shouldGrantReward() {
                                return false;
                            }

                            @Override
                            public void onRewardGranted() {
                            }
                        });
                        dialog.show(supportFragmentManager, "hint");
                        return;
                    } else if (AdHelper.INSTANCE.isMaxSource("hint")) {
                        HintsStoreBaseActivity.showMaxHintAd(this.activity, (MerchandiseItem) tag);
                        return;
                    } else {
                        HintsStoreBaseActivity.showAdmobHintAd(this.activity, (MerchandiseItem) tag);
                        return;
                    }
                }
                // No ad was due, so one hint is granted at once.
                this.activity.getHintRewardViewModel().rewardHints(1);
                // Callers that asked for an immediate result get RESULT_OK with make_reward set
                // and the tapped merchandise, and the store closes. The base activity's finish
                // then clears its SKU map.
                if (this.activity.getIsImmediateResult()) {
                    Intent intent = new Intent();
                    intent.putExtra("make_reward", true);
                    intent.putExtra("merchandise_info", this.merchandise);
                    this.activity.setResult(Activity.RESULT_OK, intent);
                    this.activity.finish();
                }
            }
        }
    }

    /**
     * skuType is accepted but not stored; the purchase path reads the type from the PurchaseItem
     * tag instead.
     */
    public MerchandiseClickListener(Merchandise merchandise, HintsStoreBaseActivity hintsStoreActivity, View view, String productId, String skuType) {
        this.merchandise = merchandise;
        this.activity = hintsStoreActivity;
        this.view = view;
        this.productId = productId;
    }
}
