/*
 * Assembles the object graph for an app-open interstitial ad loader and hands out pieces of it.
 * The constructor builds every provider once, each only after the providers it depends on. Shared
 * objects are wrapped in DoubleCheck so each component keeps one instance, while plain factories
 * build on demand. Single listener bindings and whole listener sets are gathered with SetFactory
 * and passed to hubs, the request manager and the task monitor. signalsProvider then reads those
 * providers, builds the settings, request environment and network adapter bundle itself, and
 * returns an AdLoader for InterstitialAd. App-wide inputs such as context, clock, executors and
 * configuration come from the parent component.
 */
package com.ixvonix.lib;

import android.app.Application;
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
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;
import javax.inject.Provider;

/**
 * Each field is assigned once in the constructor and read later by other factories or by the
 * accessor methods. Several fields are typed as Provider but hold a concrete factory that a later
 * constructor line casts back to that class. Wrapping such a field in DoubleCheck, or assigning it
 * a different factory, would make that cast throw ClassCastException.
 */
public final class AppComponent extends AppOpenAdComponent {
  /**
   * Context from signalsModule, built over the parent's context provider. It is not wrapped in
   * DoubleCheck, so no instance is cached at this level. Most signal sources, the renderer cache,
   * the renderer request and the API client take their context from here.
   */
  public Provider<Context> applicationContextProvider;

  public Provider<ConfigurationView> configurationViewProvider;

  /**
   * Memoized, so the signal reporter binding and the app signal source (graph-built or hand-built
   * in signalsProvider) share one collector per component.
   */
  public Provider<SignalCollector> signalCollectorProvider;

  /**
   * One of the four single request-listener bindings, alongside dispatcherRequestBinding,
   * readerRequestBinding and rendererRequestBinding. These four and the two contributed sets below
   * make up allRequestListeners.
   */
  public Provider<Binding<RequestListener>> signalReporterBinding;

  public Provider<String> contextStringProvider;

  /**
   * Memoized session string. The same value reaches the request queue, the session tagger, the
   * session signal source and the request environment, so within one component all four report one
   * string.
   */
  public Provider<String> stringProvider;

  /**
   * Memoized queue shared by the request dispatcher, the stage router and the ad web view builder.
   */
  public Provider<RequestQueue> requestQueueProvider;

  /**
   * InstanceFactory wrapping schedulerModule itself, so get() returns that module object. It is
   * cast back to InstanceFactory for the dispatcher factory.
   */
  public Provider<SchedulerModule> schedulerProvider;

  /**
   * Memoized dispatcher behind six bindings: request, load, lifecycle, shown, reward and dismiss.
   * They all act on one dispatcher instance.
   */
  public Provider<RequestDispatcher> requestDispatcherProvider;

  public Provider<Binding<RequestListener>> dispatcherRequestBinding;

  /**
   * The memoized cache, reader and uploader form a chain: the cache reads the parent's signal
   * store and configuration, the reader wraps the cache, and the uploader tags with the session
   * tagger. The reader and uploader together back three bindings: request, lifecycle and dismiss.
   */
  public Provider<SignalCache> signalCacheProvider;

  public Provider<SignalCacheReader> signalCacheReaderProvider;

  public Provider<SessionTagger> sessionTaggerProvider;

  public Provider<SignalUploader> signalUploaderProvider;

  public Provider<Binding<RequestListener>> readerRequestBinding;

  /**
   * Memoized sink over the parent's event logger and consent state. It feeds the eight
   * vastExecutorModule listener-set factories (request, task, click, impression, shown, reward,
   * dismiss and app event) and, in signalsProvider, the event-log lifecycle binding.
   */
  public Provider<EventLogSink> eventLogSinkProvider;

  /**
   * Whole collections of request listeners, added to allRequestListeners with
   * addCollectionProvider rather than element by element.
   */
  public Provider<Set<Binding<RequestListener>>> requestListeners;

  public Provider<Set<Binding<RequestListener>>> adapterRequestListeners;

  public Provider<StageFetcher> signalsFetcherProvider;

  public Provider<StageFetcher> rendererFetcherProvider;

  /**
   * Map from Stage to fetcher with exactly two entries, SIGNALS and RENDERER. The stage router
   * finds the fetcher for a stage through this map.
   */
  public Provider<Map<Stage, StageFetcher>> stageFetchersProvider;

  public Provider<StageRouter> stageRouterProvider;

  public Provider<Set<Binding<TaskListener>>> stageRouterTaskListeners;

  /**
   * The raw Provider fields here and below hold concrete factories that later lines cast back to
   * SetFactory or to a specific factory class.
   */
  public Provider interceptorsProvider;

  public Provider<SignalCacheTask> signalCacheTaskProvider;

  public Provider tagInterceptorsProvider;

  public Provider<TagTask> tagTaskProvider;

  public Provider<Binding<TaskListener>> cacheTaskBinding;

  public Provider<Set<Binding<TaskListener>>> taskListeners;

  public Provider<LoadTimer> loadTimerProvider;

  public Provider<LoadTimerTask> loadTimerTaskProvider;

  public Provider<Binding<TaskListener>> loadTimerBinding;

  /**
   * Union of two single task-listener bindings (cache task, load timer) and two collections
   * (stage-router listeners, executor-module listeners). The task monitor receives it through
   * taskListenerProvider.
   */
  public Provider<Set<Binding<TaskListener>>> allTaskListeners;

  public Provider taskListenerProvider;

  /**
   * Memoized monitor. Every taskMonitorProvider.get() in signalsProvider therefore returns this
   * one instance, and it is the same monitor used by the async string and the graph-built request
   * environment.
   */
  public Provider<TaskMonitor> taskMonitorProvider;

  /**
   * Memoized over applicationContextProvider, so consumers of this field share one context
   * instance per component. The uncached field above goes through its factory on each get().
   */
  public Provider<Context> appContextProvider;

  public Provider<ApplicationInfo> applicationInfoProvider;

  public Provider<PackageInfo> packageInfoProvider;

  public Provider<ListenableFuture<String>> asyncStringProvider;

  public Provider<ConfigurationSnapshot> configurationSnapshotProvider;

  public Provider<LogUtil> logUtilProvider;

  public Provider<ConnectionTracker> connectionTrackerProvider;

  public Provider<NetworkInfo> networkInfoProvider;

  public Provider<String> networkNameProvider;

  public Provider<AppSignalSource> appSignalSourceProvider;

  public Provider<SdkSignalSource> sdkSignalSourceProvider;

  public Provider<LogSignalSource> logSignalSourceProvider;

