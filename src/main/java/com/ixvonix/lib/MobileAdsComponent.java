package com.ixvonix.lib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzbar;
import com.google.android.gms.internal.ads.zzcqb;
import com.google.android.gms.internal.ads.zzcuv;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Holds the wired providers for one ads component. The constructor builds the whole graph once.
 * buildSignals assembles a request task from the modules and these providers, and
 * createRequestComponent passes this instance to each AdRequestComponentImpl. The fields are
 * public, so any holder of this instance can read them.
 */
public final class MobileAdsComponent extends BaseAdsComponent {
    public final AppComponent appModule;
    public final ContextModule contextModule;
    public final AdsModule adsModule;
    public final AdLoaderModule adLoaderModule;
    public final TimeModule timeModule;
    public final SettingsModule settingsModule;
    public final NetworkModule networkModule;
    public final ListenerSetModule listenerSetModule;
    public final RendererModule rendererModule;
    public ValueProvider<Context> moduleContextProvider;
    public ValueProvider<ClientInfo> clientInfoProvider;
    public ValueProvider<ContextInfo> contextInfoLazy;
    public ValueProvider<ListenerEntry<EventListener>> eventListenerProvider;
    public ValueProvider<String> packageNameProvider;
    public ValueProvider<String> userAgentLazy;
    public ValueProvider<RequestEnvironment> requestEnvironmentProvider;
    public ValueProvider<TimeModule> timeModuleProvider;
    public ValueProvider<SignalState> signalStateProvider;
    public ValueProvider<ListenerEntry<EventListener>> signalStateListenerProvider;
    public ValueProvider<SessionTracker> sessionTrackerProvider;
    public ValueProvider<SessionRecorder> sessionRecorderProvider;
    public ValueProvider<TraceContext> traceContextProvider;
    public ValueProvider<TraceLogger> traceLoggerProvider;
    public ValueProvider<ListenerEntry<EventListener>> sessionListenerProvider;
    public ValueProvider<ListenerDependencies> dependencyLazy;
    public ValueProvider<Set<ListenerEntry<EventListener>>> listenerSetProvider;
    public ValueProvider<Set<ListenerEntry<EventListener>>> rendererListenerSetProvider;
    public ValueProvider<StageTracker> signalsStageProvider;
    public ValueProvider<StageTracker> rendererStageProvider;
    public ValueProvider<Map<Stage, StageTracker>> stageMapProvider;
    public ValueProvider<StageMonitor> stageMonitorProvider;
    public ValueProvider<Set<ListenerEntry<TaskListener>>> stageTaskListenersProvider;
    public ValueProvider sessionTargetsProvider;
    public ValueProvider<SessionReporter> sessionReporterProvider;
    public ValueProvider traceTargetsProvider;
    public ValueProvider<TraceReporter> traceReporterProvider;
    public ValueProvider<ListenerEntry<TaskListener>> sessionTaskListenerProvider;
    public ValueProvider<Set<ListenerEntry<TaskListener>>> taskListenerSetProvider;
    public ValueProvider<RequestTracker> requestTrackerProvider;
    public ValueProvider<RequestTrackerListener> requestTrackerListenerProvider;
    public ValueProvider<ListenerEntry<TaskListener>> requestTaskListenerProvider;
    public ValueProvider<Set<ListenerEntry<TaskListener>>> taskListenersProvider;
    public ValueProvider taskListenerGroupProvider;
    public ValueProvider<TaskScheduler> scheduledProvider;
    public ValueProvider<Context> appContextProvider;
    public ValueProvider<ApplicationInfo> applicationInfoProvider;
    public ValueProvider<PackageInfo> packageInfoLazy;
    public ValueProvider<FutureValue<String>> stringsProvider;
    public ValueProvider<ContentSettings> contentSettingsProvider;
    public ValueProvider<AdRequestInfo> adsInfoProvider;
    public ValueProvider<AdIdentifierSource> adIdentifierSourceProvider;
    public ValueProvider<AdsInfo> adsInfoLazy;
    public ValueProvider<String> adsInfoStringProvider;
    public ValueProvider<AdInfoSignalSource> adInfoSignalProvider;
    public ValueProvider<ClientStateSignalSource> clientStateSignalProvider;
    public ValueProvider<RequestInfoSignalSource> requestInfoSignalProvider;
    public ValueProvider<Set<String>> requestIdSetProvider;
    public ValueProvider<RequestIdSignalSource> requestIdSignalProvider;
    public ValueProvider<AppStateSignalSource> appStateSignalProvider;
    public ValueProvider<AppContextSignalSource> appContextSignalProvider;
    public ValueProvider pendingRequestIdSignalProvider;
    public ValueProvider<Bundle> extrasProvider;
    public ValueProvider<ExtrasSignalSource> extrasSignalProvider;
    public ValueProvider<ContextSignalSource> contextSignalProvider;
    public ValueProvider<PackageSignalSource> packageSignalProvider;
    public ValueProvider<TimeSignalSource> timeSignalProvider;
    public ValueProvider<VersionSignalSource> versionSignalProvider;
    public ValueProvider<DeviceSignalSource> deviceSignalProvider;
    public ValueProvider<FutureValue<String>> tokenProvider;
    public ValueProvider<TokenSignalSource> tokenSignalProvider;
    public ValueProvider<NetworkSignalSource> networkSignalProvider;
    public ValueProvider<DisplaySignalSource> displaySignalProvider;
    public ValueProvider<LocaleSignalSource> localeSignalProvider;
    public ValueProvider<DeviceServicesSignalSource> deviceServicesSignalProvider;
    public ValueProvider<MemorySignalSource> memorySignalProvider;
    public ValueProvider<BrowserSignalSource> browserSignalProvider;
    public ValueProvider<ClientConfigSignalSource> clientConfigSignalProvider;
    public ValueProvider<RequestSerializer> requestSerializerProvider;
    public ValueProvider<ServerSignalSource> serverSignalProvider;
    public ValueProvider<AudioSignalSource> audioSignalProvider;
    public ValueProvider<SettingsModule> settingsModuleProvider;
    public ValueProvider<SettingsSignalSource> settingsSignalProvider;
    public ValueProvider<String> adIdLazy;
    public ValueProvider<UserAgentSignalSource> userAgentSignalProvider;
    public ValueProvider<AppMetadataSignalSource> appMetadataSignalProvider;
    public ValueProvider<Set<SignalSource<? extends Signal<Bundle>>>> signalSourcesProvider;
    public ValueProvider<SignalCollector<Bundle>> signalCollectorProvider;
    public ValueProvider<RequestParameters> infoLazy;
    public ValueProvider<NetworkProbe> networkProbeProvider;
    public ValueProvider<NetworkProbeRunner> networkProbeRunnerProvider;
    public ValueProvider<RequestBuilder> requestBuilderProvider;
    public ValueProvider<RequestSender> requestSenderProvider;
    public ValueProvider<ListenerEntry<EventListener>> requestEventListenerProvider;
    public ValueProvider<Set<ListenerEntry<EventListener>>> eventListenersProvider;
    public ValueProvider<EventDispatcher> eventDispatcherProvider;
    public ValueProvider<ContentUrlSetting> contentUrlSettingProvider;
    public ValueProvider<AdapterLoader> adapterLoaderProvider;
    public ValueProvider<AdLoadExecutor> adLoadExecutorProvider;
    public ValueProvider<AdSourceLoader> adSourceLoaderProvider;
    public ValueProvider<AdFormatInfo> adFormatInfoProvider;
    public ValueProvider<AdLoadReporter> adLoadReporterProvider;
    public ValueProvider<BaseAdsComponent> componentProvider;
    public ValueProvider<RendererContext> rendererContextProvider;
    public ValueProvider<RequestEncoder> requestEncoderProvider;
    public ValueProvider<Renderer<LoadedAd>> rtbInterstitialRendererProvider;
    public ValueProvider<AdapterBridge> adapterBridgeProvider;
    public ValueProvider<ThirdPartyRenderer<LoadedAd, AdapterWrapper, zzcuv>> thirdPartyRendererProvider;
    public ValueProvider<ViewFactory> viewFactoryProvider;
    public ValueProvider<OverlayBuilder> overlayBuilderProvider;
    public ValueProvider<WebViewCreator> webViewCreatorProvider;
    public ValueProvider<FirstPartyRenderer> firstPartyRendererProvider;
    public ValueProvider<CustomRenderDelegate> customRenderDelegateProvider;
    public ValueProvider<CustomAdBuilder> customAdBuilderProvider;
    public ValueProvider<CustomRenderer<LoadedAd>> customRendererProvider;
    public ValueProvider<CustomTabsRenderer> customTabsRendererProvider;
    public ValueProvider<AdsModule.Options> adsOptionsProvider;
    public ValueProvider<CustomRendererModule> customRendererModuleProvider;
    public ValueProvider<RendererModule> rendererModuleProvider;
    public ValueProvider<RecursiveRenderer> recursiveRendererProvider;
    public ValueProvider<Map<String, Renderer<LoadedAd>>> rendererMapProvider;
    public ValueProvider<RendererSelector<LoadedAd>> rendererSelectorProvider;
    public ValueProvider<ListenerEntry<MetadataListener>> metadataListenerProvider;
    public ValueProvider<Set<ListenerEntry<MetadataListener>>> metadataListenersProvider;
    public ValueProvider<MetadataDispatcher> metadataDispatcherProvider;
    public ValueProvider<zzcqb> remoteClientProvider;
    public ValueProvider<AppPackageReader> appPackageReaderProvider;
    public ValueProvider<NetworkRequestBuilder> networkRequestBuilderProvider;
    public ValueProvider<NetworkHandler> networkHandler;
    public ValueProvider<ListenerEntry<LoadListener>> signalLoadListenerProvider;
    public ValueProvider<AdapterStatusTracker> adapterStatusTrackerProvider;
    public ValueProvider<ListenerEntry<LoadListener>> adapterLoadListenerProvider;
    public ValueProvider<ListenerEntry<LoadListener>> sessionLoadListenerProvider;
    public ValueProvider deviceServicesLoaderProvider;
    public ValueProvider<ListenerEntry<LoadListener>> deviceServicesLoadListenerProvider;
    public ValueProvider<Set<ListenerEntry<ClickListener>>> clickListenerSetProvider;
    public ValueProvider<Set<ListenerEntry<ClickListener>>> rendererClickListenerSetProvider;
    public ValueProvider<ListenerEntry<OpenListener>> networkOpenListenerProvider;
    public ValueProvider<Set<ListenerEntry<OpenListener>>> openListenerSetProvider;
    public ValueProvider<Set<ListenerEntry<OpenListener>>> rendererOpenListenerSetProvider;
    public ValueProvider<ListenerRegistry> listenerRegistryProvider;
    public ValueProvider<ListenerEntry<OpenListener>> registryOpenListenerProvider;
    public ValueProvider<ListenerEntry<CloseListener>> networkCloseListenerProvider;
    public ValueProvider<ListenerEntry<CloseListener>> signalCloseListenerProvider;
    public ValueProvider<Set<ListenerEntry<CloseListener>>> closeListenerSetProvider;
    public ValueProvider<Set<ListenerEntry<CloseListener>>> rendererCloseListenerSetProvider;
    public ValueProvider<Set<ListenerEntry<LeaveListener>>> rendererLeaveListenerSetProvider;
    public ValueProvider<ListenerEntry<ImpressionListener>> networkImpressionListenerProvider;
    public ValueProvider<ListenerEntry<ImpressionListener>> signalImpressionListenerProvider;
    public ValueProvider<Set<ListenerEntry<ImpressionListener>>> impressionListenerSetProvider;
    public ValueProvider<Set<ListenerEntry<ImpressionListener>>> rendererImpressionListenerSetProvider;
    public ValueProvider<Set<ListenerEntry<VisibilityListener>>> rendererVisibilityListenerSetProvider;
    public ValueProvider<ListenerEntry<ActivityListener>> networkActivityListenerProvider;
    public ValueProvider<ListenerEntry<ActivityListener>> signalActivityListenerProvider;
    public ValueProvider<ListenerEntry<ActivityListener>> sessionActivityListenerProvider;
    public ValueProvider<Set<ListenerEntry<ActivityListener>>> activityListenerSetProvider;
    public ValueProvider<Set<ListenerEntry<ActivityListener>>> rendererActivityListenerSetProvider;
    public ValueProvider<Set<ListenerEntry<ActivityListener>>> rendererExtraActivityListenerSetProvider;
    public ValueProvider<ListenerEntry<ActivityListener>> requestActivityListenerProvider;
    public ValueProvider<Set<ListenerEntry<AppEventListener>>> appEventListenerSetProvider;
    public ValueProvider<Set<ListenerEntry<AppEventListener>>> rendererAppEventListenerSetProvider;
    public ValueProvider<Set<ListenerEntry<AppEventListener>>> appEventListenersProvider;
    public ValueProvider<AppEventDispatcher> appEventDispatcherProvider;
    public ValueProvider<Set<ListenerEntry<VideoListener>>> rendererVideoListenerSetProvider;
    public ValueProvider<Set<ListenerEntry<VideoEvents.Callback>>> rendererVideoCallbackSetProvider;
    public ValueProvider<Set<ListenerEntry<RewardListener>>> rendererRewardListenerSetProvider;
    public ValueProvider<Set<ListenerEntry<PaidEventListener>>> rendererPaidEventListenerSetProvider;
    public ValueProvider<Set<ListenerEntry<PaidEventListener>>> paidEventListenersProvider;
    public ValueProvider<PaidEventDispatcher> paidEventDispatcherProvider;
    public ValueProvider<Set<ListenerEntry<ExposureListener>>> rendererExposureListenerSetProvider;
    public ValueProvider<Set<ListenerEntry<DisposeListener>>> rendererDisposeListenerSetProvider;

