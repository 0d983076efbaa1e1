package com.ixvonix.lib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.zzbar;
import com.google.android.gms.internal.ads.zzcqb;
import com.google.android.gms.internal.ads.zzcuv;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Wires every provider needed for an ad request under the parent RootAdComponent. The provider
 * fields are assigned once in the constructor. collectSignals assembles a loader task for a
 * request, and createSession builds a session component that receives this one.
 */
public final class AdComponent extends BaseAdComponent {
    public final RootAdComponent componentParent;
    public final AdContextModule contextModule;
    public final ClientModule clientModule;
    public final AdRequestParams requestParams;
    public final AdViewModule viewModule;
    public final AdapterModule adapterModule;
    public final SignalsConfig signalsConfig;
    public final RequestOptions requestOptions;
    public final StatsModule statsModule;
    public final ListenerModule listenerModule;
    public final LoadModule loadModule;
    public ValueProvider<Context> contextProvider;
    public ValueProvider<String> packageNameProvider;
    public ValueProvider<String> sessionIdProvider;
    public ValueProvider<RequestTracker> requestTrackerProvider;
    public ValueProvider<StageTimer> signalsTimerProvider;
    public ValueProvider<StageTimer> rendererTimerProvider;
    public ValueProvider<Map<TaskStage, StageTimer>> stageTimersProvider;
    public ValueProvider<StageTracker> stageTrackerProvider;
    public ValueProvider<Set<ListenerPair<TaskListener>>> stageListenersProvider;
    public ValueProvider<AdConfig> adConfigProvider;
    public ValueProvider<AdEventLogger> adEventLoggerProvider;
    public ValueProvider eventLogTasksProvider;
    public ValueProvider<AdEventReporter> adEventReporterProvider;
    public ValueProvider preloadTasksProvider;
    public ValueProvider<SessionStore> sessionStoreProvider;
    public ValueProvider<PreloadCoordinator> preloadCoordinatorProvider;
    public ValueProvider<ListenerPair<TaskListener>> eventReporterListenerProvider;
    public ValueProvider<ListenerHub> listenerHubProvider;
    public ValueProvider<Set<ListenerPair<TaskListener>>> hubTaskListenersProvider;
    public ValueProvider<PreloadState> preloadStateProvider;
    public ValueProvider<PreloadStateListener> preloadStateListenerProvider;
    public ValueProvider<ListenerPair<TaskListener>> preloadTaskListenerProvider;
    public ValueProvider<Set<ListenerPair<TaskListener>>> taskListenersProvider;
    public ValueProvider taskListenerSetProvider;
    public ValueProvider<TaskDispatcher> dispatcherProvider;
    public ValueProvider<Context> requestContextProvider;
    public ValueProvider<AdClock> adClockProvider;
    public ValueProvider<ContentUrlOptOutSetting> contentUrlOptOutProvider;
    public ValueProvider<AdLoaderConfig> adLoaderConfigProvider;
    public ValueProvider<AdRequestCounter> adRequestCounterProvider;
    public ValueProvider<AdLoader> adLoaderProvider;
    public ValueProvider<MeasurementSession> measurementSessionProvider;
    public ValueProvider<ListenerPair<AdLoadedListener>> measurementListenerProvider;
    public ValueProvider<SignalsConfig> signalsConfigProvider;
    public ValueProvider<AdResponseTracker> adResponseTrackerProvider;
    public ValueProvider<ListenerPair<AdLoadedListener>> responseLoadedListenerProvider;
    public ValueProvider<EventLogListener> eventLogListenerProvider;
    public ValueProvider<SessionReporter> sessionReporterProvider;
    public ValueProvider<ListenerPair<AdLoadedListener>> eventLogLoadedListenerProvider;
    public ValueProvider<Set<ListenerPair<AdLoadedListener>>> hubLoadedListenersProvider;
    public ValueProvider<Set<ListenerPair<AdLoadedListener>>> loadModuleLoadedListenersProvider;
    public ValueProvider<ApplicationInfo> applicationInfoProvider;
    public ValueProvider<PackageInfo> packageInfoProvider;
    public ValueProvider<FutureValue<String>> clientIdProvider;
    public ValueProvider<ClientConfig> clientConfigProvider;
    public ValueProvider<AppInfoSignalSource> appInfoSignalProvider;
    public ValueProvider<ViewGroup> adViewContainerProvider;
    public ValueProvider<AdUnitSpec> adUnitSpecProvider;
    public ValueProvider<Set<String>> optionKeysProvider;
    public ValueProvider<Set<String>> allOptionKeysProvider;
    public ValueProvider<AdViewSignalSource> adViewSignalProvider;
    public ValueProvider<StatsStore> statsStoreProvider;
    public ValueProvider<AdStatsTracker> adStatsTrackerProvider;
    public ValueProvider<String> statsIdProvider;
    public ValueProvider<VersionSignalSource> versionSignalProvider;
    public ValueProvider<DeviceIdSignalSource> deviceIdSignalProvider;
    public ValueProvider<ClientConfigSignalSource> clientConfigSignalProvider;
    public ValueProvider<ContextSignalSource> contextSignalProvider;
    public ValueProvider<ConsentSignalSource> consentSignalProvider;
    public ValueProvider<NetworkSignalSource> networkSignalProvider;
    public ValueProvider optionKeysSignalProvider;
    public ValueProvider<Bundle> extrasProvider;
    public ValueProvider<ExtrasSignalSource> extrasSignalProvider;
    public ValueProvider<DisplaySignalSource> displaySignalProvider;
    public ValueProvider<PackageSignalSource> packageSignalProvider;
    public ValueProvider<SignalsConfigSignalSource> signalsConfigSignalProvider;
    public ValueProvider<SdkInfoSignalSource> sdkInfoSignalProvider;
    public ValueProvider<DeviceStateSignalSource> deviceStateSignalProvider;
    public ValueProvider<FutureValue<String>> networkIdProvider;
    public ValueProvider<NetworkIdSignalSource> networkIdSignalProvider;
    public ValueProvider<AppSettingsSignalSource> appSettingsSignalProvider;
    public ValueProvider<PowerSignalSource> powerSignalProvider;
    public ValueProvider<TimeSignalSource> timeSignalProvider;
    public ValueProvider<DeviceInfoSignalSource> deviceInfoSignalProvider;
    public ValueProvider<LocaleSignalSource> localeSignalProvider;
    public ValueProvider<BrowserSignalSource> browserSignalProvider;
    public ValueProvider<SdkSettingsSignalSource> sdkSettingsSignalProvider;
    public ValueProvider<SignalsCache> signalsCacheProvider;
    public ValueProvider<CachedSignalsSource> cachedSignalsProvider;
    public ValueProvider<StorageSignalSource> storageSignalProvider;
    public ValueProvider<RequestOptions> requestOptionsProvider;
    public ValueProvider<RequestOptionsSignalSource> requestOptionsSignalProvider;
    public ValueProvider<String> sessionTagProvider;
    public ValueProvider<SessionSignalSource> sessionSignalProvider;
    public ValueProvider<NetworkStateSignalSource> networkStateSignalProvider;
    public ValueProvider<Set<SignalSource<? extends Signal<Bundle>>>> signalSourcesProvider;
    public ValueProvider<SignalCollector<Bundle>> signalCollectorProvider;
    public ValueProvider<SignalRequestBuilder> signalRequestBuilderProvider;
    public ValueProvider<PreloadClient> preloadClientProvider;
    public ValueProvider<PreloadExecutor> preloadExecutorProvider;
    public ValueProvider<PreloadRequester> preloadRequesterProvider;
    public ValueProvider<PreloadController> preloadControllerProvider;
    public ValueProvider<ListenerPair<AdLoadedListener>> preloadLoadedListenerProvider;
    public ValueProvider<Set<ListenerPair<AdLoadedListener>>> adLoadedListenersProvider;
    public ValueProvider<AdLoadedNotifier> adLoadedNotifierProvider;
    public ValueProvider<RequestOrigin> requestOriginProvider;
    public ValueProvider<AdRequestReporter> adRequestReporterProvider;
    public ValueProvider<AdapterModule> adapterModuleProvider;
    public ValueProvider<ClientModule.Delegate> clientDelegateProvider;
    public ValueProvider<LoadModule> loadModuleProvider;
    public ValueProvider<RecursiveNativeRenderer> recursiveNativeRendererProvider;
    public ValueProvider<Map<String, RendererFactory<LoadedAd>>> nativeRenderersProvider;
    public ValueProvider<BaseAdComponent> componentProvider;
    public ValueProvider<ThirdPartyAdapterLoader> thirdPartyAdapterLoaderProvider;
    public ValueProvider<MediationRenderer<RenderedAd, MediationAdapter, zzcuv>> thirdPartyRendererProvider;
    public ValueProvider<RtbAdapterSource> rtbAdapterSourceProvider;
    public ValueProvider<RtbAdapterLoader> rtbAdapterLoaderProvider;
    public ValueProvider<MediationRenderer<RenderedAd, RtbAdapter, zzcuv>> rtbRendererProvider;
    public ValueProvider<Map<String, RendererFactory<RenderedAd>>> mediationRenderersProvider;
    public ValueProvider<WebViewCache> webViewCacheProvider;
    public ValueProvider<WebViewPool> webViewPoolProvider;
    public ValueProvider<JavascriptEngine> javascriptEngineProvider;
    public ValueProvider<RendererSettings> rendererSettingsProvider;
    public ValueProvider<WebViewRenderer> webViewRendererProvider;
    public ValueProvider<WebViewLoader> webViewLoaderProvider;
    public ValueProvider<HtmlRenderer> htmlRendererProvider;
    public ValueProvider<MraidRenderer> mraidRendererProvider;
    public ValueProvider<CompositeHtmlRenderer> compositeHtmlRendererProvider;
    public ValueProvider<FirstPartyRenderer> firstPartyRendererProvider;
    public ValueProvider<Map<String, DirectRendererFactory<RenderedAd>>> firstPartyRenderersProvider;
    public ValueProvider<ResponseParser<AdResponse>> responseParserProvider;
    public ValueProvider rendererResponseParserProvider;
    public ValueProvider<ListenerPair<AdResponseListener>> responseTrackerListenerProvider;
    public ValueProvider<Set<ListenerPair<AdResponseListener>>> responseListenersProvider;
    public ValueProvider<ResponseNotifier> responseNotifierProvider;
    public ValueProvider<zzcqb> nativeAdConfigProvider;
    public ValueProvider<NetworkStateReader> networkStateReaderProvider;
    public ValueProvider<NetworkInfoCollector> networkInfoCollectorProvider;
    public ValueProvider<NetworkAdapter> networkAdapterProvider;
    public ValueProvider<ListenerPair<AdClickListener>> responseClickListenerProvider;
    public ValueProvider<ClickTracker> clickTrackerProvider;
    public ValueProvider<ListenerPair<AdClickListener>> clickTrackerListenerProvider;
    public ValueProvider<ListenerPair<AdClickListener>> eventLogClickListenerProvider;
    public ValueProvider deviceInfoReaderProvider;
    public ValueProvider<ListenerPair<AdClickListener>> deviceInfoClickListenerProvider;
    public ValueProvider<Set<ListenerPair<AdImpressionListener>>> hubImpressionListenersProvider;
    public ValueProvider<Set<ListenerPair<AdImpressionListener>>> loadModuleImpressionListenersProvider;
    public ValueProvider<ListenerPair<AdOpenedListener>> statsOpenedListenerProvider;
    public ValueProvider<Set<ListenerPair<AdOpenedListener>>> hubOpenedListenersProvider;
    public ValueProvider<Set<ListenerPair<AdOpenedListener>>> loadModuleOpenedListenersProvider;
    public ValueProvider<ListenerPair<AdClosedListener>> statsClosedListenerProvider;
    public ValueProvider<ListenerPair<AdClosedListener>> responseClosedListenerProvider;
    public ValueProvider<Set<ListenerPair<AdClosedListener>>> hubClosedListenersProvider;
    public ValueProvider<Set<ListenerPair<AdClosedListener>>> loadModuleClosedListenersProvider;
    public ValueProvider<ListenerPair<AdLeftApplicationListener>> statsLeftApplicationListenerProvider;
    public ValueProvider<ListenerPair<AdLeftApplicationListener>> responseLeftApplicationListenerProvider;
    public ValueProvider<Set<ListenerPair<AdLeftApplicationListener>>> hubLeftApplicationListenersProvider;
    public ValueProvider<Set<ListenerPair<AdLeftApplicationListener>>> loadModuleLeftApplicationListenersProvider;
    public ValueProvider<Set<ListenerPair<AdMetadataListener>>> loadModuleMetadataListenersProvider;
    public ValueProvider<Set<ListenerPair<AppEventListener>>> loadModuleAppEventListenersProvider;
    public ValueProvider<ListenerPair<AdFailedListener>> statsFailedListenerProvider;
    public ValueProvider<ListenerPair<AdFailedListener>> responseFailedListenerProvider;
    public ValueProvider<ListenerPair<AdFailedListener>> eventLogFailedListenerProvider;
    public ValueProvider<Set<ListenerPair<AdFailedListener>>> hubFailedListenersProvider;
    public ValueProvider<Set<ListenerPair<AdFailedListener>>> loadModuleFailedListenersProvider;
    public ValueProvider<Set<ListenerPair<AdFailedListener>>> loadModuleErrorListenersProvider;
    public ValueProvider<ListenerPair<AdFailedListener>> preloadFailedListenerProvider;
    public ValueProvider<Set<ListenerPair<VideoLifecycleListener>>> hubVideoListenersProvider;
    public ValueProvider<Set<ListenerPair<VideoLifecycleListener>>> loadModuleVideoListenersProvider;
    public ValueProvider<Set<ListenerPair<VideoLifecycleListener>>> videoListenersProvider;
    public ValueProvider<VideoLifecycleNotifier> videoLifecycleNotifierProvider;
    public ValueProvider<Set<ListenerPair<AdReportListener>>> loadModuleReportListenersProvider;
    public ValueProvider<Set<ListenerPair<VideoController.Callbacks>>> loadModuleVideoCallbacksProvider;
    public ValueProvider<Set<ListenerPair<AdRewardListener>>> loadModuleRewardListenersProvider;
    public ValueProvider<RewardSettings> rewardSettingsProvider;
    public ValueProvider<Set<ListenerPair<AdExposureListener>>> loadModuleExposureListenersProvider;
    public ValueProvider<Set<ListenerPair<PaidEventListener>>> loadModulePaidEventListenersProvider;
    public ValueProvider<Set<ListenerPair<PaidEventListener>>> paidEventListenersProvider;
    public ValueProvider<PaidEventNotifier> paidEventNotifierProvider;