  /**
   * One-element set holding the SDK version from SdkVersionFactoryHolder. Both the version and the
   * SDK-version signal sources receive it; signalsProvider rebuilds the same one-element set with
   * ImmutableSet.of.
   */
  public Provider<Set<String>> setOfString;

  public Provider<VersionSignalSource> versionSignalSourceProvider;

  public Provider<DeviceSignalSource> deviceSignalSourceProvider;

  public Provider<StorageSignalSource> storageSignalSourceProvider;

  public Provider sdkVersionSignalSourceProvider;

  public Provider<Bundle> bundleProvider;

  public Provider<ExtrasSignalSource> extrasSignalSourceProvider;

  public Provider<ScreenSignalSource> screenSignalSourceProvider;

  public Provider<PackageSignalSource> packageSignalSourceProvider;

  public Provider<SchedulerSignalSource> schedulerSignalSourceProvider;

  public Provider<SdkInfoSignalSource> sdkInfoSignalSourceProvider;

  public Provider<LocaleSignalSource> localeSignalSourceProvider;

  public Provider<ListenableFuture<String>> identifierProvider;

  public Provider<IdentifierSignalSource> identifierSignalSourceProvider;

  public Provider<DeviceInfoSignalSource> deviceInfoSignalSourceProvider;

  public Provider<AudioSignalSource> audioSignalSourceProvider;

  public Provider<ExecutorSignalSource> executorSignalSourceProvider;

  public Provider<StorageAccessSignalSource> storageAccessSignalSourceProvider;

  public Provider<TimeSignalSource> timeSignalSourceProvider;

  public Provider<BrowserRenderSignalSource> browserRenderSignalSourceProvider;

  public Provider<ConfigurationSignalSource> configurationSignalSourceProvider;

  public Provider<QueryState> queryStateProvider;

  public Provider<QuerySignalSource> querySignalSourceProvider;

  public Provider<NetworkSignalSource> networkSignalSourceProvider;

  public Provider<SettingsModule> settingsProvider;

  public Provider<SettingsSignalSource> settingsSignalSourceProvider;

  public Provider<String> instanceIdProvider;

  public Provider<SessionSignalSource> sessionSignalSourceProvider;

  public Provider<FlagSignalSource> flagSignalSourceProvider;

  /**
   * The 28 signal sources fed to the aggregator, collected by the builder in the constructor.
   */
  public Provider<Set<SignalSource<? extends Signal<Bundle>>>> setOfProcessor;

  public Provider<SignalAggregator<Bundle>> processorProvider;

  /**
   * Graph-built environment. Only the renderer request consumes it; signalsProvider builds a
   * separate RequestEnvironment by hand.
   */
  public Provider<RequestEnvironment> requestEnvironmentProvider;

  public Provider<RendererCache> rendererCacheProvider;

  public Provider<RendererRegistry> rendererRegistryProvider;

  public Provider<RendererRequest> rendererRequestProvider;

  public Provider<RendererClient> rendererClientProvider;

  public Provider<Binding<RequestListener>> rendererRequestBinding;

  public Provider<Set<Binding<RequestListener>>> allRequestListeners;

  public Provider<RequestManager> requestManagerProvider;

  public Provider<ContentUrlOptOutSetting> contentUrlOptOutProvider;

  public Provider<AdEventHandler> adEventHandlerProvider;

  public Provider<AdPreloadCache> adPreloadCacheProvider;

  public Provider<AdEventPipeline> adEventPipelineProvider;

  public Provider<RequestTimer> requestTimerProvider;

  public Provider<AdResponseParser> adResponseParserProvider;

  /**
   * Exposes this component itself as an injectable AppOpenAdComponent, so the interstitial
   * renderer receives the component that owns it.
   */
  public Provider<AppOpenAdComponent> adComponentProvider;

  public Provider<ResourceLoader> resourceLoaderProvider;

  public Provider<AdFormatRegistry> adFormatRegistryProvider;

  public Provider<AdWebViewBuilder> adWebViewBuilderProvider;

  public Provider<AppOpenInterstitialRenderer> appOpenInterstitialRendererProvider;

  /**
   * Renderer map with a single entry keyed "FirstPartyRendererAppOpenInterstitial".
   */
  public Provider<Map<String, AdRenderer<InterstitialAd>>> renderersProvider;

  public Provider<AdRendererRegistry<InterstitialAd>> adRendererRegistryProvider;

  public Provider<Binding<LoadListener>> dispatcherLoadBinding;

  public Provider<Set<Binding<LoadListener>>> loadListeners;

  public Provider<LoadListenerHub> loadListenerHubProvider;

  /**
   * Not memoized. signalsProvider wraps it in DoubleCheck.lazy, so no query object is built until
   * the task first asks for one.
   */
  public Provider<zzcqb> adQueryProvider;

  public Provider<SharedPrefsReader> sharedPrefsReaderProvider;

  public Provider<QueryPreferences> queryPreferencesProvider;

  public Provider<NetworkAdapter> networkAdapterProvider;

  public Provider<Binding<AdLifecycleListener>> dispatcherLifecycleBinding;

  public Provider<ApiClient> apiClientProvider;

  public Provider<Binding<AdLifecycleListener>> apiClientBinding;

  public Provider<Binding<AdLifecycleListener>> readerLifecycleBinding;

  public Provider storageLifecycleListenerProvider;

  public Provider<Binding<AdLifecycleListener>> storageLifecycleBinding;

  /**
   * The listener-set fields from here down are contributed by vastExecutorModule (with the event
   * log sink) or by vastAdapterModule. Only the app-event and paid-event sets are merged into
   * hubs; the rest are assigned here without being joined.
   */
  public Provider<Set<Binding<ClickListener>>> clickListeners;

  public Provider<Set<Binding<ClickListener>>> adapterClickListeners;

  public Provider<Binding<ImpressionListener>> networkImpressionBinding;

  public Provider<Set<Binding<ImpressionListener>>> impressionListeners;

  public Provider<Set<Binding<ImpressionListener>>> adapterImpressionListeners;

  public Provider<Binding<ShownListener>> networkShownBinding;

  public Provider<Binding<ShownListener>> dispatcherShownBinding;

  public Provider<Set<Binding<ShownListener>>> shownListeners;

  public Provider<Set<Binding<ShownListener>>> adapterShownListeners;

  public Provider<Set<Binding<OpenListener>>> adapterOpenListeners;

  public Provider<Binding<RewardListener>> networkRewardBinding;

  public Provider<Binding<RewardListener>> dispatcherRewardBinding;

  public Provider<Set<Binding<RewardListener>>> rewardListeners;

