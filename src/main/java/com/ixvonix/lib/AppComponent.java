package com.ixvonix.lib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzbar;
import com.google.android.gms.internal.ads.zzcqb;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Provider graph for one ad-loading component, built on a ParentComponent. The constructor only
 * wires factories and calls get() on none of them. Objects are created when a provider is read, or
 * directly in signalsProvider().
 */
public final class AppComponent extends AdComponent {
  public Lazy<Context> applicationContextProvider;

  public Lazy<ConfigurationView> configurationViewProvider;

  public Lazy<SignalCollector> signalCollectorProvider;

  public Lazy<Binding<RequestListener>> signalReporterBinding;

  public Lazy<String> contextStringProvider;

  public Lazy<String> stringProvider;

  public Lazy<RequestQueue> requestQueueProvider;

  public Lazy<SchedulerModule> schedulerProvider;

  public Lazy<RequestDispatcher> requestDispatcherProvider;

  public Lazy<Binding<RequestListener>> dispatcherRequestBinding;

  public Lazy<SignalCache> signalCacheProvider;

  public Lazy<SignalCacheReader> signalCacheReaderProvider;

  public Lazy<SessionTagger> sessionTaggerProvider;

  public Lazy<SignalUploader> signalUploaderProvider;

  public Lazy<Binding<RequestListener>> readerRequestBinding;

  public Lazy<EventLogSink> eventLogSinkProvider;

  public Lazy<Set<Binding<RequestListener>>> requestListeners;

  public Lazy<Set<Binding<RequestListener>>> adapterRequestListeners;

  public Lazy<StageFetcher> signalsFetcherProvider;

  public Lazy<StageFetcher> rendererFetcherProvider;

  public Lazy<Map<Stage, StageFetcher>> stageFetchersProvider;

  public Lazy<StageRouter> stageRouterProvider;

  public Lazy<Set<Binding<TaskListener>>> stageRouterTaskListeners;

  public Lazy interceptorsProvider;

  public Lazy<SignalCacheTask> signalCacheTaskProvider;

  public Lazy tagInterceptorsProvider;

  public Lazy<TagTask> tagTaskProvider;

  public Lazy<Binding<TaskListener>> cacheTaskBinding;

  public Lazy<Set<Binding<TaskListener>>> taskListeners;

  public Lazy<LoadTimer> loadTimerProvider;

  public Lazy<LoadTimerTask> loadTimerTaskProvider;

  public Lazy<Binding<TaskListener>> loadTimerBinding;

  public Lazy<Set<Binding<TaskListener>>> allTaskListeners;

  public Lazy taskListenerProvider;

  public Lazy<TaskMonitor> taskMonitorProvider;

  public Lazy<Context> appContextProvider;

  public Lazy<ApplicationInfo> applicationInfoProvider;

  public Lazy<PackageInfo> packageInfoProvider;

  public Lazy<PendingValue<String>> asyncStringProvider;

  public Lazy<ConfigurationSnapshot> configurationSnapshotProvider;

  public Lazy<LogUtil> logUtilProvider;

  public Lazy<ConnectionTracker> connectionTrackerProvider;

  public Lazy<NetworkInfo> networkInfoProvider;

  public Lazy<String> networkNameProvider;

  public Lazy<AppSignalSource> appSignalSourceProvider;

  public Lazy<SdkSignalSource> sdkSignalSourceProvider;

  public Lazy<LogSignalSource> logSignalSourceProvider;

  public Lazy<Set<String>> setOfString;

  public Lazy<VersionSignalSource> versionSignalSourceProvider;

  public Lazy<DeviceSignalSource> deviceSignalSourceProvider;

  public Lazy<StorageSignalSource> storageSignalSourceProvider;

  public Lazy sdkVersionSignalSourceProvider;

  public Lazy<Bundle> bundleProvider;

  public Lazy<ExtrasSignalSource> extrasSignalSourceProvider;

  public Lazy<ScreenSignalSource> screenSignalSourceProvider;

  public Lazy<PackageSignalSource> packageSignalSourceProvider;

  public Lazy<SchedulerSignalSource> schedulerSignalSourceProvider;

  public Lazy<SdkInfoSignalSource> sdkInfoSignalSourceProvider;

  public Lazy<LocaleSignalSource> localeSignalSourceProvider;

  public Lazy<PendingValue<String>> identifierProvider;

  public Lazy<IdentifierSignalSource> identifierSignalSourceProvider;

  public Lazy<DeviceInfoSignalSource> deviceInfoSignalSourceProvider;

  public Lazy<AudioSignalSource> audioSignalSourceProvider;

  public Lazy<ExecutorSignalSource> executorSignalSourceProvider;

  public Lazy<StorageAccessSignalSource> storageAccessSignalSourceProvider;

  public Lazy<TimeSignalSource> timeSignalSourceProvider;

  public Lazy<BrowserRenderSignalSource> browserRenderSignalSourceProvider;

  public Lazy<ConfigurationSignalSource> configurationSignalSourceProvider;

  public Lazy<QueryState> queryStateProvider;

  public Lazy<QuerySignalSource> querySignalSourceProvider;

  public Lazy<NetworkSignalSource> networkSignalSourceProvider;

  public Lazy<SettingsModule> settingsProvider;

  public Lazy<SettingsSignalSource> settingsSignalSourceProvider;

  public Lazy<String> instanceIdProvider;

  public Lazy<SessionSignalSource> sessionSignalSourceProvider;

  public Lazy<FlagSignalSource> flagSignalSourceProvider;

  public Lazy<Set<SignalSource<? extends Signal<Bundle>>>> setOfProcessor;

  public Lazy<SignalAggregator<Bundle>> processorProvider;

  public Lazy<RequestEnvironment> requestEnvironmentProvider;

  public Lazy<RendererCache> rendererCacheProvider;

  public Lazy<RendererRegistry> rendererRegistryProvider;

  public Lazy<RendererRequest> rendererRequestProvider;

  public Lazy<RendererClient> rendererClientProvider;

  public Lazy<Binding<RequestListener>> rendererRequestBinding;

  public Lazy<Set<Binding<RequestListener>>> allRequestListeners;

  public Lazy<RequestManager> requestManagerProvider;

  public Lazy<ContentUrlOptOutSetting> contentUrlOptOutProvider;

  public Lazy<AdEventHandler> adEventHandlerProvider;

  public Lazy<AdPreloadCache> adPreloadCacheProvider;

  public Lazy<AdEventPipeline> adEventPipelineProvider;

  public Lazy<RequestTimer> requestTimerProvider;

  public Lazy<AdResponseParser> adResponseParserProvider;

