/*
 * Builds the object graph for one rewarded ad request. The constructor turns the modules and
 * request values it is given into a web of javax.inject providers, and the overriding methods hand
 * out a request component, the request config, the event registry and a ready ad loader. Providers
 * wrapped in DoubleCheck hold one instance per component, which is how the request id, session,
 * payload reporter, timing state, queue state and render result cache are shared between signal
 * collection, listeners and rendering. Dagger set and map builders gather signal sources,
 * listeners and renderers into collections whose declared sizes match their add calls. adLoader()
 * rebuilds most of that graph by hand, reading the scoped providers for shared state and
 * constructing signal sources and settings afresh on every call, so its 28 signal sources must
 * stay in step with the provider set. The constructor itself calls get() on no provider.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzbar;
import com.google.android.gms.internal.ads.zzcqb;
import com.google.android.gms.internal.ads.zzcuu;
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
 * Wires the providers used to request and render a rewarded ad.
 */
public final class RewardedAdRequestComponent extends RewardedAdComponent {
    /**
     * Modules and request values kept so adLoader() and the accessors can build objects directly
     * without going through the providers.
     */
    public final ParentComponent appModule;
    public final RequestContextModule requestContextModule;
    public final AdConfigModule configModule;
    /**
     * Handed unchanged to every loader that adLoader() creates; this class never reads inside it.
     */
    public final AdRequestParams adRequestParams;
    /**
     * May be null. The same reference feeds signalOptionsProvider and the
     * SignalOptionsSignalSource that adLoader() builds, so both paths see the same value.
     */
    public final SignalOptions signalOptions;
    /**
     * May be null, like signalOptions, and reaches ExtraDataSignalSource both through
     * extraDataSignalSourceProvider and directly in adLoader().
     */
    public final ExtraSignalData extraSignalData;
    public final ListenerModule listenerModule;
    public final EventModule eventModule;
    /**
     * Backs eventRegistry() and most of the AdListener* listener factories, and adLoader() also
     * turns it into one of the seven event listeners.
     */
    public final AdListenerModule adListenerModule;
    /**
     * These fields are set once by the constructor. A factory built there keeps the provider
     * reference it was given, so reassigning a field afterwards does not reach factories that
     * already captured the old one.
     */
    public Provider<Context> requestContextProvider;
    public Provider<AdClientInfo> adClientInfoProvider;
    public Provider<RequestEnvironment> requestEnvironmentProvider;
    public Provider<ListenerPair<AdLoadListener>> environmentLoadListenerProvider;
    public Provider<String> packageNameProvider;
    public Provider<AdRequestConfig> adRequestConfigProvider;
    public Provider<AdRequestProto.Builder> adRequestProtoBuilderProvider;
    /**
     * Scoped in the constructor, so every reader within one component gets the same id string.
     */
    public Provider<String> requestIdProvider;
    public Provider<RequestPayload> requestPayloadProvider;
    public Provider<SignalOptions> signalOptionsProvider;
    public Provider<PayloadReporter> payloadReporterProvider;
    public Provider<ListenerPair<AdLoadListener>> payloadLoadListenerProvider;
    public Provider<RequestTracker> requestTrackerProvider;
    public Provider<RequestTrackingListener> requestTrackingListenerProvider;
    public Provider<RequestIdTag> requestIdTagProvider;
    public Provider<RequestLogger> requestLoggerProvider;
    public Provider<ListenerPair<AdLoadListener>> trackingLoadListenerProvider;
    public Provider<AdEventReporter> adEventReporterProvider;
    public Provider<Set<ListenerPair<AdLoadListener>>> eventLoadListenersProvider;
    public Provider<Set<ListenerPair<AdLoadListener>>> adListenerLoadListenersProvider;
    public Provider<TaskConfig> signalsTaskConfigProvider;
    public Provider<TaskConfig> rendererTaskConfigProvider;
    /**
     * Holds exactly two entries after construction, keyed by TaskType.SIGNALS and
     * TaskType.RENDERER.
     */
    public Provider<Map<TaskType, TaskConfig>> taskConfigsProvider;
    public Provider<TaskReporter> taskReporterProvider;
    public Provider<Set<ListenerPair<TaskStateListener>>> taskReporterListenersProvider;
    public Provider trackingHooksProvider;
    public Provider<RequestTaskTracker> requestTaskTrackerProvider;
    public Provider taskLogHooksProvider;
    public Provider<TaskLogger> taskLoggerProvider;
    public Provider<ListenerPair<TaskStateListener>> trackingTaskListenerProvider;
    public Provider<Set<ListenerPair<TaskStateListener>>> eventTaskListenersProvider;
    public Provider<TimingState> timingStateProvider;
    public Provider<TimingTracker> timingTrackerProvider;
    public Provider<ListenerPair<TaskStateListener>> timingTaskListenerProvider;
    public Provider<Set<ListenerPair<TaskStateListener>>> taskStateListenersProvider;
    public Provider taskListenerSetProvider;
    public Provider<TaskRunner> taskRunnerProvider;
    public Provider<Context> adContextProvider;
    public Provider<ApplicationInfo> applicationInfoProvider;
    public Provider<PackageInfo> packageInfoProvider;
    public Provider<ListenableFuture<String>> deviceSignalFutureProvider;
    public Provider<AdClientOptions> adClientOptionsProvider;
    public Provider<AdSession> adSessionProvider;
    public Provider<SessionInfo> sessionInfoProvider;
    public Provider<String> sessionIdProvider;
    public Provider<SessionSignalSource> sessionSignalSourceProvider;
    public Provider<ClientSignalSource> clientSignalSourceProvider;
    public Provider<ConfigSignalSource> configSignalSourceProvider;
    public Provider<String> adFormatNameProvider;
    public Provider<Set<String>> adFormatNamesProvider;
    public Provider<AdFormatsSignalSource> adFormatsSignalSourceProvider;
    public Provider<CacheSignalSource> cacheSignalSourceProvider;
    public Provider<DeviceSignalSource> deviceSignalSourceProvider;
    public Provider formatNameSignalSourceProvider;
    public Provider<Bundle> extrasProvider;
    public Provider<ExtrasSignalSource> extrasSignalSourceProvider;
    public Provider<ScreenSignalSource> screenSignalSourceProvider;
    public Provider<PackageSignalSource> packageSignalSourceProvider;
    public Provider<SignalOptionsSignalSource> signalOptionsSignalSourceProvider;
    public Provider<SdkVersionSignalSource> sdkVersionSignalSourceProvider;
    public Provider<AudioSignalSource> audioSignalSourceProvider;
    public Provider<ListenableFuture<String>> contextStringFutureProvider;
    public Provider<FutureStringSignalSource> futureStringSignalSourceProvider;
    public Provider<RuntimeSignalSource> runtimeSignalSourceProvider;
    public Provider<BatterySignalSource> batterySignalSourceProvider;
    public Provider<ThreadSignalSource> threadSignalSourceProvider;
    public Provider<AdIdSignalSource> adIdSignalSourceProvider;
    public Provider<MemorySignalSource> memorySignalSourceProvider;
    public Provider<RenderSettingsSignalSource> renderSettingsSignalSourceProvider;
    public Provider<ClientConfigSignalSource> clientConfigSignalSourceProvider;
    public Provider<QueueState> queueStateProvider;
    public Provider<QueueSignalSource> queueSignalSourceProvider;
    public Provider<LocaleSignalSource> localeSignalSourceProvider;
    public Provider<ExtraSignalData> extraSignalDataProvider;
    public Provider<ExtraDataSignalSource> extraDataSignalSourceProvider;
    public Provider<String> secondaryIdProvider;
    public Provider<RequestIdSignalSource> requestIdSignalSourceProvider;
    public Provider<FormatSettingsSignalSource> formatSettingsSignalSourceProvider;
    /**
     * After construction this set provider draws on 28 individual source providers and no
     * collection providers.
     */
    public Provider<Set<SignalSource<? extends Signal<Bundle>>>> signalSourcesProvider;
    public Provider<SignalCollector<Bundle>> signalCollectorProvider;
    public Provider<AdRequestSignals> adRequestSignalsProvider;
    public Provider<ClientParams> clientParamsProvider;
    public Provider<ClientParamsLoader> clientParamsLoaderProvider;
    public Provider<RequestReport> requestReportProvider;
    public Provider<RequestReporter> requestReporterProvider;
    public Provider<ListenerPair<AdLoadListener>> reporterLoadListenerProvider;
    public Provider<Set<ListenerPair<AdLoadListener>>> adLoadListenersProvider;
    public Provider<AdLoadListenerSet> adLoadListenerSetProvider;
    public Provider<DefaultContentUrlOptOutSetting> contentUrlOptOutSettingProvider;
    public Provider<RenderingDependencies> renderingDependenciesProvider;
    public Provider<RenderResultCache> renderResultCacheProvider;
    public Provider<RendererCoordinator> rendererCoordinatorProvider;
    public Provider<AdLayoutInfo> adLayoutInfoProvider;
    public Provider<AdRenderer> adRendererProvider;
    /**
     * Always returns this component instance; the render helper factories receive it through this
     * provider.
     */
    public Provider<RewardedAdComponent> componentProvider;
    public Provider<ThirdPartyRenderHelper> thirdPartyRenderHelperProvider;
    public Provider<AdapterRenderer<RewardedAd, AdapterInstance, zzcuu>> thirdPartyAdapterRendererProvider;
    public Provider<RtbAdapterRenderHelper> rtbAdapterRenderHelperProvider;
    public Provider<AdapterRenderer<RewardedAd, AdapterInstance, zzcuv>> rtbAdapterRendererProvider;
    public Provider<Renderer<RewardedAd>> thirdPartyRendererProvider;
    public Provider<RtbRenderHelper> rtbRenderHelperProvider;
    public Provider<RtbQueueHelper> rtbQueueHelperProvider;
    public Provider<Renderer<RewardedAd>> rtbRewardedRendererProvider;
    public Provider<WebViewPool> webViewPoolProvider;
    public Provider<PreloadConfig> adPreloadConfigProvider;
    public Provider<AdWebViewCreator> adWebViewCreatorProvider;
    public Provider<FirstPartyRenderer> firstPartyRendererProvider;
    public Provider<AdConfigModule.Listener> adConfigListenerProvider;
    public Provider<AdListenerModule> adListenerModuleProvider;
    public Provider<RecursiveRenderer> recursiveRendererProvider;
    /**
     * Keyed by renderer name; holds four entries after construction, in the order they were put.
     */
    public Provider<Map<String, Renderer<RewardedAd>>> renderersProvider;
    public Provider<RendererSelector<RewardedAd>> rendererSelectorProvider;
    public Provider<ListenerPair<RequestStartListener>> payloadRequestListenerProvider;
    public Provider<Set<ListenerPair<RequestStartListener>>> requestStartListenersProvider;
    public Provider<RequestStartListenerSet> requestStartListenerSetProvider;
    public Provider<zzcqb> nativeSignalClientProvider;
    public Provider<NetworkStateReader> networkStateReaderProvider;
    public Provider<NetworkInfoCollector> networkInfoCollectorProvider;
    public Provider<NetworkSignalLoader> networkSignalLoaderProvider;
    public Provider<ListenerPair<AdEventListener>> payloadEventListenerProvider;
    public Provider<EventTrackerState> eventTrackerStateProvider;
    public Provider<ListenerPair<AdEventListener>> eventTrackerListenerProvider;
    public Provider<ListenerPair<AdEventListener>> trackingEventListenerProvider;
    public Provider adIdReporterProvider;
    public Provider<ListenerPair<AdEventListener>> adIdReporterListenerProvider;
    public Provider<Set<ListenerPair<ClickListener>>> eventClickListenersProvider;
    public Provider<Set<ListenerPair<ClickListener>>> adListenerClickListenersProvider;
    public Provider<ListenerPair<AdImpressionListener>> sessionImpressionListenerProvider;
    public Provider<Set<ListenerPair<AdImpressionListener>>> eventImpressionListenersProvider;
    public Provider<Set<ListenerPair<AdImpressionListener>>> adListenerImpressionListenersProvider;
    public Provider<ImpressionCounter> impressionCounterProvider;
    public Provider<ListenerPair<AdImpressionListener>> impressionCounterListenerProvider;
    public Provider<ListenerPair<AdClosedListener>> sessionClosedListenerProvider;
    public Provider<ListenerPair<AdClosedListener>> payloadClosedListenerProvider;
    public Provider<Set<ListenerPair<AdClosedListener>>> eventClosedListenersProvider;
    public Provider<Set<ListenerPair<AdClosedListener>>> adListenerClosedListenersProvider;
    public Provider<Set<ListenerPair<AdOpenedListener>>> adListenerOpenedListenersProvider;
    public Provider<ListenerPair<RewardListener>> sessionRewardListenerProvider;
    public Provider<ListenerPair<RewardListener>> payloadRewardListenerProvider;
    public Provider<Set<ListenerPair<RewardListener>>> eventRewardListenersProvider;
    public Provider<Set<ListenerPair<RewardListener>>> adListenerRewardListenersProvider;
    public Provider<Set<ListenerPair<VideoListener>>> adListenerVideoListenersProvider;
    public Provider<ListenerPair<AdShowListener>> sessionShowListenerProvider;
    public Provider<ListenerPair<AdShowListener>> payloadShowListenerProvider;
    public Provider<ListenerPair<AdShowListener>> trackingShowListenerProvider;
    public Provider<Set<ListenerPair<AdShowListener>>> eventShowListenersProvider;
    public Provider<Set<ListenerPair<AdShowListener>>> adListenerShowListenersProvider;
    public Provider<Set<ListenerPair<AdShowListener>>> adListenerExtraShowListenersProvider;
    public Provider<ListenerPair<AdShowListener>> reporterShowListenerProvider;
    public Provider<Set<ListenerPair<AppEventListener>>> eventAppEventListenersProvider;
    public Provider<Set<ListenerPair<AppEventListener>>> adListenerAppEventListenersProvider;
    public Provider<Set<ListenerPair<AppEventListener>>> appEventListenersProvider;
    public Provider<AppEventDispatcher> appEventDispatcherProvider;
    public Provider<Set<ListenerPair<AdMuteListener>>> adListenerMuteListenersProvider;
    public Provider<Set<ListenerPair<VideoLifecycle.Callbacks>>> adListenerVideoCallbacksProvider;
    public Provider<Set<ListenerPair<AdFailedListener>>> adListenerFailedListenersProvider;
    public Provider<Set<ListenerPair<AdMetadataListener>>> adListenerMetadataListenersProvider;
    public Provider<Set<ListenerPair<AdMetadataListener>>> adMetadataListenersProvider;
    public Provider<AdMetadataDispatcher> adMetadataDispatcherProvider;
    public Provider<Set<ListenerPair<PaidEventListener>>> adListenerPaidEventListenersProvider;
    public Provider<Set<ListenerPair<ShowErrorListener>>> adListenerShowErrorListenersProvider;