  public Provider<Set<Binding<RewardListener>>> adapterRewardListeners;

  public Provider<Set<Binding<MetadataListener>>> adapterMetadataListeners;

  public Provider<Binding<DismissListener>> networkDismissBinding;

  public Provider<Binding<DismissListener>> dispatcherDismissBinding;

  public Provider<Binding<DismissListener>> readerDismissBinding;

  public Provider<Set<Binding<DismissListener>>> dismissListeners;

  public Provider<Set<Binding<DismissListener>>> adapterDismissListeners;

  public Provider<Set<Binding<DismissListener>>> adapterCloseListeners;

  public Provider<Binding<DismissListener>> rendererDismissBinding;

  public Provider<Set<Binding<AppEventListener>>> appEventListeners;

  public Provider<Set<Binding<AppEventListener>>> adapterAppEventListeners;

  public Provider<Set<Binding<AppEventListener>>> allAppEventListeners;

  public Provider<AppEventHub> appEventHubProvider;

  public Provider<Set<Binding<VideoListener>>> adapterVideoListeners;

  public Provider<Set<Binding<VideoController.Callback>>> adapterVideoCallbacks;

  public Provider<Set<Binding<FailureListener>>> adapterFailureListeners;

  public Provider<Set<Binding<PaidEventListener>>> adapterPaidEventListeners;

  public Provider<Set<Binding<PaidEventListener>>> allPaidEventListeners;

  public Provider<PaidEventHub> paidEventHubProvider;

  public Provider<Set<Binding<PositionListener>>> adapterPositionListeners;

  public Provider<Set<Binding<DestroyListener>>> adapterDestroyListeners;

  /**
   * Modules kept as fields because the accessor methods and signalsProvider read them directly.
   * signalReporterModule and apiModule are used only while the constructor runs and are not
   * stored.
   */
  public final VastAdapterModule vastAdapterModule;

  public final SchedulerModule schedulerModule;

  public final TimeUtilModule timeUtilModule;

  public final NetworkModule networkModule;

  public final SettingsModule settingsModule;

  public final SignalsModule signalsModule;

  public final VastExecutorModule vastExecutorModule;

  public final AppModule appModule;

  /**
   * Source of the app-wide providers and of applicationModule, which getContext reads on every
   * call.
   */
  public final ParentComponent parent;

  /**
   * Builds the component with a new default instance of every module, wrapping the given
   * application in a new ParentComponent.
   */
  public AppComponent(Application application) {
    this(new ParentComponent(application), new NetworkModule(), new SignalReporterModule(),
        new ApiModule(), new VastExecutorModule(), new VastAdapterModule(), new AppModule(),
        new SignalsModule(), new TimeUtilModule(), new SchedulerModule(), new SettingsModule(),
        new CookieSettingsModule());
  }

