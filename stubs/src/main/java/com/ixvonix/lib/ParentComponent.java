// Stand-in for a renamed component of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import android.content.Context;
import com.google.common.util.concurrent.ListeningExecutorService;
import dagger.internal.InstanceFactory;
import java.util.concurrent.ScheduledExecutorService;
import javax.inject.Provider;

class ParentComponent {
  Provider<AdCacheStore> adCacheStoreProvider;
  Provider<AdClient> adClientProvider;
  Provider adConfigurationProvider;
  Object adEventTrackerProvider;
  Object adFormatsProvider;
  Provider adIdInfoProvider;
  Provider adLoadTrackerProvider;
  Object adLoaderRegistryProvider;
  Provider<AdQueue> adQueueProvider;
  Object adapterCatalogProvider;
  Object adapterInitializerProvider;
  Object adapterRegistryProvider;
  Provider<AdapterStateCache> adapterStateCacheProvider;
  Object adapterStatsProvider;
  Object adapterWrapperProvider;
  Provider<String> appIdProvider;
  Provider<AppMetadataStore> appMetadataStoreProvider;
  Provider<CachedSignalSource<AppSignal>> appSignalSourceProvider;
  Provider<AppState> appStateProvider;
  Provider<AppStateTracker> appStateTrackerProvider;
  Context applicationModule;
  Provider backgroundExecutorProvider;
  Provider browserRenderSettingsProvider;
  Provider<BrowserSupport> browserSupportProvider;
  Provider<CacheConfig> cacheConfigProvider;
  Provider<CacheSettings> cacheSettingsProvider;
  Provider<SignalSource> cachedSdkSignalSourceProvider;
  Provider<ClientConfig> clientConfigProvider;
  Object clockProvider;
  Provider<SignalSource> configSignalSourceProvider;
  Provider connectivityInfoProvider;
  Object consentStateProvider;
  Object contextProvider;
  Provider<DeviceServices> deviceServicesProvider;
  Provider<SignalSource> deviceSignalSourceProvider;
  Provider deviceStateProvider;
  Object eventDispatcherProvider;
  Object eventLoggerProvider;
  Provider<ListeningExecutorService> executorProvider;
  Provider flagStoreProvider;
  Provider formatSettingsProvider;
  Object identifierClientProvider;
  Object lightweightExecutorProvider;
  Object listenerStoreProvider;
  Provider loadGateProvider;
  Object mainExecutorProvider;
  Object overlaySourceProvider;
  Provider platformInfoProvider;
  Object platformServicesProvider;
  Object preloadConfigProvider;
  Object probeExecutorProvider;
  Provider queryCacheProvider;
  Object queryClientProvider;
  Object queryOptionsProvider;
  Object queryTimeoutProvider;
  Object remoteClientInputProvider;
  Object remoteClientSettingsProvider;
  Object remoteClientStateProvider;
  Object renderConfigProvider;
  Provider<RenderSettings> renderSettingsProvider;
  Provider renderStateProvider;
  Object renderTrackerProvider;
  Object reportingClientProvider;
  Object reportingConfigProvider;
  Object rewardedAdapterProvider;
  Object rtbAdapterProvider;
  Provider<ScheduledExecutorService> scheduledExecutorProvider;
  Object sdkInfoProvider;
  Object secondaryExecutorProvider;
  Provider<ServerConfig> serverConfigProvider;
  Object sessionStoreProvider;
  Object signalClientIdProvider;
  Object signalConfigProvider;
  Object signalStoreProvider;
  Object signalUrlProvider;
  Provider storageAccessProvider;
  Provider<SignalSource> storedConfigSignalSourceProvider;
  Provider<StoredSignalSource<StoredSignal>> storedSignalSourceProvider;
  Object taskTrackerProvider;
  Object tokenClientProvider;
  Object traceSinkProvider;
  Object trackerConfigProvider;
  Object uiExecutorProvider;
  Object versionInfoProvider;
  Provider<String> versionNameProvider;
  Object webViewConfigProvider;
  Object webViewFactoryProvider;
  Object webViewPoolProvider;
  Object webViewSettingsProvider;
  /**
   * Dagger's InstanceFactory.create rejects null, so createNullable is used here; every provider
   * set to NONE hands out null from get.
   */
  static final Provider NONE = InstanceFactory.createNullable(null);

  ParentComponent(Context applicationModule) {
    this.applicationModule = applicationModule;
    cachedSdkSignalSourceProvider = InstanceFactory.create(new CachedSignalSource());
    // This reuses the very provider made above, so both fields hand out one shared
    // CachedSignalSource object; fields not assigned in this constructor stay null.
    configSignalSourceProvider = cachedSdkSignalSourceProvider;
    adConfigurationProvider = NONE;
    adLoadTrackerProvider = NONE;
    appIdProvider = NONE;
    backgroundExecutorProvider = NONE;
    scheduledExecutorProvider = NONE;
    browserRenderSettingsProvider = NONE;
    connectivityInfoProvider = NONE;
    deviceStateProvider = NONE;
    platformInfoProvider = NONE;
    storageAccessProvider = NONE;
    queryCacheProvider = NONE;
    flagStoreProvider = NONE;
  }

  static AppMeasurementClient measurementClient(Object a) {
    return null;
  }

  static MeasurementManager measurementManager(Object a) {
    return null;
  }
}
