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
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.MapFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;
import javax.inject.Provider;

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
    public Provider<Context> contextProvider;
    public Provider<String> packageNameProvider;
    public Provider<String> sessionIdProvider;
    public Provider<RequestTracker> requestTrackerProvider;
    public Provider<StageTimer> signalsTimerProvider;
    public Provider<StageTimer> rendererTimerProvider;
    public Provider<Map<TaskStage, StageTimer>> stageTimersProvider;
    public Provider<StageTracker> stageTrackerProvider;
    public Provider<Set<ListenerPair<TaskListener>>> stageListenersProvider;
    public Provider<AdConfig> adConfigProvider;
    public Provider<AdEventLogger> adEventLoggerProvider;
    public Provider eventLogTasksProvider;
    public Provider<AdEventReporter> adEventReporterProvider;
    public Provider preloadTasksProvider;
    public Provider<SessionStore> sessionStoreProvider;
    public Provider<PreloadCoordinator> preloadCoordinatorProvider;
    public Provider<ListenerPair<TaskListener>> eventReporterListenerProvider;
    public Provider<ListenerHub> listenerHubProvider;
    public Provider<Set<ListenerPair<TaskListener>>> hubTaskListenersProvider;
    public Provider<PreloadState> preloadStateProvider;
    public Provider<PreloadStateListener> preloadStateListenerProvider;
    public Provider<ListenerPair<TaskListener>> preloadTaskListenerProvider;
    public Provider<Set<ListenerPair<TaskListener>>> taskListenersProvider;
    public Provider taskListenerSetProvider;
    public Provider<TaskDispatcher> dispatcherProvider;
    public Provider<Context> requestContextProvider;
    public Provider<AdClock> adClockProvider;
    public Provider<ContentUrlOptOutSetting> contentUrlOptOutProvider;
    public Provider<AdLoaderConfig> adLoaderConfigProvider;
    public Provider<AdRequestCounter> adRequestCounterProvider;
    public Provider<AdLoader> adLoaderProvider;
    public Provider<MeasurementSession> measurementSessionProvider;
    public Provider<ListenerPair<AdLoadedListener>> measurementListenerProvider;
    public Provider<SignalsConfig> signalsConfigProvider;
    public Provider<AdResponseTracker> adResponseTrackerProvider;
    public Provider<ListenerPair<AdLoadedListener>> responseLoadedListenerProvider;
    public Provider<EventLogListener> eventLogListenerProvider;
    public Provider<SessionReporter> sessionReporterProvider;
    public Provider<ListenerPair<AdLoadedListener>> eventLogLoadedListenerProvider;
    public Provider<Set<ListenerPair<AdLoadedListener>>> hubLoadedListenersProvider;
    public Provider<Set<ListenerPair<AdLoadedListener>>> loadModuleLoadedListenersProvider;
    public Provider<ApplicationInfo> applicationInfoProvider;
    public Provider<PackageInfo> packageInfoProvider;
    public Provider<ListenableFuture<String>> clientIdProvider;
    public Provider<ClientConfig> clientConfigProvider;
    public Provider<AppInfoSignalSource> appInfoSignalProvider;
    public Provider<ViewGroup> adViewContainerProvider;
    public Provider<AdUnitSpec> adUnitSpecProvider;
    public Provider<Set<String>> optionKeysProvider;
    public Provider<Set<String>> allOptionKeysProvider;
    public Provider<AdViewSignalSource> adViewSignalProvider;
    public Provider<StatsStore> statsStoreProvider;
    public Provider<AdStatsTracker> adStatsTrackerProvider;
    public Provider<String> statsIdProvider;
    public Provider<VersionSignalSource> versionSignalProvider;
    public Provider<DeviceIdSignalSource> deviceIdSignalProvider;
    public Provider<ClientConfigSignalSource> clientConfigSignalProvider;
    public Provider<ContextSignalSource> contextSignalProvider;
    public Provider<ConsentSignalSource> consentSignalProvider;
    public Provider<NetworkSignalSource> networkSignalProvider;
    public Provider optionKeysSignalProvider;
    public Provider<Bundle> extrasProvider;
    public Provider<ExtrasSignalSource> extrasSignalProvider;
    public Provider<DisplaySignalSource> displaySignalProvider;
    public Provider<PackageSignalSource> packageSignalProvider;
    public Provider<SignalsConfigSignalSource> signalsConfigSignalProvider;
    public Provider<SdkInfoSignalSource> sdkInfoSignalProvider;
    public Provider<DeviceStateSignalSource> deviceStateSignalProvider;
    public Provider<ListenableFuture<String>> networkIdProvider;
    public Provider<NetworkIdSignalSource> networkIdSignalProvider;
    public Provider<AppSettingsSignalSource> appSettingsSignalProvider;
    public Provider<PowerSignalSource> powerSignalProvider;
    public Provider<TimeSignalSource> timeSignalProvider;
    public Provider<DeviceInfoSignalSource> deviceInfoSignalProvider;
    public Provider<LocaleSignalSource> localeSignalProvider;
    public Provider<BrowserSignalSource> browserSignalProvider;
    public Provider<SdkSettingsSignalSource> sdkSettingsSignalProvider;
    public Provider<SignalsCache> signalsCacheProvider;
    public Provider<CachedSignalsSource> cachedSignalsProvider;
    public Provider<StorageSignalSource> storageSignalProvider;
    public Provider<RequestOptions> requestOptionsProvider;
    public Provider<RequestOptionsSignalSource> requestOptionsSignalProvider;
    public Provider<String> sessionTagProvider;
    public Provider<SessionSignalSource> sessionSignalProvider;
    public Provider<NetworkStateSignalSource> networkStateSignalProvider;
    public Provider<Set<SignalSource<? extends Signal<Bundle>>>> signalSourcesProvider;
    public Provider<SignalCollector<Bundle>> signalCollectorProvider;
    public Provider<SignalRequestBuilder> signalRequestBuilderProvider;
    public Provider<PreloadClient> preloadClientProvider;
    public Provider<PreloadExecutor> preloadExecutorProvider;
    public Provider<PreloadRequester> preloadRequesterProvider;
    public Provider<PreloadController> preloadControllerProvider;
    public Provider<ListenerPair<AdLoadedListener>> preloadLoadedListenerProvider;
    public Provider<Set<ListenerPair<AdLoadedListener>>> adLoadedListenersProvider;
    public Provider<AdLoadedNotifier> adLoadedNotifierProvider;
    public Provider<RequestOrigin> requestOriginProvider;
    public Provider<AdRequestReporter> adRequestReporterProvider;
    public Provider<AdapterModule> adapterModuleProvider;
    public Provider<ClientModule.Delegate> clientDelegateProvider;
    public Provider<LoadModule> loadModuleProvider;
    public Provider<RecursiveNativeRenderer> recursiveNativeRendererProvider;
    public Provider<Map<String, RendererFactory<LoadedAd>>> nativeRenderersProvider;
    public Provider<BaseAdComponent> componentProvider;
    public Provider<ThirdPartyAdapterLoader> thirdPartyAdapterLoaderProvider;
    public Provider<MediationRenderer<RenderedAd, MediationAdapter, zzcuv>> thirdPartyRendererProvider;
    public Provider<RtbAdapterSource> rtbAdapterSourceProvider;
    public Provider<RtbAdapterLoader> rtbAdapterLoaderProvider;
    public Provider<MediationRenderer<RenderedAd, RtbAdapter, zzcuv>> rtbRendererProvider;
    public Provider<Map<String, RendererFactory<RenderedAd>>> mediationRenderersProvider;
    public Provider<WebViewCache> webViewCacheProvider;
    public Provider<WebViewPool> webViewPoolProvider;
    public Provider<JavascriptEngine> javascriptEngineProvider;
    public Provider<RendererSettings> rendererSettingsProvider;
    public Provider<WebViewRenderer> webViewRendererProvider;
    public Provider<WebViewLoader> webViewLoaderProvider;
    public Provider<HtmlRenderer> htmlRendererProvider;
    public Provider<MraidRenderer> mraidRendererProvider;
    public Provider<CompositeHtmlRenderer> compositeHtmlRendererProvider;
    public Provider<FirstPartyRenderer> firstPartyRendererProvider;
    public Provider<Map<String, DirectRendererFactory<RenderedAd>>> firstPartyRenderersProvider;
    public Provider<ResponseParser<AdResponse>> responseParserProvider;
    public Provider rendererResponseParserProvider;
    public Provider<ListenerPair<AdResponseListener>> responseTrackerListenerProvider;
    public Provider<Set<ListenerPair<AdResponseListener>>> responseListenersProvider;
    public Provider<ResponseNotifier> responseNotifierProvider;
    public Provider<zzcqb> nativeAdConfigProvider;
    public Provider<NetworkStateReader> networkStateReaderProvider;
    public Provider<NetworkInfoCollector> networkInfoCollectorProvider;
    public Provider<NetworkAdapter> networkAdapterProvider;
    public Provider<ListenerPair<ClickListener>> responseClickListenerProvider;
    public Provider<ClickTracker> clickTrackerProvider;
    public Provider<ListenerPair<ClickListener>> clickTrackerListenerProvider;
    public Provider<ListenerPair<ClickListener>> eventLogClickListenerProvider;
    public Provider deviceInfoReaderProvider;
    public Provider<ListenerPair<ClickListener>> deviceInfoClickListenerProvider;
    public Provider<Set<ListenerPair<AdImpressionListener>>> hubImpressionListenersProvider;
    public Provider<Set<ListenerPair<AdImpressionListener>>> loadModuleImpressionListenersProvider;
    public Provider<ListenerPair<AdOpenedListener>> statsOpenedListenerProvider;
    public Provider<Set<ListenerPair<AdOpenedListener>>> hubOpenedListenersProvider;
    public Provider<Set<ListenerPair<AdOpenedListener>>> loadModuleOpenedListenersProvider;
    public Provider<ListenerPair<AdClosedListener>> statsClosedListenerProvider;
    public Provider<ListenerPair<AdClosedListener>> responseClosedListenerProvider;
    public Provider<Set<ListenerPair<AdClosedListener>>> hubClosedListenersProvider;
    public Provider<Set<ListenerPair<AdClosedListener>>> loadModuleClosedListenersProvider;
    public Provider<ListenerPair<AdLeftApplicationListener>> statsLeftApplicationListenerProvider;
    public Provider<ListenerPair<AdLeftApplicationListener>> responseLeftApplicationListenerProvider;
    public Provider<Set<ListenerPair<AdLeftApplicationListener>>> hubLeftApplicationListenersProvider;
    public Provider<Set<ListenerPair<AdLeftApplicationListener>>> loadModuleLeftApplicationListenersProvider;
    public Provider<Set<ListenerPair<AdMetadataListener>>> loadModuleMetadataListenersProvider;
    public Provider<Set<ListenerPair<AppEventListener>>> loadModuleAppEventListenersProvider;
    public Provider<ListenerPair<AdFailedListener>> statsFailedListenerProvider;
    public Provider<ListenerPair<AdFailedListener>> responseFailedListenerProvider;
    public Provider<ListenerPair<AdFailedListener>> eventLogFailedListenerProvider;
    public Provider<Set<ListenerPair<AdFailedListener>>> hubFailedListenersProvider;
    public Provider<Set<ListenerPair<AdFailedListener>>> loadModuleFailedListenersProvider;
    public Provider<Set<ListenerPair<AdFailedListener>>> loadModuleErrorListenersProvider;
    public Provider<ListenerPair<AdFailedListener>> preloadFailedListenerProvider;
    public Provider<Set<ListenerPair<VideoLifecycleListener>>> hubVideoListenersProvider;
    public Provider<Set<ListenerPair<VideoLifecycleListener>>> loadModuleVideoListenersProvider;
    public Provider<Set<ListenerPair<VideoLifecycleListener>>> videoListenersProvider;
    public Provider<VideoLifecycleNotifier> videoLifecycleNotifierProvider;
    public Provider<Set<ListenerPair<AdReportListener>>> loadModuleReportListenersProvider;
    public Provider<Set<ListenerPair<VideoController.Callbacks>>> loadModuleVideoCallbacksProvider;
    public Provider<Set<ListenerPair<AdRewardListener>>> loadModuleRewardListenersProvider;
    public Provider<RewardSettings> rewardSettingsProvider;
    public Provider<Set<ListenerPair<AdExposureListener>>> loadModuleExposureListenersProvider;
    public Provider<Set<ListenerPair<PaidEventListener>>> loadModulePaidEventListenersProvider;
    public Provider<Set<ListenerPair<PaidEventListener>>> paidEventListenersProvider;
    public Provider<PaidEventNotifier> paidEventNotifierProvider;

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
        this.sessionIdProvider = DoubleCheck.provider(SessionIdFactory.INSTANCE);
        this.requestTrackerProvider = DoubleCheck.provider(RequestTrackerFactory.create(componentParent.applicationContextProvider,
                packageNameProvider, componentParent.sdkInfoProvider, RequestTypeFactory.INSTANCE, sessionIdProvider));
        this.signalsTimerProvider = DoubleCheck.provider(SignalsTimerFactory.INSTANCE);
        this.rendererTimerProvider = DoubleCheck.provider(RendererTimerFactory.INSTANCE);
        // One timer per TaskStage, signals and renderer, so the map is sized for two. The stage
        // tracker receives this map, so a stage without an entry here gets no timer from it.
        MapFactory.Builder stageTimersBuilder = MapFactory.builder(2);
        stageTimersBuilder.put(TaskStage.SIGNALS, signalsTimerProvider);
        stageTimersBuilder.put(TaskStage.RENDERER, rendererTimerProvider);
        MapFactory stageTimers = stageTimersBuilder.build();
        this.stageTimersProvider = stageTimers;
        // The stage tracker combines the request tracker with the per-stage timer map built just
        // above.
        StageTrackerFactory stageTrackerFactory = new StageTrackerFactory(requestTrackerProvider, stageTimers);
        this.stageTrackerProvider = stageTrackerFactory;
        this.stageListenersProvider = DoubleCheck.provider(
                new StageListenersFactory((Provider) BackgroundExecutors.FACTORY, stageTrackerFactory));
        AdConfigFactory adConfigFactory = new AdConfigFactory(contextModule, componentParent.sdkSettingsProvider);
        this.adConfigProvider = adConfigFactory;
        this.adEventLoggerProvider = DoubleCheck.provider(new AdEventLoggerFactory(componentParent.eventTrackerProvider, adConfigFactory));
        // One individual task factory and no collections, hence builder(1, 0).
        SetFactory.Builder eventLogTasksBuilder = SetFactory.builder(1, 0);
        eventLogTasksBuilder.addProvider(EventLogTasks.FACTORY);
        SetFactory eventLogTasks = eventLogTasksBuilder.build();
        this.eventLogTasksProvider = eventLogTasks;
        this.adEventReporterProvider = DoubleCheck.provider(
                new AdEventReporterFactory(adEventLoggerProvider, eventLogTasks, componentParent.timeSourceProvider));
        // Same shape as the event log tasks: one individual factory, builder(1, 0).
        SetFactory.Builder preloadTasksBuilder = SetFactory.builder(1, 0);
        preloadTasksBuilder.addProvider(PreloadTasks.FACTORY);
        this.preloadTasksProvider = preloadTasksBuilder.build();
        this.sessionStoreProvider = DoubleCheck.provider(new SessionStoreFactory(sessionIdProvider));
        this.preloadCoordinatorProvider = DoubleCheck.provider(new PreloadCoordinatorFactory(preloadTasksProvider, sessionStoreProvider));
        this.eventReporterListenerProvider = DoubleCheck.provider(new EventReporterListenerFactory(adEventReporterProvider,
                (Provider) BackgroundExecutors.FACTORY, preloadCoordinatorProvider));
        this.listenerHubProvider = DoubleCheck.provider(
                new ListenerHubFactory(componentParent.listenerRegistryProvider, componentParent.adSettingsProvider));
        this.hubTaskListenersProvider = new HubTaskListenersFactory(listenerModule, listenerHubProvider, (Provider) BackgroundExecutors.FACTORY);
        this.preloadStateProvider = DoubleCheck.provider(PreloadStateFactory.INSTANCE);
        PreloadStateListenerFactory preloadStateListenerFactory = new PreloadStateListenerFactory(preloadStateProvider);
        this.preloadStateListenerProvider = preloadStateListenerFactory;
        this.preloadTaskListenerProvider = DoubleCheck.provider(
                new PreloadTaskListenerFactory(preloadStateListenerFactory, (Provider) BackgroundExecutors.FACTORY));
        // The stage and hub task listeners are collections, and the event reporter and preload
        // listeners are single entries. That gives two of each kind, matching builder(2, 2). When
        // a listener is added, update the count for the kind it is added as.
        SetFactory.Builder taskListenersBuilder = SetFactory.builder(2, 2);
        taskListenersBuilder.addCollectionProvider(stageListenersProvider);
        taskListenersBuilder.addProvider(eventReporterListenerProvider);
        taskListenersBuilder.addCollectionProvider(hubTaskListenersProvider);
        taskListenersBuilder.addProvider(preloadTaskListenerProvider);
        SetFactory taskListeners = taskListenersBuilder.build();
        this.taskListenersProvider = taskListeners;
        TaskListenerSetFactory taskListenerSetFactory = new TaskListenerSetFactory(taskListeners);
        this.taskListenerSetProvider = taskListenerSetFactory;
        // The task dispatcher takes the background executor, the parent's scheduled executor and
        // the task listener set. collectSignals reads it several times through get().
        this.dispatcherProvider = DoubleCheck.provider(new TaskDispatcherFactory(BackgroundExecutors.FACTORY,
                componentParent.scheduledExecutorProvider, taskListenerSetFactory));
        this.requestContextProvider = DoubleCheck.provider(new RequestContextFactory(clientModule, contextProvider));
        AdClockFactory adClockFactory = new AdClockFactory(contextModule, componentParent.sdkSettingsProvider);
        this.adClockProvider = adClockFactory;
        this.contentUrlOptOutProvider = DoubleCheck.provider(new ContentUrlOptOutSettingFactory(adClockFactory));
        this.adLoaderConfigProvider = new AdLoaderConfigFactory(componentParent.adCacheProvider, componentParent.prefetcherProvider,
                componentParent.adLoadTrackerProvider, componentParent.taskSchedulerProvider);
        this.adRequestCounterProvider = DoubleCheck.provider(AdRequestCounterFactory.INSTANCE);
        this.adLoaderProvider = DoubleCheck.provider(new AdLoaderFactory(loadModule, componentParent.timeSourceProvider,
                adLoaderConfigProvider, adRequestCounterProvider));
        this.measurementSessionProvider = DoubleCheck.provider(new MeasurementSessionFactory(contextProvider, adConfigProvider));
        this.measurementListenerProvider = new MeasurementListenerFactory(measurementModule, measurementSessionProvider);
        // Wrapped with ofNullable, unlike the of(this) used for componentProvider, so a null
        // signalsConfig is accepted. collectSignals passes the raw field to
        // SignalsConfigSignalSource as well.
        Factory signalsConfigInstance = InstanceFactory.createNullable(signalsConfig);
        this.signalsConfigProvider = signalsConfigInstance;
        this.adResponseTrackerProvider = DoubleCheck.provider(new AdResponseTrackerFactory(requestTrackerProvider, signalsConfigInstance));
        this.responseLoadedListenerProvider = DoubleCheck.provider(
                new ResponseLoadedListenerFactory(adResponseTrackerProvider, (Provider) BackgroundExecutors.FACTORY));
        this.eventLogListenerProvider = DoubleCheck.provider(
                new EventLogListenerFactory(adEventLoggerProvider, componentParent.eventTrackerProvider));
        this.sessionReporterProvider = DoubleCheck.provider(
                new SessionReporterFactory(sessionStoreProvider, componentParent.taskSchedulerProvider, adConfigProvider));
        this.eventLogLoadedListenerProvider = DoubleCheck.provider(new EventLogLoadedListenerFactory(eventLogListenerProvider,
                (Provider) BackgroundExecutors.FACTORY, sessionReporterProvider));
        this.hubLoadedListenersProvider = new HubLoadedListenersFactory(listenerModule, listenerHubProvider, (Provider) BackgroundExecutors.FACTORY);
        this.loadModuleLoadedListenersProvider = new LoadModuleLoadedListenersFactory(loadModule);
        // The same ApplicationInfoFactory instance is shared with the package info factory on the
        // next line.
        ApplicationInfoFactory applicationInfoFactory = new ApplicationInfoFactory(requestContextProvider);
        this.applicationInfoProvider = applicationInfoFactory;
        this.packageInfoProvider = DoubleCheck.provider(new PackageInfoFactory(requestContextProvider, applicationInfoFactory));
        this.clientIdProvider = DoubleCheck.provider(new ClientIdFactory(dispatcherProvider, requestContextProvider));
        ClientConfigFactory clientConfigFactory = new ClientConfigFactory(clientModule);
        this.clientConfigProvider = clientConfigFactory;
        this.appInfoSignalProvider = new AppInfoSignalSourceFactory(BackgroundExecutors.FACTORY, clientConfigFactory, packageInfoProvider, adClockProvider);
        this.adViewContainerProvider = new AdViewContainerFactory(viewModule);
        AdUnitSpecFactory adUnitSpecFactory = new AdUnitSpecFactory(adapterModule);
        this.adUnitSpecProvider = adUnitSpecFactory;
        this.optionKeysProvider = new OptionKeysFactory(adUnitSpecFactory);
        // One collection of keys from the ad unit spec plus one default key, matching builder(1,
        // 1). getOptionKeys builds the same union directly without this set.
        SetFactory.Builder optionKeysBuilder = SetFactory.builder(1, 1);
        optionKeysBuilder.addCollectionProvider(optionKeysProvider);
        optionKeysBuilder.addProvider(DefaultOptionKeys.FACTORY);
        SetFactory allOptionKeys = optionKeysBuilder.build();
        this.allOptionKeysProvider = allOptionKeys;
        this.adViewSignalProvider = new AdViewSignalSourceFactory(componentParent.backgroundExecutorProvider, adViewContainerProvider,
                requestContextProvider, allOptionKeys);
        this.statsStoreProvider = DoubleCheck.provider(
                new StatsStoreFactory(componentParent.timeSourceProvider, adConfigProvider, clientConfigProvider));
        this.adStatsTrackerProvider = DoubleCheck.provider(new AdStatsTrackerFactory(componentParent.timeSourceProvider, statsStoreProvider));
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
        this.networkIdProvider = DoubleCheck.provider(
                new NetworkIdFactory(componentParent.networkClientProvider, contextProvider, BackgroundExecutors.FACTORY));
        this.networkIdSignalProvider = new NetworkIdSignalSourceFactory(networkIdProvider, (Provider) BackgroundExecutors.FACTORY);
        this.appSettingsSignalProvider = new AppSettingsSignalSourceFactory(BackgroundExecutors.FACTORY, contextProvider, componentParent.sdkInfoProvider);
        this.powerSignalProvider = new PowerSignalSourceFactory(BackgroundExecutors.FACTORY, contextProvider);
        this.timeSignalProvider = new TimeSignalSourceFactory(BackgroundExecutors.FACTORY);
        this.deviceInfoSignalProvider = new DeviceInfoSignalSourceFactory(componentParent.deviceInfoProvider, BackgroundExecutors.FACTORY, contextProvider);
        this.localeSignalProvider = new LocaleSignalSourceFactory(BackgroundExecutors.FACTORY);
        this.browserSignalProvider = new BrowserSignalSourceFactory(BackgroundExecutors.FACTORY, componentParent.browserSettingsProvider);
        this.sdkSettingsSignalProvider = new SdkSettingsSignalSourceFactory((Provider) BackgroundExecutors.FACTORY, componentParent.sdkSettingsProvider);
        this.signalsCacheProvider = DoubleCheck.provider(new SignalsCacheFactory(componentParent.adRequestHistoryProvider));
        this.cachedSignalsProvider = CachedSignalsSourceFactory.create(BackgroundExecutors.FACTORY, componentParent.scheduledExecutorProvider,
                DefaultOptionKeys.FACTORY, componentParent.persistentCacheProvider, requestContextProvider, clientConfigProvider, signalsCacheProvider);
        this.storageSignalProvider = new StorageSignalSourceFactory(BackgroundExecutors.FACTORY, contextProvider);
        // requestOptions is wrapped with ofNullable for the same reason as signalsConfig.
        // collectSignals passes the raw field to RequestOptionsSignalSource.
        Factory requestOptionsInstance = InstanceFactory.createNullable(requestOptions);
        this.requestOptionsProvider = requestOptionsInstance;
        this.requestOptionsSignalProvider = new RequestOptionsSignalSourceFactory(requestOptionsInstance);
        // Paired with sessionIdProvider in the session signal. collectSignals reads both providers
        // for SessionSignalSource.
        this.sessionTagProvider = DoubleCheck.provider(SessionTagFactory.INSTANCE);
        this.sessionSignalProvider = new SessionSignalSourceFactory(sessionIdProvider, sessionTagProvider);
        this.networkStateSignalProvider = new NetworkStateSignalSourceFactory(BackgroundExecutors.FACTORY, componentParent.networkMonitorProvider,
                clientConfigProvider, DefaultOptionKeys.FACTORY);
        // Thirty individual providers and no collection providers, hence builder(30, 0).
        // collectSignals builds the same thirty sources directly instead of reading this set, so a
        // source added only here does not reach the collector that method builds.
        SetFactory.Builder signalSourcesBuilder = SetFactory.builder(30, 0);
        signalSourcesBuilder.addProvider(appInfoSignalProvider);
        signalSourcesBuilder.addProvider(adViewSignalProvider);
        signalSourcesBuilder.addProvider(versionSignalProvider);
        signalSourcesBuilder.addProvider(deviceIdSignalProvider);
        signalSourcesBuilder.addProvider(clientConfigSignalProvider);
        signalSourcesBuilder.addProvider(contextSignalProvider);
        signalSourcesBuilder.addProvider(consentSignalProvider);
        signalSourcesBuilder.addProvider(networkSignalProvider);
        signalSourcesBuilder.addProvider(optionKeysSignalProvider);
        signalSourcesBuilder.addProvider(extrasSignalProvider);
        signalSourcesBuilder.addProvider(displaySignalProvider);
        signalSourcesBuilder.addProvider(packageSignalProvider);
        signalSourcesBuilder.addProvider(signalsConfigSignalProvider);
        signalSourcesBuilder.addProvider(sdkInfoSignalProvider);
        signalSourcesBuilder.addProvider(deviceStateSignalProvider);
        signalSourcesBuilder.addProvider(networkIdSignalProvider);
        signalSourcesBuilder.addProvider(appSettingsSignalProvider);
        // The parent's device ID source is added here as it stands, and also wrapped by
        // deviceIdSignalProvider earlier in this list. The set therefore holds both as separate
        // entries.
        signalSourcesBuilder.addProvider(componentParent.deviceIdSignalSourceProvider);
        signalSourcesBuilder.addProvider(powerSignalProvider);
        signalSourcesBuilder.addProvider(componentParent.locationSignalSourceProvider);
        signalSourcesBuilder.addProvider(timeSignalProvider);
        signalSourcesBuilder.addProvider(deviceInfoSignalProvider);
        signalSourcesBuilder.addProvider(localeSignalProvider);
        signalSourcesBuilder.addProvider(browserSignalProvider);
        signalSourcesBuilder.addProvider(sdkSettingsSignalProvider);
        signalSourcesBuilder.addProvider(cachedSignalsProvider);
        signalSourcesBuilder.addProvider(storageSignalProvider);
        signalSourcesBuilder.addProvider(requestOptionsSignalProvider);
        signalSourcesBuilder.addProvider(sessionSignalProvider);
        signalSourcesBuilder.addProvider(networkStateSignalProvider);
        SetFactory signalSources = signalSourcesBuilder.build();
        this.signalSourcesProvider = signalSources;
        // Takes the thirty-entry source set and a background executor. collectSignals builds a
        // SignalCollector directly from its own thirty sources instead.
        SignalCollectorFactory signalCollectorFactory = new SignalCollectorFactory<>((Provider) BackgroundExecutors.FACTORY, signalSources);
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
        this.preloadControllerProvider = DoubleCheck.provider(new PreloadControllerFactory(preloadRequesterFactory, adClockProvider));
        this.preloadLoadedListenerProvider = DoubleCheck.provider(
                new PreloadLoadedListenerFactory(preloadControllerProvider, (Provider) BackgroundExecutors.FACTORY));
        // Four single AdLoaded listeners (measurement, response tracker, event log, preload) and
        // two sets (hub and load module), matching builder(4, 2).
        SetFactory.Builder adLoadedListenersBuilder = SetFactory.builder(4, 2);
        adLoadedListenersBuilder.addProvider(measurementListenerProvider);
        adLoadedListenersBuilder.addProvider(responseLoadedListenerProvider);
        adLoadedListenersBuilder.addProvider(eventLogLoadedListenerProvider);
        adLoadedListenersBuilder.addCollectionProvider(hubLoadedListenersProvider);
        adLoadedListenersBuilder.addCollectionProvider(loadModuleLoadedListenersProvider);
        adLoadedListenersBuilder.addProvider(preloadLoadedListenerProvider);
        SetFactory adLoadedListeners = adLoadedListenersBuilder.build();
        this.adLoadedListenersProvider = adLoadedListeners;
        this.adLoadedNotifierProvider = DoubleCheck.provider(new AdLoadedNotifierFactory(loadModule, adLoadedListeners));
        RequestOriginFactory requestOriginFactory = new RequestOriginFactory(clientModule);
        this.requestOriginProvider = requestOriginFactory;
        this.adRequestReporterProvider = DoubleCheck.provider(AdRequestReporterFactory.create(adLoaderProvider,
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
        MapFactory.Builder nativeRenderersBuilder = MapFactory.builder(1);
        Preconditions.checkNotNull("RecursiveRendererNative", "key");
        Preconditions.checkNotNull(recursiveNativeRendererProvider, "provider");
        nativeRenderersBuilder.put("RecursiveRendererNative", recursiveNativeRendererProvider);
        this.nativeRenderersProvider = nativeRenderersBuilder.build();
        // From here on the component hands itself out through componentProvider. The third-party
        // adapter loader, the RTB adapter loader and the first-party renderer all take it. It is
        // wrapped with of rather than ofNullable.
        Factory componentInstance = InstanceFactory.create(this);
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
        MapFactory.Builder mediationRenderersBuilder = MapFactory.builder(2);
        // putChecked does the key check, the provider check and the put in one call. The RTB entry
        // below does the same work in three separate lines.
        mediationRenderersBuilder.put("ThirdPartyRenderer", thirdPartyRendererProvider);
        Preconditions.checkNotNull("RtbRendererNative", "key");
        Preconditions.checkNotNull(rtbRendererProvider, "provider");
        mediationRenderersBuilder.put("RtbRendererNative", rtbRendererProvider);
        this.mediationRenderersProvider = mediationRenderersBuilder.build();
        // The web view cache and pool use SingleCachedProviders.cachedOnce, a different wrapper
        // from the CachedProviders.cached used elsewhere. Keep the same wrapper when moving or
        // copying these lines.
        this.webViewCacheProvider = SingleCheck.provider(new WebViewCacheFactory(componentParent.applicationContextProvider));
        this.webViewPoolProvider = SingleCheck.provider(new WebViewPoolFactory(webViewCacheProvider,
                componentParent.timeSourceProvider, (Provider) BackgroundExecutors.FACTORY));
        this.javascriptEngineProvider = DoubleCheck.provider(JavascriptEngineFactory.INSTANCE);
        RendererSettingsFactory rendererSettingsFactory = new RendererSettingsFactory(componentParent.rendererSettingsProvider);
        this.rendererSettingsProvider = rendererSettingsFactory;
        this.webViewRendererProvider = DoubleCheck.provider(WebViewRendererFactory.create(WebViewModules.FACTORY, requestContextProvider,
                componentParent.networkClientProvider, javascriptEngineProvider, componentParent.sdkInfoProvider,
                componentParent.scriptLoaderProvider, requestTrackerProvider, rendererSettingsFactory));
        this.webViewLoaderProvider = DoubleCheck.provider(
                new WebViewLoaderFactory(clientConfigProvider, componentParent.executorProvider, webViewRendererProvider));
        HtmlRendererFactory htmlRendererFactory = new HtmlRendererFactory(requestContextProvider, webViewPoolProvider,
                componentParent.networkClientProvider, componentParent.sdkInfoProvider, componentParent.scriptLoaderProvider,
                requestTrackerProvider, (Provider) BackgroundExecutors.FACTORY, clientConfigProvider, webViewLoaderProvider,
                componentParent.scheduledExecutorProvider);
        this.htmlRendererProvider = htmlRendererFactory;
        MraidRendererFactory mraidRendererFactory = new MraidRendererFactory((Provider) BackgroundExecutors.FACTORY, htmlRendererFactory);
        this.mraidRendererProvider = mraidRendererFactory;
        CompositeHtmlRendererFactory compositeHtmlRendererFactory = new CompositeHtmlRendererFactory(BackgroundExecutors.FACTORY,
                htmlRendererProvider, mraidRendererFactory);
        this.compositeHtmlRendererProvider = compositeHtmlRendererFactory;
        this.firstPartyRendererProvider = new FirstPartyRendererFactory(componentProvider, BackgroundExecutors.FACTORY,
                compositeHtmlRendererFactory, componentParent.pooledWebViewsProvider);
        // A single first-party entry, checked for null key and provider before it is put, like the
        // native renderer map.
        MapFactory.Builder firstPartyRenderersBuilder = MapFactory.builder(1);
        Preconditions.checkNotNull("FirstPartyRenderer", "key");
        Preconditions.checkNotNull(firstPartyRendererProvider, "provider");
        firstPartyRenderersBuilder.put("FirstPartyRenderer", firstPartyRendererProvider);
        this.firstPartyRenderersProvider = firstPartyRenderersBuilder.build();
        this.responseParserProvider = DoubleCheck.provider(new ResponseParserFactory(componentParent.adSettingsProvider,
                clientDelegateProvider, loadModuleProvider, adapterModuleProvider, componentParent.rendererSettingsProvider));
        this.rendererResponseParserProvider = DoubleCheck.provider(new RendererResponseParserFactory(nativeRenderersProvider,
                mediationRenderersProvider, firstPartyRenderersProvider, responseParserProvider, adUnitSpecProvider));
        this.responseTrackerListenerProvider = DoubleCheck.provider(
                new ResponseTrackerListenerFactory(adResponseTrackerProvider, (Provider) BackgroundExecutors.FACTORY));
        // Only the response tracker listener is registered for responses, hence builder(1, 0).
        SetFactory.Builder responseListenersBuilder = SetFactory.builder(1, 0);
        responseListenersBuilder.addProvider(responseTrackerListenerProvider);
        SetFactory responseListeners = responseListenersBuilder.build();
        this.responseListenersProvider = responseListeners;
        this.responseNotifierProvider = DoubleCheck.provider(new ResponseNotifierFactory(responseListeners));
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
        this.responseClickListenerProvider = DoubleCheck.provider(
                new ResponseClickListenerFactory(adResponseTrackerProvider, (Provider) BackgroundExecutors.FACTORY));
        this.clickTrackerProvider = DoubleCheck.provider(ClickTrackerFactory.create(contextProvider, clientConfigProvider,
                componentParent.sdkInfoProvider, adClockProvider, componentParent.consentStoreProvider));
        this.clickTrackerListenerProvider = DoubleCheck.provider(new ClickTrackerListenerFactory(clickModule, clickTrackerProvider));
        this.eventLogClickListenerProvider = DoubleCheck.provider(new EventLogClickListenerFactory(eventLogListenerProvider,
                (Provider) BackgroundExecutors.FACTORY, sessionReporterProvider));
        DeviceInfoReaderFactory deviceInfoReaderFactory = new DeviceInfoReaderFactory(contextProvider, componentParent.deviceInfoProvider);
        this.deviceInfoReaderProvider = deviceInfoReaderFactory;
        this.deviceInfoClickListenerProvider = DoubleCheck.provider(
                new DeviceInfoClickListenerFactory(deviceInfoReaderFactory, (Provider) BackgroundExecutors.FACTORY));
        this.hubImpressionListenersProvider = new HubImpressionListenersFactory(listenerModule, listenerHubProvider,
                (Provider) BackgroundExecutors.FACTORY);
        this.loadModuleImpressionListenersProvider = new LoadModuleImpressionListenersFactory(loadModule);
        this.statsOpenedListenerProvider = new StatsOpenedListenerFactory(statsModule, adStatsTrackerProvider);
        this.hubOpenedListenersProvider = new HubOpenedListenersFactory(listenerModule, listenerHubProvider, (Provider) BackgroundExecutors.FACTORY);
        this.loadModuleOpenedListenersProvider = new LoadModuleOpenedListenersFactory(loadModule);
        this.statsClosedListenerProvider = new StatsClosedListenerFactory(statsModule, adStatsTrackerProvider);
        this.responseClosedListenerProvider = DoubleCheck.provider(
                new ResponseClosedListenerFactory(adResponseTrackerProvider, (Provider) BackgroundExecutors.FACTORY));
        this.hubClosedListenersProvider = new HubClosedListenersFactory(listenerModule, listenerHubProvider, (Provider) BackgroundExecutors.FACTORY);
        this.loadModuleClosedListenersProvider = new LoadModuleClosedListenersFactory(loadModule);
        this.statsLeftApplicationListenerProvider = new StatsLeftApplicationListenerFactory(statsModule, adStatsTrackerProvider);
        this.responseLeftApplicationListenerProvider = DoubleCheck.provider(
                new ResponseLeftApplicationListenerFactory(adResponseTrackerProvider, (Provider) BackgroundExecutors.FACTORY));
        this.hubLeftApplicationListenersProvider = new HubLeftApplicationListenersFactory(listenerModule, listenerHubProvider,
                (Provider) BackgroundExecutors.FACTORY);
        this.loadModuleLeftApplicationListenersProvider = new LoadModuleLeftApplicationListenersFactory(loadModule);
        this.loadModuleMetadataListenersProvider = new LoadModuleMetadataListenersFactory(loadModule);
        this.loadModuleAppEventListenersProvider = new LoadModuleAppEventListenersFactory(loadModule);
        this.statsFailedListenerProvider = DoubleCheck.provider(new StatsFailedListenerFactory(statsModule, adStatsTrackerProvider));
        this.responseFailedListenerProvider = DoubleCheck.provider(
                new ResponseFailedListenerFactory(adResponseTrackerProvider, (Provider) BackgroundExecutors.FACTORY));
        this.eventLogFailedListenerProvider = DoubleCheck.provider(new EventLogFailedListenerFactory(eventLogListenerProvider,
                (Provider) BackgroundExecutors.FACTORY, sessionReporterProvider));
        this.hubFailedListenersProvider = new HubFailedListenersFactory(listenerModule, listenerHubProvider, (Provider) BackgroundExecutors.FACTORY);
        this.loadModuleFailedListenersProvider = new LoadModuleFailedListenersFactory(loadModule);
        this.loadModuleErrorListenersProvider = new LoadModuleErrorListenersFactory(loadModule);
        this.preloadFailedListenerProvider = DoubleCheck.provider(
                new PreloadFailedListenerFactory(preloadControllerProvider, (Provider) BackgroundExecutors.FACTORY));
        this.hubVideoListenersProvider = new HubVideoListenersFactory(listenerModule, listenerHubProvider, (Provider) BackgroundExecutors.FACTORY);
        this.loadModuleVideoListenersProvider = new LoadModuleVideoListenersFactory(loadModule);
        // No single listeners and two sets, hub and load module, hence builder(0, 2).
        SetFactory.Builder videoListenersBuilder = SetFactory.builder(0, 2);
        videoListenersBuilder.addCollectionProvider(hubVideoListenersProvider);
        videoListenersBuilder.addCollectionProvider(loadModuleVideoListenersProvider);
        SetFactory videoListeners = videoListenersBuilder.build();
        this.videoListenersProvider = videoListeners;
        this.videoLifecycleNotifierProvider = DoubleCheck.provider(new VideoLifecycleNotifierFactory(videoListeners));
        this.loadModuleReportListenersProvider = new LoadModuleReportListenersFactory(loadModule);
        this.loadModuleVideoCallbacksProvider = new LoadModuleVideoCallbacksFactory(loadModule);
        this.loadModuleRewardListenersProvider = new LoadModuleRewardListenersFactory(loadModule);
        this.rewardSettingsProvider = new RewardSettingsFactory(loadModule);
        this.loadModuleExposureListenersProvider = new LoadModuleExposureListenersFactory(loadModule);
        this.loadModulePaidEventListenersProvider = new LoadModulePaidEventListenersFactory(loadModule);
        // Paid event listeners come only from the load module set, hence builder(0, 1).
        SetFactory.Builder paidEventListenersBuilder = SetFactory.builder(0, 1);
        paidEventListenersBuilder.addCollectionProvider(loadModulePaidEventListenersProvider);
        SetFactory paidEventListeners = paidEventListenersBuilder.build();
        this.paidEventListenersProvider = paidEventListeners;
        this.paidEventNotifierProvider = DoubleCheck.provider(new PaidEventNotifierFactory(paidEventListeners));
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
        ListeningExecutorService environmentExecutor = BackgroundExecutorFactory.provide();
        RequestEnvironment requestEnvironment = new RequestEnvironment(context, sdkInfo, clientConfig, environmentExecutor);
        ClientConfig loaderClientConfig = ClientConfigFactory.provide(clientModule);
        TaskDispatcher dispatcher = dispatcherProvider.get();
        AppMeasurementSettings measurementSettings = RootAdComponent.measurementSettings(componentParent);
        // A single setting under "setAppMeasurementNPA", kept in its own map apart from the five
        // ad settings below. Both maps go into AdSettingsRegistry.
        ImmutableMap measurementNpaSettings = ImmutableMap.of("setAppMeasurementNPA", new MeasurementNpaSetting(measurementSettings));
        CookieSetting cookieSetting = new CookieSetting(requestContextProvider.get());
        RenderInBrowserSetting renderInBrowserSetting = new RenderInBrowserSetting(componentParent.browserSettingsProvider.get());
        ContentUrlOptOutSetting contentUrlOptOutSetting = contentUrlOptOutProvider.get();
        ContentVerticalOptOutSetting contentVerticalOptOutSetting = new ContentVerticalOptOutSetting(getClock());
        Context consentContext = getContext();
        // Five settings keyed by name. Each key string is the name the setting is held under in
        // the registry, so a key must not be renamed on its own.
        ImmutableMap adSettings = ImmutableMap.of("setCookie", cookieSetting, "setRenderInBrowser", renderInBrowserSetting,
                "contentUrlOptedOutSetting", contentUrlOptOutSetting, "contentVerticalOptedOutSetting", contentVerticalOptOutSetting,
                "setAppMeasurementConsentConfig", new MeasurementConsentConfigSetting(consentContext));
        AdSettingsRegistry settingsRegistry = new AdSettingsRegistry(measurementNpaSettings, adSettings);
        AdLoadCoordinator loadCoordinator = AdUtils.provideLoadCoordinator(dispatcherProvider.get(), adLoaderProvider.get(),
                adLoadedNotifierProvider.get(), adRequestReporterProvider.get(), componentParent.adStateProvider.get(),
                (ResponseParser) rendererResponseParserProvider.get(), BackgroundExecutorFactory.provide(),
                componentParent.scheduledExecutorProvider.get(), adRequestCounterProvider.get());
        ResponseNotifier responseNotifier = responseNotifierProvider.get();
        AdRequestParams requestParams = this.requestParams;
        ListeningExecutorService connectivityExecutor = BackgroundExecutorFactory.provide();
        ConnectivityReader connectivityReader = new ConnectivityReader(AppContextFactory.provide(componentParent.appModule));
        // The native ad config provider is passed wrapped in a LazyValue rather than read here
        // with get().
        Lazy nativeAdConfig = DoubleCheck.lazy(nativeAdConfigProvider);
        ConnectivityInfoCollector connectivityInfoCollector = new ConnectivityInfoCollector(connectivityExecutor, connectivityReader, nativeAdConfig);
        TaskDispatcher signalDispatcher = dispatcherProvider.get();
        zzbar signalSdkInfo = SdkInfoFactory.provide(componentParent.appModule);
        ApplicationInfo applicationInfo = ApplicationInfoFactory.provide(requestContextProvider.get());
        String packageName = PackageNameFactory.provide(getContext());
        List<String> featureList = FeatureLists.provide();
        PackageInfo packageInfo = packageInfoProvider.get();
        // The client ID provider is also passed as a LazyValue rather than read with get() at this
        // point.
        Lazy clientId = DoubleCheck.lazy(clientIdProvider);
        getClock();
        String sessionId = sessionIdProvider.get();
        // collectorExecutor runs the SignalCollector built below. Each signal source receives its
        // own executor from a separate provide() call.
        ListeningExecutorService collectorExecutor = BackgroundExecutorFactory.provide();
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
        ImmutableSet allSignalSources = ImmutableSet.of(appInfoSignal, adViewSignal, versionSignal, deviceIdSignal, clientConfigSignal,
                contextSignal, signalSources);
        SignalCollector signalCollector = new SignalCollector<>(collectorExecutor, allSignalSources);
        SignalRequestBuilder signalRequestBuilder = new SignalRequestBuilder(signalDispatcher, signalSdkInfo, applicationInfo, packageName,
                featureList, packageInfo, clientId, sessionId, signalCollector);
        ListeningExecutorService networkExecutor = BackgroundExecutorFactory.provide();
        // The map holds the network adapter provider itself, not an adapter, so no adapter is
        // created on this line.
        ImmutableMap networkAdapters = ImmutableMap.of("Network", networkAdapterProvider);
        ListeningExecutorService clickExecutor = BackgroundExecutorFactory.provide();
        // Seven matches five add calls plus two addAll calls. The final size depends on how many
        // listeners the hub and load module groups return.
        ImmutableSet.Builder clickListenersBuilder = ImmutableSet.builderWithExpectedSize(7);
        clickListenersBuilder.add(AdUtils.provideStatsClickListener(statsModule, adStatsTrackerProvider.get()));
        clickListenersBuilder.add(responseClickListenerProvider.get());
        clickListenersBuilder.add(clickTrackerListenerProvider.get());
        clickListenersBuilder.add(eventLogClickListenerProvider.get());
        // Hub click listeners receive their own background executor from a separate provide()
        // call.
        clickListenersBuilder.addAll(AdUtils.provideHubClickListeners(listenerHubProvider.get(), BackgroundExecutorFactory.provide()));
        clickListenersBuilder.addAll(AdUtils.provideLoadModuleClickListeners(loadModule));
        clickListenersBuilder.add(deviceInfoClickListenerProvider.get());
        ImmutableSet clickListeners = clickListenersBuilder.build();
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
        Preconditions.checkNotNullFromProvides(context);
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
        ImmutableSet.Builder<String> builder = ImmutableSet.builderWithExpectedSize(2);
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