  /**
   * Assignment order is the dependency order. Each factory captures the provider objects passed to
   * it at construction time, so a field passed before its own assignment would hand over null.
   * Providers wrapped in DoubleCheck cache their first result thread-safely for this component;
   * the rest build a fresh result on each get().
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
    // The context chain starts here because most later factories need applicationContextProvider
    // or configurationViewProvider.
    this.applicationContextProvider =
        new SignalsContextFactory(signalsModule, parent.contextProvider);
    this.configurationViewProvider =
        new ConfigurationViewFactory(signalsModule, parent.adConfigurationProvider);
    // The cast works only because configurationViewProvider was just assigned a
    // ConfigurationViewFactory. The same rule holds for every cast of a field to a factory class
    // below.
    this.signalCollectorProvider = DoubleCheck.provider(new SignalCollectorFactory(
        applicationContextProvider, (ConfigurationViewFactory) configurationViewProvider));
    this.signalReporterBinding =
        new SignalReporterBindingFactory(signalReporterModule, signalCollectorProvider);
    this.contextStringProvider = new ContextStringFactory(applicationContextProvider);
    this.stringProvider = DoubleCheck.provider(SessionStringFactory.INSTANCE);
    this.requestQueueProvider = DoubleCheck.provider(RequestQueueFactory.create(
        parent.contextProvider, contextStringProvider, parent.sdkInfoProvider,
        PlatformVersionFactory.INSTANCE, stringProvider));
    // InstanceFactory.create throws NullPointerException if the module is null, so a null
    // schedulerModule fails here rather than on first use.
    this.schedulerProvider = InstanceFactory.create(schedulerModule);
    this.requestDispatcherProvider = DoubleCheck.provider(new RequestDispatcherFactory(
        requestQueueProvider, (InstanceFactory) schedulerProvider));
    // The executor holder's INSTANCE is cast to a raw Provider to fit the binding factory's
    // parameter. The same cast recurs for most bindings below.
    this.dispatcherRequestBinding = DoubleCheck.provider(new DispatcherRequestBindingFactory(
        requestDispatcherProvider, (Provider) ExecutorFactoryHolder.INSTANCE));
    this.signalCacheProvider = DoubleCheck.provider(
        new SignalCacheFactory(parent.signalStoreProvider, configurationViewProvider));
    this.signalCacheReaderProvider = DoubleCheck.provider(
        new SignalCacheReaderFactory(signalCacheProvider, parent.signalStoreProvider));
    this.sessionTaggerProvider = DoubleCheck.provider(new SessionTaggerFactory(stringProvider));
    this.signalUploaderProvider = DoubleCheck.provider(new SignalUploaderFactory(
        sessionTaggerProvider, parent.taskTrackerProvider, configurationViewProvider));
    this.readerRequestBinding = DoubleCheck.provider(new ReaderRequestBindingFactory(
        signalCacheReaderProvider, (Provider) ExecutorFactoryHolder.INSTANCE, signalUploaderProvider));
    this.eventLogSinkProvider = DoubleCheck.provider(
        new EventLogSinkFactory(parent.eventLoggerProvider, parent.consentStateProvider));
    this.requestListeners = new RequestListenerSetFactory(vastExecutorModule, eventLogSinkProvider,
        (Provider) ExecutorFactoryHolder.INSTANCE);
    this.adapterRequestListeners = new AdapterRequestListenerSetFactory(vastAdapterModule);
    this.signalsFetcherProvider = DoubleCheck.provider(SignalsFetcherFactory.INSTANCE);
    this.rendererFetcherProvider = DoubleCheck.provider(RendererFetcherFactory.INSTANCE);
    // Presized for two entries, matching the two put calls. put takes the provider, so each
    // fetcher is only created when the map's get() resolves it.
    MapFactory.Builder stageFetchers = MapFactory.builder(2);
    stageFetchers.put(Stage.SIGNALS, signalsFetcherProvider);
    stageFetchers.put(Stage.RENDERER, rendererFetcherProvider);
    this.stageFetchersProvider = stageFetchers.build();
    this.stageRouterProvider =
        new StageRouterFactory(requestQueueProvider, (MapFactory) stageFetchersProvider);
    this.stageRouterTaskListeners = DoubleCheck.provider(new StageRouterSetFactory(
        (Provider) ExecutorFactoryHolder.INSTANCE, (StageRouterFactory) stageRouterProvider));
    // One individual provider and no collections. The resulting set holds the single signal-cache
    // interceptor passed to the cache task.
    SetFactory.Builder interceptors = SetFactory.builder(1, 0);
    interceptors.addProvider(SignalCacheInterceptorHolder.INSTANCE);
    this.interceptorsProvider = interceptors.build();
    this.signalCacheTaskProvider = DoubleCheck.provider(new SignalCacheTaskFactory(
        signalCacheProvider, (SetFactory) interceptorsProvider, parent.clockProvider));
    // Same shape as the interceptor set above: one tag interceptor, no collections, for the tag
    // task.
    SetFactory.Builder tagInterceptors = SetFactory.builder(1, 0);
    tagInterceptors.addProvider(TagInterceptorHolder.INSTANCE);
    this.tagInterceptorsProvider = tagInterceptors.build();
    this.tagTaskProvider = DoubleCheck.provider(
        new TagTaskFactory((SetFactory) tagInterceptorsProvider, sessionTaggerProvider));
    // The cache task and the tag task share signalCacheProvider and sessionTaggerProvider with the
    // reader and uploader. All of them act on the same memoized cache and tagger.
    this.cacheTaskBinding = DoubleCheck.provider(new CacheTaskBindingFactory(
        signalCacheTaskProvider, (Provider) ExecutorFactoryHolder.INSTANCE, tagTaskProvider));
    this.taskListeners = new TaskListenerSetFactory(vastExecutorModule, eventLogSinkProvider,
        (Provider) ExecutorFactoryHolder.INSTANCE);
    this.loadTimerProvider = DoubleCheck.provider(LoadTimerFactory.INSTANCE);
    // Not memoized, but loadTimerProvider is. Each task built here wraps the one shared timer, and
    // the renderer request and network adapter use that timer too.
    this.loadTimerTaskProvider = new LoadTimerTaskFactory(loadTimerProvider);
    this.loadTimerBinding = DoubleCheck.provider(new LoadTimerBindingFactory(
        (LoadTimerTaskFactory) loadTimerTaskProvider, (Provider) ExecutorFactoryHolder.INSTANCE));
    // The builder arguments presize for two single providers and two collection providers,
    // matching the four add calls. A set built this way has the elements of both collections plus
    // the two bindings.
    SetFactory.Builder allTaskListenersBuilder = SetFactory.builder(2, 2);
    allTaskListenersBuilder.addCollectionProvider(stageRouterTaskListeners);
    allTaskListenersBuilder.addProvider(cacheTaskBinding);
    allTaskListenersBuilder.addCollectionProvider(taskListeners);
    allTaskListenersBuilder.addProvider(loadTimerBinding);
    this.allTaskListeners = allTaskListenersBuilder.build();
    // The task monitor receives its listeners through this factory over allTaskListeners. Adding a
    // task binding means adding it to the builder above.
    this.taskListenerProvider = new TaskListenerFactory((SetFactory) allTaskListeners);
    this.taskMonitorProvider = DoubleCheck.provider(new TaskMonitorFactory(
        ExecutorFactoryHolder.INSTANCE, parent.scheduledExecutorProvider,
        (TaskListenerFactory) taskListenerProvider));
    this.appContextProvider =
        DoubleCheck.provider(new AppContextFactory(appModule, applicationContextProvider));
    // Not memoized; it reads application info from the memoized appContextProvider each time.
    // packageInfoProvider receives this factory through a cast.
    this.applicationInfoProvider = new ApplicationInfoFactory(appContextProvider);
    this.packageInfoProvider = DoubleCheck.provider(new PackageInfoFactory(appContextProvider,
        (ApplicationInfoFactory) applicationInfoProvider));
    this.asyncStringProvider =
        DoubleCheck.provider(new AsyncStringFactory(taskMonitorProvider, appContextProvider));
    this.configurationSnapshotProvider =
        new ConfigurationSnapshotFactory(signalsModule, parent.adConfigurationProvider);
    this.logUtilProvider = new LogUtilFactory(appModule);
    // The connection tracker takes the clock, configuration and log helper. The memoized network
    // info wraps that tracker, and the network name is derived from the network info through
    // appModule.
    this.connectionTrackerProvider = DoubleCheck.provider(new ConnectionTrackerFactory(
        parent.clockProvider, configurationViewProvider, (LogUtilFactory) logUtilProvider));
    this.networkInfoProvider = DoubleCheck.provider(
        new NetworkInfoFactory(parent.clockProvider, connectionTrackerProvider));
    this.networkNameProvider = new NetworkNameFactory(appModule, networkInfoProvider);
    // The app signal source combines the network name, the parent's app id, the network info, the
    // shared signal collector and the log helper.
    this.appSignalSourceProvider = AppSignalSourceFactory.create(networkNameProvider,
        parent.appIdProvider, networkInfoProvider, signalCollectorProvider, logUtilProvider);
    this.sdkSignalSourceProvider = new SdkSignalSourceFactory(parent.cachedSdkSignalSourceProvider,
        logUtilProvider, applicationContextProvider, parent.adConfigurationProvider);
    this.logSignalSourceProvider = new LogSignalSourceFactory(logUtilProvider);
    // One individual provider and no collections: the set of SDK version strings shared by the two
    // version-related sources below.
    SetFactory.Builder sdkVersions = SetFactory.builder(1, 0);
    sdkVersions.addProvider(SdkVersionFactoryHolder.INSTANCE);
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
    this.identifierProvider = DoubleCheck.provider(new IdentifierFactory(
        parent.identifierClientProvider, applicationContextProvider, ExecutorFactoryHolder.INSTANCE));
    this.identifierSignalSourceProvider = new IdentifierSignalSourceFactory(identifierProvider,
        (Provider) ExecutorFactoryHolder.INSTANCE);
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
        (Provider) ExecutorFactoryHolder.INSTANCE, parent.adConfigurationProvider);
    // Memoized query state over the parent's device state. The query signal source here and the
    // one rebuilt in signalsProvider read the same instance.
    this.queryStateProvider = DoubleCheck.provider(new QueryStateFactory(parent.deviceStateProvider));
    this.querySignalSourceProvider = QuerySignalSourceFactory.create(ExecutorFactoryHolder.INSTANCE,
        parent.scheduledExecutorProvider, SdkVersionFactoryHolder.INSTANCE, parent.queryCacheProvider,
        appContextProvider, logUtilProvider, queryStateProvider);
    this.networkSignalSourceProvider =
        new NetworkSignalSourceFactory(ExecutorFactoryHolder.INSTANCE, applicationContextProvider);
    // Like schedulerProvider, this wraps settingsModule itself. The settings signal source
    // receives the module through a cast to InstanceFactory.
    this.settingsProvider = InstanceFactory.create(settingsModule);
    this.settingsSignalSourceProvider =
        new SettingsSignalSourceFactory((InstanceFactory) settingsProvider);
    this.instanceIdProvider = DoubleCheck.provider(InstanceIdFactory.INSTANCE);
    this.sessionSignalSourceProvider =
        new SessionSignalSourceFactory(stringProvider, instanceIdProvider);
    this.flagSignalSourceProvider = new FlagSignalSourceFactory(ExecutorFactoryHolder.INSTANCE,
        parent.flagStoreProvider, logUtilProvider, SdkVersionFactoryHolder.INSTANCE);
    // Every signal source that feeds the request environment.
    SetFactory.Builder signalSources = SetFactory.builder(28, 0);
    // The 28 addProvider calls match the builder's presize of 28 individual providers and no
    // collections. signalsProvider rebuilds the same 28 sources in the same order, so a source
    // added only here does not reach the environment built there.
    signalSources.addProvider(appSignalSourceProvider);
    signalSources.addProvider(sdkSignalSourceProvider);
    signalSources.addProvider(logSignalSourceProvider);
    signalSources.addProvider(versionSignalSourceProvider);
    signalSources.addProvider(deviceSignalSourceProvider);
    signalSources.addProvider(storageSignalSourceProvider);
    signalSources.addProvider(sdkVersionSignalSourceProvider);
    signalSources.addProvider(extrasSignalSourceProvider);
    signalSources.addProvider(screenSignalSourceProvider);
    signalSources.addProvider(packageSignalSourceProvider);
    signalSources.addProvider(schedulerSignalSourceProvider);
    signalSources.addProvider(sdkInfoSignalSourceProvider);
    signalSources.addProvider(localeSignalSourceProvider);
    signalSources.addProvider(identifierSignalSourceProvider);
    signalSources.addProvider(deviceInfoSignalSourceProvider);
    // The cached SDK source and the configuration source below come straight from the parent. Both
    // lists use the parent's instance rather than building a new one.
    signalSources.addProvider(parent.cachedSdkSignalSourceProvider);
    signalSources.addProvider(audioSignalSourceProvider);
    signalSources.addProvider(parent.configSignalSourceProvider);
    signalSources.addProvider(executorSignalSourceProvider);
    signalSources.addProvider(storageAccessSignalSourceProvider);
    signalSources.addProvider(timeSignalSourceProvider);
    signalSources.addProvider(browserRenderSignalSourceProvider);
    signalSources.addProvider(configurationSignalSourceProvider);
    signalSources.addProvider(querySignalSourceProvider);
    signalSources.addProvider(networkSignalSourceProvider);
    signalSources.addProvider(settingsSignalSourceProvider);
    signalSources.addProvider(sessionSignalSourceProvider);
    signalSources.addProvider(flagSignalSourceProvider);
    this.setOfProcessor = signalSources.build();
    // The aggregator takes the executor and the 28-element set. Its own code is what gathers the
    // sources into one Bundle.
    this.processorProvider = new SignalAggregatorFactory<>((Provider) ExecutorFactoryHolder.INSTANCE,
        (SetFactory) setOfProcessor);
    // This graph environment feeds rendererRequestProvider, which leads through the renderer
    // client into rendererRequestBinding and then into the request manager.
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
    this.rendererClientProvider = DoubleCheck.provider(new RendererClientFactory(
        (RendererRequestFactory) rendererRequestProvider, configurationSnapshotProvider));
    this.rendererRequestBinding = DoubleCheck.provider(new RendererRequestBindingFactory(
        rendererClientProvider, (Provider) ExecutorFactoryHolder.INSTANCE));
    // Four single bindings and two collection providers, matching the presize of 4 and 2. The
    // request manager receives every request listener through this one set.
    SetFactory.Builder allRequestListenersBuilder = SetFactory.builder(4, 2);
    allRequestListenersBuilder.addProvider(signalReporterBinding);
    allRequestListenersBuilder.addProvider(dispatcherRequestBinding);
    allRequestListenersBuilder.addProvider(readerRequestBinding);
    allRequestListenersBuilder.addCollectionProvider(requestListeners);
    allRequestListenersBuilder.addCollectionProvider(adapterRequestListeners);
    allRequestListenersBuilder.addProvider(rendererRequestBinding);
    this.allRequestListeners = allRequestListenersBuilder.build();
    // Memoized, so the requestManager accessor and the pipeline built in signalsProvider share one
    // manager.
    this.requestManagerProvider = DoubleCheck.provider(
        new RequestManagerFactory(vastAdapterModule, (SetFactory) allRequestListeners));
    this.contentUrlOptOutProvider = DoubleCheck.provider(
        new ContentUrlOptOutSettingFactory(configurationSnapshotProvider));
    this.adEventHandlerProvider = new AdEventHandlerFactory(parent.adLoaderRegistryProvider,
        parent.eventDispatcherProvider, parent.adEventTrackerProvider, parent.taskTrackerProvider);
    this.adPreloadCacheProvider = DoubleCheck.provider(AdPreloadCacheFactory.INSTANCE);
    // The event pipeline and signalsProvider share the memoized preload cache. The same cache
    // object is also passed to the request pipeline and to the loader.
    this.adEventPipelineProvider = DoubleCheck.provider(new AdEventPipelineFactory(
        vastAdapterModule, parent.clockProvider, adEventHandlerProvider, adPreloadCacheProvider));
    this.requestTimerProvider = new RequestTimerFactory(appModule);
    // Memoized parser built from the event pipeline, network name, app id, request timer, clock
    // and identifier client. The request pipeline receives this one instance.
    this.adResponseParserProvider = DoubleCheck.provider(AdResponseParserFactory.create(
        adEventPipelineProvider, parent.sdkInfoProvider, networkNameProvider, parent.appIdProvider,
        appContextProvider, (RequestTimerFactory) requestTimerProvider, parent.clockProvider,
        parent.identifierClientProvider));
    // Wraps this under-construction component. InstanceFactory only stores the reference, which
    // the renderer factory receives when it is later asked for the component.
    this.adComponentProvider = InstanceFactory.create(this);
    this.resourceLoaderProvider = DoubleCheck.provider(ResourceLoaderFactory.INSTANCE);
    this.adFormatRegistryProvider = new AdFormatRegistryFactory(parent.adFormatsProvider);
    this.adWebViewBuilderProvider = DoubleCheck.provider(AdWebViewBuilderFactory.create(
        WebViewConfigFactoryHolder.INSTANCE, appContextProvider, parent.identifierClientProvider,
        resourceLoaderProvider, parent.sdkInfoProvider, parent.webViewPoolProvider,
        requestQueueProvider, (AdFormatRegistryFactory) adFormatRegistryProvider));
    this.appOpenInterstitialRendererProvider = new AppOpenInterstitialRendererFactory(
        adComponentProvider, appContextProvider, parent.uiExecutorProvider, adWebViewBuilderProvider,
        logUtilProvider, parent.sdkInfoProvider, RendererOptionsFactoryHolder.INSTANCE);
    // Presized for one entry. The key and provider are checked for null before put, and a null
    // check failure throws NullPointerException.
    MapFactory.Builder renderers = MapFactory.builder(1);
    MapFactory.Builder rendererEntries = renderers;
    Preconditions.checkNotNull("FirstPartyRendererAppOpenInterstitial", "key");
    Preconditions.checkNotNull(appOpenInterstitialRendererProvider, "provider");
    rendererEntries.put("FirstPartyRendererAppOpenInterstitial", appOpenInterstitialRendererProvider);
    this.renderersProvider = renderers.build();
    // Memoized registry over the one-entry renderer map. The request pipeline looks renderers up
    // here by their string key.
    this.adRendererRegistryProvider = DoubleCheck.provider(
        new AdRendererRegistryFactory<>((MapFactory) renderersProvider));
    this.dispatcherLoadBinding = DoubleCheck.provider(new DispatcherLoadBindingFactory(
        requestDispatcherProvider, (Provider) ExecutorFactoryHolder.INSTANCE));
    // The load-listener set holds only the dispatcher's load binding. The hub built from it is
    // memoized and handed to the loader.
    SetFactory.Builder loadListenersBuilder = SetFactory.builder(1, 0);
    loadListenersBuilder.addProvider(dispatcherLoadBinding);
    this.loadListeners = loadListenersBuilder.build();
    this.loadListenerHubProvider =
        DoubleCheck.provider(new LoadListenerHubFactory((SetFactory) loadListeners));
    this.adQueryProvider = AdQueryFactory.create(parent.contextProvider, parent.uiExecutorProvider,
        DefaultConfigFactory.INSTANCE, parent.queryClientProvider, parent.queryOptionsProvider,
        parent.queryTimeoutProvider);
    this.sharedPrefsReaderProvider = new SharedPrefsReaderFactory(appContextProvider);
    // Preferences come from shared preferences read through the app context, with the uncached
    // query provider as another input. Two executors, background and default, are passed.
    this.queryPreferencesProvider = new QueryPreferencesFactory(
        BackgroundExecutorFactoryHolder.INSTANCE, ExecutorFactoryHolder.INSTANCE,
        (SharedPrefsReaderFactory) sharedPrefsReaderProvider, adQueryProvider);
    // Not memoized. signalsProvider stores this provider itself in the adapter map, so each
    // resolution can yield a new adapter.
    this.networkAdapterProvider = NetworkAdapterFactory.create(logUtilProvider,
        (QueryPreferencesFactory) queryPreferencesProvider, ExecutorFactoryHolder.INSTANCE,
        parent.scheduledExecutorProvider, loadTimerProvider);
    this.dispatcherLifecycleBinding = DoubleCheck.provider(new DispatcherLifecycleBindingFactory(
        requestDispatcherProvider, (Provider) ExecutorFactoryHolder.INSTANCE));
    this.apiClientProvider = DoubleCheck.provider(ApiClientFactory.create(applicationContextProvider,
        logUtilProvider, parent.sdkInfoProvider, configurationSnapshotProvider,
        parent.connectivityInfoProvider));
    // The API client binding comes from apiModule, which is not kept after construction. Later
    // calls go only through this memoized binding.
    this.apiClientBinding =
        DoubleCheck.provider(new ApiClientBindingFactory(apiModule, apiClientProvider));
    this.readerLifecycleBinding = DoubleCheck.provider(new ReaderLifecycleBindingFactory(
        signalCacheReaderProvider, (Provider) ExecutorFactoryHolder.INSTANCE, signalUploaderProvider));
    // Storage lifecycle listener from the context and the parent's storage access. Its binding is
    // memoized, while the listener factory itself is not.
    this.storageLifecycleListenerProvider =
        new StorageLifecycleListenerFactory(applicationContextProvider, parent.storageAccessProvider);
    this.storageLifecycleBinding = DoubleCheck.provider(new StorageLifecycleBindingFactory(
        (StorageLifecycleListenerFactory) storageLifecycleListenerProvider,
        (Provider) ExecutorFactoryHolder.INSTANCE));
    this.clickListeners = new ClickListenerSetFactory(vastExecutorModule, eventLogSinkProvider,
        (Provider) ExecutorFactoryHolder.INSTANCE);
    this.adapterClickListeners = new AdapterClickListenerSetFactory(vastAdapterModule);
    // Network bindings for impression, shown and reward are built per get(); only the dismiss
    // binding is memoized. All of them read the memoized network info.
    this.networkImpressionBinding = new NetworkImpressionBindingFactory(networkModule, networkInfoProvider);
    this.impressionListeners = new ImpressionListenerSetFactory(vastExecutorModule,
        eventLogSinkProvider, (Provider) ExecutorFactoryHolder.INSTANCE);
    this.adapterImpressionListeners = new AdapterImpressionListenerSetFactory(vastAdapterModule);
    this.networkShownBinding = new NetworkShownBindingFactory(networkModule, networkInfoProvider);
    this.dispatcherShownBinding = DoubleCheck.provider(new DispatcherShownBindingFactory(
        requestDispatcherProvider, (Provider) ExecutorFactoryHolder.INSTANCE));
    this.shownListeners = new ShownListenerSetFactory(vastExecutorModule, eventLogSinkProvider,
        (Provider) ExecutorFactoryHolder.INSTANCE);
    this.adapterShownListeners = new AdapterShownListenerSetFactory(vastAdapterModule);
    this.adapterOpenListeners = new AdapterOpenListenerSetFactory(vastAdapterModule);
    this.networkRewardBinding = new NetworkRewardBindingFactory(networkModule, networkInfoProvider);
    this.dispatcherRewardBinding = DoubleCheck.provider(new DispatcherRewardBindingFactory(
        requestDispatcherProvider, (Provider) ExecutorFactoryHolder.INSTANCE));
    this.rewardListeners = new RewardListenerSetFactory(vastExecutorModule, eventLogSinkProvider,
        (Provider) ExecutorFactoryHolder.INSTANCE);
    this.adapterRewardListeners = new AdapterRewardListenerSetFactory(vastAdapterModule);
    this.adapterMetadataListeners = new AdapterMetadataListenerSetFactory(vastAdapterModule);
    this.networkDismissBinding = DoubleCheck.provider(
        new NetworkDismissBindingFactory(networkModule, networkInfoProvider));
    this.dispatcherDismissBinding = DoubleCheck.provider(new DispatcherDismissBindingFactory(
        requestDispatcherProvider, (Provider) ExecutorFactoryHolder.INSTANCE));
    this.readerDismissBinding = DoubleCheck.provider(new ReaderDismissBindingFactory(
        signalCacheReaderProvider, (Provider) ExecutorFactoryHolder.INSTANCE, signalUploaderProvider));
    this.dismissListeners = new DismissListenerSetFactory(vastExecutorModule, eventLogSinkProvider,
        (Provider) ExecutorFactoryHolder.INSTANCE);
    this.adapterDismissListeners = new AdapterDismissListenerSetFactory(vastAdapterModule);
    this.adapterCloseListeners = new AdapterCloseListenerSetFactory(vastAdapterModule);
    this.rendererDismissBinding = DoubleCheck.provider(new RendererDismissBindingFactory(
        rendererClientProvider, (Provider) ExecutorFactoryHolder.INSTANCE));
    this.appEventListeners = new AppEventListenerSetFactory(vastExecutorModule, eventLogSinkProvider,
        (Provider) ExecutorFactoryHolder.INSTANCE);
    this.adapterAppEventListeners = new AdapterAppEventListenerSetFactory(vastAdapterModule);
    // No single providers and two collections: executor-module and adapter app-event listeners are
    // merged into one set for the memoized hub.
    SetFactory.Builder allAppEventListenersBuilder = SetFactory.builder(0, 2);
    allAppEventListenersBuilder.addCollectionProvider(appEventListeners);
    allAppEventListenersBuilder.addCollectionProvider(adapterAppEventListeners);
    this.allAppEventListeners = allAppEventListenersBuilder.build();
    this.appEventHubProvider =
        DoubleCheck.provider(new AppEventHubFactory((SetFactory) allAppEventListeners));
    this.adapterVideoListeners = new AdapterVideoListenerSetFactory(vastAdapterModule);
    this.adapterVideoCallbacks = new AdapterVideoCallbackSetFactory(vastAdapterModule);
    this.adapterFailureListeners = new AdapterFailureListenerSetFactory(vastAdapterModule);
    this.adapterPaidEventListeners = new AdapterPaidEventListenerSetFactory(vastAdapterModule);
    // One collection only. The paid-event hub is fed solely by adapter-contributed listeners.
    SetFactory.Builder allPaidEventListenersBuilder = SetFactory.builder(0, 1);
    allPaidEventListenersBuilder.addCollectionProvider(adapterPaidEventListeners);
    this.allPaidEventListeners = allPaidEventListenersBuilder.build();
    this.paidEventHubProvider =
        DoubleCheck.provider(new PaidEventHubFactory((SetFactory) allPaidEventListeners));
    this.adapterPositionListeners = new AdapterPositionListenerSetFactory(vastAdapterModule);
    this.adapterDestroyListeners = new AdapterDestroyListenerSetFactory(vastAdapterModule);
  }

  /**
   * Returns the memoized manager, so every call yields the instance shared with the request
   * pipeline.
   */
  @Override
  public final RequestManager requestManager() {
    return requestManagerProvider.get();
  }

