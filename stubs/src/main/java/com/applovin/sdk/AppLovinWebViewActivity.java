// Stand-in for the AppLovin SDK's AppLovinWebViewActivity (the SDK is not served here): the
// screen that shows an ad's click-through page.
package com.applovin.sdk;

import android.app.Activity;

public class AppLovinWebViewActivity extends Activity {
    public String url;

    public void loadUrl(String url, Object listener) {
        this.url = url;
    }
}
