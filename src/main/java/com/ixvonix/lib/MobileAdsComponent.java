/*
 * Wires the object graph for loading ads and builds ad request tasks from it. The constructor
 * turns the passed modules and the parent component's providers into a chain of Dagger providers,
 * each assigned before any later line passes it on. Providers wrapped in DoubleCheck keep one
 * instance for the life of this component, while the rest yield a fresh object on each get.
 * buildSignals reads from those providers and also constructs many collaborators inline: 28 signal
 * sources, a settings applier, a load coordinator, request parameters and a network setup, all
 * passed to ComponentHelpers.adRequestTask. createRequestComponent opens a child component that is
 * handed this component.
 */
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
 * Overrides buildSignals and createRequestComponent from BaseAdsComponent. Every provider field is
 * public, so any code holding this component, including the child built in createRequestComponent,
 * can reach the same scoped instances.
 */
public final class MobileAdsComponent extends BaseAdsComponent {
    /**
     * Parent component. Both the constructor and buildSignals pull app-wide providers from it:
     * context, client config, executors, stores, version info and the cached signal sources.
     * buildSignals also reads its applicationModule directly for context and version info.
     */
    public final ParentComponent appModule;
    public final ContextModule contextModule;
    /**
     * Read directly in buildSignals for extras and request info, besides being captured by several
     * factories in the constructor.
     */
    public final AdsModule adsModule;
    public final AdLoaderModule adLoaderModule;
    /**
     * May be null: the constructor wraps it with InstanceFactory.createNullable, and buildSignals
     * passes the field unchanged to TimeSignalSource.
     */
    public final TimeModule timeModule;
    /**
     * May be null for the same reason as timeModule. The constructor wraps it with createNullable,
     * and buildSignals hands the raw field to SettingsSignalSource.
     */
    public final SettingsModule settingsModule;
    /**
     * Captured by the network open, close, impression and activity listener factories.
     * buildSignals also passes it to ComponentHelpers.networkLoadListener.
     */
    public final NetworkModule networkModule;
    public final ListenerSetModule listenerSetModule;
    /**
     * Source of every renderer-side listener set below, of the event dispatcher and ad source
     * loader, and of the renderer load listener in buildSignals.
     */
    public final RendererModule rendererModule;
    /**
     * Each provider field is written once, in the constructor. A factory copies the provider
     * references it is given when it is constructed, so moving an assignment below a line that
     * passes that field on would hand the factory null.
     */
    public Provider<Context> moduleContextProvider;
    public Provider<ClientInfo> clientInfoProvider;
    /**
     * Scoped through DoubleCheck, so every get returns the one ContextInfo built on first use. The
     * event listener and ad info signal source both read it.
     */
    public Provider<ContextInfo> contextInfoLazy;
    public Provider<ListenerEntry<EventListener>> eventListenerProvider;
    public Provider<String> packageNameProvider;
    public Provider<String> userAgentLazy;
    public Provider<RequestEnvironment> requestEnvironmentProvider;
    public Provider<TimeModule> timeModuleProvider;
    public Provider<SignalState> signalStateProvider;
    public Provider<ListenerEntry<EventListener>> signalStateListenerProvider;
    public Provider<SessionTracker> sessionTrackerProvider;
    public Provider<SessionRecorder> sessionRecorderProvider;
    public Provider<TraceContext> traceContextProvider;
    public Provider<TraceLogger> traceLoggerProvider;
    public Provider<ListenerEntry<EventListener>> sessionListenerProvider;
    public Provider<ListenerDependencies> dependencyLazy;
    /**
     * Listener sets contributed by listenerSetModule. It is not scoped, so each get goes back
     * through its factory.
     */
    public Provider<Set<ListenerEntry<EventListener>>> listenerSetProvider;
    public Provider<Set<ListenerEntry<EventListener>>> rendererListenerSetProvider;
    public Provider<StageTracker> signalsStageProvider;
    public Provider<StageTracker> rendererStageProvider;
    /**
     * Maps each Stage to its scoped tracker, so every monitor built from it sees the same two
     * tracker instances.
     */
    public Provider<Map<Stage, StageTracker>> stageMapProvider;
    public Provider<StageMonitor> stageMonitorProvider;
    public Provider<Set<ListenerEntry<TaskListener>>> stageTaskListenersProvider;
    /**
     * Raw-typed set provider with the single entry from SessionTargetFactoryHolder. The session
     * reporter consumes it.
     */
    public Provider sessionTargetsProvider;
    public Provider<SessionReporter> sessionReporterProvider;
    /**
     * Raw-typed set provider with the single entry from TraceTargetFactoryHolder. The trace
     * reporter consumes it.
     */
    public Provider traceTargetsProvider;
    public Provider<TraceReporter> traceReporterProvider;
    public Provider<ListenerEntry<TaskListener>> sessionTaskListenerProvider;
    public Provider<Set<ListenerEntry<TaskListener>>> taskListenerSetProvider;
    public Provider<RequestTracker> requestTrackerProvider;
    public Provider<RequestTrackerListener> requestTrackerListenerProvider;
    public Provider<ListenerEntry<TaskListener>> requestTaskListenerProvider;
    /**
     * Merged task-listener set: the stage and module collections flattened together with the
     * session and request listeners.
     */
    public Provider<Set<ListenerEntry<TaskListener>>> taskListenersProvider;
    /**
     * Raw-typed wrapper that groups the merged task listeners for the scoped TaskScheduler.
     */
    public Provider taskListenerGroupProvider;
    /**
     * Scoped scheduler. buildSignals calls get on it three times, and all three calls return the
     * same instance for the task, the coordinator and the request parameters.
     */
    public Provider<TaskScheduler> scheduledProvider;
    public Provider<Context> appContextProvider;
    public Provider<ApplicationInfo> applicationInfoProvider;
    public Provider<PackageInfo> packageInfoLazy;
    public Provider<ListenableFuture<String>> stringsProvider;
    public Provider<ContentSettings> contentSettingsProvider;
    public Provider<AdRequestInfo> adsInfoProvider;
    public Provider<AdIdentifierSource> adIdentifierSourceProvider;
    public Provider<AdsInfo> adsInfoLazy;
    public Provider<String> adsInfoStringProvider;
    public Provider<AdInfoSignalSource> adInfoSignalProvider;
    public Provider<ClientStateSignalSource> clientStateSignalProvider;
    public Provider<RequestInfoSignalSource> requestInfoSignalProvider;
    /**
     * One-element set from RequestIdFactoryHolder. It is shared by the request-id and
     * pending-request-id signal sources.
     */
    public Provider<Set<String>> requestIdSetProvider;
    public Provider<RequestIdSignalSource> requestIdSignalProvider;
    public Provider<AppStateSignalSource> appStateSignalProvider;
    public Provider<AppContextSignalSource> appContextSignalProvider;
    public Provider pendingRequestIdSignalProvider;
    public Provider<Bundle> extrasProvider;
    public Provider<ExtrasSignalSource> extrasSignalProvider;
    public Provider<ContextSignalSource> contextSignalProvider;
    public Provider<PackageSignalSource> packageSignalProvider;
    public Provider<TimeSignalSource> timeSignalProvider;
    public Provider<VersionSignalSource> versionSignalProvider;
    public Provider<DeviceSignalSource> deviceSignalProvider;
    public Provider<ListenableFuture<String>> tokenProvider;
    public Provider<TokenSignalSource> tokenSignalProvider;
    public Provider<NetworkSignalSource> networkSignalProvider;
    public Provider<DisplaySignalSource> displaySignalProvider;
    public Provider<LocaleSignalSource> localeSignalProvider;
    public Provider<DeviceServicesSignalSource> deviceServicesSignalProvider;
    public Provider<MemorySignalSource> memorySignalProvider;
    public Provider<BrowserSignalSource> browserSignalProvider;
    public Provider<ClientConfigSignalSource> clientConfigSignalProvider;
    public Provider<RequestSerializer> requestSerializerProvider;
    public Provider<ServerSignalSource> serverSignalProvider;
    public Provider<AudioSignalSource> audioSignalProvider;
    public Provider<SettingsModule> settingsModuleProvider;
    public Provider<SettingsSignalSource> settingsSignalProvider;
    public Provider<String> adIdLazy;
    public Provider<UserAgentSignalSource> userAgentSignalProvider;
    public Provider<AppMetadataSignalSource> appMetadataSignalProvider;
    /**
     * Set of 28 signal sources fed to the constructor's signal collector. buildSignals builds a
     * separate set of the same 28 kinds by hand.
     */
    public Provider<Set<SignalSource<? extends Signal<Bundle>>>> signalSourcesProvider;
    public Provider<SignalCollector<Bundle>> signalCollectorProvider;
    public Provider<RequestParameters> infoLazy;
    public Provider<NetworkProbe> networkProbeProvider;
    public Provider<NetworkProbeRunner> networkProbeRunnerProvider;
    public Provider<RequestBuilder> requestBuilderProvider;
    public Provider<RequestSender> requestSenderProvider;
    public Provider<ListenerEntry<EventListener>> requestEventListenerProvider;
    public Provider<Set<ListenerEntry<EventListener>>> eventListenersProvider;
    public Provider<EventDispatcher> eventDispatcherProvider;
    public Provider<ContentUrlSetting> contentUrlSettingProvider;
    public Provider<AdapterLoader> adapterLoaderProvider;
    public Provider<AdLoadExecutor> adLoadExecutorProvider;
    public Provider<AdSourceLoader> adSourceLoaderProvider;
    public Provider<AdFormatInfo> adFormatInfoProvider;
    public Provider<AdLoadReporter> adLoadReporterProvider;
    public Provider<BaseAdsComponent> componentProvider;
    public Provider<RendererContext> rendererContextProvider;
    public Provider<RequestEncoder> requestEncoderProvider;
    public Provider<Renderer<LoadedAd>> rtbInterstitialRendererProvider;
    public Provider<AdapterBridge> adapterBridgeProvider;
    public Provider<ThirdPartyRenderer<LoadedAd, AdapterWrapper, zzcuv>> thirdPartyRendererProvider;
    public Provider<ViewFactory> viewFactoryProvider;
    public Provider<OverlayBuilder> overlayBuilderProvider;
    public Provider<WebViewCreator> webViewCreatorProvider;
    public Provider<FirstPartyRenderer> firstPartyRendererProvider;
    public Provider<CustomRenderDelegate> customRenderDelegateProvider;
    public Provider<CustomAdBuilder> customAdBuilderProvider;
    public Provider<CustomRenderer<LoadedAd>> customRendererProvider;
    public Provider<CustomTabsRenderer> customTabsRendererProvider;
    public Provider<AdsModule.Options> adsOptionsProvider;
    public Provider<CustomRendererModule> customRendererModuleProvider;
    public Provider<RendererModule> rendererModuleProvider;
    public Provider<RecursiveRenderer> recursiveRendererProvider;
    /**
     * Renderers keyed by name for the renderer selector. It holds six entries, the last being
     * RecursiveRenderer.
     */
    public Provider<Map<String, Renderer<LoadedAd>>> rendererMapProvider;
    public Provider<RendererSelector<LoadedAd>> rendererSelectorProvider;
    public Provider<ListenerEntry<MetadataListener>> metadataListenerProvider;
    public Provider<Set<ListenerEntry<MetadataListener>>> metadataListenersProvider;
    public Provider<MetadataDispatcher> metadataDispatcherProvider;
    public Provider<zzcqb> remoteClientProvider;
    public Provider<AppPackageReader> appPackageReaderProvider;
    public Provider<NetworkRequestBuilder> networkRequestBuilderProvider;
    /**
     * Not scoped. buildSignals stores this provider object itself, not a handler it produced, as
     * the value under "Network".
     */
    public Provider<NetworkHandler> networkHandler;
    public Provider<ListenerEntry<LoadListener>> signalLoadListenerProvider;
    public Provider<AdapterStatusTracker> adapterStatusTrackerProvider;
    public Provider<ListenerEntry<LoadListener>> adapterLoadListenerProvider;
    public Provider<ListenerEntry<LoadListener>> sessionLoadListenerProvider;
    public Provider deviceServicesLoaderProvider;
    public Provider<ListenerEntry<LoadListener>> deviceServicesLoadListenerProvider;
    public Provider<Set<ListenerEntry<ClickListener>>> clickListenerSetProvider;
    public Provider<Set<ListenerEntry<ClickListener>>> rendererClickListenerSetProvider;
    public Provider<ListenerEntry<OpenListener>> networkOpenListenerProvider;
    public Provider<Set<ListenerEntry<OpenListener>>> openListenerSetProvider;
    public Provider<Set<ListenerEntry<OpenListener>>> rendererOpenListenerSetProvider;
    public Provider<ListenerRegistry> listenerRegistryProvider;
    public Provider<ListenerEntry<OpenListener>> registryOpenListenerProvider;
    public Provider<ListenerEntry<CloseListener>> networkCloseListenerProvider;
    public Provider<ListenerEntry<CloseListener>> signalCloseListenerProvider;
    public Provider<Set<ListenerEntry<CloseListener>>> closeListenerSetProvider;
    public Provider<Set<ListenerEntry<CloseListener>>> rendererCloseListenerSetProvider;
    public Provider<Set<ListenerEntry<LeaveListener>>> rendererLeaveListenerSetProvider;
    public Provider<ListenerEntry<ImpressionListener>> networkImpressionListenerProvider;
    public Provider<ListenerEntry<ImpressionListener>> signalImpressionListenerProvider;
    public Provider<Set<ListenerEntry<ImpressionListener>>> impressionListenerSetProvider;
    public Provider<Set<ListenerEntry<ImpressionListener>>> rendererImpressionListenerSetProvider;
    public Provider<Set<ListenerEntry<VisibilityListener>>> rendererVisibilityListenerSetProvider;
    public Provider<ListenerEntry<ActivityListener>> networkActivityListenerProvider;
    public Provider<ListenerEntry<ActivityListener>> signalActivityListenerProvider;
    public Provider<ListenerEntry<ActivityListener>> sessionActivityListenerProvider;
    public Provider<Set<ListenerEntry<ActivityListener>>> activityListenerSetProvider;
    public Provider<Set<ListenerEntry<ActivityListener>>> rendererActivityListenerSetProvider;
    public Provider<Set<ListenerEntry<ActivityListener>>> rendererExtraActivityListenerSetProvider;
    public Provider<ListenerEntry<ActivityListener>> requestActivityListenerProvider;
    public Provider<Set<ListenerEntry<AppEventListener>>> appEventListenerSetProvider;
    public Provider<Set<ListenerEntry<AppEventListener>>> rendererAppEventListenerSetProvider;
    public Provider<Set<ListenerEntry<AppEventListener>>> appEventListenersProvider;
    public Provider<AppEventDispatcher> appEventDispatcherProvider;
    public Provider<Set<ListenerEntry<VideoListener>>> rendererVideoListenerSetProvider;
    public Provider<Set<ListenerEntry<VideoEvents.Callback>>> rendererVideoCallbackSetProvider;
    public Provider<Set<ListenerEntry<RewardListener>>> rendererRewardListenerSetProvider;
    public Provider<Set<ListenerEntry<PaidEventListener>>> rendererPaidEventListenerSetProvider;
    public Provider<Set<ListenerEntry<PaidEventListener>>> paidEventListenersProvider;
    public Provider<PaidEventDispatcher> paidEventDispatcherProvider;
    public Provider<Set<ListenerEntry<ExposureListener>>> rendererExposureListenerSetProvider;
    public Provider<Set<ListenerEntry<DisposeListener>>> rendererDisposeListenerSetProvider;

