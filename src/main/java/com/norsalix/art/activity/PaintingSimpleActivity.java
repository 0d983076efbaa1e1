/*
 * Main screen: a ViewPager filled by MainPagerAdapter, with tabs from a TabLayout, a settings
 * button and a Lottie animation view that opens SponsoredActivity. onCreate wires the views, then
 * either shows a privacy-policy dialog or may jump to page 1, and observes the BillingViewModel
 * subscription flag to switch ads. noSiblingAppInstalled and suppressPromoteDialog are shared with
 * PromotePageChangeListener. Stored preference flags limit each of the two promote-dialog paths to
 * one showing, and promoteDialog holds the single open dialog.
 */
package com.norsalix.art.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.ixvonix.lib.AdManager;
import com.ixvonix.lib.AdState;
import com.ixvonix.lib.AdSwitch;
import com.ixvonix.lib.AnalyticsLogger;
import com.ixvonix.lib.BaseActivity;
import com.ixvonix.lib.BillingViewModel;
import com.ixvonix.lib.DialogUtils;
import com.ixvonix.lib.FontLoader;
import com.ixvonix.lib.MainPagerAdapter;
import com.ixvonix.lib.Preferences;
import com.ixvonix.lib.PrivacyPolicyDialogFragment;
import com.ixvonix.lib.RatingManager;
import com.ixvonix.lib.ToastFactory;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.coloring.color.number.paint.warrior.R;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class PaintingSimpleActivity extends BaseActivity {
    /**
     * Set in onCreate; its isSubscribed LiveData drives applySubscriptionState.
     */
    public BillingViewModel viewModel;
    public LottieAnimationView animView;
    public ViewPager viewPager;
    public MainPagerAdapter adapter;
    public TabLayout tabLayout;
    /**
     * Set just before onCreate's switch to page 1 in code, and cleared by the next onPageSelected,
     * so only that switch skips the page-1 promote dialog.
     */
    public boolean suppressPromoteDialog;
    /**
     * Stays true until onCreate checks installed packages; false hides the animation and blocks
     * both promote-dialog paths.
     */
    public boolean noSiblingAppInstalled = true;
    /**
     * The promote dialog currently shown, or null; showPromoteDialog, the dialog's two buttons and
     * onPause all dismiss it and clear this field.
     */
    public Dialog promoteDialog;

    static {
        String simpleName = PaintingSimpleActivity.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "PaintingSimpleActivity::class.java.simpleName");
    }

    // Turns ads off for subscribers and back on otherwise.
    public static final void applySubscriptionState(PaintingSimpleActivity activity, boolean isSubscribed) {
        // A null activity throws a NullPointerException before any ad state changes.
        if (activity == null) {
            throw null;
        }
        // For subscribers, both the static AdState flag and the AdSwitch go false and AdManager
        // clears its ads; otherwise both flags go back to true and nothing else is called here.
        if (isSubscribed) {
            AdSwitch adSwitch = AdSwitch.INSTANCE;
            if (adSwitch == null) {
                throw null;
            }
            AdState.adsEnabled = false;
            AdManager.getInstance().clearAds();
            adSwitch.setAdsEnabled(false);
        } else {
            AdSwitch adSwitch = AdSwitch.INSTANCE;
            if (adSwitch == null) {
                throw null;
            }
            AdState.adsEnabled = true;
            adSwitch.setAdsEnabled(true);
        }
    }

    // Returns false as soon as one of the sibling apps is installed.
    public static final boolean isNoSiblingAppInstalled(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        // The four fixed package names are checked in this order.
        String[] packageNames = {"com.norsalix.art.paint.coloring.book.draw.puzzle.game",
                "com.free.drawing.coloring.book.paint.by.number",
                "com.paint.color.by.number.coloring.pages.pixel.art",
                "com.paint.by.number.pixel.art.coloring.pages"};
        for (String name : new ArrayList<String>(Arrays.asList(packageNames))) {
            Intrinsics.checkNotNullExpressionValue(name, "name");
            PackageManager packageManager = context.getPackageManager();
            boolean installed = false;
            // getPackageInfo throws NameNotFoundException for an absent package, and catching
            // Exception treats that or any other failure as not installed; e.g. if only the third
            // name is present, the first two lookups throw, the third succeeds, and the method
            // returns false without checking the fourth.
            try {
                packageManager.getPackageInfo(name, PackageManager.GET_ACTIVITIES);
                installed = true;
            } catch (Exception e) {
            }
            if (installed) {
                return false;
            }
        }
        // Reached only when all four lookups failed.
        return true;
    }

    public final void showPromoteDialog() {
        // Inflated without a parent because setContentView below gives the view its parent inside
        // the dialog.
        View content = LayoutInflater.from(this).inflate(R.layout.dialog_promote, null);
        View closeButton = content.findViewById(R.id.rate_us_close_btn_img);
        // Install uses type 0 and close uses type 1; both listeners dismiss and clear this
        // activity's promoteDialog field.
        content.findViewById(R.id.btn_install).setOnClickListener(new PromoteDialogClickListener(0, this));
        closeButton.setOnClickListener(new PromoteDialogClickListener(1, this));
        TextView textView = (TextView) content.findViewById(R.id.tv_content);
        Intrinsics.checkNotNullExpressionValue(textView, "content");
        textView.setText(Html.fromHtml(getString(R.string.sponsored_content)));
        textView.setTypeface(FontLoader.getTypeface(this, "Exo2-Regular.ttf"));
        Dialog dialog = DialogUtils.getCancelableDialog(this);
        Intrinsics.checkNotNullExpressionValue(dialog, "DialogUtils.getCancelableDialog(this)");
        dialog.setContentView(content);
        // The back button can cancel the dialog, but a touch outside it cannot.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setOnShowListener(DialogShowListener.INSTANCE);
        // Any dialog still open is dismissed before the field is replaced, so at most one promote
        // dialog is showing and none is left without a reference.
        Dialog previous = this.promoteDialog;
        if (previous != null) {
            previous.dismiss();
        }
        this.promoteDialog = dialog;
        dialog.show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_painting_simple);
        AnalyticsLogger.logEvent("PaintingSimpleActivity_onCreate", null);
        ((ImageButton) findViewById(R.id.btn_setting)).setOnClickListener(new NavigationClickListener(0, this));
        View laAnimView = findViewById(R.id.la_anim);
        Intrinsics.checkNotNullExpressionValue(laAnimView, "findViewById(R.id.la_anim)");
        LottieAnimationView lottieAnimationView = (LottieAnimationView) laAnimView;
        this.animView = lottieAnimationView;
        // Type 1 opens SponsoredActivity; the settings button's type 0 opens SettingsActivity.
        lottieAnimationView.setOnClickListener(new NavigationClickListener(1, this));
        View pagerView = findViewById(R.id.pager);
        Intrinsics.checkNotNullExpressionValue(pagerView, "findViewById(R.id.pager)");
        this.viewPager = (ViewPager) pagerView;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(this, supportFragmentManager);
        this.adapter = pagerAdapter;
        // These nested null checks follow Kotlin lateinit rules: reading a field that is still
        // null throws UninitializedPropertyAccessException with its name. Each field was just
        // assigned, so those branches do not run on the normal path.
        ViewPager viewPager2 = this.viewPager;
        if (viewPager2 != null) {
            viewPager2.setAdapter(pagerAdapter);
            View tabView = findViewById(R.id.tab);
            Intrinsics.checkNotNullExpressionValue(tabView, "findViewById(R.id.tab)");
            TabLayout tabLayout2 = (TabLayout) tabView;
            this.tabLayout = tabLayout2;
            ViewPager viewPager3 = this.viewPager;
            if (viewPager3 != null) {
                // setupWithViewPager creates the tabs from the adapter's pages, so the tabs exist
                // only after this call.
                tabLayout2.setupWithViewPager(viewPager3);
                TabLayout tabLayout3 = this.tabLayout;
                if (tabLayout3 != null) {
                    // Each tab gets the view_tab_indicator layout. tabIndex runs from 0 through
                    // tabCount inclusive, and the null check skips any index without a tab; e.g.
                    // with 3 tabs it visits 0 to 3, and getTabAt(3) returns null.
                    int tabCount = tabLayout3.getTabCount();
                    if (0 <= tabCount) {
                        int tabIndex = 0;
                        while (true) {
                            TabLayout tabLayout4 = this.tabLayout;
                            if (tabLayout4 != null) {
                                TabLayout.Tab tab = tabLayout4.getTabAt(tabIndex);
                                if (tab != null) {
                                    tab.setCustomView(R.layout.view_tab_indicator);
                                }
                                if (tabIndex == tabCount) {
                                    break;
                                }
                                tabIndex++;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                                throw null;
                            }
                        }
                    }
                    ViewPager viewPager4 = this.viewPager;
                    if (viewPager4 != null) {
                        // Registered before the page switch below, so that switch also reaches the
                        // listener and its suppressPromoteDialog check.
                        viewPager4.addOnPageChangeListener(new PromotePageChangeListener(this));
                        // Computed once per activity instance; onResume and the page listener only
                        // read the stored value, so an install or removal is seen only after
                        // recreation.
                        this.noSiblingAppInstalled = isNoSiblingAppInstalled(this);
                        // When shouldShow is true, the non-cancelable policy dialog is shown and
                        // the pager stays where it is; otherwise the pager may move to page 1.
                        if (PrivacyPolicyDialogFragment.shouldShow(this)) {
                            PrivacyPolicyDialogFragment dialogFragment = new PrivacyPolicyDialogFragment();
                            dialogFragment.setCancelable(false);
                            dialogFragment.callback = new PrivacyPolicyDialogFragment.Callback() {
                                @Override
                                public void onPolicyClicked() {
                                    // If no app handles the VIEW intent, startActivity throws
                                    // ActivityNotFoundException and a short toast is shown
                                    // instead.
                                    try {
                                        Intent intent = new Intent("android.intent.action.VIEW");
                                        intent.setData(Uri.parse(SettingsActivity.PRIVACY_POLICY_URL));
                                        PaintingSimpleActivity.this.startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        ToastFactory.INSTANCE.makeText(PaintingSimpleActivity.this, R.string.toast_message_no_browser, Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onAgreed() {
                                    Preferences.INSTANCE.putBoolean(PaintingSimpleActivity.this, "prefPrivacyPolicyDialogAgreed", true);
                                }
                            };
                            FragmentManager supportFragmentManager2 = getSupportFragmentManager();
                            Intrinsics.checkNotNullExpressionValue(supportFragmentManager2, "supportFragmentManager");
                            dialogFragment.show(supportFragmentManager2, "privacy_policy_dialog");
                        } else {
                            // Unless the application-wide stayOnFirstTab flag is set, the pager
                            // moves to page 1 without animation. suppressPromoteDialog is set
                            // first, so the onPageSelected this triggers does not count as the
                            // user reaching page 1.
                            if (!PaintingApplication.stayOnFirstTab) {
                                this.suppressPromoteDialog = true;
                                ViewPager viewPager5 = this.viewPager;
                                if (viewPager5 != null) {
                                    viewPager5.setCurrentItem(1, false);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                                    throw null;
                                }
                            }
                        }
                        // Scoped to this activity, so the same view model survives configuration
                        // changes.
                        ViewModel model = new ViewModelProvider(this).get(BillingViewModel.class);
                        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this)[…ingViewModel::class.java]");
                        BillingViewModel billingViewModel = (BillingViewModel) model;
                        this.viewModel = billingViewModel;
                        // The LiveData observer is bound to this activity's lifecycle, so it
                        // receives the current value once started, and each value switches ads on
                        // or off.
                        billingViewModel.isSubscribed.observe(this, new Observer() {
                            @Override
                            public void onChanged(Object o) {
                                // A null value fails the check below with an exception rather than
                                // being treated as false.
                                Boolean isSubscribed = (Boolean) o;
                                PaintingSimpleActivity activity = PaintingSimpleActivity.this;
                                Intrinsics.checkNotNullExpressionValue(isSubscribed, "isSubscribed");
                                PaintingSimpleActivity.applySubscriptionState(activity, isSubscribed.booleanValue());
                            }
                        });
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewPager");
        throw null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each time the screen leaves the foreground, the animation stops and any promote dialog
        // is dismissed and released; onResume restarts the animation when it applies.
        LottieAnimationView lottieAnimationView = this.animView;
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
            Dialog dialog = this.promoteDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            this.promoteDialog = null;
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("animView");
        throw null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Visibility follows noSiblingAppInstalled.
        if (this.noSiblingAppInstalled) {
            LottieAnimationView lottieAnimationView = this.animView;
            if (lottieAnimationView != null) {
                lottieAnimationView.playAnimation();
                LottieAnimationView lottieAnimationView2 = this.animView;
                if (lottieAnimationView2 != null) {
                    lottieAnimationView2.setVisibility(View.VISIBLE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("animView");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("animView");
                throw null;
            }
        } else {
            LottieAnimationView lottieAnimationView3 = this.animView;
            if (lottieAnimationView3 != null) {
                lottieAnimationView3.cancelAnimation();
                LottieAnimationView lottieAnimationView4 = this.animView;
                if (lottieAnimationView4 != null) {
                    lottieAnimationView4.setVisibility(View.GONE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("animView");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("animView");
                throw null;
            }
        }
        // When the stored continue flag is true, either the promote dialog or the rating prompt is
        // shown, never both, and the flag is cleared after either one.
        if (Preferences.INSTANCE.getBoolean(this, "prefAppContinueClicked", false)) {
            boolean showPromote = true;
            // With no sibling app and prefPromoteDialogShowed unset, the promote dialog shows once
            // and the key is set; on later resumes, or with a sibling app present, the rating
            // prompt is used instead.
            if (!this.noSiblingAppInstalled || Preferences.INSTANCE.getBoolean(this, "prefPromoteDialogShowed", false)) {
                showPromote = false;
            }
            if (showPromote) {
                showPromoteDialog();
                Preferences.INSTANCE.putBoolean(this, "prefPromoteDialogShowed", true);
            } else {
                RatingManager ratingManager = RatingManager.INSTANCE;
                if (ratingManager == null) {
                    throw null;
                }
                // RatingManager is a shared instance, so its source field is set before each show
                // call.
                ratingManager.source = RatingManager.RatingSource.FINISH_PAINTING_AND_CONTINUE;
                ratingManager.show(this, false);
            }
            // Cleared after either branch, so the prompt does not repeat on the next resume.
            Preferences.INSTANCE.putBoolean(this, "prefAppContinueClicked", false);
        }
    }

    /**
     * Listens to this activity's pager and holds a strong reference to the activity; only page
     * selection matters here.
     */
    static final class PromotePageChangeListener implements ViewPager.OnPageChangeListener {
        final PaintingSimpleActivity activity;

        PromotePageChangeListener(PaintingSimpleActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onPageScrollStateChanged(int state) {
        }

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        // Shows the promote dialog once when page 1 is reached, unless the switch was made from code.
        @Override
        public final void onPageSelected(int position) {
            // Uses its own key, prefPromoteOnlineDialogShowed, separate from onResume's key, so
            // each path can show the dialog once; e.g. on a later run with no sibling app and the
            // key unset, a swipe from page 0 to 1 shows it and sets the key.
            if (position == 1 && this.activity.noSiblingAppInstalled && !this.activity.suppressPromoteDialog && !Preferences.INSTANCE.getBoolean(this.activity, "prefPromoteOnlineDialogShowed", false)) {
                // While the policy dialog is still due, nothing shows and the key stays unset, so
                // a later visit to page 1 can still show the dialog.
                if (!PrivacyPolicyDialogFragment.shouldShow(this.activity)) {
                    this.activity.showPromoteDialog();
                    Preferences.INSTANCE.putBoolean(this.activity, "prefPromoteOnlineDialogShowed", true);
                }
            }
            // Cleared on every selection, so only the first selection after the flag is set is
            // suppressed.
            this.activity.suppressPromoteDialog = false;
        }
    }
}
