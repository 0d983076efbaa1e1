/*
 * Builds the settings screen and shows native ads inside it. onCreate binds every view from the
 * layout, reads stored preferences to pre-select one row in each of the three option groups and to
 * set the switches, and gives each row a click or checked listener that receives this activity.
 * Build flags and the low-end-device check hide some rows. Ad objects go through the top-level
 * wrapAdView extension, which inflates the layout that matches the ad's type and fills it in.
 * showNativeAd puts the result in clAdContainer in place of any earlier ad, so onCreate must run
 * before it or clearAdContainer.
 */
package com.norsalix.art.activity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.NativeAppInstallAdView
import com.google.android.gms.ads.formats.NativeContentAdView
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.ixvonix.lib.AdClickListener
import com.ixvonix.lib.AdLoadClickListener
import com.google.android.gms.ads.formats.NativeAppInstallAd
import com.ixvonix.lib.AppInstallAdWrapper
import com.ixvonix.lib.BaseActivity
import com.ixvonix.lib.BuildConfig
import com.google.android.gms.ads.formats.NativeContentAd
import com.ixvonix.lib.ContentAdWrapper
import com.ixvonix.lib.DensityUtils
import com.ixvonix.lib.DoubleHintsCheckedListener
import com.ixvonix.lib.EffectClickListener
import com.ixvonix.lib.EffectGroup
import com.ixvonix.lib.HighlightAreaClickListener
import com.ixvonix.lib.HighlightAreaGroup
import com.ixvonix.lib.AnalyticsLogger
import com.ixvonix.lib.Preferences
import com.ixvonix.lib.PreviewClickListener
import com.ixvonix.lib.PreviewGroup
import com.ixvonix.lib.SettingsClickListener
import com.ixvonix.lib.TestPushClickListener
import com.ixvonix.lib.ToastFactory
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.ixvonix.lib.UnifiedAdWrapper
import com.ixvonix.lib.VibrationCheckedListener
import com.ixvonix.lib.VibrationClickListener
import com.norsalix.art.PaintingApplication
import com.norsalix.art.coloring.color.number.paint.warrior.R
import com.norsalix.art.view.SettingsAnimEffectItem
import com.norsalix.art.view.SettingsHighlightAreaItem
import com.norsalix.art.view.SettingsShowPreviewItem

/**
 * Every lateinit view below is assigned in onCreate, so reading one earlier, for example through
 * clearAdContainer, throws UninitializedPropertyAccessException.
 */
class SettingsActivity : BaseActivity() {

    companion object {

        /**
         * Returns the same fixed name whatever activity is passed in.
         */
        @JvmStatic
        fun getScreenName(activity: SettingsActivity): String {
            return "Settings"
        }

        /**
         * Static form of the first step of showNativeAd: it empties the ad container and adds
         * nothing.
         */
        @JvmStatic
        fun clearAdContainer(activity: SettingsActivity) {
            activity.clAdContainer.removeAllViews()
        }

        const val PRIVACY_POLICY_URL = "http://app.example/paint_color_privacy.html"

        const val TERMS_OF_SERVICE_URL = "http://app.example/paint_color_terms.html"
    }

    private lateinit var toolbar: Toolbar

    private lateinit var highlightAreaItemGray: SettingsHighlightAreaItem
    private lateinit var highlightAreaItemGridBlue: SettingsHighlightAreaItem
    private lateinit var highlightAreaItemGridPink: SettingsHighlightAreaItem
    private lateinit var tvVibration: AppCompatTextView
    private lateinit var vibrationSwitch: SwitchCompat
    private lateinit var tvDoubleHints: AppCompatTextView
    private lateinit var switchDoubleHints: SwitchCompat

    /**
     * Holds the three highlight-area rows, and onCreate selects exactly one of them. It is public,
     * so code that holds this activity can reach it.
     */
    val highlightAreaGroup = HighlightAreaGroup()


    private lateinit var tvShowPreviewThumbnail: AppCompatTextView
    private lateinit var previewItemNotShow: SettingsShowPreviewItem
    private lateinit var previewItemShow: SettingsShowPreviewItem

    /**
     * Holds the two preview rows: "not show" and "show".
     */
    val previewGroup = PreviewGroup()

