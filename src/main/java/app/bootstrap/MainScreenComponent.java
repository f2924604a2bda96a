/*
 * Wires the main screen's object graph with Dagger's runtime helpers: a builder takes the activity
 * and the app-wide component, and the resulting component injects MainScreen and hands out two
 * child graphs, one for the EPG fragment and one for the watch fragment. Most app-wide
 * dependencies arrive through small holder providers that ask the app component again on every
 * get, while screen-level objects come from factories, some cached with DoubleCheck or
 * SingleCheck. The child graphs read the parent's provider fields directly, so the error state
 * repository, screen state holder and navigation state holder are one instance per main component,
 * shared by MainScreen, every EPG graph and every watch graph. Inside each initialize method,
 * providers must be assigned in dependency order, because factories receive the provider fields as
 * they stand at the moment of the call.
 */
package app.bootstrap;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.privoza.delta.common.jwt.AccessTokenInteractor;
import app.account.AuthService;
import actions.ActionHandler;
import airinginfo.AiringInfoViewModelFactory;
import airinginfo.AiringTimeFormatterFactory;
import app.analytics6.ActivityTracker;
import app.analytics6.AnalyticsTracker;
import app.analytics6.ConfigSetter;
import app.analytics.SegmentWrapper;
import app.analytics11.AnalyticsSink;
import app.liveplayer.LivePlayerContentFragment;
import app.liveplayer.LivePlayerContentFragmentInjector;
import app.mpf.di.CurrentMetadataFactory;
import app.mpf.di.InlineErrorObserverFactory;
import app.mpf.di.InlineErrorObserverModule;
import app.mpf.di.MpfSessionFactory;
import app.mpf.di.MpfWatchFragment;
import app.mpf.di.MpfWatchInjector;
import app.mpf.di.MpfWatchLifecycleOwnerFactory;
import app.mpf.di.MpfWatchModule;
import app.mpf.di.MpfWatchSubcomponent;
import app.mpf.di.PlaybackStateFactory;
import app.mpf.di.PlaybackTelemetryFactory;
import app.mpf.di.PlaybackTelemetryObserverFactory;
import app.mpf.di.PlaybackTrackerFactory;
import app.mpf.di.ReviewPromptWatchObserverFactory;
import app.mpf.di.UpNextMetadataFactory;
import app.mpf.di.VideoMetricsFactory;
import app.mpf.di.VideoMetricsLifecycleObserverFactory;
import app.mpf.di.VideoMetricsPlaybackObserverFactory;
import app.mpf.di.WatchErrorHandlerFactory;
import app.mpf.di.WatchHeaderFactory;
import app.mpf.di.WatchMetricsObserverFactory;
import app.mpf.di.WatchMetricsTrackerFactory;
import app.mpf.di.WatchNavigatorFactory;
import app.mpf.di.WatchPresenterFactory;
import app.mpf.di.WatchPresenterObserverFactory;
import app.mpf.di.WatchSessionProviderFactory;
import app.mpf.di.WatchTimeTracker;
import app.mpf.di.WatchTimeTrackerFactory;
import app.mpf.di.WatchViewModelFactoryModule;
import app.mpf.di.WatchViewModelModule;
import app.mpf.di.WatchViewModelStoreModule;
import app.telemetry.video.VideoLoadTimeReporter;
import app.telemetry.video.VideoLoadTimeTrackerFactory;
import authpolicy.AuthPolicyObserverFactory;
import app.resources13.AuthManager;
import sync.BookmarkSyncPolicy;
import app.download.factory.BottomNavController;
import com.privoza.delta.build.BuildConfigProvider;
import campaign.CampaignTracker;
import cast3.CastGateway;
import castsession.CastSessionObserverFactory;
import commonui.ActivityLifecycleOwnerFactory;
import commonui.FragmentFactoryModule;
import commonui.FragmentLifecycleOwnerFactory;
import app.content2.ContentService;
import config.mapping.ConfigRepository;
import endcard.EndCardViewModelFactory;
import epgchannels.EpgChannelsViewModelFactory;
import epgdata.EpgScheduleRepositoryFactory;
import epgformat.EpgTimeFormatterFactory;
import epg.injection.EpgFragmentComponent;
import epginject.EpgFragmentModule;
import epginject.EpgLivePreviewObserverModule;
import epginject.EpgMetricsObserverModule;
import epginject.EpgMetricsTrackerFactory;
import epginject.EpgTimelineObserverModule;
import epg.injection.EpgViewModelFactory;
import epgui.EpgFragmentFactory;
import epgui.EpgLivePreviewControllerFactory;
import epgui.EpgTimelineControllerFactory;
import errorevents.ErrorEventListener;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import errormetrics.ErrorMetricsTrackerFactory;
import errorobservers.ErrorMetricsObserverModule;
import app.onboarding4.FavoritesRepository;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import inappupdate.InAppUpdateProvider;
import welmetec.WelmeTecComponent;
import welmetec.WelmeTecFragmentModule;
import liveplayerinject.LivePlayerControllerFactory;
import liveplayerinject.LivePlayerErrorHandlerFactory;
import liveplayerinject.LivePlayerModule;
import liveplayerinject.LivePlayerPresenterFactory;
import mainbase.FavoritesNotifierFactory;
import mainbase.InAppUpdateActivityInjector;
import mainbase.MainActivityInjector;
import optout.OptOutComponent;
import optout.OptOutFragmentModule;
import app.startup4.PlayerConfigurator;
import playercontrols.PlayerControlsViewModelFactory;
import playererror.ErrorStateRepositoryFactory;
import playererror.InlineErrorFragmentModule;
import playererror.PlayerErrorProvider;
import playerpresenter.PlayerPresenter;
import com.privoza.delta.authentication.torlerio.TorleRioFacade;
import privacy.PrivacyProvider;
import profile.UserProfileRepositoryFactory;
import profileaccount.ProfileAccountInteractor;
import app.analytics.segment.UserProfileMetricsFacade;
import app.network3.ProfileManager;
import profileui.ProfileViewModelFactory;
import app.click.CompositeAnalyticsReporter;
import analytics2.ReporterGroup;
import reviewprompt.ReviewPromptObserverFactory;
import review.ReviewPromptInteractor;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import screenanalytics.ScreenAnalyticsObserverModule;
import screenanalytics.ScreenAnalyticsTrackerFactory;
import screenanalytics.ScreenViewTrackerFactory;
import screenload.ScreenLoadTracker;
import segmentanalytics.SegmentAnalyticsFactory;
import app.config5.StoreConfigProvider;
import com.privoza.delta.analytics.reporter.swiping.SwipingMetricsEvent;
import telemetry.TelemetryProvider;
import time.Clock;
import tracking.AnalyticsTrackerObserverModule;
import tracking.ReporterGroupObserverModule;
import trackingservice.TrackingService;
import videosession.VideoSessionInteractor;
import videosession.VideoSessionLauncherFactory;
import watchheader.WatchHeaderViewModelFactory;

import com.privoza.delta.application.coroutine.CoroutineDispatchers;
import com.privoza.delta.common.AppServiceKeys;
import com.privoza.delta.common.CastProvider;
import com.privoza.delta.common.ContentRepository;
import com.privoza.delta.common.EnvironmentSettings;
import com.privoza.delta.common.ObservableFlag;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.commonuilib.error.ErrorRetryViewDelegate_Factory;
import com.privoza.delta.commonuilib.formatter.DateFormatter_Factory;
import com.privoza.delta.commonuilib.inject.ErrorRetryModule;
import com.privoza.delta.commonuilib.inject.ErrorRetryModule_ProvideFragmentObserverFactory;
import com.privoza.delta.commonuilib.inject.ErrorRetryModule_ProvideViewContainerIdFactory;
import com.privoza.delta.epg.EpgFragment;
import com.privoza.delta.inject.AppComponent;
import com.privoza.delta.main.MainScreen;
import app.navigation3.MainScreenInjector;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;
import com.privoza.delta.videoplayer.mpf.AssetRequester;
import com.privoza.delta.videoplayer.mpf.MpfConfiguration;
import com.privoza.delta.videoplayer.mpf.MpfPlayerFactory;
import com.privoza.delta.videoplayer.mpf.cast.CastEventRelay;
import com.valroto.android.video.player.args.ParcelableBookMarkLoader;
import com.valroto.android.video.player.args.ParcelableConcurrencyMonitor;
import com.valroto.android.video.player.args.ParcelableFilmStripLoader;
import com.valroto.android.video.player.args.ParcelableLiveAdMetadataLoader;
import com.valroto.android.video.player.args.ParcelableLiveAssetMetadataLoader;
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader;
import com.valroto.android.video.player.args.ParcelableMediaPlaybackLoader;
import com.valroto.android.video.player.ext.cast.args.ParcelableCastPlaybackLoader;
import com.valroto.android.video.player.ext.cast.args.ParcelableCastResumeLoader;
import com.valroto.android.video.player.listener.conviva.ConvivaEventListener;
import com.valroto.android.video.player.listener.logging.LoggingEventListener;
import com.valroto.android.video.player.listener.mux.MuxEventListener;
import com.valroto.android.video.player.listener.openmeasurement.VASTAdListener;
import com.valroto.android.video.player.loaders.MediaMetadataLoader;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