  public Lazy<AdComponent> adComponentProvider;

  public Lazy<ResourceLoader> resourceLoaderProvider;

  public Lazy<AdFormatRegistry> adFormatRegistryProvider;

  public Lazy<AdWebViewBuilder> adWebViewBuilderProvider;

  public Lazy<AppOpenInterstitialRenderer> appOpenInterstitialRendererProvider;

  public Lazy<Map<String, AdRenderer<InterstitialAd>>> renderersProvider;

  public Lazy<AdRendererRegistry<InterstitialAd>> adRendererRegistryProvider;

  public Lazy<Binding<LoadListener>> dispatcherLoadBinding;

  public Lazy<Set<Binding<LoadListener>>> loadListeners;

  public Lazy<LoadListenerHub> loadListenerHubProvider;

  public Lazy<zzcqb> adQueryProvider;

  public Lazy<SharedPrefsReader> sharedPrefsReaderProvider;

  public Lazy<QueryPreferences> queryPreferencesProvider;

  public Lazy<NetworkAdapter> networkAdapterProvider;

  public Lazy<Binding<AdLifecycleListener>> dispatcherLifecycleBinding;

  public Lazy<ApiClient> apiClientProvider;

  public Lazy<Binding<AdLifecycleListener>> apiClientBinding;

  public Lazy<Binding<AdLifecycleListener>> readerLifecycleBinding;

  public Lazy storageLifecycleListenerProvider;

  public Lazy<Binding<AdLifecycleListener>> storageLifecycleBinding;

  public Lazy<Set<Binding<ClickListener>>> clickListeners;

  public Lazy<Set<Binding<ClickListener>>> adapterClickListeners;

  public Lazy<Binding<ImpressionListener>> networkImpressionBinding;

  public Lazy<Set<Binding<ImpressionListener>>> impressionListeners;

  public Lazy<Set<Binding<ImpressionListener>>> adapterImpressionListeners;

  public Lazy<Binding<ShownListener>> networkShownBinding;

  public Lazy<Binding<ShownListener>> dispatcherShownBinding;

  public Lazy<Set<Binding<ShownListener>>> shownListeners;

  public Lazy<Set<Binding<ShownListener>>> adapterShownListeners;

  public Lazy<Set<Binding<OpenListener>>> adapterOpenListeners;

  public Lazy<Binding<RewardListener>> networkRewardBinding;

  public Lazy<Binding<RewardListener>> dispatcherRewardBinding;

  public Lazy<Set<Binding<RewardListener>>> rewardListeners;

  public Lazy<Set<Binding<RewardListener>>> adapterRewardListeners;

  public Lazy<Set<Binding<MetadataListener>>> adapterMetadataListeners;

  public Lazy<Binding<DismissListener>> networkDismissBinding;

  public Lazy<Binding<DismissListener>> dispatcherDismissBinding;

  public Lazy<Binding<DismissListener>> readerDismissBinding;

  public Lazy<Set<Binding<DismissListener>>> dismissListeners;

  public Lazy<Set<Binding<DismissListener>>> adapterDismissListeners;

  public Lazy<Set<Binding<DismissListener>>> adapterCloseListeners;

  public Lazy<Binding<DismissListener>> rendererDismissBinding;

  public Lazy<Set<Binding<AppEventListener>>> appEventListeners;

  public Lazy<Set<Binding<AppEventListener>>> adapterAppEventListeners;

  public Lazy<Set<Binding<AppEventListener>>> allAppEventListeners;

  public Lazy<AppEventHub> appEventHubProvider;

  public Lazy<Set<Binding<VideoListener>>> adapterVideoListeners;

  public Lazy<Set<Binding<VideoController.Callback>>> adapterVideoCallbacks;

  public Lazy<Set<Binding<FailureListener>>> adapterFailureListeners;

  public Lazy<Set<Binding<PaidEventListener>>> adapterPaidEventListeners;

  public Lazy<Set<Binding<PaidEventListener>>> allPaidEventListeners;

  public Lazy<PaidEventHub> paidEventHubProvider;

  public Lazy<Set<Binding<PositionListener>>> adapterPositionListeners;

  public Lazy<Set<Binding<DestroyListener>>> adapterDestroyListeners;

  public final VastAdapterModule vastAdapterModule;

  public final SchedulerModule schedulerModule;

  public final TimeUtilModule timeUtilModule;

  public final NetworkModule networkModule;

  public final SettingsModule settingsModule;

  public final SignalsModule signalsModule;

  public final VastExecutorModule vastExecutorModule;

  public final AppModule appModule;

  public final ParentComponent parent;