    private lateinit var tvEffectThumbnail: AppCompatTextView
    private lateinit var effectItemNotShow: SettingsAnimEffectItem
    private lateinit var effectItemShow: SettingsAnimEffectItem

    /**
     * Holds the two effect rows. On a low-end device it stays empty and nothing is ever selected
     * in it.
     */
    val effectGroup = EffectGroup()

    private lateinit var tvRemoveAds: AppCompatTextView
    private lateinit var tvRateUs: AppCompatTextView
    private lateinit var tvContactUs: AppCompatTextView
    lateinit var tvPrivatePolicy: AppCompatTextView
    lateinit var tvTermsOfService: AppCompatTextView
    private lateinit var tvShowAdId: AppCompatTextView
    private lateinit var tvTestPush: AppCompatTextView
    private lateinit var tvTestAdA: AppCompatTextView
    private lateinit var tvTestAdB: AppCompatTextView
    private lateinit var tvTestAdC: AppCompatTextView
    lateinit var clAdContainer: ConstraintLayout
    private lateinit var tvVersion: AppCompatTextView

    var settingsIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        toolbar = findViewById(R.id.toolbar)

        highlightAreaItemGray = findViewById(R.id.highlight_area_gray)
        highlightAreaItemGridBlue = findViewById(R.id.highlight_area_grid_blue)
        highlightAreaItemGridPink = findViewById(R.id.highlight_area_grid_pink)
        tvVibration = findViewById(R.id.tv_vibration)
        vibrationSwitch = findViewById(R.id.vibration_switch)
        tvDoubleHints = findViewById(R.id.tv_double_hints)
        switchDoubleHints = findViewById(R.id.switch_double_hints)

        tvShowPreviewThumbnail = findViewById(R.id.tv_show_preview_thumbnail)
        previewItemNotShow = findViewById(R.id.preview_not_show_thumbnail)
        previewItemShow = findViewById(R.id.preview_show_thumbnail)

        tvEffectThumbnail = findViewById(R.id.tv_effect)
        effectItemNotShow = findViewById(R.id.effect_not_show_thumbnail)
        effectItemShow = findViewById(R.id.effect_show_thumbnail)

        tvRemoveAds = findViewById(R.id.tv_remove_ads)
        tvRateUs = findViewById(R.id.tv_rate_us)
        tvContactUs = findViewById(R.id.tv_contact_us)
        tvPrivatePolicy = findViewById(R.id.tv_private_policy)
        tvTermsOfService = findViewById(R.id.tv_terms_of_service)
        tvShowAdId = findViewById(R.id.tv_show_ad_id)
        tvTestPush = findViewById(R.id.tv_test_push)
        tvTestAdA = findViewById(R.id.tv_test_ad_a)
        tvTestAdB = findViewById(R.id.tv_test_ad_b)
        tvTestAdC = findViewById(R.id.tv_test_ad_c)
        clAdContainer = findViewById(R.id.cl_ad_container)
        tvVersion = findViewById(R.id.tv_version)

        // The toolbar has to be installed before supportActionBar is read below; otherwise that
        // property is null and the back indicator is never set.
        setSupportActionBar(toolbar)
        // Navigation taps go to SettingsClickListener with index 0. The other rows use indexes 1
        // to 7 of the same class.
        toolbar.setNavigationOnClickListener(SettingsClickListener(0, this))