    /**
     * Construction order matters. Each factory keeps the field values it is handed at the moment
     * it is built. If a line moves above the assignment of a field it reads, that factory receives
     * null. Factories given a local variable instead of a field depend on that local being
     * assigned first in the same way.
     */
    public AdComponent(RootAdComponent componentParent, AdViewModule viewModule, AdapterModule adapterModule, StatsModule statsModule,
                       MeasurementModule measurementModule, ClickModule clickModule, ListenerModule listenerModule, LoadModule loadModule,
                       ClientModule clientModule, AdContextModule contextModule, AdRequestParams requestParams, SignalsConfig signalsConfig,
                       RequestOptions requestOptions, ComponentArgs componentArgs) {
        super();
        this.componentParent = componentParent;
        this.contextModule = contextModule;
        this.clientModule = clientModule;
        this.requestParams = requestParams;
        this.viewModule = viewModule;
        this.adapterModule = adapterModule;
        this.signalsConfig = signalsConfig;
        this.requestOptions = requestOptions;
        this.statsModule = statsModule;
        this.listenerModule = listenerModule;
        this.loadModule = loadModule;
        // The same ContextFactory instance serves as contextProvider and feeds
        // packageNameProvider, so both read the context through one object.
        ContextFactory contextFactory = new ContextFactory(contextModule, componentParent.applicationContextProvider);
        this.contextProvider = contextFactory;
        this.packageNameProvider = new PackageNameFactory(contextFactory);
        // This one session ID provider feeds the request tracker, session store, session signal
        // and signal request builder, and collectSignals reads it too. All of them take it from
        // here rather than from separate providers.
        this.sessionIdProvider = CachedProviders.cached(SessionIdFactory.INSTANCE);
        this.requestTrackerProvider = CachedProviders.cached(RequestTrackerFactory.create(componentParent.applicationContextProvider,
                packageNameProvider, componentParent.sdkInfoProvider, RequestTypeFactory.INSTANCE, sessionIdProvider));
        this.signalsTimerProvider = CachedProviders.cached(SignalsTimerFactory.INSTANCE);
        this.rendererTimerProvider = CachedProviders.cached(RendererTimerFactory.INSTANCE);
        // One timer per TaskStage, signals and renderer, so the map is sized for two. The stage
        // tracker receives this map, so a stage without an entry here gets no timer from it.
        ProviderMapBuilder stageTimersBuilder = ProviderMap.builder(2);
        stageTimersBuilder.put(TaskStage.SIGNALS, signalsTimerProvider);
        stageTimersBuilder.put(TaskStage.RENDERER, rendererTimerProvider);
        ProviderMap stageTimers = stageTimersBuilder.build();
        this.stageTimersProvider = stageTimers;
        // The stage tracker combines the request tracker with the per-stage timer map built just
        // above.
        StageTrackerFactory stageTrackerFactory = new StageTrackerFactory(requestTrackerProvider, stageTimers);
        this.stageTrackerProvider = stageTrackerFactory;
        this.stageListenersProvider = CachedProviders.cached(
                new StageListenersFactory((ValueProvider) BackgroundExecutors.FACTORY, stageTrackerFactory));
        AdConfigFactory adConfigFactory = new AdConfigFactory(contextModule, componentParent.sdkSettingsProvider);
        this.adConfigProvider = adConfigFactory;
        this.adEventLoggerProvider = CachedProviders.cached(new AdEventLoggerFactory(componentParent.eventTrackerProvider, adConfigFactory));
        // One individual task factory and no collections, hence builder(1, 0).
        ProviderSetBuilder eventLogTasksBuilder = ProviderSet.builder(1, 0);
        eventLogTasksBuilder.individualProviders.add(EventLogTasks.FACTORY);
        ProviderSet eventLogTasks = eventLogTasksBuilder.build();
        this.eventLogTasksProvider = eventLogTasks;
        this.adEventReporterProvider = CachedProviders.cached(
                new AdEventReporterFactory(adEventLoggerProvider, eventLogTasks, componentParent.timeSourceProvider));
        // Same shape as the event log tasks: one individual factory, builder(1, 0).
        ProviderSetBuilder preloadTasksBuilder = ProviderSet.builder(1, 0);
        preloadTasksBuilder.individualProviders.add(PreloadTasks.FACTORY);
        this.preloadTasksProvider = preloadTasksBuilder.build();
        this.sessionStoreProvider = CachedProviders.cached(new SessionStoreFactory(sessionIdProvider));
        this.preloadCoordinatorProvider = CachedProviders.cached(new PreloadCoordinatorFactory(preloadTasksProvider, sessionStoreProvider));
        this.eventReporterListenerProvider = CachedProviders.cached(new EventReporterListenerFactory(adEventReporterProvider,
                (ValueProvider) BackgroundExecutors.FACTORY, preloadCoordinatorProvider));
        this.listenerHubProvider = CachedProviders.cached(
                new ListenerHubFactory(componentParent.listenerRegistryProvider, componentParent.adSettingsProvider));
        this.hubTaskListenersProvider = new HubTaskListenersFactory(listenerModule, listenerHubProvider, (ValueProvider) BackgroundExecutors.FACTORY);
        this.preloadStateProvider = CachedProviders.cached(PreloadStateFactory.INSTANCE);
        PreloadStateListenerFactory preloadStateListenerFactory = new PreloadStateListenerFactory(preloadStateProvider);
        this.preloadStateListenerProvider = preloadStateListenerFactory;
        this.preloadTaskListenerProvider = CachedProviders.cached(
                new PreloadTaskListenerFactory(preloadStateListenerFactory, (ValueProvider) BackgroundExecutors.FACTORY));
        // The stage and hub task listeners are collections, and the event reporter and preload
        // listeners are single entries. That gives two of each kind, matching builder(2, 2). When
        // a listener is added, update the count for the kind it is added as.
        ProviderSetBuilder taskListenersBuilder = ProviderSet.builder(2, 2);
        taskListenersBuilder.collectionProviders.add(stageListenersProvider);
        taskListenersBuilder.individualProviders.add(eventReporterListenerProvider);
        taskListenersBuilder.collectionProviders.add(hubTaskListenersProvider);
        taskListenersBuilder.individualProviders.add(preloadTaskListenerProvider);
        ProviderSet taskListeners = taskListenersBuilder.build();
        this.taskListenersProvider = taskListeners;
        TaskListenerSetFactory taskListenerSetFactory = new TaskListenerSetFactory(taskListeners);
        this.taskListenerSetProvider = taskListenerSetFactory;
        // The task dispatcher takes the background executor, the parent's scheduled executor and
        // the task listener set. collectSignals reads it several times through get().
        this.dispatcherProvider = CachedProviders.cached(new TaskDispatcherFactory(BackgroundExecutors.FACTORY,
                componentParent.scheduledExecutorProvider, taskListenerSetFactory));
        this.requestContextProvider = CachedProviders.cached(new RequestContextFactory(clientModule, contextProvider));
        AdClockFactory adClockFactory = new AdClockFactory(contextModule, componentParent.sdkSettingsProvider);
        this.adClockProvider = adClockFactory;
        this.contentUrlOptOutProvider = CachedProviders.cached(new ContentUrlOptOutSettingFactory(adClockFactory));
        this.adLoaderConfigProvider = new AdLoaderConfigFactory(componentParent.adCacheProvider, componentParent.prefetcherProvider,
                componentParent.adLoadTrackerProvider, componentParent.taskSchedulerProvider);
        this.adRequestCounterProvider = CachedProviders.cached(AdRequestCounterFactory.INSTANCE);
        this.adLoaderProvider = CachedProviders.cached(new AdLoaderFactory(loadModule, componentParent.timeSourceProvider,
                adLoaderConfigProvider, adRequestCounterProvider));
        this.measurementSessionProvider = CachedProviders.cached(new MeasurementSessionFactory(contextProvider, adConfigProvider));
        this.measurementListenerProvider = new MeasurementListenerFactory(measurementModule, measurementSessionProvider);
        // Wrapped with ofNullable, unlike the of(this) used for componentProvider, so a null
        // signalsConfig is accepted. collectSignals passes the raw field to
        // SignalsConfigSignalSource as well.
        InstanceProvider signalsConfigInstance = InstanceProviders.ofNullable(signalsConfig);
        this.signalsConfigProvider = signalsConfigInstance;
        this.adResponseTrackerProvider = CachedProviders.cached(new AdResponseTrackerFactory(requestTrackerProvider, signalsConfigInstance));
        this.responseLoadedListenerProvider = CachedProviders.cached(
                new ResponseLoadedListenerFactory(adResponseTrackerProvider, (ValueProvider) BackgroundExecutors.FACTORY));
        this.eventLogListenerProvider = CachedProviders.cached(
                new EventLogListenerFactory(adEventLoggerProvider, componentParent.eventTrackerProvider));
        this.sessionReporterProvider = CachedProviders.cached(
                new SessionReporterFactory(sessionStoreProvider, componentParent.taskSchedulerProvider, adConfigProvider));
        this.eventLogLoadedListenerProvider = CachedProviders.cached(new EventLogLoadedListenerFactory(eventLogListenerProvider,
                (ValueProvider) BackgroundExecutors.FACTORY, sessionReporterProvider));
        this.hubLoadedListenersProvider = new HubLoadedListenersFactory(listenerModule, listenerHubProvider, (ValueProvider) BackgroundExecutors.FACTORY);
        this.loadModuleLoadedListenersProvider = new LoadModuleLoadedListenersFactory(loadModule);
        // The same ApplicationInfoFactory instance is shared with the package info factory on the
        // next line.
        ApplicationInfoFactory applicationInfoFactory = new ApplicationInfoFactory(requestContextProvider);
        this.applicationInfoProvider = applicationInfoFactory;
        this.packageInfoProvider = CachedProviders.cached(new PackageInfoFactory(requestContextProvider, applicationInfoFactory));
        this.clientIdProvider = CachedProviders.cached(new ClientIdFactory(dispatcherProvider, requestContextProvider));
        ClientConfigFactory clientConfigFactory = new ClientConfigFactory(clientModule);
        this.clientConfigProvider = clientConfigFactory;
        this.appInfoSignalProvider = new AppInfoSignalSourceFactory(BackgroundExecutors.FACTORY, clientConfigFactory, packageInfoProvider, adClockProvider);
        this.adViewContainerProvider = new AdViewContainerFactory(viewModule);
        AdUnitSpecFactory adUnitSpecFactory = new AdUnitSpecFactory(adapterModule);
        this.adUnitSpecProvider = adUnitSpecFactory;
        this.optionKeysProvider = new OptionKeysFactory(adUnitSpecFactory);
        // One collection of keys from the ad unit spec plus one default key, matching builder(1,
        // 1). getOptionKeys builds the same union directly without this set.
        ProviderSetBuilder optionKeysBuilder = ProviderSet.builder(1, 1);
        optionKeysBuilder.collectionProviders.add(optionKeysProvider);
        optionKeysBuilder.individualProviders.add(DefaultOptionKeys.FACTORY);
        ProviderSet allOptionKeys = optionKeysBuilder.build();
        this.allOptionKeysProvider = allOptionKeys;
        this.adViewSignalProvider = new AdViewSignalSourceFactory(componentParent.backgroundExecutorProvider, adViewContainerProvider,
                requestContextProvider, allOptionKeys);
        this.statsStoreProvider = CachedProviders.cached(
                new StatsStoreFactory(componentParent.timeSourceProvider, adConfigProvider, clientConfigProvider));
        this.adStatsTrackerProvider = CachedProviders.cached(new AdStatsTrackerFactory(componentParent.timeSourceProvider, statsStoreProvider));
        this.statsIdProvider = new StatsIdFactory(clientModule, adStatsTrackerProvider);
        this.versionSignalProvider = VersionSignalSourceFactory.create(statsIdProvider, componentParent.versionNameProvider,
                adStatsTrackerProvider, measurementSessionProvider, clientConfigProvider);
        this.deviceIdSignalProvider = new DeviceIdSignalSourceFactory(componentParent.deviceIdSignalSourceProvider, clientConfigProvider,
                contextProvider, componentParent.sdkSettingsProvider);
        this.clientConfigSignalProvider = new ClientConfigSignalSourceFactory(clientConfigProvider);
        this.contextSignalProvider = new ContextSignalSourceFactory(componentParent.backgroundExecutorProvider, contextProvider, allOptionKeysProvider);
        this.consentSignalProvider = new ConsentSignalSourceFactory(componentParent.backgroundExecutorProvider,
                componentParent.adRequestHistoryProvider, componentParent.consentStoreProvider, componentParent.signalSettingsProvider);
        this.networkSignalProvider = new NetworkSignalSourceFactory(requestContextProvider, BackgroundExecutors.FACTORY);
        this.optionKeysSignalProvider = new OptionKeysSignalSourceFactory(allOptionKeysProvider);
        ExtrasFactory extrasFactory = new ExtrasFactory(clientModule);
        this.extrasProvider = extrasFactory;
        this.extrasSignalProvider = new ExtrasSignalSourceFactory(BackgroundExecutors.FACTORY, extrasFactory);
        this.displaySignalProvider = new DisplaySignalSourceFactory(contextProvider, BackgroundExecutors.FACTORY);
        this.packageSignalProvider = new PackageSignalSourceFactory(applicationInfoProvider, packageInfoProvider);
        this.signalsConfigSignalProvider = new SignalsConfigSignalSourceFactory(signalsConfigProvider);
        this.sdkInfoSignalProvider = new SdkInfoSignalSourceFactory(BackgroundExecutors.FACTORY, clientConfigProvider, componentParent.sdkInfoProvider);
        this.deviceStateSignalProvider = new DeviceStateSignalSourceFactory(BackgroundExecutors.FACTORY, contextProvider);
        this.networkIdProvider = CachedProviders.cached(
                new NetworkIdFactory(componentParent.networkClientProvider, contextProvider, BackgroundExecutors.FACTORY));
        this.networkIdSignalProvider = new NetworkIdSignalSourceFactory(networkIdProvider, (ValueProvider) BackgroundExecutors.FACTORY);
        this.appSettingsSignalProvider = new AppSettingsSignalSourceFactory(BackgroundExecutors.FACTORY, contextProvider, componentParent.sdkInfoProvider);
        this.powerSignalProvider = new PowerSignalSourceFactory(BackgroundExecutors.FACTORY, contextProvider);
        this.timeSignalProvider = new TimeSignalSourceFactory(BackgroundExecutors.FACTORY);
        this.deviceInfoSignalProvider = new DeviceInfoSignalSourceFactory(componentParent.deviceInfoProvider, BackgroundExecutors.FACTORY, contextProvider);
        this.localeSignalProvider = new LocaleSignalSourceFactory(BackgroundExecutors.FACTORY);
        this.browserSignalProvider = new BrowserSignalSourceFactory(BackgroundExecutors.FACTORY, componentParent.browserSettingsProvider);
        this.sdkSettingsSignalProvider = new SdkSettingsSignalSourceFactory((ValueProvider) BackgroundExecutors.FACTORY, componentParent.sdkSettingsProvider);
        this.signalsCacheProvider = CachedProviders.cached(new SignalsCacheFactory(componentParent.adRequestHistoryProvider));
        this.cachedSignalsProvider = CachedSignalsSourceFactory.create(BackgroundExecutors.FACTORY, componentParent.scheduledExecutorProvider,
                DefaultOptionKeys.FACTORY, componentParent.persistentCacheProvider, requestContextProvider, clientConfigProvider, signalsCacheProvider);
        this.storageSignalProvider = new StorageSignalSourceFactory(BackgroundExecutors.FACTORY, contextProvider);
        // requestOptions is wrapped with ofNullable for the same reason as signalsConfig.
        // collectSignals passes the raw field to RequestOptionsSignalSource.
        InstanceProvider requestOptionsInstance = InstanceProviders.ofNullable(requestOptions);
        this.requestOptionsProvider = requestOptionsInstance;
        this.requestOptionsSignalProvider = new RequestOptionsSignalSourceFactory(requestOptionsInstance);
        // Paired with sessionIdProvider in the session signal. collectSignals reads both providers
        // for SessionSignalSource.
        this.sessionTagProvider = CachedProviders.cached(SessionTagFactory.INSTANCE);
        this.sessionSignalProvider = new SessionSignalSourceFactory(sessionIdProvider, sessionTagProvider);
        this.networkStateSignalProvider = new NetworkStateSignalSourceFactory(BackgroundExecutors.FACTORY, componentParent.networkMonitorProvider,
                clientConfigProvider, DefaultOptionKeys.FACTORY);
        // Thirty individual providers and no collection providers, hence builder(30, 0).
        // collectSignals builds the same thirty sources directly instead of reading this set, so a
        // source added only here does not reach the collector that method builds.
        ProviderSetBuilder signalSourcesBuilder = ProviderSet.builder(30, 0);
        signalSourcesBuilder.individualProviders.add(appInfoSignalProvider);
        signalSourcesBuilder.individualProviders.add(adViewSignalProvider);
        signalSourcesBuilder.individualProviders.add(versionSignalProvider);
        signalSourcesBuilder.individualProviders.add(deviceIdSignalProvider);
        signalSourcesBuilder.individualProviders.add(clientConfigSignalProvider);
        signalSourcesBuilder.individualProviders.add(contextSignalProvider);
        signalSourcesBuilder.individualProviders.add(consentSignalProvider);
        signalSourcesBuilder.individualProviders.add(networkSignalProvider);
        signalSourcesBuilder.individualProviders.add(optionKeysSignalProvider);
        signalSourcesBuilder.individualProviders.add(extrasSignalProvider);
        signalSourcesBuilder.individualProviders.add(displaySignalProvider);
        signalSourcesBuilder.individualProviders.add(packageSignalProvider);
        signalSourcesBuilder.individualProviders.add(signalsConfigSignalProvider);
        signalSourcesBuilder.individualProviders.add(sdkInfoSignalProvider);
        signalSourcesBuilder.individualProviders.add(deviceStateSignalProvider);
        signalSourcesBuilder.individualProviders.add(networkIdSignalProvider);
        signalSourcesBuilder.individualProviders.add(appSettingsSignalProvider);
        // The parent's device ID source is added here as it stands, and also wrapped by
        // deviceIdSignalProvider earlier in this list. The set therefore holds both as separate
        // entries.
        signalSourcesBuilder.individualProviders.add(componentParent.deviceIdSignalSourceProvider);
        signalSourcesBuilder.individualProviders.add(powerSignalProvider);
        signalSourcesBuilder.individualProviders.add(componentParent.locationSignalSourceProvider);
        signalSourcesBuilder.individualProviders.add(timeSignalProvider);
        signalSourcesBuilder.individualProviders.add(deviceInfoSignalProvider);
        signalSourcesBuilder.individualProviders.add(localeSignalProvider);
        signalSourcesBuilder.individualProviders.add(browserSignalProvider);
        signalSourcesBuilder.individualProviders.add(sdkSettingsSignalProvider);
        signalSourcesBuilder.individualProviders.add(cachedSignalsProvider);
        signalSourcesBuilder.individualProviders.add(storageSignalProvider);
        signalSourcesBuilder.individualProviders.add(requestOptionsSignalProvider);
        signalSourcesBuilder.individualProviders.add(sessionSignalProvider);
        signalSourcesBuilder.individualProviders.add(networkStateSignalProvider);
        ProviderSet signalSources = signalSourcesBuilder.build();
        this.signalSourcesProvider = signalSources;
        // Takes the thirty-entry source set and a background executor. collectSignals builds a
        // SignalCollector directly from its own thirty sources instead.
        SignalCollectorFactory signalCollectorFactory = new SignalCollectorFactory<>((ValueProvider) BackgroundExecutors.FACTORY, signalSources);
        this.signalCollectorProvider = signalCollectorFactory;
        this.signalRequestBuilderProvider = SignalRequestBuilderFactory.create(dispatcherProvider, componentParent.sdkInfoProvider,
                applicationInfoProvider, packageNameProvider, FeatureListFactory.INSTANCE, packageInfoProvider, clientIdProvider,
                adClockProvider, sessionIdProvider, signalCollectorFactory);
        PreloadClientFactory preloadClientFactory = new PreloadClientFactory(contextProvider);
        this.preloadClientProvider = preloadClientFactory;
        PreloadExecutorFactory preloadExecutorFactory = new PreloadExecutorFactory(preloadClientFactory, componentParent.blockingExecutorProvider);
        this.preloadExecutorProvider = preloadExecutorFactory;
        PreloadRequesterFactory preloadRequesterFactory = PreloadRequesterFactory.create(contextProvider, signalRequestBuilderProvider,
                preloadStateProvider, preloadExecutorFactory, adClockProvider);
        this.preloadRequesterProvider = preloadRequesterFactory;
        this.preloadControllerProvider = CachedProviders.cached(new PreloadControllerFactory(preloadRequesterFactory, adClockProvider));
        this.preloadLoadedListenerProvider = CachedProviders.cached(
                new PreloadLoadedListenerFactory(preloadControllerProvider, (ValueProvider) BackgroundExecutors.FACTORY));
        // Four single AdLoaded listeners (measurement, response tracker, event log, preload) and
        // two sets (hub and load module), matching builder(4, 2).
        ProviderSetBuilder adLoadedListenersBuilder = ProviderSet.builder(4, 2);
        adLoadedListenersBuilder.individualProviders.add(measurementListenerProvider);
        adLoadedListenersBuilder.individualProviders.add(responseLoadedListenerProvider);
        adLoadedListenersBuilder.individualProviders.add(eventLogLoadedListenerProvider);
        adLoadedListenersBuilder.collectionProviders.add(hubLoadedListenersProvider);
        adLoadedListenersBuilder.collectionProviders.add(loadModuleLoadedListenersProvider);
        adLoadedListenersBuilder.individualProviders.add(preloadLoadedListenerProvider);
        ProviderSet adLoadedListeners = adLoadedListenersBuilder.build();
        this.adLoadedListenersProvider = adLoadedListeners;
        this.adLoadedNotifierProvider = CachedProviders.cached(new AdLoadedNotifierFactory(loadModule, adLoadedListeners));
        RequestOriginFactory requestOriginFactory = new RequestOriginFactory(clientModule);
        this.requestOriginProvider = requestOriginFactory;
        this.adRequestReporterProvider = CachedProviders.cached(AdRequestReporterFactory.create(adLoaderProvider,
                componentParent.sdkInfoProvider, statsIdProvider, componentParent.versionNameProvider, requestContextProvider,
                requestOriginFactory, componentParent.timeSourceProvider, componentParent.networkClientProvider));
        this.adapterModuleProvider = new AdapterModuleFactory(adapterModule);
        this.clientDelegateProvider = new ClientDelegateFactory(clientModule);
        LoadModuleFactory loadModuleFactory = new LoadModuleFactory(loadModule);
        this.loadModuleProvider = loadModuleFactory;
        this.recursiveNativeRendererProvider = new RecursiveNativeRendererFactory(componentParent.adSettingsProvider, adapterModuleProvider,
                clientDelegateProvider, loadModuleFactory);
        // The key strings are the names each renderer map is looked up by. A renamed key no longer
        // matches a lookup that uses the old name. The key and the provider are both null-checked
        // before the put.
        ProviderMapBuilder nativeRenderersBuilder = ProviderMap.builder(1);
        AdUtils.checkNotNull("RecursiveRendererNative", "key");
        AdUtils.checkNotNull(recursiveNativeRendererProvider, "provider");
        nativeRenderersBuilder.entries.put("RecursiveRendererNative", recursiveNativeRendererProvider);
        this.nativeRenderersProvider = nativeRenderersBuilder.build();
        // From here on the component hands itself out through componentProvider. The third-party
        // adapter loader, the RTB adapter loader and the first-party renderer all take it. It is
        // wrapped with of rather than ofNullable.
        InstanceProvider componentInstance = InstanceProviders.of(this);
        this.componentProvider = componentInstance;
        ThirdPartyAdapterLoaderFactory thirdPartyAdapterLoaderFactory = new ThirdPartyAdapterLoaderFactory(requestContextProvider,
                componentInstance, componentParent.executorProvider);
        this.thirdPartyAdapterLoaderProvider = thirdPartyAdapterLoaderFactory;
        this.thirdPartyRendererProvider = new MediationRendererFactory<>(dispatcherProvider, componentParent.backgroundExecutorProvider,
                componentParent.adapterRegistryProvider, thirdPartyAdapterLoaderFactory);
        this.rtbAdapterSourceProvider = new RtbAdapterSourceFactory(signalsCacheProvider);
        // Reads the componentProvider field rather than the local, so this line has to stay below
        // the assignment two lines up.
        RtbAdapterLoaderFactory rtbAdapterLoaderFactory = new RtbAdapterLoaderFactory(requestContextProvider, componentProvider,
                componentParent.sdkInfoProvider);
        this.rtbAdapterLoaderProvider = rtbAdapterLoaderFactory;
        this.rtbRendererProvider = new MediationRendererFactory<>(dispatcherProvider, componentParent.backgroundExecutorProvider,
                rtbAdapterSourceProvider, rtbAdapterLoaderFactory);
        ProviderMapBuilder mediationRenderersBuilder = ProviderMap.builder(2);
        // putChecked does the key check, the provider check and the put in one call. The RTB entry
        // below does the same work in three separate lines.
        MapEntries.putChecked("ThirdPartyRenderer", "key", thirdPartyRendererProvider, "provider", mediationRenderersBuilder.entries,
                "ThirdPartyRenderer", thirdPartyRendererProvider);
        AdUtils.checkNotNull("RtbRendererNative", "key");
        AdUtils.checkNotNull(rtbRendererProvider, "provider");
        mediationRenderersBuilder.entries.put("RtbRendererNative", rtbRendererProvider);
        this.mediationRenderersProvider = mediationRenderersBuilder.build();
        // The web view cache and pool use SingleCachedProviders.cachedOnce, a different wrapper
        // from the CachedProviders.cached used elsewhere. Keep the same wrapper when moving or
        // copying these lines.
        this.webViewCacheProvider = SingleCachedProviders.cachedOnce(new WebViewCacheFactory(componentParent.applicationContextProvider));
        this.webViewPoolProvider = SingleCachedProviders.cachedOnce(new WebViewPoolFactory(webViewCacheProvider,
                componentParent.timeSourceProvider, (ValueProvider) BackgroundExecutors.FACTORY));
        this.javascriptEngineProvider = CachedProviders.cached(JavascriptEngineFactory.INSTANCE);
        RendererSettingsFactory rendererSettingsFactory = new RendererSettingsFactory(componentParent.rendererSettingsProvider);
        this.rendererSettingsProvider = rendererSettingsFactory;
        this.webViewRendererProvider = CachedProviders.cached(WebViewRendererFactory.create(WebViewModules.FACTORY, requestContextProvider,
                componentParent.networkClientProvider, javascriptEngineProvider, componentParent.sdkInfoProvider,
                componentParent.scriptLoaderProvider, requestTrackerProvider, rendererSettingsFactory));
        this.webViewLoaderProvider = CachedProviders.cached(
                new WebViewLoaderFactory(clientConfigProvider, componentParent.executorProvider, webViewRendererProvider));
        HtmlRendererFactory htmlRendererFactory = new HtmlRendererFactory(requestContextProvider, webViewPoolProvider,
                componentParent.networkClientProvider, componentParent.sdkInfoProvider, componentParent.scriptLoaderProvider,
                requestTrackerProvider, (ValueProvider) BackgroundExecutors.FACTORY, clientConfigProvider, webViewLoaderProvider,
                componentParent.scheduledExecutorProvider);
        this.htmlRendererProvider = htmlRendererFactory;
        MraidRendererFactory mraidRendererFactory = new MraidRendererFactory((ValueProvider) BackgroundExecutors.FACTORY, htmlRendererFactory);
        this.mraidRendererProvider = mraidRendererFactory;
        CompositeHtmlRendererFactory compositeHtmlRendererFactory = new CompositeHtmlRendererFactory(BackgroundExecutors.FACTORY,
                htmlRendererProvider, mraidRendererFactory);
        this.compositeHtmlRendererProvider = compositeHtmlRendererFactory;
        this.firstPartyRendererProvider = new FirstPartyRendererFactory(componentProvider, BackgroundExecutors.FACTORY,
                compositeHtmlRendererFactory, componentParent.pooledWebViewsProvider);
        // A single first-party entry, checked for null key and provider before it is put, like the
        // native renderer map.
        ProviderMapBuilder firstPartyRenderersBuilder = ProviderMap.builder(1);
        AdUtils.checkNotNull("FirstPartyRenderer", "key");
        AdUtils.checkNotNull(firstPartyRendererProvider, "provider");
        firstPartyRenderersBuilder.entries.put("FirstPartyRenderer", firstPartyRendererProvider);
        this.firstPartyRenderersProvider = firstPartyRenderersBuilder.build();
        this.responseParserProvider = CachedProviders.cached(new ResponseParserFactory(componentParent.adSettingsProvider,
                clientDelegateProvider, loadModuleProvider, adapterModuleProvider, componentParent.rendererSettingsProvider));
        this.rendererResponseParserProvider = CachedProviders.cached(new RendererResponseParserFactory(nativeRenderersProvider,
                mediationRenderersProvider, firstPartyRenderersProvider, responseParserProvider, adUnitSpecProvider));
        this.responseTrackerListenerProvider = CachedProviders.cached(
                new ResponseTrackerListenerFactory(adResponseTrackerProvider, (ValueProvider) BackgroundExecutors.FACTORY));
        // Only the response tracker listener is registered for responses, hence builder(1, 0).
        ProviderSetBuilder responseListenersBuilder = ProviderSet.builder(1, 0);
        responseListenersBuilder.individualProviders.add(responseTrackerListenerProvider);
        ProviderSet responseListeners = responseListenersBuilder.build();
        this.responseListenersProvider = responseListeners;
        this.responseNotifierProvider = CachedProviders.cached(new ResponseNotifierFactory(responseListeners));
        this.nativeAdConfigProvider = NativeAdConfigFactory.create(componentParent.applicationContextProvider, componentParent.executorProvider,
                ComponentIdFactory.INSTANCE, componentParent.adapterSettingsProvider, componentParent.mediationConfigProvider,
                componentParent.nativeOptionsProvider);
        NetworkStateReaderFactory networkStateReaderFactory = new NetworkStateReaderFactory(requestContextProvider);
        this.networkStateReaderProvider = networkStateReaderFactory;
        NetworkInfoCollectorFactory networkInfoCollectorFactory = new NetworkInfoCollectorFactory(LightExecutors.FACTORY,
                BackgroundExecutors.FACTORY, networkStateReaderFactory, nativeAdConfigProvider);
        this.networkInfoCollectorProvider = networkInfoCollectorFactory;
        this.networkAdapterProvider = NetworkAdapterFactory.create(clientConfigProvider, networkInfoCollectorFactory, BackgroundExecutors.FACTORY,
                componentParent.scheduledExecutorProvider, preloadStateProvider);
        this.responseClickListenerProvider = CachedProviders.cached(
                new ResponseClickListenerFactory(adResponseTrackerProvider, (ValueProvider) BackgroundExecutors.FACTORY));
        this.clickTrackerProvider = CachedProviders.cached(ClickTrackerFactory.create(contextProvider, clientConfigProvider,
                componentParent.sdkInfoProvider, adClockProvider, componentParent.consentStoreProvider));
        this.clickTrackerListenerProvider = CachedProviders.cached(new ClickTrackerListenerFactory(clickModule, clickTrackerProvider));
        this.eventLogClickListenerProvider = CachedProviders.cached(new EventLogClickListenerFactory(eventLogListenerProvider,
                (ValueProvider) BackgroundExecutors.FACTORY, sessionReporterProvider));
        DeviceInfoReaderFactory deviceInfoReaderFactory = new DeviceInfoReaderFactory(contextProvider, componentParent.deviceInfoProvider);
        this.deviceInfoReaderProvider = deviceInfoReaderFactory;
        this.deviceInfoClickListenerProvider = CachedProviders.cached(
                new DeviceInfoClickListenerFactory(deviceInfoReaderFactory, (ValueProvider) BackgroundExecutors.FACTORY));
        this.hubImpressionListenersProvider = new HubImpressionListenersFactory(listenerModule, listenerHubProvider,
                (ValueProvider) BackgroundExecutors.FACTORY);
        this.loadModuleImpressionListenersProvider = new LoadModuleImpressionListenersFactory(loadModule);
        this.statsOpenedListenerProvider = new StatsOpenedListenerFactory(statsModule, adStatsTrackerProvider);
        this.hubOpenedListenersProvider = new HubOpenedListenersFactory(listenerModule, listenerHubProvider, (ValueProvider) BackgroundExecutors.FACTORY);
        this.loadModuleOpenedListenersProvider = new LoadModuleOpenedListenersFactory(loadModule);
        this.statsClosedListenerProvider = new StatsClosedListenerFactory(statsModule, adStatsTrackerProvider);
        this.responseClosedListenerProvider = CachedProviders.cached(
                new ResponseClosedListenerFactory(adResponseTrackerProvider, (ValueProvider) BackgroundExecutors.FACTORY));
        this.hubClosedListenersProvider = new HubClosedListenersFactory(listenerModule, listenerHubProvider, (ValueProvider) BackgroundExecutors.FACTORY);
        this.loadModuleClosedListenersProvider = new LoadModuleClosedListenersFactory(loadModule);
        this.statsLeftApplicationListenerProvider = new StatsLeftApplicationListenerFactory(statsModule, adStatsTrackerProvider);
        this.responseLeftApplicationListenerProvider = CachedProviders.cached(
                new ResponseLeftApplicationListenerFactory(adResponseTrackerProvider, (ValueProvider) BackgroundExecutors.FACTORY));
        this.hubLeftApplicationListenersProvider = new HubLeftApplicationListenersFactory(listenerModule, listenerHubProvider,
                (ValueProvider) BackgroundExecutors.FACTORY);
        this.loadModuleLeftApplicationListenersProvider = new LoadModuleLeftApplicationListenersFactory(loadModule);
        this.loadModuleMetadataListenersProvider = new LoadModuleMetadataListenersFactory(loadModule);
        this.loadModuleAppEventListenersProvider = new LoadModuleAppEventListenersFactory(loadModule);
        this.statsFailedListenerProvider = CachedProviders.cached(new StatsFailedListenerFactory(statsModule, adStatsTrackerProvider));
        this.responseFailedListenerProvider = CachedProviders.cached(
                new ResponseFailedListenerFactory(adResponseTrackerProvider, (ValueProvider) BackgroundExecutors.FACTORY));
        this.eventLogFailedListenerProvider = CachedProviders.cached(new EventLogFailedListenerFactory(eventLogListenerProvider,
                (ValueProvider) BackgroundExecutors.FACTORY, sessionReporterProvider));
        this.hubFailedListenersProvider = new HubFailedListenersFactory(listenerModule, listenerHubProvider, (ValueProvider) BackgroundExecutors.FACTORY);
        this.loadModuleFailedListenersProvider = new LoadModuleFailedListenersFactory(loadModule);
        this.loadModuleErrorListenersProvider = new LoadModuleErrorListenersFactory(loadModule);
        this.preloadFailedListenerProvider = CachedProviders.cached(
                new PreloadFailedListenerFactory(preloadControllerProvider, (ValueProvider) BackgroundExecutors.FACTORY));
        this.hubVideoListenersProvider = new HubVideoListenersFactory(listenerModule, listenerHubProvider, (ValueProvider) BackgroundExecutors.FACTORY);
        this.loadModuleVideoListenersProvider = new LoadModuleVideoListenersFactory(loadModule);
        // No single listeners and two sets, hub and load module, hence builder(0, 2).
        ProviderSetBuilder videoListenersBuilder = ProviderSet.builder(0, 2);
        videoListenersBuilder.collectionProviders.add(hubVideoListenersProvider);
        videoListenersBuilder.collectionProviders.add(loadModuleVideoListenersProvider);
        ProviderSet videoListeners = videoListenersBuilder.build();
        this.videoListenersProvider = videoListeners;
        this.videoLifecycleNotifierProvider = CachedProviders.cached(new VideoLifecycleNotifierFactory(videoListeners));
        this.loadModuleReportListenersProvider = new LoadModuleReportListenersFactory(loadModule);
        this.loadModuleVideoCallbacksProvider = new LoadModuleVideoCallbacksFactory(loadModule);
        this.loadModuleRewardListenersProvider = new LoadModuleRewardListenersFactory(loadModule);
        this.rewardSettingsProvider = new RewardSettingsFactory(loadModule);
        this.loadModuleExposureListenersProvider = new LoadModuleExposureListenersFactory(loadModule);
        this.loadModulePaidEventListenersProvider = new LoadModulePaidEventListenersFactory(loadModule);
        // Paid event listeners come only from the load module set, hence builder(0, 1).
        ProviderSetBuilder paidEventListenersBuilder = ProviderSet.builder(0, 1);
        paidEventListenersBuilder.collectionProviders.add(loadModulePaidEventListenersProvider);
        ProviderSet paidEventListeners = paidEventListenersBuilder.build();
        this.paidEventListenersProvider = paidEventListeners;
        this.paidEventNotifierProvider = CachedProviders.cached(new PaidEventNotifierFactory(paidEventListeners));
    }

