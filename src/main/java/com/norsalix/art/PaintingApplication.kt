/*
 * Sets up process-wide state when the app starts. onCreate stores the instance, wires push
 * notifications, then posts a main-thread coroutine that runs the rest in order: it flags low-end
 * devices from memory figures, configures ads, consent and billing, migrates or seeds stored
 * preferences by the saved version code, opens the image database, resolves the device country
 * and, five seconds later, gives non-main processes their own WebView data directory. Companion
 * fields hold the results (isFirstOpen, isUpgrade, isLowEndDevice, install time) for other code to
 * read. The memory callbacks pass trim requests on to Glide's caches.
 */
package com.norsalix.art

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Process
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.core.content.ContextCompat
import com.ixvonix.lib.AdHelper
import com.ixvonix.lib.AdIdPrefs
import com.ixvonix.lib.AdIdState
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.AnalyticsLogger
import com.ixvonix.lib.AppComponent
import com.ixvonix.lib.AppInitializer
import com.ixvonix.lib.AppMessagingHandler
import com.ixvonix.lib.BuildConfig
import com.ixvonix.lib.ContextHolder
import com.ixvonix.lib.CountryConfig
import com.ixvonix.lib.CountryConfigLoader
import com.ixvonix.lib.CountryConfigObserver
import com.ixvonix.lib.DbConfig
import com.ixvonix.lib.DensityUtils
import com.ixvonix.lib.IabRepository
import com.ixvonix.lib.ImageDbHelper
import com.ixvonix.lib.ImageDbSchema
import com.ixvonix.lib.MessagingRegistry
import com.ixvonix.lib.NotificationConfig
import com.ixvonix.lib.Preferences
import com.ixvonix.lib.PrivacyPolicyDialogFragment
import com.ixvonix.lib.PushHelper
import com.ixvonix.lib.ShowAdEveryNTimesHelper
import com.norsalix.art.activity.SplashActivity
import com.norsalix.art.coloring.color.number.paint.warrior.R
import com.norsalix.art.database.AppDataBase
import com.norsalix.art.request.RequestManager
import com.norsalix.art.request.RequestManagerForAdWordsS2S
import com.norsalix.art.view.PaintingTaskView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.UUID

class PaintingApplication : Application(), Application.ActivityLifecycleCallbacks {

    init {
        // Runs when the Application object is constructed, before onCreate, so instance is
        // non-null for any code that runs in between; onCreate assigns it again.
        instance = this
    }