    /**
     * Every provider field must be assigned before it is passed to a later factory. Java passes
     * the field's current value, so handing one in before its assignment gives that factory null.
     * The statements below are therefore in dependency order.
     */
    public RewardedAdRequestComponent(ParentComponent appModule, ListenerModule listenerModule, RequestEnvironmentModule environmentModule,
            EventTrackerModule eventTrackerModule, EventModule eventModule, AdListenerModule adListenerModule,
            AdConfigModule configModule, RequestContextModule requestContextModule, AdRequestParams adRequestParams,
            SignalOptions signalOptions, ExtraSignalData extraSignalData, AdComponentModule componentModule) {
        // The RewardedAdComponent constructor runs before any assignment below, so every field of
        // this class is still null while it executes.
        super();
        // appModule must be set before the first factory below, since those statements read
        // this.appModule and would throw a NullPointerException if it were still null.
        this.appModule = appModule;
        this.requestContextModule = requestContextModule;
        this.configModule = configModule;
        this.adRequestParams = adRequestParams;
        this.signalOptions = signalOptions;
        this.extraSignalData = extraSignalData;
        this.listenerModule = listenerModule;
        this.eventModule = eventModule;
        this.adListenerModule = adListenerModule;
        // Not scoped; each get() resolves the request context again from the module and the app
        // context provider.
        this.requestContextProvider = new RequestContextFactory(requestContextModule, this.appModule.contextProvider);
        // Not scoped either; it pairs the request context module with the app-wide ad client
        // provider, and the request environment, tracker, logger and session below all read it.
        this.adClientInfoProvider = new AdClientInfoFactory(requestContextModule, this.appModule.adClientProvider);
        // Scoped, so the load listener below and the session signal source share one request
        // environment.
        this.requestEnvironmentProvider = DoubleCheck.provider(new RequestEnvironmentFactory(this.requestContextProvider, this.adClientInfoProvider));
        // environmentModule is not stored in a field; this is its only use, making the environment
        // listener one of the four single load listeners.
        this.environmentLoadListenerProvider = new RequestEnvironmentListenerFactory(environmentModule, this.requestEnvironmentProvider);
        // Derived from requestContextProvider, the application context, not from the ad context
        // that the package info signal uses.
        this.packageNameProvider = new PackageNameFactory(this.requestContextProvider);
        // Not wrapped in DoubleCheck, so this component adds no caching: every reader, including
        // the payload builder, session and signal sources, goes through the factory on each get().
        this.adRequestConfigProvider = new AdRequestConfigFactory(configModule);
        this.adRequestProtoBuilderProvider = new AdRequestProtoBuilderFactory(this.adRequestConfigProvider);
        // One request id per component. The payload, the logging tag, the request-id signal source
        // and adLoader() all read this provider, so they agree on the id only while it stays
        // wrapped in DoubleCheck.
        this.requestIdProvider = DoubleCheck.provider(RequestIdFactory.INSTANCE);
        // Scoped, so the payload reporter, the task reporter and the web view creator all receive
        // one payload object, built from the app context provider rather than the request context.
        this.requestPayloadProvider = DoubleCheck.provider(RequestPayloadFactory.create(this.appModule.contextProvider, this.packageNameProvider, this.appModule.versionInfoProvider, this.adRequestProtoBuilderProvider, this.requestIdProvider));
        // signalOptions may be null here; the same value reaches SignalOptionsSignalSource both
        // through this provider and directly in adLoader().
        this.signalOptionsProvider = InstanceFactory.createNullable(signalOptions);
        // One payload reporter feeds the load, request-start, event, closed, reward and show
        // listeners built from it below.
        this.payloadReporterProvider = DoubleCheck.provider(new PayloadReporterFactory(this.requestPayloadProvider, this.signalOptionsProvider));
        // BackgroundExecutorFactoryHolder.INSTANCE is the executor provider used throughout this
        // wiring; adLoader() instead calls BackgroundExecutorFactory.provide() directly each time
        // it needs one.
        this.payloadLoadListenerProvider = DoubleCheck.provider(new PayloadLoadListenerFactory(this.payloadReporterProvider, BackgroundExecutorFactoryHolder.INSTANCE));
        // One tracker per component, read by the tracking listener on the next line and by the
        // request task tracker, so load, show, event and task tracking share it.
        this.requestTrackerProvider = DoubleCheck.provider(new RequestTrackerFactory(this.appModule.trackerConfigProvider, this.adClientInfoProvider));
        this.requestTrackingListenerProvider = DoubleCheck.provider(new RequestTrackingListenerFactory(this.requestTrackerProvider, this.appModule.trackerConfigProvider));
        // The tag wraps the scoped request id, and both the request logger and the task logger
        // take this same tag.
        this.requestIdTagProvider = DoubleCheck.provider(new RequestIdTagFactory(this.requestIdProvider));
        this.requestLoggerProvider = DoubleCheck.provider(new RequestLoggerFactory(this.requestIdTagProvider, this.appModule.eventLoggerProvider, this.adClientInfoProvider));
        this.trackingLoadListenerProvider = DoubleCheck.provider(new TrackingLoadListenerFactory(this.requestTrackingListenerProvider, BackgroundExecutorFactoryHolder.INSTANCE, this.requestLoggerProvider));
        // One event reporter shared by every Event*ListenersFactory below and by the reporter
        // event listener that adLoader() builds.
        this.adEventReporterProvider = DoubleCheck.provider(new AdEventReporterFactory(this.appModule.reportingConfigProvider, this.appModule.reportingClientProvider));
        // Unscoped: each get() goes back to the factory, so the set is not cached by this
        // component.
        this.eventLoadListenersProvider = new EventLoadListenersFactory(eventModule, this.adEventReporterProvider, BackgroundExecutorFactoryHolder.INSTANCE);
        this.adListenerLoadListenersProvider = new AdListenerLoadListenersFactory(adListenerModule);
        // Scoped configs, one per task type, mapped by TaskType just below.
        this.signalsTaskConfigProvider = DoubleCheck.provider(SignalsTaskConfigFactory.INSTANCE);
        this.rendererTaskConfigProvider = DoubleCheck.provider(RendererTaskConfigFactory.INSTANCE);
        // Exactly two entries, one per task type put below.
        MapFactory.Builder taskConfigs = MapFactory.builder(2);
        taskConfigs.put(TaskType.SIGNALS, this.signalsTaskConfigProvider);
        taskConfigs.put(TaskType.RENDERER, this.rendererTaskConfigProvider);
        this.taskConfigsProvider = taskConfigs.build();
        // Unscoped; the listener set built from it on the next line is scoped, so later reads of
        // that set reuse what its first read produced.
        this.taskReporterProvider = new TaskReporterFactory(this.requestPayloadProvider, this.taskConfigsProvider);
        this.taskReporterListenersProvider = DoubleCheck.provider(new TaskReporterListenersFactory(BackgroundExecutorFactoryHolder.INSTANCE, this.taskReporterProvider));
        // One single hook and no collections; the same shape is used for the task log hooks.
        SetFactory.Builder trackingHooks = SetFactory.builder(1, 0);
        trackingHooks.addProvider(TrackingHookFactoryHolder.INSTANCE);
        this.trackingHooksProvider = trackingHooks.build();
        // The task tracker combines the shared request tracker, the one-hook set and the app
        // clock.
        this.requestTaskTrackerProvider = DoubleCheck.provider(new RequestTaskTrackerFactory(this.requestTrackerProvider, this.trackingHooksProvider, this.appModule.clockProvider));
        SetFactory.Builder taskLogHooks = SetFactory.builder(1, 0);
        taskLogHooks.addProvider(TaskLogHookFactoryHolder.INSTANCE);
        this.taskLogHooksProvider = taskLogHooks.build();
        // Logs with the same request id tag as the request logger, so task and request log lines
        // carry one id.
        this.taskLoggerProvider = DoubleCheck.provider(new TaskLoggerFactory(this.taskLogHooksProvider, this.requestIdTagProvider));
        this.trackingTaskListenerProvider = DoubleCheck.provider(new TrackingTaskListenerFactory(this.requestTaskTrackerProvider, BackgroundExecutorFactoryHolder.INSTANCE, this.taskLoggerProvider));
        // Receives the same shared event reporter as the load, click, impression, closed, reward,
        // show and app event listener sets.
        this.eventTaskListenersProvider = new EventTaskListenersFactory(eventModule, this.adEventReporterProvider, BackgroundExecutorFactoryHolder.INSTANCE);
        // Scoped timing state shared by the timing tracker, the request report and the network
        // signal loader, so all three see the same timings.
        this.timingStateProvider = DoubleCheck.provider(TimingStateFactory.INSTANCE);
        // Unscoped tracker over the scoped timing state; any number of trackers still write into
        // one state.
        this.timingTrackerProvider = new TimingTrackerFactory(this.timingStateProvider);
        this.timingTaskListenerProvider = DoubleCheck.provider(new TimingTaskListenerFactory(this.timingTrackerProvider, BackgroundExecutorFactoryHolder.INSTANCE));
        // Two single listeners and two listener sets, matching the 2 individual and 2 collection
        // adds below; the builder counts must change with them.
        SetFactory.Builder taskStateListeners = SetFactory.builder(2, 2);
        taskStateListeners.addCollectionProvider(this.taskReporterListenersProvider);
        taskStateListeners.addProvider(this.trackingTaskListenerProvider);
        taskStateListeners.addCollectionProvider(this.eventTaskListenersProvider);
        taskStateListeners.addProvider(this.timingTaskListenerProvider);
        this.taskStateListenersProvider = taskStateListeners.build();
        // Unscoped wrapper over the four-part listener set; the scoped task runner below captures
        // whatever this yields on its first read.
        this.taskListenerSetProvider = new TaskListenerSetFactory(this.taskStateListenersProvider);
        // The task runner gets both the background executor and the scheduled executor, plus the
        // listener set that reports each task's state.
        this.taskRunnerProvider = DoubleCheck.provider(new TaskRunnerFactory(BackgroundExecutorFactoryHolder.INSTANCE, this.appModule.scheduledExecutorProvider, this.taskListenerSetProvider));
        // The ad context comes from configModule and can differ from the application context
        // returned by requestContext(); the package, device, queue and rendering code uses this
        // one.
        this.adContextProvider = DoubleCheck.provider(new AdContextFactory(configModule, this.requestContextProvider));
        // Unscoped and drawn from the ad context; the package info on the next line is scoped and
        // built from this.
        this.applicationInfoProvider = new ApplicationInfoFactory(this.adContextProvider);
        this.packageInfoProvider = DoubleCheck.provider(new PackageInfoFactory(this.adContextProvider, this.applicationInfoProvider));
        // Scoped, so the future is started at most once per component; adLoader() only wraps this
        // provider in a Lazy.
        this.deviceSignalFutureProvider = DoubleCheck.provider(new DeviceSignalFutureFactory(this.taskRunnerProvider, this.adContextProvider));
        // Unscoped; the request report, the reporter, the content URL setting and the event
        // tracker state each call through here.
        this.adClientOptionsProvider = new AdClientOptionsFactory(requestContextModule, this.appModule.adClientProvider);
        // One session per component, built from the clock, client info and request config.
        this.adSessionProvider = DoubleCheck.provider(new AdSessionFactory(this.appModule.clockProvider, this.adClientInfoProvider, this.adRequestConfigProvider));
        // Both session objects are scoped, so the session id and the impression, closed, reward
        // and show listeners read one session.
        this.sessionInfoProvider = DoubleCheck.provider(new SessionInfoFactory(this.appModule.clockProvider, this.adSessionProvider));
        // Unscoped, but it reads the scoped session info, so each id it yields comes from the same
        // session.
        this.sessionIdProvider = new SessionIdFactory(configModule, this.sessionInfoProvider);
        // adLoader() builds the same source directly with new SessionSignalSource and the same
        // five inputs.
        this.sessionSignalSourceProvider = SessionSignalSourceFactory.create(this.sessionIdProvider, this.appModule.versionNameProvider, this.sessionInfoProvider, this.requestEnvironmentProvider, this.adRequestConfigProvider);
        // Reads appModule's stored signal source, which is also added to the signal set on its own
        // below.
        this.clientSignalSourceProvider = new ClientSignalSourceFactory(this.appModule.storedSignalSourceProvider, this.adRequestConfigProvider, this.requestContextProvider, this.appModule.adClientProvider);
        this.configSignalSourceProvider = new ConfigSignalSourceFactory(this.adRequestConfigProvider);
        // Unscoped; the name follows the rule documented on adFormatName(), reading the config
        // each time.
        this.adFormatNameProvider = new AdFormatNameFactory(this.adRequestConfigProvider);
        // A one-element set holding the format name from adFormatName's rule, shared by the
        // format-list and format-name signal sources.
        SetFactory.Builder formatNames = SetFactory.builder(1, 0);
        formatNames.addProvider(this.adFormatNameProvider);
        this.adFormatNamesProvider = formatNames.build();
        // Uses appModule's executor rather than the background executor, as the cache source on
        // the next line does.
        this.adFormatsSignalSourceProvider = new AdFormatsSignalSourceFactory(this.appModule.executorProvider, this.requestContextProvider, this.adFormatNamesProvider);
        this.cacheSignalSourceProvider = new CacheSignalSourceFactory(this.appModule.executorProvider, this.appModule.adCacheStoreProvider, this.appModule.cacheSettingsProvider, this.appModule.cacheConfigProvider);
        this.deviceSignalSourceProvider = new DeviceSignalSourceFactory(this.adContextProvider, BackgroundExecutorFactoryHolder.INSTANCE);
        // Raw-typed field; it receives the same one-name set as the format-list source.
        this.formatNameSignalSourceProvider = new FormatNameSignalSourceFactory(this.adFormatNamesProvider);
        // Reads extras through configModule, while adLoader() reads configModule.extras directly.
        this.extrasProvider = new AdConfigExtrasFactory(configModule);
        this.extrasSignalSourceProvider = new ExtrasSignalSourceFactory(BackgroundExecutorFactoryHolder.INSTANCE, this.extrasProvider);
        this.screenSignalSourceProvider = new ScreenSignalSourceFactory(this.requestContextProvider, BackgroundExecutorFactoryHolder.INSTANCE);
        this.packageSignalSourceProvider = new PackageSignalSourceFactory(this.applicationInfoProvider, this.packageInfoProvider);
        this.signalOptionsSignalSourceProvider = new SignalOptionsSignalSourceFactory(this.signalOptionsProvider);
        this.sdkVersionSignalSourceProvider = new SdkVersionSignalSourceFactory(BackgroundExecutorFactoryHolder.INSTANCE, this.adRequestConfigProvider, this.appModule.versionInfoProvider);
        this.audioSignalSourceProvider = new AudioSignalSourceFactory(BackgroundExecutorFactoryHolder.INSTANCE, this.requestContextProvider);
        // Scoped, so the string future is created once; the provider-path source and adLoader()
        // both wrap this same future.
        this.contextStringFutureProvider = DoubleCheck.provider(new ContextStringFutureFactory(this.appModule.platformServicesProvider, this.requestContextProvider, BackgroundExecutorFactoryHolder.INSTANCE));
        this.futureStringSignalSourceProvider = new FutureStringSignalSourceFactory(this.contextStringFutureProvider, BackgroundExecutorFactoryHolder.INSTANCE);
        this.runtimeSignalSourceProvider = new RuntimeSignalSourceFactory(BackgroundExecutorFactoryHolder.INSTANCE, this.requestContextProvider, this.appModule.versionInfoProvider);
        this.batterySignalSourceProvider = new BatterySignalSourceFactory(BackgroundExecutorFactoryHolder.INSTANCE, this.requestContextProvider);
        this.threadSignalSourceProvider = new ThreadSignalSourceFactory(BackgroundExecutorFactoryHolder.INSTANCE);
        this.adIdSignalSourceProvider = new AdIdSignalSourceFactory(this.appModule.adIdInfoProvider, BackgroundExecutorFactoryHolder.INSTANCE, this.requestContextProvider);
        this.memorySignalSourceProvider = new MemorySignalSourceFactory(BackgroundExecutorFactoryHolder.INSTANCE);
        this.renderSettingsSignalSourceProvider = new RenderSettingsSignalSourceFactory(BackgroundExecutorFactoryHolder.INSTANCE, this.appModule.renderSettingsProvider);
        this.clientConfigSignalSourceProvider = new ClientConfigSignalSourceFactory(BackgroundExecutorFactoryHolder.INSTANCE, this.appModule.adClientProvider);
        // One queue state per component, read by both the queue signal source and the RTB queue
        // helper.
        this.queueStateProvider = DoubleCheck.provider(new QueueStateFactory(this.appModule.adCacheStoreProvider));
        // Needs the scheduled executor, the format name, the app ad queue, the ad context and the
        // config in addition to the shared queue state.
        this.queueSignalSourceProvider = QueueSignalSourceFactory.create(BackgroundExecutorFactoryHolder.INSTANCE, this.appModule.scheduledExecutorProvider, this.adFormatNameProvider, this.appModule.adQueueProvider, this.adContextProvider, this.adRequestConfigProvider, this.queueStateProvider);
        this.localeSignalSourceProvider = new LocaleSignalSourceFactory(BackgroundExecutorFactoryHolder.INSTANCE, this.requestContextProvider);
        // extraSignalData may be null as well; adLoader() passes the field straight to
        // ExtraDataSignalSource without a check.
        this.extraSignalDataProvider = InstanceFactory.createNullable(extraSignalData);
        this.extraDataSignalSourceProvider = new ExtraDataSignalSourceFactory(this.extraSignalDataProvider);
        // Scoped; paired with the request id in the request id signal source so both ids stay
        // fixed for the component.
        this.secondaryIdProvider = DoubleCheck.provider(SecondaryIdFactory.INSTANCE);
        this.requestIdSignalSourceProvider = new RequestIdSignalSourceFactory(this.requestIdProvider, this.secondaryIdProvider);
        // Built from the app format settings, the config and the format name, so a type-3 format
        // gives settings under the rewarded interstitial name.
        this.formatSettingsSignalSourceProvider = new FormatSettingsSignalSourceFactory(BackgroundExecutorFactoryHolder.INSTANCE, this.appModule.formatSettingsProvider, this.adRequestConfigProvider, this.adFormatNameProvider);
        // Sized for 28 single providers and no collections, matching the 28 add calls below;
        // adLoader() builds the same 28 sources in the same order.
        SetFactory.Builder signalSources = SetFactory.builder(28, 0);
        // Order matters only for staying in step with adLoader(): the six named sources come
        // first, then the 22 that adLoader() stores in its array at indices 0 to 21.
        signalSources.addProvider(this.sessionSignalSourceProvider);
        signalSources.addProvider(this.clientSignalSourceProvider);
        signalSources.addProvider(this.configSignalSourceProvider);
        signalSources.addProvider(this.adFormatsSignalSourceProvider);
        signalSources.addProvider(this.cacheSignalSourceProvider);
        signalSources.addProvider(this.deviceSignalSourceProvider);
        signalSources.addProvider(this.formatNameSignalSourceProvider);
        signalSources.addProvider(this.extrasSignalSourceProvider);
        signalSources.addProvider(this.screenSignalSourceProvider);
        signalSources.addProvider(this.packageSignalSourceProvider);
        signalSources.addProvider(this.signalOptionsSignalSourceProvider);
        signalSources.addProvider(this.sdkVersionSignalSourceProvider);
        signalSources.addProvider(this.audioSignalSourceProvider);
        signalSources.addProvider(this.futureStringSignalSourceProvider);
        signalSources.addProvider(this.runtimeSignalSourceProvider);
        // appModule's stored signal source goes in as is, with no wrapping; position 16 here
        // matches index 9 of the array in adLoader().
        signalSources.addProvider(this.appModule.storedSignalSourceProvider);
        signalSources.addProvider(this.batterySignalSourceProvider);
        signalSources.addProvider(this.appModule.storedConfigSignalSourceProvider);
        signalSources.addProvider(this.threadSignalSourceProvider);
        signalSources.addProvider(this.adIdSignalSourceProvider);
        signalSources.addProvider(this.memorySignalSourceProvider);
        signalSources.addProvider(this.renderSettingsSignalSourceProvider);
        signalSources.addProvider(this.clientConfigSignalSourceProvider);
        signalSources.addProvider(this.queueSignalSourceProvider);
        signalSources.addProvider(this.localeSignalSourceProvider);
        signalSources.addProvider(this.extraDataSignalSourceProvider);
        signalSources.addProvider(this.requestIdSignalSourceProvider);
        signalSources.addProvider(this.formatSettingsSignalSourceProvider);
        this.signalSourcesProvider = signalSources.build();
        // Unscoped collector over the 28-source set; it runs on the background executor.
        this.signalCollectorProvider = new SignalCollectorFactory<>(BackgroundExecutorFactoryHolder.INSTANCE, this.signalSourcesProvider);
        // adLoader() assembles AdRequestSignals by hand and must keep the same task runner,
        // request id and signal collector as this wiring.
        this.adRequestSignalsProvider = AdRequestSignalsFactory.create(this.taskRunnerProvider, this.appModule.versionInfoProvider, this.applicationInfoProvider, this.packageNameProvider, ExperimentIdsFactory.INSTANCE, this.packageInfoProvider, this.deviceSignalFutureProvider, this.adClientOptionsProvider, this.requestIdProvider, this.signalCollectorProvider);
        this.clientParamsProvider = new ClientParamsFactory(this.requestContextProvider);
        // Loads client params on appModule's secondary executor rather than the background one.
        this.clientParamsLoaderProvider = new ClientParamsLoaderFactory(this.clientParamsProvider, this.appModule.secondaryExecutorProvider);
        // Takes the shared timing state, so timings recorded by task listeners and the network
        // signal loader appear in the report.
        this.requestReportProvider = RequestReportFactory.create(this.requestContextProvider, this.adRequestSignalsProvider, this.timingStateProvider, this.clientParamsLoaderProvider, this.adClientOptionsProvider);
        // One reporter per component, fed by both the load listener below and the show listener
        // later on.
        this.requestReporterProvider = DoubleCheck.provider(new RequestReporterFactory(this.requestReportProvider, this.adClientOptionsProvider));
        this.reporterLoadListenerProvider = DoubleCheck.provider(new ReporterLoadListenerFactory(this.requestReporterProvider, BackgroundExecutorFactoryHolder.INSTANCE));
        // Four single listeners (environment, payload, tracking, reporter) and two listener sets
        // (event module, ad listener module), matching the adds below.
        SetFactory.Builder adLoadListeners = SetFactory.builder(4, 2);
        // For example, if the event module yields three listeners and the ad listener module two,
        // the built set draws on 4 + 3 + 2 = 9 listeners.
        adLoadListeners.addProvider(this.environmentLoadListenerProvider);
        adLoadListeners.addProvider(this.payloadLoadListenerProvider);
        adLoadListeners.addProvider(this.trackingLoadListenerProvider);
        adLoadListeners.addCollectionProvider(this.eventLoadListenersProvider);
        adLoadListeners.addCollectionProvider(this.adListenerLoadListenersProvider);
        adLoadListeners.addProvider(this.reporterLoadListenerProvider);
        this.adLoadListenersProvider = adLoadListeners.build();
        // Wraps all load listeners gathered above together with the ad listener module.
        this.adLoadListenerSetProvider = DoubleCheck.provider(new AdLoadListenerSetFactory(adListenerModule, this.adLoadListenersProvider));
        // Scoped; adLoader() reads this same setting into its ad settings map.
        this.contentUrlOptOutSettingProvider = DoubleCheck.provider(new ContentUrlOptOutSettingFactory(this.adClientOptionsProvider));
        // Unscoped bundle of app-level web view, render config, render tracker and event logger
        // providers.
        this.renderingDependenciesProvider = new RenderingDependenciesFactory(this.appModule.webViewFactoryProvider, this.appModule.renderConfigProvider, this.appModule.renderTrackerProvider, this.appModule.eventLoggerProvider);
        // One cache per component, shared by the renderer coordinator and by both places
        // adLoader() passes it.
        this.renderResultCacheProvider = DoubleCheck.provider(RenderResultCacheFactory.INSTANCE);
        // Scoped coordinator over the ad listener module, clock, rendering dependencies and the
        // shared cache.
        this.rendererCoordinatorProvider = DoubleCheck.provider(new RendererCoordinatorFactory(adListenerModule, this.appModule.clockProvider, this.renderingDependenciesProvider, this.renderResultCacheProvider));
        this.adLayoutInfoProvider = new AdLayoutInfoFactory(configModule);
        // Scoped; built with the session id provider, so the rendered ad carries the component's
        // session.
        this.adRendererProvider = DoubleCheck.provider(AdRendererFactory.create(this.rendererCoordinatorProvider, this.appModule.versionInfoProvider, this.sessionIdProvider, this.appModule.versionNameProvider, this.adContextProvider, this.adLayoutInfoProvider, this.appModule.clockProvider, this.appModule.platformServicesProvider));
        // Hands out this component itself to the render helper factories below. It must be
        // assigned before them, and those helpers receive a component whose constructor has not
        // yet finished.
        this.componentProvider = InstanceFactory.create(this);
        this.thirdPartyRenderHelperProvider = new ThirdPartyRenderHelperFactory(this.adContextProvider, this.appModule.backgroundExecutorProvider, this.componentProvider);
        // The same AdapterRendererFactory type serves both adapter kinds; only the adapter
        // provider and render helper differ from the RTB one two statements below.
        this.thirdPartyAdapterRendererProvider = new AdapterRendererFactory<>(this.taskRunnerProvider, this.appModule.executorProvider, this.appModule.rewardedAdapterProvider, this.thirdPartyRenderHelperProvider);
        this.rtbAdapterRenderHelperProvider = new RtbAdapterRenderHelperFactory(this.adContextProvider, this.appModule.backgroundExecutorProvider, this.componentProvider);
        // Draws on appModule's RTB adapter provider instead of the rewarded adapter provider used
        // above.
        this.rtbAdapterRendererProvider = new AdapterRendererFactory<>(this.taskRunnerProvider, this.appModule.executorProvider, this.appModule.rtbAdapterProvider, this.rtbAdapterRenderHelperProvider);
        // Takes both the third-party and the RTB adapter renderers; the request config given
        // alongside them is passed in as well.
        this.thirdPartyRendererProvider = new ThirdPartyRendererFactory(this.thirdPartyAdapterRendererProvider, this.rtbAdapterRendererProvider, this.adRequestConfigProvider);
        // Unlike the two adapter helpers, it takes no background executor, only the ad context and
        // this component.
        this.rtbRenderHelperProvider = new RtbRenderHelperFactory(this.adContextProvider, this.componentProvider);
        // Shares queue state with the queue signal source.
        this.rtbQueueHelperProvider = new RtbQueueHelperFactory(this.queueStateProvider);
        // Built from the task runner, executor, RTB render helper and the queue helper above.
        this.rtbRewardedRendererProvider = new RtbRewardedRendererFactory(this.taskRunnerProvider, this.appModule.executorProvider, this.rtbRenderHelperProvider, this.rtbQueueHelperProvider);
        // Scoped pool, so every web view creator request in this component draws on one pool.
        this.webViewPoolProvider = DoubleCheck.provider(WebViewPoolFactory.INSTANCE);
        this.adPreloadConfigProvider = new PreloadConfigFactory(this.appModule.preloadConfigProvider);
        // Built with the shared request payload and the preload config on top of the web view
        // pool, ad context and app settings.
        this.adWebViewCreatorProvider = DoubleCheck.provider(AdWebViewCreatorFactory.create(AdWebViewFactoryHolder.INSTANCE, this.adContextProvider, this.appModule.platformServicesProvider, this.webViewPoolProvider, this.appModule.versionInfoProvider, this.appModule.webViewConfigProvider, this.requestPayloadProvider, this.adPreloadConfigProvider));
        // Also receives this component through componentProvider and uses HtmlLoaderFactoryHolder
        // for its loader.
        this.firstPartyRendererProvider = new FirstPartyRendererFactory(this.adContextProvider, this.appModule.versionInfoProvider, this.adRequestConfigProvider, this.appModule.backgroundExecutorProvider, this.componentProvider, this.adWebViewCreatorProvider, HtmlLoaderFactoryHolder.INSTANCE);
        this.adConfigListenerProvider = new AdConfigListenerFactory(configModule);
        this.adListenerModuleProvider = new AdListenerModuleFactory(adListenerModule);
        // The config listener and ad listener module wrappers give the recursive renderer access
        // to the config and listener modules without storing them.
        this.recursiveRendererProvider = new RecursiveRendererFactory(this.appModule.reportingClientProvider, this.adConfigListenerProvider, this.adListenerModuleProvider);
        // Presized for the four renderers put below: three with put and one after explicit null
        // checks.
        MapFactory.Builder renderers = MapFactory.builder(4);
        // The string key is the lookup name in the Map<String, Renderer> handed to the renderer
        // selector. renderers.map is a LinkedHashMap, so a repeated key would replace the earlier
        // renderer while entries keep insertion order.
        renderers.put("ThirdPartyRenderer", this.thirdPartyRendererProvider);
        renderers.put("RtbRendererRewarded", this.rtbRewardedRendererProvider);
        renderers.put("FirstPartyRenderer", this.firstPartyRendererProvider);
        MapFactory.Builder renderersMap = renderers;
        // The same null checks putChecked makes, followed by a plain put. This is the fourth
        // entry, matching the size of 4 given to the builder.
        Preconditions.checkNotNull("RecursiveRenderer", "key");
        Preconditions.checkNotNull(this.recursiveRendererProvider, "provider");
        renderersMap.put("RecursiveRenderer", this.recursiveRendererProvider);
        // The resulting map provider feeds the selector by name, for example the key
        // "FirstPartyRenderer" selects the first-party renderer.
        this.renderersProvider = renderers.build();
        // Scoped selector, read once per adLoader() call but built only on its first read.
        this.rendererSelectorProvider = DoubleCheck.provider(new RendererSelectorFactory<>(this.renderersProvider));
        // Another listener over the single payload reporter, here for request starts.
        this.payloadRequestListenerProvider = DoubleCheck.provider(new PayloadRequestListenerFactory(this.payloadReporterProvider, BackgroundExecutorFactoryHolder.INSTANCE));
        // Sized for one single provider and no collections, matching the single add that follows.
        SetFactory.Builder requestStartListeners = SetFactory.builder(1, 0);
        requestStartListeners.addProvider(this.payloadRequestListenerProvider);
        this.requestStartListenersProvider = requestStartListeners.build();
        // Scoped set wrapper; adLoader() hands the same instance to every loader it builds.
        this.requestStartListenerSetProvider = DoubleCheck.provider(new RequestStartListenerSetFactory(this.requestStartListenersProvider));
        // Built only from app-level inputs, with nothing from this request's config; adLoader()
        // defers it through a Lazy.
        this.nativeSignalClientProvider = NativeSignalClientFactory.create(this.appModule.contextProvider, this.appModule.backgroundExecutorProvider, SignalConfigFactory.INSTANCE, this.appModule.signalUrlProvider, this.appModule.signalConfigProvider, this.appModule.signalClientIdProvider);
        this.networkStateReaderProvider = new NetworkStateReaderFactory(this.adContextProvider);
        // The native signal client reaches this collector only through its provider, so nothing is
        // built until a network read needs it.
        this.networkInfoCollectorProvider = new NetworkInfoCollectorFactory(TimeSourceFactoryHolder.INSTANCE, BackgroundExecutorFactoryHolder.INSTANCE, this.networkStateReaderProvider, this.nativeSignalClientProvider);
        // Receives the shared timing state and the scheduled executor; adLoader() stores this
        // provider under the "Network" key.
        this.networkSignalLoaderProvider = NetworkSignalLoaderFactory.create(this.adRequestConfigProvider, this.networkInfoCollectorProvider, BackgroundExecutorFactoryHolder.INSTANCE, this.appModule.scheduledExecutorProvider, this.timingStateProvider);
        this.payloadEventListenerProvider = DoubleCheck.provider(new PayloadEventListenerFactory(this.payloadReporterProvider, BackgroundExecutorFactoryHolder.INSTANCE));
        // Scoped tracker state built from the request context, config, version info, client
        // options and cache settings.
        this.eventTrackerStateProvider = DoubleCheck.provider(EventTrackerStateFactory.create(this.requestContextProvider, this.adRequestConfigProvider, this.appModule.versionInfoProvider, this.adClientOptionsProvider, this.appModule.cacheSettingsProvider));
        // eventTrackerModule is not kept in a field; this is its only use.
        this.eventTrackerListenerProvider = DoubleCheck.provider(new EventTrackerListenerFactory(eventTrackerModule, this.eventTrackerStateProvider));
        // Reuses the tracking listener and logger that back the tracking load and show listeners.
        this.trackingEventListenerProvider = DoubleCheck.provider(new TrackingEventListenerFactory(this.requestTrackingListenerProvider, BackgroundExecutorFactoryHolder.INSTANCE, this.requestLoggerProvider));
        // Not scoped; the listener wrapping it is, so one reporter is built when that listener is
        // first read.
        this.adIdReporterProvider = new AdIdReporterFactory(this.requestContextProvider, this.appModule.adIdInfoProvider);
        this.adIdReporterListenerProvider = DoubleCheck.provider(new AdIdReporterListenerFactory(this.adIdReporterProvider, BackgroundExecutorFactoryHolder.INSTANCE));
        this.eventClickListenersProvider = new EventClickListenersFactory(eventModule, this.adEventReporterProvider, BackgroundExecutorFactoryHolder.INSTANCE);
        this.adListenerClickListenersProvider = new AdListenerClickListenersFactory(adListenerModule);
        // Session listeners for impression, closed and reward are unscoped, but each reads the
        // scoped session info.
        this.sessionImpressionListenerProvider = new SessionImpressionListenerFactory(listenerModule, this.sessionInfoProvider);
        this.eventImpressionListenersProvider = new EventImpressionListenersFactory(eventModule, this.adEventReporterProvider, BackgroundExecutorFactoryHolder.INSTANCE);
        this.adListenerImpressionListenersProvider = new AdListenerImpressionListenersFactory(adListenerModule);
        // One impression counter per component behind an unscoped listener factory.
        this.impressionCounterProvider = DoubleCheck.provider(ImpressionCounterFactory.INSTANCE);
        this.impressionCounterListenerProvider = new ImpressionCounterListenerFactory(this.impressionCounterProvider);
        this.sessionClosedListenerProvider = new SessionClosedListenerFactory(listenerModule, this.sessionInfoProvider);
        // Closed, reward and show events also go to the one payload reporter.
        this.payloadClosedListenerProvider = DoubleCheck.provider(new PayloadClosedListenerFactory(this.payloadReporterProvider, BackgroundExecutorFactoryHolder.INSTANCE));
        this.eventClosedListenersProvider = new EventClosedListenersFactory(eventModule, this.adEventReporterProvider, BackgroundExecutorFactoryHolder.INSTANCE);
        this.adListenerClosedListenersProvider = new AdListenerClosedListenersFactory(adListenerModule);
        this.adListenerOpenedListenersProvider = new AdListenerOpenedListenersFactory(adListenerModule);
        this.sessionRewardListenerProvider = new SessionRewardListenerFactory(listenerModule, this.sessionInfoProvider);
        this.payloadRewardListenerProvider = DoubleCheck.provider(new PayloadRewardListenerFactory(this.payloadReporterProvider, BackgroundExecutorFactoryHolder.INSTANCE));
        this.eventRewardListenersProvider = new EventRewardListenersFactory(eventModule, this.adEventReporterProvider, BackgroundExecutorFactoryHolder.INSTANCE);
        this.adListenerRewardListenersProvider = new AdListenerRewardListenersFactory(adListenerModule);
        this.adListenerVideoListenersProvider = new AdListenerVideoListenersFactory(adListenerModule);
        // Unlike the impression, closed and reward session listeners, this one is scoped, so every
        // reader shares one instance.
        this.sessionShowListenerProvider = DoubleCheck.provider(new SessionShowListenerFactory(listenerModule, this.sessionInfoProvider));
        this.payloadShowListenerProvider = DoubleCheck.provider(new PayloadShowListenerFactory(this.payloadReporterProvider, BackgroundExecutorFactoryHolder.INSTANCE));
        // The third listener built over the shared tracking listener and request logger, this time
        // for show events.
        this.trackingShowListenerProvider = DoubleCheck.provider(new TrackingShowListenerFactory(this.requestTrackingListenerProvider, BackgroundExecutorFactoryHolder.INSTANCE, this.requestLoggerProvider));
        this.eventShowListenersProvider = new EventShowListenersFactory(eventModule, this.adEventReporterProvider, BackgroundExecutorFactoryHolder.INSTANCE);
        this.adListenerShowListenersProvider = new AdListenerShowListenersFactory(adListenerModule);
        this.adListenerExtraShowListenersProvider = new AdListenerExtraShowListenersFactory(adListenerModule);
        // Show events also go to the request reporter that receives load results.
        this.reporterShowListenerProvider = DoubleCheck.provider(new ReporterShowListenerFactory(this.requestReporterProvider, BackgroundExecutorFactoryHolder.INSTANCE));
        this.eventAppEventListenersProvider = new EventAppEventListenersFactory(eventModule, this.adEventReporterProvider, BackgroundExecutorFactoryHolder.INSTANCE);
        this.adListenerAppEventListenersProvider = new AdListenerAppEventListenersFactory(adListenerModule);
        // No single listeners, only the two listener sets added below.
        SetFactory.Builder appEventListeners = SetFactory.builder(0, 2);
        appEventListeners.addCollectionProvider(this.eventAppEventListenersProvider);
        appEventListeners.addCollectionProvider(this.adListenerAppEventListenersProvider);
        this.appEventListenersProvider = appEventListeners.build();
        // Scoped dispatcher over the two app event sets; the sets themselves are unscoped and are
        // read through it.
        this.appEventDispatcherProvider = DoubleCheck.provider(new AppEventDispatcherFactory(this.appEventListenersProvider));
        this.adListenerMuteListenersProvider = new AdListenerMuteListenersFactory(adListenerModule);
        this.adListenerVideoCallbacksProvider = new AdListenerVideoCallbacksFactory(adListenerModule);
        this.adListenerFailedListenersProvider = new AdListenerFailedListenersFactory(adListenerModule);
        this.adListenerMetadataListenersProvider = new AdListenerMetadataListenersFactory(adListenerModule);
        // One listener set and no single listeners.
        SetFactory.Builder adMetadataListeners = SetFactory.builder(0, 1);
        adMetadataListeners.addCollectionProvider(this.adListenerMetadataListenersProvider);
        this.adMetadataListenersProvider = adMetadataListeners.build();
        // Scoped dispatcher over the metadata set built above.
        this.adMetadataDispatcherProvider = DoubleCheck.provider(new AdMetadataDispatcherFactory(this.adMetadataListenersProvider));
        this.adListenerPaidEventListenersProvider = new AdListenerPaidEventListenersFactory(adListenerModule);
        // The last assignment; no statement below reads this field, so the order among these
        // trailing ad listener factories is free.
        this.adListenerShowErrorListenersProvider = new AdListenerShowErrorListenersFactory(adListenerModule);
    }

