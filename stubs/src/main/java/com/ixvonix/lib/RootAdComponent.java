// Stand-in for a renamed component of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import android.content.Context;
import javax.inject.Provider;

class RootAdComponent {
  Object adCacheProvider;
  Provider adLoadTrackerProvider;
  Provider adRequestHistoryProvider;
  Object adSettingsProvider;
  Provider adStateProvider;
  Object adapterRegistryProvider;
  Object adapterSettingsProvider;
  Context appModule;
  Object applicationContextProvider;
  Provider backgroundExecutorProvider;
  Object blockingExecutorProvider;
  Provider browserSettingsProvider;
  Provider consentStoreProvider;
  Provider<SignalSource> deviceIdSignalSourceProvider;
  Provider deviceInfoProvider;
  Object eventTrackerProvider;
  Provider executorProvider;
  Object listenerRegistryProvider;
  Provider<SignalSource> locationSignalSourceProvider;
  Object mediationConfigProvider;
  Object nativeOptionsProvider;
  Object networkClientProvider;
  Provider networkMonitorProvider;
  Provider persistentCacheProvider;
  Object pooledWebViewsProvider;
  Object prefetcherProvider;
  Object rendererSettingsProvider;
  Provider scheduledExecutorProvider;
  Object scriptLoaderProvider;
  Object sdkInfoProvider;
  Provider sdkSettingsProvider;
  Provider signalSettingsProvider;
  Object taskSchedulerProvider;
  Object timeSourceProvider;
  Provider versionNameProvider;

  static AppMeasurementSettings measurementSettings(Object a) {
    return null;
  }
}