    companion object {
        var instance: PaintingApplication? = null

        var isUpgrade = false
        var isFirstOpen = false

        /**
         * An empty string means the name has not been resolved yet.
         */
        private var cachedProcessName: String = ""

        /**
         * Finds this pid among the running app processes and, if that yields nothing, reads the
         * first line of /proc/<pid>/cmdline. A non-null result is cached, so later calls skip both
         * lookups; an empty name is still cached as empty, which counts as unresolved. Any
         * exception returns null, and the finally block still closes the reader.
         */
        fun getProcessName(context: Context): String? {
            if (cachedProcessName.isNotEmpty())
            {
                return cachedProcessName
            }
            var processName: String? = null
            var reader: BufferedReader? = null
            try {
                val pid: Int = Process.myPid()
                var activityManager: ActivityManager? =
                        context!!.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                for (process in activityManager!!.getRunningAppProcesses() ?: emptyList()) {
                    if (process != null && process.pid == pid) {
                        processName = process.processName
                        break
                    }
                }
                // Reached when getRunningAppProcesses returned null or listed no entry for this
                // pid.
                if (TextUtils.isEmpty(processName)) {
                    reader = BufferedReader(
                            FileReader(File("/proc/" + Process.myPid() + "/" + "cmdline"))
                    )
                    processName = reader.readLine()
                }

                processName?.let {
                    cachedProcessName = it
                }
            } catch (exception: Exception) {
                return null
            } finally {
                try {
                    reader?.close()
                } catch (exception: IOException) {
                }
            }
            return processName
        }

        fun initAnalytics(paintApp: PaintingApplication) {
            AnalyticsLogger.appContext = paintApp.applicationContext
            val installTime = getInstallTime()
            val nowTime = System.currentTimeMillis()
            // Whole days since install, truncated by integer division. For example, an install 30
            // hours ago gives 108,000,000 / 86,400,000 = 1, so the user is marked "old". On first
            // open the install time was stored moments earlier, so the count is 0 and userState is
            // left unchanged. If no install time is stored, the difference spans the whole epoch
            // and the user counts as old.
            val dayCount = ((nowTime - installTime) / (24 * 60 * 60 * 1000)).toInt()
            if (dayCount > 0) {
                AnalyticsLogger.userState = "old"
            }
        }

        fun ignore(enable: Boolean) {

        }

        /**
         * Returns the stored id, or creates and stores a new one when none is saved.
         * UUID.fromString throws IllegalArgumentException if the stored text is not in UUID form.
         */
        fun getDeviceUuid(): UUID {
            val prefDeviceUuid: String? = Preferences.get(Preferences.getPrefs(), "prefDeviceUuid", "", String::class.java)
            return if (TextUtils.isEmpty(prefDeviceUuid)) {
                createDeviceUuid()
            } else {
                UUID.fromString(prefDeviceUuid)
            }
        }

        /**
         * Zero doubles as "not loaded" and "not stored". While the preference is missing, every
         * call reads it again and reports another exception to Crashlytics.
         */
        fun getInstallTime(): Long {
            if (installTime == 0L) {
                installTime = Preferences.get(Preferences.getPrefs(), "paint_app_install_time", 0L, Long::class.javaObjectType)
                if (installTime == 0L) {
                    Log.e("PaintingApp", "getInstallTime() Cannot get install time")
                    FirebaseCrashlytics.getInstance().recordException(RuntimeException("Cannot get install time"))
                }
            }
            return installTime
        }

        /**
         * Each call replaces the stored id with a fresh random one, so only first open and
         * getDeviceUuid's empty case should call it.
         */
        fun createDeviceUuid(): UUID {
            val uuid = UUID.randomUUID()
            Preferences.put(Preferences.getPrefs(), "prefDeviceUuid", uuid.toString())
            return uuid
        }

        @JvmField
        var isLowEndDevice = false
        /**
         * Stays -1 until the start-up coroutine reads the device's total memory.
         */
        var totalMemoryGb: Float = -1.0f
        private var installTime: Long = 0

        /** The application context, set by AppInitializer at start-up. */
        @JvmField
        var appContext: Context? = null

        /** When set, the main screen opens on its first tab instead of the library. */
        @JvmField
        var stayOnFirstTab = false

        /** When set, task cards show no animated previews. */
        @JvmField
        var isVideoPreviewDisabled = false

        /** Set when a full-screen ad starts showing. */
        private var adShowing = false

        @JvmStatic
        fun setAdShowing(showing: Boolean) {
            adShowing = showing
        }
    }

    /**
     * Built on first access. onCreate touches it once, after registering the lifecycle callbacks,
     * so it is created on the main thread during start-up.
     */
    val appComponent : AppComponent by lazy {
        AppComponent(this)
    }

