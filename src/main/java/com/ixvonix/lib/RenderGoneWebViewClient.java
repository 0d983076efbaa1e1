/*
 * Reports a crashed or killed WebView renderer by sending a fixed broadcast through the holder's
 * context, and returns true so the app process keeps running.
 */
package com.ixvonix.lib;

import android.content.Intent;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class RenderGoneWebViewClient extends WebViewClient {
    public final SdkCore contextHolder;

    /**
     * The c00 argument is not stored.
     */
    public RenderGoneWebViewClient(SdkCore contextHolder, c00 ignored) {
        this.contextHolder = contextHolder;
    }

    @Override
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        this.contextHolder.getContext().sendBroadcast(new Intent("com.applovin.render_process_gone"), null);
        return true;
    }
}