    /**
     * Builds the loader task for one request. Many values here come straight from modules, parent
     * providers or direct constructor calls rather than from the matching fields. For those
     * values, changing the wiring in the constructor does not change what this method builds. Keep
     * the two in step when a dependency changes.
     */
    @Override
    public final AdLoaderTask<LoadedAd> collectSignals() {
        Context context = getContext();
        zzbar sdkInfo = SdkInfoFactory.provide(componentParent.appModule);
        ClientConfig clientConfig = ClientConfigFactory.provide(clientModule);
        BackgroundExecutor environmentExecutor = BackgroundExecutorFactory.provide();
        RequestEnvironment requestEnvironment = new RequestEnvironment(context, sdkInfo, clientConfig, environmentExecutor);
        ClientConfig loaderClientConfig = ClientConfigFactory.provide(clientModule);
        TaskDispatcher dispatcher = dispatcherProvider.get();
        AppMeasurementSettings measurementSettings = RootAdComponent.measurementSettings(componentParent);
        // A single setting under "setAppMeasurementNPA", kept in its own map apart from the five
        // ad settings below. Both maps go into AdSettingsRegistry.
        FixedMap measurementNpaSettings = FixedMap.of("setAppMeasurementNPA", new MeasurementNpaSetting(measurementSettings));
        CookieSetting cookieSetting = new CookieSetting(requestContextProvider.get());
        RenderInBrowserSetting renderInBrowserSetting = new RenderInBrowserSetting(componentParent.browserSettingsProvider.get());
        ContentUrlOptOutSetting contentUrlOptOutSetting = contentUrlOptOutProvider.get();
        ContentVerticalOptOutSetting contentVerticalOptOutSetting = new ContentVerticalOptOutSetting(getClock());
        Context consentContext = getContext();
        // Five settings keyed by name. Each key string is the name the setting is held under in
        // the registry, so a key must not be renamed on its own.
        FixedMap adSettings = FixedMap.ofFiveEntries("setCookie", cookieSetting, "setRenderInBrowser", renderInBrowserSetting,
                "contentUrlOptedOutSetting", contentUrlOptOutSetting, "contentVerticalOptedOutSetting", contentVerticalOptOutSetting,
                "setAppMeasurementConsentConfig", new MeasurementConsentConfigSetting(consentContext));
        AdSettingsRegistry settingsRegistry = new AdSettingsRegistry(measurementNpaSettings, adSettings);
        AdLoadCoordinator loadCoordinator = AdUtils.provideLoadCoordinator(dispatcherProvider.get(), adLoaderProvider.get(),
                adLoadedNotifierProvider.get(), adRequestReporterProvider.get(), componentParent.adStateProvider.get(),
                (ResponseParser) rendererResponseParserProvider.get(), BackgroundExecutorFactory.provide(),
                componentParent.scheduledExecutorProvider.get(), adRequestCounterProvider.get());
        ResponseNotifier responseNotifier = responseNotifierProvider.get();
        AdRequestParams requestParams = this.requestParams;
        BackgroundExecutor connectivityExecutor = BackgroundExecutorFactory.provide();
        ConnectivityReader connectivityReader = new ConnectivityReader(AppContextFactory.provide(componentParent.appModule));
        // The native ad config provider is passed wrapped in a LazyValue rather than read here
        // with get().
        LazyValue nativeAdConfig = CachedProviders.lazy(nativeAdConfigProvider);
        ConnectivityInfoCollector connectivityInfoCollector = new ConnectivityInfoCollector(connectivityExecutor, connectivityReader, nativeAdConfig);
        TaskDispatcher signalDispatcher = dispatcherProvider.get();
        zzbar signalSdkInfo = SdkInfoFactory.provide(componentParent.appModule);
        ApplicationInfo applicationInfo = ApplicationInfoFactory.provide(requestContextProvider.get());
        String packageName = PackageNameFactory.provide(getContext());
        List<String> featureList = FeatureLists.provide();
        PackageInfo packageInfo = packageInfoProvider.get();
        // The client ID provider is also passed as a LazyValue rather than read with get() at this
        // point.
        LazyValue clientId = CachedProviders.lazy(clientIdProvider);
        getClock();
        String sessionId = sessionIdProvider.get();
        // collectorExecutor runs the SignalCollector built below. Each signal source receives its
        // own executor from a separate provide() call.
        BackgroundExecutor collectorExecutor = BackgroundExecutorFactory.provide();
        AppInfoSignalSource appInfoSignal = new AppInfoSignalSource(BackgroundExecutorFactory.provide(),
                ClientConfigFactory.provide(clientModule), packageInfoProvider.get(), getClock());
        AdViewSignalSource adViewSignal = new AdViewSignalSource(componentParent.backgroundExecutorProvider.get(), viewModule.container,
                requestContextProvider.get(), getOptionKeys());
        VersionSignalSource versionSignal = new VersionSignalSource(StatsIdFactory.provide(adStatsTrackerProvider.get()),
                componentParent.versionNameProvider.get(), adStatsTrackerProvider.get(), measurementSessionProvider.get(),
                ClientConfigFactory.provide(clientModule));
        DeviceIdSignalSource deviceIdSignal = new DeviceIdSignalSource(componentParent.deviceIdSignalSourceProvider.get(),
                ClientConfigFactory.provide(clientModule), getContext(), componentParent.sdkSettingsProvider.get());
        ClientConfigSignalSource clientConfigSignal = new ClientConfigSignalSource(ClientConfigFactory.provide(clientModule));
        ContextSignalSource contextSignal = new ContextSignalSource(componentParent.backgroundExecutorProvider.get(), getContext(), getOptionKeys());
        // Slots 0 to 23 follow the same order as the individual providers added to
        // signalSourcesBuilder, from consent through network state. Slot 11 holds the parent's
        // device ID source as is, while deviceIdSignal above wraps the same parent source.
        SignalSource[] signalSources = new SignalSource[24];
        signalSources[0] = new ConsentSignalSource(componentParent.backgroundExecutorProvider.get(), componentParent.adRequestHistoryProvider.get(),
                componentParent.consentStoreProvider.get(), componentParent.signalSettingsProvider.get());
        signalSources[1] = new NetworkSignalSource(requestContextProvider.get(), BackgroundExecutorFactory.provide());
        signalSources[2] = new OptionKeysSignalSource(getOptionKeys());
        signalSources[3] = new ExtrasSignalSource(BackgroundExecutorFactory.provide(), clientModule.extras);
        signalSources[4] = new DisplaySignalSource(getContext(), BackgroundExecutorFactory.provide());
        signalSources[5] = new PackageSignalSource(ApplicationInfoFactory.provide(requestContextProvider.get()), packageInfoProvider.get());
        signalSources[6] = new SignalsConfigSignalSource(signalsConfig);
        signalSources[7] = new SdkInfoSignalSource(BackgroundExecutorFactory.provide(), ClientConfigFactory.provide(clientModule),
                SdkInfoFactory.provide(componentParent.appModule));
        signalSources[8] = new DeviceStateSignalSource(BackgroundExecutorFactory.provide(), getContext());
        signalSources[9] = new NetworkIdSignalSource(networkIdProvider.get(), BackgroundExecutorFactory.provide());
        signalSources[10] = new AppSettingsSignalSource(BackgroundExecutorFactory.provide(), getContext(),
                SdkInfoFactory.provide(componentParent.appModule));
        signalSources[11] = componentParent.deviceIdSignalSourceProvider.get();
        signalSources[12] = new PowerSignalSource(BackgroundExecutorFactory.provide(), getContext());
        signalSources[13] = componentParent.locationSignalSourceProvider.get();
        signalSources[14] = new TimeSignalSource(BackgroundExecutorFactory.provide());
        signalSources[15] = new DeviceInfoSignalSource(componentParent.deviceInfoProvider.get(), BackgroundExecutorFactory.provide(), getContext());
        signalSources[16] = new LocaleSignalSource(BackgroundExecutorFactory.provide());
        signalSources[17] = new BrowserSignalSource(BackgroundExecutorFactory.provide(), componentParent.browserSettingsProvider.get());
        signalSources[18] = new SdkSettingsSignalSource(BackgroundExecutorFactory.provide(), componentParent.sdkSettingsProvider.get());
        signalSources[19] = new CachedSignalsSource(BackgroundExecutorFactory.provide(), componentParent.scheduledExecutorProvider.get(),
                DefaultOptionKeyFactory.provide(), componentParent.persistentCacheProvider.get(), requestContextProvider.get(),
                ClientConfigFactory.provide(clientModule), signalsCacheProvider.get());
        signalSources[20] = new StorageSignalSource(BackgroundExecutorFactory.provide(), getContext());
        signalSources[21] = new RequestOptionsSignalSource(requestOptions);
        signalSources[22] = new SessionSignalSource(sessionIdProvider.get(), sessionTagProvider.get());
        signalSources[23] = new NetworkStateSignalSource(BackgroundExecutorFactory.provide(), componentParent.networkMonitorProvider.get(),
                ClientConfigFactory.provide(clientModule), DefaultOptionKeyFactory.provide());
        // The six named sources come first and the 24-entry array follows, so 6 + 24 = 30 sources
        // reach the collector, the same count as the individual entries in signalSourcesBuilder.
        // The two lists are kept separately, so a new signal source has to be added both here and
        // in the constructor to be collected on both paths.
        FixedSet allSignalSources = FixedSet.ofElements(appInfoSignal, adViewSignal, versionSignal, deviceIdSignal, clientConfigSignal,
                contextSignal, signalSources);
        SignalCollector signalCollector = new SignalCollector<>(collectorExecutor, allSignalSources);
        SignalRequestBuilder signalRequestBuilder = new SignalRequestBuilder(signalDispatcher, signalSdkInfo, applicationInfo, packageName,
                featureList, packageInfo, clientId, sessionId, signalCollector);
        BackgroundExecutor networkExecutor = BackgroundExecutorFactory.provide();
        // The map holds the network adapter provider itself, not an adapter, so no adapter is
        // created on this line.
        FixedMap networkAdapters = FixedMap.of("Network", networkAdapterProvider);
        BackgroundExecutor clickExecutor = BackgroundExecutorFactory.provide();
        // Seven matches five add calls plus two addAll calls. The final size depends on how many
        // listeners the hub and load module groups return.
        FixedSetBuilder clickListenersBuilder = FixedSet.builderWithExpectedSize(7);
        clickListenersBuilder.add(AdUtils.provideStatsClickListener(statsModule, adStatsTrackerProvider.get()));
        clickListenersBuilder.add(responseClickListenerProvider.get());
        clickListenersBuilder.add(clickTrackerListenerProvider.get());
        clickListenersBuilder.add(eventLogClickListenerProvider.get());
        // Hub click listeners receive their own background executor from a separate provide()
        // call.
        clickListenersBuilder.addAll(AdUtils.provideHubClickListeners(listenerHubProvider.get(), BackgroundExecutorFactory.provide()));
        clickListenersBuilder.addAll(AdUtils.provideLoadModuleClickListeners(loadModule));
        clickListenersBuilder.add(deviceInfoClickListenerProvider.get());
        FixedSet clickListeners = clickListenersBuilder.build();
        ClickNotifier clickNotifier = new ClickNotifier(clickListeners);
        return AdUtils.provideAdLoaderTask(requestEnvironment, loaderClientConfig, dispatcher, settingsRegistry, loadCoordinator,
                responseNotifier, requestParams, connectivityInfoCollector, signalRequestBuilder, networkExecutor,
                new NetworkEventDispatcher(networkAdapters, clickExecutor, clickNotifier), adRequestCounterProvider.get());
    }

