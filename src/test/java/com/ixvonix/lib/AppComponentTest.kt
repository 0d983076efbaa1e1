package com.ixvonix.lib

import android.app.Application
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppComponentTest {
    @Test
    fun startUpGraphBuildsItsLoader() {
        assertNotNull(AppComponent(RuntimeEnvironment.getApplication()).signalsProvider())
    }
}