    /**
     * Providers must be assigned in dependency order. Each factory captures a field's value when
     * it is constructed, so a field read above its own assignment is passed as null and stays null
     * inside that factory. When adding or moving a line, keep every field's assignment above its
     * first use as an argument.
     */
    public MobileAdsComponent(AppComponent appModule, NetworkModule networkModule, EventListenerModule eventListenerModule, AdapterListenerModule adapterListenerModule, ListenerSetModule listenerSetModule, RendererModule rendererModule, AdsModule adsModule, ContextModule contextModule, CustomRendererModule customRendererModule, AdLoaderModule adLoaderModule, TimeModule timeModule, SettingsModule settingsModule, ExtensionModule extensionModule) {
        super();
        this.appModule = appModule;
        this.contextModule = contextModule;
        this.adsModule = adsModule;
        this.adLoaderModule = adLoaderModule;
        this.timeModule = timeModule;
        this.settingsModule = settingsModule;
        this.networkModule = networkModule;
        this.listenerSetModule = listenerSetModule;
        this.rendererModule = rendererModule;
        this.moduleContextProvider = new ContextFactory(contextModule, this.appModule.contextProvider);
        ClientInfoFactory clientInfoFactory = new ClientInfoFactory(contextModule, this.appModule.clientConfigProvider);
        this.clientInfoProvider = clientInfoFactory;
        // The context info is memoized over the module context and client info. clientInfoFactory
        // is passed to it directly, and the same object is stored as clientInfoProvider.
        this.contextInfoLazy = Memoizer.memoize(new ContextInfoFactory(this.moduleContextProvider, clientInfoFactory));
        this.eventListenerProvider = new EventListenerFactory(eventListenerModule, this.contextInfoLazy);
        this.packageNameProvider = new PackageNameFactory(this.moduleContextProvider);
        this.userAgentLazy = Memoizer.memoize(UserAgentFactory.INSTANCE);
        this.requestEnvironmentProvider = Memoizer.memoize(RequestEnvironmentFactory.create(this.appModule.contextProvider, this.packageNameProvider, this.appModule.versionInfoProvider, AppFlagsFactory.INSTANCE, this.userAgentLazy));
        // timeModule is wrapped with ofNullable, whereas the component itself is wrapped with of
        // further down. The result is cast to InstanceValueProvider for SignalStateFactory, and
        // the same object is kept in timeModuleProvider for TimeSignalSourceFactory.
        InstanceValueProvider timeModuleInstance = (InstanceValueProvider) (this.timeModuleProvider = InstanceProviders.ofNullable(timeModule));
        this.signalStateProvider = Memoizer.memoize(new SignalStateFactory(this.requestEnvironmentProvider, timeModuleInstance));
        // BackgroundExecutors.INSTANCE is passed in two ways. Some factories take it uncast;
        // others, like this one, take it through a raw ValueProvider cast, which does not check
        // the type of the value provided.
        this.signalStateListenerProvider = Memoizer.memoize(new SignalStateListenerFactory(this.signalStateProvider, (ValueProvider) BackgroundExecutors.INSTANCE));
        this.sessionTrackerProvider = Memoizer.memoize(new SessionTrackerFactory(this.appModule.sessionStoreProvider, this.clientInfoProvider));
        this.sessionRecorderProvider = Memoizer.memoize(new SessionRecorderFactory(this.sessionTrackerProvider, this.appModule.sessionStoreProvider));
        this.traceContextProvider = Memoizer.memoize(new TraceContextFactory(this.userAgentLazy));
        this.traceLoggerProvider = Memoizer.memoize(new TraceLoggerFactory(this.traceContextProvider, this.appModule.traceSinkProvider, this.clientInfoProvider));
        this.sessionListenerProvider = Memoizer.memoize(new SessionEventListenerFactory(this.sessionRecorderProvider, (ValueProvider) BackgroundExecutors.INSTANCE, this.traceLoggerProvider));
        this.dependencyLazy = Memoizer.memoize(new ListenerDependenciesFactory(this.appModule.listenerStoreProvider, this.appModule.adapterRegistryProvider));
        this.listenerSetProvider = new EventListenerSetFactory(listenerSetModule, this.dependencyLazy, (ValueProvider) BackgroundExecutors.INSTANCE);
        this.rendererListenerSetProvider = new RendererEventListenerSetFactory(rendererModule);
        this.signalsStageProvider = Memoizer.memoize(SignalsStageTrackerFactory.INSTANCE);
        this.rendererStageProvider = Memoizer.memoize(RendererStageTrackerFactory.INSTANCE);
        // Sized for the two stages put below. Entries are keyed by Stage, so adding a stage needs
        // both a new put and a larger size.
        MapProviderBuilder stageMapBuilder = MapProvider.builder(2);
        stageMapBuilder.put(Stage.SIGNALS, this.signalsStageProvider);
        stageMapBuilder.put(Stage.RENDERER, this.rendererStageProvider);
        // The built map is both stored in stageMapProvider and handed to StageMonitorFactory, so
        // both hold the same provider object. The cast assumes build() returns a MapProvider;
        // anything else would throw ClassCastException here.
        MapProvider stageMap = (MapProvider) (this.stageMapProvider = stageMapBuilder.build());
        StageMonitorFactory stageMonitorFactory = new StageMonitorFactory(this.requestEnvironmentProvider, stageMap);
        this.stageMonitorProvider = stageMonitorFactory;
        this.stageTaskListenersProvider = Memoizer.memoize(new StageTaskListenerFactory((ValueProvider) BackgroundExecutors.INSTANCE, stageMonitorFactory));
        // The first argument is the number of single-element providers and the second the number
        // of set-valued ones; here that is one and none. Every builder in this class passes counts
        // that match the adds that follow, so keep them in step when editing.
        SetProviderBuilder sessionTargetsBuilder = SetProvider.builder(1, 0);
        sessionTargetsBuilder.individualProviders.add(SessionTargetFactoryHolder.INSTANCE);
        // build() is cast to SetProvider for SessionReporterFactory, while the field keeps the
        // same object typed as a raw ValueProvider.
        SetProvider sessionTargets = (SetProvider) (this.sessionTargetsProvider = sessionTargetsBuilder.build());
        this.sessionReporterProvider = Memoizer.memoize(new SessionReporterFactory(this.sessionTrackerProvider, sessionTargets, this.appModule.clockProvider));
        SetProviderBuilder traceTargetsBuilder = SetProvider.builder(1, 0);
        traceTargetsBuilder.individualProviders.add(TraceTargetFactoryHolder.INSTANCE);
        SetProvider traceTargets = (SetProvider) (this.traceTargetsProvider = traceTargetsBuilder.build());
        this.traceReporterProvider = Memoizer.memoize(new TraceReporterFactory(traceTargets, this.traceContextProvider));
        this.sessionTaskListenerProvider = Memoizer.memoize(new SessionTaskListenerFactory(this.sessionReporterProvider, (ValueProvider) BackgroundExecutors.INSTANCE, this.traceReporterProvider));
        this.taskListenerSetProvider = new TaskListenerSetFactory(listenerSetModule, this.dependencyLazy, (ValueProvider) BackgroundExecutors.INSTANCE);
        this.requestTrackerProvider = Memoizer.memoize(RequestTrackerFactory.INSTANCE);
        RequestTrackerListenerFactory requestTrackerListenerFactory = new RequestTrackerListenerFactory(this.requestTrackerProvider);
        this.requestTrackerListenerProvider = requestTrackerListenerFactory;
        this.requestTaskListenerProvider = Memoizer.memoize(new RequestTaskListenerFactory(requestTrackerListenerFactory, (ValueProvider) BackgroundExecutors.INSTANCE));
        // Two set-valued providers, the stage task listeners and the listener-set module's task
        // listeners, are merged with two single entries. Those entries are the session and request
        // task listeners, and together they form one set of task listeners.
        SetProviderBuilder taskListenersBuilder = SetProvider.builder(2, 2);
        taskListenersBuilder.collectionProviders.add(this.stageTaskListenersProvider);
        taskListenersBuilder.individualProviders.add(this.sessionTaskListenerProvider);
        taskListenersBuilder.collectionProviders.add(this.taskListenerSetProvider);
        taskListenersBuilder.individualProviders.add(this.requestTaskListenerProvider);
        SetProvider taskListeners = (SetProvider) (this.taskListenersProvider = taskListenersBuilder.build());
        TaskListenersFactory taskListenersFactory = new TaskListenersFactory(taskListeners);
        this.taskListenerGroupProvider = taskListenersFactory;
        // The scheduler is given the task listener group built just above, so taskListenersFactory
        // and everything feeding taskListeners must already be assigned.
        this.scheduledProvider = Memoizer.memoize(new TaskSchedulerFactory(BackgroundExecutors.INSTANCE, this.appModule.scheduledExecutorProvider, taskListenersFactory));
        this.appContextProvider = Memoizer.memoize(new AppContextFactory(adsModule, this.moduleContextProvider));
        ApplicationInfoFactory applicationInfoFactory = new ApplicationInfoFactory(this.appContextProvider);
        this.applicationInfoProvider = applicationInfoFactory;
        this.packageInfoLazy = Memoizer.memoize(new PackageInfoFactory(this.appContextProvider, applicationInfoFactory));
        this.stringsProvider = Memoizer.memoize(new StringsFutureFactory(this.scheduledProvider, this.appContextProvider));
        this.contentSettingsProvider = new ContentSettingsFactory(contextModule, this.appModule.clientConfigProvider);
        AdRequestInfoFactory adRequestInfoFactory = new AdRequestInfoFactory(adsModule);
        this.adsInfoProvider = adRequestInfoFactory;
        this.adIdentifierSourceProvider = Memoizer.memoize(new AdIdentifierSourceFactory(this.appModule.clockProvider, this.clientInfoProvider, adRequestInfoFactory));
        this.adsInfoLazy = Memoizer.memoize(new AdsInfoFactory(this.appModule.clockProvider, this.adIdentifierSourceProvider));
        this.adsInfoStringProvider = new AdsInfoStringFactory(adsModule, this.adsInfoLazy);
        this.adInfoSignalProvider = AdInfoSignalSourceFactory.create(this.adsInfoStringProvider, this.appModule.appIdProvider, this.adsInfoLazy, this.contextInfoLazy, this.adsInfoProvider);
        this.clientStateSignalProvider = new ClientStateSignalSourceFactory(this.appModule.appSignalSourceProvider, this.adsInfoProvider, this.moduleContextProvider, this.appModule.clientConfigProvider);
        this.requestInfoSignalProvider = new RequestInfoSignalSourceFactory(this.adsInfoProvider);
        // This request id set holds a single provider. It is given to
        // RequestIdSignalSourceFactory, and through requestIdSetProvider also to
        // PendingRequestIdSignalSourceFactory, so both draw from the same set.
        SetProviderBuilder requestIdsBuilder = SetProvider.builder(1, 0);
        requestIdsBuilder.individualProviders.add(RequestIdFactoryHolder.INSTANCE);
        SetProvider requestIds = (SetProvider) (this.requestIdSetProvider = requestIdsBuilder.build());
        this.requestIdSignalProvider = new RequestIdSignalSourceFactory(this.appModule.executorProvider, this.moduleContextProvider, requestIds);
        this.appStateSignalProvider = new AppStateSignalSourceFactory(this.appModule.executorProvider, this.appModule.appStateProvider, this.appModule.adapterStateCacheProvider, this.appModule.appStateTrackerProvider);
        this.appContextSignalProvider = new AppContextSignalSourceFactory(this.appContextProvider, BackgroundExecutors.INSTANCE);
        this.pendingRequestIdSignalProvider = new PendingRequestIdSignalSourceFactory(this.requestIdSetProvider);
        ExtrasFactory extrasFactory = new ExtrasFactory(adsModule);
        this.extrasProvider = extrasFactory;
        this.extrasSignalProvider = new ExtrasSignalSourceFactory(BackgroundExecutors.INSTANCE, extrasFactory);
        this.contextSignalProvider = new ContextSignalSourceFactory(this.moduleContextProvider, BackgroundExecutors.INSTANCE);
        this.packageSignalProvider = new PackageSignalSourceFactory(this.applicationInfoProvider, this.packageInfoLazy);
        this.timeSignalProvider = new TimeSignalSourceFactory(this.timeModuleProvider);
        this.versionSignalProvider = new VersionSignalSourceFactory(BackgroundExecutors.INSTANCE, this.adsInfoProvider, this.appModule.versionInfoProvider);
        this.deviceSignalProvider = new DeviceSignalSourceFactory(BackgroundExecutors.INSTANCE, this.moduleContextProvider);
        this.tokenProvider = Memoizer.memoize(new TokenFactory(this.appModule.tokenClientProvider, this.moduleContextProvider, BackgroundExecutors.INSTANCE));
        this.tokenSignalProvider = new TokenSignalSourceFactory(this.tokenProvider, (ValueProvider) BackgroundExecutors.INSTANCE);
        this.networkSignalProvider = new NetworkSignalSourceFactory(BackgroundExecutors.INSTANCE, this.moduleContextProvider, this.appModule.versionInfoProvider);
        this.displaySignalProvider = new DisplaySignalSourceFactory(BackgroundExecutors.INSTANCE, this.moduleContextProvider);
        this.localeSignalProvider = new LocaleSignalSourceFactory(BackgroundExecutors.INSTANCE);
        this.deviceServicesSignalProvider = new DeviceServicesSignalSourceFactory(this.appModule.deviceServicesProvider, BackgroundExecutors.INSTANCE, this.moduleContextProvider);
        this.memorySignalProvider = new MemorySignalSourceFactory(BackgroundExecutors.INSTANCE);
        this.browserSignalProvider = new BrowserSignalSourceFactory(BackgroundExecutors.INSTANCE, this.appModule.browserSupportProvider);
        this.clientConfigSignalProvider = new ClientConfigSignalSourceFactory((ValueProvider) BackgroundExecutors.INSTANCE, this.appModule.clientConfigProvider);
        this.requestSerializerProvider = Memoizer.memoize(new RequestSerializerFactory(this.appModule.appStateProvider));
        // The server source receives RequestIdFactoryHolder.INSTANCE itself rather than the
        // request id set built above.
        this.serverSignalProvider = ServerSignalSourceFactory.create(BackgroundExecutors.INSTANCE, this.appModule.scheduledExecutorProvider, RequestIdFactoryHolder.INSTANCE, this.appModule.serverConfigProvider, this.appContextProvider, this.adsInfoProvider, this.requestSerializerProvider);
        this.audioSignalProvider = new AudioSignalSourceFactory(BackgroundExecutors.INSTANCE, this.moduleContextProvider);
        // settingsModule is wrapped the same way as timeModule, with ofNullable, and the cast
        // result feeds SettingsSignalSourceFactory.
        InstanceValueProvider settingsModuleInstance = (InstanceValueProvider) (this.settingsModuleProvider = InstanceProviders.ofNullable(settingsModule));
        this.settingsSignalProvider = new SettingsSignalSourceFactory(settingsModuleInstance);
        this.adIdLazy = Memoizer.memoize(AdIdFactory.INSTANCE);
        this.userAgentSignalProvider = new UserAgentSignalSourceFactory(this.userAgentLazy, this.adIdLazy);
        this.appMetadataSignalProvider = new AppMetadataSignalSourceFactory(BackgroundExecutors.INSTANCE, this.appModule.appMetadataStoreProvider, this.adsInfoProvider, RequestIdFactoryHolder.INSTANCE);
        // The counts are exact: 28 single-element providers and no set-valued providers follow.
        // The same 28 sources, in the same order, are built by hand in buildSignals: six named
        // sources plus a 22-slot array. A source added, removed or moved here needs the same
        // change there and a matching count here.
        SetProviderBuilder signalSourcesBuilder = SetProvider.builder(28, 0);
        signalSourcesBuilder.individualProviders.add(this.adInfoSignalProvider);
        signalSourcesBuilder.individualProviders.add(this.clientStateSignalProvider);
        signalSourcesBuilder.individualProviders.add(this.requestInfoSignalProvider);
        signalSourcesBuilder.individualProviders.add(this.requestIdSignalProvider);
        signalSourcesBuilder.individualProviders.add(this.appStateSignalProvider);
        signalSourcesBuilder.individualProviders.add(this.appContextSignalProvider);
        signalSourcesBuilder.individualProviders.add(this.pendingRequestIdSignalProvider);
        signalSourcesBuilder.individualProviders.add(this.extrasSignalProvider);
        signalSourcesBuilder.individualProviders.add(this.contextSignalProvider);
        signalSourcesBuilder.individualProviders.add(this.packageSignalProvider);
        signalSourcesBuilder.individualProviders.add(this.timeSignalProvider);
        signalSourcesBuilder.individualProviders.add(this.versionSignalProvider);
        signalSourcesBuilder.individualProviders.add(this.deviceSignalProvider);
        signalSourcesBuilder.individualProviders.add(this.tokenSignalProvider);
        signalSourcesBuilder.individualProviders.add(this.networkSignalProvider);
        signalSourcesBuilder.individualProviders.add(this.appModule.appSignalSourceProvider);
        signalSourcesBuilder.individualProviders.add(this.displaySignalProvider);
        signalSourcesBuilder.individualProviders.add(this.appModule.deviceSignalSourceProvider);
        signalSourcesBuilder.individualProviders.add(this.localeSignalProvider);
        signalSourcesBuilder.individualProviders.add(this.deviceServicesSignalProvider);
        signalSourcesBuilder.individualProviders.add(this.memorySignalProvider);
        signalSourcesBuilder.individualProviders.add(this.browserSignalProvider);
        signalSourcesBuilder.individualProviders.add(this.clientConfigSignalProvider);
        signalSourcesBuilder.individualProviders.add(this.serverSignalProvider);
        signalSourcesBuilder.individualProviders.add(this.audioSignalProvider);
        signalSourcesBuilder.individualProviders.add(this.settingsSignalProvider);
        signalSourcesBuilder.individualProviders.add(this.userAgentSignalProvider);
        signalSourcesBuilder.individualProviders.add(this.appMetadataSignalProvider);
        SetProvider signalSources = (SetProvider) (this.signalSourcesProvider = signalSourcesBuilder.build());
        SignalCollectorFactory signalCollectorFactory = new SignalCollectorFactory<>((ValueProvider) BackgroundExecutors.INSTANCE, signalSources);
        this.signalCollectorProvider = signalCollectorFactory;
        this.infoLazy = RequestParametersFactory.create(this.scheduledProvider, this.appModule.versionInfoProvider, this.applicationInfoProvider, this.packageNameProvider, FeatureListFactory.INSTANCE, this.packageInfoLazy, this.stringsProvider, this.contentSettingsProvider, this.userAgentLazy, signalCollectorFactory);
        NetworkProbeFactory networkProbeFactory = new NetworkProbeFactory(this.moduleContextProvider);
        this.networkProbeProvider = networkProbeFactory;
        NetworkProbeRunnerFactory networkProbeRunnerFactory = new NetworkProbeRunnerFactory(networkProbeFactory, this.appModule.probeExecutorProvider);
        this.networkProbeRunnerProvider = networkProbeRunnerFactory;
        // The result of create is cast to RequestBuilderFactory so it can be handed to
        // RequestSenderFactory. If create returned any other ValueProvider, construction would
        // fail here with ClassCastException.
        RequestBuilderFactory requestBuilderFactory = (RequestBuilderFactory) (this.requestBuilderProvider = RequestBuilderFactory.create(this.moduleContextProvider, this.infoLazy, this.requestTrackerProvider, networkProbeRunnerFactory, this.contentSettingsProvider));
        this.requestSenderProvider = Memoizer.memoize(new RequestSenderFactory(requestBuilderFactory, this.contentSettingsProvider));
        this.requestEventListenerProvider = Memoizer.memoize(new RequestEventListenerFactory(this.requestSenderProvider, (ValueProvider) BackgroundExecutors.INSTANCE));
        // Four single entries are added: the module listener, signal state, session and request
        // listeners. Two sets are also added: one from the listener-set module and one from the
        // renderer module. The counts passed to builder match these six adds.
        SetProviderBuilder eventListenersBuilder = SetProvider.builder(4, 2);
        eventListenersBuilder.individualProviders.add(this.eventListenerProvider);
        eventListenersBuilder.individualProviders.add(this.signalStateListenerProvider);
        eventListenersBuilder.individualProviders.add(this.sessionListenerProvider);
        eventListenersBuilder.collectionProviders.add(this.listenerSetProvider);
        eventListenersBuilder.collectionProviders.add(this.rendererListenerSetProvider);
        eventListenersBuilder.individualProviders.add(this.requestEventListenerProvider);
        SetProvider eventListeners = (SetProvider) (this.eventListenersProvider = eventListenersBuilder.build());
        this.eventDispatcherProvider = Memoizer.memoize(new EventDispatcherFactory(rendererModule, eventListeners));
        this.contentUrlSettingProvider = Memoizer.memoize(new ContentUrlSettingFactory(this.contentSettingsProvider));
        this.adapterLoaderProvider = new AdapterLoaderFactory(this.appModule.adapterCatalogProvider, this.appModule.adapterInitializerProvider, this.appModule.adapterStatsProvider, this.appModule.traceSinkProvider);
        this.adLoadExecutorProvider = Memoizer.memoize(AdLoadExecutorFactory.INSTANCE);
        this.adSourceLoaderProvider = Memoizer.memoize(new AdSourceLoaderFactory(rendererModule, this.appModule.clockProvider, this.adapterLoaderProvider, this.adLoadExecutorProvider));
        AdFormatInfoFactory adFormatInfoFactory = new AdFormatInfoFactory(adsModule);
        this.adFormatInfoProvider = adFormatInfoFactory;
        this.adLoadReporterProvider = Memoizer.memoize(AdLoadReporterFactory.create(this.adSourceLoaderProvider, this.appModule.versionInfoProvider, this.adsInfoStringProvider, this.appModule.appIdProvider, this.appContextProvider, adFormatInfoFactory, this.appModule.clockProvider, this.appModule.tokenClientProvider));
        // The component hands out a reference to itself here, before the constructor has returned.
        // The factories built from componentProvider are the adapter bridge, first-party,
        // custom-ad builder and custom-tabs renderer factories. They must not read it during
        // construction, because fields assigned below this point are still null until the
        // constructor finishes.
        InstanceValueProvider component = (InstanceValueProvider) (this.componentProvider = InstanceProviders.of(this));
        this.rendererContextProvider = new RendererContextFactory(this.appContextProvider, component);
        RequestEncoderFactory requestEncoderFactory = new RequestEncoderFactory(this.requestSerializerProvider);
        this.requestEncoderProvider = requestEncoderFactory;
        this.rtbInterstitialRendererProvider = new RtbInterstitialRendererFactory(this.scheduledProvider, this.appModule.executorProvider, this.rendererContextProvider, requestEncoderFactory);
        AdapterBridgeFactory adapterBridgeFactory = new AdapterBridgeFactory(this.appContextProvider, this.appModule.versionInfoProvider, this.componentProvider, (ValueProvider) BackgroundExecutors.INSTANCE);
        this.adapterBridgeProvider = adapterBridgeFactory;
        this.thirdPartyRendererProvider = new ThirdPartyRendererFactory<>(this.scheduledProvider, (ValueProvider) this.appModule.executorProvider, (ValueProvider) this.appModule.adapterWrapperProvider, adapterBridgeFactory);
        this.viewFactoryProvider = Memoizer.memoize(ViewFactorySource.INSTANCE);
        OverlayBuilderFactory overlayBuilderFactory = new OverlayBuilderFactory(this.appModule.overlaySourceProvider);
        this.overlayBuilderProvider = overlayBuilderFactory;
        this.webViewCreatorProvider = Memoizer.memoize(WebViewCreatorFactory.create(WebViewOptionsFactoryHolder.INSTANCE, this.appContextProvider, this.appModule.tokenClientProvider, this.viewFactoryProvider, this.appModule.versionInfoProvider, this.appModule.webViewSettingsProvider, this.requestEnvironmentProvider, overlayBuilderFactory));
        this.firstPartyRendererProvider = new FirstPartyRendererFactory(this.appContextProvider, this.appModule.versionInfoProvider, this.adsInfoProvider, this.appModule.mainExecutorProvider, this.componentProvider, this.webViewCreatorProvider, InteractionHandlerFactoryHolder.INSTANCE);
        this.customRenderDelegateProvider = new CustomRenderDelegateFactory(customRendererModule);
        CustomAdBuilderFactory customAdBuilderFactory = new CustomAdBuilderFactory(this.appContextProvider, this.componentProvider);
        this.customAdBuilderProvider = customAdBuilderFactory;
        this.customRendererProvider = new CustomRendererFactory<>(this.scheduledProvider, (ValueProvider) this.appModule.executorProvider, this.customRenderDelegateProvider, customAdBuilderFactory);
        this.customTabsRendererProvider = new CustomTabsRendererFactory(this.appContextProvider, this.appModule.mainExecutorProvider, this.componentProvider, this.appModule.browserSupportProvider);
        this.adsOptionsProvider = new AdsOptionsFactory(adsModule);
        this.customRendererModuleProvider = new CustomRendererModuleFactory(customRendererModule);
        RendererModuleFactory rendererModuleFactory = new RendererModuleFactory(rendererModule);
        this.rendererModuleProvider = rendererModuleFactory;
        this.recursiveRendererProvider = new RecursiveRendererFactory(this.appModule.adapterRegistryProvider, this.adsOptionsProvider, this.customRendererModuleProvider, rendererModuleFactory);
        // Renderers keyed by name, handed to the renderer selector.
        MapProviderBuilder rendererMapBuilder = MapProvider.builder(6);
        MapHelpers.putProvider("RtbRendererInterstitial", "key", this.rtbInterstitialRendererProvider, "provider", rendererMapBuilder.map, "RtbRendererInterstitial", this.rtbInterstitialRendererProvider);
        MapHelpers.putProvider("ThirdPartyRenderer", "key", this.thirdPartyRendererProvider, "provider", rendererMapBuilder.map, "ThirdPartyRenderer", this.thirdPartyRendererProvider);
        MapHelpers.putProvider("FirstPartyRenderer", "key", this.firstPartyRendererProvider, "provider", rendererMapBuilder.map, "FirstPartyRenderer", this.firstPartyRendererProvider);
        MapHelpers.putProvider("CustomRenderer", "key", this.customRendererProvider, "provider", rendererMapBuilder.map, "CustomRenderer", this.customRendererProvider);
        MapHelpers.putProvider("CustomTabsRenderer", "key", this.customTabsRendererProvider, "provider", rendererMapBuilder.map, "CustomTabsRenderer", this.customTabsRendererProvider);
        // Six entries in total, matching builder(6). Five go through MapHelpers.putProvider and
        // RecursiveRenderer is put straight into the backing map below. The backing map is a
        // LinkedHashMap, so entries keep this insertion order.
        LinkedHashMap renderers = rendererMapBuilder.map;
        ComponentHelpers.checkNotNull("RecursiveRenderer", "key");
        ComponentHelpers.checkNotNull(this.recursiveRendererProvider, "provider");
        // This entry bypasses putProvider. The provider is null-checked just above because a
        // LinkedHashMap would otherwise accept a null value without complaint.
        renderers.put("RecursiveRenderer", this.recursiveRendererProvider);
        MapProvider rendererMap = (MapProvider) (this.rendererMapProvider = rendererMapBuilder.build());
        // The selector receives only the map built above; a renderer must be added there under its
        // name to be reachable through it.
        this.rendererSelectorProvider = Memoizer.memoize(new RendererSelectorFactory<>(rendererMap));
        this.metadataListenerProvider = Memoizer.memoize(new MetadataListenerFactory(this.signalStateProvider, (ValueProvider) BackgroundExecutors.INSTANCE));
        SetProviderBuilder metadataListenersBuilder = SetProvider.builder(1, 0);
        metadataListenersBuilder.individualProviders.add(this.metadataListenerProvider);
        SetProvider metadataListeners = (SetProvider) (this.metadataListenersProvider = metadataListenersBuilder.build());
        this.metadataDispatcherProvider = Memoizer.memoize(new MetadataDispatcherFactory(metadataListeners));
        this.remoteClientProvider = RemoteClientFactory.create(this.appModule.contextProvider, this.appModule.mainExecutorProvider, RemoteClientConfigFactory.INSTANCE, this.appModule.remoteClientInputProvider, this.appModule.remoteClientSettingsProvider, this.appModule.remoteClientStateProvider);
        AppPackageReaderFactory appPackageReaderFactory = new AppPackageReaderFactory(this.appContextProvider);
        this.appPackageReaderProvider = appPackageReaderFactory;
        NetworkRequestBuilderFactory networkRequestBuilderFactory = new NetworkRequestBuilderFactory(SecondaryExecutors.INSTANCE, BackgroundExecutors.INSTANCE, appPackageReaderFactory, this.remoteClientProvider);
        this.networkRequestBuilderProvider = networkRequestBuilderFactory;
        // The field holds the provider itself. buildSignals puts this provider, not a value
        // obtained from get(), into the "Network" handler map.
        this.networkHandler = NetworkHandlerFactory.create(this.adsInfoProvider, networkRequestBuilderFactory, BackgroundExecutors.INSTANCE, this.appModule.scheduledExecutorProvider, this.requestTrackerProvider);
        this.signalLoadListenerProvider = Memoizer.memoize(new SignalLoadListenerFactory(this.signalStateProvider, (ValueProvider) BackgroundExecutors.INSTANCE));
        this.adapterStatusTrackerProvider = Memoizer.memoize(AdapterStatusTrackerFactory.create(this.moduleContextProvider, this.adsInfoProvider, this.appModule.versionInfoProvider, this.contentSettingsProvider, this.appModule.adapterStateCacheProvider));
        this.adapterLoadListenerProvider = Memoizer.memoize(new AdapterLoadListenerFactory(adapterListenerModule, this.adapterStatusTrackerProvider));
        this.sessionLoadListenerProvider = Memoizer.memoize(new SessionLoadListenerFactory(this.sessionRecorderProvider, (ValueProvider) BackgroundExecutors.INSTANCE, this.traceLoggerProvider));
        DeviceServicesLoaderFactory deviceServicesLoaderFactory = new DeviceServicesLoaderFactory(this.moduleContextProvider, this.appModule.deviceServicesProvider);
        this.deviceServicesLoaderProvider = deviceServicesLoaderFactory;
        this.deviceServicesLoadListenerProvider = Memoizer.memoize(new DeviceServicesLoadListenerFactory(deviceServicesLoaderFactory, (ValueProvider) BackgroundExecutors.INSTANCE));
        // Click, open, close, impression, activity and app-event listeners each come in two sets.
        // One set comes from listenerSetModule, drawing on the listener dependencies and the
        // background executors. The other is supplied by rendererModule.
        this.clickListenerSetProvider = new ClickListenerSetFactory(listenerSetModule, this.dependencyLazy, (ValueProvider) BackgroundExecutors.INSTANCE);
        this.rendererClickListenerSetProvider = new RendererClickListenerSetFactory(rendererModule);
        this.networkOpenListenerProvider = new NetworkOpenListenerFactory(networkModule, this.adsInfoLazy);
        this.openListenerSetProvider = new OpenListenerSetFactory(listenerSetModule, this.dependencyLazy, (ValueProvider) BackgroundExecutors.INSTANCE);
        this.rendererOpenListenerSetProvider = new RendererOpenListenerSetFactory(rendererModule);
        this.listenerRegistryProvider = Memoizer.memoize(ListenerRegistryFactory.INSTANCE);
        this.registryOpenListenerProvider = new RegistryOpenListenerFactory(this.listenerRegistryProvider);
        this.networkCloseListenerProvider = new NetworkCloseListenerFactory(networkModule, this.adsInfoLazy);
        this.signalCloseListenerProvider = Memoizer.memoize(new SignalCloseListenerFactory(this.signalStateProvider, (ValueProvider) BackgroundExecutors.INSTANCE));
        this.closeListenerSetProvider = new CloseListenerSetFactory(listenerSetModule, this.dependencyLazy, (ValueProvider) BackgroundExecutors.INSTANCE);
        this.rendererCloseListenerSetProvider = new RendererCloseListenerSetFactory(rendererModule);
        this.rendererLeaveListenerSetProvider = new RendererLeaveListenerSetFactory(rendererModule);
        this.networkImpressionListenerProvider = new NetworkImpressionListenerFactory(networkModule, this.adsInfoLazy);
        this.signalImpressionListenerProvider = Memoizer.memoize(new SignalImpressionListenerFactory(this.signalStateProvider, (ValueProvider) BackgroundExecutors.INSTANCE));
        this.impressionListenerSetProvider = new ImpressionListenerSetFactory(listenerSetModule, this.dependencyLazy, (ValueProvider) BackgroundExecutors.INSTANCE);
        this.rendererImpressionListenerSetProvider = new RendererImpressionListenerSetFactory(rendererModule);
        this.rendererVisibilityListenerSetProvider = new RendererVisibilityListenerSetFactory(rendererModule);
        this.networkActivityListenerProvider = Memoizer.memoize(new NetworkActivityListenerFactory(networkModule, this.adsInfoLazy));
        this.signalActivityListenerProvider = Memoizer.memoize(new SignalActivityListenerFactory(this.signalStateProvider, (ValueProvider) BackgroundExecutors.INSTANCE));
        this.sessionActivityListenerProvider = Memoizer.memoize(new SessionActivityListenerFactory(this.sessionRecorderProvider, (ValueProvider) BackgroundExecutors.INSTANCE, this.traceLoggerProvider));
        this.activityListenerSetProvider = new ActivityListenerSetFactory(listenerSetModule, this.dependencyLazy, (ValueProvider) BackgroundExecutors.INSTANCE);
        this.rendererActivityListenerSetProvider = new RendererActivityListenerSetFactory(rendererModule);
        this.rendererExtraActivityListenerSetProvider = new RendererExtraActivityListenerSetFactory(rendererModule);
        this.requestActivityListenerProvider = Memoizer.memoize(new RequestActivityListenerFactory(this.requestSenderProvider, (ValueProvider) BackgroundExecutors.INSTANCE));
        this.appEventListenerSetProvider = new AppEventListenerSetFactory(listenerSetModule, this.dependencyLazy, (ValueProvider) BackgroundExecutors.INSTANCE);
        this.rendererAppEventListenerSetProvider = new RendererAppEventListenerSetFactory(rendererModule);
        // Only the two app-event listener sets are merged here, with no single entries, matching
        // builder(0, 2).
        SetProviderBuilder appEventListenersBuilder = SetProvider.builder(0, 2);
        appEventListenersBuilder.collectionProviders.add(this.appEventListenerSetProvider);
        appEventListenersBuilder.collectionProviders.add(this.rendererAppEventListenerSetProvider);
        SetProvider appEventListeners = (SetProvider) (this.appEventListenersProvider = appEventListenersBuilder.build());
        this.appEventDispatcherProvider = Memoizer.memoize(new AppEventDispatcherFactory(appEventListeners));
        this.rendererVideoListenerSetProvider = new RendererVideoListenerSetFactory(rendererModule);
        this.rendererVideoCallbackSetProvider = new RendererVideoCallbackSetFactory(rendererModule);
        this.rendererRewardListenerSetProvider = new RendererRewardListenerSetFactory(rendererModule);
        this.rendererPaidEventListenerSetProvider = new RendererPaidEventListenerSetFactory(rendererModule);
        // A single set-valued provider feeds the paid-event dispatcher: the renderer module's set.
        SetProviderBuilder paidEventListenersBuilder = SetProvider.builder(0, 1);
        paidEventListenersBuilder.collectionProviders.add(this.rendererPaidEventListenerSetProvider);
        SetProvider paidEventListeners = (SetProvider) (this.paidEventListenersProvider = paidEventListenersBuilder.build());
        this.paidEventDispatcherProvider = Memoizer.memoize(new PaidEventDispatcherFactory(paidEventListeners));
        this.rendererExposureListenerSetProvider = new RendererExposureListenerSetFactory(rendererModule);
        this.rendererDisposeListenerSetProvider = new RendererDisposeListenerSetFactory(rendererModule);
    }

