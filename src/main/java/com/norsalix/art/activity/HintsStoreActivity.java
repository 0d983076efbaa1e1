/*
 * Shows hint packs for sale on top of HintsStoreBaseActivity, filling price labels from loaded SKU
 * details and toggling a loading view around rewarded ads. hintsCallback writes each known SKU's
 * price into its label. The reward callbacks hide or show loadView and the LoadingViewHolder
 * animation, and the back key logs a cancel event and closes the screen.
 */
package com.norsalix.art.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvonix.lib.AnalyticsLogger;
import com.ixvonix.lib.HintsStoreBaseActivity;
import com.ixvonix.lib.LoadingViewHolder;
import com.ixvonix.lib.SkuInfo;
import com.norsalix.art.coloring.color.number.paint.warrior.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class HintsStoreActivity extends HintsStoreBaseActivity {

    public static final String TAG = HintsStoreActivity.class.getSimpleName();

    /** Where the store was opened from, sent with HintStore_onCreate when set. */
    public static String openedFrom;

    /**
     * Must be set through setLoadView before either reward callback runs, since both dereference
     * it without a null check.
     */
    public View loadView;

    public LoadingViewHolder helper;

    public TextView tvPlan12Price;

    public TextView tvPlan50Price;

    public TextView tvPlanUnlimitedPrice;

    public TextView tvWeeklyPlanPrice;


    /**
     * Each map entry is matched by SKU id; ids outside the four cases are ignored, and labels
     * whose SKU is absent from the map keep their previous text. The weekly price is passed as the
     * argument of the iab_week string resource instead of being shown raw.
     */
    public final HintsStoreBaseActivity.SkuDetailsCallback hintsCallback = new HintsStoreBaseActivity.SkuDetailsCallback() {
        @Override
        public void onSkuDetailsLoaded(HashMap<String, SkuInfo> map) {
            Iterator iterator = map.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String sku = (String) entry.getKey();
                SkuInfo skuInfo = (SkuInfo) entry.getValue();
                switch (sku) {
                    case "5.99usd_50hints":
                        tvPlan50Price.setText(skuInfo.price);
                        break;

                    case "1.99usd_12hints":
                        tvPlan12Price.setText(skuInfo.price);
                        break;

                    case "9.99usd_unlimitedhints":
                        tvPlanUnlimitedPrice.setText(skuInfo.price);
                        break;

                    case "4.99usd_week":
                        tvWeeklyPlanPrice.setText(getString(R.string.iab_week, skuInfo.price));
                        break;
                }
            }

        }
    };

    /**
     * Creating the holder here means helper is never null when the reward callbacks use it.
     */
    public HintsStoreActivity() {
        helper = new LoadingViewHolder();
    }

    @Override
    public void onRewardGranted() {
        loadView.setVisibility(View.GONE);
        helper.hide();
    }

    /**
     * Shows the loading view again and binds the holder to this activity before playing its
     * animation; the animation is skipped if binding left no Lottie view.
     */
    @Override
    public void onRewardAdClosed() {
        loadView.setVisibility(View.VISIBLE);
        helper.bind(this);
        LottieAnimationView animationView = helper.lottieView;
        if (animationView != null) {
            animationView.playAnimation();
        }
    }

    /**
     * Logs a HintStore_onClick event with btn_text set to cancel, then finishes directly without
     * calling super.
     */
    @Override
    public void onBackPressed() {
        Bundle bundle = new Bundle();
        bundle.putString("btn_text", "cancel");
        AnalyticsLogger.logEvent("HintStore_onClick", bundle);
        finish();
    }

    public final void setLoadView(View loadView) {
        this.loadView = loadView;
    }

}
