/*
 * Wires the main activity's dependency graph with Dagger. A builder takes the application
 * component, the Google sign-in component and the activity, and yields a component that fills
 * MainActivity's fields and creates child components for the EPG, Google sign-up and watch
 * fragments. The activity component exposes each application-level dependency as a Provider that
 * asks the application component again on every get. It keeps a few objects as single instances
 * that the child components share: the error delegate parent, the relaying player event source,
 * the client properties and the sign-in and sign-up view-model factories. Each child holds its
 * fragment behind a DelegateFactory because the fragment's lifecycle observers need the fragment
 * itself. Every initialize method must assign a provider before a later factory captures it, and
 * must set the fragment delegate last.
 */
package com.privoza.delta.main.inject;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModelProvider;

import com.privoza.delta.analytics.EpgVideoInstrumentation;
import com.privoza.delta.analytics.EpgVideoInstrumentation_Factory;
import com.privoza.delta.analytics.HomeAnalytics;
import com.privoza.delta.analytics.HomeAnalytics_Factory;
import com.privoza.delta.analytics.HomeScreenInstrumentation;
import com.privoza.delta.analytics.ImageLoadInstrumentation;
import com.privoza.delta.analytics.ccpa.CcpaRepository;
import com.privoza.delta.analytics.inject.ErrorReporterModule_ProvideFragmentObserver$com_privoza_delta_analyticsFactory;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsReporterViewDelegate;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsReporterViewDelegate_Factory;
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade;
import com.privoza.delta.analytics.reporter.endCard.EndCardMetricsFacade;
import com.privoza.delta.analytics.reporter.liveepg.LiveEpgMetricsFacade;
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade;
import com.privoza.delta.analytics.reporter.performance.ScreenLoadMetricsEvent;
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent;
import com.privoza.delta.auth.GoogleSignInAuthType;
import com.privoza.delta.auth.GoogleSignUpFragment;
import com.privoza.delta.auth.GoogleSignUpFragment_Factory;
import com.privoza.delta.auth.GoogleSignUpViewDelegate;
import com.privoza.delta.auth.GoogleSignUpViewDelegate_Factory;
import com.privoza.delta.auth.GoogleSignUpViewModel;
import com.privoza.delta.auth.GoogleSignUpViewModel_Factory;
import com.privoza.delta.auth.SignInViewModel;
import com.privoza.delta.auth.SignInViewModel_Factory_Factory;
import com.privoza.delta.auth.SignUpViewModel;
import com.privoza.delta.auth.SignUpViewModel_Factory_Factory;
import com.privoza.delta.auth.inject.GoogleSignUpFragmentBuilderModule_Companion_BindAsFactory;
import com.privoza.delta.auth.inject.GoogleSignUpFragmentComponent;
import com.privoza.delta.auth.inject.GoogleSignUpFragmentModule_ProvideActivationCodeFactory;
import com.privoza.delta.auth.inject.GoogleSignUpFragmentModule_ProvideGoogleSignInAuthTypeFactory;
import com.privoza.delta.auth.inject.GoogleSignUpFragmentModule_ProvideSourceScreenFactory;
import com.privoza.delta.auth.inject.SignInSignUpModule_Companion_ProvideSignInViewModelFactory;
import com.privoza.delta.auth.inject.SignInSignUpModule_Companion_ProvideSignUpViewModelFactory;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.policy.RestartToMainActivityWhenAnonymousPolicy;
import com.privoza.delta.authentication.torlerio.TorleRioFacade;
import com.privoza.delta.build.BuildConfigProvider;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.DiscoveryFullscreenInteractor;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.VideoBookmarkManager;
import com.privoza.delta.common.appreviewprompt.ReviewPromptInteractor;
import com.privoza.delta.common.googlesignin.GoogleOneTapSignInInteractor;
import com.privoza.delta.common.googlesignin.GoogleSignInActivityComponent;
import com.privoza.delta.common.googlesignin.GoogleSignInInteractor;
import com.privoza.delta.common.inject.ActivityNode;
import com.privoza.delta.common.inject.ActivityNode_Factory;
import com.privoza.delta.common.inject.CustomFragmentFactory;
import com.privoza.delta.common.inject.FragmentNode;
import com.privoza.delta.common.inject.FragmentNode_Factory;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.common.launch.AppLaunchInteractor;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.commonuilib.error.ErrorRetryViewDelegate;
import com.privoza.delta.commonuilib.error.ErrorRetryViewDelegate_Factory;
import com.privoza.delta.commonuilib.formatter.DateFormatter;
import com.privoza.delta.commonuilib.formatter.DateFormatter_Factory;
import com.privoza.delta.commonuilib.inject.ErrorRetryModule;
import com.privoza.delta.commonuilib.inject.ErrorRetryModule_ProvideFragmentObserverFactory;
import com.privoza.delta.commonuilib.inject.ErrorRetryModule_ProvideViewContainerIdFactory;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.ContentService;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;
import com.privoza.delta.epg.EpgFragment;
import com.privoza.delta.epg.EpgFragment_Factory;
import com.privoza.delta.epg.EpgVideoLoadingViewDelegate;
import com.privoza.delta.epg.EpgVideoLoadingViewDelegate_Factory;
import com.privoza.delta.epg.EpgVideoSessionViewDelegate;
import com.privoza.delta.epg.EpgVideoSessionViewDelegate_Factory;
import com.privoza.delta.epg.feedprovider.EpgFeedProvider;
import com.privoza.delta.epg.feedprovider.EpgFeedProvider_Factory;
import com.privoza.delta.epg.inject.EpgComponent;
import com.privoza.delta.epg.inject.EpgFragmentBuilderModule_Companion_BindAsFactory;
import com.privoza.delta.epg.inject.EpgFragmentModule_Companion_ProvideMpfVideoMetricsFacadeFactory;
import com.privoza.delta.epg.inject.EpgFragmentModule_Companion_ProvideMpfVideoMetricsFacadePolicyFactory;
import com.privoza.delta.epg.inject.EpgFragmentModule_Companion_ProvidesEpgViewModelFactory;
import com.privoza.delta.epg.inject.EpgFragmentModule_ProvideEpgVideoSessionViewDelegateFactory;
import com.privoza.delta.epg.inject.EpgFragmentModule_ProvideObserverFactory;
import com.privoza.delta.epg.viewmodel.EpgViewModel;
import com.privoza.delta.epg.viewmodel.EpgViewModel_Factory_Factory;
import com.privoza.delta.eventhandler.LiveEpgScreenEventHandler;
import com.privoza.delta.eventhandler.LiveEpgScreenEventHandler_Factory;
import com.privoza.delta.eventhandler.ProfileEventHandler;
import com.privoza.delta.eventhandler.ProfileEventHandler_Factory;
import com.privoza.delta.eventhandler.screenload.ScreenLoadTracker;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.inject.ApplicationComponent;
import com.privoza.delta.legal.landing.inject.WelmeTecComponent;
import com.privoza.delta.legal.landing.inject.WelmeTecFragmentBuilderModule_Companion_BindAsFactory;
import com.privoza.delta.legal.optout.inject.OptOutComponent;
import com.privoza.delta.legal.optout.inject.OptOutFragmentBuilderModule_Companion_BindAsFactory;
import com.privoza.delta.main.MainActivity;
import com.privoza.delta.main.MainActivity_MembersInjector;
import com.privoza.delta.main.MainViewModel;
import com.privoza.delta.main.MainViewModel_Factory_Factory;
import com.privoza.delta.main.bottomNavigation.BottomNavigationHandler;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.offlinevideo.OfflineVideoRepository;
import com.privoza.delta.offlinevideo.OfflineVideoViewModel;
import com.privoza.delta.onboarding.redesign.favorites.FavoritesRepository;
import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.videoplayer.DeltaPlayer;
import com.privoza.delta.videoplayer.error.ErrorDelegateParent;
import com.privoza.delta.videoplayer.error.ErrorDelegateParent_Factory;
import com.privoza.delta.videoplayer.error.ErrorDisplayDelegate;
import com.privoza.delta.videoplayer.error.InlineErrorFragment;
import com.privoza.delta.videoplayer.error.InlineErrorFragment_Factory;
import com.privoza.delta.videoplayer.error.PlayerErrorProvider;
import com.privoza.delta.videoplayer.eventhandler.LivePlayerScreenEventHandler;
import com.privoza.delta.videoplayer.googlecast.model.gateway.ICastGateway;
import com.privoza.delta.videoplayer.inject.DeltaPlayerFragmentModule;
import com.privoza.delta.videoplayer.inject.DeltaPlayerModule_ProvideDeltaPlayerFactory;
import com.privoza.delta.videoplayer.inject.DeltaPlayerModule_ProvideErrorDelegateFactory;
import com.privoza.delta.videoplayer.inject.DeltaPlayerModule_ProvideNewPlayerFactory;
import com.privoza.delta.videoplayer.live.liveplayercontent.LivePlayerContentFragment;
import com.privoza.delta.videoplayer.live.liveplayercontent.LivePlayerContentFragment_MembersInjector;
import com.privoza.delta.videoplayer.mpf.DefaultPlayerFragmentParametersBuilderFactory;
import com.privoza.delta.videoplayer.mpf.DefaultPlayerFragmentParametersBuilderFactory_Factory;
import com.privoza.delta.videoplayer.mpf.MpfConfiguration;
import com.privoza.delta.videoplayer.mpf.MpfPlayer;
import com.privoza.delta.videoplayer.mpf.RelayingFoxPlayerEventSource;
import com.privoza.delta.videoplayer.mpf.StreamMediaAdapter;
import com.privoza.delta.videoplayer.mpf.cast.CastEventSource;
import com.privoza.delta.videoplayer.mpf.cast.RelayingCastEventSource;
import com.privoza.delta.videoplayer.mpf.policy.MpfClientConfigurationUpdatePolicy;
import com.privoza.delta.videoplayer.torlerio.TorleRioViewModel;
import com.privoza.delta.videoplayer.videosession.MaxLifecycleHelper;
import com.privoza.delta.videoplayer.videosession.MpfFragmentParametersAdapter;
import com.privoza.delta.videoplayer.videosession.MpfFragmentParametersAdapter_Factory;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;
import com.privoza.delta.videosession.VideoSessionViewDelegate;
import com.privoza.delta.watch.ui.app.mpf.EventSourcePresenter;
import com.privoza.delta.watch.ui.app.mpf.EventSourcePresenter_Factory;
import com.privoza.delta.watch.ui.app.mpf.MpfFoxClientProperties;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchBuilderModule_Companion_BindAsFactory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchComponent;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchErrorsPresenter;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchErrorsPresenter_Factory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchFragment;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchFragment_Factory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchModule;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchModule_BindErrorsPresenterFactory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchModule_ProvideBrowseRenderingFactoryFactory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchModule_ProvideContentTickPolicyFactory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchModule_ProvideEndCardMetricsFacadeFactory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchModule_ProvideEndCardRenderingFactoryFactory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchModule_ProvideErrorDelegateFactory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchModule_ProvideImmersiveLayoutFactory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchModule_ProvideMpfPresenterFactory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchModule_ProvideMpfVideoMetricsFacadeFactory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchModule_ProvideMpfVideoMetricsFacadeLifecycleObserverFactory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchModule_ProvideMpfVideoMetricsFacadePolicyFactory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchModule_ProvideMpfWatchViewModelFactory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchModule_ProvideNewRelicMpfEventPresenterFactory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchModule_ProvideOfflineVideoRepositoryFactory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchModule_ProvideOfflineVideoViewModelFactory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchModule_ProvideTorleRioViewModelFactory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchModule_ProvideSavedInstanceStatePolicyFactory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchModule_ProvideViewModelFactoryFactory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchModule_ProvideViewModelProviderFactory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchModule_ProvidesMpfWatchFragmentFactory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchPresenter;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchPresenter_Factory;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchViewModel;
import com.privoza.delta.watch.ui.app.mpf.PlaybackParametersRepositoryFactory;
import com.privoza.delta.watch.ui.app.mpf.PlaybackParametersRepositoryFactory_Factory;
import com.privoza.delta.watch.ui.app.mpf.SavedInstanceStatePolicy;
import com.privoza.delta.watch.ui.app.mpf.SavedInstanceStatePolicy_Factory;
import com.privoza.delta.watch.ui.app.mpf.TelemetryMpfEventPolicy;
import com.privoza.delta.watch.ui.app.mpf.TelemetryMpfEventPolicy_Factory;
import com.privoza.delta.watch.ui.app.mpf.analytics.MpfVideoInstrumentation;
import com.privoza.delta.watch.ui.app.mpf.analytics.MpfVideoInstrumentation_Factory;
import com.privoza.delta.watch.ui.app.mpf.browse.MpfBrowsePresenter;
import com.privoza.delta.watch.ui.app.mpf.browse.MpfBrowsePresenter_Factory;
import com.privoza.delta.watch.ui.app.mpf.browse.MpfBrowseRenderingFactory;
import com.privoza.delta.watch.ui.app.mpf.endcard.MpfEndCardPresenter;
import com.privoza.delta.watch.ui.app.mpf.endcard.MpfEndCardPresenter_Factory;
import com.privoza.delta.watch.ui.app.mpf.endcard.MpfEndCardRenderingFactory;
import com.privoza.delta.watch.ui.app.mpf.immersive.ImmersiveLayout;
import com.privoza.delta.watch.ui.app.mpf.info.VideoInfoPresenter;
import com.privoza.delta.watch.ui.app.mpf.info.VideoInfoPresenter_Factory;
import com.privoza.delta.watch.ui.app.mpf.info.VideoInfoRenderingFactory;
import com.privoza.delta.watch.ui.app.mpf.info.VideoInfoRenderingFactory_Factory;
import com.privoza.delta.watch.ui.app.mpf.pip.MpfPiPPresenter;
import com.privoza.delta.watch.ui.app.mpf.pip.MpfPiPPresenter_Factory;
import com.privoza.delta.watch.ui.appreviewprompt.ReviewPromptContentTickPolicy;
import com.privoza.delta.watch.ui.appreviewprompt.ReviewPromptContentTickPolicy_Factory;
import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration;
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
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Entry point only: the class holds no state, and callers start from builder(); the real graphs
 * live in the nested private classes. The unchecked and rawtypes warnings are suppressed because
 * several providers are passed as raw Provider to bridge generic types, for example the
 * InlineErrorFragment provider placed in a map of Provider<Fragment>.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerMainActivityComponent {
  // No instances are possible, so builder() is the only way in.
  private DaggerMainActivityComponent() {
  }

  // Returns a new, empty builder on each call; builders share nothing, so two calls lead to two
  // independent activity graphs.
  public static MainActivityComponent.Builder builder() {
    return new Builder();
  }

  // Collects the three inputs the activity component needs. Setters may run in any order and a
  // later call replaces an earlier value, but build() refuses to run until all three are set.
  private static final class Builder implements MainActivityComponent.Builder {
    /**
     * Parent graph; every application-level dependency of the activity component and its children
     * is read from it.
     */
    private ApplicationComponent applicationComponent;

    /**
     * Source of the two Google sign-in interactors used by the sign-up view model; the built
     * component reads nothing else from it.
     */
    private GoogleSignInActivityComponent googleSignInActivityComponent;

    /**
     * The activity scopes the view models, the activity nodes, screen tracking and the presenters
     * that need a host.
     */
    private AppCompatActivity activity;

    @Override
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // checkNotNull throws NullPointerException right here on null, so a bad value surfaces at
      // the setter call instead of later inside build(); returning this lets the setters chain.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Override
    public Builder googleSignInActivityComponent(
        GoogleSignInActivityComponent googleSignInActivityComponent) {
      // Same null rule as the other setters; the value is only used when build() hands it to the
      // new component's initialize.
      this.googleSignInActivityComponent = Preconditions.checkNotNull(googleSignInActivityComponent);
      return this;
    }

    @Override
    public Builder activity(AppCompatActivity activity) {
      // Null is rejected at once; setting a second non-null activity simply replaces the first.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public MainActivityComponent build() {
      // Each requirement check throws IllegalStateException naming the missing type. The checks
      // run activity first, then the application component, then the Google sign-in component, so
      // with nothing set the message names AppCompatActivity.
      Preconditions.checkBuilderRequirement(activity, AppCompatActivity.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(googleSignInActivityComponent, GoogleSignInActivityComponent.class);
      // The new component runs its whole initialize in the constructor, so every provider field
      // exists before it is returned; each build() call produces a separate graph.
      return new MainActivityComponentImpl(applicationComponent, googleSignInActivityComponent, activity);
    }
  }

  // Needs no modules or arguments, so build() cannot fail on missing input; each call makes a new
  // sign-up component with its own fragment, view delegate and observer set, all tied to the same
  // activity component.
  private static final class GoogleSignUpFragmentComponentBuilder implements GoogleSignUpFragmentComponent.Builder {
    private final MainActivityComponentImpl mainActivityComponentImpl;

    private GoogleSignUpFragmentComponentBuilder(
        MainActivityComponentImpl mainActivityComponentImpl) {
      // Keeps the parent so the child can reuse its sign-in, sign-up, metrics and interactor
      // providers.
      this.mainActivityComponentImpl = mainActivityComponentImpl;
    }

    @Override
    public GoogleSignUpFragmentComponent build() {
      return new GoogleSignUpFragmentComponentImpl(mainActivityComponentImpl);
    }
  }

  // Unlike the other two child builders, this one requires two modules from the caller: the player
  // module drives player and error-delegate creation, and the error-retry module supplies the view
  // container id and the retry fragment observer.
  private static final class EpgComponentBuilder implements EpgComponent.Builder {
    private DeltaPlayerFragmentModule deltaPlayerFragmentModule;

    private ErrorRetryModule errorRetryModule;

    private final MainActivityComponentImpl mainActivityComponentImpl;

    private EpgComponentBuilder(MainActivityComponentImpl mainActivityComponentImpl) {
      this.mainActivityComponentImpl = mainActivityComponentImpl;
    }

    @Override
    public EpgComponentBuilder deltaPlayerModule(DeltaPlayerFragmentModule deltaPlayerModule) {
      // Null is rejected here; the parameter name differs from the field, but it is the same
      // module.
      this.deltaPlayerFragmentModule = Preconditions.checkNotNull(deltaPlayerModule);
      return this;
    }

    @Override
    public EpgComponentBuilder errorRetryModule(ErrorRetryModule errorRetryModule) {
      this.errorRetryModule = Preconditions.checkNotNull(errorRetryModule);
      return this;
    }

    @Override
    public EpgComponent build() {
      // Throws IllegalStateException if either module was never set, checking the player module
      // first.
      Preconditions.checkBuilderRequirement(deltaPlayerFragmentModule, DeltaPlayerFragmentModule.class);
      Preconditions.checkBuilderRequirement(errorRetryModule, ErrorRetryModule.class);
      // Each build() creates a separate EPG graph, so two builds give two fragments, two error
      // delegates and two metrics facades.
      return new EpgComponentImpl(mainActivityComponentImpl, deltaPlayerFragmentModule, errorRetryModule);
    }
  }

  // Takes no configuration from the caller: build() always supplies a brand-new MpfWatchModule, so
  // no module instance is shared between two built watch components.
  private static final class MpfWatchComponentBuilder implements MpfWatchComponent.Builder {
    private final MainActivityComponentImpl mainActivityComponentImpl;

    private MpfWatchComponentBuilder(MainActivityComponentImpl mainActivityComponentImpl) {
      this.mainActivityComponentImpl = mainActivityComponentImpl;
    }

    @Override
    public MpfWatchComponent build() {
      return new MpfWatchComponentImpl(mainActivityComponentImpl, new MpfWatchModule());
    }
  }

  // Holds the activity-scoped graph. Application-level objects are reached through providers that
  // ask the application component on every get. Objects wrapped in DoubleCheck are created once
  // per instance of this class, and these are the ones shared with the child components. The
  // private helper methods below build fresh objects on every call and serve inject and
  // getInlineErrorFragment, while the provider fields are passed to child factories and to the
  // fragment map.
  private static final class MainActivityComponentImpl implements MainActivityComponent {
    /**
     * Also read directly by the watch component's helper methods; Java lets nested classes of one
     * top-level class see each other's private members, so no accessor is needed.
     */
    private final ApplicationComponent applicationComponent;

    /**
     * The builder's activity. The view models, the screen tracker and the watch presenters use it,
     * whichever MainActivity instance is later passed to inject.
     */
    private final AppCompatActivity activity;

    /**
     * Lets the anonymous providers and new child builders capture this component; field
     * initializers run before the constructor body, so the reference is already set when
     * initialize creates them.
     */
    private final MainActivityComponentImpl mainActivityComponentImpl = this;

    /**
     * This provider and the next two are wrapped in DoubleCheck during initialize, so each yields
     * one instance per activity component; the same error delegate parent goes to the inline error
     * fragments, the EPG fragment and the watch errors presenter.
     */
    private Provider<ErrorDelegateParent> errorDelegateParentProvider;

    /**
     * One relaying event source per component. MainActivity receives it, and so do the
     * review-prompt tick policy, the watch event-source presenter and the saved-state policy, so
     * all of them observe the same source.
     */
    private Provider<RelayingFoxPlayerEventSource> provideRelayingFoxPlayerEventSourceProvider;

    /**
     * One instance per component, given to MainActivity and to every watch event-source presenter.
     */
    private Provider<MpfFoxClientProperties> provideMpfFoxClientPropertiesProvider;

    /**
     * An InstanceFactory around the builder's activity, so every get returns that same object.
     */
    private Provider<AppCompatActivity> activityProvider;

    /**
     * The Get... providers from here down are thin adapters over the application component or the
     * Google sign-in component; they cache nothing, so every get calls the component again.
     */
    private Provider<PlayabilityStateSelector> getPlayabilityStateSelectorProvider;

    private Provider<DcgConfigRepository> getDcgConfigRepositoryProvider;

    private Provider<ParcelableMediaPlaybackLoader> getPlaybackLoaderProvider;

    private Provider<ParcelableMediaMetadataLoader> getMediaLoaderProvider;

    private Provider<ParcelableLiveAssetMetadataLoader> getAssetLoaderProvider;

    private Provider<ParcelableBookMarkLoader> getBookmarkLoaderProvider;

    private Provider<ParcelableFilmStripLoader> getFilmStripLoaderProvider;

    private Provider<ParcelableLiveAdMetadataLoader> getAdMetadataLoaderProvider;

    private Provider<StringProvider> getStringProvider;

    private Provider<StreamMediaAdapter> getStreamMediaAdapterProvider;

    private Provider<AuthManager> getAuthManagerProvider;

    private Provider<TelemetryProvider> getTelemetryProvider;

    private Provider<FeatureFlagReader> getFeatureFlagReaderProvider;

    private Provider<MuxEventListener> getMuxProvider;

    private Provider<ConvivaEventListener> getConvivaProvider;

    private Provider<LoggingEventListener> getLoggingEventListenerProvider;

    private Provider<VASTAdListener> getVastAdProvider;

    private Provider<ParcelableConcurrencyMonitor> getConcurrencyMonitorProvider;

    private Provider<MpfConfiguration> getMpfConfigurationProvider;

    private Provider<PlayerErrorProvider> getPlayerErrorProvider;

    private Provider<TorleRioFacade> getTorleRioFacadeProvider;

    private Provider<CcpaRepository> getCcpaRepositoryProvider;

    private Provider<ErrorMetricsEvent> getErrorMetricsEventProvider;

    private Provider<NavigationMetricsFacade> getNavigationMetricsFacadeProvider;

    private Provider<VideoSessionInteractor> getVideoSessionInteractorProvider;

    private Provider<FrontDoorPlugin> getFrontDoorPluginProvider;

    private Provider<BuildConfigProvider> getBuildConfigProvider;

    private Provider<MediaMetadataLoaderConfiguration.Builder> getMediaLoaderConfigurationBuilderProvider;

    private Provider<FavoritesRepository> getFavoritesRepositoryProvider;

    private Provider<AppLaunchInteractor> getAppLaunchInteractorProvider;

    private Provider<DateProvider> getDateProvider;

    private Provider<Application> getApplicationProvider;

    private Provider<ProfileManager> getProfileManagerInstanceProvider;

    private Provider<SegmentWrapper> getSegmentWrapperProvider;

    private Provider<ProfileAccountInteractor> getProfileAccountInteractorProvider;

    private Provider<LiveEpgMetricsFacade> getLiveEpgMetricsFacadeProvider;

    private Provider<DiscoveryFullscreenInteractor> getDiscoveryFullscreenInteractorProvider;

    private Provider<ContentService> getContentServiceProvider;

    private Provider<VideoBookmarkManager> getVideoBookmarkManagerProvider;

    private Provider<AccessTokenInteractor> getAccessTokenInteractorProvider;

    private Provider<SharedPreferences> getSharedPreferencesProvider;

    private Provider<ReviewPromptInteractor> getReviewPromptInteractorProvider;

    /**
     * Unscoped: each get creates a new InlineErrorFragment that shares the single error delegate
     * parent; it is the inline-error entry of the fragment map and an input to both child error
     * delegates.
     */
    private Provider<InlineErrorFragment> inlineErrorFragmentProvider;

    /**
     * These five Provider<Fragment> fields fill the fragment map; each gets a child component
     * builder from its provider below and lets the builder module produce the fragment from it.
     */
    private Provider<Fragment> welmeTecFragmentProvider;

    private Provider<Fragment> optOutFragmentProvider;

    private Provider<Fragment> epgFragmentProvider;

    private Provider<Fragment> googleSignUpFragmentProvider;

    private Provider<Fragment> mpfWatchFragmentProvider;

    /**
     * Each of these builder providers hands out a builder per get; the WelmeTec and opt-out
     * builders come from the application component, and the other three are new builders bound to
     * this component.
     */
    private Provider<WelmeTecComponent.Builder> getWelmeTecComponentBuilderProvider;

    private Provider<OptOutComponent.Builder> getOptOutComponentBuilderProvider;

    private Provider<EpgComponent.Builder> getEpgComponentBuilderProvider;

    private Provider<GoogleSignUpFragmentComponent.Builder> getGoogleSignUpFragmentBuilderProvider;

    private Provider<MpfWatchComponent.Builder> getMpfWatchComponentBuilderProvider;

    private Provider<SchedulerProvider> getSchedulerProvider;

    private Provider<JsonParser> getJsonParserProvider;

    private Provider<UserProfileMetricsEvent> getUserProfileMetricsEventProvider;

    private Provider<HomeAnalytics> homeAnalyticsProvider;

    private Provider<ImageLoadInstrumentation> getImageLoadInstrumentationProvider;

    private Provider<ProfileRepository> getProfileRepositoryProvider;

    /**
     * Cached with DoubleCheck, so the activity's sign-in view model and the Google sign-up
     * component's view delegate are both created from one factory instance.
     */
    private Provider<SignInViewModel.Factory> signInViewModelFactoryProvider;

    /**
     * Unscoped: each get asks the sign-in module for the view model with the activity and the
     * cached factory.
     */
    private Provider<SignInViewModel> provideSignInViewModelProvider;

    private Provider<SignUpViewModel.Factory> signUpViewModelFactoryProvider;

    private Provider<SignUpViewModel> provideSignUpViewModelProvider;

    private Provider<GoogleSignInInteractor> getGoogleSignInInteractorProvider;

    private Provider<GoogleOneTapSignInInteractor> getGoogleOneTapSignInInteractorProvider;

    /**
     * Creates a new ActivityNode around the same activity on each get; the watch component's
     * playback-parameters factory reads it.
     */
    private Provider<ActivityNode> activityNodeProvider;

    private Provider<ScreenLoadMetricsEvent> getScreenLoadMetricsEventProvider;

    /**
     * Unscoped tracker, reached only through the main view-model factory provider; inject builds
     * its own tracker through screenLoadTracker() instead.
     */
    private Provider<ScreenLoadTracker> providesScreenTrackerProvider;

    private Provider<MainViewModel.Factory> mainViewModelFactoryProvider;

    /**
     * The EPG view-model factory receives this provider, which gives the EPG screen access to the
     * main view model obtained for the activity.
     */
    private Provider<MainViewModel> providesMainViewModelProvider;

    /**
     * Unscoped: each get makes a new tick policy around the shared relaying event source; only the
     * watch component's content-tick observer provider reads it.
     */
    private Provider<ReviewPromptContentTickPolicy> reviewPromptContentTickPolicyProvider;

    /**
     * Stores the two values that helper methods read directly, then wires every provider; the
     * Google sign-in component is not stored because only its two adapter providers need it.
     */
    private MainActivityComponentImpl(ApplicationComponent applicationComponentParam,
        GoogleSignInActivityComponent googleSignInActivityComponentParam,
        AppCompatActivity activityParam) {
      this.applicationComponent = applicationComponentParam;
      this.activity = activityParam;
      initialize(applicationComponentParam, googleSignInActivityComponentParam, activityParam);

    }

    private RestartToMainActivityWhenAnonymousPolicy restartToMainActivityWhenAnonymousPolicy() {
      // Builds a new policy on each call with a fresh ActivityNode; the auth manager and
      // profile-account interactor come straight from the application component, and a null from
      // either throws NullPointerException.
      return new RestartToMainActivityWhenAnonymousPolicy(activityNode(), Preconditions.checkNotNullFromComponent(applicationComponent.getAuthManager()), Preconditions.checkNotNullFromComponent(applicationComponent.getProfileAccountInteractor()));
    }

    private LifecycleObserver bindRestartToMainActivityWhenAnonymousPolicy() {
      // The module turns the policy into one of the activity's lifecycle observers and also
      // receives the Application.
      return MainActivityModule_BindRestartToMainActivityWhenAnonymousPolicyFactory.bindRestartToMainActivityWhenAnonymousPolicy(Preconditions.checkNotNullFromComponent(applicationComponent.getApplication()), restartToMainActivityWhenAnonymousPolicy());
    }

    private LifecycleObserver bindFetchBookmarksPolicy() {
      // The bookmark-fetch policy itself comes from the application component; only its observer
      // binding happens here.
      return MainActivityModule_BindFetchBookmarksPolicyFactory.bindFetchBookmarksPolicy(Preconditions.checkNotNullFromComponent(applicationComponent.getFetchBookmarksPolicy()));
    }

    private MaxLifecycleHelper maxLifecycleHelper() {
      // A new helper per call, wrapping the application's video session interactor.
      return new MaxLifecycleHelper(Preconditions.checkNotNullFromComponent(applicationComponent.getVideoSessionInteractor()));
    }

    private VideoSessionViewDelegate videoSessionViewDelegate() {
      // Each call wires a new delegate with its own MpfWatchComponentBuilder, so the delegate can
      // create watch components on demand, each with a new module and a new fragment; it also
      // receives the application's cast gateway and scheduler.
      return new VideoSessionViewDelegate(activityNode(), Preconditions.checkNotNullFromComponent(applicationComponent.getVideoSessionInteractor()), Preconditions.checkNotNullFromComponent(applicationComponent.getCastGateway()), Preconditions.checkNotNullFromComponent(applicationComponent.getSchedulerProvider()), new MpfWatchComponentBuilder(mainActivityComponentImpl), maxLifecycleHelper());
    }

    private LifecycleObserver provideVideoSessionViewDelegate() {
      // Adapts the delegate to the LifecycleObserver type the activity's observer set holds.
      return MainActivityModule_ProvideVideoSessionViewDelegateFactory.provideVideoSessionViewDelegate(videoSessionViewDelegate());
    }

    private ActivityNode activityNode() {
      // No caching: every call wraps the same activity in a new node, so two nodes from different
      // calls are distinct objects even though they hold one activity.
      return new ActivityNode(activity);
    }

    private ReviewPromptContentTickPolicy reviewPromptContentTickPolicy() {
      // Uses the cached relaying event source so the prompt policy sees the same source
      // MainActivity receives; the watch component also calls this method for its content-tick
      // observer.
      return new ReviewPromptContentTickPolicy(provideRelayingFoxPlayerEventSourceProvider.get(), Preconditions.checkNotNullFromComponent(applicationComponent.getReviewPromptInteractor()));
    }

    private LifecycleObserver provideReviewPromptPresenter() {
      // Adapts the tick policy into the observer type the activity set expects.
      return MainActivityModule_Companion_ProvideReviewPromptPresenterFactory.provideReviewPromptPresenter(reviewPromptContentTickPolicy());
    }

    private Set<LifecycleObserver> forActivitySetOfLifecycleObserver() {
      // Four observers, all newly built on every call. ImmutableSet keeps insertion order and
      // drops an element equal to an earlier one, so if two of them compared equal the set would
      // hold fewer than four; a null element makes of() throw NullPointerException.
      return ImmutableSet.<LifecycleObserver>of(bindRestartToMainActivityWhenAnonymousPolicy(), bindFetchBookmarksPolicy(), provideVideoSessionViewDelegate(), provideReviewPromptPresenter());
    }

    private ScreenLoadTracker screenLoadTracker() {
      // A fresh tracker per call built from the builder's activity, the screen-load metrics event
      // and the date provider.
      return MainActivityModule_ProvidesScreenTrackerFactory.providesScreenTracker(activity, Preconditions.checkNotNullFromComponent(applicationComponent.getScreenLoadMetricsEvent()), Preconditions.checkNotNullFromComponent(applicationComponent.getDateProvider()));
    }

    private MainViewModel.Factory mainViewModelFactory() {
      // Builds a new factory on each call; its tracker comes from screenLoadTracker(), not from
      // the unscoped provider field.
      return new MainViewModel.Factory(Preconditions.checkNotNullFromComponent(applicationComponent.getFavoritesRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.getAppLaunchInteractor()), screenLoadTracker());
    }

    private MainViewModel mainViewModel() {
      // The module is given the builder's activity and a freshly built factory.
      return MainActivityModule_ProvidesMainViewModelFactory.providesMainViewModel(activity, mainViewModelFactory());
    }

    private Map<String, Provider<Fragment>> mapOfStringAndProviderOfFragment() {
      // Six entries keyed by literal fully qualified class-name strings, matching the expected
      // size; the strings do not follow a rename or move of a fragment class. The raw cast lets
      // the Provider<InlineErrorFragment> sit among Provider<Fragment> values. Guava's
      // ImmutableMap builder throws IllegalArgumentException from build() on a duplicate key, so
      // two entries under one name fail at this line.
      return ImmutableMap.<String, Provider<Fragment>>builderWithExpectedSize(6).put("com.privoza.delta.legal.landing.WelmeTecFragment", welmeTecFragmentProvider).put("com.privoza.delta.legal.optout.OptOutFragment", optOutFragmentProvider).put("com.privoza.delta.epg.EpgFragment", epgFragmentProvider).put("com.privoza.delta.auth.GoogleSignUpFragment", googleSignUpFragmentProvider).put("com.privoza.delta.watch.ui.app.mpf.MpfWatchFragment", mpfWatchFragmentProvider).put("com.privoza.delta.videoplayer.error.InlineErrorFragment", (Provider) inlineErrorFragmentProvider).build();
    }

    private CustomFragmentFactory customFragmentFactory() {
      // A new fragment factory over a new map on each call; the providers inside are the
      // component's own fields, so fragments still come from the same child-component wiring.
      return new CustomFragmentFactory(mapOfStringAndProviderOfFragment());
    }

    private SignInViewModel signInViewModel() {
      // Calls the module directly with the activity and the cached factory rather than going
      // through provideSignInViewModelProvider.
      return SignInSignUpModule_Companion_ProvideSignInViewModelFactory.provideSignInViewModel(activity, signInViewModelFactoryProvider.get());
    }

    private SignUpViewModel signUpViewModel() {
      // Mirrors signInViewModel() for sign-up, also with the single cached factory.
      return SignInSignUpModule_Companion_ProvideSignUpViewModelFactory.provideSignUpViewModel(activity, signUpViewModelFactoryProvider.get());
    }

    private HomeAnalytics homeAnalytics() {
      // DoubleCheck.lazy defers the telemetry lookup until HomeAnalytics first asks for it and
      // then keeps that value for this Lazy; each call here makes a new Lazy and a new
      // HomeAnalytics.
      return new HomeAnalytics(DoubleCheck.lazy(getTelemetryProvider));
    }

    private HomeScreenInstrumentation homeScreenInstrumentation() {
      // Built over its own HomeAnalytics, so this instrumentation and the HomeAnalytics injected
      // separately into MainActivity are two different objects.
      return new HomeScreenInstrumentation(homeAnalytics());
    }

    private BottomNavigationHandler bottomNavigationHandler() {
      // Reads the feature-flag reader and front-door plugin from the application component on each
      // call.
      return new BottomNavigationHandler(Preconditions.checkNotNullFromComponent(applicationComponent.getFeatureFlagReader()), Preconditions.checkNotNullFromComponent(applicationComponent.getFrontDoorPlugin()));
    }

    /**
     * Order matters: each factory's create captures the provider fields as they are at that
     * moment, so a field must be assigned before any line that passes it on; assigning it later
     * would leave the earlier factory holding null, which fails when that factory first calls get.
     */
    private void initialize(final ApplicationComponent applicationComponentParam,
        final GoogleSignInActivityComponent googleSignInActivityComponentParam,
        final AppCompatActivity activityParam) {
      // DoubleCheck gives a lazily created, thread-safe single instance per component; the next
      // two lines do the same for the relaying event source and the client properties.
      this.errorDelegateParentProvider = DoubleCheck.provider(ErrorDelegateParent_Factory.create());
      this.provideRelayingFoxPlayerEventSourceProvider = DoubleCheck.provider(MainActivityModule_ProvideRelayingFoxPlayerEventSourceFactory.create());
      this.provideMpfFoxClientPropertiesProvider = DoubleCheck.provider(MainActivityModule_ProvideMpfFoxClientPropertiesFactory.create());
      // Must come before activityNodeProvider and before the sign-in, sign-up, screen-tracker and
      // main view-model providers that capture it.
      this.activityProvider = InstanceFactory.create(activityParam);
      this.activityNodeProvider = ActivityNode_Factory.create(activityProvider);
      // The adapters created here only store the component reference, so creating them triggers no
      // lookups and their relative order does not matter.
      this.getPlayabilityStateSelectorProvider = new GetPlayabilityStateSelectorProvider(applicationComponentParam);
      this.getDcgConfigRepositoryProvider = new GetDcgConfigRepositoryProvider(applicationComponentParam);
      this.getPlaybackLoaderProvider = new GetPlaybackLoaderProvider(applicationComponentParam);
      this.getMediaLoaderProvider = new GetMediaLoaderProvider(applicationComponentParam);
      this.getAssetLoaderProvider = new GetAssetLoaderProvider(applicationComponentParam);
      this.getBookmarkLoaderProvider = new GetBookmarkLoaderProvider(applicationComponentParam);
      this.getFilmStripLoaderProvider = new GetFilmStripLoaderProvider(applicationComponentParam);
      this.getAdMetadataLoaderProvider = new GetAdMetadataLoaderProvider(applicationComponentParam);
      this.getStringProvider = new GetStringProviderProvider(applicationComponentParam);
      this.getStreamMediaAdapterProvider = new GetStreamMediaAdapterProvider(applicationComponentParam);
      this.getAuthManagerProvider = new GetAuthManagerProvider(applicationComponentParam);
      this.getTelemetryProvider = new GetTelemetryProviderProvider(applicationComponentParam);
      this.getFeatureFlagReaderProvider = new GetFeatureFlagReaderProvider(applicationComponentParam);
      this.getMuxProvider = new GetMuxProvider(applicationComponentParam);
      this.getConvivaProvider = new GetConvivaProvider(applicationComponentParam);
      this.getLoggingEventListenerProvider = new GetLoggingEventListenerProvider(applicationComponentParam);
      this.getVastAdProvider = new GetVastAdProvider(applicationComponentParam);
      this.getConcurrencyMonitorProvider = new GetConcurrencyMonitorProvider(applicationComponentParam);
      this.getMpfConfigurationProvider = new GetMpfConfigurationProvider(applicationComponentParam);
      this.getPlayerErrorProvider = new GetPlayerErrorProviderProvider(applicationComponentParam);
      this.getTorleRioFacadeProvider = new GetTorleRioFacadeProvider(applicationComponentParam);
      this.getCcpaRepositoryProvider = new GetCcpaRepositoryProvider(applicationComponentParam);
      this.getErrorMetricsEventProvider = new GetErrorMetricsEventProvider(applicationComponentParam);
      this.getNavigationMetricsFacadeProvider = new GetNavigationMetricsFacadeProvider(applicationComponentParam);
      this.getVideoSessionInteractorProvider = new GetVideoSessionInteractorProvider(applicationComponentParam);
      this.getFrontDoorPluginProvider = new GetFrontDoorPluginProvider(applicationComponentParam);
      this.getMediaLoaderConfigurationBuilderProvider = new GetMediaLoaderConfigurationBuilderProvider(applicationComponentParam);
      this.getBuildConfigProvider = new GetBuildConfigProviderProvider(applicationComponentParam);
      // Needs the error delegate parent, string, build-config and front-door providers, all
      // assigned on the lines above.
      this.inlineErrorFragmentProvider = InlineErrorFragment_Factory.create(errorDelegateParentProvider, getStringProvider, getBuildConfigProvider, getFrontDoorPluginProvider);
      this.getWelmeTecComponentBuilderProvider = new GetWelmeTecComponentBuilderProvider(applicationComponentParam);
      // The WelmeTec fragment is built through a builder that the application component supplies
      // on each get.
      this.welmeTecFragmentProvider = WelmeTecFragmentBuilderModule_Companion_BindAsFactory.create(getWelmeTecComponentBuilderProvider);
      this.getOptOutComponentBuilderProvider = new GetOptOutComponentBuilderProvider(applicationComponentParam);
      this.optOutFragmentProvider = OptOutFragmentBuilderModule_Companion_BindAsFactory.create(getOptOutComponentBuilderProvider);
      // Each get returns a new EPG builder bound to this component; that builder still requires
      // both modules to be set before build() succeeds.
      this.getEpgComponentBuilderProvider = new Provider<EpgComponent.Builder>() {
        @Override
        public EpgComponent.Builder get() {
          return new EpgComponentBuilder(mainActivityComponentImpl);
        }
      };
      // The EPG entry of the fragment map relies on this provider.
      this.epgFragmentProvider = EpgFragmentBuilderModule_Companion_BindAsFactory.create(getEpgComponentBuilderProvider);
      // Same pattern for Google sign-up: a fresh builder per get, and it needs no modules.
      this.getGoogleSignUpFragmentBuilderProvider = new Provider<GoogleSignUpFragmentComponent.Builder>() {
        @Override
        public GoogleSignUpFragmentComponent.Builder get() {
          return new GoogleSignUpFragmentComponentBuilder(mainActivityComponentImpl);
        }
      };
      this.googleSignUpFragmentProvider = GoogleSignUpFragmentBuilderModule_Companion_BindAsFactory.create(getGoogleSignUpFragmentBuilderProvider);
      // Same pattern for the watch screen; each builder made here supplies a new MpfWatchModule
      // when built.
      this.getMpfWatchComponentBuilderProvider = new Provider<MpfWatchComponent.Builder>() {
        @Override
        public MpfWatchComponent.Builder get() {
          return new MpfWatchComponentBuilder(mainActivityComponentImpl);
        }
      };
      this.mpfWatchFragmentProvider = MpfWatchBuilderModule_Companion_BindAsFactory.create(getMpfWatchComponentBuilderProvider);
      this.getSchedulerProvider = new GetSchedulerProviderProvider(applicationComponentParam);
      this.getJsonParserProvider = new GetJsonParserProvider(applicationComponentParam);
      this.getUserProfileMetricsEventProvider = new GetUserProfileMetricsEventProvider(applicationComponentParam);
      this.getImageLoadInstrumentationProvider = new GetImageLoadInstrumentationProvider(applicationComponentParam);
      this.getProfileRepositoryProvider = new GetProfileRepositoryProvider(applicationComponentParam);
      // DoubleCheck makes one factory per component, shared by the activity injection and the
      // Google sign-up component, which reads provideSignInViewModelProvider.
      this.signInViewModelFactoryProvider = DoubleCheck.provider(SignInViewModel_Factory_Factory.create(getProfileRepositoryProvider, getSchedulerProvider, getJsonParserProvider, getUserProfileMetricsEventProvider));
      // Unscoped: each get asks the module again with the activity and the cached factory.
      this.provideSignInViewModelProvider = SignInSignUpModule_Companion_ProvideSignInViewModelFactory.create(activityProvider, signInViewModelFactoryProvider);
      // Sign-up factory cached the same way; unlike sign-in it takes the config repository instead
      // of the user-profile metrics event.
      this.signUpViewModelFactoryProvider = DoubleCheck.provider(SignUpViewModel_Factory_Factory.create(getProfileRepositoryProvider, getDcgConfigRepositoryProvider, getSchedulerProvider, getJsonParserProvider));
      this.provideSignUpViewModelProvider = SignInSignUpModule_Companion_ProvideSignUpViewModelFactory.create(activityProvider, signUpViewModelFactoryProvider);
      // These two read from the Google sign-in component rather than the application component,
      // and only the Google sign-up view model uses them.
      this.getGoogleSignInInteractorProvider = new GetGoogleSignInInteractorProvider(googleSignInActivityComponentParam);
      this.getGoogleOneTapSignInInteractorProvider = new GetGoogleOneTapSignInInteractorProvider(googleSignInActivityComponentParam);
      this.getFavoritesRepositoryProvider = new GetFavoritesRepositoryProvider(applicationComponentParam);
      this.getAppLaunchInteractorProvider = new GetAppLaunchInteractorProvider(applicationComponentParam);
      this.getScreenLoadMetricsEventProvider = new GetScreenLoadMetricsEventProvider(applicationComponentParam);
      this.getDateProvider = new GetDateProviderProvider(applicationComponentParam);
      // Must follow the activity, screen-load metrics and date providers; the main view-model
      // factory provider below captures it.
      this.providesScreenTrackerProvider = MainActivityModule_ProvidesScreenTrackerFactory.create(activityProvider, getScreenLoadMetricsEventProvider, getDateProvider);
      this.mainViewModelFactoryProvider = MainViewModel_Factory_Factory.create(getFavoritesRepositoryProvider, getAppLaunchInteractorProvider, providesScreenTrackerProvider);
      // Assigned during construction, before any EPG component exists; each EPG initialize reads
      // this field when it runs.
      this.providesMainViewModelProvider = MainActivityModule_ProvidesMainViewModelFactory.create(activityProvider, mainViewModelFactoryProvider);
      // The remaining adapters mostly serve the child components, which read them as fields when
      // built, so they must all be assigned before initialize returns.
      this.getApplicationProvider = new GetApplicationProvider(applicationComponentParam);
      this.getProfileManagerInstanceProvider = new GetProfileManagerInstanceProvider(applicationComponentParam);
      this.getSegmentWrapperProvider = new GetSegmentWrapperProvider(applicationComponentParam);
      this.getProfileAccountInteractorProvider = new GetProfileAccountInteractorProvider(applicationComponentParam);
      this.getLiveEpgMetricsFacadeProvider = new GetLiveEpgMetricsFacadeProvider(applicationComponentParam);
      this.getDiscoveryFullscreenInteractorProvider = new GetDiscoveryFullscreenInteractorProvider(applicationComponentParam);
      // Unscoped: each get creates a new HomeAnalytics over the telemetry provider; only the EPG
      // fragment uses it.
      this.homeAnalyticsProvider = HomeAnalytics_Factory.create(getTelemetryProvider);
      this.getContentServiceProvider = new GetContentServiceProvider(applicationComponentParam);
      this.getVideoBookmarkManagerProvider = new GetVideoBookmarkManagerProvider(applicationComponentParam);
      this.getAccessTokenInteractorProvider = new GetAccessTokenInteractorProvider(applicationComponentParam);
      this.getSharedPreferencesProvider = new GetSharedPreferencesProvider(applicationComponentParam);
      this.getReviewPromptInteractorProvider = new GetReviewPromptInteractorProvider(applicationComponentParam);
      // The raw cast bridges the relaying event-source provider's generic type to the factory's
      // parameter; the watch content-tick observer reads this field.
      this.reviewPromptContentTickPolicyProvider = ReviewPromptContentTickPolicy_Factory.create((Provider) provideRelayingFoxPlayerEventSourceProvider, getReviewPromptInteractorProvider);
    }

    @Override
    public InlineErrorFragment getInlineErrorFragment() {
      // Builds a new InlineErrorFragment on every call, bypassing inlineErrorFragmentProvider but
      // with the same inputs: the shared error delegate parent plus three application
      // dependencies.
      return new InlineErrorFragment(errorDelegateParentProvider.get(), Preconditions.checkNotNullFromComponent(applicationComponent.getStringProvider()), Preconditions.checkNotNullFromComponent(applicationComponent.getBuildConfigProvider()), Preconditions.checkNotNullFromComponent(applicationComponent.getFrontDoorPlugin()));
    }

    @Override
    public ErrorDelegateParent getErrorDelegateParent() {
      // Returns the per-component instance, the same one the inline error fragments and the watch
      // errors presenter use.
      return errorDelegateParentProvider.get();
    }

    @Override
    public RelayingFoxPlayerEventSource getFoxPlayerEventSource() {
      // The same relaying source that MainActivity, the review-prompt policy and the watch
      // presenters see.
      return provideRelayingFoxPlayerEventSourceProvider.get();
    }

    @Override
    public EpgComponent.Builder getEpgComponentBuilder() {
      // A new builder per call; the caller must set both modules before build().
      return new EpgComponentBuilder(mainActivityComponentImpl);
    }

    @Override
    public GoogleSignUpFragmentComponent.Builder getGoogleSignUpFragmentBuilder() {
      // A new builder per call; build() needs nothing more.
      return new GoogleSignUpFragmentComponentBuilder(mainActivityComponentImpl);
    }

    @Override
    public MpfWatchComponent.Builder getMpfWatchComponentBuilder() {
      // A new builder per call; each build() gives an independent watch graph.
      return new MpfWatchComponentBuilder(mainActivityComponentImpl);
    }

    @Override
    public void inject(MainActivity activity) {
      // Delegates so the private injector can also return the instance.
      injectMainActivity(activity);
    }

    @CanIgnoreReturnValue
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getDcgConfigRepository()));
      MainActivity_MembersInjector.injectStoreConfigAdapter(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getStoreConfigurationAdapter()));
      MainActivity_MembersInjector.injectProfileManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getProfileManager()));
      MainActivity_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAuthManager()));
      MainActivity_MembersInjector.injectTorleRioFacade(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTorleRioFacade()));
      MainActivity_MembersInjector.injectStartupMetricsFacade(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getStartupMetricsFacade()));
      MainActivity_MembersInjector.injectFavoritesRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getFavoritesRepository()));
      MainActivity_MembersInjector.injectPlayerRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPlayerRepository()));
      // The activity gets the four observers from forActivitySetOfLifecycleObserver(), all newly
      // created for this injection.
      MainActivity_MembersInjector.injectLifecycleObservers(instance, forActivitySetOfLifecycleObserver());
      MainActivity_MembersInjector.injectCcpaRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getCcpaRepository()));
      MainActivity_MembersInjector.injectBus(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBus()));
      // The instance the component caches, so the activity and the watch presenters share one
      // event source.
      MainActivity_MembersInjector.injectFoxPlayerEventSource(instance, provideRelayingFoxPlayerEventSourceProvider.get());
      MainActivity_MembersInjector.injectDiscoveryFullscreenInteractor(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getDiscoveryFullscreenInteractor()));
      MainActivity_MembersInjector.injectMpfFoxClientProperties(instance, provideMpfFoxClientPropertiesProvider.get());
      // Built from the builder's activity, not from the instance being injected; if a different
      // MainActivity were injected, the view model would still belong to the builder's activity.
      MainActivity_MembersInjector.injectMainViewModel(instance, mainViewModel());
      // Each injection gets a new fragment factory whose map links the six fragment class names to
      // this component's providers.
      MainActivity_MembersInjector.injectFragmentFactory(instance, customFragmentFactory());
      // A fresh EPG builder; the activity must set both modules on it before calling build().
      MainActivity_MembersInjector.injectEpgComponentBuilder(instance, new EpgComponentBuilder(mainActivityComponentImpl));
      MainActivity_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getStringProvider()));
      MainActivity_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getFeatureFlagReader()));
      MainActivity_MembersInjector.injectFrontDoorPlugin(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getFrontDoorPlugin()));
      MainActivity_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getSchedulerProvider()));
      // Both view models come from the factories cached in initialize.
      MainActivity_MembersInjector.injectSignInViewModel(instance, signInViewModel());
      MainActivity_MembersInjector.injectSignUpViewModel(instance, signUpViewModel());
      // This HomeAnalytics and the one inside the HomeScreenInstrumentation on the next line are
      // separate instances.
      MainActivity_MembersInjector.injectHomeAnalytics(instance, homeAnalytics());
      MainActivity_MembersInjector.injectHomeScreenInstrumentation(instance, homeScreenInstrumentation());
      MainActivity_MembersInjector.injectBottomNavigationHandler(instance, bottomNavigationHandler());
      return instance;
    }

    /**
     * Adapter for the string provider, read by the inline error fragment, both child error
     * delegates, the EPG error metrics reporter, the date formatter, the rendering factories and
     * the browse presenter.
     */
    private static final class GetStringProviderProvider implements Provider<StringProvider> {
      private final ApplicationComponent applicationComponent;

      GetStringProviderProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public StringProvider get() {
        // checkNotNullFromComponent throws NullPointerException when the application component
        // returns null, so a missing dependency fails at the first get rather than inside a
        // consumer; every adapter below follows the same rule.
        return Preconditions.checkNotNullFromComponent(applicationComponent.getStringProvider());
      }
    }

    /**
     * Used only by the WelmeTec fragment provider; the builder comes from the application
     * component on each get rather than being bound to this component.
     */
    private static final class GetWelmeTecComponentBuilderProvider implements Provider<WelmeTecComponent.Builder> {
      private final ApplicationComponent applicationComponent;

      GetWelmeTecComponentBuilderProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public WelmeTecComponent.Builder get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getWelmeTecComponentBuilder());
      }
    }

    /**
     * Used only by the opt-out fragment provider, with the builder again taken from the
     * application component.
     */
    private static final class GetOptOutComponentBuilderProvider implements Provider<OptOutComponent.Builder> {
      private final ApplicationComponent applicationComponent;

      GetOptOutComponentBuilderProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public OptOutComponent.Builder get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getOptOutComponentBuilder());
      }
    }

    /**
     * Shared by the sign-in and sign-up factories, the EPG feed, view model, delegates, error
     * retry, error reporter, player and fragment, and the watch browse presenter, TorleRio view
     * model and watch presenter.
     */
    private static final class GetSchedulerProviderProvider implements Provider<SchedulerProvider> {
      private final ApplicationComponent applicationComponent;

      GetSchedulerProviderProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public SchedulerProvider get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getSchedulerProvider());
      }
    }

    /**
     * Read only by the sign-in and sign-up view-model factories.
     */
    private static final class GetJsonParserProvider implements Provider<JsonParser> {
      private final ApplicationComponent applicationComponent;

      GetJsonParserProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public JsonParser get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getJsonParser());
      }
    }

    /**
     * Read by the sign-in factory and, in the Google sign-up component, by the profile event
     * handler and the view delegate.
     */
    private static final class GetUserProfileMetricsEventProvider implements Provider<UserProfileMetricsEvent> {
      private final ApplicationComponent applicationComponent;

      GetUserProfileMetricsEventProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public UserProfileMetricsEvent get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getUserProfileMetricsEvent());
      }
    }

    /**
     * Read only by the EPG fragment.
     */
    private static final class GetImageLoadInstrumentationProvider implements Provider<ImageLoadInstrumentation> {
      private final ApplicationComponent applicationComponent;

      GetImageLoadInstrumentationProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ImageLoadInstrumentation get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getImageLoadInstrumentation());
      }
    }

    /**
     * Read only by the sign-in and sign-up view-model factories.
     */
    private static final class GetProfileRepositoryProvider implements Provider<ProfileRepository> {
      private final ApplicationComponent applicationComponent;

      GetProfileRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ProfileRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getProfileRepository());
      }
    }

    /**
     * Read by the sign-up factory, the EPG feed, view-model factory and fragment, and the watch
     * end-card and browse rendering factories.
     */
    private static final class GetDcgConfigRepositoryProvider implements Provider<DcgConfigRepository> {
      private final ApplicationComponent applicationComponent;

      GetDcgConfigRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public DcgConfigRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getDcgConfigRepository());
      }
    }

    /**
     * Asks the Google sign-in component, not the application component; only the Google sign-up
     * view model reads it.
     */
    private static final class GetGoogleSignInInteractorProvider implements Provider<GoogleSignInInteractor> {
      private final GoogleSignInActivityComponent googleSignInActivityComponent;

      GetGoogleSignInInteractorProvider(GoogleSignInActivityComponent googleSignInActivityComponent) {
        this.googleSignInActivityComponent = googleSignInActivityComponent;
      }

      @Override
      public GoogleSignInInteractor get() {
        // A null from the sign-in component fails here with NullPointerException.
        return Preconditions.checkNotNullFromComponent(googleSignInActivityComponent.getGoogleSignInInteractor());
      }
    }

    /**
     * Same source and single consumer as the sign-in interactor adapter above.
     */
    private static final class GetGoogleOneTapSignInInteractorProvider implements Provider<GoogleOneTapSignInInteractor> {
      private final GoogleSignInActivityComponent googleSignInActivityComponent;

      GetGoogleOneTapSignInInteractorProvider(GoogleSignInActivityComponent googleSignInActivityComponent) {
        this.googleSignInActivityComponent = googleSignInActivityComponent;
      }

      @Override
      public GoogleOneTapSignInInteractor get() {
        return Preconditions.checkNotNullFromComponent(googleSignInActivityComponent.getGoogleOneTapSignInInteractor());
      }
    }

    /**
     * Read only by the main view-model factory provider.
     */
    private static final class GetFavoritesRepositoryProvider implements Provider<FavoritesRepository> {
      private final ApplicationComponent applicationComponent;

      GetFavoritesRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public FavoritesRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getFavoritesRepository());
      }
    }

    /**
     * Read only by the main view-model factory provider.
     */
    private static final class GetAppLaunchInteractorProvider implements Provider<AppLaunchInteractor> {
      private final ApplicationComponent applicationComponent;

      GetAppLaunchInteractorProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public AppLaunchInteractor get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getAppLaunchInteractor());
      }
    }

    /**
     * Read only by the screen tracker provider.
     */
    private static final class GetScreenLoadMetricsEventProvider implements Provider<ScreenLoadMetricsEvent> {
      private final ApplicationComponent applicationComponent;

      GetScreenLoadMetricsEventProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ScreenLoadMetricsEvent get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getScreenLoadMetricsEvent());
      }
    }

    /**
     * Read by the screen tracker provider, the watch date formatter (through a raw cast) and the
     * watch view-model factory.
     */
    private static final class GetDateProviderProvider implements Provider<DateProvider> {
      private final ApplicationComponent applicationComponent;

      GetDateProviderProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public DateProvider get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getDateProvider());
      }
    }

    /**
     * Read by the EPG metrics facade and the watch offline view model.
     */
    private static final class GetApplicationProvider implements Provider<Application> {
      private final ApplicationComponent applicationComponent;

      GetApplicationProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Application get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getApplication());
      }
    }

    /**
     * Read by the EPG player and fragment and by the watch playback-parameters factory.
     */
    private static final class GetStreamMediaAdapterProvider implements Provider<StreamMediaAdapter> {
      private final ApplicationComponent applicationComponent;

      GetStreamMediaAdapterProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public StreamMediaAdapter get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getStreamMediaAdapter());
      }
    }

    /**
     * Calls getProfileManagerInstance, a different application getter from the getProfileManager
     * used during activity injection; both metrics facades read it.
     */
    private static final class GetProfileManagerInstanceProvider implements Provider<ProfileManager> {
      private final ApplicationComponent applicationComponent;

      GetProfileManagerInstanceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ProfileManager get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getProfileManagerInstance());
      }
    }

    /**
     * Read by the EPG and watch metrics facades.
     */
    private static final class GetSegmentWrapperProvider implements Provider<SegmentWrapper> {
      private final ApplicationComponent applicationComponent;

      GetSegmentWrapperProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public SegmentWrapper get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getSegmentWrapper());
      }
    }

    /**
     * Read by the Google sign-up view model and by both metrics facades.
     */
    private static final class GetProfileAccountInteractorProvider implements Provider<ProfileAccountInteractor> {
      private final ApplicationComponent applicationComponent;

      GetProfileAccountInteractorProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ProfileAccountInteractor get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getProfileAccountInteractor());
      }
    }

    /**
     * Read only by the EPG screen event handler; the live player handler reads the facade straight
     * from the application component instead.
     */
    private static final class GetLiveEpgMetricsFacadeProvider implements Provider<LiveEpgMetricsFacade> {
      private final ApplicationComponent applicationComponent;

      GetLiveEpgMetricsFacadeProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public LiveEpgMetricsFacade get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getLiveEpgMetricsFacade());
      }
    }

    /**
     * Read by the EPG fragment, the watch immersive layout and the watch fragment.
     */
    private static final class GetDiscoveryFullscreenInteractorProvider implements Provider<DiscoveryFullscreenInteractor> {
      private final ApplicationComponent applicationComponent;

      GetDiscoveryFullscreenInteractorProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public DiscoveryFullscreenInteractor get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getDiscoveryFullscreenInteractor());
      }
    }

    /**
     * Read only by the watch view-model factory provider.
     */
    private static final class GetContentServiceProvider implements Provider<ContentService> {
      private final ApplicationComponent applicationComponent;

      GetContentServiceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ContentService get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getContentService());
      }
    }

    /**
     * Read by the two player-parameters builder factory providers, one per child component.
     */
    private static final class GetPlaybackLoaderProvider implements Provider<ParcelableMediaPlaybackLoader> {
      private final ApplicationComponent applicationComponent;

      GetPlaybackLoaderProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ParcelableMediaPlaybackLoader get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getPlaybackLoader());
      }
    }

    /**
     * Passed as a provider, not a value, to the watch view-model factory on both paths, and read
     * by the end-card and browse rendering factories.
     */
    private static final class GetVideoBookmarkManagerProvider implements Provider<VideoBookmarkManager> {
      private final ApplicationComponent applicationComponent;

      GetVideoBookmarkManagerProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public VideoBookmarkManager get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getVideoBookmarkManager());
      }
    }

    /**
     * Read by the watch end-card and browse rendering factories.
     */
    private static final class GetPlayabilityStateSelectorProvider implements Provider<PlayabilityStateSelector> {
      private final ApplicationComponent applicationComponent;

      GetPlayabilityStateSelectorProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public PlayabilityStateSelector get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getPlayabilityStateSelector());
      }
    }

    /**
     * Read only by the watch view-model factory provider.
     */
    private static final class GetAccessTokenInteractorProvider implements Provider<AccessTokenInteractor> {
      private final ApplicationComponent applicationComponent;

      GetAccessTokenInteractorProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public AccessTokenInteractor get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getAccessTokenInteractor());
      }
    }

    /**
     * Read only by the watch view-model factory provider.
     */
    private static final class GetSharedPreferencesProvider implements Provider<SharedPreferences> {
      private final ApplicationComponent applicationComponent;

      GetSharedPreferencesProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public SharedPreferences get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getSharedPreferences());
      }
    }

    /**
     * Read only by the review-prompt tick policy provider.
     */
    private static final class GetReviewPromptInteractorProvider implements Provider<ReviewPromptInteractor> {
      private final ApplicationComponent applicationComponent;

      GetReviewPromptInteractorProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ReviewPromptInteractor get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getReviewPromptInteractor());
      }
    }

    /**
     * Read only by the inline error fragment provider.
     */
    private static final class GetBuildConfigProviderProvider implements Provider<BuildConfigProvider> {
      private final ApplicationComponent applicationComponent;

      GetBuildConfigProviderProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public BuildConfigProvider get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getBuildConfigProvider());
      }
    }

    /**
     * Read by the inline error fragment provider and both player-parameters builder factory
     * providers.
     */
    private static final class GetFrontDoorPluginProvider implements Provider<FrontDoorPlugin> {
      private final ApplicationComponent applicationComponent;

      GetFrontDoorPluginProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public FrontDoorPlugin get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getFrontDoorPlugin());
      }
    }

    /**
     * Read by both player-parameters builder factory providers.
     */
    private static final class GetAssetLoaderProvider implements Provider<ParcelableLiveAssetMetadataLoader> {
      private final ApplicationComponent applicationComponent;

      GetAssetLoaderProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ParcelableLiveAssetMetadataLoader get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getAssetLoader());
      }
    }

    /**
     * Read by both player-parameters builder factories, the EPG fragment-parameters adapter and
     * the watch playback-parameters factory.
     */
    private static final class GetMediaLoaderProvider implements Provider<ParcelableMediaMetadataLoader> {
      private final ApplicationComponent applicationComponent;

      GetMediaLoaderProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ParcelableMediaMetadataLoader get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getMediaLoader());
      }
    }

    /**
     * Read by both player-parameters builder factory providers.
     */
    private static final class GetBookmarkLoaderProvider implements Provider<ParcelableBookMarkLoader> {
      private final ApplicationComponent applicationComponent;

      GetBookmarkLoaderProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ParcelableBookMarkLoader get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getBookmarkLoader());
      }
    }

    /**
     * Read by both player-parameters builder factory providers.
     */
    private static final class GetFilmStripLoaderProvider implements Provider<ParcelableFilmStripLoader> {
      private final ApplicationComponent applicationComponent;

      GetFilmStripLoaderProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ParcelableFilmStripLoader get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getFilmStripLoader());
      }
    }

    /**
     * Read by both player-parameters builder factory providers.
     */
    private static final class GetAdMetadataLoaderProvider implements Provider<ParcelableLiveAdMetadataLoader> {
      private final ApplicationComponent applicationComponent;

      GetAdMetadataLoaderProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ParcelableLiveAdMetadataLoader get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getAdMetadataLoader());
      }
    }

    /**
     * Read by the parameters builder factories, the EPG player, view-model factory and session
     * delegate, and the watch view-model factory.
     */
    private static final class GetAuthManagerProvider implements Provider<AuthManager> {
      private final ApplicationComponent applicationComponent;

      GetAuthManagerProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public AuthManager get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getAuthManager());
      }
    }

    /**
     * Read by both player-parameters builder factory providers.
     */
    private static final class GetVastAdProvider implements Provider<VASTAdListener> {
      private final ApplicationComponent applicationComponent;

      GetVastAdProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public VASTAdListener get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getVastAd());
      }
    }

    /**
     * The most widely shared adapter: home analytics, both metrics facades, both video
     * instrumentations, the browse and watch presenters, the telemetry policy and the watch
     * fragment; several consumers wrap it in DoubleCheck.lazy so it resolves once on first use.
     */
    private static final class GetTelemetryProviderProvider implements Provider<TelemetryProvider> {
      private final ApplicationComponent applicationComponent;

      GetTelemetryProviderProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public TelemetryProvider get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getTelemetryProvider());
      }
    }

    /**
     * Read by nearly every player, view-model and fragment provider in both child components.
     */
    private static final class GetFeatureFlagReaderProvider implements Provider<FeatureFlagReader> {
      private final ApplicationComponent applicationComponent;

      GetFeatureFlagReaderProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public FeatureFlagReader get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getFeatureFlagReader());
      }
    }

    /**
     * One of the player event listeners, read only by the two player-parameters builder factory
     * providers.
     */
    private static final class GetMuxProvider implements Provider<MuxEventListener> {
      private final ApplicationComponent applicationComponent;

      GetMuxProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public MuxEventListener get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getMux());
      }
    }

    /**
     * Another player event listener, with the same two consumers.
     */
    private static final class GetConvivaProvider implements Provider<ConvivaEventListener> {
      private final ApplicationComponent applicationComponent;

      GetConvivaProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ConvivaEventListener get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getConviva());
      }
    }

    /**
     * Logging listener with the same two consumers.
     */
    private static final class GetLoggingEventListenerProvider implements Provider<LoggingEventListener> {
      private final ApplicationComponent applicationComponent;

      GetLoggingEventListenerProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public LoggingEventListener get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getLoggingEventListener());
      }
    }

    /**
     * Read by both player-parameters builder factory providers.
     */
    private static final class GetConcurrencyMonitorProvider implements Provider<ParcelableConcurrencyMonitor> {
      private final ApplicationComponent applicationComponent;

      GetConcurrencyMonitorProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ParcelableConcurrencyMonitor get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getConcurrencyMonitor());
      }
    }

    /**
     * Read by the EPG player and the watch presenter.
     */
    private static final class GetMpfConfigurationProvider implements Provider<MpfConfiguration> {
      private final ApplicationComponent applicationComponent;

      GetMpfConfigurationProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public MpfConfiguration get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getMpfConfiguration());
      }
    }

    /**
     * Read by the EPG and watch error delegates.
     */
    private static final class GetPlayerErrorProviderProvider implements Provider<PlayerErrorProvider> {
      private final ApplicationComponent applicationComponent;

      GetPlayerErrorProviderProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public PlayerErrorProvider get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getPlayerErrorProvider());
      }
    }

    /**
     * Read by the EPG player, view-model factory, session delegate and fragment, and by the watch
     * view-model factory (as a provider) and the TorleRio view model.
     */
    private static final class GetTorleRioFacadeProvider implements Provider<TorleRioFacade> {
      private final ApplicationComponent applicationComponent;

      GetTorleRioFacadeProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public TorleRioFacade get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getTorleRioFacade());
      }
    }

    /**
     * Read by the EPG player and the watch presenter.
     */
    private static final class GetCcpaRepositoryProvider implements Provider<CcpaRepository> {
      private final ApplicationComponent applicationComponent;

      GetCcpaRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public CcpaRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getCcpaRepository());
      }
    }

    /**
     * Read by both error delegates and the EPG error metrics reporter.
     */
    private static final class GetErrorMetricsEventProvider implements Provider<ErrorMetricsEvent> {
      private final ApplicationComponent applicationComponent;

      GetErrorMetricsEventProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ErrorMetricsEvent get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getErrorMetricsEvent());
      }
    }

    /**
     * Read by the EPG view-model factory and the watch browse presenter.
     */
    private static final class GetNavigationMetricsFacadeProvider implements Provider<NavigationMetricsFacade> {
      private final ApplicationComponent applicationComponent;

      GetNavigationMetricsFacadeProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public NavigationMetricsFacade get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getNavigationMetricsFacade());
      }
    }

    /**
     * Read by the EPG view-model factory and by almost every watch presenter, the TorleRio view
     * model, the view-model factory and the watch fragment.
     */
    private static final class GetVideoSessionInteractorProvider implements Provider<VideoSessionInteractor> {
      private final ApplicationComponent applicationComponent;

      GetVideoSessionInteractorProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public VideoSessionInteractor get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getVideoSessionInteractor());
      }
    }

    /**
     * Passed as a provider to the EPG fragment-parameters adapter and the watch
     * playback-parameters factory, so those read the builder when they need it rather than at
     * wiring time.
     */
    private static final class GetMediaLoaderConfigurationBuilderProvider implements Provider<MediaMetadataLoaderConfiguration.Builder> {
      private final ApplicationComponent applicationComponent;

      GetMediaLoaderConfigurationBuilderProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public MediaMetadataLoaderConfiguration.Builder get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getMediaLoaderConfigurationBuilder());
      }
    }
  }

  // Graph for one Google sign-up fragment: a single fragment, a single view delegate and a
  // one-element observer set, reusing the sign-in, sign-up, metrics and Google interactor
  // providers of the activity component. The fragment and its FragmentNode depend on each other,
  // which the DelegateFactory resolves.
  private static final class GoogleSignUpFragmentComponentImpl implements GoogleSignUpFragmentComponent {
    private final MainActivityComponentImpl mainActivityComponentImpl;

    private final GoogleSignUpFragmentComponentImpl googleSignUpFragmentComponentImpl = this;

    /**
     * A DelegateFactory until initialize ends; calling get before its delegate is set throws
     * IllegalStateException.
     */
    private Provider<GoogleSignUpFragment> googleSignUpFragmentProvider;

    private Provider<FragmentNode> fragmentNodeProvider;

    private Provider<ProfileEventHandler> profileEventHandlerProvider;

    private Provider<GoogleSignUpViewModel> googleSignUpViewModelProvider;

    private Provider<GoogleSignInAuthType> provideGoogleSignInAuthTypeProvider;

    /**
     * Two String providers told apart only by the module method behind them: this one yields the
     * source screen, the next the activation code, both read from the fragment.
     */
    private Provider<String> provideSourceScreenProvider;

    private Provider<String> provideActivationCodeProvider;

    private Provider<GoogleSignUpViewDelegate> googleSignUpViewDelegateProvider;

    private Provider<Set<LifecycleObserver>> forFragmentSetOfLifecycleObserverProvider;

    private GoogleSignUpFragmentComponentImpl(
        MainActivityComponentImpl mainActivityComponentImplParam) {
      this.mainActivityComponentImpl = mainActivityComponentImplParam;

      initialize();

    }

    private void initialize() {
      // Created empty first so the node and the auth-type, source-screen and activation-code
      // providers can capture it before the real fragment provider exists.
      this.googleSignUpFragmentProvider = new DelegateFactory<GoogleSignUpFragment>();
      // The raw cast bridges the fragment provider's generic type to the node factory; the node
      // resolves the fragment only when its own get runs, after the delegate is set.
      this.fragmentNodeProvider = FragmentNode_Factory.create((Provider) googleSignUpFragmentProvider);
      // Unscoped: each get builds a new event handler from the activity's user-profile metrics
      // provider.
      this.profileEventHandlerProvider = ProfileEventHandler_Factory.create(mainActivityComponentImpl.getUserProfileMetricsEventProvider);
      // Combines the Google sign-in component's two interactors with the application's
      // profile-account interactor.
      this.googleSignUpViewModelProvider = GoogleSignUpViewModel_Factory.create(mainActivityComponentImpl.getGoogleSignInInteractorProvider, mainActivityComponentImpl.getGoogleOneTapSignInInteractorProvider, mainActivityComponentImpl.getProfileAccountInteractorProvider);
      // These three module providers read values off the fragment, so they only resolve once the
      // delegate is set and the fragment exists.
      this.provideGoogleSignInAuthTypeProvider = GoogleSignUpFragmentModule_ProvideGoogleSignInAuthTypeFactory.create((Provider) googleSignUpFragmentProvider);
      this.provideSourceScreenProvider = GoogleSignUpFragmentModule_ProvideSourceScreenFactory.create((Provider) googleSignUpFragmentProvider);
      this.provideActivationCodeProvider = GoogleSignUpFragmentModule_ProvideActivationCodeFactory.create((Provider) googleSignUpFragmentProvider);
      // Cached, so the fragment's observer set and getLifecycleObservers() hold the same delegate;
      // it receives the activity's sign-in and sign-up view-model providers, not resolved view
      // models.
      this.googleSignUpViewDelegateProvider = DoubleCheck.provider(GoogleSignUpViewDelegate_Factory.create((Provider) fragmentNodeProvider, profileEventHandlerProvider, mainActivityComponentImpl.getUserProfileMetricsEventProvider, mainActivityComponentImpl.provideSignInViewModelProvider, mainActivityComponentImpl.provideSignUpViewModelProvider, googleSignUpViewModelProvider, provideGoogleSignInAuthTypeProvider, provideSourceScreenProvider, provideActivationCodeProvider));
      // builder(1, 0) declares one single-element provider and no collection providers; every get
      // builds a new set, but it always holds the one cached delegate.
      this.forFragmentSetOfLifecycleObserverProvider = SetFactory.<LifecycleObserver>builder(1, 0).addProvider(googleSignUpViewDelegateProvider).build();
      // Setting the delegate last closes the cycle; DoubleCheck makes the fragment one per
      // component, and setting the delegate a second time throws IllegalStateException.
      DelegateFactory.setDelegate(googleSignUpFragmentProvider, DoubleCheck.provider(GoogleSignUpFragment_Factory.create(forFragmentSetOfLifecycleObserverProvider)));
    }

    @Override
    public GoogleSignUpFragment getFragment() {
      // Returns the one fragment; the first call builds it.
      return googleSignUpFragmentProvider.get();
    }

    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      // A new one-element set on each call, holding the same cached view delegate the fragment's
      // set holds.
      return ImmutableSet.<LifecycleObserver>of(googleSignUpViewDelegateProvider.get());
    }
  }

  // Graph for one EPG fragment: player, feed, view model and seven lifecycle observers, all
  // sharing one FragmentNode and one fragment. The fragment needs its observers and they reach the
  // fragment through the node, so the fragment provider is a DelegateFactory filled at the end of
  // initialize. Most dependencies are the activity component's provider fields, read when this
  // component is built.
  private static final class EpgComponentImpl implements EpgComponent {
    private final MainActivityComponentImpl mainActivityComponentImpl;

    private final EpgComponentImpl epgComponentImpl = this;

    private Provider<FragmentNode> fragmentNodeProvider;

    /**
     * Starts as an empty DelegateFactory; get before setDelegate throws IllegalStateException.
     */
    private Provider<EpgFragment> epgFragmentProvider;

    private Provider<DefaultPlayerFragmentParametersBuilderFactory> defaultPlayerFragmentParametersBuilderFactoryProvider;

    /**
     * SingleCheck-wrapped, so one error delegate per EPG component is shared by the player
     * provider, the session view delegate and the fragment.
     */
    private Provider<ErrorDisplayDelegate> provideErrorDelegateProvider;

    private Provider<MpfPlayer> provideNewPlayerProvider;

    private Provider<DeltaPlayer> provideDeltaPlayerProvider;

    private Provider<EpgFeedProvider> epgFeedProvider;

    private Provider<MpfFragmentParametersAdapter> mpfFragmentParametersAdapterProvider;

    private Provider<EpgVideoLoadingViewDelegate> epgVideoLoadingViewDelegateProvider;

    private Provider<EpgViewModel.Factory> epgViewModelFactoryProvider;

    private Provider<EpgViewModel> providesEpgViewModelProvider;

    /**
     * The LifecycleObserver fields are module-wrapped forms of the delegates beside them; these
     * wrapped forms are what the fragment's observer set holds.
     */
    private Provider<LifecycleObserver> provideObserverProvider;

    private Provider<EpgVideoSessionViewDelegate> epgVideoSessionViewDelegateProvider;

    private Provider<LifecycleObserver> provideEpgVideoSessionViewDelegateProvider;

    private Provider<MpfVideoMetricsFacade> provideMpfVideoMetricsFacadeProvider;

    private Provider<LifecycleObserver> provideMpfVideoMetricsFacadePolicyProvider;

    /**
     * The value comes from the error-retry module given to the builder.
     */
    private Provider<Integer> provideViewContainerIdProvider;

    private Provider<ErrorRetryViewDelegate> errorRetryViewDelegateProvider;

    private Provider<LifecycleObserver> provideFragmentObserverProvider;

    private Provider<ErrorMetricsReporterViewDelegate> errorMetricsReporterViewDelegateProvider;

    private Provider<LifecycleObserver> provideFragmentObserver$com_privoza_delta_analyticsProvider;

    private Provider<LiveEpgScreenEventHandler> liveEpgScreenEventHandlerProvider;

    private Provider<Set<LifecycleObserver>> forFragmentSetOfLifecycleObserverProvider;

    private Provider<EpgVideoInstrumentation> epgVideoInstrumentationProvider;

    private EpgComponentImpl(MainActivityComponentImpl mainActivityComponentImplParam,
        DeltaPlayerFragmentModule deltaPlayerFragmentModuleParam,
        ErrorRetryModule errorRetryModuleParam) {
      this.mainActivityComponentImpl = mainActivityComponentImplParam;

      initialize(deltaPlayerFragmentModuleParam, errorRetryModuleParam);

    }

    private void initialize(final DeltaPlayerFragmentModule deltaPlayerFragmentModuleParam,
        final ErrorRetryModule errorRetryModuleParam) {
      // Created empty so the node, view model and delegates can capture it before the fragment can
      // be built.
      this.epgFragmentProvider = new DelegateFactory<EpgFragment>();
      // The raw cast bridges EpgFragment to the node factory's generic type; the node asks for the
      // fragment only when its own get runs.
      this.fragmentNodeProvider = FragmentNode_Factory.create((Provider) epgFragmentProvider);
      // Unscoped: a new parameters-builder factory per get, from fourteen activity providers; the
      // player and the fragment-parameters adapter both receive this provider.
      this.defaultPlayerFragmentParametersBuilderFactoryProvider = DefaultPlayerFragmentParametersBuilderFactory_Factory.create(mainActivityComponentImpl.getPlaybackLoaderProvider, mainActivityComponentImpl.getMediaLoaderProvider, mainActivityComponentImpl.getAssetLoaderProvider, mainActivityComponentImpl.getFilmStripLoaderProvider, mainActivityComponentImpl.getAdMetadataLoaderProvider, mainActivityComponentImpl.getMuxProvider, mainActivityComponentImpl.getConvivaProvider, mainActivityComponentImpl.getLoggingEventListenerProvider, mainActivityComponentImpl.getVastAdProvider, mainActivityComponentImpl.getBookmarkLoaderProvider, mainActivityComponentImpl.getConcurrencyMonitorProvider, mainActivityComponentImpl.getAuthManagerProvider, mainActivityComponentImpl.getFeatureFlagReaderProvider, mainActivityComponentImpl.getFrontDoorPluginProvider);
      // SingleCheck caches the first value without locking, so one delegate per component in
      // single-threaded use; the module also gets the caller's player module, the inline-error
      // fragment provider and the node.
      this.provideErrorDelegateProvider = SingleCheck.provider(DeltaPlayerModule_ProvideErrorDelegateFactory.create(deltaPlayerFragmentModuleParam, mainActivityComponentImpl.inlineErrorFragmentProvider, fragmentNodeProvider, mainActivityComponentImpl.getPlayerErrorProvider, mainActivityComponentImpl.getStringProvider, mainActivityComponentImpl.getErrorMetricsEventProvider, mainActivityComponentImpl.getFeatureFlagReaderProvider));
      // Unscoped: each get asks the player module for a new player using the node, configuration,
      // scheduler, parameters factory and the shared error delegate.
      this.provideNewPlayerProvider = DeltaPlayerModule_ProvideNewPlayerFactory.create(deltaPlayerFragmentModuleParam, fragmentNodeProvider, mainActivityComponentImpl.getMpfConfigurationProvider, mainActivityComponentImpl.getTorleRioFacadeProvider, mainActivityComponentImpl.getCcpaRepositoryProvider, mainActivityComponentImpl.getSchedulerProvider, defaultPlayerFragmentParametersBuilderFactoryProvider, mainActivityComponentImpl.getStreamMediaAdapterProvider, provideErrorDelegateProvider, mainActivityComponentImpl.getFeatureFlagReaderProvider, mainActivityComponentImpl.getAuthManagerProvider);
      // Also unscoped; the feature-flag reader goes in alongside the new-player provider.
      this.provideDeltaPlayerProvider = DeltaPlayerModule_ProvideDeltaPlayerFactory.create(provideNewPlayerProvider, mainActivityComponentImpl.getFeatureFlagReaderProvider);
      // Unscoped feed provider; the view-model factory receives it through a raw cast.
      this.epgFeedProvider = EpgFeedProvider_Factory.create(mainActivityComponentImpl.getDcgConfigRepositoryProvider, mainActivityComponentImpl.getSchedulerProvider);
      // Receives the same unscoped parameters-builder provider as the player.
      this.mpfFragmentParametersAdapterProvider = MpfFragmentParametersAdapter_Factory.create(mainActivityComponentImpl.getMediaLoaderProvider, defaultPlayerFragmentParametersBuilderFactoryProvider, mainActivityComponentImpl.getFeatureFlagReaderProvider, mainActivityComponentImpl.getMediaLoaderConfigurationBuilderProvider);
      // Ten inputs; the last is the activity's main view-model provider, which ties the EPG view
      // model to the activity-level one.
      this.epgViewModelFactoryProvider = EpgViewModel_Factory_Factory.create(mainActivityComponentImpl.getDcgConfigRepositoryProvider, (Provider) epgFeedProvider, mainActivityComponentImpl.getSchedulerProvider, mainActivityComponentImpl.getTorleRioFacadeProvider, mainActivityComponentImpl.getFeatureFlagReaderProvider, mainActivityComponentImpl.getNavigationMetricsFacadeProvider, mainActivityComponentImpl.getAuthManagerProvider, mainActivityComponentImpl.getVideoSessionInteractorProvider, mpfFragmentParametersAdapterProvider, mainActivityComponentImpl.providesMainViewModelProvider);
      // Each get asks the module for the view model using the fragment and the factory provider;
      // the delegates below capture this provider, not a view model.
      this.providesEpgViewModelProvider = EpgFragmentModule_Companion_ProvidesEpgViewModelFactory.create((Provider) epgFragmentProvider, epgViewModelFactoryProvider);
      // Cached, so the loading delegate inside provideObserverProvider stays the same across reads
      // of the observer set.
      this.epgVideoLoadingViewDelegateProvider = DoubleCheck.provider(EpgVideoLoadingViewDelegate_Factory.create(providesEpgViewModelProvider, mainActivityComponentImpl.getSchedulerProvider, (Provider) fragmentNodeProvider));
      this.provideObserverProvider = EpgFragmentModule_ProvideObserverFactory.create(epgVideoLoadingViewDelegateProvider);
      // Cached for the same reason; it shares the single error delegate.
      this.epgVideoSessionViewDelegateProvider = DoubleCheck.provider(EpgVideoSessionViewDelegate_Factory.create((Provider) fragmentNodeProvider, providesEpgViewModelProvider, mainActivityComponentImpl.getSchedulerProvider, mainActivityComponentImpl.getAuthManagerProvider, provideErrorDelegateProvider, mainActivityComponentImpl.getTorleRioFacadeProvider));
      this.provideEpgVideoSessionViewDelegateProvider = EpgFragmentModule_ProvideEpgVideoSessionViewDelegateFactory.create(epgVideoSessionViewDelegateProvider);
      // Cached, and used as an observer in its own right, through the policy wrapper and directly
      // by the fragment, so all three see one facade.
      this.provideMpfVideoMetricsFacadeProvider = DoubleCheck.provider(EpgFragmentModule_Companion_ProvideMpfVideoMetricsFacadeFactory.create(mainActivityComponentImpl.getApplicationProvider, mainActivityComponentImpl.getProfileManagerInstanceProvider, mainActivityComponentImpl.getSegmentWrapperProvider, mainActivityComponentImpl.getTelemetryProvider, mainActivityComponentImpl.getFeatureFlagReaderProvider, mainActivityComponentImpl.getProfileAccountInteractorProvider));
      this.provideMpfVideoMetricsFacadePolicyProvider = EpgFragmentModule_Companion_ProvideMpfVideoMetricsFacadePolicyFactory.create(provideMpfVideoMetricsFacadeProvider);
      // The container id comes from the caller's error-retry module.
      this.provideViewContainerIdProvider = ErrorRetryModule_ProvideViewContainerIdFactory.create(errorRetryModuleParam);
      // Unscoped: each get of the observer set creates a new retry delegate; the view-model
      // provider passes through a raw cast.
      this.errorRetryViewDelegateProvider = ErrorRetryViewDelegate_Factory.create((Provider) fragmentNodeProvider, (Provider) providesEpgViewModelProvider, mainActivityComponentImpl.getSchedulerProvider, provideViewContainerIdProvider);
      this.provideFragmentObserverProvider = ErrorRetryModule_ProvideFragmentObserverFactory.create(errorRetryModuleParam, errorRetryViewDelegateProvider);
      // Also unscoped, with the EPG view-model provider passed through a raw cast.
      this.errorMetricsReporterViewDelegateProvider = ErrorMetricsReporterViewDelegate_Factory.create(mainActivityComponentImpl.getSchedulerProvider, (Provider) providesEpgViewModelProvider, mainActivityComponentImpl.getErrorMetricsEventProvider, mainActivityComponentImpl.getStringProvider);
      this.provideFragmentObserver$com_privoza_delta_analyticsProvider = ErrorReporterModule_ProvideFragmentObserver$com_privoza_delta_analyticsFactory.create(errorMetricsReporterViewDelegateProvider);
      // Unscoped handler, added to the observer set and also handed to the fragment as a separate
      // provider, so the set and the fragment get different instances.
      this.liveEpgScreenEventHandlerProvider = LiveEpgScreenEventHandler_Factory.create(mainActivityComponentImpl.getLiveEpgMetricsFacadeProvider);
      // builder(7, 0) matches the seven addProvider calls. Each get builds the set anew: the
      // cached delegates and facade repeat as the same objects, the unscoped retry delegate, error
      // reporter and event handler are new. The facade and event handler go in directly, so both
      // types must be LifecycleObserver subtypes.
      this.forFragmentSetOfLifecycleObserverProvider = SetFactory.<LifecycleObserver>builder(7, 0).addProvider(provideObserverProvider).addProvider(provideEpgVideoSessionViewDelegateProvider).addProvider(provideMpfVideoMetricsFacadePolicyProvider).addProvider(provideFragmentObserverProvider).addProvider(provideFragmentObserver$com_privoza_delta_analyticsProvider).addProvider(liveEpgScreenEventHandlerProvider).addProvider(provideMpfVideoMetricsFacadeProvider).build();
      // Unscoped instrumentation over the telemetry provider.
      this.epgVideoInstrumentationProvider = EpgVideoInstrumentation_Factory.create(mainActivityComponentImpl.getTelemetryProvider);
      // Closes the cycle: DoubleCheck gives one EpgFragment per component, built from sixteen
      // providers including the activity's shared error delegate parent and home-analytics
      // provider; any get on the fragment provider earlier in initialize would have thrown.
      DelegateFactory.setDelegate(epgFragmentProvider, DoubleCheck.provider(EpgFragment_Factory.create(provideDeltaPlayerProvider, forFragmentSetOfLifecycleObserverProvider, mainActivityComponentImpl.getDcgConfigRepositoryProvider, mainActivityComponentImpl.getSchedulerProvider, mainActivityComponentImpl.getStreamMediaAdapterProvider, provideMpfVideoMetricsFacadeProvider, liveEpgScreenEventHandlerProvider, provideErrorDelegateProvider, mainActivityComponentImpl.errorDelegateParentProvider, mainActivityComponentImpl.getDiscoveryFullscreenInteractorProvider, mainActivityComponentImpl.getFeatureFlagReaderProvider, epgViewModelFactoryProvider, epgVideoInstrumentationProvider, mainActivityComponentImpl.homeAnalyticsProvider, mainActivityComponentImpl.getImageLoadInstrumentationProvider, mainActivityComponentImpl.getTorleRioFacadeProvider)));
    }

    @Override
    public EpgFragment getFragment() {
      // Returns the one EPG fragment; the first call builds it.
      return epgFragmentProvider.get();
    }
  }

  // Graph for one watch fragment. It wires the same objects twice: provider fields for the
  // fragment factory and its observer set, and private helper methods that build fresh presenters
  // and view models for getLifecycleObservers() and for injecting LivePlayerContentFragment. Both
  // paths share the cached objects (metrics facade, saved-state policy, TorleRio view model, error
  // delegate, offline repository, end-card metrics facade) and the single fragment; unscoped
  // presenters are built anew on each path.
  private static final class MpfWatchComponentImpl implements MpfWatchComponent {
    private final MainActivityComponentImpl mainActivityComponentImpl;

    private final MpfWatchComponentImpl mpfWatchComponentImpl = this;

    /**
     * Given by the builder; both the provider factories and the helper methods pass it to every
     * module method.
     */
    private final MpfWatchModule mpfWatchModule;

    /**
     * Cached; the fragment and the saved-state observer get the same policy.
     */
    private Provider<SavedInstanceStatePolicy> savedInstanceStatePolicyProvider;

    private Provider<TelemetryMpfEventPolicy> telemetryMpfEventPolicyProvider;

    /**
     * Unscoped wrapper that asks the module for the fragment from mpfWatchFragmentProvider; most
     * providers here take this one instead of the typed fragment provider.
     */
    private Provider<Fragment> providesMpfWatchFragmentProvider;

    private Provider<MpfWatchErrorsPresenter> mpfWatchErrorsPresenterProvider;

    private Provider<MpfVideoMetricsFacade> provideMpfVideoMetricsFacadeProvider;

    private Provider<LifecycleObserver> provideMpfVideoMetricsFacadeLifecycleObserverProvider;

    private Provider<LifecycleObserver> provideMpfVideoMetricsFacadePolicyProvider;

    private Provider<DefaultPlayerFragmentParametersBuilderFactory> defaultPlayerFragmentParametersBuilderFactoryProvider;

    private Provider<OfflineVideoRepository> provideOfflineVideoRepositoryProvider;

    private Provider<PlaybackParametersRepositoryFactory> playbackParametersRepositoryFactoryProvider;

    private Provider<DateFormatter> dateFormatterProvider;

    private Provider<VideoInfoRenderingFactory> videoInfoRenderingFactoryProvider;

    private Provider<MpfEndCardRenderingFactory> provideEndCardRenderingFactoryProvider;

    private Provider<MpfBrowseRenderingFactory> provideBrowseRenderingFactoryProvider;

    private Provider<EndCardMetricsFacade> provideEndCardMetricsFacadeProvider;

    private Provider<ViewModelProvider.Factory> provideViewModelFactoryProvider;

    private Provider<ViewModelProvider> provideViewModelProvider;

    private Provider<MpfWatchViewModel> provideMpfWatchViewModelProvider;

    private Provider<MpfBrowsePresenter> mpfBrowsePresenterProvider;

    private Provider<VideoInfoPresenter> videoInfoPresenterProvider;

    private Provider<MpfEndCardPresenter> mpfEndCardPresenterProvider;

    private Provider<TorleRioViewModel> provideTorleRioViewModelProvider;

    private Provider<EventSourcePresenter> eventSourcePresenterProvider;

    private Provider<MpfPiPPresenter> mpfPiPPresenterProvider;

    private Provider<ErrorDisplayDelegate> provideErrorDelegateProvider;

    private Provider<MpfWatchPresenter> mpfWatchPresenterProvider;

    private Provider<LifecycleObserver> provideMpfPresenterProvider;

    private Provider<LifecycleObserver> provideNewRelicMpfEventPresenterProvider;

    private Provider<LifecycleObserver> provideContentTickPolicyProvider;

    private Provider<LifecycleObserver> provideSavedInstanceStatePolicyProvider;

    private Provider<LifecycleObserver> bindErrorsPresenterProvider;

    private Provider<Set<LifecycleObserver>> forFragmentSetOfLifecycleObserverProvider;

    private Provider<ImmersiveLayout> provideImmersiveLayoutProvider;

    private Provider<OfflineVideoViewModel> provideOfflineVideoViewModelProvider;

    private Provider<MpfVideoInstrumentation> mpfVideoInstrumentationProvider;

    /**
     * The typed fragment provider; it stays a DelegateFactory until the last line of initialize.
     */
    private Provider<MpfWatchFragment> mpfWatchFragmentProvider;

    private MpfWatchComponentImpl(MainActivityComponentImpl mainActivityComponentImplParam,
        MpfWatchModule mpfWatchModuleParam) {
      this.mainActivityComponentImpl = mainActivityComponentImplParam;
      this.mpfWatchModule = mpfWatchModuleParam;

      initialize(mpfWatchModuleParam);

    }

    private LivePlayerScreenEventHandler livePlayerScreenEventHandler() {
      // A new handler per injection, built from the application's live EPG metrics facade read
      // directly rather than through the provider field.
      return new LivePlayerScreenEventHandler(Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getLiveEpgMetricsFacade()));
    }

    private LifecycleObserver provideMpfVideoMetricsFacadeLifecycleObserver() {
      // Uses the cached facade, so this observer wraps the same facade as the fragment's observer
      // set.
      return MpfWatchModule_ProvideMpfVideoMetricsFacadeLifecycleObserverFactory.provideMpfVideoMetricsFacadeLifecycleObserver(mpfWatchModule, provideMpfVideoMetricsFacadeProvider.get());
    }

    private LifecycleObserver provideMpfVideoMetricsFacadePolicy() {
      // Also over the cached facade, matching the policy observer in the fragment's set.
      return MpfWatchModule_ProvideMpfVideoMetricsFacadePolicyFactory.provideMpfVideoMetricsFacadePolicy(mpfWatchModule, provideMpfVideoMetricsFacadeProvider.get());
    }

    private Fragment fragment() {
      // Calls get on the fragment provider, which throws if its delegate is not set yet; after
      // initialize it always yields the single fragment.
      return MpfWatchModule_ProvidesMpfWatchFragmentFactory.providesMpfWatchFragment(mpfWatchModule, mpfWatchFragmentProvider.get());
    }

    private DefaultPlayerFragmentParametersBuilderFactory defaultPlayerFragmentParametersBuilderFactory(
        ) {
      // Same fourteen inputs, in the same order, as the provider-based factory in initialize, but
      // read directly from the application component and built anew on each call.
      return new DefaultPlayerFragmentParametersBuilderFactory(Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getPlaybackLoader()), Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getMediaLoader()), Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getAssetLoader()), Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getFilmStripLoader()), Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getAdMetadataLoader()), Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getMux()), Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getConviva()), Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getLoggingEventListener()), Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getVastAd()), Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getBookmarkLoader()), Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getConcurrencyMonitor()), Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getAuthManager()), Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getFeatureFlagReader()), Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getFrontDoorPlugin()));
    }

    private PlaybackParametersRepositoryFactory playbackParametersRepositoryFactory() {
      // The offline repository is the cached one, the activity node is new, and the media-loader
      // configuration builder is passed as a provider rather than a value.
      return new PlaybackParametersRepositoryFactory(defaultPlayerFragmentParametersBuilderFactory(), Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getStreamMediaAdapter()), Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getMediaLoader()), provideOfflineVideoRepositoryProvider.get(), mainActivityComponentImpl.activityNode(), Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getFeatureFlagReader()), mainActivityComponentImpl.getMediaLoaderConfigurationBuilderProvider);
    }

    private DateFormatter dateFormatter() {
      // A new formatter per call; the info, end-card and browse rendering factories each build
      // their own.
      return new DateFormatter(Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getDateProvider()), Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getStringProvider()));
    }

    private VideoInfoRenderingFactory videoInfoRenderingFactory() {
      // Strings plus its own new date formatter.
      return new VideoInfoRenderingFactory(Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getStringProvider()), dateFormatter());
    }

    private MpfEndCardRenderingFactory mpfEndCardRenderingFactory() {
      // The module gets the config repository, strings, a new date formatter, the bookmark manager
      // and the playability selector; the browse factory below takes the same list.
      return MpfWatchModule_ProvideEndCardRenderingFactoryFactory.provideEndCardRenderingFactory(mpfWatchModule, Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getDcgConfigRepository()), Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getStringProvider()), dateFormatter(), Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getVideoBookmarkManager()), Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getPlayabilityStateSelector()));
    }

    private MpfBrowseRenderingFactory mpfBrowseRenderingFactory() {
      return MpfWatchModule_ProvideBrowseRenderingFactoryFactory.provideBrowseRenderingFactory(mpfWatchModule, Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getDcgConfigRepository()), Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getStringProvider()), dateFormatter(), Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getVideoBookmarkManager()), Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getPlayabilityStateSelector()));
    }

    private ViewModelProvider.Factory viewModelProviderFactory() {
      // Built anew on each call, with new rendering factories and a new playback-parameters
      // factory; the TorleRio facade and bookmark manager go in as providers while most others are
      // resolved values, and the end-card metrics facade provider is the cached one.
      return MpfWatchModule_ProvideViewModelFactoryFactory.provideViewModelFactory(mpfWatchModule, playbackParametersRepositoryFactory(), Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getContentService()), videoInfoRenderingFactory(), mpfEndCardRenderingFactory(), mpfBrowseRenderingFactory(), Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getAccessTokenInteractor()), Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getAuthManager()), Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getDateProvider()), mainActivityComponentImpl.getTorleRioFacadeProvider, mainActivityComponentImpl.getVideoBookmarkManagerProvider, Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getSharedPreferences()), Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getFeatureFlagReader()), Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getVideoSessionInteractor()), provideEndCardMetricsFacadeProvider);
    }

    private ViewModelProvider viewModelProvider() {
      // Each call makes a new ViewModelProvider over the single fragment with a new factory.
      return MpfWatchModule_ProvideViewModelProviderFactory.provideViewModelProvider(mpfWatchModule, fragment(), viewModelProviderFactory());
    }

    private MpfWatchViewModel mpfWatchViewModel() {
      // Each presenter helper calls this separately, each time through a new ViewModelProvider and
      // factory.
      return MpfWatchModule_ProvideMpfWatchViewModelFactory.provideMpfWatchViewModel(mpfWatchModule, viewModelProvider());
    }

    private MpfBrowsePresenter mpfBrowsePresenter() {
      // Takes the fragment, the activity and a lazy telemetry provider that resolves once on first
      // use.
      return new MpfBrowsePresenter(fragment(), mainActivityComponentImpl.activity, mpfWatchViewModel(), Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getStringProvider()), Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getSchedulerProvider()), Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getVideoSessionInteractor()), Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getNavigationMetricsFacade()), DoubleCheck.lazy(mainActivityComponentImpl.getTelemetryProvider));
    }

    private VideoInfoPresenter videoInfoPresenter() {
      // The info and end-card presenters take the same three inputs: activity, view model and
      // video session interactor.
      return new VideoInfoPresenter(mainActivityComponentImpl.activity, mpfWatchViewModel(), Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getVideoSessionInteractor()));
    }

    private MpfEndCardPresenter mpfEndCardPresenter() {
      return new MpfEndCardPresenter(mainActivityComponentImpl.activity, mpfWatchViewModel(), Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getVideoSessionInteractor()));
    }

    private EventSourcePresenter eventSourcePresenter() {
      // Combines the activity's shared relaying event source and client properties with the cached
      // TorleRio view model and metrics facade, so these parts match those of the provider-built
      // presenter.
      return new EventSourcePresenter(mainActivityComponentImpl.provideRelayingFoxPlayerEventSourceProvider.get(), mpfWatchViewModel(), provideTorleRioViewModelProvider.get(), mainActivityComponentImpl.provideMpfFoxClientPropertiesProvider.get(), provideMpfVideoMetricsFacadeProvider.get());
    }

    private MpfPiPPresenter mpfPiPPresenter() {
      // Needs only the activity and the view model.
      return new MpfPiPPresenter(mainActivityComponentImpl.activity, mpfWatchViewModel());
    }

    private MpfWatchPresenter mpfWatchPresenter() {
      // Builds the whole presenter tree fresh: five sub-presenters, each with its own call into
      // mpfWatchViewModel(), plus the cached error delegate and a lazy telemetry provider.
      return new MpfWatchPresenter(fragment(), Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getSchedulerProvider()), mpfWatchViewModel(), mpfBrowsePresenter(), videoInfoPresenter(), mpfEndCardPresenter(), eventSourcePresenter(), mpfPiPPresenter(), Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getCcpaRepository()), Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getMpfConfiguration()), provideErrorDelegateProvider.get(), Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getVideoSessionInteractor()), DoubleCheck.lazy(mainActivityComponentImpl.getTelemetryProvider));
    }

    private LifecycleObserver provideMpfPresenter() {
      // Adapts the presenter into an observer; getLifecycleObservers calls it, so each of its
      // calls yields a new presenter tree.
      return MpfWatchModule_ProvideMpfPresenterFactory.provideMpfPresenter(mpfWatchModule, mpfWatchPresenter());
    }

    private TelemetryMpfEventPolicy telemetryMpfEventPolicy() {
      // A new telemetry policy over the view model and the application's telemetry provider,
      // resolved now rather than lazily.
      return new TelemetryMpfEventPolicy(mpfWatchViewModel(), Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getTelemetryProvider()));
    }

    private LifecycleObserver provideNewRelicMpfEventPresenter() {
      // The module turns the telemetry policy into an observer.
      return MpfWatchModule_ProvideNewRelicMpfEventPresenterFactory.provideNewRelicMpfEventPresenter(mpfWatchModule, telemetryMpfEventPolicy());
    }

    private LifecycleObserver provideContentTickPolicy() {
      // Reuses the activity component's helper, so this tick policy sees the same relaying event
      // source as the activity's review-prompt observer while being a separate policy object.
      return MpfWatchModule_ProvideContentTickPolicyFactory.provideContentTickPolicy(mpfWatchModule, mainActivityComponentImpl.reviewPromptContentTickPolicy());
    }

    private LifecycleObserver provideSavedInstanceStatePolicy() {
      // Wraps the cached saved-state policy, the same one the fragment receives.
      return MpfWatchModule_ProvideSavedInstanceStatePolicyFactory.provideSavedInstanceStatePolicy(mpfWatchModule, savedInstanceStatePolicyProvider.get());
    }

    private MpfWatchErrorsPresenter mpfWatchErrorsPresenter() {
      // A new presenter per call with the activity component's shared error delegate parent.
      return new MpfWatchErrorsPresenter(fragment(), mpfWatchViewModel(), mainActivityComponentImpl.errorDelegateParentProvider.get(), Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getVideoSessionInteractor()));
    }

    private LifecycleObserver bindErrorsPresenter() {
      return MpfWatchModule_BindErrorsPresenterFactory.bindErrorsPresenter(mpfWatchModule, mpfWatchErrorsPresenter());
    }

    /**
     * Same rule as the other initialize methods: assign each provider before it is captured, and
     * set the fragment delegate last.
     */
    private void initialize(final MpfWatchModule mpfWatchModuleParam) {
      // Created empty so the fragment wrapper and the cached facade can capture it now.
      this.mpfWatchFragmentProvider = new DelegateFactory<MpfWatchFragment>();
      this.providesMpfWatchFragmentProvider = MpfWatchModule_ProvidesMpfWatchFragmentFactory.create(mpfWatchModuleParam, mpfWatchFragmentProvider);
      // Cached facade built from the module, the fragment and five activity providers; both facade
      // observers, the event-source presenter and the fragment reuse it.
      this.provideMpfVideoMetricsFacadeProvider = DoubleCheck.provider(MpfWatchModule_ProvideMpfVideoMetricsFacadeFactory.create(mpfWatchModuleParam, providesMpfWatchFragmentProvider, mainActivityComponentImpl.getProfileManagerInstanceProvider, mainActivityComponentImpl.getSegmentWrapperProvider, mainActivityComponentImpl.getTelemetryProvider, mainActivityComponentImpl.getFeatureFlagReaderProvider, mainActivityComponentImpl.getProfileAccountInteractorProvider));
      this.provideMpfVideoMetricsFacadeLifecycleObserverProvider = MpfWatchModule_ProvideMpfVideoMetricsFacadeLifecycleObserverFactory.create(mpfWatchModuleParam, provideMpfVideoMetricsFacadeProvider);
      this.provideMpfVideoMetricsFacadePolicyProvider = MpfWatchModule_ProvideMpfVideoMetricsFacadePolicyFactory.create(mpfWatchModuleParam, provideMpfVideoMetricsFacadeProvider);
      this.defaultPlayerFragmentParametersBuilderFactoryProvider = DefaultPlayerFragmentParametersBuilderFactory_Factory.create(mainActivityComponentImpl.getPlaybackLoaderProvider, mainActivityComponentImpl.getMediaLoaderProvider, mainActivityComponentImpl.getAssetLoaderProvider, mainActivityComponentImpl.getFilmStripLoaderProvider, mainActivityComponentImpl.getAdMetadataLoaderProvider, mainActivityComponentImpl.getMuxProvider, mainActivityComponentImpl.getConvivaProvider, mainActivityComponentImpl.getLoggingEventListenerProvider, mainActivityComponentImpl.getVastAdProvider, mainActivityComponentImpl.getBookmarkLoaderProvider, mainActivityComponentImpl.getConcurrencyMonitorProvider, mainActivityComponentImpl.getAuthManagerProvider, mainActivityComponentImpl.getFeatureFlagReaderProvider, mainActivityComponentImpl.getFrontDoorPluginProvider);
      // Cached offline repository, created by the module with no other inputs.
      this.provideOfflineVideoRepositoryProvider = DoubleCheck.provider(MpfWatchModule_ProvideOfflineVideoRepositoryFactory.create(mpfWatchModuleParam));
      // Unlike the direct helper, this one receives the activity node provider, which makes a new
      // node per get.
      this.playbackParametersRepositoryFactoryProvider = PlaybackParametersRepositoryFactory_Factory.create(defaultPlayerFragmentParametersBuilderFactoryProvider, mainActivityComponentImpl.getStreamMediaAdapterProvider, mainActivityComponentImpl.getMediaLoaderProvider, provideOfflineVideoRepositoryProvider, mainActivityComponentImpl.activityNodeProvider, mainActivityComponentImpl.getFeatureFlagReaderProvider, mainActivityComponentImpl.getMediaLoaderConfigurationBuilderProvider);
      // The raw cast adapts the date-provider field to the formatter factory's parameter type.
      this.dateFormatterProvider = DateFormatter_Factory.create((Provider) mainActivityComponentImpl.getDateProvider, mainActivityComponentImpl.getStringProvider);
      this.videoInfoRenderingFactoryProvider = VideoInfoRenderingFactory_Factory.create(mainActivityComponentImpl.getStringProvider, dateFormatterProvider);
      this.provideEndCardRenderingFactoryProvider = MpfWatchModule_ProvideEndCardRenderingFactoryFactory.create(mpfWatchModuleParam, mainActivityComponentImpl.getDcgConfigRepositoryProvider, mainActivityComponentImpl.getStringProvider, dateFormatterProvider, mainActivityComponentImpl.getVideoBookmarkManagerProvider, mainActivityComponentImpl.getPlayabilityStateSelectorProvider);
      this.provideBrowseRenderingFactoryProvider = MpfWatchModule_ProvideBrowseRenderingFactoryFactory.create(mpfWatchModuleParam, mainActivityComponentImpl.getDcgConfigRepositoryProvider, mainActivityComponentImpl.getStringProvider, dateFormatterProvider, mainActivityComponentImpl.getVideoBookmarkManagerProvider, mainActivityComponentImpl.getPlayabilityStateSelectorProvider);
      // Cached end-card metrics facade; the view-model factory receives the provider itself.
      this.provideEndCardMetricsFacadeProvider = DoubleCheck.provider(MpfWatchModule_ProvideEndCardMetricsFacadeFactory.create(mpfWatchModuleParam));
      // Fourteen dependencies after the module, in the same order as viewModelProviderFactory().
      this.provideViewModelFactoryProvider = MpfWatchModule_ProvideViewModelFactoryFactory.create(mpfWatchModuleParam, playbackParametersRepositoryFactoryProvider, mainActivityComponentImpl.getContentServiceProvider, videoInfoRenderingFactoryProvider, provideEndCardRenderingFactoryProvider, provideBrowseRenderingFactoryProvider, mainActivityComponentImpl.getAccessTokenInteractorProvider, mainActivityComponentImpl.getAuthManagerProvider, mainActivityComponentImpl.getDateProvider, mainActivityComponentImpl.getTorleRioFacadeProvider, mainActivityComponentImpl.getVideoBookmarkManagerProvider, mainActivityComponentImpl.getSharedPreferencesProvider, mainActivityComponentImpl.getFeatureFlagReaderProvider, mainActivityComponentImpl.getVideoSessionInteractorProvider, provideEndCardMetricsFacadeProvider);
      // Unscoped; each get makes a new ViewModelProvider over the fragment.
      this.provideViewModelProvider = MpfWatchModule_ProvideViewModelProviderFactory.create(mpfWatchModuleParam, providesMpfWatchFragmentProvider, provideViewModelFactoryProvider);
      // Unscoped; each get asks the module again through a new ViewModelProvider.
      this.provideMpfWatchViewModelProvider = MpfWatchModule_ProvideMpfWatchViewModelFactory.create(mpfWatchModuleParam, provideViewModelProvider);
      // Unscoped browse presenter provider, given to the watch presenter provider.
      this.mpfBrowsePresenterProvider = MpfBrowsePresenter_Factory.create(providesMpfWatchFragmentProvider, mainActivityComponentImpl.activityProvider, provideMpfWatchViewModelProvider, mainActivityComponentImpl.getStringProvider, mainActivityComponentImpl.getSchedulerProvider, mainActivityComponentImpl.getVideoSessionInteractorProvider, mainActivityComponentImpl.getNavigationMetricsFacadeProvider, mainActivityComponentImpl.getTelemetryProvider);
      this.videoInfoPresenterProvider = VideoInfoPresenter_Factory.create(mainActivityComponentImpl.activityProvider, provideMpfWatchViewModelProvider, mainActivityComponentImpl.getVideoSessionInteractorProvider);
      this.mpfEndCardPresenterProvider = MpfEndCardPresenter_Factory.create(mainActivityComponentImpl.activityProvider, provideMpfWatchViewModelProvider, mainActivityComponentImpl.getVideoSessionInteractorProvider);
      // Cached so the fragment, the event-source presenters and the helper path share one TorleRio
      // view model.
      this.provideTorleRioViewModelProvider = DoubleCheck.provider(MpfWatchModule_ProvideTorleRioViewModelFactory.create(mpfWatchModuleParam, providesMpfWatchFragmentProvider, mainActivityComponentImpl.getSchedulerProvider, mainActivityComponentImpl.getVideoSessionInteractorProvider, mainActivityComponentImpl.getTorleRioFacadeProvider));
      // The raw cast bridges the activity's relaying event-source provider to the factory's
      // parameter; every other input except the view-model provider is a cached, shared provider.
      this.eventSourcePresenterProvider = EventSourcePresenter_Factory.create((Provider) mainActivityComponentImpl.provideRelayingFoxPlayerEventSourceProvider, provideMpfWatchViewModelProvider, provideTorleRioViewModelProvider, mainActivityComponentImpl.provideMpfFoxClientPropertiesProvider, provideMpfVideoMetricsFacadeProvider);
      this.mpfPiPPresenterProvider = MpfPiPPresenter_Factory.create(mainActivityComponentImpl.activityProvider, provideMpfWatchViewModelProvider);
      // SingleCheck: one delegate per watch component, cached without locking; unlike the EPG
      // delegate it takes no feature-flag reader.
      this.provideErrorDelegateProvider = SingleCheck.provider(MpfWatchModule_ProvideErrorDelegateFactory.create(mpfWatchModuleParam, mainActivityComponentImpl.inlineErrorFragmentProvider, providesMpfWatchFragmentProvider, mainActivityComponentImpl.getPlayerErrorProvider, mainActivityComponentImpl.getStringProvider, mainActivityComponentImpl.getErrorMetricsEventProvider));
      // Unscoped presenter provider with thirteen inputs, including all five sub-presenter
      // providers, each of which builds a new sub-presenter per get.
      this.mpfWatchPresenterProvider = MpfWatchPresenter_Factory.create(providesMpfWatchFragmentProvider, mainActivityComponentImpl.getSchedulerProvider, provideMpfWatchViewModelProvider, mpfBrowsePresenterProvider, videoInfoPresenterProvider, mpfEndCardPresenterProvider, eventSourcePresenterProvider, mpfPiPPresenterProvider, mainActivityComponentImpl.getCcpaRepositoryProvider, mainActivityComponentImpl.getMpfConfigurationProvider, provideErrorDelegateProvider, mainActivityComponentImpl.getVideoSessionInteractorProvider, mainActivityComponentImpl.getTelemetryProvider);
      this.provideMpfPresenterProvider = MpfWatchModule_ProvideMpfPresenterFactory.create(mpfWatchModuleParam, mpfWatchPresenterProvider);
      this.telemetryMpfEventPolicyProvider = TelemetryMpfEventPolicy_Factory.create(provideMpfWatchViewModelProvider, mainActivityComponentImpl.getTelemetryProvider);
      this.provideNewRelicMpfEventPresenterProvider = MpfWatchModule_ProvideNewRelicMpfEventPresenterFactory.create(mpfWatchModuleParam, telemetryMpfEventPolicyProvider);
      // Uses the activity's unscoped tick-policy provider, so each read of the observer set gets a
      // new policy.
      this.provideContentTickPolicyProvider = MpfWatchModule_ProvideContentTickPolicyFactory.create(mpfWatchModuleParam, mainActivityComponentImpl.reviewPromptContentTickPolicyProvider);
      // Cached; the raw cast on the relaying event-source provider matches the factory's parameter
      // type.
      this.savedInstanceStatePolicyProvider = DoubleCheck.provider(SavedInstanceStatePolicy_Factory.create(provideMpfWatchViewModelProvider, (Provider) mainActivityComponentImpl.provideRelayingFoxPlayerEventSourceProvider));
      this.provideSavedInstanceStatePolicyProvider = MpfWatchModule_ProvideSavedInstanceStatePolicyFactory.create(mpfWatchModuleParam, savedInstanceStatePolicyProvider);
      this.mpfWatchErrorsPresenterProvider = MpfWatchErrorsPresenter_Factory.create(providesMpfWatchFragmentProvider, provideMpfWatchViewModelProvider, mainActivityComponentImpl.errorDelegateParentProvider, mainActivityComponentImpl.getVideoSessionInteractorProvider);
      this.bindErrorsPresenterProvider = MpfWatchModule_BindErrorsPresenterFactory.create(mpfWatchModuleParam, mpfWatchErrorsPresenterProvider);
      // Seven observers in the same order as getLifecycleObservers(); the set is rebuilt on each
      // get, reusing the facade and saved-state policy while the presenter, telemetry, tick and
      // errors observers are new each time.
      this.forFragmentSetOfLifecycleObserverProvider = SetFactory.<LifecycleObserver>builder(7, 0).addProvider(provideMpfVideoMetricsFacadeLifecycleObserverProvider).addProvider(provideMpfVideoMetricsFacadePolicyProvider).addProvider(provideMpfPresenterProvider).addProvider(provideNewRelicMpfEventPresenterProvider).addProvider(provideContentTickPolicyProvider).addProvider(provideSavedInstanceStatePolicyProvider).addProvider(bindErrorsPresenterProvider).build();
      // Cached immersive layout from the module, the fragment and the fullscreen interactor.
      this.provideImmersiveLayoutProvider = DoubleCheck.provider(MpfWatchModule_ProvideImmersiveLayoutFactory.create(mpfWatchModuleParam, providesMpfWatchFragmentProvider, mainActivityComponentImpl.getDiscoveryFullscreenInteractorProvider));
      // Cached offline view model built from the Application and the fragment.
      this.provideOfflineVideoViewModelProvider = DoubleCheck.provider(MpfWatchModule_ProvideOfflineVideoViewModelFactory.create(mpfWatchModuleParam, mainActivityComponentImpl.getApplicationProvider, providesMpfWatchFragmentProvider));
      this.mpfVideoInstrumentationProvider = MpfVideoInstrumentation_Factory.create(mainActivityComponentImpl.getTelemetryProvider);
      // Closes the cycle: DoubleCheck makes one MpfWatchFragment per component, built from ten
      // providers; besides the observer set, it receives several of the same cached objects
      // directly.
      DelegateFactory.setDelegate(mpfWatchFragmentProvider, DoubleCheck.provider(MpfWatchFragment_Factory.create(forFragmentSetOfLifecycleObserverProvider, provideImmersiveLayoutProvider, provideOfflineVideoViewModelProvider, mainActivityComponentImpl.getDiscoveryFullscreenInteractorProvider, provideTorleRioViewModelProvider, savedInstanceStatePolicyProvider, mainActivityComponentImpl.getVideoSessionInteractorProvider, provideMpfVideoMetricsFacadeProvider, mainActivityComponentImpl.getTelemetryProvider, mpfVideoInstrumentationProvider)));
    }

    @Override
    public VideoSessionInteractor getVideoSessionInteractor() {
      // Forwards to the application component on every call, as do the getters below; none of them
      // caches, and each throws NullPointerException if the application component returns null.
      return Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getVideoSessionInteractor());
    }

    @Override
    public MpfConfiguration getMpfConfiguration() {
      return Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getMpfConfiguration());
    }

    @Override
    public ClientConfiguration getClientConfiguration() {
      // The client configuration is reachable only through this getter; nothing else in these
      // components reads it.
      return Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getClientConfiguration());
    }

    @Override
    public MediaMetadataLoaderConfiguration.Builder getMediaLoaderConfigurationBuilder() {
      // Returns a resolved value, whereas the playback-parameters factories hold the provider and
      // read it later.
      return Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getMediaLoaderConfigurationBuilder());
    }

    @Override
    public CastEventSource getCastEventSource() {
      // The cast event sources are exposed only through these getters; the activity's video
      // session delegate reads the cast gateway straight from the application component.
      return Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getCastEventSource());
    }

    @Override
    public RelayingCastEventSource getRelayingCastEventSource() {
      return Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getRelayingCastEventSource());
    }

    @Override
    public ICastGateway getCastGateway() {
      return Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getCastGateway());
    }

    @Override
    public MuxEventListener getMux() {
      return Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getMux());
    }

    @Override
    public ConvivaEventListener getConviva() {
      return Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getConviva());
    }

    @Override
    public LoggingEventListener getLoggingEventListener() {
      return Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getLoggingEventListener());
    }

    @Override
    public VASTAdListener getVastAd() {
      return Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getVastAd());
    }

    @Override
    public MpfClientConfigurationUpdatePolicy getMpfClientConfigurationUpdatePolicy() {
      return Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getMpfClientConfigurationUpdatePolicy());
    }

    @Override
    public ParcelableMediaPlaybackLoader getPlaybackLoader() {
      return Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getPlaybackLoader());
    }

    @Override
    public ParcelableMediaMetadataLoader getMediaLoader() {
      return Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getMediaLoader());
    }

    @Override
    public StreamMediaAdapter getStreamMediaAdapter() {
      return Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getStreamMediaAdapter());
    }

    @Override
    public ParcelableLiveAssetMetadataLoader getAssetLoader() {
      return Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getAssetLoader());
    }

    @Override
    public ParcelableBookMarkLoader getBookmarkLoader() {
      return Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getBookmarkLoader());
    }

    @Override
    public ParcelableFilmStripLoader getFilmStripLoader() {
      return Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getFilmStripLoader());
    }

    @Override
    public ParcelableCastPlaybackLoader getCastPlaybackLoader() {
      // The two cast loaders are likewise exposed only here.
      return Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getCastPlaybackLoader());
    }

    @Override
    public ParcelableCastResumeLoader getCastResumeLoader() {
      return Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getCastResumeLoader());
    }

    @Override
    public ParcelableLiveAdMetadataLoader getAdMetadataLoader() {
      return Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getAdMetadataLoader());
    }

    @Override
    public ParcelableConcurrencyMonitor getConcurrencyMonitor() {
      return Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getConcurrencyMonitor());
    }

    @Override
    public PlayerErrorProvider getPlayerErrorProvider() {
      return Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getPlayerErrorProvider());
    }

    @Override
    public Cache getExoPlayerCache() {
      // The player cache passes straight through from the application component.
      return Preconditions.checkNotNullFromComponent(mainActivityComponentImpl.applicationComponent.getExoPlayerCache());
    }

    @Override
    public void inject(LivePlayerContentFragment livePlayerContentFragment) {
      // Builds a new handler on each call.
      injectLivePlayerContentFragment(livePlayerContentFragment);
    }

    @Override
    public MpfWatchFragment getFragment() {
      // Returns the one fragment per component; the first call creates it.
      return mpfWatchFragmentProvider.get();
    }

    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      // Builds all seven observers fresh through the helper methods, in the same order as the
      // fragment's set. The presenter tree and the telemetry, tick and errors observers are new
      // objects, not the ones the fragment holds, while the facade and saved-state observers wrap
      // the shared cached instances; ImmutableSet keeps this order.
      return ImmutableSet.<LifecycleObserver>of(provideMpfVideoMetricsFacadeLifecycleObserver(), provideMpfVideoMetricsFacadePolicy(), provideMpfPresenter(), provideNewRelicMpfEventPresenter(), provideContentTickPolicy(), provideSavedInstanceStatePolicy(), bindErrorsPresenter());
    }

    @CanIgnoreReturnValue
    private LivePlayerContentFragment injectLivePlayerContentFragment(
        LivePlayerContentFragment instance) {
      // The handler is built directly from the application component's live EPG metrics facade.
      LivePlayerContentFragment_MembersInjector.injectEventHandler(instance, livePlayerScreenEventHandler());
      return instance;
    }
  }
}