    override fun onCreate() {
        super.onCreate()
        
        instance = this
        AppInitializer.init(this)

        ContextHolder.contextRef = WeakReference(applicationContext)

        PushHelper.init(applicationContext)
        val notificationConfig =
            NotificationConfig.defaultConfig
        notificationConfig.smallIconRes = R.drawable.ic_notification
        ContextCompat.getColor(this, R.color.notification_icon_color)
        notificationConfig.largeIconRes = R.mipmap.ic_launcher
        notificationConfig.launchActivity = SplashActivity::class.java

        MessagingRegistry.holder.handler = AppMessagingHandler()

        // Posting defers everything below until the current main-thread message, including
        // onCreate itself, has finished.
        Handler(mainLooper).post {
            // Has to be read here, before the upgrade block writes 26 to this preference; read
            // after that, it would never be true.
            isFirstOpen = DensityUtils.getPrefInt("paint_app_version_code", 0) == 0
            GlobalScope.launch(Dispatchers.Main) {
                RequestManager.application = this@PaintingApplication
                RequestManagerForAdWordsS2S.application = this@PaintingApplication

                AdHelper.cacheAdStrings(applicationContext)

                with(this@PaintingApplication) {
                    try {
                        val viewMemory = PaintingTaskView.computeMaxTileSize(this)
                        val maxMemoryInMB = (Runtime.getRuntime().maxMemory() / 1024 / 1024)
                        // Both limits must hold. For example, a tile size of 700 with a 256 MB
                        // heap gives true, while a 1024 tile size gives false here. The
                        // physical-memory check below can still set the flag but never clears it.
                        isLowEndDevice = viewMemory <= 770 && maxMemoryInMB <= 384

                        // get physical memory
                        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                        val memoryInfo = ActivityManager.MemoryInfo()
                        activityManager?.let {
                            it.getMemoryInfo(memoryInfo)
                            totalMemoryGb = memoryInfo.totalMem / (1024f * 1024f * 1024f)
                            // For example, a totalMem of 1,073,741,824 bytes is 1.0 GB, which is
                            // below 1.5 and marks the device low-end.
                            if (totalMemoryGb < 1.5f)
                                isLowEndDevice = true
                        }
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }

                AdIdState.setAppName(instance?.resources?.getString(R.string.app_name))
                if (BuildConfig.showAdIdToast) {
                    AdIdPrefs.showAdId = true
                    AdIdState.showAdId = true
                }

                AdIdState.adEnabled = BuildConfig.ad_enable

                // Ads are disabled before AdHelper.onCreate and the AppLovin set-up run.
                if (!AdIdState.adEnabled) {
                    AdManager.getInstance().disableAds()
                }

                AdHelper.onCreate(applicationContext)

                // Each consent call has its own catch, so a NullPointerException in one still lets
                // the other call and the SDK initialisation run.
                try {
                    AppLovinPrivacySettings.setHasUserConsent(true, this@PaintingApplication)
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }

                try {
                    AppLovinPrivacySettings.setIsAgeRestrictedUser(false, this@PaintingApplication)
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }

                // Initialised only after both privacy settings have been applied.
                AppLovinSdk.initializeSdk(this@PaintingApplication)

                // billing
                (IabRepository.Companion as IabRepository.Companion).getInstance(applicationContext).startConnection()

                // upgrade
                val versionCode = DensityUtils.getPrefInt("paint_app_version_code", 0)
                // Any stored code below 26 is raised to 26. isUpgrade is true only when an earlier
                // code existed: 0 means a fresh install, which the first-open block handles
                // instead.
                if (26 > versionCode) {
                    Preferences.put(Preferences.getPrefs(), "paint_app_version_code", 26)
                    isUpgrade = versionCode != 0

                    if (isUpgrade) {
                        Log.i("PaintingApp", "onUpgrade")
                        FirebaseAnalytics.getInstance(this@PaintingApplication).setUserProperty("country", DensityUtils.getCountry())

                        // extra run when update from specific version
                        if (versionCode <= 38) {
                            val prefHighlightAreaPattern = Preferences.getInt(this@PaintingApplication, "prefHighlightAreaPattern", 1)
                            // Maps old pattern values 0 and 2 to 3 and keeps every other value, so
                            // 1 stays 1.
                            val newHighlightAreaPattern = if ((prefHighlightAreaPattern == 0) ||
                                    (prefHighlightAreaPattern == 2)) {
                                3
                            } else {
                                prefHighlightAreaPattern
                            }
                            Preferences.putInt(this@PaintingApplication, "prefHighlightAreaPattern", newHighlightAreaPattern)
                        }
                    }
                }

                // first open
                if (isFirstOpen) {
                    Log.i("PaintingApp", "onFirstOpen")
                    // Sets the cached install time as well as the stored one, so the initAnalytics
                    // call below sees it without reading preferences.
                    installTime = System.currentTimeMillis()
                    Preferences.put(Preferences.getPrefs(), "paint_app_install_time", installTime)
                    createDeviceUuid()

                    // AB variables
                    Preferences.putBoolean("prefShowCompleteInLibraryDoAbTest", true)
                    Preferences.putBoolean("prefAnimEffectThumbnail", false)

                    PrivacyPolicyDialogFragment.enabled = true
                    FirebaseAnalytics.getInstance(this@PaintingApplication).setUserProperty("country", DensityUtils.getCountry())

                    // Fresh installs get pattern 3, the same value that upgrades from 0 or 2 are
                    // mapped to.
                    Preferences.putInt(this@PaintingApplication, "prefHighlightAreaPattern", 3)

                    // update vibrate preference
                    val vibrate = BuildConfig.vibrateDefaultValue
                    Preferences.putBoolean(this@PaintingApplication, "prefFinishedVibration", vibrate)
                }

                // After the first-open block, which stores the install time that the user state
                // is read from.
                initAnalytics(this@PaintingApplication)

                ShowAdEveryNTimesHelper.resetAllSkipTimes(0)

                // image database helper
                val dbCallback = ImageDbHelper.Callback(ImageDbSchema)
                val dbConfig = DbConfig(applicationContext, "PaintByNumberDB.db", dbCallback, false)
                ImageDbHelper(dbConfig, null, 20)

                // extra preference process
                if (Preferences.getBoolean(applicationContext, "prefShowAdId", false)) {
                    AdIdPrefs.showAdId = true
                    AdIdState.showAdId = true
                }

                // device country: network country first, fallback otherwise
                val telephonyManager = getSystemService("phone") as TelephonyManager?
                var country: String? = ""
                // A null TelephonyManager makes the !! throw. The empty catch swallows it, and the
                // empty country then falls back to DensityUtils.
                try {
                    country = telephonyManager!!.networkCountryIso
                } catch (e: Exception) {
                }
                if (TextUtils.isEmpty(country)) {
                    country = DensityUtils.getCountry()
                }
                // Upper-cased with the root locale so the result does not depend on the device
                // language; for example, "us" becomes "US".
                val deviceCountry = country!!.toUpperCase(Locale.ROOT)
                CountryConfig.countryCodes.contains(deviceCountry)

                // CountryConfigLoader runs on an io-scheduler thread, and CountryConfigObserver
                // receives its result on the main thread along with the resolved country.
                Observable.create(CountryConfigLoader()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(CountryConfigObserver(deviceCountry))

                this@PaintingApplication.registerActivityLifecycleCallbacks(this@PaintingApplication)
                appComponent

                AppDataBase.getInstance()

                // Suspends the coroutine without blocking the main thread, so the WebView step
                // runs about five seconds after the rest of start-up.
                delay(5000)

                // use a separate WebView data directory in processes other than the main one
                val packageName = this@PaintingApplication.packageName
                val processName = getProcessName(this@PaintingApplication.applicationContext)
                // WebView.setDataDirectorySuffix exists from API 28 and throws if a WebView is
                // already in use in this process, hence the catch. The main process, whose name
                // equals the package name, keeps the default directory, and a null name skips the
                // step.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (packageName != processName && processName != null) {
                        try {
                            WebView.setDataDirectorySuffix(processName)
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                }

            }
        }
    }

    /**
     * Drops Glide's in-memory bitmap cache; failures are recorded in Crashlytics, not rethrown.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        try {
            val glide = Glide.get(this)
            glide.clearMemory()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Passes the system trim level straight to Glide, which decides how much of its caches to
     * release.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        try {
            Glide.get(this).trimMemory(level)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

}