    /**
     * Validates both modules before creating the request component, then builds a fresh one on
     * each call.
     */
    @Override
    public final RewardedRequestComponent newRequestComponent(RequestModule requestModule, RewardedRequestModule rewardedModule) {
        if (requestModule == null) {
            // Throwing null raises a NullPointerException, so a missing module fails here rather
            // than inside the request component.
            throw null;
        }
        // Checked after requestModule, so when both are null the failure comes from the first
        // check.
        if (rewardedModule == null) {
            throw null;
        }
        // The new component receives this component, whose provider fields are public, alongside
        // both modules.
        return new RewardedRequestComponentImpl(this, requestModule, rewardedModule, null);
    }

    /**
     * Nothing is cached here; every call goes back to configModule through the static provide.
     */
    @Override
    public final AdRequestConfig adRequestConfig() {
        // Builds the config from configModule directly rather than through
        // adRequestConfigProvider.
        return AdRequestConfigFactory.provide(configModule);
    }

    /**
     * Reads the field on each call, so a later change to adListenerModule.eventRegistry is what
     * the next caller sees.
     */
    @Override
    public final AdEventRegistry eventRegistry() {
        // Returns the module's registry field itself, so every caller gets the same registry
        // object while that field is unchanged.
        return adListenerModule.eventRegistry;
    }