/**
 * The Provider fields are raw, which is why unchecked and rawtypes warnings are silenced and why
 * results are cast, as in epgFragment and injectMpfWatchFragment. The class is abstract and holds
 * only static nested types and a static factory, so it cannot be instantiated directly; callers
 * start from createBuilder.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class MainScreenComponent {

  // Returns a fresh builder on each call. Builders share no state, so each activity that builds
  // through one gets its own component and therefore its own DoubleCheck-cached objects.
  public static MainComponent.MainComponentBuilder createBuilder() {
    return new MainScreenComponentBuilder();
  }

  // Collects the two required inputs. The setters reject null at once with a NullPointerException,
  // and build rejects a missing input with an IllegalStateException, so a component cannot be
  // built half-wired. Build does not clear the fields, so a second call on the same builder yields
  // a second, independent component over the same activity and app component.
  private static final class MainScreenComponentBuilder implements MainComponent.MainComponentBuilder {
    private AppCompatActivity activity;

    private AppComponent appComponent;

    @Override
    public MainComponent build() {
      // Both checks run before construction so that a forgotten setter surfaces here, rather than
      // later inside a holder's get, where a null app component would fail far from its cause.
      Preconditions.checkBuilderRequirement(activity, AppCompatActivity.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MainScreenComponentImpl(appComponent, activity);
    }

    @Override
    public MainScreenComponentBuilder withActivity(AppCompatActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Despite its name, this setter takes the parent AppComponent, the source of every app-wide
     * dependency that the holders below forward.
     */
    @Override
    public MainScreenComponentBuilder withModule(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  // Graph for one main screen. Every Provider field is assigned once in initialize and never
  // reassigned; the EPG and watch child graphs read these fields directly through their main
  // reference, so changing what a field provides changes it for every child graph built from this
  // instance.
  private static final class MainScreenComponentImpl implements MainComponent {
    /**
     * Self reference for code that needs the outer instance where `this` means something else:
     * inside the anonymous EPG builder provider in initialize, `this` is the anonymous Provider,
     * not this component.
     */
    private final MainScreenComponentImpl mainScreenComponentImpl = this;

    private final AppComponent appComponent;

    private final AppCompatActivity activity;

    /**
     * Cached once per component with DoubleCheck and passed to the inline error fragment, the EPG
     * fragment factory and each watch graph's inline error observer, so all of them work against
     * the same error state.
     */
    private Provider errorStateRepositoryProvider;

    /**
     * DoubleCheck-cached; the same holder reaches the review prompt observer, MainScreen, and each
     * watch graph's navigator and metrics tracker.
     */
    private Provider screenStateHolderProvider;

    private Provider storeConfigProviderProvider;

    /**
     * Among the most widely read holders: the auth policy observer, MainScreen, both
     * MpfPlayerFactory providers, the live player chain, the EPG channels view model and metrics
     * tracker, the EPG fragment factory, and the watch graph's video metrics, MPF session and view
     * model factory.
     */
    private Provider featureFlagReaderProvider;

    /**
     * Read by the analytics tracker set element, the screen analytics tracker, MainScreen and the
     * EPG channels view model.
     */
    private Provider coroutineDispatchersProvider;

    /**
     * Read by the auth policy observer, MainScreen, both MpfPlayerFactory providers, the live
     * player controller, the EPG channels view model, the live preview controller and the watch
     * view model factory.
     */
    private Provider authManagerProvider;

    private Provider observableFlagProvider;

    /**
     * Read by the auth policy set element, the EPG metrics tracker and the watch graph's playback
     * tracker.
     */
    private Provider applicationProvider;

    /**
     * Wraps the activity handed to the builder; the activity lifecycle owner, the profile view
     * model, the window provider and several watch view models are all derived from it.
     */
    private Provider activityProvider;

    /**
     * Lifecycle owner taken from the activity; the auth policy and cast session observers use it,
     * and the watch graph's MPF session uses this one rather than the fragment's owner.
     */
    private Provider activityLifecycleOwnerProvider;

    private Provider schedulerProviderProvider;

    /**
     * Read by the auth policy observer, the EPG metrics tracker and the watch graph's video
     * metrics.
     */
    private Provider profileAccountInteractorProvider;

    private Provider authPolicyObserverProvider;

    /**
     * Set element contributed by a module factory; this and the five other element providers below
     * make up the MainScreen lifecycle observer set.
     */
    private Provider authPolicySetElementProvider;

    private Provider bookmarkSyncPolicyProvider;

    private Provider bookmarkSyncSetElementProvider;

    /**
     * Read by the cast session observer, MainScreen, the EPG channels view model, many watch graph
     * view models and presenters, and injected straight into the watch fragment.
     */
    private Provider videoSessionInteractorProvider;

    private Provider castGatewayProvider;

    private Provider castSessionObserverProvider;

    private Provider castSessionSetElementProvider;

    /**
     * Read by its own set element and by the EPG favorites notifier.
     */
    private Provider screenLoadTrackerProvider;

    private Provider screenLoadSetElementProvider;

    private Provider reviewPromptInteractorProvider;

    /**
     * Unscoped; the watch graph's review prompt observer wraps this same provider, so the review
     * prompt logic on the main screen and in playback share the main screen state holder.
     */
    private Provider reviewPromptObserverProvider;

    private Provider reviewPromptSetElementProvider;

    /**
     * Read by its set element, the screen analytics tracker, MainScreen through the in-app update
     * injector, and the EPG screen view tracker.
     */
    private Provider analyticsTrackerProvider;

    private Provider analyticsTrackerSetElementProvider;

    /**
     * Set of six observer elements; nothing here caches it, so every get asks each element
     * provider again. MainScreen sees a single set because it receives it inside a Lazy.
     */
    private Provider lifecycleObserversProvider;

    /**
     * DoubleCheck-cached; shared by MainScreen and each watch graph's navigator.
     */
    private Provider navigationStateHolderProvider;

    private Provider authServiceProvider;

    private Provider appServiceKeysProvider;

    private Provider userProfileMetricsFacadeProvider;

    /**
     * DoubleCheck-cached, so the profile view model, which is not cached, is rebuilt around this
     * one repository on each get.
     */
    private Provider userProfileRepositoryProvider;

    private Provider profileViewModelProvider;

    /**
     * Read by the inline error fragment, MainScreen and both MpfPlayerFactory providers;
     * BottomNavController instead asks the app component directly.
     */
    private Provider environmentSettingsProvider;

    private Provider welmeTecComponentFactoryProvider;

    private Provider welmeTecFragmentProvider;

    private Provider optOutComponentFactoryProvider;

    private Provider optOutFragmentProvider;

    /**
     * Returns a new EPG builder on every get; see its assignment in initialize.
     */
    private Provider epgFragmentComponentBuilderProvider;

    private Provider epgFragmentProvider;

    private Provider stringProviderProvider;

    private Provider buildConfigProviderProvider;

    private Provider inlineErrorFragmentProvider;

    /**
     * Maps fragment class names to providers, not to instances, so a fragment is created only when
     * its entry's provider is asked.
     */
    private Provider fragmentProviderMapProvider;

    private Provider fragmentFactoryProvider;

    private Provider telemetryProviderProvider;

    private Provider screenAnalyticsTrackerProvider;

    private Provider screenAnalyticsObserverProvider;

    private Provider castProviderProvider;

    /**
     * Read by MainScreen, the EPG schedule repository, the EPG channels view model, the EPG
     * fragment factory, and the watch graph's up-next and current metadata.
     */
    private Provider dcgConfigRepositoryProvider;

    /**
     * Window taken from the activity, combined with the window callbacks into the window
     * controller that MainScreen receives.
     */
    private Provider windowProvider;

    private Provider windowControllerProvider;

    private Provider activityTrackerProvider;

    private Provider inAppUpdateProviderProvider;

    private Provider profileManagerProvider;

    private Provider segmentWrapperProvider;

    private Provider sharedPreferencesProvider;

    private Provider campaignTrackerProvider;

    /**
     * This holder and the loader and listener holders after it feed MpfPlayerFactory in both child
     * graphs; the media metadata loader is also read by the video session launcher and the MPF
     * session.
     */
    private Provider mediaPlaybackLoaderProvider;

    private Provider mediaMetadataLoaderProvider;

    private Provider liveAssetMetadataLoaderProvider;

    private Provider filmStripLoaderProvider;

    private Provider liveAdMetadataLoaderProvider;

    private Provider muxEventListenerProvider;

    private Provider convivaEventListenerProvider;

    private Provider loggingEventListenerProvider;

    private Provider vastAdListenerProvider;

    private Provider bookMarkLoaderProvider;

    private Provider concurrencyMonitorProvider;

    private Provider assetRequesterProvider;

    private Provider metadataConfigurationProvider;

    /**
     * Context from the app component, not the builder's activity; the video session launcher and
     * the MPF session take this one.
     */
    private Provider contextProvider;

    private Provider contentServiceProvider;

    private Provider clockProvider;

    private Provider contentRepositoryProvider;

    private Provider playabilityStateSelectorProvider;

    private Provider analyticsSinkProvider;

    private Provider accessTokenInteractorProvider;

    private Provider torleRioFacadeProvider;

    /**
     * Read by the watch view model factory and the watch presenter.
     */
    private Provider actionHandlerProvider;

    private Provider analyticsReporterProvider;

    private Provider swipingMetricsEventProvider;

    private Provider privacyProviderProvider;

    private Provider mpfConfigurationProvider;

    private Provider playerErrorProviderProvider;

    private Provider errorMetricsEventProvider;

    private Provider favoritesRepositoryProvider;

    private Provider trackingServiceProvider;

    /**
     * Read by the EPG reporter group observer; the error event listener asks the app component
     * directly instead.
     */
    private Provider reporterGroupProvider;

    private Provider configSetterProvider;

    /**
     * The appComponent field is set before initialize because createPresenter and the child
     * graphs' pass-through getters read the field itself rather than going through a holder.
     */
    private MainScreenComponentImpl(AppComponent appComponent, AppCompatActivity activity) {
      this.appComponent = appComponent;
      this.activity = activity;
      initialize(appComponent, activity);
    }

    /**
     * Builds a new BottomNavController on every call, asking the app component directly for the
     * flag reader and environment settings. It is injected eagerly, unlike most MainScreen
     * members, so both getters must return non-null at injection time or checkNotNullFromComponent
     * throws a NullPointerException.
     */
    private BottomNavController createPresenter() {
      return new BottomNavController(Preconditions.checkNotNullFromComponent(appComponent.getFeatureFlagReader()), Preconditions.checkNotNullFromComponent(appComponent.getEnvironmentSettings()));
    }

    /**
     * Order matters: each factory call receives the provider fields as they are at that moment, so
     * a dependency must be assigned above its first use. For example,
     * activityLifecycleOwnerProvider is set from activityProvider before the auth policy and cast
     * session observers take it; moving it below them would hand them null. No provider's get is
     * called inside this method.
     */
    private void initialize(final AppComponent appComponent, final AppCompatActivity activity) {
      // DoubleCheck keeps the first instance for the life of this component; the same repository
      // reaches the EPG and watch graphs through this field.
      this.errorStateRepositoryProvider = DoubleCheck.provider(ErrorStateRepositoryFactory.create());
      this.screenStateHolderProvider = DoubleCheck.provider(ScreenStateHolderFactory.create());
      // Holder providers ask the app component again on every get; whether repeated calls return
      // the same object depends on the app component, not on anything here.
      this.storeConfigProviderProvider = new StoreConfigProviderHolder(appComponent);
      this.featureFlagReaderProvider = new FeatureFlagReaderProvider(appComponent);
      this.coroutineDispatchersProvider = new CoroutineDispatchersProvider(appComponent);
      this.authManagerProvider = new AuthManagerProvider(appComponent);
      this.observableFlagProvider = new ObservableFlagProvider(appComponent);
      this.applicationProvider = new ApplicationProvider(appComponent);
      // InstanceFactory returns the builder's activity on every get; it is the root for the
      // activity lifecycle owner assigned next.
      this.activityProvider = InstanceFactory.create(activity);
      this.activityLifecycleOwnerProvider = ActivityLifecycleOwnerFactory.create(activityProvider);
      this.schedulerProviderProvider = new SchedulerProviderHolder(appComponent);
      this.profileAccountInteractorProvider = new ProfileAccountInteractorProvider(appComponent);
      // Depends on five providers assigned above: lifecycle owner, auth manager, scheduler,
      // account interactor and flag reader.
      this.authPolicyObserverProvider = AuthPolicyObserverFactory.create(activityLifecycleOwnerProvider, authManagerProvider, schedulerProviderProvider, profileAccountInteractorProvider, featureFlagReaderProvider);
      this.authPolicySetElementProvider = AuthPolicyObserverModule.create(applicationProvider, authPolicyObserverProvider);
      this.bookmarkSyncPolicyProvider = new BookmarkSyncPolicyProvider(appComponent);
      this.bookmarkSyncSetElementProvider = BookmarkSyncObserverModule.create(bookmarkSyncPolicyProvider);
      this.videoSessionInteractorProvider = new VideoSessionInteractorProvider(appComponent);
      this.castGatewayProvider = new CastGatewayProvider(appComponent);
      // Uses the activity lifecycle owner, the video session interactor, the cast gateway and the
      // scheduler, all assigned above.
      this.castSessionObserverProvider = CastSessionObserverFactory.create(activityLifecycleOwnerProvider, videoSessionInteractorProvider, castGatewayProvider, schedulerProviderProvider);
      this.castSessionSetElementProvider = CastSessionObserverModule.create(castSessionObserverProvider);
      this.screenLoadTrackerProvider = new ScreenLoadTrackerProvider(appComponent);
      this.screenLoadSetElementProvider = ScreenLoadObserverModule.create(screenLoadTrackerProvider);
      this.reviewPromptInteractorProvider = new ReviewPromptInteractorProvider(appComponent);
      // Takes the DoubleCheck-cached screen state holder, so every review prompt observer this
      // provider yields sees the same holder.
      this.reviewPromptObserverProvider = ReviewPromptObserverFactory.create(screenStateHolderProvider, reviewPromptInteractorProvider);
      this.reviewPromptSetElementProvider = ReviewPromptObserverModule.create(reviewPromptObserverProvider);
      this.analyticsTrackerProvider = new AnalyticsTrackerProvider(appComponent);
      this.analyticsTrackerSetElementProvider = AnalyticsTrackerObserverModule.create(coroutineDispatchersProvider, analyticsTrackerProvider);
      // Six individual providers and no collection providers. The element providers are not cached
      // here, so a fresh get on the set asks their factories again.
      this.lifecycleObserversProvider = SetFactory.builder(6, 0).addProvider(authPolicySetElementProvider).addProvider(bookmarkSyncSetElementProvider).addProvider(castSessionSetElementProvider).addProvider(screenLoadSetElementProvider).addProvider(reviewPromptSetElementProvider).addProvider(analyticsTrackerSetElementProvider).build();
      this.navigationStateHolderProvider = DoubleCheck.provider(NavigationStateHolderFactory.create());
      this.authServiceProvider = new AuthServiceProvider(appComponent);
      this.appServiceKeysProvider = new AppServiceKeysProvider(appComponent);
      this.userProfileMetricsFacadeProvider = new UserProfileMetricsProvider(appComponent);
      // Cached with DoubleCheck; its four inputs are holders, so their app component getters are
      // only called when the repository is first built.
      this.userProfileRepositoryProvider = DoubleCheck.provider(UserProfileRepositoryFactory.create(authServiceProvider, schedulerProviderProvider, appServiceKeysProvider, userProfileMetricsFacadeProvider));
      this.profileViewModelProvider = ProfileViewModelFactory.create(activityProvider, userProfileRepositoryProvider);
      this.environmentSettingsProvider = new EnvironmentSettingsProvider(appComponent);
      this.welmeTecComponentFactoryProvider = new WelmeTecComponentFactoryProvider(appComponent);
      this.welmeTecFragmentProvider = WelmeTecFragmentModule.create(welmeTecComponentFactoryProvider);
      this.optOutComponentFactoryProvider = new OptOutComponentFactoryProvider(appComponent);
      this.optOutFragmentProvider = OptOutFragmentModule.create(optOutComponentFactoryProvider);
      // Each get returns a new builder bound to this component, so every EPG graph it builds is
      // separate while still reading this component's providers. The outer reference comes from
      // mainScreenComponentImpl because `this` here is the anonymous Provider.
      this.epgFragmentComponentBuilderProvider = new Provider<EpgFragmentComponent.EpgFragmentComponentBuilder>() {
        @Override
        public EpgFragmentComponent.EpgFragmentComponentBuilder get() {
          return new EpgSubcomponentBuilder(mainScreenComponentImpl);
        }
      };
      this.epgFragmentProvider = EpgFragmentModule.create(epgFragmentComponentBuilderProvider);
      this.stringProviderProvider = new StringProviderHolder(appComponent);
      this.buildConfigProviderProvider = new BuildConfigProviderHolder(appComponent);
      // The inline error fragment gets the shared error state repository along with string, build
      // configuration and environment providers.
      this.inlineErrorFragmentProvider = InlineErrorFragmentModule.create(errorStateRepositoryProvider, stringProviderProvider, buildConfigProviderProvider, environmentSettingsProvider);
      // Fragment providers keyed by fully qualified class name.
      this.fragmentProviderMapProvider = MapProviderFactory.builder(4)
          .put("com.privoza.delta.legal.landing.WelmeTecFragment", welmeTecFragmentProvider)
          .put("com.privoza.delta.legal.optout.OptOutFragment", optOutFragmentProvider)
          .put("com.privoza.delta.epg.EpgFragment", epgFragmentProvider)
          .put("com.privoza.delta.videoplayer.error.InlineErrorFragment", inlineErrorFragmentProvider)
          .build();
      // Fragment factory over the four-entry map above. The keys are plain strings that nothing
      // here checks against the classes, so moving or renaming one of those fragment classes
      // leaves its key stale.
      this.fragmentFactoryProvider = FragmentFactoryModule.create(fragmentProviderMapProvider);
      this.telemetryProviderProvider = new TelemetryProviderHolder(appComponent);
      // Unscoped; MainScreen reaches it through its observer, and the EPG fragment factory
      // receives this same provider.
      this.screenAnalyticsTrackerProvider = ScreenAnalyticsTrackerFactory.create(analyticsTrackerProvider, telemetryProviderProvider, coroutineDispatchersProvider);
      this.screenAnalyticsObserverProvider = ScreenAnalyticsObserverModule.create(screenAnalyticsTrackerProvider);
      this.castProviderProvider = new CastProviderHolder(appComponent);
      this.dcgConfigRepositoryProvider = new DcgConfigRepositoryProvider(appComponent);
      this.windowProvider = WindowProviderFactory.create(activityProvider);
      // The window callbacks come from a factory with no inputs; the controller is not cached, and
      // MainScreen holds it inside a Lazy.
      this.windowControllerProvider = WindowControllerFactory.create(windowProvider, WindowCallbacksFactory.create());
      this.activityTrackerProvider = new ActivityTrackerProvider(appComponent);
      this.inAppUpdateProviderProvider = new InAppUpdateProviderHolder(appComponent);
      // From here to the end of the method every holder is created but read by no binding of this
      // graph; the EPG and watch graphs use them through their main reference.
      this.profileManagerProvider = new ProfileManagerProvider(appComponent);
      this.segmentWrapperProvider = new SegmentWrapperProvider(appComponent);
      this.sharedPreferencesProvider = new SharedPreferencesProvider(appComponent);
      this.campaignTrackerProvider = new CampaignTrackerProvider(appComponent);
      this.mediaPlaybackLoaderProvider = new MediaPlaybackLoaderProvider(appComponent);
      this.mediaMetadataLoaderProvider = new MediaMetadataLoaderProvider(appComponent);
      this.liveAssetMetadataLoaderProvider = new LiveAssetMetadataLoaderProvider(appComponent);
      this.filmStripLoaderProvider = new FilmStripLoaderProvider(appComponent);
      this.liveAdMetadataLoaderProvider = new LiveAdMetadataLoaderProvider(appComponent);
      this.muxEventListenerProvider = new MuxEventListenerProvider(appComponent);
      this.convivaEventListenerProvider = new ConvivaEventListenerProvider(appComponent);
      this.loggingEventListenerProvider = new LoggingEventListenerProvider(appComponent);
      this.vastAdListenerProvider = new VastAdListenerProvider(appComponent);
      this.bookMarkLoaderProvider = new BookMarkLoaderProvider(appComponent);
      this.concurrencyMonitorProvider = new ConcurrencyMonitorProvider(appComponent);
      this.assetRequesterProvider = new AssetRequesterProvider(appComponent);
      this.metadataConfigurationProvider = new MetadataConfigurationProvider(appComponent);
      this.contextProvider = new ContextProvider(appComponent);
      this.contentServiceProvider = new ContentServiceProvider(appComponent);
      this.clockProvider = new ClockProvider(appComponent);
      this.contentRepositoryProvider = new ContentRepositoryProvider(appComponent);
      this.playabilityStateSelectorProvider = new PlayabilityStateSelectorProvider(appComponent);
      this.analyticsSinkProvider = new AnalyticsSinkProvider(appComponent);
      this.accessTokenInteractorProvider = new AccessTokenInteractorProvider(appComponent);
      this.torleRioFacadeProvider = new TorleRioFacadeProvider(appComponent);
      this.actionHandlerProvider = new ActionHandlerProvider(appComponent);
      this.analyticsReporterProvider = new AnalyticsReporterProvider(appComponent);
      this.swipingMetricsEventProvider = new SwipingMetricsProvider(appComponent);
      this.privacyProviderProvider = new PrivacyProviderHolder(appComponent);
      this.mpfConfigurationProvider = new MpfConfigurationProvider(appComponent);
      this.playerErrorProviderProvider = new PlayerErrorProviderHolder(appComponent);
      this.errorMetricsEventProvider = new ErrorMetricsProvider(appComponent);
      this.favoritesRepositoryProvider = new FavoritesRepositoryProvider(appComponent);
      this.trackingServiceProvider = new TrackingServiceProvider(appComponent);
      this.reporterGroupProvider = new ReporterGroupProvider(appComponent);
      this.configSetterProvider = new ConfigSetterProvider(appComponent);
    }

    /**
     * Most members are handed over as DoubleCheck.lazy wrappers, so nothing behind them is fetched
     * until MainScreen first calls get, and each Lazy then keeps its first value. The wrappers are
     * new on each call, so a second MainScreen injected by this component resolves its own values,
     * except where the provider is itself DoubleCheck-cached, as the screen and navigation state
     * holders are.
     */
    private MainScreen injectMainScreen(MainScreen screen) {
      MainActivityInjector.injectStoreConfigProvider(screen, DoubleCheck.lazy(storeConfigProviderProvider));
      MainActivityInjector.injectFeatureFlagReader(screen, DoubleCheck.lazy(featureFlagReaderProvider));
      MainActivityInjector.injectCoroutineDispatchers(screen, DoubleCheck.lazy(coroutineDispatchersProvider));
      MainActivityInjector.injectBottomNavController(screen, createPresenter());
      MainActivityInjector.injectAuthManager(screen, DoubleCheck.lazy(authManagerProvider));
      MainActivityInjector.injectObservableFlag(screen, DoubleCheck.lazy(observableFlagProvider));
      // The lifecycle observer set is built once, on the first get of this Lazy, from the six
      // element providers.
      MainActivityInjector.injectLifecycleObservers(screen, DoubleCheck.lazy(lifecycleObserversProvider));
      MainActivityInjector.injectScreenStateHolder(screen, DoubleCheck.lazy(screenStateHolderProvider));
      MainActivityInjector.injectNavigationStateHolder(screen, DoubleCheck.lazy(navigationStateHolderProvider));
      MainActivityInjector.injectProfileViewModel(screen, DoubleCheck.lazy(profileViewModelProvider));
      MainActivityInjector.injectEnvironmentSettings(screen, DoubleCheck.lazy(environmentSettingsProvider));
      MainActivityInjector.injectFragmentFactory(screen, DoubleCheck.lazy(fragmentFactoryProvider));
      MainActivityInjector.injectScreenAnalyticsObserver(screen, DoubleCheck.lazy(screenAnalyticsObserverProvider));
      // Fetched eagerly from the app component; a null result throws a NullPointerException here,
      // during injection.
      MainActivityInjector.injectViewModelFactory(screen, Preconditions.checkNotNullFromComponent(appComponent.getViewModelFactory()));
      MainActivityInjector.injectCastProvider(screen, DoubleCheck.lazy(castProviderProvider));
      MainActivityInjector.injectDcgConfigRepository(screen, DoubleCheck.lazy(dcgConfigRepositoryProvider));
      MainScreenInjector.injectVideoSessionInteractor(screen, DoubleCheck.lazy(videoSessionInteractorProvider));
      MainScreenInjector.injectWindowController(screen, DoubleCheck.lazy(windowControllerProvider));
      MainScreenInjector.injectActivityTracker(screen, DoubleCheck.lazy(activityTrackerProvider));
      InAppUpdateActivityInjector.injectInAppUpdateProvider(screen, DoubleCheck.lazy(inAppUpdateProviderProvider));
      // The same analytics tracker holder also feeds the set element and the screen analytics
      // tracker, so the getter behind it is asked once per consumer.
      InAppUpdateActivityInjector.injectAnalyticsTracker(screen, DoubleCheck.lazy(analyticsTrackerProvider));
      return screen;
    }

    /**
     * Each call starts a new watch graph builder; the graph it builds shares this component's
     * providers and caches its own scoped objects.
     */
    @Override
    public MpfWatchSubcomponent.MpfWatchSubcomponentBuilder newPlaybackBuilder() {
      return new PlaybackSubcomponentBuilder(mainScreenComponentImpl);
    }

    @Override
    public void inject(MainScreen screen) {
      injectMainScreen(screen);
    }

    /**
     * Forwards to the app component on each get; checkNotNullFromComponent turns a null result
     * into a NullPointerException at the point of use. Every holder class below follows this same
     * pattern with its own getter.
     */
    private static final class StoreConfigProviderHolder implements Provider<StoreConfigProvider> {
      private final AppComponent appComponent;

      StoreConfigProviderHolder(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public StoreConfigProvider get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getStoreConfigProvider());
      }
    }

    /**
     * One of the few holders read from all three graphs; see the field comment for its consumers.
     */
    private static final class FeatureFlagReaderProvider implements Provider<FeatureFlagReader> {
      private final AppComponent appComponent;

      FeatureFlagReaderProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public FeatureFlagReader get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getFeatureFlagReader());
      }
    }

    private static final class CoroutineDispatchersProvider implements Provider<CoroutineDispatchers> {
      private final AppComponent appComponent;

      CoroutineDispatchersProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CoroutineDispatchers get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getCoroutineDispatchers());
      }
    }

    /**
     * Its result is asked for by each factory that receives this holder, in the main, EPG and
     * watch graphs alike.
     */
    private static final class AuthManagerProvider implements Provider<AuthManager> {
      private final AppComponent appComponent;

      AuthManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AuthManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAuthManager());
      }
    }

    private static final class ObservableFlagProvider implements Provider<ObservableFlag> {
      private final AppComponent appComponent;

      ObservableFlagProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ObservableFlag get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getObservableFlag());
      }
    }

    private static final class ApplicationProvider implements Provider<Application> {
      private final AppComponent appComponent;

      ApplicationProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Application get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getApplication());
      }
    }

    /**
     * Read by nearly every controller and view model in the EPG and watch graphs, and by the auth
     * policy and cast session observers here.
     */
    private static final class SchedulerProviderHolder implements Provider<SchedulerProvider> {
      private final AppComponent appComponent;

      SchedulerProviderHolder(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SchedulerProvider get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getSchedulerProvider());
      }
    }

    private static final class ProfileAccountInteractorProvider implements Provider<ProfileAccountInteractor> {
      private final AppComponent appComponent;

      ProfileAccountInteractorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ProfileAccountInteractor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getProfileAccountInteractor());
      }
    }

    /**
     * Read by the bookmark sync set element.
     */
    private static final class BookmarkSyncPolicyProvider implements Provider<BookmarkSyncPolicy> {
      private final AppComponent appComponent;

      BookmarkSyncPolicyProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public BookmarkSyncPolicy get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getBookmarkSyncPolicy());
      }
    }

    private static final class VideoSessionInteractorProvider implements Provider<VideoSessionInteractor> {
      private final AppComponent appComponent;

      VideoSessionInteractorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public VideoSessionInteractor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getVideoSessionInteractor());
      }
    }

    /**
     * Read by the cast session observer; the watch graph's castGateway getter asks the app
     * component directly instead.
     */
    private static final class CastGatewayProvider implements Provider<CastGateway> {
      private final AppComponent appComponent;

      CastGatewayProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CastGateway get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getCastGateway());
      }
    }

    private static final class ScreenLoadTrackerProvider implements Provider<ScreenLoadTracker> {
      private final AppComponent appComponent;

      ScreenLoadTrackerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ScreenLoadTracker get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getScreenLoadTracker());
      }
    }

    private static final class ReviewPromptInteractorProvider implements Provider<ReviewPromptInteractor> {
      private final AppComponent appComponent;

      ReviewPromptInteractorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ReviewPromptInteractor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getReviewPromptInteractor());
      }
    }

    private static final class AnalyticsTrackerProvider implements Provider<AnalyticsTracker> {
      private final AppComponent appComponent;

      AnalyticsTrackerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AnalyticsTracker get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker());
      }
    }

    /**
     * Read by the user profile repository, together with the app service keys and the profile
     * metrics facade.
     */
    private static final class AuthServiceProvider implements Provider<AuthService> {
      private final AppComponent appComponent;

      AuthServiceProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AuthService get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAuthService());
      }
    }

    private static final class AppServiceKeysProvider implements Provider<AppServiceKeys> {
      private final AppComponent appComponent;

      AppServiceKeysProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppServiceKeys get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAppServiceKeys());
      }
    }

    private static final class UserProfileMetricsProvider implements Provider<UserProfileMetricsFacade> {
      private final AppComponent appComponent;

      UserProfileMetricsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserProfileMetricsFacade get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getUserProfileMetricsFacade());
      }
    }

    private static final class EnvironmentSettingsProvider implements Provider<EnvironmentSettings> {
      private final AppComponent appComponent;

      EnvironmentSettingsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public EnvironmentSettings get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getEnvironmentSettings());
      }
    }

    /**
     * Feeds the WelmeTec fragment entry of the fragment map; the opt-out factory holder below does
     * the same for its entry.
     */
    private static final class WelmeTecComponentFactoryProvider implements Provider<WelmeTecComponent.Factory> {
      private final AppComponent appComponent;

      WelmeTecComponentFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public WelmeTecComponent.Factory get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getWelmeTecComponentFactory());
      }
    }

    private static final class OptOutComponentFactoryProvider implements Provider<OptOutComponent.Factory> {
      private final AppComponent appComponent;

      OptOutComponentFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public OptOutComponent.Factory get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getOptOutComponentFactory());
      }
    }

    /**
     * Read by the inline error fragment, the live player error handler, the EPG error metrics
     * tracker, the date and airing time formatters, the metadata factories, player controls and
     * the watch error handler.
     */
    private static final class StringProviderHolder implements Provider<StringProvider> {
      private final AppComponent appComponent;

      StringProviderHolder(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public StringProvider get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getStringProvider());
      }
    }

    private static final class BuildConfigProviderHolder implements Provider<BuildConfigProvider> {
      private final AppComponent appComponent;

      BuildConfigProviderHolder(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public BuildConfigProvider get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getBuildConfigProvider());
      }
    }

    /**
     * Read by the screen analytics tracker, the EPG metrics tracker, the video metrics, player
     * controls, the load time tracker, the watch presenter, playback telemetry and the video load
     * time reporter.
     */
    private static final class TelemetryProviderHolder implements Provider<TelemetryProvider> {
      private final AppComponent appComponent;

      TelemetryProviderHolder(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public TelemetryProvider get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getTelemetryProvider());
      }
    }

    /**
     * Read through a Lazy by MainScreen and by the watch fragment.
     */
    private static final class CastProviderHolder implements Provider<CastProvider> {
      private final AppComponent appComponent;

      CastProviderHolder(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CastProvider get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getCastProvider());
      }
    }

    private static final class DcgConfigRepositoryProvider implements Provider<ConfigRepository> {
      private final AppComponent appComponent;

      DcgConfigRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ConfigRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getDcgConfigRepository());
      }
    }

    private static final class ActivityTrackerProvider implements Provider<ActivityTracker> {
      private final AppComponent appComponent;

      ActivityTrackerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ActivityTracker get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getActivityTracker());
      }
    }

    private static final class InAppUpdateProviderHolder implements Provider<InAppUpdateProvider> {
      private final AppComponent appComponent;

      InAppUpdateProviderHolder(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public InAppUpdateProvider get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getInAppUpdateProvider());
      }
    }

    /**
     * Read by the live player error handler, the EPG metrics tracker, the video metrics and the
     * watch error handler.
     */
    private static final class ProfileManagerProvider implements Provider<ProfileManager> {
      private final AppComponent appComponent;

      ProfileManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ProfileManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getProfileManager());
      }
    }

    /**
     * Read by the EPG metrics tracker, the video metrics and segment analytics.
     */
    private static final class SegmentWrapperProvider implements Provider<SegmentWrapper> {
      private final AppComponent appComponent;

      SegmentWrapperProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SegmentWrapper get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getSegmentWrapper());
      }
    }

    /**
     * Read by the EPG channels view model, the EPG metrics tracker, the video metrics and the
     * watch view model factory.
     */
    private static final class SharedPreferencesProvider implements Provider<SharedPreferences> {
      private final AppComponent appComponent;

      SharedPreferencesProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SharedPreferences get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getSharedPreferences());
      }
    }

    private static final class CampaignTrackerProvider implements Provider<CampaignTracker> {
      private final AppComponent appComponent;

      CampaignTrackerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CampaignTracker get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getCampaignTracker());
      }
    }

    private static final class MediaPlaybackLoaderProvider implements Provider<ParcelableMediaPlaybackLoader> {
      private final AppComponent appComponent;

      MediaPlaybackLoaderProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ParcelableMediaPlaybackLoader get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getMediaPlaybackLoader());
      }
    }

    private static final class MediaMetadataLoaderProvider implements Provider<ParcelableMediaMetadataLoader> {
      private final AppComponent appComponent;

      MediaMetadataLoaderProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ParcelableMediaMetadataLoader get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getMediaMetadataLoader());
      }
    }

    private static final class LiveAssetMetadataLoaderProvider implements Provider<ParcelableLiveAssetMetadataLoader> {
      private final AppComponent appComponent;

      LiveAssetMetadataLoaderProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ParcelableLiveAssetMetadataLoader get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getLiveAssetMetadataLoader());
      }
    }

    private static final class FilmStripLoaderProvider implements Provider<ParcelableFilmStripLoader> {
      private final AppComponent appComponent;

      FilmStripLoaderProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ParcelableFilmStripLoader get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getFilmStripLoader());
      }
    }

    private static final class LiveAdMetadataLoaderProvider implements Provider<ParcelableLiveAdMetadataLoader> {
      private final AppComponent appComponent;

      LiveAdMetadataLoaderProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ParcelableLiveAdMetadataLoader get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getLiveAdMetadataLoader());
      }
    }

    private static final class MuxEventListenerProvider implements Provider<MuxEventListener> {
      private final AppComponent appComponent;

      MuxEventListenerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public MuxEventListener get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getMuxEventListener());
      }
    }

    private static final class ConvivaEventListenerProvider implements Provider<ConvivaEventListener> {
      private final AppComponent appComponent;

      ConvivaEventListenerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ConvivaEventListener get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getConvivaEventListener());
      }
    }

    private static final class LoggingEventListenerProvider implements Provider<LoggingEventListener> {
      private final AppComponent appComponent;

      LoggingEventListenerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public LoggingEventListener get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getLoggingEventListener());
      }
    }

    private static final class VastAdListenerProvider implements Provider<VASTAdListener> {
      private final AppComponent appComponent;

      VastAdListenerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public VASTAdListener get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getVastAdListener());
      }
    }

    private static final class BookMarkLoaderProvider implements Provider<ParcelableBookMarkLoader> {
      private final AppComponent appComponent;

      BookMarkLoaderProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ParcelableBookMarkLoader get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getBookMarkLoader());
      }
    }

    private static final class ConcurrencyMonitorProvider implements Provider<ParcelableConcurrencyMonitor> {
      private final AppComponent appComponent;

      ConcurrencyMonitorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ParcelableConcurrencyMonitor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getConcurrencyMonitor());
      }
    }

    /**
     * Read by the live player controller, the EPG fragment factory and the MPF session; the watch
     * graph's assetRequester getter asks the app component directly.
     */
    private static final class AssetRequesterProvider implements Provider<AssetRequester> {
      private final AppComponent appComponent;

      AssetRequesterProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AssetRequester get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAssetRequester());
      }
    }

    private static final class MetadataConfigurationProvider implements Provider<MediaMetadataLoader.Configuration> {
      private final AppComponent appComponent;

      MetadataConfigurationProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public MediaMetadataLoader.Configuration get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getMetadataConfiguration());
      }
    }

    private static final class ContextProvider implements Provider<Context> {
      private final AppComponent appComponent;

      ContextProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getContext());
      }
    }

    private static final class ContentServiceProvider implements Provider<ContentService> {
      private final AppComponent appComponent;

      ContentServiceProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ContentService get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getContentService());
      }
    }

    /**
     * Read by the EPG channels view model, the date formatter and the watch view model factory.
     */
    private static final class ClockProvider implements Provider<Clock> {
      private final AppComponent appComponent;

      ClockProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Clock get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getClock());
      }
    }

    /**
     * Read by the up-next and current metadata factories, the watch view model factory and the
     * watch presenter.
     */
    private static final class ContentRepositoryProvider implements Provider<ContentRepository> {
      private final AppComponent appComponent;

      ContentRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ContentRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getContentRepository());
      }
    }

    private static final class PlayabilityStateSelectorProvider implements Provider<PlayabilityStateSelector> {
      private final AppComponent appComponent;

      PlayabilityStateSelectorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public PlayabilityStateSelector get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getPlayabilityStateSelector());
      }
    }

    private static final class AnalyticsSinkProvider implements Provider<AnalyticsSink> {
      private final AppComponent appComponent;

      AnalyticsSinkProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AnalyticsSink get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsSink());
      }
    }

    private static final class AccessTokenInteractorProvider implements Provider<AccessTokenInteractor> {
      private final AppComponent appComponent;

      AccessTokenInteractorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AccessTokenInteractor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAccessTokenInteractor());
      }
    }

    /**
     * Read by the live player controller, the EPG channels view model, the live preview
     * controller, the EPG fragment factory, the watch view model factory and the watch session
     * provider.
     */
    private static final class TorleRioFacadeProvider implements Provider<TorleRioFacade> {
      private final AppComponent appComponent;

      TorleRioFacadeProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public TorleRioFacade get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getTorleRioFacade());
      }
    }

    private static final class ActionHandlerProvider implements Provider<ActionHandler> {
      private final AppComponent appComponent;

      ActionHandlerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ActionHandler get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getActionHandler());
      }
    }

    /**
     * Read by the EPG channels view model and player controls.
     */
    private static final class AnalyticsReporterProvider implements Provider<CompositeAnalyticsReporter> {
      private final AppComponent appComponent;

      AnalyticsReporterProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CompositeAnalyticsReporter get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsReporter());
      }
    }

    private static final class SwipingMetricsProvider implements Provider<SwipingMetricsEvent> {
      private final AppComponent appComponent;

      SwipingMetricsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SwipingMetricsEvent get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getSwipingMetricsEvent());
      }
    }

    private static final class PrivacyProviderHolder implements Provider<PrivacyProvider> {
      private final AppComponent appComponent;

      PrivacyProviderHolder(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public PrivacyProvider get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getPrivacyProvider());
      }
    }

    /**
     * Read by the live player controller and the watch presenter; the watch graph's
     * mpfConfiguration getter asks the app component directly.
     */
    private static final class MpfConfigurationProvider implements Provider<MpfConfiguration> {
      private final AppComponent appComponent;

      MpfConfigurationProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public MpfConfiguration get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getMpfConfiguration());
      }
    }

    /**
     * Read by the live player and watch error handlers.
     */
    private static final class PlayerErrorProviderHolder implements Provider<PlayerErrorProvider> {
      private final AppComponent appComponent;

      PlayerErrorProviderHolder(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public PlayerErrorProvider get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getPlayerErrorProvider());
      }
    }

    /**
     * Read by the live player error handler, the EPG error metrics tracker and the watch error
     * handler.
     */
    private static final class ErrorMetricsProvider implements Provider<ErrorMetricsEvent> {
      private final AppComponent appComponent;

      ErrorMetricsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ErrorMetricsEvent get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getErrorMetricsEvent());
      }
    }

    private static final class FavoritesRepositoryProvider implements Provider<FavoritesRepository> {
      private final AppComponent appComponent;

      FavoritesRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public FavoritesRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getFavoritesRepository());
      }
    }

    private static final class TrackingServiceProvider implements Provider<TrackingService> {
      private final AppComponent appComponent;

      TrackingServiceProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public TrackingService get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getTrackingService());
      }
    }

    private static final class ReporterGroupProvider implements Provider<ReporterGroup> {
      private final AppComponent appComponent;

      ReporterGroupProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ReporterGroup get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getReporterGroup());
      }
    }

    private static final class ConfigSetterProvider implements Provider<ConfigSetter> {
      private final AppComponent appComponent;

      ConfigSetterProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ConfigSetter get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getConfigSetter());
      }
    }
  }

  // Graph for one EPG fragment, built from the main component's providers plus a LivePlayerModule
  // and an ErrorRetryModule that the caller supplies. Objects cached here with DoubleCheck or
  // SingleCheck last as long as this graph; main graph singletons stay shared with every other
  // graph.
  private static final class EpgSubcomponentImpl implements EpgFragmentComponent {
    private final EpgSubcomponentImpl epgSubcomponentImpl = this;

    private final MainScreenComponentImpl mainScreenComponentImpl;

    /**
     * A DelegateFactory because the fragment is both a product of this graph and an input to its
     * own dependencies; its real provider is attached at the end of initialize.
     */
    private Provider epgFragmentProvider;

    private Provider lifecycleOwnerProvider;

    private Provider mpfPlayerProvider;

    private Provider livePlayerErrorHandlerProvider;

    private Provider livePlayerControllerProvider;

    private Provider livePlayerPresenterProvider;

    private Provider epgScheduleRepositoryProvider;

    private Provider videoSessionLauncherProvider;

    private Provider favoritesNotifierProvider;

    private Provider epgChannelsViewModelProvider;

    private Provider epgViewModelProvider;

    private Provider epgTimelineControllerProvider;

    private Provider epgTimelineObserverProvider;

    private Provider epgLivePreviewControllerProvider;

    private Provider epgLivePreviewObserverProvider;

    private Provider epgMetricsTrackerProvider;

    private Provider epgMetricsObserverProvider;

    private Provider viewContainerIdProvider;

    private Provider errorRetryViewDelegateProvider;

    private Provider errorRetryObserverProvider;

    private Provider errorMetricsTrackerProvider;

    private Provider errorMetricsObserverProvider;

    private Provider reporterGroupObserverProvider;

    private Provider fragmentObserversProvider;

    private Provider screenViewTrackerProvider;

    private EpgSubcomponentImpl(MainScreenComponentImpl mainScreenComponentImpl,
        LivePlayerModule livePlayerModule, ErrorRetryModule errorRetryModule) {
      this.mainScreenComponentImpl = mainScreenComponentImpl;
      initialize(livePlayerModule, errorRetryModule);
    }

    /**
     * Creates the fragment delegate empty first, so the lifecycle owner, the view model and
     * everything built on them can take it as an input; the delegate is filled only in the last
     * step, once everything the fragment factory needs exists. A get on the fragment provider, or
     * on anything that reaches it, before that step fails with an IllegalStateException from
     * DelegateFactory.
     */
    private void initialize(final LivePlayerModule livePlayerModule,
        final ErrorRetryModule errorRetryModule) {
      // Local alias for the parent graph; its fields are private to a sibling nested class but
      // reachable because all these classes sit in the same top-level class.
      MainScreenComponentImpl main = mainScreenComponentImpl;
      this.epgFragmentProvider = new DelegateFactory();
      this.lifecycleOwnerProvider = FragmentLifecycleOwnerFactory.create(epgFragmentProvider);
      // Not cached; the live player controller and the video session launcher each receive this
      // provider, so each of their gets goes to the factory. The watch graph builds its own
      // provider with the same fourteen inputs.
      this.mpfPlayerProvider = MpfPlayerFactory.create(main.mediaPlaybackLoaderProvider, main.mediaMetadataLoaderProvider, main.liveAssetMetadataLoaderProvider, main.filmStripLoaderProvider, main.liveAdMetadataLoaderProvider, main.muxEventListenerProvider, main.convivaEventListenerProvider, main.loggingEventListenerProvider, main.vastAdListenerProvider, main.bookMarkLoaderProvider, main.concurrencyMonitorProvider, main.authManagerProvider, main.featureFlagReaderProvider, main.environmentSettingsProvider);
      // SingleCheck keeps the first handler for this graph without the locking DoubleCheck uses;
      // the live player controller, the live preview controller and the fragment factory all get
      // this one provider and so share that handler.
      this.livePlayerErrorHandlerProvider = SingleCheck.provider(LivePlayerErrorHandlerFactory.create(livePlayerModule, main.profileManagerProvider, lifecycleOwnerProvider, main.playerErrorProviderProvider, main.stringProviderProvider, main.errorMetricsEventProvider, main.featureFlagReaderProvider));
      this.livePlayerControllerProvider = LivePlayerControllerFactory.create(livePlayerModule, lifecycleOwnerProvider, main.mpfConfigurationProvider, main.torleRioFacadeProvider, main.privacyProviderProvider, main.schedulerProviderProvider, mpfPlayerProvider, main.assetRequesterProvider, livePlayerErrorHandlerProvider, main.featureFlagReaderProvider, main.authManagerProvider);
      this.livePlayerPresenterProvider = LivePlayerPresenterFactory.create(livePlayerControllerProvider, main.featureFlagReaderProvider);
      this.epgScheduleRepositoryProvider = EpgScheduleRepositoryFactory.create(main.dcgConfigRepositoryProvider, main.schedulerProviderProvider);
      this.videoSessionLauncherProvider = VideoSessionLauncherFactory.create(main.mediaMetadataLoaderProvider, mpfPlayerProvider, main.featureFlagReaderProvider, main.metadataConfigurationProvider, main.contextProvider);
      this.favoritesNotifierProvider = FavoritesNotifierFactory.create(main.favoritesRepositoryProvider, main.screenLoadTrackerProvider);
      // Fifteen inputs, positional in the order the factory expects; since every field is a raw
      // Provider, swapping two of them still compiles and silently misroutes a dependency.
      this.epgChannelsViewModelProvider = EpgChannelsViewModelFactory.create(main.dcgConfigRepositoryProvider, epgScheduleRepositoryProvider, main.schedulerProviderProvider, main.torleRioFacadeProvider, main.featureFlagReaderProvider, main.analyticsReporterProvider, main.authManagerProvider, main.videoSessionInteractorProvider, videoSessionLauncherProvider, favoritesNotifierProvider, main.accessTokenInteractorProvider, main.trackingServiceProvider, main.clockProvider, main.sharedPreferencesProvider, main.coroutineDispatchersProvider);
      // Takes the fragment delegate, so the EPG view model resolves against the fragment this
      // graph caches.
      this.epgViewModelProvider = EpgViewModelFactory.create(epgFragmentProvider, epgChannelsViewModelProvider);
      // Cached per graph so that the timeline observer and anything else asking for the controller
      // share one instance; the live preview controller below is cached the same way.
      this.epgTimelineControllerProvider = DoubleCheck.provider(EpgTimelineControllerFactory.create(epgViewModelProvider, main.schedulerProviderProvider, lifecycleOwnerProvider));
      this.epgTimelineObserverProvider = EpgTimelineObserverModule.create(epgTimelineControllerProvider);
      this.epgLivePreviewControllerProvider = DoubleCheck.provider(EpgLivePreviewControllerFactory.create(lifecycleOwnerProvider, epgViewModelProvider, main.schedulerProviderProvider, main.authManagerProvider, livePlayerErrorHandlerProvider, main.torleRioFacadeProvider));
      this.epgLivePreviewObserverProvider = EpgLivePreviewObserverModule.create(epgLivePreviewControllerProvider);
      // DoubleCheck-cached. It reaches the fragment by three routes, its observer module, directly
      // in the observer set, and as a fragment factory input, and all three draw on this one
      // cached tracker.
      this.epgMetricsTrackerProvider = DoubleCheck.provider(EpgMetricsTrackerFactory.create(main.applicationProvider, main.profileManagerProvider, main.segmentWrapperProvider, main.telemetryProviderProvider, main.featureFlagReaderProvider, main.profileAccountInteractorProvider, main.sharedPreferencesProvider, main.campaignTrackerProvider));
      this.epgMetricsObserverProvider = EpgMetricsObserverModule.create(epgMetricsTrackerProvider);
      // The view container id comes from the caller's ErrorRetryModule; the retry delegate
      // combines it with the fragment lifecycle owner and the EPG view model.
      this.viewContainerIdProvider = ErrorRetryModule_ProvideViewContainerIdFactory.create(errorRetryModule);
      this.errorRetryViewDelegateProvider = ErrorRetryViewDelegate_Factory.create(lifecycleOwnerProvider, epgViewModelProvider, main.schedulerProviderProvider, viewContainerIdProvider);
      this.errorRetryObserverProvider = ErrorRetryModule_ProvideFragmentObserverFactory.create(errorRetryModule, errorRetryViewDelegateProvider);
      this.errorMetricsTrackerProvider = ErrorMetricsTrackerFactory.create(main.schedulerProviderProvider, epgViewModelProvider, main.errorMetricsEventProvider, main.stringProviderProvider);
      this.errorMetricsObserverProvider = ErrorMetricsObserverModule.create(errorMetricsTrackerProvider);
      // Unscoped, and given both to the observer set and separately to the fragment factory.
      this.reporterGroupObserverProvider = ReporterGroupObserverModule.create(main.reporterGroupProvider);
      // Seven individual providers: six observer entries plus the metrics tracker provider itself.
      // Not cached, so the set is rebuilt from its providers on each get.
      this.fragmentObserversProvider = SetFactory.builder(7, 0).addProvider(epgTimelineObserverProvider).addProvider(epgLivePreviewObserverProvider).addProvider(epgMetricsObserverProvider).addProvider(errorRetryObserverProvider).addProvider(errorMetricsObserverProvider).addProvider(reporterGroupObserverProvider).addProvider(epgMetricsTrackerProvider).build();
      this.screenViewTrackerProvider = ScreenViewTrackerFactory.create(main.analyticsTrackerProvider);
      // Attaching the delegate last closes the cycle: the fragment factory needs the presenter,
      // observer set and view model providers, which in turn need the fragment provider.
      // DoubleCheck makes the fragment a single instance per EPG graph, so epgFragment and
      // everything asking the fragment provider get the same fragment. DelegateFactory accepts one
      // delegate; a second setDelegate throws.
      DelegateFactory.setDelegate(epgFragmentProvider, DoubleCheck.provider(EpgFragmentFactory.create(livePlayerPresenterProvider, fragmentObserversProvider, main.dcgConfigRepositoryProvider, main.schedulerProviderProvider, main.assetRequesterProvider, epgMetricsTrackerProvider, reporterGroupObserverProvider, livePlayerErrorHandlerProvider, main.errorStateRepositoryProvider, main.observableFlagProvider, main.featureFlagReaderProvider, epgChannelsViewModelProvider, screenViewTrackerProvider, main.screenAnalyticsTrackerProvider, main.configSetterProvider, main.torleRioFacadeProvider, EpgTimeFormatterFactory.create())));
    }

    @Override
    public EpgFragment epgFragment() {
      // The cast is needed because the field is raw; repeated calls on this graph return the
      // cached fragment.
      return (EpgFragment) epgFragmentProvider.get();
    }
  }

  // Graph for one watch fragment. The fragment is supplied to the builder, the MpfWatchModule is
  // created by the builder, and most factories here take that module as their first argument.
  // Besides injecting the fragment, it exposes a set of player collaborators that it fetches
  // straight from the app component on each call.
  private static final class PlaybackSubcomponentImpl implements MpfWatchSubcomponent {
    private final PlaybackSubcomponentImpl playbackSubcomponentImpl = this;

    private final MainScreenComponentImpl mainScreenComponentImpl;

    private final MpfWatchModule mpfWatchModule;

    private final MpfWatchFragment mpfWatchFragment;

    private Provider mpfWatchFragmentProvider;

    private Provider lifecycleOwnerProvider;

    private Provider videoMetricsProvider;

    private Provider videoMetricsLifecycleObserverProvider;

    private Provider videoMetricsPlaybackObserverProvider;

    private Provider mpfPlayerProvider;

    private Provider playbackStateProvider;

    private Provider mpfSessionProvider;

    private Provider dateFormatterProvider;

    private Provider airingTimeFormatterProvider;

    private Provider segmentAnalyticsProvider;

    private Provider upNextMetadataProvider;

    private Provider currentMetadataProvider;

    private Provider watchViewModelFactoryProvider;

    private Provider watchViewModelStoreProvider;

    private Provider watchViewModelProvider;

    private Provider playerControlsViewModelProvider;

    private Provider airingInfoViewModelProvider;

    private Provider watchHeaderViewModelProvider;

    private Provider watchSessionProvider;

    private Provider watchNavigatorProvider;

    private Provider endCardViewModelProvider;

    private Provider watchErrorHandlerProvider;

    private Provider videoLoadTimeTrackerProvider;

    private Provider watchTimeTrackerProvider;

    private Provider watchPresenterProvider;

    private Provider watchPresenterObserverProvider;

    private Provider playbackTelemetryProvider;

    private Provider playbackTelemetryObserverProvider;

    private Provider reviewPromptWatchObserverProvider;

    private Provider watchMetricsTrackerProvider;

    private Provider watchMetricsObserverProvider;

    private Provider inlineErrorObserverProvider;

    private Provider inlineErrorObserverElementProvider;

    private Provider lifecycleObserversProvider;

    private Provider watchHeaderProvider;

    private Provider playbackTrackerProvider;

    private PlaybackSubcomponentImpl(MainScreenComponentImpl mainScreenComponentImpl,
        MpfWatchModule mpfWatchModule, MpfWatchFragment mpfWatchFragment) {
      this.mainScreenComponentImpl = mainScreenComponentImpl;
      this.mpfWatchModule = mpfWatchModule;
      this.mpfWatchFragment = mpfWatchFragment;
      initialize(mpfWatchModule, mpfWatchFragment);
    }

    /**
     * Order matters as in the main graph: the fragment and its lifecycle owner come first, then
     * metrics, player and session, then the view model chain, and the observer set only after
     * every element provider exists.
     */
    private void initialize(final MpfWatchModule mpfWatchModule, final MpfWatchFragment mpfWatchFragment) {
      MainScreenComponentImpl main = mainScreenComponentImpl;
      this.mpfWatchFragmentProvider = InstanceFactory.create(mpfWatchFragment);
      // The lifecycle owner comes from the module and the fragment; most controllers and view
      // models below use it, while the MPF session uses the main activity's owner.
      this.lifecycleOwnerProvider = MpfWatchLifecycleOwnerFactory.create(mpfWatchModule, mpfWatchFragmentProvider);
      // DoubleCheck-cached, so both video metrics observers, the watch navigator and the injected
      // fragment all share one instance per watch graph.
      this.videoMetricsProvider = DoubleCheck.provider(VideoMetricsFactory.create(mpfWatchModule, lifecycleOwnerProvider, main.profileManagerProvider, main.segmentWrapperProvider, main.telemetryProviderProvider, main.featureFlagReaderProvider, main.profileAccountInteractorProvider, main.sharedPreferencesProvider, main.campaignTrackerProvider));
      this.videoMetricsLifecycleObserverProvider = VideoMetricsLifecycleObserverFactory.create(mpfWatchModule, videoMetricsProvider);
      this.videoMetricsPlaybackObserverProvider = VideoMetricsPlaybackObserverFactory.create(mpfWatchModule, videoMetricsProvider);
      // A separate provider from the EPG graph's, with the same inputs; only the MPF session reads
      // it here.
      this.mpfPlayerProvider = MpfPlayerFactory.create(main.mediaPlaybackLoaderProvider, main.mediaMetadataLoaderProvider, main.liveAssetMetadataLoaderProvider, main.filmStripLoaderProvider, main.liveAdMetadataLoaderProvider, main.muxEventListenerProvider, main.convivaEventListenerProvider, main.loggingEventListenerProvider, main.vastAdListenerProvider, main.bookMarkLoaderProvider, main.concurrencyMonitorProvider, main.authManagerProvider, main.featureFlagReaderProvider, main.environmentSettingsProvider);
      // Built from the module alone and cached, so the MPF session sees one playback state for the
      // whole graph.
      this.playbackStateProvider = DoubleCheck.provider(PlaybackStateFactory.create(mpfWatchModule));
      this.mpfSessionProvider = MpfSessionFactory.create(mpfPlayerProvider, main.assetRequesterProvider, main.mediaMetadataLoaderProvider, playbackStateProvider, main.activityLifecycleOwnerProvider, main.featureFlagReaderProvider, main.metadataConfigurationProvider, main.contextProvider);
      // Unscoped; read by the airing time formatter and both metadata factories, each get going to
      // the factory.
      this.dateFormatterProvider = DateFormatter_Factory.create(main.clockProvider, main.stringProviderProvider);
      this.airingTimeFormatterProvider = AiringTimeFormatterFactory.create(main.stringProviderProvider, dateFormatterProvider);
      this.segmentAnalyticsProvider = SegmentAnalyticsFactory.create(main.segmentWrapperProvider, main.analyticsSinkProvider);
      this.upNextMetadataProvider = UpNextMetadataFactory.create(mpfWatchModule, main.dcgConfigRepositoryProvider, main.stringProviderProvider, dateFormatterProvider, main.contentRepositoryProvider, main.playabilityStateSelectorProvider, segmentAnalyticsProvider);
      this.currentMetadataProvider = CurrentMetadataFactory.create(mpfWatchModule, main.dcgConfigRepositoryProvider, main.stringProviderProvider, dateFormatterProvider, main.contentRepositoryProvider, main.playabilityStateSelectorProvider);
      // Sixteen arguments, module first, positional like the EPG channels view model inputs; raw
      // types mean a swap compiles unnoticed.
      this.watchViewModelFactoryProvider = WatchViewModelFactoryModule.create(mpfWatchModule, mpfSessionProvider, main.contentServiceProvider, airingTimeFormatterProvider, upNextMetadataProvider, currentMetadataProvider, main.accessTokenInteractorProvider, main.authManagerProvider, main.clockProvider, main.torleRioFacadeProvider, main.contentRepositoryProvider, main.sharedPreferencesProvider, main.featureFlagReaderProvider, main.videoSessionInteractorProvider, segmentAnalyticsProvider, main.actionHandlerProvider);
      // The view model is reached in two steps: the factory feeds a store scoped to the fragment's
      // lifecycle owner, and the view model is taken from that store.
      this.watchViewModelStoreProvider = WatchViewModelStoreModule.create(mpfWatchModule, lifecycleOwnerProvider, watchViewModelFactoryProvider);
      this.watchViewModelProvider = WatchViewModelModule.create(mpfWatchModule, watchViewModelStoreProvider);
      // Player controls, airing info, watch header and end card view models all take the main
      // activity provider and the same watch view model provider.
      this.playerControlsViewModelProvider = PlayerControlsViewModelFactory.create(lifecycleOwnerProvider, main.activityProvider, watchViewModelProvider, main.stringProviderProvider, main.schedulerProviderProvider, main.videoSessionInteractorProvider, main.analyticsReporterProvider, main.telemetryProviderProvider, main.swipingMetricsEventProvider);
      this.airingInfoViewModelProvider = AiringInfoViewModelFactory.create(main.activityProvider, watchViewModelProvider, main.videoSessionInteractorProvider);
      this.watchHeaderViewModelProvider = WatchHeaderViewModelFactory.create(main.activityProvider, watchViewModelProvider, main.videoSessionInteractorProvider);
      // Cached per graph; the navigator and the injected fragment share this session provider.
      this.watchSessionProvider = DoubleCheck.provider(WatchSessionProviderFactory.create(mpfWatchModule, lifecycleOwnerProvider, main.schedulerProviderProvider, main.videoSessionInteractorProvider, main.torleRioFacadeProvider));
      this.watchNavigatorProvider = WatchNavigatorFactory.create(main.screenStateHolderProvider, watchViewModelProvider, watchSessionProvider, main.navigationStateHolderProvider, videoMetricsProvider);
      this.endCardViewModelProvider = EndCardViewModelFactory.create(main.activityProvider, watchViewModelProvider);
      // SingleCheck-cached; only the watch presenter reads it in this graph.
      this.watchErrorHandlerProvider = SingleCheck.provider(WatchErrorHandlerFactory.create(mpfWatchModule, main.profileManagerProvider, lifecycleOwnerProvider, main.playerErrorProviderProvider, main.stringProviderProvider, main.errorMetricsEventProvider));
      this.videoLoadTimeTrackerProvider = VideoLoadTimeTrackerFactory.create(main.telemetryProviderProvider);
      // Cached and, unlike the other fragment members, resolved eagerly during injection, so the
      // load time tracker factory runs then.
      this.watchTimeTrackerProvider = DoubleCheck.provider(WatchTimeTrackerFactory.create(mpfWatchModule, videoLoadTimeTrackerProvider));
      this.watchPresenterProvider = WatchPresenterFactory.create(lifecycleOwnerProvider, main.schedulerProviderProvider, watchViewModelProvider, playerControlsViewModelProvider, airingInfoViewModelProvider, watchHeaderViewModelProvider, watchNavigatorProvider, endCardViewModelProvider, main.privacyProviderProvider, main.mpfConfigurationProvider, watchErrorHandlerProvider, main.videoSessionInteractorProvider, main.telemetryProviderProvider, main.actionHandlerProvider, watchTimeTrackerProvider, main.contentRepositoryProvider);
      this.watchPresenterObserverProvider = WatchPresenterObserverFactory.create(mpfWatchModule, watchPresenterProvider);
      this.playbackTelemetryProvider = PlaybackTelemetryFactory.create(watchViewModelProvider, main.telemetryProviderProvider);
      this.playbackTelemetryObserverProvider = PlaybackTelemetryObserverFactory.create(mpfWatchModule, playbackTelemetryProvider);
      // Wraps the main graph's review prompt observer provider, so playback and the main screen
      // report against the same screen state holder.
      this.reviewPromptWatchObserverProvider = ReviewPromptWatchObserverFactory.create(mpfWatchModule, main.reviewPromptObserverProvider);
      // Cached per graph; read by its observer factory and injected into the fragment.
      this.watchMetricsTrackerProvider = DoubleCheck.provider(WatchMetricsTrackerFactory.create(watchViewModelProvider, main.screenStateHolderProvider));
      this.watchMetricsObserverProvider = WatchMetricsObserverFactory.create(mpfWatchModule, watchMetricsTrackerProvider);
      // Uses the main graph's error state repository, the same one the inline error fragment and
      // the EPG fragment factory use.
      this.inlineErrorObserverProvider = InlineErrorObserverFactory.create(lifecycleOwnerProvider, watchViewModelProvider, main.errorStateRepositoryProvider, main.videoSessionInteractorProvider);
      this.inlineErrorObserverElementProvider = InlineErrorObserverModule.create(mpfWatchModule, inlineErrorObserverProvider);
      // Seven individual providers and no collection providers; the set is rebuilt from them on
      // each get.
      this.lifecycleObserversProvider = SetFactory.builder(7, 0).addProvider(videoMetricsLifecycleObserverProvider).addProvider(videoMetricsPlaybackObserverProvider).addProvider(watchPresenterObserverProvider).addProvider(playbackTelemetryObserverProvider).addProvider(reviewPromptWatchObserverProvider).addProvider(watchMetricsObserverProvider).addProvider(inlineErrorObserverElementProvider).build();
      this.watchHeaderProvider = DoubleCheck.provider(WatchHeaderFactory.create(mpfWatchModule, lifecycleOwnerProvider, main.observableFlagProvider));
      this.playbackTrackerProvider = DoubleCheck.provider(PlaybackTrackerFactory.create(mpfWatchModule, main.applicationProvider, lifecycleOwnerProvider));
    }

    /**
     * A new ErrorEventListener is built for each fragment injected.
     */
    private LivePlayerContentFragment injectLivePlayerContentFragmentFields(LivePlayerContentFragment fragment) {
      LivePlayerContentFragmentInjector.injectErrorEventListener(fragment, errorEventListener());
      return fragment;
    }

    /**
     * Unlike MainScreen, the fragment receives raw providers for most members and decides when to
     * call get; the header, playback tracker, session, metrics tracker and video metrics return
     * one instance per graph, while the observer set is rebuilt on each get. The observable flag
     * and telemetry come straight from the app component and must be non-null now, or injection
     * throws a NullPointerException.
     */
    private MpfWatchFragment injectMpfWatchFragment(MpfWatchFragment fragment) {
      MpfWatchInjector.injectLifecycleObservers(fragment, lifecycleObserversProvider);
      MpfWatchInjector.injectHeader(fragment, watchHeaderProvider);
      MpfWatchInjector.injectPlaybackTracker(fragment, playbackTrackerProvider);
      MpfWatchInjector.injectObservableFlag(fragment, Preconditions.checkNotNullFromComponent(mainScreenComponentImpl.appComponent.getObservableFlag()));
      MpfWatchInjector.injectSessionProvider(fragment, watchSessionProvider);
      MpfWatchInjector.injectMetricsTracker(fragment, watchMetricsTrackerProvider);
      MpfWatchInjector.injectVideoSessionInteractor(fragment, mainScreenComponentImpl.videoSessionInteractorProvider);
      MpfWatchInjector.injectVideoMetrics(fragment, videoMetricsProvider);
      MpfWatchInjector.injectTelemetry(fragment, Preconditions.checkNotNullFromComponent(mainScreenComponentImpl.appComponent.getTelemetryProvider()));
      // A new reporter per injection; it receives telemetry through a Lazy, so the holder is not
      // asked until the reporter first calls get.
      MpfWatchInjector.injectLoadTimeReporter(fragment, videoLoadTimeReporter());
      MpfWatchInjector.injectWatchTimeTracker(fragment, (WatchTimeTracker) watchTimeTrackerProvider.get());
      MpfWatchInjector.injectCastProvider(fragment, DoubleCheck.lazy(mainScreenComponentImpl.castProviderProvider));
      return fragment;
    }

    private ErrorEventListener errorEventListener() {
      // Asks the app component for the reporter group at construction, bypassing the main graph's
      // holder.
      return new ErrorEventListener(Preconditions.checkNotNullFromComponent(mainScreenComponentImpl.appComponent.getReporterGroup()));
    }

    private VideoLoadTimeReporter videoLoadTimeReporter() {
      return new VideoLoadTimeReporter(DoubleCheck.lazy(mainScreenComponentImpl.telemetryProviderProvider));
    }

    /**
     * This and the other exposed getters skip the holders and ask the app component on every call;
     * a null result becomes a NullPointerException.
     */
    @Override
    public VideoSessionInteractor videoSessionInteractor() {
      return Preconditions.checkNotNullFromComponent(mainScreenComponentImpl.appComponent.getVideoSessionInteractor());
    }

    @Override
    public MediaMetadataLoader.Configuration metadataConfiguration() {
      return Preconditions.checkNotNullFromComponent(mainScreenComponentImpl.appComponent.getMetadataConfiguration());
    }

    @Override
    public ParcelableLiveAssetMetadataLoader liveAssetMetadataLoader() {
      return Preconditions.checkNotNullFromComponent(mainScreenComponentImpl.appComponent.getLiveAssetMetadataLoader());
    }

    @Override
    public MuxEventListener muxEventListener() {
      return Preconditions.checkNotNullFromComponent(mainScreenComponentImpl.appComponent.getMuxEventListener());
    }

    @Override
    public ParcelableBookMarkLoader bookMarkLoader() {
      return Preconditions.checkNotNullFromComponent(mainScreenComponentImpl.appComponent.getBookMarkLoader());
    }

    @Override
    public MpfConfiguration mpfConfiguration() {
      return Preconditions.checkNotNullFromComponent(mainScreenComponentImpl.appComponent.getMpfConfiguration());
    }

    @Override
    public ParcelableMediaMetadataLoader mediaMetadataLoader() {
      return Preconditions.checkNotNullFromComponent(mainScreenComponentImpl.appComponent.getMediaMetadataLoader());
    }

    @Override
    public ConvivaEventListener convivaEventListener() {
      return Preconditions.checkNotNullFromComponent(mainScreenComponentImpl.appComponent.getConvivaEventListener());
    }

    @Override
    public PlayerConfigurator playerConfigurator() {
      // No holder for the player configurator exists in the main graph; this getter is its route
      // out of these graphs.
      return Preconditions.checkNotNullFromComponent(mainScreenComponentImpl.appComponent.getPlayerConfigurator());
    }

    @Override
    public VASTAdListener vastAdListener() {
      return Preconditions.checkNotNullFromComponent(mainScreenComponentImpl.appComponent.getVastAdListener());
    }

    @Override
    public ParcelableLiveAdMetadataLoader liveAdMetadataLoader() {
      return Preconditions.checkNotNullFromComponent(mainScreenComponentImpl.appComponent.getLiveAdMetadataLoader());
    }

    @Override
    public ParcelableCastResumeLoader castResumeLoader() {
      // The cast resume and cast playback loaders have no main graph holder either and are reached
      // through these getters.
      return Preconditions.checkNotNullFromComponent(mainScreenComponentImpl.appComponent.getCastResumeLoader());
    }

    @Override
    public ParcelableMediaPlaybackLoader mediaPlaybackLoader() {
      return Preconditions.checkNotNullFromComponent(mainScreenComponentImpl.appComponent.getMediaPlaybackLoader());
    }

    @Override
    public ParcelableCastPlaybackLoader castPlaybackLoader() {
      return Preconditions.checkNotNullFromComponent(mainScreenComponentImpl.appComponent.getCastPlaybackLoader());
    }

    @Override
    public void injectLivePlayerContentFragment(LivePlayerContentFragment fragment) {
      injectLivePlayerContentFragmentFields(fragment);
    }

    @Override
    public CastEventRelay castEventRelay() {
      // The cast event relay and the player presenter below also have no holder in the main graph.
      return Preconditions.checkNotNullFromComponent(mainScreenComponentImpl.appComponent.getCastEventRelay());
    }

    @Override
    public PlayerErrorProvider playerErrorProvider() {
      return Preconditions.checkNotNullFromComponent(mainScreenComponentImpl.appComponent.getPlayerErrorProvider());
    }

    @Override
    public PlayerPresenter playerPresenter() {
      return Preconditions.checkNotNullFromComponent(mainScreenComponentImpl.appComponent.getPlayerPresenter());
    }

    @Override
    public ParcelableConcurrencyMonitor concurrencyMonitor() {
      return Preconditions.checkNotNullFromComponent(mainScreenComponentImpl.appComponent.getConcurrencyMonitor());
    }

    @Override
    public CastGateway castGateway() {
      return Preconditions.checkNotNullFromComponent(mainScreenComponentImpl.appComponent.getCastGateway());
    }

    @Override
    public AssetRequester assetRequester() {
      return Preconditions.checkNotNullFromComponent(mainScreenComponentImpl.appComponent.getAssetRequester());
    }

    @Override
    public ParcelableFilmStripLoader filmStripLoader() {
      return Preconditions.checkNotNullFromComponent(mainScreenComponentImpl.appComponent.getFilmStripLoader());
    }

    @Override
    public LoggingEventListener loggingEventListener() {
      return Preconditions.checkNotNullFromComponent(mainScreenComponentImpl.appComponent.getLoggingEventListener());
    }

    @Override
    public void inject(MpfWatchFragment fragment) {
      injectMpfWatchFragment(fragment);
    }
  }

  // Requires both modules from the caller, unlike the playback builder, which creates its module
  // itself; setters reject null immediately.
  private static final class EpgSubcomponentBuilder implements EpgFragmentComponent.EpgFragmentComponentBuilder {
    private final MainScreenComponentImpl mainScreenComponentImpl;

    private LivePlayerModule livePlayerModule;

    private ErrorRetryModule errorRetryModule;

    private EpgSubcomponentBuilder(MainScreenComponentImpl mainScreenComponentImpl) {
      this.mainScreenComponentImpl = mainScreenComponentImpl;
    }

    @Override
    public EpgFragmentComponent build() {
      Preconditions.checkBuilderRequirement(livePlayerModule, LivePlayerModule.class);
      Preconditions.checkBuilderRequirement(errorRetryModule, ErrorRetryModule.class);
      // Each build makes a new EPG graph, so its DoubleCheck- and SingleCheck-cached objects,
      // fragment included, are separate from any earlier graph's.
      return new EpgSubcomponentImpl(mainScreenComponentImpl, livePlayerModule, errorRetryModule);
    }

    @Override
    public EpgSubcomponentBuilder livePlayerModule(LivePlayerModule livePlayerModule) {
      this.livePlayerModule = Preconditions.checkNotNull(livePlayerModule);
      return this;
    }

    @Override
    public EpgSubcomponentBuilder errorRetryModule(ErrorRetryModule errorRetryModule) {
      this.errorRetryModule = Preconditions.checkNotNull(errorRetryModule);
      return this;
    }
  }

  // Requires only the fragment; the module is made per build.
  private static final class PlaybackSubcomponentBuilder implements MpfWatchSubcomponent.MpfWatchSubcomponentBuilder {
    private final MainScreenComponentImpl mainScreenComponentImpl;

    private MpfWatchFragment mpfWatchFragment;

    private PlaybackSubcomponentBuilder(MainScreenComponentImpl mainScreenComponentImpl) {
      this.mainScreenComponentImpl = mainScreenComponentImpl;
    }

    @Override
    public PlaybackSubcomponentBuilder withFragment(MpfWatchFragment fragment) {
      this.mpfWatchFragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public MpfWatchSubcomponent build() {
      Preconditions.checkBuilderRequirement(mpfWatchFragment, MpfWatchFragment.class);
      // A new MpfWatchModule per build, so two graphs built from one builder share the fragment
      // but not a module instance.
      return new PlaybackSubcomponentImpl(mainScreenComponentImpl, new MpfWatchModule(), mpfWatchFragment);
    }
  }
}