    /**
     * The eventListenerModule, adapterListenerModule and customRendererModule arguments are not
     * kept in fields; they live on only inside the factories built from them. Assignments run in
     * dependency order, since each factory copies the provider references current when it is
     * constructed.
     */
    public MobileAdsComponent(ParentComponent appModule, NetworkModule networkModule, EventListenerModule eventListenerModule, AdapterListenerModule adapterListenerModule, ListenerSetModule listenerSetModule, RendererModule rendererModule, AdsModule adsModule, ContextModule contextModule, CustomRendererModule customRendererModule, AdLoaderModule adLoaderModule, TimeModule timeModule, SettingsModule settingsModule, ExtensionModule extensionModule) {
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
        // Not scoped: each get goes through contextModule and the parent's context provider. The
        // network probe, device services loader and most context-based signal sources read context
        // through it.
        this.moduleContextProvider = new ContextFactory(contextModule, this.appModule.contextProvider);
        // Kept in a local so the concrete factory can be passed on the next line.
        // clientInfoProvider is the same object.
        ClientInfoFactory clientInfoFactory = new ClientInfoFactory(contextModule, this.appModule.clientConfigProvider);
        this.clientInfoProvider = clientInfoFactory;
        // DoubleCheck.provider memoizes: the first get builds the ContextInfo under a lock, and
        // later gets, from any thread, return that instance.
        this.contextInfoLazy = DoubleCheck.provider(new ContextInfoFactory(this.moduleContextProvider, clientInfoFactory));
        this.eventListenerProvider = new EventListenerFactory(eventListenerModule, this.contextInfoLazy);
        this.packageNameProvider = new PackageNameFactory(this.moduleContextProvider);
        // A singleton factory wrapped in DoubleCheck still gives one value per component, because
        // the cache lives in the DoubleCheck wrapper stored in this field. A second component
        // would build its own user agent.
        this.userAgentLazy = DoubleCheck.provider(UserAgentFactory.INSTANCE);
        // Scoped request environment built from the app context, package name, parent version
        // info, app flags and the shared user agent. Signal state, the stage monitor and the web
        // view creator all take it.
        this.requestEnvironmentProvider = DoubleCheck.provider(RequestEnvironmentFactory.create(this.appModule.contextProvider, this.packageNameProvider, this.appModule.versionInfoProvider, AppFlagsFactory.INSTANCE, this.userAgentLazy));
        // createNullable accepts a null timeModule. The assignment both sets the field and yields
        // the InstanceFactory reused on the next line.
        InstanceFactory timeModuleInstance = (InstanceFactory) (this.timeModuleProvider = InstanceFactory.createNullable(timeModule));
        // Scoped signal state. The event, metadata, load, close, impression and activity listeners
        // built from it all share this one instance.
        this.signalStateProvider = DoubleCheck.provider(new SignalStateFactory(this.requestEnvironmentProvider, timeModuleInstance));
        // BackgroundExecutors.INSTANCE is cast to a raw Provider wherever a factory parameter
        // calls for a Provider. The same singleton is passed uncast to other factories further
        // down.
        this.signalStateListenerProvider = DoubleCheck.provider(new SignalStateListenerFactory(this.signalStateProvider, (Provider) BackgroundExecutors.INSTANCE));
        // Tracker and recorder both take the parent's session store. Because the tracker is
        // scoped, the recorder here and the session reporter below receive the same tracker
        // instance.
        this.sessionTrackerProvider = DoubleCheck.provider(new SessionTrackerFactory(this.appModule.sessionStoreProvider, this.clientInfoProvider));
        this.sessionRecorderProvider = DoubleCheck.provider(new SessionRecorderFactory(this.sessionTrackerProvider, this.appModule.sessionStoreProvider));
        this.traceContextProvider = DoubleCheck.provider(new TraceContextFactory(this.userAgentLazy));
        this.traceLoggerProvider = DoubleCheck.provider(new TraceLoggerFactory(this.traceContextProvider, this.appModule.traceSinkProvider, this.clientInfoProvider));
        // Event listener combining the scoped recorder with the scoped trace logger. The session
        // load and activity listeners below are built from the same two objects.
        this.sessionListenerProvider = DoubleCheck.provider(new SessionEventListenerFactory(this.sessionRecorderProvider, (Provider) BackgroundExecutors.INSTANCE, this.traceLoggerProvider));
        // Scoped holder of the parent's listener store and adapter registry. Every listener-set
        // factory built from listenerSetModule shares it.
        this.dependencyLazy = DoubleCheck.provider(new ListenerDependenciesFactory(this.appModule.listenerStoreProvider, this.appModule.adapterRegistryProvider));
        this.listenerSetProvider = new EventListenerSetFactory(listenerSetModule, this.dependencyLazy, (Provider) BackgroundExecutors.INSTANCE);
        // Renderer-side event listeners come from rendererModule without the dependency holder or
        // an executor.
        this.rendererListenerSetProvider = new RendererEventListenerSetFactory(rendererModule);
        this.signalsStageProvider = DoubleCheck.provider(SignalsStageTrackerFactory.INSTANCE);
        this.rendererStageProvider = DoubleCheck.provider(RendererStageTrackerFactory.INSTANCE);
        // Sized for the two stage entries put next.
        MapFactory.Builder stageMapBuilder = MapFactory.builder(2);
        stageMapBuilder.put(Stage.SIGNALS, this.signalsStageProvider);
        stageMapBuilder.put(Stage.RENDERER, this.rendererStageProvider);
        MapFactory stageMap = (MapFactory) (this.stageMapProvider = stageMapBuilder.build());
        // Not scoped, so each get makes a monitor. Every monitor shares the scoped request
        // environment and the two scoped trackers through the stage map.
        StageMonitorFactory stageMonitorFactory = new StageMonitorFactory(this.requestEnvironmentProvider, stageMap);
        this.stageMonitorProvider = stageMonitorFactory;
        this.stageTaskListenersProvider = DoubleCheck.provider(new StageTaskListenerFactory((Provider) BackgroundExecutors.INSTANCE, stageMonitorFactory));
        // SetFactory.builder takes counts of individual and collection providers: one individual
        // and none here.
        SetFactory.Builder sessionTargetsBuilder = SetFactory.builder(1, 0);
        sessionTargetsBuilder.addProvider(SessionTargetFactoryHolder.INSTANCE);
        SetFactory sessionTargets = (SetFactory) (this.sessionTargetsProvider = sessionTargetsBuilder.build());
        // Scoped reporter built from the scoped session tracker, the single-entry target set and
        // the parent's clock.
        this.sessionReporterProvider = DoubleCheck.provider(new SessionReporterFactory(this.sessionTrackerProvider, sessionTargets, this.appModule.clockProvider));
        SetFactory.Builder traceTargetsBuilder = SetFactory.builder(1, 0);
        traceTargetsBuilder.addProvider(TraceTargetFactoryHolder.INSTANCE);
        SetFactory traceTargets = (SetFactory) (this.traceTargetsProvider = traceTargetsBuilder.build());
        this.traceReporterProvider = DoubleCheck.provider(new TraceReporterFactory(traceTargets, this.traceContextProvider));
        this.sessionTaskListenerProvider = DoubleCheck.provider(new SessionTaskListenerFactory(this.sessionReporterProvider, (Provider) BackgroundExecutors.INSTANCE, this.traceReporterProvider));
        // Task listener sets from listenerSetModule, built the same way as the event listener sets
        // above.
        this.taskListenerSetProvider = new TaskListenerSetFactory(listenerSetModule, this.dependencyLazy, (Provider) BackgroundExecutors.INSTANCE);
        this.requestTrackerProvider = DoubleCheck.provider(RequestTrackerFactory.INSTANCE);
        // Not scoped: a new listener on each get, each wrapping the scoped request tracker. The
        // request builder and network handler take the same tracker, so all of them see one
        // tracker per component.
        RequestTrackerListenerFactory requestTrackerListenerFactory = new RequestTrackerListenerFactory(this.requestTrackerProvider);
        this.requestTrackerListenerProvider = requestTrackerListenerFactory;
        this.requestTaskListenerProvider = DoubleCheck.provider(new RequestTaskListenerFactory(requestTrackerListenerFactory, (Provider) BackgroundExecutors.INSTANCE));
        // Two individual and two collection providers. On get, the stage and module collections
        // are flattened together with the session and request listeners into one set.
        SetFactory.Builder taskListenersBuilder = SetFactory.builder(2, 2);
        taskListenersBuilder.addCollectionProvider(this.stageTaskListenersProvider);
        taskListenersBuilder.addProvider(this.sessionTaskListenerProvider);
        taskListenersBuilder.addCollectionProvider(this.taskListenerSetProvider);
        taskListenersBuilder.addProvider(this.requestTaskListenerProvider);
        SetFactory taskListeners = (SetFactory) (this.taskListenersProvider = taskListenersBuilder.build());
        TaskListenersFactory taskListenersFactory = new TaskListenersFactory(taskListeners);
        this.taskListenerGroupProvider = taskListenersFactory;
        // Scoped, so the TaskScheduler is built once per component. It takes the background
        // executors, the parent's scheduled executor and the grouped task listeners.
        this.scheduledProvider = DoubleCheck.provider(new TaskSchedulerFactory(BackgroundExecutors.INSTANCE, this.appModule.scheduledExecutorProvider, taskListenersFactory));
        // Scoped app context derived from adsModule and the module context. Package info, the
        // strings future, the renderers and several signal sources read context through this
        // rather than moduleContextProvider.
        this.appContextProvider = DoubleCheck.provider(new AppContextFactory(adsModule, this.moduleContextProvider));
        ApplicationInfoFactory applicationInfoFactory = new ApplicationInfoFactory(this.appContextProvider);
        this.applicationInfoProvider = applicationInfoFactory;
        // Scoped package info built from the app context and an unscoped ApplicationInfo factory.
        this.packageInfoLazy = DoubleCheck.provider(new PackageInfoFactory(this.appContextProvider, applicationInfoFactory));
        // Scoped future of strings, built from the scheduler and app context. Every reader,
        // including the Lazy in buildSignals, gets this one future.
        this.stringsProvider = DoubleCheck.provider(new StringsFutureFactory(this.scheduledProvider, this.appContextProvider));
        // Not scoped: content settings are built afresh from contextModule and the parent's client
        // config on each get.
        this.contentSettingsProvider = new ContentSettingsFactory(contextModule, this.appModule.clientConfigProvider);
        AdRequestInfoFactory adRequestInfoFactory = new AdRequestInfoFactory(adsModule);
        this.adsInfoProvider = adRequestInfoFactory;
        // Scoped identifier source built from the clock, client info and request info. It feeds
        // the scoped AdsInfo on the next line.
        this.adIdentifierSourceProvider = DoubleCheck.provider(new AdIdentifierSourceFactory(this.appModule.clockProvider, this.clientInfoProvider, adRequestInfoFactory));
        this.adsInfoLazy = DoubleCheck.provider(new AdsInfoFactory(this.appModule.clockProvider, this.adIdentifierSourceProvider));
        // String form of the ads info, passed to the ad info signal source and the ad load
        // reporter.
        this.adsInfoStringProvider = new AdsInfoStringFactory(adsModule, this.adsInfoLazy);
        // Not scoped, like the signal-source factories that follow it, so the constructor's
        // collector gets fresh source objects on each get.
        this.adInfoSignalProvider = AdInfoSignalSourceFactory.create(this.adsInfoStringProvider, this.appModule.appIdProvider, this.adsInfoLazy, this.contextInfoLazy, this.adsInfoProvider);
        // Client-state source combining the parent's cached app signal source with request info,
        // module context and client config.
        this.clientStateSignalProvider = new ClientStateSignalSourceFactory(this.appModule.appSignalSourceProvider, this.adsInfoProvider, this.moduleContextProvider, this.appModule.clientConfigProvider);
        this.requestInfoSignalProvider = new RequestInfoSignalSourceFactory(this.adsInfoProvider);
        SetFactory.Builder requestIdsBuilder = SetFactory.builder(1, 0);
        requestIdsBuilder.addProvider(RequestIdFactoryHolder.INSTANCE);
        // Assigns the field and keeps a typed local in one step, like the other SetFactory and
        // MapFactory assignments.
        SetFactory requestIds = (SetFactory) (this.requestIdSetProvider = requestIdsBuilder.build());
        this.requestIdSignalProvider = new RequestIdSignalSourceFactory(this.appModule.executorProvider, this.moduleContextProvider, requestIds);
        // App-state source built from the parent's executor, app state, adapter state cache and
        // state tracker.
        this.appStateSignalProvider = new AppStateSignalSourceFactory(this.appModule.executorProvider, this.appModule.appStateProvider, this.appModule.adapterStateCacheProvider, this.appModule.appStateTrackerProvider);
        this.appContextSignalProvider = new AppContextSignalSourceFactory(this.appContextProvider, BackgroundExecutors.INSTANCE);
        // Receives the same single-entry request id set as the request-id source above.
        this.pendingRequestIdSignalProvider = new PendingRequestIdSignalSourceFactory(this.requestIdSetProvider);
        ExtrasFactory extrasFactory = new ExtrasFactory(adsModule);
        this.extrasProvider = extrasFactory;
        this.extrasSignalProvider = new ExtrasSignalSourceFactory(BackgroundExecutors.INSTANCE, extrasFactory);
        this.contextSignalProvider = new ContextSignalSourceFactory(this.moduleContextProvider, BackgroundExecutors.INSTANCE);
        // Reads the unscoped ApplicationInfo and the scoped PackageInfo.
        this.packageSignalProvider = new PackageSignalSourceFactory(this.applicationInfoProvider, this.packageInfoLazy);
        // Receives the possibly-null time module through its InstanceFactory.
        this.timeSignalProvider = new TimeSignalSourceFactory(this.timeModuleProvider);
        this.versionSignalProvider = new VersionSignalSourceFactory(BackgroundExecutors.INSTANCE, this.adsInfoProvider, this.appModule.versionInfoProvider);
        this.deviceSignalProvider = new DeviceSignalSourceFactory(BackgroundExecutors.INSTANCE, this.moduleContextProvider);
        // Scoped token future built from the parent's token client. The token source wraps this
        // single future.
        this.tokenProvider = DoubleCheck.provider(new TokenFactory(this.appModule.tokenClientProvider, this.moduleContextProvider, BackgroundExecutors.INSTANCE));
        this.tokenSignalProvider = new TokenSignalSourceFactory(this.tokenProvider, (Provider) BackgroundExecutors.INSTANCE);
        this.networkSignalProvider = new NetworkSignalSourceFactory(BackgroundExecutors.INSTANCE, this.moduleContextProvider, this.appModule.versionInfoProvider);
        this.displaySignalProvider = new DisplaySignalSourceFactory(BackgroundExecutors.INSTANCE, this.moduleContextProvider);
        this.localeSignalProvider = new LocaleSignalSourceFactory(BackgroundExecutors.INSTANCE);
        this.deviceServicesSignalProvider = new DeviceServicesSignalSourceFactory(this.appModule.deviceServicesProvider, BackgroundExecutors.INSTANCE, this.moduleContextProvider);
        this.memorySignalProvider = new MemorySignalSourceFactory(BackgroundExecutors.INSTANCE);
        this.browserSignalProvider = new BrowserSignalSourceFactory(BackgroundExecutors.INSTANCE, this.appModule.browserSupportProvider);
        this.clientConfigSignalProvider = new ClientConfigSignalSourceFactory((Provider) BackgroundExecutors.INSTANCE, this.appModule.clientConfigProvider);
        // Scoped serializer built from the parent's app state. The server signal source and the
        // request encoder share it.
        this.requestSerializerProvider = DoubleCheck.provider(new RequestSerializerFactory(this.appModule.appStateProvider));
        // Server source drawing on both executors, a request id, the parent's server config, the
        // app context, request info and the shared serializer.
        this.serverSignalProvider = ServerSignalSourceFactory.create(BackgroundExecutors.INSTANCE, this.appModule.scheduledExecutorProvider, RequestIdFactoryHolder.INSTANCE, this.appModule.serverConfigProvider, this.appContextProvider, this.adsInfoProvider, this.requestSerializerProvider);
        this.audioSignalProvider = new AudioSignalSourceFactory(BackgroundExecutors.INSTANCE, this.moduleContextProvider);
        // Same pattern as the time module: createNullable allows a null settingsModule, and the
        // InstanceFactory is reused on the next line.
        InstanceFactory settingsModuleInstance = (InstanceFactory) (this.settingsModuleProvider = InstanceFactory.createNullable(settingsModule));
        this.settingsSignalProvider = new SettingsSignalSourceFactory(settingsModuleInstance);
        // Scoped ad id, read together with the user agent by the user agent signal source.
        this.adIdLazy = DoubleCheck.provider(AdIdFactory.INSTANCE);
        this.userAgentSignalProvider = new UserAgentSignalSourceFactory(this.userAgentLazy, this.adIdLazy);
        this.appMetadataSignalProvider = new AppMetadataSignalSourceFactory(BackgroundExecutors.INSTANCE, this.appModule.appMetadataStoreProvider, this.adsInfoProvider, RequestIdFactoryHolder.INSTANCE);
        // 28 individual providers and no collections. buildSignals builds the same 28 kinds in the
        // same order by hand, so a source added here is not in its set unless added there as well.
        SetFactory.Builder signalSourcesBuilder = SetFactory.builder(28, 0);
        signalSourcesBuilder.addProvider(this.adInfoSignalProvider);
        signalSourcesBuilder.addProvider(this.clientStateSignalProvider);
        signalSourcesBuilder.addProvider(this.requestInfoSignalProvider);
        signalSourcesBuilder.addProvider(this.requestIdSignalProvider);
        signalSourcesBuilder.addProvider(this.appStateSignalProvider);
        signalSourcesBuilder.addProvider(this.appContextSignalProvider);
        signalSourcesBuilder.addProvider(this.pendingRequestIdSignalProvider);
        signalSourcesBuilder.addProvider(this.extrasSignalProvider);
        signalSourcesBuilder.addProvider(this.contextSignalProvider);
        signalSourcesBuilder.addProvider(this.packageSignalProvider);
        signalSourcesBuilder.addProvider(this.timeSignalProvider);
        signalSourcesBuilder.addProvider(this.versionSignalProvider);
        signalSourcesBuilder.addProvider(this.deviceSignalProvider);
        signalSourcesBuilder.addProvider(this.tokenSignalProvider);
        signalSourcesBuilder.addProvider(this.networkSignalProvider);
        // The parent's cached app signal source goes in unchanged, next to the sources built from
        // this component's factories.
        signalSourcesBuilder.addProvider(this.appModule.appSignalSourceProvider);
        signalSourcesBuilder.addProvider(this.displaySignalProvider);
        // The parent's device signal source is likewise added unchanged.
        signalSourcesBuilder.addProvider(this.appModule.deviceSignalSourceProvider);
        signalSourcesBuilder.addProvider(this.localeSignalProvider);
        signalSourcesBuilder.addProvider(this.deviceServicesSignalProvider);
        signalSourcesBuilder.addProvider(this.memorySignalProvider);
        signalSourcesBuilder.addProvider(this.browserSignalProvider);
        signalSourcesBuilder.addProvider(this.clientConfigSignalProvider);
        signalSourcesBuilder.addProvider(this.serverSignalProvider);
        signalSourcesBuilder.addProvider(this.audioSignalProvider);
        signalSourcesBuilder.addProvider(this.settingsSignalProvider);
        signalSourcesBuilder.addProvider(this.userAgentSignalProvider);
        signalSourcesBuilder.addProvider(this.appMetadataSignalProvider);
        SetFactory signalSources = (SetFactory) (this.signalSourcesProvider = signalSourcesBuilder.build());
        // Not scoped: each get makes a collector over the signal-source set, whose unscoped
        // sources are rebuilt too.
        SignalCollectorFactory signalCollectorFactory = new SignalCollectorFactory<>((Provider) BackgroundExecutors.INSTANCE, signalSources);
        this.signalCollectorProvider = signalCollectorFactory;
        // Request parameters combine the scheduler, version info, application and package info,
        // package name, feature list, strings future, content settings, user agent and the signal
        // collector. Through the request builder and sender below, they reach the request event
        // listener.
        this.infoLazy = RequestParametersFactory.create(this.scheduledProvider, this.appModule.versionInfoProvider, this.applicationInfoProvider, this.packageNameProvider, FeatureListFactory.INSTANCE, this.packageInfoLazy, this.stringsProvider, this.contentSettingsProvider, this.userAgentLazy, signalCollectorFactory);
        NetworkProbeFactory networkProbeFactory = new NetworkProbeFactory(this.moduleContextProvider);
        this.networkProbeProvider = networkProbeFactory;
        // The probe runner takes the probe factory and the parent's probe executor.
        NetworkProbeRunnerFactory networkProbeRunnerFactory = new NetworkProbeRunnerFactory(networkProbeFactory, this.appModule.probeExecutorProvider);
        this.networkProbeRunnerProvider = networkProbeRunnerFactory;
        // The request builder joins module context, request parameters, the shared request
        // tracker, the probe runner and content settings.
        RequestBuilderFactory requestBuilderFactory = (RequestBuilderFactory) (this.requestBuilderProvider = RequestBuilderFactory.create(this.moduleContextProvider, this.infoLazy, this.requestTrackerProvider, networkProbeRunnerFactory, this.contentSettingsProvider));
        // Scoped sender. The request event listener and the request activity listener both get
        // this one instance.
        this.requestSenderProvider = DoubleCheck.provider(new RequestSenderFactory(requestBuilderFactory, this.contentSettingsProvider));
        this.requestEventListenerProvider = DoubleCheck.provider(new RequestEventListenerFactory(this.requestSenderProvider, (Provider) BackgroundExecutors.INSTANCE));
        // Four individual and two collection providers. The signal-state, session and request
        // listeners are each scoped, and the other three inputs are rebuilt on each get.
        SetFactory.Builder eventListenersBuilder = SetFactory.builder(4, 2);
        eventListenersBuilder.addProvider(this.eventListenerProvider);
        eventListenersBuilder.addProvider(this.signalStateListenerProvider);
        eventListenersBuilder.addProvider(this.sessionListenerProvider);
        eventListenersBuilder.addCollectionProvider(this.listenerSetProvider);
        eventListenersBuilder.addCollectionProvider(this.rendererListenerSetProvider);
        eventListenersBuilder.addProvider(this.requestEventListenerProvider);
        SetFactory eventListeners = (SetFactory) (this.eventListenersProvider = eventListenersBuilder.build());
        // Scoped dispatcher over rendererModule and the merged event listener set. buildSignals
        // passes this instance to the load coordinator.
        this.eventDispatcherProvider = DoubleCheck.provider(new EventDispatcherFactory(rendererModule, eventListeners));
        // Scoped content URL setting, reused as "contentUrlOptedOutSetting" in buildSignals.
        this.contentUrlSettingProvider = DoubleCheck.provider(new ContentUrlSettingFactory(this.contentSettingsProvider));
        // Not scoped: each get builds an adapter loader from the parent's catalog, initializer,
        // stats and trace sink.
        this.adapterLoaderProvider = new AdapterLoaderFactory(this.appModule.adapterCatalogProvider, this.appModule.adapterInitializerProvider, this.appModule.adapterStatsProvider, this.appModule.traceSinkProvider);
        // Scoped executor. The source loader, the load coordinator and the final task in
        // buildSignals all receive this same instance.
        this.adLoadExecutorProvider = DoubleCheck.provider(AdLoadExecutorFactory.INSTANCE);
        // Scoped source loader. It captures the unscoped adapter loader provider, not a loader
        // instance.
        this.adSourceLoaderProvider = DoubleCheck.provider(new AdSourceLoaderFactory(rendererModule, this.appModule.clockProvider, this.adapterLoaderProvider, this.adLoadExecutorProvider));
        AdFormatInfoFactory adFormatInfoFactory = new AdFormatInfoFactory(adsModule);
        this.adFormatInfoProvider = adFormatInfoFactory;
        // Scoped reporter built from the source loader, version info, ads info string, app id, app
        // context, ad format info, clock and token client.
        this.adLoadReporterProvider = DoubleCheck.provider(AdLoadReporterFactory.create(this.adSourceLoaderProvider, this.appModule.versionInfoProvider, this.adsInfoStringProvider, this.appModule.appIdProvider, this.appContextProvider, adFormatInfoFactory, this.appModule.clockProvider, this.appModule.tokenClientProvider));
        // InstanceFactory.create does not accept null and returns this component on every get. The
        // renderer, adapter bridge and custom builder factories below take it, so what they build
        // can reach this component's providers.
        InstanceFactory component = (InstanceFactory) (this.componentProvider = InstanceFactory.create(this));
        this.rendererContextProvider = new RendererContextFactory(this.appContextProvider, component);
        RequestEncoderFactory requestEncoderFactory = new RequestEncoderFactory(this.requestSerializerProvider);
        this.requestEncoderProvider = requestEncoderFactory;
        // Interstitial renderer built from the scheduler, the parent's executor, the renderer
        // context and the request encoder.
        this.rtbInterstitialRendererProvider = new RtbInterstitialRendererFactory(this.scheduledProvider, this.appModule.executorProvider, this.rendererContextProvider, requestEncoderFactory);
        AdapterBridgeFactory adapterBridgeFactory = new AdapterBridgeFactory(this.appContextProvider, this.appModule.versionInfoProvider, this.componentProvider, (Provider) BackgroundExecutors.INSTANCE);
        this.adapterBridgeProvider = adapterBridgeFactory;
        // Raw casts adapt the parent's executor and adapter-wrapper providers to the generic types
        // ThirdPartyRendererFactory expects.
        this.thirdPartyRendererProvider = new ThirdPartyRendererFactory<>(this.scheduledProvider, (Provider) this.appModule.executorProvider, (Provider) this.appModule.adapterWrapperProvider, adapterBridgeFactory);
        this.viewFactoryProvider = DoubleCheck.provider(ViewFactorySource.INSTANCE);
        OverlayBuilderFactory overlayBuilderFactory = new OverlayBuilderFactory(this.appModule.overlaySourceProvider);
        this.overlayBuilderProvider = overlayBuilderFactory;
        // Scoped web view creator. It takes the scoped view factory and request environment plus
        // an unscoped overlay builder.
        this.webViewCreatorProvider = DoubleCheck.provider(WebViewCreatorFactory.create(WebViewOptionsFactoryHolder.INSTANCE, this.appContextProvider, this.appModule.tokenClientProvider, this.viewFactoryProvider, this.appModule.versionInfoProvider, this.appModule.webViewSettingsProvider, this.requestEnvironmentProvider, overlayBuilderFactory));
        // The first-party renderer receives the main executor and the scoped web view creator.
        this.firstPartyRendererProvider = new FirstPartyRendererFactory(this.appContextProvider, this.appModule.versionInfoProvider, this.adsInfoProvider, this.appModule.mainExecutorProvider, this.componentProvider, this.webViewCreatorProvider, InteractionHandlerFactoryHolder.INSTANCE);
        this.customRenderDelegateProvider = new CustomRenderDelegateFactory(customRendererModule);
        CustomAdBuilderFactory customAdBuilderFactory = new CustomAdBuilderFactory(this.appContextProvider, this.componentProvider);
        this.customAdBuilderProvider = customAdBuilderFactory;
        // The custom renderer pairs the module's render delegate with the custom ad builder, which
        // holds this component.
        this.customRendererProvider = new CustomRendererFactory<>(this.scheduledProvider, (Provider) this.appModule.executorProvider, this.customRenderDelegateProvider, customAdBuilderFactory);
        this.customTabsRendererProvider = new CustomTabsRendererFactory(this.appContextProvider, this.appModule.mainExecutorProvider, this.componentProvider, this.appModule.browserSupportProvider);
        this.adsOptionsProvider = new AdsOptionsFactory(adsModule);
        this.customRendererModuleProvider = new CustomRendererModuleFactory(customRendererModule);
        RendererModuleFactory rendererModuleFactory = new RendererModuleFactory(rendererModule);
        this.rendererModuleProvider = rendererModuleFactory;
        // The recursive renderer takes the parent's adapter registry and three module-backed
        // providers.
        this.recursiveRendererProvider = new RecursiveRendererFactory(this.appModule.adapterRegistryProvider, this.adsOptionsProvider, this.customRendererModuleProvider, rendererModuleFactory);
        // Renderers keyed by name, handed to the renderer selector.
        MapFactory.Builder rendererMapBuilder = MapFactory.builder(6);
        // These string keys are the map's only handle on each renderer.
        rendererMapBuilder.put("RtbRendererInterstitial", this.rtbInterstitialRendererProvider);
        rendererMapBuilder.put("ThirdPartyRenderer", this.thirdPartyRendererProvider);
        rendererMapBuilder.put("FirstPartyRenderer", this.firstPartyRendererProvider);
        rendererMapBuilder.put("CustomRenderer", this.customRendererProvider);
        rendererMapBuilder.put("CustomTabsRenderer", this.customTabsRendererProvider);
        // An alias of the same builder, so the put below lands in the map built afterwards.
        MapFactory.Builder renderers = rendererMapBuilder;
        Preconditions.checkNotNull("RecursiveRenderer", "key");
        Preconditions.checkNotNull(this.recursiveRendererProvider, "provider");
        // Sixth entry, matching the size of 6 passed to MapFactory.builder.
        renderers.put("RecursiveRenderer", this.recursiveRendererProvider);
        MapFactory rendererMap = (MapFactory) (this.rendererMapProvider = rendererMapBuilder.build());
        // Scoped selector over the six-entry renderer map. buildSignals passes it to the load
        // coordinator.
        this.rendererSelectorProvider = DoubleCheck.provider(new RendererSelectorFactory<>(rendererMap));
        // Scoped metadata listener over the shared signal state. It is the only member of the
        // metadata listener set.
        this.metadataListenerProvider = DoubleCheck.provider(new MetadataListenerFactory(this.signalStateProvider, (Provider) BackgroundExecutors.INSTANCE));
        SetFactory.Builder metadataListenersBuilder = SetFactory.builder(1, 0);
        metadataListenersBuilder.addProvider(this.metadataListenerProvider);
        SetFactory metadataListeners = (SetFactory) (this.metadataListenersProvider = metadataListenersBuilder.build());
        // Scoped dispatcher. buildSignals passes it straight into the request task.
        this.metadataDispatcherProvider = DoubleCheck.provider(new MetadataDispatcherFactory(metadataListeners));
        // Not scoped. buildSignals wraps it in DoubleCheck.lazy, so each task builds its remote
        // client only when that Lazy is first read.
        this.remoteClientProvider = RemoteClientFactory.create(this.appModule.contextProvider, this.appModule.mainExecutorProvider, RemoteClientConfigFactory.INSTANCE, this.appModule.remoteClientInputProvider, this.appModule.remoteClientSettingsProvider, this.appModule.remoteClientStateProvider);
        AppPackageReaderFactory appPackageReaderFactory = new AppPackageReaderFactory(this.appContextProvider);
        this.appPackageReaderProvider = appPackageReaderFactory;
        // Two different executor singletons are passed: SecondaryExecutors first, then
        // BackgroundExecutors.
        NetworkRequestBuilderFactory networkRequestBuilderFactory = new NetworkRequestBuilderFactory(SecondaryExecutors.INSTANCE, BackgroundExecutors.INSTANCE, appPackageReaderFactory, this.remoteClientProvider);
        this.networkRequestBuilderProvider = networkRequestBuilderFactory;
        // The handler takes request info, the network request builder, both executors and the
        // shared request tracker.
        this.networkHandler = NetworkHandlerFactory.create(this.adsInfoProvider, networkRequestBuilderFactory, BackgroundExecutors.INSTANCE, this.appModule.scheduledExecutorProvider, this.requestTrackerProvider);
        // The scoped load listeners here and below are fetched by buildSignals, so every task
        // shares these instances.
        this.signalLoadListenerProvider = DoubleCheck.provider(new SignalLoadListenerFactory(this.signalStateProvider, (Provider) BackgroundExecutors.INSTANCE));
        // Scoped adapter status tracker, shared through the adapter load listener built next.
        this.adapterStatusTrackerProvider = DoubleCheck.provider(AdapterStatusTrackerFactory.create(this.moduleContextProvider, this.adsInfoProvider, this.appModule.versionInfoProvider, this.contentSettingsProvider, this.appModule.adapterStateCacheProvider));
        this.adapterLoadListenerProvider = DoubleCheck.provider(new AdapterLoadListenerFactory(adapterListenerModule, this.adapterStatusTrackerProvider));
        this.sessionLoadListenerProvider = DoubleCheck.provider(new SessionLoadListenerFactory(this.sessionRecorderProvider, (Provider) BackgroundExecutors.INSTANCE, this.traceLoggerProvider));
        // Not scoped. Only the scoped load listener on the next line captures it.
        DeviceServicesLoaderFactory deviceServicesLoaderFactory = new DeviceServicesLoaderFactory(this.moduleContextProvider, this.appModule.deviceServicesProvider);
        this.deviceServicesLoaderProvider = deviceServicesLoaderFactory;
        this.deviceServicesLoadListenerProvider = DoubleCheck.provider(new DeviceServicesLoadListenerFactory(deviceServicesLoaderFactory, (Provider) BackgroundExecutors.INSTANCE));
        // Each event kind from here on follows the same layout: listeners tied to networkModule,
        // to the signal state or to the session recorder, a module set built with the dependency
        // holder, and a renderer set from rendererModule.
        this.clickListenerSetProvider = new ClickListenerSetFactory(listenerSetModule, this.dependencyLazy, (Provider) BackgroundExecutors.INSTANCE);
        this.rendererClickListenerSetProvider = new RendererClickListenerSetFactory(rendererModule);
        this.networkOpenListenerProvider = new NetworkOpenListenerFactory(networkModule, this.adsInfoLazy);
        this.openListenerSetProvider = new OpenListenerSetFactory(listenerSetModule, this.dependencyLazy, (Provider) BackgroundExecutors.INSTANCE);
        this.rendererOpenListenerSetProvider = new RendererOpenListenerSetFactory(rendererModule);
        // Scoped registry. Only the open listener built next reads it.
        this.listenerRegistryProvider = DoubleCheck.provider(ListenerRegistryFactory.INSTANCE);
        this.registryOpenListenerProvider = new RegistryOpenListenerFactory(this.listenerRegistryProvider);
        this.networkCloseListenerProvider = new NetworkCloseListenerFactory(networkModule, this.adsInfoLazy);
        this.signalCloseListenerProvider = DoubleCheck.provider(new SignalCloseListenerFactory(this.signalStateProvider, (Provider) BackgroundExecutors.INSTANCE));
        this.closeListenerSetProvider = new CloseListenerSetFactory(listenerSetModule, this.dependencyLazy, (Provider) BackgroundExecutors.INSTANCE);
        this.rendererCloseListenerSetProvider = new RendererCloseListenerSetFactory(rendererModule);
        this.rendererLeaveListenerSetProvider = new RendererLeaveListenerSetFactory(rendererModule);
        this.networkImpressionListenerProvider = new NetworkImpressionListenerFactory(networkModule, this.adsInfoLazy);
        this.signalImpressionListenerProvider = DoubleCheck.provider(new SignalImpressionListenerFactory(this.signalStateProvider, (Provider) BackgroundExecutors.INSTANCE));
        this.impressionListenerSetProvider = new ImpressionListenerSetFactory(listenerSetModule, this.dependencyLazy, (Provider) BackgroundExecutors.INSTANCE);
        this.rendererImpressionListenerSetProvider = new RendererImpressionListenerSetFactory(rendererModule);
        this.rendererVisibilityListenerSetProvider = new RendererVisibilityListenerSetFactory(rendererModule);
        // Unlike the open, close and impression network listeners, this one is scoped.
        this.networkActivityListenerProvider = DoubleCheck.provider(new NetworkActivityListenerFactory(networkModule, this.adsInfoLazy));
        this.signalActivityListenerProvider = DoubleCheck.provider(new SignalActivityListenerFactory(this.signalStateProvider, (Provider) BackgroundExecutors.INSTANCE));
        this.sessionActivityListenerProvider = DoubleCheck.provider(new SessionActivityListenerFactory(this.sessionRecorderProvider, (Provider) BackgroundExecutors.INSTANCE, this.traceLoggerProvider));
        this.activityListenerSetProvider = new ActivityListenerSetFactory(listenerSetModule, this.dependencyLazy, (Provider) BackgroundExecutors.INSTANCE);
        this.rendererActivityListenerSetProvider = new RendererActivityListenerSetFactory(rendererModule);
        this.rendererExtraActivityListenerSetProvider = new RendererExtraActivityListenerSetFactory(rendererModule);
        // Reuses the scoped request sender, the same instance the request event listener holds.
        this.requestActivityListenerProvider = DoubleCheck.provider(new RequestActivityListenerFactory(this.requestSenderProvider, (Provider) BackgroundExecutors.INSTANCE));
        this.appEventListenerSetProvider = new AppEventListenerSetFactory(listenerSetModule, this.dependencyLazy, (Provider) BackgroundExecutors.INSTANCE);
        this.rendererAppEventListenerSetProvider = new RendererAppEventListenerSetFactory(rendererModule);
        // No individual providers and two collections: module and renderer app-event sets merged
        // for the dispatcher.
        SetFactory.Builder appEventListenersBuilder = SetFactory.builder(0, 2);
        appEventListenersBuilder.addCollectionProvider(this.appEventListenerSetProvider);
        appEventListenersBuilder.addCollectionProvider(this.rendererAppEventListenerSetProvider);
        SetFactory appEventListeners = (SetFactory) (this.appEventListenersProvider = appEventListenersBuilder.build());
        this.appEventDispatcherProvider = DoubleCheck.provider(new AppEventDispatcherFactory(appEventListeners));
        this.rendererVideoListenerSetProvider = new RendererVideoListenerSetFactory(rendererModule);
        this.rendererVideoCallbackSetProvider = new RendererVideoCallbackSetFactory(rendererModule);
        this.rendererRewardListenerSetProvider = new RendererRewardListenerSetFactory(rendererModule);
        this.rendererPaidEventListenerSetProvider = new RendererPaidEventListenerSetFactory(rendererModule);
        // A single collection: only rendererModule contributes paid-event listeners.
        SetFactory.Builder paidEventListenersBuilder = SetFactory.builder(0, 1);
        paidEventListenersBuilder.addCollectionProvider(this.rendererPaidEventListenerSetProvider);
        SetFactory paidEventListeners = (SetFactory) (this.paidEventListenersProvider = paidEventListenersBuilder.build());
        this.paidEventDispatcherProvider = DoubleCheck.provider(new PaidEventDispatcherFactory(paidEventListeners));
        this.rendererExposureListenerSetProvider = new RendererExposureListenerSetFactory(rendererModule);
        this.rendererDisposeListenerSetProvider = new RendererDisposeListenerSetFactory(rendererModule);
    }