  /**
   * signalReporterModule and apiModule are not stored. They are used only while building the
   * providers below.
   */
  AppComponent(ParentComponent parent, NetworkModule networkModule,
      SignalReporterModule signalReporterModule, ApiModule apiModule,
      VastExecutorModule vastExecutorModule, VastAdapterModule vastAdapterModule,
      AppModule appModule, SignalsModule signalsModule, TimeUtilModule timeUtilModule,
      SchedulerModule schedulerModule, SettingsModule settingsModule,
      CookieSettingsModule cookieSettingsModule) {
    super();
    this.parent = parent;
    this.appModule = appModule;
    this.signalsModule = signalsModule;
    this.timeUtilModule = timeUtilModule;
    this.schedulerModule = schedulerModule;
    this.settingsModule = settingsModule;
    this.networkModule = networkModule;
    this.vastExecutorModule = vastExecutorModule;
    this.vastAdapterModule = vastAdapterModule;
    // Fields are assigned in dependency order. Each factory receives the providers already
    // assigned above it, so moving an assignment below a line that reads it would pass null into
    // that factory rather than fail to compile.
    this.applicationContextProvider =
        new SignalsContextFactory(signalsModule, parent.contextProvider);
    this.configurationViewProvider =
        new ConfigurationViewFactory(signalsModule, parent.adConfigurationProvider);
    this.signalCollectorProvider = CachedProviders.cached(new SignalCollectorFactory(
        applicationContextProvider, (ConfigurationViewFactory) configurationViewProvider));
    this.signalReporterBinding =
        new SignalReporterBindingFactory(signalReporterModule, signalCollectorProvider);
    this.contextStringProvider = new ContextStringFactory(applicationContextProvider);
    this.stringProvider = CachedProviders.cached(SessionStringFactory.INSTANCE);
    this.requestQueueProvider = CachedProviders.cached(RequestQueueFactory.create(
        parent.contextProvider, contextStringProvider, parent.sdkInfoProvider,
        PlatformVersionFactory.INSTANCE, stringProvider));
    // schedulerProvider wraps the module instance itself and must stay an InstanceFactory, because
    // the dispatcher factory below casts it to that type.
    this.schedulerProvider = InstanceFactories.wrap(schedulerModule);
    this.requestDispatcherProvider = CachedProviders.cached(new RequestDispatcherFactory(
        requestQueueProvider, (InstanceFactory) schedulerProvider));
    this.dispatcherRequestBinding = CachedProviders.cached(new DispatcherRequestBindingFactory(
        requestDispatcherProvider, (Lazy) ExecutorFactoryHolder.INSTANCE));
    this.signalCacheProvider = CachedProviders.cached(
        new SignalCacheFactory(parent.signalStoreProvider, configurationViewProvider));
    this.signalCacheReaderProvider = CachedProviders.cached(
        new SignalCacheReaderFactory(signalCacheProvider, parent.signalStoreProvider));
    this.sessionTaggerProvider = CachedProviders.cached(new SessionTaggerFactory(stringProvider));
    this.signalUploaderProvider = CachedProviders.cached(new SignalUploaderFactory(
        sessionTaggerProvider, parent.taskTrackerProvider, configurationViewProvider));
    this.readerRequestBinding = CachedProviders.cached(new ReaderRequestBindingFactory(
        signalCacheReaderProvider, (Lazy) ExecutorFactoryHolder.INSTANCE, signalUploaderProvider));
    this.eventLogSinkProvider = CachedProviders.cached(
        new EventLogSinkFactory(parent.eventLoggerProvider, parent.consentStateProvider));
    this.requestListeners = new RequestListenerSetFactory(vastExecutorModule, eventLogSinkProvider,
        (Lazy) ExecutorFactoryHolder.INSTANCE);
    this.adapterRequestListeners = new AdapterRequestListenerSetFactory(vastAdapterModule);
    this.signalsFetcherProvider = CachedProviders.cached(SignalsFetcherFactory.INSTANCE);
    this.rendererFetcherProvider = CachedProviders.cached(RendererFetcherFactory.INSTANCE);
    // Two entries, matching MapFactory.builder(2). A Stage without an entry here has no fetcher in
    // the map handed to the router.
    MapFactoryBuilder stageFetchers = MapFactory.builder(2);
    stageFetchers.put(Stage.SIGNALS, signalsFetcherProvider);
    stageFetchers.put(Stage.RENDERER, rendererFetcherProvider);
    this.stageFetchersProvider = stageFetchers.build();
    this.stageRouterProvider =
        new StageRouterFactory(requestQueueProvider, (MapFactory) stageFetchersProvider);
    this.stageRouterTaskListeners = CachedProviders.cached(new StageRouterSetFactory(
        (Lazy) ExecutorFactoryHolder.INSTANCE, (StageRouterFactory) stageRouterProvider));
    // One individual provider and no collections, matching builder(1, 0). The tag interceptors,
    // the SDK version set and the load listeners below use the same shape.
    SetFactoryBuilder interceptors = SetFactory.builder(1, 0);
    interceptors.individualProviders.add(SignalCacheInterceptorHolder.INSTANCE);
    this.interceptorsProvider = interceptors.build();
    this.signalCacheTaskProvider = CachedProviders.cached(new SignalCacheTaskFactory(
        signalCacheProvider, (SetFactory) interceptorsProvider, parent.clockProvider));
    SetFactoryBuilder tagInterceptors = SetFactory.builder(1, 0);
    tagInterceptors.individualProviders.add(TagInterceptorHolder.INSTANCE);
    this.tagInterceptorsProvider = tagInterceptors.build();
    this.tagTaskProvider = CachedProviders.cached(
        new TagTaskFactory((SetFactory) tagInterceptorsProvider, sessionTaggerProvider));
    this.cacheTaskBinding = CachedProviders.cached(new CacheTaskBindingFactory(
        signalCacheTaskProvider, (Lazy) ExecutorFactoryHolder.INSTANCE, tagTaskProvider));
    this.taskListeners = new TaskListenerSetFactory(vastExecutorModule, eventLogSinkProvider,
        (Lazy) ExecutorFactoryHolder.INSTANCE);
    this.loadTimerProvider = CachedProviders.cached(LoadTimerFactory.INSTANCE);
    // Left unwrapped because loadTimerBinding casts this field to LoadTimerTaskFactory.
    this.loadTimerTaskProvider = new LoadTimerTaskFactory(loadTimerProvider);
    this.loadTimerBinding = CachedProviders.cached(new LoadTimerBindingFactory(
        (LoadTimerTaskFactory) loadTimerTaskProvider, (Lazy) ExecutorFactoryHolder.INSTANCE));
    // The sizes are the counts added below: two individual bindings (cacheTaskBinding,
    // loadTimerBinding) and two collection sets (stageRouterTaskListeners, taskListeners). The
    // adds are interleaved, but each kind goes into its own list.
    SetFactoryBuilder allTaskListenersBuilder = SetFactory.builder(2, 2);
    allTaskListenersBuilder.collectionProviders.add(stageRouterTaskListeners);
    allTaskListenersBuilder.individualProviders.add(cacheTaskBinding);
    allTaskListenersBuilder.collectionProviders.add(taskListeners);
    allTaskListenersBuilder.individualProviders.add(loadTimerBinding);
    this.allTaskListeners = allTaskListenersBuilder.build();
    this.taskListenerProvider = new TaskListenerFactory((SetFactory) allTaskListeners);
    this.taskMonitorProvider = CachedProviders.cached(new TaskMonitorFactory(
        ExecutorFactoryHolder.INSTANCE, parent.scheduledExecutorProvider,
        (TaskListenerFactory) taskListenerProvider));
    // appContextProvider is derived from applicationContextProvider through appModule. Both stay
    // in use, since some factories take one and some the other.
    this.appContextProvider =
        CachedProviders.cached(new AppContextFactory(appModule, applicationContextProvider));
    this.applicationInfoProvider = new ApplicationInfoFactory(appContextProvider);
    this.packageInfoProvider = CachedProviders.cached(new PackageInfoFactory(appContextProvider,
        (ApplicationInfoFactory) applicationInfoProvider));
    this.asyncStringProvider =
        CachedProviders.cached(new AsyncStringFactory(taskMonitorProvider, appContextProvider));
    this.configurationSnapshotProvider =
        new ConfigurationSnapshotFactory(signalsModule, parent.adConfigurationProvider);
    this.logUtilProvider = new LogUtilFactory(appModule);
    this.connectionTrackerProvider = CachedProviders.cached(new ConnectionTrackerFactory(
        parent.clockProvider, configurationViewProvider, (LogUtilFactory) logUtilProvider));
    this.networkInfoProvider = CachedProviders.cached(
        new NetworkInfoFactory(parent.clockProvider, connectionTrackerProvider));
    this.networkNameProvider = new NetworkNameFactory(appModule, networkInfoProvider);
    this.appSignalSourceProvider = AppSignalSourceFactory.create(networkNameProvider,
        parent.appIdProvider, networkInfoProvider, signalCollectorProvider, logUtilProvider);
    this.sdkSignalSourceProvider = new SdkSignalSourceFactory(parent.cachedSdkSignalSourceProvider,
        logUtilProvider, applicationContextProvider, parent.adConfigurationProvider);
    this.logSignalSourceProvider = new LogSignalSourceFactory(logUtilProvider);
    // A one-element set shared by the version source and the SDK-version source below.
    SetFactoryBuilder sdkVersions = SetFactory.builder(1, 0);
    sdkVersions.individualProviders.add(SdkVersionFactoryHolder.INSTANCE);
    this.setOfString = sdkVersions.build();
    this.versionSignalSourceProvider = new VersionSignalSourceFactory(
        parent.backgroundExecutorProvider, applicationContextProvider, (SetFactory) setOfString);
    this.deviceSignalSourceProvider = new DeviceSignalSourceFactory(parent.backgroundExecutorProvider,
        parent.deviceStateProvider, parent.connectivityInfoProvider, parent.platformInfoProvider);
    this.storageSignalSourceProvider =
        new StorageSignalSourceFactory(appContextProvider, ExecutorFactoryHolder.INSTANCE);
    this.sdkVersionSignalSourceProvider = new SdkVersionSignalSourceFactory(setOfString);
    this.bundleProvider = new ExtrasBundleFactory(appModule);
    this.extrasSignalSourceProvider = new ExtrasSignalSourceFactory(ExecutorFactoryHolder.INSTANCE,
        (ExtrasBundleFactory) bundleProvider);
    this.screenSignalSourceProvider =
        new ScreenSignalSourceFactory(applicationContextProvider, ExecutorFactoryHolder.INSTANCE);
    this.packageSignalSourceProvider =
        new PackageSignalSourceFactory(applicationInfoProvider, packageInfoProvider);
    this.schedulerSignalSourceProvider = new SchedulerSignalSourceFactory(schedulerProvider);
    this.sdkInfoSignalSourceProvider = new SdkInfoSignalSourceFactory(ExecutorFactoryHolder.INSTANCE,
        logUtilProvider, parent.sdkInfoProvider);
    this.localeSignalSourceProvider =
        new LocaleSignalSourceFactory(ExecutorFactoryHolder.INSTANCE, applicationContextProvider);
    this.identifierProvider = CachedProviders.cached(new IdentifierFactory(
        parent.identifierClientProvider, applicationContextProvider, ExecutorFactoryHolder.INSTANCE));
    this.identifierSignalSourceProvider = new IdentifierSignalSourceFactory(identifierProvider,
        (Lazy) ExecutorFactoryHolder.INSTANCE);
    this.deviceInfoSignalSourceProvider = new DeviceInfoSignalSourceFactory(
        ExecutorFactoryHolder.INSTANCE, applicationContextProvider, parent.sdkInfoProvider);
    this.audioSignalSourceProvider =
        new AudioSignalSourceFactory(ExecutorFactoryHolder.INSTANCE, applicationContextProvider);
    this.executorSignalSourceProvider = new ExecutorSignalSourceFactory(ExecutorFactoryHolder.INSTANCE);
    this.storageAccessSignalSourceProvider = new StorageAccessSignalSourceFactory(
        parent.storageAccessProvider, ExecutorFactoryHolder.INSTANCE, applicationContextProvider);
    this.timeSignalSourceProvider = new TimeSignalSourceFactory(ExecutorFactoryHolder.INSTANCE);
    this.browserRenderSignalSourceProvider = new BrowserRenderSignalSourceFactory(
        ExecutorFactoryHolder.INSTANCE, parent.browserRenderSettingsProvider);
    this.configurationSignalSourceProvider = new ConfigurationSignalSourceFactory(
        (Lazy) ExecutorFactoryHolder.INSTANCE, parent.adConfigurationProvider);
    this.queryStateProvider = CachedProviders.cached(new QueryStateFactory(parent.deviceStateProvider));
    this.querySignalSourceProvider = QuerySignalSourceFactory.create(ExecutorFactoryHolder.INSTANCE,
        parent.scheduledExecutorProvider, SdkVersionFactoryHolder.INSTANCE, parent.queryCacheProvider,
        appContextProvider, logUtilProvider, queryStateProvider);
    this.networkSignalSourceProvider =
        new NetworkSignalSourceFactory(ExecutorFactoryHolder.INSTANCE, applicationContextProvider);
    // Kept as an InstanceFactory for the same reason: the settings signal source factory below
    // casts it.
    this.settingsProvider = InstanceFactories.wrap(settingsModule);
    this.settingsSignalSourceProvider =
        new SettingsSignalSourceFactory((InstanceFactory) settingsProvider);
    this.instanceIdProvider = CachedProviders.cached(InstanceIdFactory.INSTANCE);
    this.sessionSignalSourceProvider =
        new SessionSignalSourceFactory(stringProvider, instanceIdProvider);
    this.flagSignalSourceProvider = new FlagSignalSourceFactory(ExecutorFactoryHolder.INSTANCE,
        parent.flagStoreProvider, logUtilProvider, SdkVersionFactoryHolder.INSTANCE);
    // Every signal source that feeds the request environment.
    SetFactoryBuilder signalSources = SetFactory.builder(28, 0);
    // Exactly 28 individual providers are added, matching the first size passed to
    // SetFactory.builder. signalsProvider() builds the same 28 sources by hand in the same order,
    // so the two lists change together. Two entries, cachedSdkSignalSourceProvider and
    // configSignalSourceProvider, come from the parent component rather than from factories here.
    signalSources.individualProviders.add(appSignalSourceProvider);
    signalSources.individualProviders.add(sdkSignalSourceProvider);
    signalSources.individualProviders.add(logSignalSourceProvider);
    signalSources.individualProviders.add(versionSignalSourceProvider);
    signalSources.individualProviders.add(deviceSignalSourceProvider);
    signalSources.individualProviders.add(storageSignalSourceProvider);
    signalSources.individualProviders.add(sdkVersionSignalSourceProvider);
    signalSources.individualProviders.add(extrasSignalSourceProvider);
    signalSources.individualProviders.add(screenSignalSourceProvider);
    signalSources.individualProviders.add(packageSignalSourceProvider);
    signalSources.individualProviders.add(schedulerSignalSourceProvider);
    signalSources.individualProviders.add(sdkInfoSignalSourceProvider);
    signalSources.individualProviders.add(localeSignalSourceProvider);
    signalSources.individualProviders.add(identifierSignalSourceProvider);
    signalSources.individualProviders.add(deviceInfoSignalSourceProvider);
    signalSources.individualProviders.add(parent.cachedSdkSignalSourceProvider);
    signalSources.individualProviders.add(audioSignalSourceProvider);
    signalSources.individualProviders.add(parent.configSignalSourceProvider);
    signalSources.individualProviders.add(executorSignalSourceProvider);
    signalSources.individualProviders.add(storageAccessSignalSourceProvider);
    signalSources.individualProviders.add(timeSignalSourceProvider);
    signalSources.individualProviders.add(browserRenderSignalSourceProvider);
    signalSources.individualProviders.add(configurationSignalSourceProvider);
    signalSources.individualProviders.add(querySignalSourceProvider);
    signalSources.individualProviders.add(networkSignalSourceProvider);
    signalSources.individualProviders.add(settingsSignalSourceProvider);
    signalSources.individualProviders.add(sessionSignalSourceProvider);
    signalSources.individualProviders.add(flagSignalSourceProvider);
    this.setOfProcessor = signalSources.build();
    this.processorProvider = new SignalAggregatorFactory<>((Lazy) ExecutorFactoryHolder.INSTANCE,
        (SetFactory) setOfProcessor);
    this.requestEnvironmentProvider = RequestEnvironmentFactory.create(taskMonitorProvider,
        parent.sdkInfoProvider, applicationInfoProvider, contextStringProvider,
        ExperimentIdsFactory.INSTANCE, packageInfoProvider, asyncStringProvider,
        configurationSnapshotProvider, stringProvider, (SignalAggregatorFactory) processorProvider);
    this.rendererCacheProvider = new RendererCacheFactory(applicationContextProvider);
    this.rendererRegistryProvider = new RendererRegistryFactory(
        (RendererCacheFactory) rendererCacheProvider, parent.lightweightExecutorProvider);
    this.rendererRequestProvider = RendererRequestFactory.create(applicationContextProvider,
        requestEnvironmentProvider, loadTimerProvider, (RendererRegistryFactory) rendererRegistryProvider,
        configurationSnapshotProvider);
    this.rendererClientProvider = CachedProviders.cached(new RendererClientFactory(
        (RendererRequestFactory) rendererRequestProvider, configurationSnapshotProvider));
    this.rendererRequestBinding = CachedProviders.cached(new RendererRequestBindingFactory(
        rendererClientProvider, (Lazy) ExecutorFactoryHolder.INSTANCE));
    // Four individual bindings (signal reporter, dispatcher, reader, renderer) and two collection
    // sets are added below, matching builder(4, 2).
    SetFactoryBuilder allRequestListenersBuilder = SetFactory.builder(4, 2);
    allRequestListenersBuilder.individualProviders.add(signalReporterBinding);
    allRequestListenersBuilder.individualProviders.add(dispatcherRequestBinding);
    allRequestListenersBuilder.individualProviders.add(readerRequestBinding);
    allRequestListenersBuilder.collectionProviders.add(requestListeners);
    allRequestListenersBuilder.collectionProviders.add(adapterRequestListeners);
    allRequestListenersBuilder.individualProviders.add(rendererRequestBinding);
    this.allRequestListeners = allRequestListenersBuilder.build();
    this.requestManagerProvider = CachedProviders.cached(
        new RequestManagerFactory(vastAdapterModule, (SetFactory) allRequestListeners));
    this.contentUrlOptOutProvider = CachedProviders.cached(
        new ContentUrlOptOutSettingFactory(configurationSnapshotProvider));
    this.adEventHandlerProvider = new AdEventHandlerFactory(parent.adLoaderRegistryProvider,
        parent.eventDispatcherProvider, parent.adEventTrackerProvider, parent.taskTrackerProvider);
    this.adPreloadCacheProvider = CachedProviders.cached(AdPreloadCacheFactory.INSTANCE);
    this.adEventPipelineProvider = CachedProviders.cached(new AdEventPipelineFactory(
        vastAdapterModule, parent.clockProvider, adEventHandlerProvider, adPreloadCacheProvider));
    this.requestTimerProvider = new RequestTimerFactory(appModule);
    this.adResponseParserProvider = CachedProviders.cached(AdResponseParserFactory.create(
        adEventPipelineProvider, parent.sdkInfoProvider, networkNameProvider, parent.appIdProvider,
        appContextProvider, (RequestTimerFactory) requestTimerProvider, parent.clockProvider,
        parent.identifierClientProvider));
    // This hands the component out before the constructor has returned. A get() on this provider
    // during construction would see every field assigned after this line still null. The
    // constructor itself calls get() on no provider.
    this.adComponentProvider = InstanceFactories.of(this);
    this.resourceLoaderProvider = CachedProviders.cached(ResourceLoaderFactory.INSTANCE);
    this.adFormatRegistryProvider = new AdFormatRegistryFactory(parent.adFormatsProvider);
    this.adWebViewBuilderProvider = CachedProviders.cached(AdWebViewBuilderFactory.create(
        WebViewConfigFactoryHolder.INSTANCE, appContextProvider, parent.identifierClientProvider,
        resourceLoaderProvider, parent.sdkInfoProvider, parent.webViewPoolProvider,
        requestQueueProvider, (AdFormatRegistryFactory) adFormatRegistryProvider));
    this.appOpenInterstitialRendererProvider = new AppOpenInterstitialRendererFactory(
        adComponentProvider, appContextProvider, parent.uiExecutorProvider, adWebViewBuilderProvider,
        logUtilProvider, parent.sdkInfoProvider, RendererOptionsFactoryHolder.INSTANCE);
    // One entry, matching MapFactory.builder(1). The registry built from this map holds only the
    // renderer under this key.
    MapFactoryBuilder renderers = MapFactory.builder(1);
    LinkedHashMap rendererEntries = renderers.entries;
    // Key and provider are checked here because the entry map is written directly instead of
    // through put(), as used for stageFetchers above.
    ComponentHelpers.checkNotNull("FirstPartyRendererAppOpenInterstitial", "key");
    ComponentHelpers.checkNotNull(appOpenInterstitialRendererProvider, "provider");
    // The key is a plain string, so any lookup must use this exact spelling.
    rendererEntries.put("FirstPartyRendererAppOpenInterstitial", appOpenInterstitialRendererProvider);
    this.renderersProvider = renderers.build();
    this.adRendererRegistryProvider = CachedProviders.cached(
        new AdRendererRegistryFactory<>((MapFactory) renderersProvider));
    this.dispatcherLoadBinding = CachedProviders.cached(new DispatcherLoadBindingFactory(
        requestDispatcherProvider, (Lazy) ExecutorFactoryHolder.INSTANCE));
    SetFactoryBuilder loadListenersBuilder = SetFactory.builder(1, 0);
    loadListenersBuilder.individualProviders.add(dispatcherLoadBinding);
    this.loadListeners = loadListenersBuilder.build();
    this.loadListenerHubProvider =
        CachedProviders.cached(new LoadListenerHubFactory((SetFactory) loadListeners));
    this.adQueryProvider = AdQueryFactory.create(parent.contextProvider, parent.uiExecutorProvider,
        DefaultConfigFactory.INSTANCE, parent.queryClientProvider, parent.queryOptionsProvider,
        parent.queryTimeoutProvider);
    this.sharedPrefsReaderProvider = new SharedPrefsReaderFactory(appContextProvider);
    this.queryPreferencesProvider = new QueryPreferencesFactory(
        BackgroundExecutorFactoryHolder.INSTANCE, ExecutorFactoryHolder.INSTANCE,
        (SharedPrefsReaderFactory) sharedPrefsReaderProvider, adQueryProvider);
    this.networkAdapterProvider = NetworkAdapterFactory.create(logUtilProvider,
        (QueryPreferencesFactory) queryPreferencesProvider, ExecutorFactoryHolder.INSTANCE,
        parent.scheduledExecutorProvider, loadTimerProvider);
    this.dispatcherLifecycleBinding = CachedProviders.cached(new DispatcherLifecycleBindingFactory(
        requestDispatcherProvider, (Lazy) ExecutorFactoryHolder.INSTANCE));
    this.apiClientProvider = CachedProviders.cached(ApiClientFactory.create(applicationContextProvider,
        logUtilProvider, parent.sdkInfoProvider, configurationSnapshotProvider,
        parent.connectivityInfoProvider));
    this.apiClientBinding =
        CachedProviders.cached(new ApiClientBindingFactory(apiModule, apiClientProvider));
    this.readerLifecycleBinding = CachedProviders.cached(new ReaderLifecycleBindingFactory(
        signalCacheReaderProvider, (Lazy) ExecutorFactoryHolder.INSTANCE, signalUploaderProvider));
    this.storageLifecycleListenerProvider =
        new StorageLifecycleListenerFactory(applicationContextProvider, parent.storageAccessProvider);
    this.storageLifecycleBinding = CachedProviders.cached(new StorageLifecycleBindingFactory(
        (StorageLifecycleListenerFactory) storageLifecycleListenerProvider,
        (Lazy) ExecutorFactoryHolder.INSTANCE));
    this.clickListeners = new ClickListenerSetFactory(vastExecutorModule, eventLogSinkProvider,
        (Lazy) ExecutorFactoryHolder.INSTANCE);
    this.adapterClickListeners = new AdapterClickListenerSetFactory(vastAdapterModule);
    this.networkImpressionBinding = new NetworkImpressionBindingFactory(networkModule, networkInfoProvider);
    this.impressionListeners = new ImpressionListenerSetFactory(vastExecutorModule,
        eventLogSinkProvider, (Lazy) ExecutorFactoryHolder.INSTANCE);
    this.adapterImpressionListeners = new AdapterImpressionListenerSetFactory(vastAdapterModule);
    this.networkShownBinding = new NetworkShownBindingFactory(networkModule, networkInfoProvider);
    this.dispatcherShownBinding = CachedProviders.cached(new DispatcherShownBindingFactory(
        requestDispatcherProvider, (Lazy) ExecutorFactoryHolder.INSTANCE));
    this.shownListeners = new ShownListenerSetFactory(vastExecutorModule, eventLogSinkProvider,
        (Lazy) ExecutorFactoryHolder.INSTANCE);
    this.adapterShownListeners = new AdapterShownListenerSetFactory(vastAdapterModule);
    this.adapterOpenListeners = new AdapterOpenListenerSetFactory(vastAdapterModule);
    this.networkRewardBinding = new NetworkRewardBindingFactory(networkModule, networkInfoProvider);
    this.dispatcherRewardBinding = CachedProviders.cached(new DispatcherRewardBindingFactory(
        requestDispatcherProvider, (Lazy) ExecutorFactoryHolder.INSTANCE));
    this.rewardListeners = new RewardListenerSetFactory(vastExecutorModule, eventLogSinkProvider,
        (Lazy) ExecutorFactoryHolder.INSTANCE);
    this.adapterRewardListeners = new AdapterRewardListenerSetFactory(vastAdapterModule);
    this.adapterMetadataListeners = new AdapterMetadataListenerSetFactory(vastAdapterModule);
    this.networkDismissBinding = CachedProviders.cached(
        new NetworkDismissBindingFactory(networkModule, networkInfoProvider));
    this.dispatcherDismissBinding = CachedProviders.cached(new DispatcherDismissBindingFactory(
        requestDispatcherProvider, (Lazy) ExecutorFactoryHolder.INSTANCE));
    this.readerDismissBinding = CachedProviders.cached(new ReaderDismissBindingFactory(
        signalCacheReaderProvider, (Lazy) ExecutorFactoryHolder.INSTANCE, signalUploaderProvider));
    this.dismissListeners = new DismissListenerSetFactory(vastExecutorModule, eventLogSinkProvider,
        (Lazy) ExecutorFactoryHolder.INSTANCE);
    this.adapterDismissListeners = new AdapterDismissListenerSetFactory(vastAdapterModule);
    this.adapterCloseListeners = new AdapterCloseListenerSetFactory(vastAdapterModule);
    this.rendererDismissBinding = CachedProviders.cached(new RendererDismissBindingFactory(
        rendererClientProvider, (Lazy) ExecutorFactoryHolder.INSTANCE));
    this.appEventListeners = new AppEventListenerSetFactory(vastExecutorModule, eventLogSinkProvider,
        (Lazy) ExecutorFactoryHolder.INSTANCE);
    this.adapterAppEventListeners = new AdapterAppEventListenerSetFactory(vastAdapterModule);
    // Only collection providers, matching builder(0, 2): the executor-module set and the
    // adapter-module set.
    SetFactoryBuilder allAppEventListenersBuilder = SetFactory.builder(0, 2);
    allAppEventListenersBuilder.collectionProviders.add(appEventListeners);
    allAppEventListenersBuilder.collectionProviders.add(adapterAppEventListeners);
    this.allAppEventListeners = allAppEventListenersBuilder.build();
    this.appEventHubProvider =
        CachedProviders.cached(new AppEventHubFactory((SetFactory) allAppEventListeners));
    this.adapterVideoListeners = new AdapterVideoListenerSetFactory(vastAdapterModule);
    this.adapterVideoCallbacks = new AdapterVideoCallbackSetFactory(vastAdapterModule);
    this.adapterFailureListeners = new AdapterFailureListenerSetFactory(vastAdapterModule);
    this.adapterPaidEventListeners = new AdapterPaidEventListenerSetFactory(vastAdapterModule);
    // builder(0, 1): the adapter set is the only source of paid-event listeners.
    SetFactoryBuilder allPaidEventListenersBuilder = SetFactory.builder(0, 1);
    allPaidEventListenersBuilder.collectionProviders.add(adapterPaidEventListeners);
    this.allPaidEventListeners = allPaidEventListenersBuilder.build();
    this.paidEventHubProvider =
        CachedProviders.cached(new PaidEventHubFactory((SetFactory) allPaidEventListeners));
    this.adapterPositionListeners = new AdapterPositionListenerSetFactory(vastAdapterModule);
    this.adapterDestroyListeners = new AdapterDestroyListenerSetFactory(vastAdapterModule);
  }

