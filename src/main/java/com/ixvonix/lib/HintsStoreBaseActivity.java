/*
 * Builds the hint store screen and sends each product button either to a Play purchase or to a
 * rewarded hint ad. onCreate gets the hint-reward and billing view models, observes their SKU,
 * subscription, unlimited-hint and purchase live data, and fills view fields that live on
 * HintsStoreActivity. It then binds the product buttons through bindMerchandise, which puts a tag
 * and a MerchandiseClickListener on each one. When a hint ad is not loaded yet, showAdmobHintAd or
 * showMaxHintAd requests it and starts one of two countdown timers that keep checking until the ad
 * can be shown. isResumed, kept by onResume and onPause, makes a timer stop once the screen leaves
 * the foreground, and onRewardGranted is the hook every timer stop calls.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.norsalix.art.activity.HintsStoreActivity;
import com.norsalix.art.activity.Merchandise;
import com.norsalix.art.coloring.color.number.paint.warrior.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * A base activity that manages one-time or subscription purchases for the Hint Store.
 * It determines whether to show reward ads or proceed to paid purchases.
 */
public abstract class HintsStoreBaseActivity extends AppCompatActivity {

    public static final HintsStoreBaseActivity instance = null;
    public static final String TAG = HintsStoreBaseActivity.class.getSimpleName(); // HintsStoreBaseActivity::class.java.simpleName

    public HintRewardViewModel hintRewardViewModel;
    /**
     * Returns the view model assigned in onCreate. Called earlier, it throws
     * UninitializedPropertyAccessException through Intrinsics, so the throw null after it is never
     * reached.
     */
    public final HintRewardViewModel getHintRewardViewModel() {
        HintRewardViewModel viewModel = this.hintRewardViewModel;
        if (viewModel != null) return viewModel;
        Intrinsics.throwUninitializedPropertyAccessException("hintRewardViewModel");
        throw null;
    }

    public BillingViewModel billingViewModel;
    /**
     * Created empty in onCreate, then cleared and set to null by both finish and onDestroy, so any
     * reader after either call must handle null.
     */
    public HashMap<String, SkuInfo> skuDetailsMap;

    /**
     * MerchandiseClickListener sets this after a purchase attempt and ignores every click while it
     * is true; onResume sets it back to false.
     */
    public boolean isPurchasingInProgress;
    public boolean isReady;
    /**
     * Set in onResume and cleared in onPause; both timers check it on every tick and stop early
     * when it is false.
     */
    public boolean isResumed;

    /**
     * Both start true. While either is true, MerchandiseClickListener drops clicks on purchase
     * buttons, but ad buttons still respond.
     */
    public boolean isLoadingSkuDetails = true;
    public boolean isPreparingPurchaseInfo = true;

    /**
     * CountDownTimer calls onTick about every 700 ms and onFinish after 7000 ms, so ad readiness
     * is checked roughly ten times before the timer gives up.
     */
    public final AdHintTimer adHintTimer = new AdHintTimer(7000L, 700L);
    public final HintTimer hintTimer = new HintTimer(7000L, 700L);

    /**
     * Binds the Merchandise data to the view.
     * @param view The view to bind the data to.
     * @param productId The ID of the product.
     * @param skuType The type of the product.
     */
    public final void bindMerchandise(View view, String productId, String skuType) {
        // The null check throws through Intrinsics, so a missing view fails here instead of later
        // at setTag.
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }

        // A null or empty productId marks the ad button. It gets a fixed Merchandise built locally
        // instead of a registry lookup.
        Merchandise merchandise = null;
        if (!TextUtils.isEmpty(productId)) {
            merchandise = MerchandiseRegistry.getMerchandise(productId);
        } else {
            merchandise = new Merchandise(1, ProductType.ONE_SHOT, false);
        }