    /**
     * Builds one ad request task per call. Results from scoped providers are shared with every
     * other task from this component, while results from unscoped providers and every object made
     * with new here are fresh. Each collaborator fetches its own inputs inline, so getContext and
     * AdRequestInfoFactory.provide run many times per call.
     */
    @Override
    public final AdRequestTask<LoadedAd> buildSignals() {
        Context context = getContext();
        zzbar versionInfo = VersionInfoFactory.provide(appModule.applicationModule);
        AdRequestInfo requestInfo = AdRequestInfoFactory.provide(adsModule);
        ListeningExecutorService environmentExecutor = BackgroundExecutorProvider.provide();
        // The load environment bundles the context, version info, request info and a background
        // executor.
        AdLoadEnvironment environment = new AdLoadEnvironment(context, versionInfo, requestInfo, environmentExecutor);
        AdRequestInfo taskRequestInfo = AdRequestInfoFactory.provide(adsModule);
        TaskScheduler scheduler = scheduledProvider.get();
        MeasurementClient measurementClient = ParentComponent.measurementClient(appModule);
        // One-entry map keyed by the setting name. ImmutableMap.of throws on a duplicate key or a
        // null value when the map is built.
        ImmutableMap measurementSettings = ImmutableMap.of("setAppMeasurementNPA", new MeasurementNpaSetting(measurementClient));
        Context cookieContext = appContextProvider.get();
        CookieSetting cookieSetting = new CookieSetting(cookieContext);
        BrowserSupport browserSupport = appModule.browserSupportProvider.get();
        RenderInBrowserSetting renderInBrowserSetting = new RenderInBrowserSetting(browserSupport);
        // The scoped instance, the same one held by contentUrlSettingProvider across every task.
        AdSetting contentUrlSetting = contentUrlSettingProvider.get();
        // Built directly from the parent's client config rather than through
        // contentSettingsProvider, which also goes through contextModule.
        ContentSettings contentSettings = ContentSettingsFactory.provide(appModule.clientConfigProvider.get());
        ContentVerticalSetting contentVerticalSetting = new ContentVerticalSetting(contentSettings);
        Context consentContext = getContext();
        // Five ad settings keyed by name. The same ImmutableMap.of rules apply: no duplicate keys
        // and no null values.
        ImmutableMap adSettings = ImmutableMap.of("setCookie", cookieSetting, "setRenderInBrowser", renderInBrowserSetting, "contentUrlOptedOutSetting", contentUrlSetting,
                "contentVerticalOptedOutSetting", contentVerticalSetting, "setAppMeasurementConsentConfig", new MeasurementConsentSetting(consentContext));
        AdSettingsApplier settingsApplier = new AdSettingsApplier(measurementSettings, adSettings);
        // Every argument except the background executor comes from a provider. The scheduler,
        // source loader, dispatcher, reporter, selector and load executor are scoped, so they are
        // the same objects across tasks.
        AdLoadCoordinator loadCoordinator = ComponentHelpers.adLoadCoordinator(scheduledProvider.get(), adSourceLoaderProvider.get(), eventDispatcherProvider.get(), adLoadReporterProvider.get(), appModule.loadGateProvider.get(), rendererSelectorProvider.get(), BackgroundExecutorProvider.provide(), appModule.scheduledExecutorProvider.get(), adLoadExecutorProvider.get());
        MetadataDispatcher metadataDispatcher = this.metadataDispatcherProvider.get();
        AdLoaderModule loaderModule = this.adLoaderModule;
        ListeningExecutorService remoteClientExecutor = BackgroundExecutorProvider.provide();
        Context readerContext = ApplicationContextFactory.provide(appModule.applicationModule);
        AppInfoReader appInfoReader = new AppInfoReader(readerContext);
        // DoubleCheck.lazy defers the remote client until the task first calls get, and then keeps
        // that one instance for this task.
        Lazy remoteClient = DoubleCheck.lazy(remoteClientProvider);
        RemoteClientTask remoteClientTask = new RemoteClientTask(remoteClientExecutor, appInfoReader, remoteClient);
        TaskScheduler parametersScheduler = scheduledProvider.get();
        zzbar parametersVersionInfo = VersionInfoFactory.provide(appModule.applicationModule);
        ApplicationInfo applicationInfo = ApplicationInfoFactory.provide(appContextProvider.get());
        String packageName = PackageNameFactory.provide(getContext());
        List<String> features = FeatureListSource.provide();
        PackageInfo packageInfo = packageInfoLazy.get();
        // stringsProvider is already scoped, so this Lazy yields the component's single strings
        // future.
        Lazy strings = DoubleCheck.lazy(stringsProvider);
        ContentSettingsFactory.provide(appModule.clientConfigProvider.get());
        String userAgent = userAgentLazy.get();
        ListeningExecutorService collectorExecutor = BackgroundExecutorProvider.provide();
        String adsInfoString = AdsInfoStringFactory.provide(adsInfoLazy.get());
        String appId = appModule.appIdProvider.get();
        AdsInfo adsInfo = adsInfoLazy.get();
        ContextInfo contextInfo = contextInfoLazy.get();
        AdRequestInfo adInfoRequestInfo = AdRequestInfoFactory.provide(adsModule);
        // The first six sources are built as named locals because ImmutableSet.of takes six
        // leading elements before its varargs array.
        AdInfoSignalSource adInfoSignal = new AdInfoSignalSource(adsInfoString, appId, adsInfo, contextInfo, adInfoRequestInfo);
        CachedSignalSource<AppSignal> appSignalSource = appModule.appSignalSourceProvider.get();
        AdRequestInfo clientStateRequestInfo = AdRequestInfoFactory.provide(adsModule);
        Context clientStateContext = getContext();
        ClientConfig clientConfig = appModule.clientConfigProvider.get();
        // Uses the parent's cached app signal source, the same object that goes into slot 9 below.
        ClientStateSignalSource clientStateSignal = new ClientStateSignalSource(appSignalSource, clientStateRequestInfo, clientStateContext, clientConfig);
        AdRequestInfo requestInfoSignalInfo = AdRequestInfoFactory.provide(adsModule);
        RequestInfoSignalSource requestInfoSignal = new RequestInfoSignalSource(requestInfoSignalInfo);
        ListeningExecutorService requestIdExecutor = appModule.executorProvider.get();
        Context requestIdContext = getContext();
        // One-element set holding a request id from RequestIdFactory.provide. The call is made
        // separately for each source that needs one, so whether the ids match depends on
        // RequestIdFactory.
        ImmutableSet requestIds = ImmutableSet.of(RequestIdFactory.provide());
        RequestIdSignalSource requestIdSignal = new RequestIdSignalSource(requestIdExecutor, requestIdContext, requestIds);
        ListeningExecutorService appStateExecutor = appModule.executorProvider.get();
        AppState appState = appModule.appStateProvider.get();
        AdapterStateCache adapterStateCache = appModule.adapterStateCacheProvider.get();
        AppStateTracker appStateTracker = appModule.appStateTrackerProvider.get();
        AppStateSignalSource appStateSignal = new AppStateSignalSource(appStateExecutor, appState, adapterStateCache, appStateTracker);
        Context appContextSignalContext = appContextProvider.get();
        ListeningExecutorService appContextExecutor = BackgroundExecutorProvider.provide();
        AppContextSignalSource appContextSignal = new AppContextSignalSource(appContextSignalContext, appContextExecutor);
        // 22 slots, filled at indices 0 to 21. With the six locals that makes 28, the count the
        // constructor registers.
        SignalSource[] signalSources = new SignalSource[22];
        String pendingRequestId = RequestIdFactory.provide();
        ImmutableSet requestIdFuture = ImmutableSet.of(pendingRequestId);
        signalSources[0] = new PendingRequestIdSignalSource(requestIdFuture);
        ListeningExecutorService extrasExecutor = BackgroundExecutorProvider.provide();
        // Extras are read straight from the adsModule field, not through the constructor's
        // ExtrasFactory.
        Bundle extras = adsModule.extras;
        signalSources[1] = new ExtrasSignalSource(extrasExecutor, extras);
        Context contextSignalContext = getContext();
        ListeningExecutorService contextExecutor = BackgroundExecutorProvider.provide();
        signalSources[2] = new ContextSignalSource(contextSignalContext, contextExecutor);
        ApplicationInfo signalApplicationInfo = ApplicationInfoFactory.provide(appContextProvider.get());
        PackageInfo signalPackageInfo = packageInfoLazy.get();
        signalSources[3] = new PackageSignalSource(signalApplicationInfo, signalPackageInfo);
        // May be null, as the constructor's createNullable allows.
        TimeModule time = this.timeModule;
        signalSources[4] = new TimeSignalSource(time);
        ListeningExecutorService versionExecutor = BackgroundExecutorProvider.provide();
        AdRequestInfo versionRequestInfo = AdRequestInfoFactory.provide(adsModule);
        zzbar versionSignalInfo = VersionInfoFactory.provide(appModule.applicationModule);
        signalSources[5] = new VersionSignalSource(versionExecutor, versionRequestInfo, versionSignalInfo);
        ListeningExecutorService deviceExecutor = BackgroundExecutorProvider.provide();
        Context deviceContext = getContext();
        signalSources[6] = new DeviceSignalSource(deviceExecutor, deviceContext);
        ListenableFuture<String> token = tokenProvider.get();
        ListeningExecutorService tokenExecutor = BackgroundExecutorProvider.provide();
        signalSources[7] = new TokenSignalSource(token, tokenExecutor);
        ListeningExecutorService networkSignalExecutor = BackgroundExecutorProvider.provide();
        Context networkContext = getContext();
        zzbar networkVersionInfo = VersionInfoFactory.provide(appModule.applicationModule);
        signalSources[8] = new NetworkSignalSource(networkSignalExecutor, networkContext, networkVersionInfo);
        // Parent-supplied sources go into the array as is, with no wrapping.
        signalSources[9] = appModule.appSignalSourceProvider.get();
        ListeningExecutorService displayExecutor = BackgroundExecutorProvider.provide();
        Context displayContext = getContext();
        signalSources[10] = new DisplaySignalSource(displayExecutor, displayContext);
        signalSources[11] = appModule.deviceSignalSourceProvider.get();
        ListeningExecutorService localeExecutor = BackgroundExecutorProvider.provide();
        signalSources[12] = new LocaleSignalSource(localeExecutor);
        DeviceServices deviceServices = appModule.deviceServicesProvider.get();
        ListeningExecutorService deviceServicesExecutor = BackgroundExecutorProvider.provide();
        Context deviceServicesContext = getContext();
        signalSources[13] = new DeviceServicesSignalSource(deviceServices, deviceServicesExecutor, deviceServicesContext);
        ListeningExecutorService memoryExecutor = BackgroundExecutorProvider.provide();
        signalSources[14] = new MemorySignalSource(memoryExecutor);
        ListeningExecutorService browserExecutor = BackgroundExecutorProvider.provide();
        BrowserSupport browserSignalSupport = appModule.browserSupportProvider.get();
        signalSources[15] = new BrowserSignalSource(browserExecutor, browserSignalSupport);
        ListeningExecutorService clientConfigExecutor = BackgroundExecutorProvider.provide();
        ClientConfig signalClientConfig = appModule.clientConfigProvider.get();
        signalSources[16] = new ClientConfigSignalSource(clientConfigExecutor, signalClientConfig);
        ListeningExecutorService serverExecutor = BackgroundExecutorProvider.provide();
        ScheduledExecutorService service = appModule.scheduledExecutorProvider.get();
        String serverRequestId = RequestIdFactory.provide();
        ServerConfig serverConfig = appModule.serverConfigProvider.get();
        Context serverContext = appContextProvider.get();
        AdRequestInfo serverRequestInfo = AdRequestInfoFactory.provide(adsModule);
        RequestSerializer requestSerializer = requestSerializerProvider.get();
        // The server source receives the scoped serializer, the same one the request encoder uses.
        signalSources[17] = new ServerSignalSource(serverExecutor, service, serverRequestId, serverConfig, serverContext, serverRequestInfo, requestSerializer);
        ListeningExecutorService audioExecutor = BackgroundExecutorProvider.provide();
        Context audioContext = getContext();
        signalSources[18] = new AudioSignalSource(audioExecutor, audioContext);
        SettingsModule settings = this.settingsModule;
        // The settings module may be null here, as with the time module.
        signalSources[19] = new SettingsSignalSource(settings);
        String signalUserAgent = userAgentLazy.get();
        String adId = adIdLazy.get();
        signalSources[20] = new UserAgentSignalSource(signalUserAgent, adId);
        ListeningExecutorService appMetadataExecutor = BackgroundExecutorProvider.provide();
        AppMetadataStore appMetadataStore = appModule.appMetadataStoreProvider.get();
        AdRequestInfo appMetadataRequestInfo = AdRequestInfoFactory.provide(adsModule);
        String appMetadataRequestId = RequestIdFactory.provide();
        signalSources[21] = new AppMetadataSignalSource(appMetadataExecutor, appMetadataStore, appMetadataRequestInfo, appMetadataRequestId);
        // ImmutableSet.of places the six locals first and then the array elements, matching the
        // constructor's order. It throws on a null element, and any elements that compare equal
        // would collapse into one.
        ImmutableSet signalSourceList = ImmutableSet.of(adInfoSignal, clientStateSignal, requestInfoSignal, requestIdSignal, appStateSignal, appContextSignal, signalSources);
        // A fresh collector per task, separate from the one behind signalCollectorProvider.
        SignalCollector signalCollector = new SignalCollector<>(collectorExecutor, signalSourceList);
        // A fresh RequestParameters over the scoped scheduler, the package and strings data, the
        // user agent and this task's collector.
        RequestParameters requestParameters = new RequestParameters(parametersScheduler, parametersVersionInfo, applicationInfo, packageName, features, packageInfo, strings, userAgent, signalCollector);
        ListeningExecutorService taskExecutor = BackgroundExecutorProvider.provide();
        // The map's value is the provider object held in the networkHandler field.
        ImmutableMap networkHandlers = ImmutableMap.of("Network", networkHandler);
        ListeningExecutorService networkSetupExecutor = BackgroundExecutorProvider.provide();
        // Expected size 7, matching the seven adds that follow. ImmutableSet drops a repeated
        // element and throws on null.
        ImmutableSet.Builder loadListenerBuilder = ImmutableSet.builderWithExpectedSize(7);
        // Built fresh for this task from networkModule and the scoped ads info.
        loadListenerBuilder.add(ComponentHelpers.networkLoadListener(networkModule, adsInfoLazy.get()));
        loadListenerBuilder.add(signalLoadListenerProvider.get());
        loadListenerBuilder.add(adapterLoadListenerProvider.get());
        loadListenerBuilder.add(sessionLoadListenerProvider.get());
        // Wraps the scoped dependency holder with a background executor for this task.
        loadListenerBuilder.add(ComponentHelpers.dependencyLoadListener(dependencyLazy.get(), BackgroundExecutorProvider.provide()));
        loadListenerBuilder.add(ComponentHelpers.rendererLoadListener(this.rendererModule));
        loadListenerBuilder.add(deviceServicesLoadListenerProvider.get());
        ImmutableSet loadListenerList = loadListenerBuilder.build();
        LoadListenerSet loadListeners = new LoadListenerSet(loadListenerList);
        // The load executor fetched here is the same scoped instance the load coordinator
        // received.
        return ComponentHelpers.adRequestTask(environment, taskRequestInfo, scheduler, settingsApplier, loadCoordinator, metadataDispatcher, loaderModule, remoteClientTask, requestParameters, taskExecutor, new NetworkSetup(networkHandlers, networkSetupExecutor, loadListeners), adLoadExecutorProvider.get());
    }

    /**
     * Reads the application context from the parent's applicationModule on every call, with no
     * caching. checkNotNullFromProvides throws a NullPointerException if it is null, so each
     * caller gets a non-null Context.
     */
    public final Context getContext() {
        Context context = ApplicationContextFactory.provide(appModule.applicationModule);
        Preconditions.checkNotNullFromProvides(context);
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