  @Override
  public final RequestManager requestManager() {
    return requestManagerProvider.get();
  }

  @Override
  public final LogUtil logUtil() {
    // Goes through LogUtilFactory.provide directly instead of logUtilProvider, as
    // signalsProvider() does for every LogUtil it passes on.
    return LogUtilFactory.provide(appModule);
  }

  @Override
  public final AdapterConfig config() {
    return vastAdapterModule.config;
  }

  /**
   * Builds a new AdLoader on every call. Most request-scoped objects are constructed directly here
   * instead of through the factories wired in the constructor, while providers wrapped in
   * CachedProviders.cached are read with get(). A binding changed in the constructor may need the
   * matching change here.
   */
  @Override
  public final AdLoader<InterstitialAd> signalsProvider() {
    Context context = getContext();
    zzbar sdkInfo = SdkInfoFactory.provide(parent.applicationModule);
    LogUtil requestLogUtil = LogUtilFactory.provide(appModule);
    ListeningExecutor requestExecutor = ExecutorFactory.executor();
    AdRequestContext requestContext =
        new AdRequestContext(context, sdkInfo, requestLogUtil, requestExecutor);
    LogUtil logUtil = LogUtilFactory.provide(appModule);
    // taskMonitorProvider is read three times in this method: here, for the pipeline and for the
    // environment. Whether the three reads return one instance depends on the CachedProviders
    // wrapper set on it in the constructor.
    TaskMonitor taskMonitor = taskMonitorProvider.get();
    // Settings applied to the SDK before an ad is loaded.
    AppMeasurementClient measurementClient = ParentComponent.measurementClient(parent);
    // Measurement consent gets its own map, apart from the general settings map. SettingsApplier
    // takes both, in that order.
    FixedMap measurementSettings =
        FixedMap.of("setAppMeasurementNPA", new NpaSetter(measurementClient));
    CookieSetter cookieSetter = new CookieSetter(appContextProvider.get());
    RenderInBrowserSetter renderInBrowserSetter =
        new RenderInBrowserSetter(parent.browserRenderSettingsProvider.get());
    ContentUrlSetting contentUrlSetting = contentUrlOptOutProvider.get();
    ContentVerticalSetting contentVerticalSetting = new ContentVerticalSetting(
        ConfigurationSnapshotFactory.snapshot(parent.adConfigurationProvider.get()));
    // Five settings keyed by name. The cookie setter takes its context from appContextProvider,
    // while the consent config setter takes it from getContext().
    FixedMap settings = FixedMap.of("setCookie", cookieSetter, "setRenderInBrowser",
        renderInBrowserSetter, "contentUrlOptedOutSetting", contentUrlSetting,
        "contentVerticalOptedOutSetting", contentVerticalSetting,
        "setAppMeasurementConsentConfig", new ConsentConfigSetter(getContext()));
    SettingsApplier settingsApplier = new SettingsApplier(measurementSettings, settings);
    AdRequestPipeline requestPipeline = ComponentHelpers.newRequestPipeline(
        taskMonitorProvider.get(), adEventPipelineProvider.get(), requestManagerProvider.get(),
        adResponseParserProvider.get(), parent.adLoadTrackerProvider.get(),
        adRendererRegistryProvider.get(), ExecutorFactory.executor(),
        parent.scheduledExecutorProvider.get(), adPreloadCacheProvider.get());
    LoadListenerHub loadListenerHub = loadListenerHubProvider.get();
    TimeUtilModule timeUtil = this.timeUtilModule;
    // adQueryProvider is passed as a CachedProviders.lazy handle rather than as a value read here
    // with get().
    QueryPreferencesTask queryPreferencesTask = new QueryPreferencesTask(ExecutorFactory.executor(),
        new PreferencesReader(ApplicationContextFactory.provide(parent.applicationModule)),
        CachedProviders.lazy(adQueryProvider));
    TaskMonitor environmentMonitor = taskMonitorProvider.get();
    zzbar environmentSdkInfo = SdkInfoFactory.provide(parent.applicationModule);
    ApplicationInfo applicationInfo = ApplicationInfoFactory.provide(appContextProvider.get());
    String contextString = ContextStringFactory.provide(getContext());
    List<String> experimentIds = ExperimentIdList.provide();
    PackageInfo packageInfo = packageInfoProvider.get();
    // Like the query preferences task, the async string is handed over as a lazy handle rather
    // than read here.
    LazyHandle asyncString = CachedProviders.lazy(asyncStringProvider);
    ConfigurationSnapshotFactory.snapshot(parent.adConfigurationProvider.get());
    String sessionString = stringProvider.get();
    ListeningExecutor aggregatorExecutor = ExecutorFactory.executor();
    // The first six signal sources are built one by one. They go ahead of the 22-slot array in the
    // list passed to the aggregator.
    AppSignalSource appSignalSource = new AppSignalSource(
        NetworkNameFactory.provide(networkInfoProvider.get()), parent.appIdProvider.get(),
        networkInfoProvider.get(), signalCollectorProvider.get(), LogUtilFactory.provide(appModule));
    SdkSignalSource sdkSignalSource = new SdkSignalSource(parent.cachedSdkSignalSourceProvider.get(),
        LogUtilFactory.provide(appModule), getContext(), parent.adConfigurationProvider.get());
    LogSignalSource logSignalSource = new LogSignalSource(LogUtilFactory.provide(appModule));
    VersionSignalSource versionSignalSource = new VersionSignalSource(
        parent.backgroundExecutorProvider.get(), getContext(),
        FixedList.of(SdkVersionFactory.provide()));
    DeviceSignalSource deviceSignalSource = new DeviceSignalSource(
        parent.backgroundExecutorProvider.get(), parent.deviceStateProvider.get(),
        parent.connectivityInfoProvider.get(), parent.platformInfoProvider.get());
    StorageSignalSource storageSignalSource =
        new StorageSignalSource(appContextProvider.get(), ExecutorFactory.executor());
    // The 22 slots plus the six sources built above make 28, the same count as
    // SetFactory.builder(28, 0) in the constructor. The slots follow the constructor's add order
    // from sdkVersionSignalSourceProvider onward, so a source added or removed there needs the
    // same change here, including the array size.
    SignalSource[] signalSources = new SignalSource[22];
    signalSources[0] = new SdkVersionSignalSource(new SingletonSet<>(SdkVersionFactory.provide()));
    signalSources[1] = new ExtrasSignalSource(ExecutorFactory.executor(), appModule.extras);
    signalSources[2] = new ScreenSignalSource(getContext(), ExecutorFactory.executor());
    signalSources[3] = new PackageSignalSource(
        ApplicationInfoFactory.provide(appContextProvider.get()), packageInfoProvider.get());
    signalSources[4] = new SchedulerSignalSource(this.schedulerModule);
    signalSources[5] = new SdkInfoSignalSource(ExecutorFactory.executor(),
        LogUtilFactory.provide(appModule), SdkInfoFactory.provide(parent.applicationModule));
    signalSources[6] = new LocaleSignalSource(ExecutorFactory.executor(), getContext());
    signalSources[7] = new IdentifierSignalSource(identifierProvider.get(), ExecutorFactory.executor());
    signalSources[8] = new DeviceInfoSignalSource(ExecutorFactory.executor(), getContext(),
        SdkInfoFactory.provide(parent.applicationModule));
    // Slots 9 and 11 reuse instances taken from the parent component. Every other slot is a new
    // object created on each call.
    signalSources[9] = parent.cachedSdkSignalSourceProvider.get();
    signalSources[10] = new AudioSignalSource(ExecutorFactory.executor(), getContext());
    signalSources[11] = parent.configSignalSourceProvider.get();
    signalSources[12] = new ExecutorSignalSource(ExecutorFactory.executor());
    signalSources[13] = new StorageAccessSignalSource(parent.storageAccessProvider.get(),
        ExecutorFactory.executor(), getContext());
    signalSources[14] = new TimeSignalSource(ExecutorFactory.executor());
    signalSources[15] = new BrowserRenderSignalSource(ExecutorFactory.executor(),
        parent.browserRenderSettingsProvider.get());
    signalSources[16] = new ConfigurationSignalSource(ExecutorFactory.executor(),
        parent.adConfigurationProvider.get());
    signalSources[17] = new QuerySignalSource(ExecutorFactory.executor(),
        parent.scheduledExecutorProvider.get(), SdkVersionFactory.provide(),
        parent.queryCacheProvider.get(), appContextProvider.get(), LogUtilFactory.provide(appModule),
        queryStateProvider.get());
    signalSources[18] = new NetworkSignalSource(ExecutorFactory.executor(), getContext());
    signalSources[19] = new SettingsSignalSource(this.settingsModule);
    signalSources[20] = new SessionSignalSource(stringProvider.get(), instanceIdProvider.get());
    signalSources[21] = new FlagSignalSource(ExecutorFactory.executor(), parent.flagStoreProvider.get(),
        LogUtilFactory.provide(appModule), SdkVersionFactory.provide());
    // FixedList.of receives the six named sources followed by the array: 6 + 22 = 28 entries, in
    // the constructor's order.
    FixedList signalSourceList = FixedList.of(appSignalSource, sdkSignalSource, logSignalSource,
        versionSignalSource, deviceSignalSource, storageSignalSource, signalSources);
    SignalAggregator signalAggregator = new SignalAggregator<>(aggregatorExecutor, signalSourceList);
    RequestEnvironment requestEnvironment = new RequestEnvironment(environmentMonitor,
        environmentSdkInfo, applicationInfo, contextString, experimentIds, packageInfo, asyncString,
        sessionString, signalAggregator);
    ListeningExecutor adapterExecutor = ExecutorFactory.executor();
    // The map holds networkAdapterProvider itself, not an adapter, under the key "Network". This
    // line does not call get() on it.
    FixedMap networkAdapters = FixedMap.of("Network", networkAdapterProvider);
    ListeningExecutor adapterBundleExecutor = ExecutorFactory.executor();
    // Seven listeners, matching FixedList.builder(7). Three are made by ComponentHelpers and four
    // are read from binding providers.
    FixedListBuilder lifecycleListeners = FixedList.builder(7);
    lifecycleListeners.add(
        ComponentHelpers.networkLifecycleBinding(networkModule, networkInfoProvider.get()));
    lifecycleListeners.add(dispatcherLifecycleBinding.get());
    lifecycleListeners.add(apiClientBinding.get());
    lifecycleListeners.add(readerLifecycleBinding.get());
    lifecycleListeners.add(ComponentHelpers.eventLogLifecycleBinding(eventLogSinkProvider.get(),
        ExecutorFactory.executor()));
    lifecycleListeners.add(ComponentHelpers.adapterLifecycleBinding(vastAdapterModule));
    lifecycleListeners.add(storageLifecycleBinding.get());
    LifecycleListenerGroup lifecycleListenerGroup =
        new LifecycleListenerGroup(lifecycleListeners.build());
    // adPreloadCacheProvider.get() is passed here as well as into the request pipeline above.
    return ComponentHelpers.newAdLoader(requestContext, logUtil, taskMonitor, settingsApplier,
        requestPipeline, loadListenerHub, timeUtil, queryPreferencesTask, requestEnvironment,
        adapterExecutor,
        new NetworkAdapterBundle(networkAdapters, adapterBundleExecutor, lifecycleListenerGroup),
        adPreloadCacheProvider.get());
  }

  /**
   * Each call reads the parent's applicationModule again. The result goes through
   * checkReturnedNotNull before it is returned.
   */
  public final Context getContext() {
    Context context = ApplicationContextFactory.provide(parent.applicationModule);
    ComponentHelpers.checkReturnedNotNull((Object) context);
    return context;
  }
}