    /**
     * Builds the loader by hand instead of through the provider fields. Shared state such as the
     * task runner, render result cache, request id, session info and queue state is read through
     * the scoped providers' get(). Most signal sources and settings are created new on each call.
     */
    @Override
    public final AdLoader<RewardedAd> adLoader() {
        // The application context from requestContext(), resolved on each call and never null.
        Context context = requestContext();
        // Version info is taken straight from the application module; the same provide call is
        // repeated for the signal sources below.
        zzbar versionInfo = VersionInfoFactory.provide(appModule.applicationModule);
        // The config is built fresh from configModule several times in this method; each call
        // reads the module's current state.
        AdRequestConfig config = AdRequestConfigFactory.provide(configModule);
        ListeningExecutorService environmentExecutor = BackgroundExecutorFactory.provide();
        // The environment is built from this call's context, version info, config and a background
        // executor.
        LoadEnvironment loadEnvironment = new LoadEnvironment(context, versionInfo, config, environmentExecutor);
        // A second provide call on configModule, separate from the config used for the load
        // environment above.
        AdRequestConfig loaderConfig = AdRequestConfigFactory.provide(configModule);
        // The scoped task runner; the render loader and request signals read the same runner later
        // in this method.
        TaskRunner taskRunner = taskRunnerProvider.get();
        // The measurement manager comes from a static accessor on ParentComponent with appModule
        // as argument.
        MeasurementManager measurementManager = ParentComponent.measurementManager(appModule);
        // The measurement setting is kept in its own map apart from the ad settings below;
        // SettingHandlers receives the two maps in that order.
        ImmutableMap measurementSettings = ImmutableMap.of("setAppMeasurementNPA", new AppMeasurementNpaSetting(measurementManager));
        // The cookie setting uses the ad context, while the consent setting below uses the
        // application context from requestContext().
        Context cookieContext = adContextProvider.get();
        // Wraps the ad context from the scoped adContextProvider.
        CookieSetting cookieSetting = new CookieSetting(cookieContext);
        RenderSettings renderSettings = appModule.renderSettingsProvider.get();
        // Built over appModule's render settings, which also feed the render settings signal
        // source below.
        RenderInBrowserSetting renderInBrowserSetting = new RenderInBrowserSetting(renderSettings);
        // The scoped content URL setting, the same instance on every call.
        ContentUrlOptOutSetting contentUrlSetting = contentUrlOptOutSettingProvider.get();
        AdClientOptions clientOptions = AdClientOptionsFactory.provide(appModule.adClientProvider.get());
        // Client options here come from the static provide on the app ad client, not from
        // adClientOptionsProvider.
        ContentVerticalOptOutSetting contentVerticalSetting = new ContentVerticalOptOutSetting(clientOptions);
        Context consentContext = requestContext();
        // ImmutableMap.of rejects duplicate keys with an IllegalArgumentException and null values
        // with a NullPointerException, so each of the five keys must be distinct and each setting
        // non-null.
        ImmutableMap adSettings = ImmutableMap.of("setCookie", cookieSetting, "setRenderInBrowser", renderInBrowserSetting, "contentUrlOptedOutSetting", contentUrlSetting,
                "contentVerticalOptedOutSetting", contentVerticalSetting, "setAppMeasurementConsentConfig", new AppMeasurementConsentSetting(consentContext));
        SettingHandlers settingHandlers = new SettingHandlers(measurementSettings, adSettings);
        // The render result cache passed here is the same scoped instance later given to
        // createAdLoader, so rendering and loading share one cache.
        RenderLoader renderLoader = ComponentHelpers.createRenderLoader(taskRunnerProvider.get(), rendererCoordinatorProvider.get(), adLoadListenerSetProvider.get(), adRendererProvider.get(), appModule.renderStateProvider.get(), rendererSelectorProvider.get(), BackgroundExecutorFactory.provide(), appModule.scheduledExecutorProvider.get(), renderResultCacheProvider.get());
        // The scoped set built in the constructor over the payload request listener.
        RequestStartListenerSet requestStartListeners = this.requestStartListenerSetProvider.get();
        AdRequestParams params = this.adRequestParams;
        ListeningExecutorService nativeSignalExecutor = BackgroundExecutorFactory.provide();
        // Taken from applicationModule directly, without the null check that requestContext()
        // makes.
        Context nativeSignalAppContext = ApplicationContextFactory.provide(appModule.applicationModule);
        NativeSignalContext nativeSignalContext = new NativeSignalContext(nativeSignalAppContext);
        // Defers building the native signal client until the loader first asks for it, instead of
        // building it in this method.
        Lazy nativeSignalClient = DoubleCheck.lazy(nativeSignalClientProvider);
        // The loader receives the Lazy, so the native client is built on its first get(), and
        // later gets reuse it.
        NativeSignalLoader nativeSignalLoader = new NativeSignalLoader(nativeSignalExecutor, nativeSignalContext, nativeSignalClient);
        TaskRunner signalTaskRunner = taskRunnerProvider.get();
        zzbar signalVersionInfo = VersionInfoFactory.provide(appModule.applicationModule);
        ApplicationInfo applicationInfo = ApplicationInfoFactory.provide(adContextProvider.get());
        // Package name from the application context, matching packageNameProvider.
        String packageName = PackageNameFactory.provide(requestContext());
        List<String> experimentIds = ExperimentIds.provide();
        PackageInfo packageInfo = packageInfoProvider.get();
        // Defers the device signal future in the same way, so producing the loader does not
        // resolve it.
        Lazy deviceSignalFuture = DoubleCheck.lazy(deviceSignalFutureProvider);
        AdClientOptionsFactory.provide(appModule.adClientProvider.get());
        // The scoped request id; the request id signal source further down reads the same value.
        String requestId = requestIdProvider.get();
        ListeningExecutorService collectorExecutor = BackgroundExecutorFactory.provide();
        // The id and the info come from the same scoped session, so the session signal source gets
        // a consistent pair.
        String sessionId = SessionIdFactory.provide(sessionInfoProvider.get());
        String versionName = appModule.versionNameProvider.get();
        // A second read of the scoped session info, so it is the same object the session id above
        // came from.
        SessionInfo sessionInfo = sessionInfoProvider.get();
        RequestEnvironment environment = requestEnvironmentProvider.get();
        AdRequestConfig sessionConfig = AdRequestConfigFactory.provide(configModule);
        // Built with the same five inputs, in the same order, as sessionSignalSourceProvider.
        SessionSignalSource sessionSignalSource = new SessionSignalSource(sessionId, versionName, sessionInfo, environment, sessionConfig);
        StoredSignalSource<StoredSignal> storedSignalSource = appModule.storedSignalSourceProvider.get();
        AdRequestConfig clientConfig = AdRequestConfigFactory.provide(configModule);
        Context clientContext = requestContext();
        AdClient adClient = appModule.adClientProvider.get();
        // Takes the stored signal source, this call's config and context, and the app ad client.
        ClientSignalSource clientSignalSource = new ClientSignalSource(storedSignalSource, clientConfig, clientContext, adClient);
        AdRequestConfig configSignalConfig = AdRequestConfigFactory.provide(configModule);
        ConfigSignalSource configSignalSource = new ConfigSignalSource(configSignalConfig);
        ListeningExecutorService formatsExecutor = appModule.executorProvider.get();
        Context formatsContext = requestContext();
        // A one-element list mirroring the single-entry format name set in the constructor.
        ImmutableSet formatNames = ImmutableSet.of(adFormatName());
        // The format-list source runs on appModule's executor, as in the constructor.
        AdFormatsSignalSource adFormatsSignalSource = new AdFormatsSignalSource(formatsExecutor, formatsContext, formatNames);
        ListeningExecutorService cacheExecutor = appModule.executorProvider.get();
        AdCacheStore adCacheStore = appModule.adCacheStoreProvider.get();
        CacheSettings cacheSettings = appModule.cacheSettingsProvider.get();
        CacheConfig cacheConfig = appModule.cacheConfigProvider.get();
        // Also on appModule's executor; the store, settings and config come from appModule
        // providers.
        CacheSignalSource cacheSignalSource = new CacheSignalSource(cacheExecutor, adCacheStore, cacheSettings, cacheConfig);
        Context deviceContext = adContextProvider.get();
        ListeningExecutorService deviceExecutor = BackgroundExecutorFactory.provide();
        // Uses the ad context, not requestContext(), like deviceSignalSourceProvider.
        DeviceSignalSource deviceSignalSource = new DeviceSignalSource(deviceContext, deviceExecutor);
        // The 22 slots are filled at indices 0 through 21 with none left null; adding a source
        // here means raising this size and adding the matching entry to the signalSources set
        // built in the constructor.
        SignalSource[] signalSources = new SignalSource[22];
        // adFormatName() reads configModule again, so this and the two later calls each recompute
        // the name.
        String formatName = adFormatName();
        // A one-element set holding the format name, as the provider path passes it.
        ImmutableSet formatNameFuture = ImmutableSet.of(formatName);
        signalSources[0] = new FormatNameSignalSource(formatNameFuture);
        // Reads configModule.extras directly instead of going through extrasProvider.
        signalSources[1] = new ExtrasSignalSource(BackgroundExecutorFactory.provide(), configModule.extras);
        signalSources[2] = new ScreenSignalSource(requestContext(), BackgroundExecutorFactory.provide());
        // The application info comes from the ad context, while the package info is the scoped
        // instance.
        signalSources[3] = new PackageSignalSource(ApplicationInfoFactory.provide(adContextProvider.get()), packageInfoProvider.get());
        // The field may be null and is passed without a check, matching the nullable provider.
        signalSources[4] = new SignalOptionsSignalSource(this.signalOptions);
        signalSources[5] = new SdkVersionSignalSource(BackgroundExecutorFactory.provide(), AdRequestConfigFactory.provide(configModule), VersionInfoFactory.provide(appModule.applicationModule));
        signalSources[6] = new AudioSignalSource(BackgroundExecutorFactory.provide(), requestContext());
        // The scoped future, the same one wrapped by futureStringSignalSourceProvider.
        signalSources[7] = new FutureStringSignalSource(contextStringFutureProvider.get(), BackgroundExecutorFactory.provide());
        signalSources[8] = new RuntimeSignalSource(BackgroundExecutorFactory.provide(), requestContext(), VersionInfoFactory.provide(appModule.applicationModule));
        // Taken from appModule's provider as is, with no new object created here.
        signalSources[9] = appModule.storedSignalSourceProvider.get();
        signalSources[10] = new BatterySignalSource(BackgroundExecutorFactory.provide(), requestContext());
        // Also taken straight from appModule, like index 9.
        signalSources[11] = appModule.storedConfigSignalSourceProvider.get();
        signalSources[12] = new ThreadSignalSource(BackgroundExecutorFactory.provide());
        // Ad id info comes from appModule; the context is the application context.
        signalSources[13] = new AdIdSignalSource(appModule.adIdInfoProvider.get(), BackgroundExecutorFactory.provide(), requestContext());
        signalSources[14] = new MemorySignalSource(BackgroundExecutorFactory.provide());
        signalSources[15] = new RenderSettingsSignalSource(BackgroundExecutorFactory.provide(), appModule.renderSettingsProvider.get());
        // Uses the app ad client provider directly.
        signalSources[16] = new ClientConfigSignalSource(BackgroundExecutorFactory.provide(), appModule.adClientProvider.get());
        ListeningExecutorService queueExecutor = BackgroundExecutorFactory.provide();
        ScheduledExecutorService scheduledExecutor = appModule.scheduledExecutorProvider.get();
        String queueFormatName = adFormatName();
        AdQueue adQueue = appModule.adQueueProvider.get();
        Context queueContext = adContextProvider.get();
        AdRequestConfig queueConfig = AdRequestConfigFactory.provide(configModule);
        // Scoped, so repeated adLoader() calls hand every queue source one state.
        QueueState queueState = queueStateProvider.get();
        // The queue source takes the same scoped queue state the RTB queue helper uses.
        signalSources[17] = new QueueSignalSource(queueExecutor, scheduledExecutor, queueFormatName, adQueue, queueContext, queueConfig, queueState);
        signalSources[18] = new LocaleSignalSource(BackgroundExecutorFactory.provide(), requestContext());
        // The field goes in unchecked and may be null, as extraSignalDataProvider allows.
        signalSources[19] = new ExtraDataSignalSource(this.extraSignalData);
        // Reads the same scoped request id used by requestSignals above.
        signalSources[20] = new RequestIdSignalSource(requestIdProvider.get(), secondaryIdProvider.get());
        // Format settings source built from the app settings, a fresh config and the recomputed
        // format name.
        signalSources[21] = new FormatSettingsSignalSource(BackgroundExecutorFactory.provide(), appModule.formatSettingsProvider.get(), AdRequestConfigFactory.provide(configModule), adFormatName());
        // The six sources named here plus the 22 array entries make 28, the same sources in the
        // same order as the 28 entries of signalSourcesProvider; keep the two lists in step when a
        // source is added, removed or moved.
        ImmutableSet signals = ImmutableSet.of(sessionSignalSource, clientSignalSource, configSignalSource, adFormatsSignalSource, cacheSignalSource, deviceSignalSource, signalSources);
        // The collector runs on the background executor taken earlier in this method.
        SignalCollector collector = new SignalCollector<>(collectorExecutor, signals);
        // Same inputs and order as the provider path, with the Lazy device future and this call's
        // collector.
        AdRequestSignals requestSignals = new AdRequestSignals(signalTaskRunner, signalVersionInfo, applicationInfo, packageName, experimentIds, packageInfo, deviceSignalFuture, requestId, collector);
        ListeningExecutorService loaderExecutor = BackgroundExecutorFactory.provide();
        // The provider is stored unresolved under "Network"; no network loader is built until the
        // handler calls get() on it.
        ImmutableMap networkLoaders = ImmutableMap.of("Network", networkSignalLoaderProvider);
        // The network loaders map, this executor and the event listener set are combined into the
        // handlers passed to the loader.
        ListeningExecutorService handlerExecutor = BackgroundExecutorFactory.provide();
        // The size hint matches the seven listeners added below.
        ImmutableSet.Builder eventListeners = ImmutableSet.builderWithExpectedSize(7);
        // The session listener comes from a helper over listenerModule and the scoped session
        // info.
        eventListeners.add(ComponentHelpers.sessionEventListener(listenerModule, sessionInfoProvider.get()));
        eventListeners.add(payloadEventListenerProvider.get());
        eventListeners.add(eventTrackerListenerProvider.get());
        eventListeners.add(trackingEventListenerProvider.get());
        // Built here over the shared event reporter instead of through a provider field.
        eventListeners.add(ComponentHelpers.reporterEventListener(adEventReporterProvider.get(), BackgroundExecutorFactory.provide()));
        // The ad listener module's events join the session, payload, tracker, tracking, reporter
        // and ad id listeners in one set.
        eventListeners.add(ComponentHelpers.adListenerEventListener(this.adListenerModule));
        // The scoped ad id reporter listener, the last of the seven.
        eventListeners.add(adIdReporterListenerProvider.get());
        ImmutableSet eventListenerList = eventListeners.build();
        // The built ImmutableSet keeps the seven listeners in the order they were added.
        AdEventListenerSet eventListenerSet = new AdEventListenerSet(eventListenerList);
        // The scoped render result cache is given here as well as to the render loader, so the
        // loader and renderer share it.
        return ComponentHelpers.createAdLoader(loadEnvironment, loaderConfig, taskRunner, settingHandlers, renderLoader, requestStartListeners, params, nativeSignalLoader, requestSignals, loaderExecutor, new AdLoaderHandlers(networkLoaders, handlerExecutor, eventListenerSet), renderResultCacheProvider.get());
    }

    /**
     * Resolves the application context from applicationModule on every call and checks it before
     * returning; nothing is cached.
     */
    public final Context requestContext() {
        Context context = ApplicationContextFactory.provide(appModule.applicationModule);
        // Throws a NullPointerException if applicationModule yields null, so callers never receive
        // null.
        Preconditions.checkNotNullFromProvides(context);
        return context;
    }

    /**
     * Recomputed from configModule on each call. For example, an ad format of type 3 gives
     * "rewarded_interstitial" and any other type gives "rewarded". The result names the queue and
     * the format signals.
     */
    public final String adFormatName() {
        String formatName;
        // Format type 3 marks a rewarded interstitial request.
        if (AdRequestConfigFactory.provide(configModule).adFormat.type == 3) {
            formatName = "rewarded_interstitial";
        } else {
            formatName = "rewarded";
        }
        // Both branches assign a string literal, so this check always passes.
        Preconditions.checkNotNullFromProvides(formatName);
        return formatName;
    }
}