    @Override
    public final AdRequestTask<LoadedAd> buildSignals() {
        Context context = getContext();
        zzbar versionInfo = VersionInfoFactory.provide(appModule.applicationModule);
        // The environment and the task each take their own AdRequestInfo from a separate provide
        // call on the same adsModule.
        AdRequestInfo requestInfo = AdRequestInfoFactory.provide(adsModule);
        TaskExecutor environmentExecutor = BackgroundExecutorProvider.provide();
        AdLoadEnvironment environment = new AdLoadEnvironment(context, versionInfo, requestInfo, environmentExecutor);
        AdRequestInfo taskRequestInfo = AdRequestInfoFactory.provide(adsModule);
        TaskScheduler scheduler = scheduledProvider.get();
        MeasurementClient measurementClient = AppComponent.measurementClient(appModule);
        // Measurement settings are kept in a map of their own; AdSettingsApplier takes it
        // separately from the ad settings map below.
        FixedMap measurementSettings = FixedMap.of("setAppMeasurementNPA", new MeasurementNpaSetting(measurementClient));
        Context cookieContext = appContextProvider.get();
        CookieSetting cookieSetting = new CookieSetting(cookieContext);
        BrowserSupport browserSupport = appModule.browserSupportProvider.get();
        RenderInBrowserSetting renderInBrowserSetting = new RenderInBrowserSetting(browserSupport);
        AdSetting contentUrlSetting = contentUrlSettingProvider.get();
        ContentSettings contentSettings = ContentSettingsFactory.provide(appModule.clientConfigProvider.get());
        ContentVerticalSetting contentVerticalSetting = new ContentVerticalSetting(contentSettings);
        Context consentContext = getContext();
        // Five ad settings are keyed by name. The consent setting uses the context from
        // getContext(), while the cookie setting uses the one from appContextProvider.
        FixedMap adSettings = FixedMap.of("setCookie", cookieSetting, "setRenderInBrowser", renderInBrowserSetting, "contentUrlOptedOutSetting", contentUrlSetting,
                "contentVerticalOptedOutSetting", contentVerticalSetting, "setAppMeasurementConsentConfig", new MeasurementConsentSetting(consentContext));
        AdSettingsApplier settingsApplier = new AdSettingsApplier(measurementSettings, adSettings);
        AdLoadCoordinator loadCoordinator = ComponentHelpers.adLoadCoordinator(scheduledProvider.get(), adSourceLoaderProvider.get(), eventDispatcherProvider.get(), adLoadReporterProvider.get(), appModule.loadGateProvider.get(), rendererSelectorProvider.get(), BackgroundExecutorProvider.provide(), appModule.scheduledExecutorProvider.get(), adLoadExecutorProvider.get());
        MetadataDispatcher metadataDispatcher = this.metadataDispatcherProvider.get();
        AdLoaderModule loaderModule = this.adLoaderModule;
        TaskExecutor remoteClientExecutor = BackgroundExecutorProvider.provide();
        Context readerContext = ApplicationContextFactory.provide(appModule.applicationModule);
        AppInfoReader appInfoReader = new AppInfoReader(readerContext);
        // The provider is wrapped by Memoizer.lazy and passed without calling get(), so no remote
        // client is obtained on this line.
        LazyValue remoteClient = Memoizer.lazy(remoteClientProvider);
        RemoteClientTask remoteClientTask = new RemoteClientTask(remoteClientExecutor, appInfoReader, remoteClient);
        TaskScheduler parametersScheduler = scheduledProvider.get();
        zzbar parametersVersionInfo = VersionInfoFactory.provide(appModule.applicationModule);
        ApplicationInfo applicationInfo = ApplicationInfoFactory.provide(appContextProvider.get());
        String packageName = PackageNameFactory.provide(getContext());
        List<String> features = FeatureListSource.provide();
        PackageInfo packageInfo = packageInfoLazy.get();
        // As with the remote client, the strings provider is wrapped rather than read, so no get()
        // call happens here.
        LazyValue strings = Memoizer.lazy(stringsProvider);
        ContentSettingsFactory.provide(appModule.clientConfigProvider.get());
        String userAgent = userAgentLazy.get();
        TaskExecutor collectorExecutor = BackgroundExecutorProvider.provide();
        String adsInfoString = AdsInfoStringFactory.provide(adsInfoLazy.get());
        String appId = appModule.appIdProvider.get();
        AdsInfo adsInfo = adsInfoLazy.get();
        ContextInfo contextInfo = contextInfoLazy.get();
        AdRequestInfo adInfoRequestInfo = AdRequestInfoFactory.provide(adsModule);
        AdInfoSignalSource adInfoSignal = new AdInfoSignalSource(adsInfoString, appId, adsInfo, contextInfo, adInfoRequestInfo);
        CachedSignalSource<AppSignal> appSignalSource = appModule.appSignalSourceProvider.get();
        AdRequestInfo clientStateRequestInfo = AdRequestInfoFactory.provide(adsModule);
        Context clientStateContext = getContext();
        ClientConfig clientConfig = appModule.clientConfigProvider.get();
        ClientStateSignalSource clientStateSignal = new ClientStateSignalSource(appSignalSource, clientStateRequestInfo, clientStateContext, clientConfig);
        AdRequestInfo requestInfoSignalInfo = AdRequestInfoFactory.provide(adsModule);
        RequestInfoSignalSource requestInfoSignal = new RequestInfoSignalSource(requestInfoSignalInfo);
        TaskExecutor requestIdExecutor = appModule.executorProvider.get();
        Context requestIdContext = getContext();
        // Each request id in this method comes from its own RequestIdFactory.provide() call. This
        // covers this one as well as pendingRequestId, serverRequestId and appMetadataRequestId.
        // Nothing here makes them equal, so code that needs one shared id must pass a single value
        // instead.
        FixedList requestIds = FixedList.of(RequestIdFactory.provide());
        RequestIdSignalSource requestIdSignal = new RequestIdSignalSource(requestIdExecutor, requestIdContext, requestIds);
        TaskExecutor appStateExecutor = appModule.executorProvider.get();
        AppState appState = appModule.appStateProvider.get();
        AdapterStateCache adapterStateCache = appModule.adapterStateCacheProvider.get();
        AppStateTracker appStateTracker = appModule.appStateTrackerProvider.get();
        AppStateSignalSource appStateSignal = new AppStateSignalSource(appStateExecutor, appState, adapterStateCache, appStateTracker);
        Context appContextSignalContext = appContextProvider.get();
        TaskExecutor appContextExecutor = BackgroundExecutorProvider.provide();
        AppContextSignalSource appContextSignal = new AppContextSignalSource(appContextSignalContext, appContextExecutor);
        // Sized for exactly the 22 sources written to slots 0 through 21. Any slot left unwritten
        // would stay null. Growing the list means raising this size and adding the matching entry
        // to signalSourcesBuilder in the constructor at the same position.
        SignalSource[] signalSources = new SignalSource[22];
        String pendingRequestId = RequestIdFactory.provide();
        CompletedFuture requestIdFuture = new CompletedFuture<>(pendingRequestId);
        signalSources[0] = new PendingRequestIdSignalSource(requestIdFuture);
        TaskExecutor extrasExecutor = BackgroundExecutorProvider.provide();
        Bundle extras = adsModule.extras;
        signalSources[1] = new ExtrasSignalSource(extrasExecutor, extras);
        Context contextSignalContext = getContext();
        TaskExecutor contextExecutor = BackgroundExecutorProvider.provide();
        signalSources[2] = new ContextSignalSource(contextSignalContext, contextExecutor);
        ApplicationInfo signalApplicationInfo = ApplicationInfoFactory.provide(appContextProvider.get());
        PackageInfo signalPackageInfo = packageInfoLazy.get();
        signalSources[3] = new PackageSignalSource(signalApplicationInfo, signalPackageInfo);
        // The field is read directly, so whatever was passed to the constructor reaches
        // TimeSignalSource unchanged, including null, since no check is made on it here.
        TimeModule time = this.timeModule;
        signalSources[4] = new TimeSignalSource(time);
        TaskExecutor versionExecutor = BackgroundExecutorProvider.provide();
        AdRequestInfo versionRequestInfo = AdRequestInfoFactory.provide(adsModule);
        zzbar versionSignalInfo = VersionInfoFactory.provide(appModule.applicationModule);
        signalSources[5] = new VersionSignalSource(versionExecutor, versionRequestInfo, versionSignalInfo);
        TaskExecutor deviceExecutor = BackgroundExecutorProvider.provide();
        Context deviceContext = getContext();
        signalSources[6] = new DeviceSignalSource(deviceExecutor, deviceContext);
        FutureValue<String> token = tokenProvider.get();
        TaskExecutor tokenExecutor = BackgroundExecutorProvider.provide();
        signalSources[7] = new TokenSignalSource(token, tokenExecutor);
        TaskExecutor networkSignalExecutor = BackgroundExecutorProvider.provide();
        Context networkContext = getContext();
        zzbar networkVersionInfo = VersionInfoFactory.provide(appModule.applicationModule);
        signalSources[8] = new NetworkSignalSource(networkSignalExecutor, networkContext, networkVersionInfo);
        // The appModule signal sources are reused here rather than constructed per call. This
        // mirrors signalSourcesBuilder, which adds the same appModule providers directly.
        signalSources[9] = appModule.appSignalSourceProvider.get();
        TaskExecutor displayExecutor = BackgroundExecutorProvider.provide();
        Context displayContext = getContext();
        signalSources[10] = new DisplaySignalSource(displayExecutor, displayContext);
        signalSources[11] = appModule.deviceSignalSourceProvider.get();
        TaskExecutor localeExecutor = BackgroundExecutorProvider.provide();
        signalSources[12] = new LocaleSignalSource(localeExecutor);
        DeviceServices deviceServices = appModule.deviceServicesProvider.get();
        TaskExecutor deviceServicesExecutor = BackgroundExecutorProvider.provide();
        Context deviceServicesContext = getContext();
        signalSources[13] = new DeviceServicesSignalSource(deviceServices, deviceServicesExecutor, deviceServicesContext);
        TaskExecutor memoryExecutor = BackgroundExecutorProvider.provide();
        signalSources[14] = new MemorySignalSource(memoryExecutor);
        TaskExecutor browserExecutor = BackgroundExecutorProvider.provide();
        BrowserSupport browserSignalSupport = appModule.browserSupportProvider.get();
        signalSources[15] = new BrowserSignalSource(browserExecutor, browserSignalSupport);
        TaskExecutor clientConfigExecutor = BackgroundExecutorProvider.provide();
        ClientConfig signalClientConfig = appModule.clientConfigProvider.get();
        signalSources[16] = new ClientConfigSignalSource(clientConfigExecutor, signalClientConfig);
        TaskExecutor serverExecutor = BackgroundExecutorProvider.provide();
        ScheduledExecutorService service = appModule.scheduledExecutorProvider.get();
        String serverRequestId = RequestIdFactory.provide();
        ServerConfig serverConfig = appModule.serverConfigProvider.get();
        Context serverContext = appContextProvider.get();
        AdRequestInfo serverRequestInfo = AdRequestInfoFactory.provide(adsModule);
        RequestSerializer requestSerializer = requestSerializerProvider.get();
        signalSources[17] = new ServerSignalSource(serverExecutor, service, serverRequestId, serverConfig, serverContext, serverRequestInfo, requestSerializer);
        TaskExecutor audioExecutor = BackgroundExecutorProvider.provide();
        Context audioContext = getContext();
        signalSources[18] = new AudioSignalSource(audioExecutor, audioContext);
        // As with timeModule, the constructor argument is passed on unchanged with no null check
        // here.
        SettingsModule settings = this.settingsModule;
        signalSources[19] = new SettingsSignalSource(settings);
        String signalUserAgent = userAgentLazy.get();
        String adId = adIdLazy.get();
        signalSources[20] = new UserAgentSignalSource(signalUserAgent, adId);
        TaskExecutor appMetadataExecutor = BackgroundExecutorProvider.provide();
        AppMetadataStore appMetadataStore = appModule.appMetadataStoreProvider.get();
        AdRequestInfo appMetadataRequestInfo = AdRequestInfoFactory.provide(adsModule);
        String appMetadataRequestId = RequestIdFactory.provide();
        signalSources[21] = new AppMetadataSignalSource(appMetadataExecutor, appMetadataStore, appMetadataRequestInfo, appMetadataRequestId);
        // The six named sources are passed first and the 22-slot array last. This matches the
        // order used in signalSourcesBuilder, where the same six lead and the array's entries
        // follow in slot order.
        FixedList signalSourceList = FixedList.of(adInfoSignal, clientStateSignal, requestInfoSignal, requestIdSignal, appStateSignal, appContextSignal, signalSources);
        SignalCollector signalCollector = new SignalCollector<>(collectorExecutor, signalSourceList);
        RequestParameters requestParameters = new RequestParameters(parametersScheduler, parametersVersionInfo, applicationInfo, packageName, features, packageInfo, strings, userAgent, signalCollector);
        TaskExecutor taskExecutor = BackgroundExecutorProvider.provide();
        // Maps the "Network" key to the networkHandler provider rather than to a value read from
        // it.
        FixedMap networkHandlers = FixedMap.of("Network", networkHandler);
        TaskExecutor networkSetupExecutor = BackgroundExecutorProvider.provide();
        // The capacity of 7 matches the seven listeners added below. The network, dependency and
        // renderer listeners are built on each call, while the other four come from the providers
        // wired in the constructor.
        FixedListBuilder loadListenerBuilder = FixedList.builderWithCapacity(7);
        // Built from networkModule and the AdsInfo current at the time of this call.
        loadListenerBuilder.add(ComponentHelpers.networkLoadListener(networkModule, adsInfoLazy.get()));
        loadListenerBuilder.add(signalLoadListenerProvider.get());
        loadListenerBuilder.add(adapterLoadListenerProvider.get());
        loadListenerBuilder.add(sessionLoadListenerProvider.get());
        // Built fresh from the current listener dependencies and a background executor on every
        // call.
        loadListenerBuilder.add(ComponentHelpers.dependencyLoadListener(dependencyLazy.get(), BackgroundExecutorProvider.provide()));
        loadListenerBuilder.add(ComponentHelpers.rendererLoadListener(this.rendererModule));
        loadListenerBuilder.add(deviceServicesLoadListenerProvider.get());
        FixedList loadListenerList = loadListenerBuilder.build();
        LoadListenerSet loadListeners = new LoadListenerSet(loadListenerList);
        return ComponentHelpers.adRequestTask(environment, taskRequestInfo, scheduler, settingsApplier, loadCoordinator, metadataDispatcher, loaderModule, remoteClientTask, requestParameters, taskExecutor, new NetworkSetup(networkHandlers, networkSetupExecutor, loadListeners), adLoadExecutorProvider.get());
    }

    /**
     * The application context is read anew on every call and passed through
     * ComponentHelpers.checkProvided before being returned. buildSignals calls this many times,
     * and each call is a separate read.
     */
    public final Context getContext() {
        Context context = ApplicationContextFactory.provide(appModule.applicationModule);
        ComponentHelpers.checkProvided((Object) context);
        return context;
    }

    @Override
    public final AdRequestComponent createRequestComponent(RequestScopeModule requestScopeModule, RendererScopeModule rendererScopeModule) {
        if (requestScopeModule == null) {
            throw null;
        }
        if (rendererScopeModule == null) {
            throw null;
        }
        return new AdRequestComponentImpl(this, requestScopeModule, rendererScopeModule, null);
    }
}