        val supportActionBar = supportActionBar
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
            supportActionBar.setDisplayShowHomeEnabled(true)
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_settings_back)
        }

        // Highlight Area related
        DensityUtils.setItems(
            highlightAreaGroup.list, arrayOf(
                highlightAreaItemGray,
                highlightAreaItemGridBlue,
                highlightAreaItemGridPink
            )
        )
        // The default is 3, so a fresh install selects the blue grid. A stored 1 selects gray and
        // a stored 4 selects pink. Any other stored value, such as 2, falls to the else branch.
        when (Preferences.get(this, "prefHighlightAreaPattern", 3)) {
            3 -> {
                highlightAreaGroup.select(highlightAreaItemGridBlue)
            }
            1 -> {
                highlightAreaGroup.select(highlightAreaItemGray)
            }
            4 -> {
                highlightAreaGroup.select(highlightAreaItemGridPink)
            }
            else -> {
                highlightAreaGroup.select(highlightAreaItemGridBlue)
                // Writes the blue grid's own pattern back over the unknown stored value, so the
                // next launch matches a known branch.
                Preferences.put(this, "prefHighlightAreaPattern", highlightAreaItemGridBlue.highlightPattern)
            }
        }
        // A single listener instance serves all three rows, so it must tell them apart by the view
        // it receives.
        val highlightAreaClickListener = HighlightAreaClickListener(this)
        highlightAreaItemGray.setOnClickListener(highlightAreaClickListener)
        highlightAreaItemGridBlue.setOnClickListener(highlightAreaClickListener)
        highlightAreaItemGridPink.setOnClickListener(highlightAreaClickListener)

        // Vibration related
        val isFinishedVibrationOn = Preferences.get(this, "prefFinishedVibration", false)
        // The stored state is set before the listener is attached, so restoring it does not fire
        // VibrationCheckedListener as if the user had toggled it.
        vibrationSwitch.isChecked = isFinishedVibrationOn
        vibrationSwitch.setOnCheckedChangeListener(VibrationCheckedListener(this))

        // When the flag is off, both the switch and its label are removed from the layout, and the
        // preference is neither read nor listened to.
        if (BuildConfig.doubleHints) {
            switchDoubleHints.visibility = View.VISIBLE
            tvDoubleHints.visibility = View.VISIBLE
            // Double Hints related
            val isShowDoubleHints =
                Preferences.get(this, "prefShowDoubleHints", true)
            // As with vibration, the switch is checked before its listener is attached. The
            // default is true when nothing has been stored.
            switchDoubleHints.isChecked = isShowDoubleHints
            switchDoubleHints.setOnCheckedChangeListener(
                DoubleHintsCheckedListener(this)
            )
        } else {
            switchDoubleHints.visibility = View.GONE
            tvDoubleHints.visibility = View.GONE
        }

        // Preview Item related
        DensityUtils.setItems(
            previewGroup.list,
            arrayOf(previewItemNotShow, previewItemShow)
        )
        // A missing preference falls back to the build flag. Both Boolean cases are covered, so
        // exactly one preview row is always selected.
        when (Preferences.get(
            this, "prefShowPreviewThumbnail",
            BuildConfig.showThumbnailPreview
        )) {
            true -> {
                previewGroup.select(previewItemShow)
            }
            false -> {
                previewGroup.select(previewItemNotShow)
            }
        }
        // One listener is shared by both preview rows.
        val previewClickListener = PreviewClickListener(this)
        previewItemNotShow.setOnClickListener(previewClickListener)
        previewItemShow.setOnClickListener(previewClickListener)
        // Logged every time the screen is created, whatever the preview choice is.
        AnalyticsLogger.logEvent("SettingsFinishedImagePreview_onCreate")

        // On a low-end device, effectGroup.list is never filled and no effect listener is
        // attached, so the rows are hidden rather than left inert.
        if (!PaintingApplication.isLowEndDevice) {
            DensityUtils.setItems(
                effectGroup.list, arrayOf(effectItemNotShow,effectItemShow)
            )
            // Same pattern as the preview group, with the build's effect flag as the default when
            // nothing is stored.
            when (Preferences.get(
                this, "prefAnimEffectThumbnail",
                BuildConfig.paintAnimEffect
            )) {
                true -> {
                    effectGroup.select(effectItemShow)
                }
                false -> {
                    effectGroup.select(effectItemNotShow)
                }
            }
            val animEffectClickListener = EffectClickListener(this)
            effectItemNotShow.setOnClickListener(animEffectClickListener)
            effectItemShow.setOnClickListener(animEffectClickListener)
            AnalyticsLogger.logEvent("SettingsPaintAnimEffect_onCreate")
        } else {
            tvEffectThumbnail.visibility = View.GONE
            effectItemNotShow.visibility = View.GONE
            effectItemShow.visibility = View.GONE
        }

        // The listener is attached even when the row is hidden next. A GONE view receives no taps,
        // so it only takes effect when iabEnable is true.
        tvRemoveAds.setOnClickListener(SettingsClickListener(2, this))
        if (BuildConfig.iabEnable) {
            tvRemoveAds.visibility = View.VISIBLE
        } else {
            tvRemoveAds.visibility = View.GONE
        }
        // Each row passes its own index so that one listener class can dispatch rate, contact,
        // privacy and terms taps.
        tvRateUs.setOnClickListener(SettingsClickListener(3, this))
        tvContactUs.setOnClickListener(SettingsClickListener(4, this))
        tvPrivatePolicy.setOnClickListener(SettingsClickListener(5, this))
        tvTermsOfService.setOnClickListener(SettingsClickListener(6, this))

        // The vibration label has its own click listener, separate from the switch's
        // checked-change listener.
        tvVibration.setOnClickListener(VibrationClickListener(this))
        tvShowAdId.setOnClickListener(SettingsClickListener(7, this))
        // This is a shared instance and does not receive this activity.
        tvTestPush.setOnClickListener(TestPushClickListener.instance)
        // The three test-ad rows use three different listeners: AdLoadClickListener,
        // AdClickListener, and SettingsClickListener with index 1.
        tvTestAdA.setOnClickListener(AdLoadClickListener(this))
        tvTestAdB.setOnClickListener(AdClickListener(this))
        tvTestAdC.setOnClickListener(SettingsClickListener(1, this))

        try {
            // Flags 0 asks for basic package info only. A versionName of "2.3" shows as "v2.3". If
            // the lookup throws, the version row is hidden instead.
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            tvVersion.text = "v" + packageInfo.versionName
        } catch (e: Exception) {
            tvVersion.visibility = View.GONE
        }

        AnalyticsLogger.logEvent("Settings_onCreate")
    }

    /**
     * Shows at most one ad at a time. The container is cleared first, and if wrapAdView returns
     * null it is left empty.
     */
    fun showNativeAd(adObject: Any?) {
        clAdContainer.removeAllViews()
        // Only a non-null view is added; a null result adds nothing and is not reported here.
        wrapAdView(adObject)?.let {
            this.clAdContainer.addView(it)
        }
    }
}