  /**
   * Builds the log helper straight from appModule instead of through logUtilProvider, so no field
   * is read.
   */
  @Override
  public final LogUtil logUtil() {
    return LogUtilFactory.provide(appModule);
  }

  /**
   * Reads the adapter module's config field at call time, so it reflects whatever that module
   * currently holds.
   */
  @Override
  public final AdapterConfig config() {
    return vastAdapterModule.config;
  }

  /**
   * Builds a new loader on each call. Memoized providers return this component's shared objects,
   * while settings, signal sources and the request environment are created anew. The result
   * combines the request context, settings applier, request pipeline, load hub, query preferences
   * task, request environment and network adapter bundle.
   */
  @Override
  public final AdLoader<InterstitialAd> signalsProvider() {
    Context context = getContext();
    zzbar sdkInfo = SdkInfoFactory.provide(parent.applicationModule);
    LogUtil requestLogUtil = LogUtilFactory.provide(appModule);
    ListeningExecutorService requestExecutor = ExecutorFactory.executor();
    // The request context bundles the application context, SDK info, a log helper and an executor.
    AdRequestContext requestContext =
        new AdRequestContext(context, sdkInfo, requestLogUtil, requestExecutor);
    LogUtil logUtil = LogUtilFactory.provide(appModule);
    TaskMonitor taskMonitor = taskMonitorProvider.get();
    // Settings applied to the SDK before an ad is loaded.
    AppMeasurementClient measurementClient = ParentComponent.measurementClient(parent);
    // One-entry map for the measurement setter. ImmutableMap.of throws IllegalArgumentException on
    // a duplicate key and NullPointerException on a null key or value.
    ImmutableMap measurementSettings =
        ImmutableMap.of("setAppMeasurementNPA", new NpaSetter(measurementClient));
    // The cookie setter gets the memoized app context, and the browser-render setter gets the
    // parent's settings at the moment of this call.
    CookieSetter cookieSetter = new CookieSetter(appContextProvider.get());
    RenderInBrowserSetter renderInBrowserSetter =
        new RenderInBrowserSetter(parent.browserRenderSettingsProvider.get());
    ContentUrlSetting contentUrlSetting = contentUrlOptOutProvider.get();
    ContentVerticalSetting contentVerticalSetting = new ContentVerticalSetting(
        ConfigurationSnapshotFactory.snapshot(parent.adConfigurationProvider.get()));
    // Five distinct setter keys map to their handlers. The consent setter gets a fresh
    // getContext() result, so a null context fails here with NullPointerException.
    ImmutableMap settings = ImmutableMap.of("setCookie", cookieSetter, "setRenderInBrowser",
        renderInBrowserSetter, "contentUrlOptedOutSetting", contentUrlSetting,
        "contentVerticalOptedOutSetting", contentVerticalSetting,
        "setAppMeasurementConsentConfig", new ConsentConfigSetter(getContext()));
    SettingsApplier settingsApplier = new SettingsApplier(measurementSettings, settings);
    // Every provider here except the parent's load tracker and scheduled executor is memoized in
    // this component. The pipeline therefore shares its monitor, event pipeline, manager, parser,
    // renderer registry and preload cache with the rest of the graph.
    AdRequestPipeline requestPipeline = ComponentHelpers.newRequestPipeline(
        taskMonitorProvider.get(), adEventPipelineProvider.get(), requestManagerProvider.get(),
        adResponseParserProvider.get(), parent.adLoadTrackerProvider.get(),
        adRendererRegistryProvider.get(), ExecutorFactory.executor(),
        parent.scheduledExecutorProvider.get(), adPreloadCacheProvider.get());
    LoadListenerHub loadListenerHub = loadListenerHubProvider.get();
    TimeUtilModule timeUtil = this.timeUtilModule;
    // DoubleCheck.lazy resolves adQueryProvider on the first Lazy.get() and keeps that result.
    // Because the underlying provider is uncached, the lazy wrapper is what ties one query object
    // to this task.
    QueryPreferencesTask queryPreferencesTask = new QueryPreferencesTask(ExecutorFactory.executor(),
        new PreferencesReader(ApplicationContextFactory.provide(parent.applicationModule)),
        DoubleCheck.lazy(adQueryProvider));
    // From here the request environment is rebuilt by hand. The values gathered line by line
    // match, in kind, the graph version's arguments and are passed in that same order further
    // down.
    TaskMonitor environmentMonitor = taskMonitorProvider.get();
    zzbar environmentSdkInfo = SdkInfoFactory.provide(parent.applicationModule);
    ApplicationInfo applicationInfo = ApplicationInfoFactory.provide(appContextProvider.get());
    String contextString = ContextStringFactory.provide(getContext());
    List<String> experimentIds = ExperimentIdList.provide();
    PackageInfo packageInfo = packageInfoProvider.get();
    // The async string provider is already memoized. The Lazy wrapper only defers the first get()
    // until the environment asks for it.
    Lazy asyncString = DoubleCheck.lazy(asyncStringProvider);
    ConfigurationSnapshotFactory.snapshot(parent.adConfigurationProvider.get());
    String sessionString = stringProvider.get();
    ListeningExecutorService aggregatorExecutor = ExecutorFactory.executor();
    // These six sources are built into locals because ImmutableSet.of takes six fixed elements
    // before its varargs array. The remaining 22 go into the array below.
    AppSignalSource appSignalSource = new AppSignalSource(
        NetworkNameFactory.provide(networkInfoProvider.get()), parent.appIdProvider.get(),
        networkInfoProvider.get(), signalCollectorProvider.get(), LogUtilFactory.provide(appModule));
    SdkSignalSource sdkSignalSource = new SdkSignalSource(parent.cachedSdkSignalSourceProvider.get(),
        LogUtilFactory.provide(appModule), getContext(), parent.adConfigurationProvider.get());
    LogSignalSource logSignalSource = new LogSignalSource(LogUtilFactory.provide(appModule));
    VersionSignalSource versionSignalSource = new VersionSignalSource(
        parent.backgroundExecutorProvider.get(), getContext(),
        ImmutableSet.of(SdkVersionFactory.provide()));
    DeviceSignalSource deviceSignalSource = new DeviceSignalSource(
        parent.backgroundExecutorProvider.get(), parent.deviceStateProvider.get(),
        parent.connectivityInfoProvider.get(), parent.platformInfoProvider.get());
    StorageSignalSource storageSignalSource =
        new StorageSignalSource(appContextProvider.get(), ExecutorFactory.executor());
    // The indices 0 to 21 follow the graph's builder order, continuing from the six locals. For
    // example, index 9 is the parent's cached SDK source, in the same place as the sixteenth
    // addProvider call.
    SignalSource[] signalSources = new SignalSource[22];
    signalSources[0] = new SdkVersionSignalSource(ImmutableSet.of(SdkVersionFactory.provide()));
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
    // Index 9 and index 11 reuse the parent's instances. Every other entry is a new object built
    // for this call.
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
    // Six fixed arguments plus the 22-element array passed as the varargs give a 28-element set,
    // iterated in argument order. That matches the size and order of the graph's signal-source
    // set.
    ImmutableSet signalSourceList = ImmutableSet.of(appSignalSource, sdkSignalSource, logSignalSource,
        versionSignalSource, deviceSignalSource, storageSignalSource, signalSources);
    SignalAggregator signalAggregator = new SignalAggregator<>(aggregatorExecutor, signalSourceList);
    RequestEnvironment requestEnvironment = new RequestEnvironment(environmentMonitor,
        environmentSdkInfo, applicationInfo, contextString, experimentIds, packageInfo, asyncString,
        sessionString, signalAggregator);
    // The adapter map holds the provider itself under the "Network" key, not an adapter instance,
    // so the bundle decides when to resolve it.
    ListeningExecutorService adapterExecutor = ExecutorFactory.executor();
    ImmutableMap networkAdapters = ImmutableMap.of("Network", networkAdapterProvider);
    ListeningExecutorService adapterBundleExecutor = ExecutorFactory.executor();
    // Expected size 7 matches the seven add calls. The network and event-log bindings are built
    // here, while the dispatcher, API client, reader and storage bindings come from their memoized
    // providers.
    ImmutableSet.Builder lifecycleListeners = ImmutableSet.builderWithExpectedSize(7);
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
    // The loader also receives the memoized preload cache that the request pipeline and event
    // pipeline already hold, so all three work on one cache.
    return ComponentHelpers.newAdLoader(requestContext, logUtil, taskMonitor, settingsApplier,
        requestPipeline, loadListenerHub, timeUtil, queryPreferencesTask, requestEnvironment,
        adapterExecutor,
        new NetworkAdapterBundle(networkAdapters, adapterBundleExecutor, lifecycleListenerGroup),
        adPreloadCacheProvider.get());
  }

  /**
   * Fetches the application context from the parent's module on every call.
   * checkNotNullFromProvides throws NullPointerException if that module yields null, so callers
   * never receive a null context.
   */
  public final Context getContext() {
    Context context = ApplicationContextFactory.provide(parent.applicationModule);
    Preconditions.checkNotNullFromProvides(context);
    return context;
  }
}