        // If the registry has no entry for the id, the view gets no tag and no listener, and
        // tapping it does nothing.
        if (merchandise != null) {
            Object tag;
            // The tag type decides the click path. A PurchaseItem carries the SKU and its type
            // into the billing flow, while a MerchandiseItem leads to the rewarded-ad or free-hint
            // path.
            if (merchandise.makePurchase) {
                tag = new PurchaseItem(productId, skuType, merchandise);
            } else {
                tag = new MerchandiseItem(merchandise);
            }
            view.setTag(tag);
            // The listener gets the same merchandise and ids as the tag, but at click time it
            // reads the tag from the clicked view to choose its path.
            view.setOnClickListener(new MerchandiseClickListener(merchandise, this, view, productId, skuType));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String from = HintsStoreActivity.openedFrom;
        String event = "HintStore_onCreate";
        // The "from" parameter is attached only when HintsStoreActivity.openedFrom is set.
        if (from != null) {
            AnalyticsLogger.logEvent("from", from, event);
        } else {
            AnalyticsLogger.logEvent(event, null);
        }
        // The hint view model is built with AndroidViewModelFactory and the Application, while the
        // billing view model below uses the default factory.
        ViewModel hintViewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication()))
                .get(HintRewardViewModel.class);
        Intrinsics.checkNotNullExpressionValue(hintViewModel, "ViewModelProviders.of(th…ardViewModel::class.java)");
        this.hintRewardViewModel = (HintRewardViewModel) hintViewModel;
        this.skuDetailsMap = new HashMap<>();
        ViewModel billingModel = new ViewModelProvider(this).get(BillingViewModel.class);
        Intrinsics.checkNotNullExpressionValue(billingModel, "ViewModelProvider(this)[…ingViewModel::class.java]");
        BillingViewModel billingViewModel = (BillingViewModel) billingModel;
        this.billingViewModel = billingViewModel;

        // Every observer is registered with this activity as the lifecycle owner, so LiveData
        // stops delivering to it once the activity is destroyed.
        billingViewModel.inAppSkuDetailsLiveData.observe(this, new HintsMapCallback(0, this));
        BillingViewModel billingViewModel2 = this.billingViewModel;
        // billingViewModel was assigned a non-null value just above, so each of these re-checks
        // passes and the else branches that throw are not taken.
        if (billingViewModel2 != null) {
            billingViewModel2.subsSkuDetailsLiveData.observe(this, new HintsMapCallback(1, this));
            BillingViewModel billingViewModel3 = this.billingViewModel;
            if (billingViewModel3 != null) {
                billingViewModel3.isSubscribed.observe(this, new BillingStateObserver(0, this));
                BillingViewModel billingViewModel4 = this.billingViewModel;
                if (billingViewModel4 != null) {
                    billingViewModel4.unlimitedHintsLiveData.observe(this, new BillingStateObserver(1, this));
                    BillingViewModel billingViewModel5 = this.billingViewModel;
                    if (billingViewModel5 != null) {
                        // Purchase events from the repository go to PurchaseStateObserver, which
                        // is tied to the same lifecycle as the SKU observers.
                        billingViewModel5.skuRepository.purchaseEvents.observe(this, new PurchaseStateObserver(this));

                        ((HintsStoreActivity) this).setContentView(R.layout.activity_hints_store);
                         // Every lookup casts this to HintsStoreActivity, so this base class only
                         // works when that subclass is the running activity. The found views are
                         // stored in its loadView and price TextView fields, and loadView takes
                         // ConsumeTouchListener.INSTANCE as its touch listener.
                         View closeView = ((HintsStoreActivity) this).findViewById(R.id.close);
                         View hintUnlimitedView = ((HintsStoreActivity) this).findViewById(R.id.hint_unlimited);
                         View hint12View = ((HintsStoreActivity) this).findViewById(R.id.hint_12);
                         View hint50View = ((HintsStoreActivity) this).findViewById(R.id.hint_50);
                         View adHintView = ((HintsStoreActivity) this).findViewById(R.id.ad_hint);
                         View weeklySubscriptionView = ((HintsStoreActivity) this).findViewById(R.id.week);
                         ((HintsStoreActivity) this).loadView = ((HintsStoreActivity) this).findViewById(R.id.loading);
                         ((HintsStoreActivity) this).loadView.setOnTouchListener(ConsumeTouchListener.INSTANCE);
                         ((HintsStoreActivity) this).tvWeeklyPlanPrice = (TextView) weeklySubscriptionView.findViewById(R.id.week_price);
                         ((HintsStoreActivity) this).tvPlan12Price = ((TextView) hint12View.findViewById(R.id.hint_12_price));
                         ((HintsStoreActivity) this).tvPlan50Price = ((TextView) hint50View.findViewById(R.id.hint_50_price));
                         ((HintsStoreActivity) this).tvPlanUnlimitedPrice = ((TextView) hintUnlimitedView.findViewById(R.id.hint_unlimited_price));
                         TextView title = (TextView) ((HintsStoreActivity) this).findViewById(R.id.title);
                         Intrinsics.checkNotNullExpressionValue(title, "title");
                         // The title font is loaded by asset file name through FontLoader and
                         // applied directly.
                         title.setTypeface(FontLoader.getTypeface(this, "Exo2-Black.ttf"));

                        // Only the close view is null-checked. The privacy and terms links are
                        // used straight away, so both must exist in activity_hints_store.
                        if (closeView != null) {
                            closeView.setOnClickListener(new HintsStoreClickListener(0, (HintsStoreActivity) this));
                        }
                        ((HintsStoreActivity) this).findViewById(R.id.tv_privacy_policy).setOnClickListener(new HintsStoreClickListener(1, (HintsStoreActivity) this));
                        ((HintsStoreActivity) this).findViewById(R.id.tv_terms_of_service).setOnClickListener(new HintsStoreClickListener(2, (HintsStoreActivity) this));

                         // Each product button gets its SKU id and Play type: "subs" for the
                         // weekly plan and "inapp" for the hint packs. The ad button gets null for
                         // both, which bindMerchandise turns into the fixed ad Merchandise.
                         bindMerchandise(weeklySubscriptionView, "4.99usd_week", "subs");
                         bindMerchandise(hintUnlimitedView, "9.99usd_unlimitedhints", "inapp");
                         bindMerchandise(hint50View, "5.99usd_50hints", "inapp");
                         bindMerchandise(hint12View, "1.99usd_12hints", "inapp");
                        bindMerchandise(adHintView, null, null);

                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
            throw null;
        }
    }

    @Override
    public void finish() {
        // Releases the SKU map as soon as finish is called. onDestroy repeats this, and the null
        // check there covers the map already being gone.
        super.finish();
        HashMap<String, SkuInfo> map = this.skuDetailsMap;
        if (map != null) {
            map.clear();
        }
        this.skuDetailsMap = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HashMap<String, SkuInfo> map = this.skuDetailsMap;
        if (map != null) {
            map.clear();
        }
        this.skuDetailsMap = null;
        // Cancelling both timers here stops any pending ad from being shown after destruction.
        // Cancelling a timer that was never started has no effect.
        this.adHintTimer.cancel();
        this.hintTimer.cancel();
        // The hook runs on every destroy, whether or not a reward was earned, so overrides must
        // allow that.
        onRewardGranted();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // MerchandiseClickListener reads this flag through the timers, which check it on every
        // tick.
        this.isResumed = true;
        // OR-ing the flags in keeps any flags already set.
        getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Returning from the billing screen started by MerchandiseClickListener lands here, so
        // this clears the flag that blocks further clicks.
        this.isPurchasingInProgress = false;
    }

    /**
     * The flag is stored under "immediate_result" and read back by getIsImmediateResult, which
     * falls back to false when the extra is missing.
     */
    public static final Intent createIntent(Context context, boolean isImmediateResult) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }

        Intent intent = new Intent(context, HintsStoreActivity.class).putExtra("immediate_result", isImmediateResult);
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(context, HintsSto…_RESULT, immediateResult)");
        return intent;
    }

    /**
     * Turns ads off while subscribed and back on otherwise.
     */
    public static final void updateAdsForSubscription(HintsStoreBaseActivity activity, boolean subscribed) {
        // When subscribed, the global ad flag, AdManager and AdSwitch are all switched off. When
        // not subscribed, only the two flags are set back to true and AdManager is not called.
        if (subscribed) {
            AdSwitch controller = AdSwitch.INSTANCE;
            AdState.adsEnabled = false;
            AdManager.getInstance().disableAds();
            controller.setAdsEnabled(false);
        } else {
            AdSwitch controller = AdSwitch.INSTANCE;
            AdState.adsEnabled = true;
            controller.setAdsEnabled(true);
        }
    }

    /**
     * Shows a rewarded ad for one hint when one is loaded. Otherwise it requests one and lets
     * adHintTimer show it once it arrives. Users who already have unlimited hints get a toast and
     * no ad.
     */
    public static final void showAdmobHintAd(HintsStoreBaseActivity activity, MerchandiseItem merchandiseItem) {
        BillingViewModel billingViewModel = activity.billingViewModel;
        if (billingViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
            throw null;
        }
        if (billingViewModel.hasUnlimitedHints()) {
            ToastFactory.INSTANCE.makeText(activity, R.string.toast_message_already_unlimited_hints, Toast.LENGTH_SHORT).show();
            return;
        }
        // The reward listener is attached before either branch, so a reward from the direct show
        // or from a later timer-driven show goes to an AdRewardListener for this merchandiseItem.
        AdManager.getInstance().setRewardListener(activity, new AdRewardListener(activity, merchandiseItem), true);
        if (AdManager.getInstance().isRewardAdReady(activity)) {
            AdHelper.INSTANCE.showRewardAd(activity, "hint", true);
            // Resets the "ad_hint" skip counter, which MerchandiseClickListener checks with
            // shouldShowAd before offering an ad.
            ShowAdEveryNTimesHelper.Companion.resetSkipTimes("ad_hint");
            AnalyticsLogger.logEvent("RewardVideo_HintStore_show", null);
            return;
        }
        // The ad is not ready yet: request it and poll until it loads or the timer runs out.
        AdManager.getInstance().loadRewardAd(activity, AdHelper.getAdStringFromApp("admob_reward_ad_get_hint"), true);
        activity.adHintTimer.start();
        // The hook runs right after the timer starts, before any ad has been shown. The base
        // implementation does nothing.
        activity.onRewardAdClosed();
    }

    public final boolean getIsImmediateResult() {
        return getIntent().getBooleanExtra("immediate_result", false);
    }

    /**
     * Empty hooks for subclasses. onRewardAdClosed runs after a load-and-wait starts, and
     * onRewardGranted runs whenever a timer stops and on destroy.
     */
    public void onRewardAdClosed() {
    }

    public void onRewardGranted() {
    }

    private final class AdHintTimer extends CountDownTimer {
        public AdHintTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Runs the reward hook first and then cancels, so the hook fires once for each stop path:
         * ad shown, ad not ready at the end, or activity paused.
         */
        public final void finishAndCancel() {
            onRewardGranted();
            cancel();
        }

        @Override
        public void onFinish() {
            // The final check after 7000 ms. If the ad is still not ready, the user sees a failure
            // toast and an "Ad is not ready" error event is logged.
            if (!isResumed) {
                finishAndCancel();
                return;
            }

            if (AdManager.getInstance().isRewardAdReady(HintsStoreBaseActivity.this)) {
                AdHelper.INSTANCE.showRewardAd(HintsStoreBaseActivity.this, "hint", true);
                ShowAdEveryNTimesHelper.Companion.resetSkipTimes("ad_hint");
                AnalyticsLogger.logEvent("RewardVideo_HintStore_show", null);
            } else {
                ToastFactory.INSTANCE.makeText(HintsStoreBaseActivity.this, R.string.toast_message_reward_fail, Toast.LENGTH_SHORT).show();
                Bundle bundle = new Bundle();
                bundle.putString("type", "Ad is not ready");
                AnalyticsLogger.logEvent("ErrorMessage_onCreate", bundle);
            }
            // Calling cancel here is harmless because the timer has already finished; the call is
            // needed for the reward hook.
            finishAndCancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Stops at the first tick after the activity stops being resumed, so no ad opens over
            // another screen.
            if (!isResumed) {
                finishAndCancel();
                return;
            }

            // Shows the ad on the first tick that finds it ready and stops there, so only one show
            // comes from each timer run.
            if (AdManager.getInstance().isRewardAdReady(HintsStoreBaseActivity.this)) {
                AdHelper.INSTANCE.showRewardAd(HintsStoreBaseActivity.this, "hint", true);
                ShowAdEveryNTimesHelper.Companion.resetSkipTimes("ad_hint");
                AnalyticsLogger.logEvent("RewardVideo_HintStore_show", null);
                finishAndCancel();
            }
        }
    }

    /**
     * Same polling as AdHintTimer, but it asks AdPlacementManager about the "hint" placement.
     * showMaxHintAd uses this timer, and showAdmobHintAd uses AdHintTimer.
     */
    private final class HintTimer extends CountDownTimer {
        public HintTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public final void finishAndCancel() {
            onRewardGranted();
            cancel();
        }

        @Override
        public void onFinish() {
            if (!isResumed) {
                finishAndCancel();
                return;
            }

            // The placement is shown with the same true flag that showMaxHintAd passes for a
            // direct show.
            if (AdPlacementManager.INSTANCE.isAdReady("hint")) {
                AdPlacementManager.INSTANCE.showAd("hint", true);
                AnalyticsLogger.logEvent("RewardVideo_HintStore_show", null);
            } else {
                ToastFactory.INSTANCE.makeText(HintsStoreBaseActivity.this, R.string.toast_message_reward_fail, Toast.LENGTH_SHORT).show();
                Bundle bundle = new Bundle();
                bundle.putString("type", "Ad is not ready");
                AnalyticsLogger.logEvent("ErrorMessage_onCreate", bundle);
            }
            finishAndCancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // A paused activity ends the wait just as in AdHintTimer. A ready placement is shown
            // once, and then the timer stops.
            if (!isResumed) {
                finishAndCancel();
            } else if (AdPlacementManager.INSTANCE.isAdReady("hint")) {
                AdPlacementManager.INSTANCE.showAd("hint", true);
                AnalyticsLogger.logEvent("RewardVideo_HintStore_show", null);
                finishAndCancel();
            }
        }
    }

    public interface SkuDetailsCallback {
        void onSkuDetailsLoaded(HashMap<String, SkuInfo> skuDetailsMap);
    }

    /**
     * Checks the same ad source that showMaxHintAd or showAdmobHintAd will show from.
     */
    public static final boolean canShowHintAd(HintsStoreBaseActivity hintsStoreActivity) {
        // isMaxSource("hint") picks the source. The placement manager answers for the MAX source,
        // and AdManager answers otherwise. This matches the branch MerchandiseClickListener uses
        // to choose the show method.
        return AdHelper.INSTANCE.isMaxSource("hint") ? AdPlacementManager.INSTANCE.isAdReady("hint") : AdManager.getInstance().isRewardAdReady(hintsStoreActivity);
    }

    /**
     * The MAX placement counterpart of showAdmobHintAd.
     */
    public static final void showMaxHintAd(HintsStoreBaseActivity hintsStoreActivity, MerchandiseItem merchandiseItem) {
        BillingViewModel billingViewModel = hintsStoreActivity.billingViewModel;
        if (billingViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
            throw null;
        }
        // Same unlimited-hints guard as showAdmobHintAd, so neither ad source is offered to a user
        // who no longer needs hints.
        if (billingViewModel.hasUnlimitedHints()) {
            ToastFactory.INSTANCE.makeText(hintsStoreActivity, R.string.toast_message_already_unlimited_hints, Toast.LENGTH_SHORT).show();
            return;
        }
        // One listener object is built and reused on both branches, so the reward reaches the same
        // merchandiseItem whether the ad was ready or loaded later.
        final AdRewardListener rewardListener = new AdRewardListener(hintsStoreActivity, merchandiseItem);
        if (AdPlacementManager.INSTANCE.isAdReady("hint")) {

            // The listener is attached and rewardPending is cleared before showAd, so the placement
            // is not reloaded when this ad closes.
            MaxRewardedAdManager hintAd = AdPlacementManager.hintAd;
            if (hintAd != null) {
                hintAd.rewardCallback = rewardListener;
            }

            MaxRewardedAdManager hintAd1 = AdPlacementManager.hintAd;
            if (hintAd1 != null) {
                hintAd1.rewardPending = false;
            }

            AdPlacementManager.INSTANCE.showAd("hint", true);
            AnalyticsLogger.logEvent("RewardVideo_HintStore_show", null);
            return;
        }
        // After the load request, the listener goes to whatever hintAd is at that moment. If it is
        // null, nothing is attached.
        AdPlacementManager.INSTANCE.loadAd(hintsStoreActivity, "hint", false, true);
        MaxRewardedAdManager hintAd2 = AdPlacementManager.hintAd;
        if (hintAd2 != null) {
            hintAd2.rewardCallback = rewardListener;
        }

        MaxRewardedAdManager hintAd3 = AdPlacementManager.hintAd;
        if (hintAd3 != null) {
            hintAd3.rewardPending = false;
        }

        // hintTimer keeps checking the placement. If the ad becomes ready within 7000 ms it is
        // shown with the listener attached above.
        hintsStoreActivity.hintTimer.start();
        hintsStoreActivity.onRewardAdClosed();
    }
}
