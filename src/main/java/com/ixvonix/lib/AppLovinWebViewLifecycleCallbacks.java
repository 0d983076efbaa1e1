/*
 * Watches activity lifecycle events for AppLovin's web view activity and ignores every other
 * activity. The controller's listener, current ad and parent view are read fresh on each event
 * rather than captured at construction, so they reflect the controller as it is at that moment.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.os.Bundle;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinSdkUtils;
import com.applovin.sdk.AppLovinWebViewActivity;

/**
 * Loads the URL into AppLovin's web view activity and reports its opening and closing
 * to the ad view's event listener.
 */
public class AppLovinWebViewLifecycleCallbacks extends ActivityLifecycleAdapter {
    public final AdPresenter adPresenter;
    public final String url;

    public AppLovinWebViewLifecycleCallbacks(AdPresenter adPresenter, String url) {
        this.adPresenter = adPresenter;
        this.url = url;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstance) {
        if (activity instanceof AppLovinWebViewActivity) {
            ((AppLovinWebViewActivity) activity).loadUrl(url, null);
            AppLovinAdViewEventListener listener = adPresenter.adViewController.getAdViewEventListener();
            BaseAd currentAd = adPresenter.adViewController.getCurrentAd();
            AppLovinAdView parentView = adPresenter.adViewController.getParentView();

            // Without a current ad or a listener the URL still loads, but no open notice is
            // posted.
            if (currentAd != null && listener != null) {
                AppLovinSdkUtils.runOnUiThread(new FullscreenOpenedNotifier(listener, currentAd, parentView));
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof AppLovinWebViewActivity) {
            AppLovinAdViewEventListener listener = adPresenter.adViewController.getAdViewEventListener();
            BaseAd currentAd = adPresenter.adViewController.getCurrentAd();
            AppLovinAdView parentView = adPresenter.adViewController.getParentView();

            // The close notice has the same precondition, and the unregistering below happens
            // either way.
            if (currentAd != null && listener != null) {
                AppLovinSdkUtils.runOnUiThread(new FullscreenClosedNotifier(listener, currentAd, parentView));
            }
            // Removing this object ends its work after one web view session, so a later web view
            // activity does not get this URL loaded.
            adPresenter.sdk.lifecycleManager.callbacks.remove(this);
        }
    }
}
