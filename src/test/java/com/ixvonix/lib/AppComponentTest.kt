/*
 * Checks under Robolectric that the application's component, built at startup, hands out a signals
 * provider; it asserts only that the provider is not null.
 */
package com.ixvonix.lib

import com.norsalix.art.PaintingApplication
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppComponentTest {
    @Test
    fun startUpGraphBuildsItsLoader() {
        val app = RuntimeEnvironment.getApplication() as PaintingApplication
        assertNotNull(app.appComponent.signalsProvider())
    }
}