// Wraps a supported native ad object in its ad view; returns null for any other object or on failure.
// Settings' test ads and the painting screen's banner share it.
fun Context.wrapAdView(adObject: Any?): FrameLayout? {
    // Each successful branch returns from inside the try. Execution reaches the final return null
    // only after the catch block has run.
    try {
        return when (adObject) {
            is NativeAppInstallAd -> {
                val inflater = LayoutInflater.from(this)
                // The layout is inflated with no parent and is not attached. The view is added to
                // a container later by the caller.
                @SuppressLint("InflateParams") val adView = inflater.inflate(
                    R.layout.mad_splash_ad_admob_app_install_ad_view,
                    null,
                    false
                ) as NativeAppInstallAdView
                val nativeAdTitle: TextView = adView.findViewById(R.id.nativeAdTitle)
                // The icon view is the only lookup typed as nullable, so a layout without it
                // leaves the icon slot empty. The other lookups are typed non-null.
                val nativeAdIcon: ImageView? = adView.findViewById(R.id.nativeAdIcon)
                val nativeAdCallToAction: TextView = adView.findViewById(R.id.nativeAdCallToAction)
                val nativeAdBody: TextView = adView.findViewById(R.id.nativeAdBody)
                val nativeAdMedia: MediaView = adView.findViewById(R.id.nativeAdMedia)
                // The type check is on NativeAppInstallAd but the cast is to AppInstallAdWrapper.
                // Any other implementation throws ClassCastException, which the catch below
                // turns into a toast and a null result.
                val icon = (adObject as AppInstallAdWrapper).icon
                // An ad with no icon leaves the icon view with whatever the layout gives it.
                if (icon != null) {
                    nativeAdIcon?.setImageDrawable(icon.drawable)
                }
                nativeAdTitle.text = adObject.headline()
                nativeAdCallToAction.text = adObject.callToAction()
                nativeAdBody.text = adObject.body()
                // The call-to-action view is explicitly enabled after its text is set.
                DensityUtils.setEnabledCompat(nativeAdCallToAction, enabled = true)
                // Registers each asset view with the ad view so the ad library knows which view
                // shows which asset.
                adView.headlineView = nativeAdTitle
                adView.iconView = nativeAdIcon
                adView.callToActionView = nativeAdCallToAction
                adView.bodyView = nativeAdBody
                adView.mediaView = nativeAdMedia
                // The ad is bound last, after every asset view has been assigned.
                adView.nativeAd = adObject
                adView
            }
            is NativeContentAd -> {
                val inflater = LayoutInflater.from(this)
                @SuppressLint("InflateParams") val adView = inflater.inflate(
                    R.layout.mad_splash_ad_admob_app_content_ad_view,
                    null,
                    false
                ) as NativeContentAdView
                val nativeAdTitle: TextView = adView.findViewById(R.id.nativeAdTitle)
                val nativeAdIcon: ImageView? = adView.findViewById(R.id.nativeAdIcon)
                // In this branch the wrapper cast happens before the remaining views are looked
                // up. A failed cast still ends in the catch block with a toast and a null result.
                val icon = (adObject as ContentAdWrapper).icon
                val nativeAdCallToAction: TextView = adView.findViewById(R.id.nativeAdCallToAction)
                val nativeAdBody: TextView = adView.findViewById(R.id.nativeAdBody)
                val nativeAdMedia: MediaView = adView.findViewById(R.id.nativeAdMedia)

                if (icon != null) {
                    nativeAdIcon?.setImageDrawable(icon.drawable)
                }
                nativeAdTitle.text = adObject.headline()
                nativeAdCallToAction.text = adObject.callToAction()
                nativeAdBody.text = adObject.body()
                DensityUtils.setEnabledCompat(nativeAdCallToAction, enabled = true)

                adView.headlineView = nativeAdTitle
                // NativeContentAdView has a logo slot rather than an icon slot, so the icon image
                // is registered as the logo view.
                adView.logoView = nativeAdIcon
                adView.callToActionView = nativeAdCallToAction
                adView.bodyView = nativeAdBody
                adView.mediaView = nativeAdMedia
                adView.nativeAd = adObject
                adView
            }
            is UnifiedNativeAd -> {
                val inflater = LayoutInflater.from(this)
                @SuppressLint("InflateParams") val adView = inflater.inflate(
                    R.layout.unified_native_ad_layout,
                    null,
                    false
                ) as UnifiedNativeAdView
                val nativeAdTitle: TextView = adView.findViewById(R.id.nativeAdTitle)
                val nativeAdIcon: ImageView? = adView.findViewById(R.id.nativeAdIcon)
                // The cast to UnifiedAdWrapper follows the same pattern as the other two branches;
                // any other UnifiedNativeAd type fails here and ends in the catch.
                val icon = (adObject as UnifiedAdWrapper).icon
                val nativeAdCallToAction: TextView = adView.findViewById(R.id.nativeAdCallToAction)
                val nativeAdBody: TextView = adView.findViewById(R.id.nativeAdBody)
                val nativeAdMedia: MediaView = adView.findViewById(R.id.nativeAdMedia)

                if (icon != null) {
                    nativeAdIcon?.setImageDrawable(icon.drawable)
                }
                nativeAdTitle.text = adObject.headline()
                nativeAdCallToAction.text = adObject.callToAction()
                nativeAdBody.text = adObject.body()
                DensityUtils.setEnabledCompat(nativeAdCallToAction, enabled = true)

                adView.headlineView = nativeAdTitle
                adView.iconView = nativeAdIcon
                adView.callToActionView = nativeAdCallToAction
                adView.bodyView = nativeAdBody
                adView.mediaView = nativeAdMedia
                adView.nativeAd = adObject
                adView
            }
            else -> {
                // This branch is reached by unsupported types and also by null. For null, the `!!`
                // throws NullPointerException, so the catch block shows its own toast instead of
                // this one.
                ToastFactory.INSTANCE.makeText(
                    this,
                    "wrapAdView exception ${adObject!!::class.java.name}",
                    Toast.LENGTH_LONG
                ).show()
                null
            }
        }
    } catch (ex: Exception) {
        // Every failure in any branch, whether a cast, an inflation or a view lookup, is reported
        // to the user as a long toast with the exception message.
        ToastFactory.INSTANCE.makeText(
            this, "wrapAdView exception ${ex.message}",
            Toast.LENGTH_LONG
        ).show()
        // The stack trace is printed as well, since the toast shows only the message.
        ex.printStackTrace()
    }
    // Returned on the failure path after the catch, so callers see the same null as for an
    // unsupported type.
    return null
}