    /**
     * Returns the application context from the parent's app module. It is checked against null
     * before returning, so callers in collectSignals do not check it again.
     */
    public final Context getContext() {
        Context context = AppContextFactory.provide(componentParent.appModule);
        AdUtils.checkProvidedNotNull(context);
        return context;
    }

    /**
     * Builds an AdClock from the parent's SDK settings on every call. The result is not stored in
     * this class.
     */
    public final AdClock getClock() {
        return AdClockFactory.provide(componentParent.sdkSettingsProvider.get());
    }

    /**
     * Union of the ad unit spec's option keys and the default key, built fresh on each call. Sized
     * for two entries. As a Set, a key present in both sources is kept once.
     */
    public final Set<String> getOptionKeys() {
        FixedSetBuilder<String> builder = FixedSet.builderWithExpectedSize(2);
        builder.addAll(OptionKeysFactory.provide(AdUnitSpecFactory.provide(adapterModule)));
        builder.add(DefaultOptionKeyFactory.provide());
        return builder.build();
    }

    @Override
    public final AdSessionComponent createSession(AdFormatModule formatModule, AdSessionModule sessionModule, AdRenderModule renderModule) {
        if (formatModule == null) {
            throw null;
        }
        if (sessionModule == null) {
            throw null;
        }
        if (renderModule == null) {
            throw null;
        }
        return new AdSessionComponentImpl(this, formatModule, sessionModule, renderModule, null);
    }
}
