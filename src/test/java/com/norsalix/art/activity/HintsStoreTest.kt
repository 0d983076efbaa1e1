/*
 * Covers the hints store and the purchase paths around it. These are the prices shown from the
 * billing product details, starting a purchase, the rewarded-ad row, purchases whose signature
 * fails, a stored subscription turning ads off, and the sponsored install button choosing between
 * two URIs. Billing and the database are singletons, so setUp nulls them and each test's start-up
 * builds them again against fresh state. tearDown nulls them again and resets the purchase flag
 * and both ad switches. Reads and writes through PaintingTaskHelper are sent to worker, a single
 * background thread, and the main looper is polled until their effects appear.
 */
package com.norsalix.art.activity

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.Purchase
import com.ixvonix.lib.AdState
import com.ixvonix.lib.AdSwitch
import com.ixvonix.lib.BillingRepository
import com.ixvonix.lib.IabRepository
import com.ixvonix.lib.PaintingTaskHelper
import com.ixvonix.lib.Preferences
import com.ixvonix.lib.RewardAdLoadingDialog
import com.norsalix.art.coloring.color.number.paint.warrior.R
import com.norsalix.art.database.AppDataBase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors
import kotlin.coroutines.Continuation

@RunWith(RobolectricTestRunner::class)
class HintsStoreTest {
    private lateinit var app: Application
    /**
     * A single-thread executor, so queued database work runs in order, one task at a time.
     */
    private val worker = Executors.newSingleThreadExecutor()

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // Billing and the database are process singletons; this test's start-up makes them anew.
        AppDataBase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        IabRepository.instance = null
        BillingRepository.instance = null
    }

    @After
    fun tearDown() {
        worker.shutdown()
        IabRepository.instance = null
        BillingRepository.instance = null
        PaintingTaskHelper.hasPurchaseFlow.value = false
        AdState.adsEnabled = true
        AdSwitch.adsEnabled = true
    }

    private fun runUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Unlike the other files' helpers, this one asserts at the end, so a timeout fails the
        // test at once.
        assertTrue(done())
    }

    /** Installs the store's billing service, then lets start-up connect billing to it. */
    private fun startWithPlayStore() {
        // Registering the billing service and its BIND intent filter lets the billing client's
        // bind find a service to connect to.
        val service = ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService")
        shadowOf(app.packageManager).addServiceIfNotPresent(service)
        shadowOf(app.packageManager).addIntentFilterForService(service, IntentFilter("com.android.vending.billing.InAppBillingService.BIND"))
        // Waits until both the in-app and the subscription product details have been received.
        runUntil { IabRepository.instance?.inAppSkuDetails?.value != null && IabRepository.instance?.subsSkuDetails?.value != null }
    }

    @Test
    fun storeFromSettingsListsEachRowWithItsPriceAndAPaidRowStartsThePurchase() {
        startWithPlayStore()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.tv_remove_ads).performClick()
        // The intent the settings screen started from its remove-ads row opens the store, so the
        // test follows the real path.
        val controller = Robolectric.buildActivity(HintsStoreActivity::class.java, shadowOf(settings).nextStartedActivity).setup()
        val store = controller.get()
        shadowOf(Looper.getMainLooper()).idle()

        // Each row shows its product's price; the weekly subscription row adds " / week" to the
        // price.
        assertEquals("$4.99 / week", store.findViewById<TextView>(R.id.week_price).text.toString())
        assertEquals("$9.99", store.findViewById<TextView>(R.id.hint_unlimited_price).text.toString())
        assertEquals("$5.99", store.findViewById<TextView>(R.id.hint_50_price).text.toString())
        assertEquals("$1.99", store.findViewById<TextView>(R.id.hint_12_price).text.toString())

        store.findViewById<View>(R.id.week).performClick()
        // A paid row hands off to the billing library's ProxyBillingActivity, which shows the
        // purchase.
        assertEquals(ProxyBillingActivity::class.java.name, shadowOf(store).nextStartedActivity.component!!.className)
        // Back from the purchase screen, the ad row runs the rewarded-ad flow.
        controller.pause().resume()
        store.findViewById<View>(R.id.ad_hint).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(store.supportFragmentManager.findFragmentByTag("hint") is RewardAdLoadingDialog)
        controller.pause().stop().destroy()
    }

    @Test
    fun purchaseWithABadSignatureCreditsNothing() {
        startWithPlayStore()
        // The default 3 is the bank a fresh install starts with.
        val hints = Preferences.getInt("prefRewardHintCount", 3)
        val client = BillingRepository.instance!!.billingClient as BillingClientImpl
        // One in-app and one subscription purchase, both in purchase state 0, whose signature does
        // not verify for their JSON.
        client.setPurchase("inapp", Purchase("""{"productId":"5.99usd_50hints","purchaseToken":"t50","purchaseState":0}""", "YmFk"))
        client.setPurchase("subs", Purchase("""{"productId":"4.99usd_week","purchaseToken":"tw","purchaseState":0}""", "YmFk"))
        // Fifty idle passes with 20 ms sleeps give about one second of real time for the purchase
        // handling to finish.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(hints, Preferences.getInt("prefRewardHintCount", 3))
        // Two in all means both purchases are still listed by the client, one of each type.
        assertEquals(2, client.queryPurchases("inapp").purchasesList.size + client.queryPurchases("subs").purchasesList.size)
        // Read on worker, off the main thread: no purchase record was stored, so nothing was
        // credited.
        assertTrue(worker.submit<Boolean> { PaintingTaskHelper.instance.iabInfos.isEmpty() }.get())
    }

    @Test
    fun storedSubscriptionTurnsTheMainScreensAdsOff() {
        shadowOf(Looper.getMainLooper()).idle()
        // PaintingTaskHelper starts watching iab_info on its first use in the process, which may
        // have been an earlier test's database: this test's database is watched by the same task.
        val task = Class.forName("com.ixvonix.lib.PaintingTaskHelper\$1LoadIabInfoTask")
        val watch = task.getConstructor(Continuation::class.java).apply { isAccessible = true }.newInstance(null)
        task.getMethod("invokeSuspend", Any::class.java).apply { isAccessible = true }.invoke(watch, Unit)
        worker.submit {
            // Stores a subscription purchase record through the helper, on worker, and waits for
            // that write to finish.
            PaintingTaskHelper.instance.insertPurchase(com.ixvonix.lib.Purchase("4.99usd_week", "tw", true, 1))
        }.get()
        runUntil { PaintingTaskHelper.hasPurchaseFlow.value == true }

        val main = Robolectric.buildActivity(PaintingSimpleActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // Setting up the main screen with the purchase flag true turns both ad switches off;
        // tearDown sets them back to true.
        assertFalse(AdState.adsEnabled)
        assertFalse(AdSwitch.adsEnabled)
        main.pause().stop().destroy()
    }

    @Test
    fun installOpensTheBrowserWithoutAStoreAndTheStorePageWithOne() {
        val market = Uri.parse("market://details?id=com.free.drawing.coloring.book.paint.by.number")
        val web = Uri.parse("https://play.google.com/store/apps/details?id=com.free.drawing.coloring.book.paint.by.number")
        // With checkActivities(true), starting an intent that nothing resolves throws. So the
        // button must pick an intent that is registered: first only the web URI, then the market
        // URI once it resolves too.
        shadowOf(app).checkActivities(true)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, web), ResolveInfo())
        val controller = Robolectric.buildActivity(SponsoredActivity::class.java).setup()
        val sponsored = controller.get()

        sponsored.findViewById<View>(R.id.btn_install).performClick()
        assertEquals(web, shadowOf(sponsored).nextStartedActivity.data)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, market), ResolveInfo())
        sponsored.findViewById<View>(R.id.btn_install).performClick()
        assertEquals(market, shadowOf(sponsored).nextStartedActivity.data)
        controller.pause().stop().destroy()
    }
}
