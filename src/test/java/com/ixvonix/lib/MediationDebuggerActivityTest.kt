/*
 * Attaches a list adapter to the mediation debugger activity between create and start, and checks
 * that the loading view shows. It then gives the adapter two network names and checks that the
 * loading view is gone and both rows are listed.
 */
package com.ixvonix.lib

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MediationDebuggerActivityTest {

    @Test
    fun spinnerCoversTheListUntilTheNetworksArrive() {
        val controller = Robolectric.buildActivity(MediationDebuggerActivity::class.java).create()
        val activity = controller.get()
        val adapter = MediationDebuggerListAdapter()
        activity.setListAdapter(adapter, DebuggerSource())
        controller.start()
        assertSame(adapter, activity.listView.adapter)
        assertEquals(View.VISIBLE, activity.loadingView.visibility)

        // Handing the adapter its networks is what ends loading, and loadingView is null
        // afterwards.
        adapter.setNetworks(listOf("AppLovin", "Google AdMob"))
        assertNull(activity.loadingView)
        assertEquals(2, activity.listView.adapter.count)
        controller.stop().destroy()
    }
}
