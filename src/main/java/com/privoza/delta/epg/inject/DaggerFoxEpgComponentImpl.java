/*
 * Wires the EPG feature's object graph from six upstream components. A fluent Builder collects
 * them, build() checks that all are present, and the root component turns each needed upstream
 * object into a Provider, keeping the EPG API client and FoxEpgManager as one lazily built
 * instance each. Three nested factories create per-fragment components for the channel list, the
 * upcoming-program bottom sheet and the upcoming-program dialog. Each of these reads the root's
 * providers, wraps its own fragment, and builds a view delegate once, which it hands out as a
 * LifecycleObserver. Order matters inside every initialize method, because each factory captures
 * the provider references it is given at the moment it is created.
 */
package com.privoza.delta.epg.inject;

import android.app.Application;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.analytics.inject.AnalyticsComponent;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.analytics.reporter.liveepg.LiveEpgMetricsFacade;
import com.privoza.delta.analytics.reporter.notificationstatus.NotificationStatusMetricsFacade;
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsFacade;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.inject.AuthenticationComponent;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.common.inject.FragmentNode;
import com.privoza.delta.common.inject.FragmentNode_Factory;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.commonuilib.formatter.DateFormatter;
import com.privoza.delta.commonuilib.formatter.DateFormatter_Factory;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.epg.FoxEpgManager;
import com.privoza.delta.epg.channels.EpgChannelsDataFactory;
import com.privoza.delta.epg.channels.EpgChannelsDataFactory_Factory;
import com.privoza.delta.epg.channels.EpgChannelsFragment;
import com.privoza.delta.epg.channels.EpgChannelsProgramItem;
import com.privoza.delta.epg.channels.EpgChannelsViewDelegate;
import com.privoza.delta.epg.channels.EpgChannelsViewDelegate_Factory;
import com.privoza.delta.epg.channels.EpgChannelsViewModel;
import com.privoza.delta.epg.channels.EpgChannelsViewModel_Factory_Factory;
import com.privoza.delta.epg.channels.EpgProgressTimerImpl;
import com.privoza.delta.epg.channels.EpgProgressTimerImpl_Factory;
import com.privoza.delta.epg.channels.upcoming.EpgUpcomingProgramBottomSheetFragment;
import com.privoza.delta.epg.channels.upcoming.EpgUpcomingProgramDialogFragment;
import com.privoza.delta.epg.channels.upcoming.EpgUpcomingProgramViewDelegate;
import com.privoza.delta.epg.channels.upcoming.EpgUpcomingProgramViewDelegate_Factory;
import com.privoza.delta.epg.channels.upcoming.EpgUpcomingProgramViewModel;
import com.privoza.delta.epg.channels.upcoming.EpgUpcomingProgramViewModel_Factory_Factory;
import com.privoza.delta.epg.inject.upcoming.EpgUpcomingProgramBottomSheetFragmentComponent;
import com.privoza.delta.epg.inject.upcoming.EpgUpcomingProgramBottomSheetFragmentModule_ProvideEpgUpcomingProgramViewModelFactory;
import com.privoza.delta.epg.inject.upcoming.EpgUpcomingProgramBottomSheetFragmentModule_ProvideObserverFactory;
import com.privoza.delta.epg.inject.upcoming.EpgUpcomingProgramBottomSheetFragmentModule_ProvideProgramFactory;
import com.privoza.delta.epg.inject.upcoming.EpgUpcomingProgramDialogFragmentComponent;
import com.privoza.delta.epg.inject.upcoming.EpgUpcomingProgramDialogFragmentModule_ProvideEpgUpcomingProgramViewModelFactory;
import com.privoza.delta.epg.inject.upcoming.EpgUpcomingProgramDialogFragmentModule_ProvideObserverFactory;
import com.privoza.delta.epg.inject.upcoming.EpgUpcomingProgramDialogFragmentModule_ProvideProgramFactory;
import com.privoza.delta.epg.viewmodel.EpgViewModel;
import com.privoza.delta.eventhandler.LiveEpgScreenEventHandler;
import com.privoza.delta.eventhandler.LiveEpgScreenEventHandler_Factory;
import com.privoza.delta.flavor.BuildFlavor;
import com.privoza.delta.inject.CMSComponent;
import com.privoza.delta.profile.ProfileFavoritesInteractor;
import com.privoza.delta.profile.ProfileRemindersInteractor;
import com.privoza.delta.profile.inject.ProfileComponent;
import com.valroto.android.velsavio.epg.api.client.VelsaVioEpgApiInterface;
import com.google.common.collect.ImmutableSet;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

/**
 * Only the static builder() is reachable from outside; the private constructor prevents instances
 * of this holder class.
 */
@DaggerGenerated
public final class DaggerFoxEpgComponentImpl {
  private DaggerFoxEpgComponentImpl() {
  }

  /**
   * Returns a fresh Builder on each call, so separate builders never share their set components,
   * and each build() yields an independent graph with its own cached manager.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the six upstream components in any order. A setter may be called again to replace a
   * value, and the last value set is the one build() uses.
   */
  public static final class Builder {
    private CommonComponent commonComponent;

    private ConfigComponent configComponent;

    private ProfileComponent profileComponent;

    private AnalyticsComponent analyticsComponent;

    private AuthenticationComponent authenticationComponent;

    private CMSComponent cMSComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException from checkNotNull, so a missing upstream
     * object is reported at the call site rather than later inside build(); the other five setters
     * behave the same way.
     */
    public Builder commonComponent(CommonComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }

    public Builder configComponent(ConfigComponent configComponent) {
      this.configComponent = Preconditions.checkNotNull(configComponent);
      return this;
    }

    public Builder profileComponent(ProfileComponent profileComponent) {
      this.profileComponent = Preconditions.checkNotNull(profileComponent);
      return this;
    }

    public Builder analyticsComponent(AnalyticsComponent analyticsComponent) {
      this.analyticsComponent = Preconditions.checkNotNull(analyticsComponent);
      return this;
    }

    public Builder authenticationComponent(AuthenticationComponent authenticationComponent) {
      this.authenticationComponent = Preconditions.checkNotNull(authenticationComponent);
      return this;
    }

    public Builder cMSComponent(CMSComponent cMSComponent) {
      this.cMSComponent = Preconditions.checkNotNull(cMSComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the first unset class, checked in the order common,
     * config, profile, analytics, authentication, CMS. For example, if only CMSComponent was never
     * set, the first five checks pass and the sixth throws. The builder keeps its references
     * afterwards, so calling build() twice gives two independent graphs, each with its own
     * FoxEpgManager.
     */
    public FoxEpgComponentImpl build() {
      Preconditions.checkBuilderRequirement(commonComponent, CommonComponent.class);
      Preconditions.checkBuilderRequirement(configComponent, ConfigComponent.class);
      Preconditions.checkBuilderRequirement(profileComponent, ProfileComponent.class);
      Preconditions.checkBuilderRequirement(analyticsComponent, AnalyticsComponent.class);
      Preconditions.checkBuilderRequirement(authenticationComponent, AuthenticationComponent.class);
      Preconditions.checkBuilderRequirement(cMSComponent, CMSComponent.class);
      return new FoxEpgComponentImplImpl(commonComponent, configComponent, profileComponent, analyticsComponent, authenticationComponent, cMSComponent);
    }
  }

  /**
   * Root component: holds one Provider field per dependency, each assigned once in initialize. The
   * nested fragment components read these fields directly through the root reference they are
   * given, so those fields serve as shared state across all fragment graphs built from this root.
   */
  private static final class FoxEpgComponentImplImpl implements FoxEpgComponentImpl {
    /**
     * Self-reference handed to every subcomponent factory, so fragment components can reach this
     * root's provider fields.
     */
    private final FoxEpgComponentImplImpl foxEpgComponentImplImpl = this;

    /**
     * Bridge providers such as this one add no caching, so each get() asks the upstream component
     * again. Application feeds the API client and the manager.
     */
    private Provider<Application> getApplicationProvider;

    /**
     * Wrapped in DoubleCheck, so one API client exists per root component, created on first use.
     */
    private Provider<VelsaVioEpgApiInterface> provideVelsaVioEpgApiInterfaceProvider;

    /**
     * Used only by the manager's factory.
     */
    private Provider<BuildFlavor> getBuildFlavorProvider;

    /**
     * Feeds the manager, the channel data factory, the progress timer, the channels view delegate
     * and both DateFormatter providers.
     */
    private Provider<DateProvider> getDateProvider;

    /**
     * Also DoubleCheck-cached; getEpgManager and every channels ViewModel factory built from this
     * root receive the same cached provider.
     */
    private Provider<FoxEpgManager> providesFoxEpgManagerProvider;

    /**
     * This bridge and the three below it are read only by the channels fragment component.
     */
    private Provider<DcgConfigRepository> getDcgConfigRepositoryProvider;

    private Provider<AuthManager> getAuthManagerProvider;

    private Provider<LiveEpgMetricsFacade> getLiveEpgMetricsFacadeProvider;

    private Provider<ErrorMetricsEvent> getErrorMetricsEventProvider;

    /**
     * Shared by the channels view delegate and both upcoming-program view delegates.
     */
    private Provider<SchedulerProvider> getSchedulerProvider;

    /**
     * This bridge and the reminders bridge are read only by the upcoming-program ViewModel
     * factories.
     */
    private Provider<ProfileFavoritesInteractor> getProfileFavoritesInteractorProvider;

    private Provider<ProfileRemindersInteractor> getProfileRemindersInteractorProvider;

    /**
     * Feeds the DateFormatters, the upcoming-program ViewModel factories and their view delegates.
     */
    private Provider<StringProvider> getStringProvider;

    /**
     * This bridge and the user-profile metrics bridge are read only by the upcoming-program
     * ViewModel factories.
     */
    private Provider<NotificationStatusMetricsFacade> getNotificationStatusMetricsFacadeProvider;

    private Provider<UserProfileMetricsFacade> getUserProfileMetricsFacadeProvider;

    /**
     * Reached only from Builder.build, after all six arguments have passed the requirement checks.
     */
    private FoxEpgComponentImplImpl(CommonComponent commonComponent,
        ConfigComponent configComponent, ProfileComponent profileComponent,
        AnalyticsComponent analyticsComponent, AuthenticationComponent authenticationComponent,
        CMSComponent cMSComponent) {

      initialize(commonComponent, configComponent, profileComponent, analyticsComponent, authenticationComponent, cMSComponent);
    }

    /**
     * Assignment order follows dependency order. Each create call stores the provider references
     * as they are at that moment, so a provider must be assigned before any line that passes it
     * on. Moving the manager line above the API client line, for example, would hand a null
     * provider to the manager's factory. Nothing upstream is queried here: every step only builds
     * providers.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final CommonComponent commonComponent,
        final ConfigComponent configComponent, final ProfileComponent profileComponent,
        final AnalyticsComponent analyticsComponent,
        final AuthenticationComponent authenticationComponent, final CMSComponent cMSComponent) {
      this.getApplicationProvider = new GetApplicationProvider(commonComponent);
      // DoubleCheck defers the factory until the first get() and then returns that same client on
      // every later call.
      this.provideVelsaVioEpgApiInterfaceProvider = DoubleCheck.provider(FoxEpgModule_ProvideVelsaVioEpgApiInterfaceFactory.create(getApplicationProvider));
      this.getBuildFlavorProvider = new GetBuildFlavorProvider(cMSComponent);
      this.getDateProvider = new GetDateProviderProvider(commonComponent);
      // Takes providers rather than values, so the API client, Application, flavor and date
      // provider are resolved only when the cached manager is first requested.
      this.providesFoxEpgManagerProvider = DoubleCheck.provider(FoxEpgModule_ProvidesFoxEpgManagerFactory.create(provideVelsaVioEpgApiInterfaceProvider, getApplicationProvider, getBuildFlavorProvider, getDateProvider));
      // The remaining bridges are not used by the root itself; the fragment components' initialize
      // methods read them.
      this.getDcgConfigRepositoryProvider = new GetDcgConfigRepositoryProvider(configComponent);
      this.getAuthManagerProvider = new GetAuthManagerProvider(authenticationComponent);
      this.getLiveEpgMetricsFacadeProvider = new GetLiveEpgMetricsFacadeProvider(analyticsComponent);
      this.getErrorMetricsEventProvider = new GetErrorMetricsEventProvider(analyticsComponent);
      this.getSchedulerProvider = new GetSchedulerProviderProvider(commonComponent);
      this.getProfileFavoritesInteractorProvider = new GetProfileFavoritesInteractorProvider(profileComponent);
      this.getProfileRemindersInteractorProvider = new GetProfileRemindersInteractorProvider(profileComponent);
      this.getStringProvider = new GetStringProviderProvider(commonComponent);
      this.getNotificationStatusMetricsFacadeProvider = new GetNotificationStatusMetricsFacadeProvider(analyticsComponent);
      this.getUserProfileMetricsFacadeProvider = new GetUserProfileMetricsFacadeProvider(analyticsComponent);
    }

    /**
     * Returns the same FoxEpgManager on every call for this root. The first call builds it,
     * together with the API client if that has not been built yet.
     */
    @Override
    public FoxEpgManager getEpgManager() {
      return providesFoxEpgManagerProvider.get();
    }

    @Override
    public EpgChannelsFragmentComponent.Factory getEpgChannelsFragmentComponent() {
      // A new factory object on each call, but each one points at this root, so fragment
      // components from different factories still share the cached manager and API client.
      return new EpgChannelsFragmentComponentFactory(foxEpgComponentImplImpl);
    }

    @Override
    public EpgUpcomingProgramBottomSheetFragmentComponent.Factory getEpgUpcomingProgramBottomSheetFragmentComponent(
        ) {
      // A new factory each call, bound to this root like the channels factory.
      return new EpgUpcomingProgramBottomSheetFragmentComponentFactory(foxEpgComponentImplImpl);
    }

    @Override
    public EpgUpcomingProgramDialogFragmentComponent.Factory getEpgUpcomingProgramDialogFragmentComponent(
        ) {
      // A new factory each call, bound to this root like the other two.
      return new EpgUpcomingProgramDialogFragmentComponentFactory(foxEpgComponentImplImpl);
    }

    /**
     * Bridge from CommonComponent. It keeps no copy of the Application and re-queries the upstream
     * getter on each get().
     */
    private static final class GetApplicationProvider implements Provider<Application> {
      private final CommonComponent commonComponent;

      GetApplicationProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public Application get() {
        // checkNotNullFromComponent throws NullPointerException if the upstream getter returns
        // null, so a null never enters this graph. Every bridge below follows the same rule.
        return Preconditions.checkNotNullFromComponent(commonComponent.getApplication());
      }
    }

    /**
     * Bridge to CMSComponent's flavor, read once by the cached manager.
     */
    private static final class GetBuildFlavorProvider implements Provider<BuildFlavor> {
      private final CMSComponent cMSComponent;

      GetBuildFlavorProvider(CMSComponent cMSComponent) {
        this.cMSComponent = cMSComponent;
      }

      @Override
      public BuildFlavor get() {
        return Preconditions.checkNotNullFromComponent(cMSComponent.getBuildFlavor());
      }
    }

    /**
     * Bridge to the shared date source. It is re-queried on every resolution, including each new
     * DateFormatter and EpgChannelsDataFactory.
     */
    private static final class GetDateProviderProvider implements Provider<DateProvider> {
      private final CommonComponent commonComponent;

      GetDateProviderProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public DateProvider get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getDateProvider());
      }
    }

    /**
     * Bridge to the config repository, passed to the channels ViewModel factory.
     */
    private static final class GetDcgConfigRepositoryProvider implements Provider<DcgConfigRepository> {
      private final ConfigComponent configComponent;

      GetDcgConfigRepositoryProvider(ConfigComponent configComponent) {
        this.configComponent = configComponent;
      }

      @Override
      public DcgConfigRepository get() {
        return Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository());
      }
    }

    /**
     * Bridge to the auth manager, passed to the channels ViewModel factory.
     */
    private static final class GetAuthManagerProvider implements Provider<AuthManager> {
      private final AuthenticationComponent authenticationComponent;

      GetAuthManagerProvider(AuthenticationComponent authenticationComponent) {
        this.authenticationComponent = authenticationComponent;
      }

      @Override
      public AuthManager get() {
        return Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager());
      }
    }

    /**
     * Bridge to the live EPG metrics facade. Its only consumer is the provider for the channels
     * screen event handler.
     */
    private static final class GetLiveEpgMetricsFacadeProvider implements Provider<LiveEpgMetricsFacade> {
      private final AnalyticsComponent analyticsComponent;

      GetLiveEpgMetricsFacadeProvider(AnalyticsComponent analyticsComponent) {
        this.analyticsComponent = analyticsComponent;
      }

      @Override
      public LiveEpgMetricsFacade get() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getLiveEpgMetricsFacade());
      }
    }

    /**
     * Bridge to the error metrics event, passed to the channels ViewModel factory.
     */
    private static final class GetErrorMetricsEventProvider implements Provider<ErrorMetricsEvent> {
      private final AnalyticsComponent analyticsComponent;

      GetErrorMetricsEventProvider(AnalyticsComponent analyticsComponent) {
        this.analyticsComponent = analyticsComponent;
      }

      @Override
      public ErrorMetricsEvent get() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent());
      }
    }

    /**
     * Bridge to the scheduler source used by all three view delegates.
     */
    private static final class GetSchedulerProviderProvider implements Provider<SchedulerProvider> {
      private final CommonComponent commonComponent;

      GetSchedulerProviderProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public SchedulerProvider get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getSchedulerProvider());
      }
    }

    /**
     * Bridge to profile favorites for the upcoming-program ViewModel factories.
     */
    private static final class GetProfileFavoritesInteractorProvider implements Provider<ProfileFavoritesInteractor> {
      private final ProfileComponent profileComponent;

      GetProfileFavoritesInteractorProvider(ProfileComponent profileComponent) {
        this.profileComponent = profileComponent;
      }

      @Override
      public ProfileFavoritesInteractor get() {
        return Preconditions.checkNotNullFromComponent(profileComponent.getProfileFavoritesInteractor());
      }
    }

    /**
     * Bridge to profile reminders for the upcoming-program ViewModel factories.
     */
    private static final class GetProfileRemindersInteractorProvider implements Provider<ProfileRemindersInteractor> {
      private final ProfileComponent profileComponent;

      GetProfileRemindersInteractorProvider(ProfileComponent profileComponent) {
        this.profileComponent = profileComponent;
      }

      @Override
      public ProfileRemindersInteractor get() {
        return Preconditions.checkNotNullFromComponent(profileComponent.getProfileRemindersInteractor());
      }
    }

    /**
     * Bridge to string lookup, used by the formatters, ViewModel factories and upcoming-program
     * delegates.
     */
    private static final class GetStringProviderProvider implements Provider<StringProvider> {
      private final CommonComponent commonComponent;

      GetStringProviderProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public StringProvider get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider());
      }
    }

    /**
     * Bridge to the notification-status metrics facade for the upcoming-program ViewModel
     * factories.
     */
    private static final class GetNotificationStatusMetricsFacadeProvider implements Provider<NotificationStatusMetricsFacade> {
      private final AnalyticsComponent analyticsComponent;

      GetNotificationStatusMetricsFacadeProvider(AnalyticsComponent analyticsComponent) {
        this.analyticsComponent = analyticsComponent;
      }

      @Override
      public NotificationStatusMetricsFacade get() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getNotificationStatusMetricsFacade());
      }
    }

    /**
     * Bridge to the user-profile metrics facade for the upcoming-program ViewModel factories.
     */
    private static final class GetUserProfileMetricsFacadeProvider implements Provider<UserProfileMetricsFacade> {
      private final AnalyticsComponent analyticsComponent;

      GetUserProfileMetricsFacadeProvider(AnalyticsComponent analyticsComponent) {
        this.analyticsComponent = analyticsComponent;
      }

      @Override
      public UserProfileMetricsFacade get() {
        return Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsFacade());
      }
    }
  }

  /**
   * Per-fragment graph for the channel list. Each instance serves the one fragment it was created
   * for: it caches the ViewModel factory and view delegate for its own lifetime and reads the
   * manager and upstream bridges from the root.
   */
  private static final class EpgChannelsFragmentComponentImpl implements EpgChannelsFragmentComponent {
    private final EpgChannelsFragmentComponentImpl epgChannelsFragmentComponentImpl = this;

    /**
     * The root is shared with sibling components and not owned here.
     */
    private final FoxEpgComponentImplImpl foxEpgComponentImplImpl;

    /**
     * Always yields the fragment given at creation.
     */
    private Provider<EpgChannelsFragment> fragmentProvider;

    /**
     * DoubleCheck-cached: one ViewModel factory per fragment component.
     */
    private Provider<EpgChannelsViewModel.Factory> factoryProvider;

    private Provider<LiveEpgScreenEventHandler> liveEpgScreenEventHandlerProvider;

    private Provider<EpgChannelsDataFactory> epgChannelsDataFactoryProvider;

    /**
     * Unscoped: each get() runs the module's provide method with the fragment again.
     */
    private Provider<EpgViewModel> provideEpgViewModelProvider;

    private Provider<FragmentNode> fragmentNodeProvider;

    private Provider<EpgProgressTimerImpl> epgProgressTimerImplProvider;

    private Provider<EpgChannelsViewModel> providesEpgChannelsViewModelProvider;

    /**
     * DoubleCheck-cached; this is the object that getLifecycleObservers hands out through the
     * module.
     */
    private Provider<EpgChannelsViewDelegate> epgChannelsViewDelegateProvider;

    private EpgChannelsFragmentComponentImpl(FoxEpgComponentImplImpl foxEpgComponentImplImpl,
        EpgChannelsFragment fragmentParam) {
      this.foxEpgComponentImplImpl = foxEpgComponentImplImpl;

      // Construction only wires providers. No ViewModel, delegate or manager is created until
      // getLifecycleObservers() first calls provideObserver().
      initialize(fragmentParam);

    }

    /**
     * Resolves the cached delegate, building it and everything it depends on the first time, and
     * lets the module turn it into a LifecycleObserver.
     */
    private LifecycleObserver provideObserver() {
      return EpgChannelsFragmentModule_ProvideObserverFactory.provideObserver(epgChannelsViewDelegateProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final EpgChannelsFragment fragmentParam) {
      // InstanceFactory returns the same fragment object on every get().
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      // The raw Provider cast passes the fragment provider to a factory whose parameter names a
      // different type argument. The fragment object itself is unchanged.
      this.provideEpgViewModelProvider = EpgChannelsFragmentModule_ProvideEpgViewModelFactory.create((Provider) fragmentProvider);
      // Unscoped: a new EpgChannelsDataFactory for each resolution, each one fed by the root's
      // date provider.
      this.epgChannelsDataFactoryProvider = EpgChannelsDataFactory_Factory.create(foxEpgComponentImplImpl.getDateProvider);
      // Unscoped handler for screen events, built on the root's live EPG metrics bridge.
      this.liveEpgScreenEventHandlerProvider = LiveEpgScreenEventHandler_Factory.create(foxEpgComponentImplImpl.getLiveEpgMetricsFacadeProvider);
      // Cached so one EpgChannelsViewModel.Factory exists per fragment component. It mixes root
      // providers (manager, config, auth, error metrics) with the ones this component just built
      // (EpgViewModel, data factory, event handler, fragment), so all of those must be assigned
      // before this line.
      this.factoryProvider = DoubleCheck.provider(EpgChannelsViewModel_Factory_Factory.create(foxEpgComponentImplImpl.providesFoxEpgManagerProvider, provideEpgViewModelProvider, foxEpgComponentImplImpl.getDcgConfigRepositoryProvider, foxEpgComponentImplImpl.getAuthManagerProvider, epgChannelsDataFactoryProvider, liveEpgScreenEventHandlerProvider, fragmentProvider, foxEpgComponentImplImpl.getErrorMetricsEventProvider));
      // Obtains the ViewModel through the module from the fragment and the cached factory. This
      // provider is unscoped itself.
      this.providesEpgChannelsViewModelProvider = EpgChannelsFragmentModule_ProvidesEpgChannelsViewModelFactory.create((Provider) fragmentProvider, factoryProvider);
      // Raw cast again bridges the fragment provider's type argument for FragmentNode's factory.
      this.fragmentNodeProvider = FragmentNode_Factory.create((Provider) fragmentProvider);
      // Unscoped progress timer built on the root's date provider.
      this.epgProgressTimerImplProvider = EpgProgressTimerImpl_Factory.create(foxEpgComponentImplImpl.getDateProvider);
      // The cached delegate is the end of the chain. It depends directly on the channels
      // ViewModel, EpgViewModel, fragment node and timer providers, so it must be wired after all
      // of them.
      this.epgChannelsViewDelegateProvider = DoubleCheck.provider(EpgChannelsViewDelegate_Factory.create(providesEpgChannelsViewModelProvider, provideEpgViewModelProvider, (Provider) fragmentNodeProvider, foxEpgComponentImplImpl.getSchedulerProvider, (Provider) epgProgressTimerImplProvider, foxEpgComponentImplImpl.getDateProvider));
    }

    /**
     * Takes no action with the fragment; this component supplies its objects only through
     * getLifecycleObservers.
     */
    @Override
    public void inject(EpgChannelsFragment fragment) {
    }

    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      // Builds a new one-element immutable set on each call. The element comes from the cached
      // delegate, so repeated calls wrap the same delegate. ImmutableSet.of throws
      // NullPointerException if the module returns null.
      return ImmutableSet.<LifecycleObserver>of(provideObserver());
    }
  }

  /**
   * Each create call makes a new channels component. Passing the same fragment twice gives two
   * independent components with separate cached delegates and ViewModel factories.
   */
  private static final class EpgChannelsFragmentComponentFactory implements EpgChannelsFragmentComponent.Factory {
    private final FoxEpgComponentImplImpl foxEpgComponentImplImpl;

    private EpgChannelsFragmentComponentFactory(FoxEpgComponentImplImpl foxEpgComponentImplImpl) {
      this.foxEpgComponentImplImpl = foxEpgComponentImplImpl;
    }

    @Override
    public EpgChannelsFragmentComponent create(EpgChannelsFragment fragment) {
      // Rejects a null fragment with NullPointerException before any wiring happens.
      Preconditions.checkNotNull(fragment);
      return new EpgChannelsFragmentComponentImpl(foxEpgComponentImplImpl, fragment);
    }
  }

  /**
   * Per-fragment graph for the upcoming-program bottom sheet. Its wiring matches the dialog
   * component below except for the fragment type and module classes. Both build the same ViewModel
   * factory and delegate types from the same root bridges.
   */
  private static final class EpgUpcomingProgramBottomSheetFragmentComponentImpl implements EpgUpcomingProgramBottomSheetFragmentComponent {
    private final EpgUpcomingProgramBottomSheetFragmentComponentImpl epgUpcomingProgramBottomSheetFragmentComponentImpl = this;

    private final FoxEpgComponentImplImpl foxEpgComponentImplImpl;

    private Provider<EpgUpcomingProgramBottomSheetFragment> fragmentProvider;

    private Provider<FragmentNode> fragmentNodeProvider;

    /**
     * Unscoped: the module derives the program item from the fragment on each resolution.
     */
    private Provider<EpgChannelsProgramItem> provideProgramProvider;

    /**
     * Unscoped: a new DateFormatter each time this provider is resolved.
     */
    private Provider<DateFormatter> dateFormatterProvider;

    /**
     * DoubleCheck-cached per bottom-sheet component.
     */
    private Provider<EpgUpcomingProgramViewModel.Factory> factoryProvider;

    private Provider<EpgUpcomingProgramViewModel> provideEpgUpcomingProgramViewModelProvider;

    /**
     * DoubleCheck-cached; this is the only object handed out through getLifecycleObservers.
     */
    private Provider<EpgUpcomingProgramViewDelegate> epgUpcomingProgramViewDelegateProvider;

    private EpgUpcomingProgramBottomSheetFragmentComponentImpl(FoxEpgComponentImplImpl foxEpgComponentImplImpl,
        EpgUpcomingProgramBottomSheetFragment fragmentParam) {
      this.foxEpgComponentImplImpl = foxEpgComponentImplImpl;

      // Only wires providers; the program item, formatter, ViewModel and delegate are all built
      // lazily on the first observer request.
      initialize(fragmentParam);

    }

    /**
     * First call builds the delegate, which pulls the ViewModel, program item and formatter; later
     * calls reuse the same delegate.
     */
    private LifecycleObserver provideObserver() {
      return EpgUpcomingProgramBottomSheetFragmentModule_ProvideObserverFactory.provideObserver(epgUpcomingProgramViewDelegateProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final EpgUpcomingProgramBottomSheetFragment fragmentParam) {
      // Same fragment object on every get().
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      // Raw cast lets the bottom-sheet provider reach FragmentNode's factory despite the differing
      // type argument.
      this.fragmentNodeProvider = FragmentNode_Factory.create((Provider) fragmentProvider);
      this.provideProgramProvider = EpgUpcomingProgramBottomSheetFragmentModule_ProvideProgramFactory.create((Provider) fragmentProvider);
      // Raw cast passes the root's DateProvider provider where DateFormatter_Factory declares a
      // different type argument.
      this.dateFormatterProvider = DateFormatter_Factory.create((Provider) foxEpgComponentImplImpl.getDateProvider, foxEpgComponentImplImpl.getStringProvider);
      // Cached per component. It takes the program item from the fragment plus favorites,
      // reminders, formatter, strings and two metrics facades, so every one of those providers
      // must be assigned before this line.
      this.factoryProvider = DoubleCheck.provider(EpgUpcomingProgramViewModel_Factory_Factory.create(provideProgramProvider, foxEpgComponentImplImpl.getProfileFavoritesInteractorProvider, foxEpgComponentImplImpl.getProfileRemindersInteractorProvider, dateFormatterProvider, foxEpgComponentImplImpl.getStringProvider, foxEpgComponentImplImpl.getNotificationStatusMetricsFacadeProvider, foxEpgComponentImplImpl.getUserProfileMetricsFacadeProvider));
      // Unscoped; the module combines the fragment with the cached factory to obtain the
      // ViewModel.
      this.provideEpgUpcomingProgramViewModelProvider = EpgUpcomingProgramBottomSheetFragmentModule_ProvideEpgUpcomingProgramViewModelFactory.create((Provider) fragmentProvider, factoryProvider);
      // The cached delegate comes last because it reads the fragment node and ViewModel providers
      // assigned above.
      this.epgUpcomingProgramViewDelegateProvider = DoubleCheck.provider(EpgUpcomingProgramViewDelegate_Factory.create((Provider) fragmentNodeProvider, provideEpgUpcomingProgramViewModelProvider, foxEpgComponentImplImpl.getSchedulerProvider, foxEpgComponentImplImpl.getStringProvider));
    }

    /**
     * Takes no action with the fragment; objects reach it only through getLifecycleObservers.
     */
    @Override
    public void inject(EpgUpcomingProgramBottomSheetFragment fragment) {
    }

    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      // A new set per call around the same cached delegate, as in the channels component.
      return ImmutableSet.<LifecycleObserver>of(provideObserver());
    }
  }

  /**
   * Each create call gives an independent bottom-sheet graph bound to the shared root.
   */
  private static final class EpgUpcomingProgramBottomSheetFragmentComponentFactory implements EpgUpcomingProgramBottomSheetFragmentComponent.Factory {
    private final FoxEpgComponentImplImpl foxEpgComponentImplImpl;

    private EpgUpcomingProgramBottomSheetFragmentComponentFactory(
        FoxEpgComponentImplImpl foxEpgComponentImplImpl) {
      this.foxEpgComponentImplImpl = foxEpgComponentImplImpl;
    }

    @Override
    public EpgUpcomingProgramBottomSheetFragmentComponent create(
        EpgUpcomingProgramBottomSheetFragment fragment) {
      // Rejects a null fragment with NullPointerException before construction.
      Preconditions.checkNotNull(fragment);
      return new EpgUpcomingProgramBottomSheetFragmentComponentImpl(foxEpgComponentImplImpl, fragment);
    }
  }

  /**
   * Dialog twin of the bottom-sheet component. It keeps its own cached ViewModel factory and
   * delegate, so a dialog and a bottom sheet never share those objects through this graph, though
   * both reach the same root bridges.
   */
  private static final class EpgUpcomingProgramDialogFragmentComponentImpl implements EpgUpcomingProgramDialogFragmentComponent {
    private final EpgUpcomingProgramDialogFragmentComponentImpl epgUpcomingProgramDialogFragmentComponentImpl = this;

    private final FoxEpgComponentImplImpl foxEpgComponentImplImpl;

    private Provider<EpgUpcomingProgramDialogFragment> fragmentProvider;

    private Provider<FragmentNode> fragmentNodeProvider;

    private Provider<EpgChannelsProgramItem> provideProgramProvider;

    private Provider<DateFormatter> dateFormatterProvider;

    private Provider<EpgUpcomingProgramViewModel.Factory> factoryProvider;

    private Provider<EpgUpcomingProgramViewModel> provideEpgUpcomingProgramViewModelProvider;

    /**
     * DoubleCheck-cached per dialog component.
     */
    private Provider<EpgUpcomingProgramViewDelegate> epgUpcomingProgramViewDelegateProvider;

    private EpgUpcomingProgramDialogFragmentComponentImpl(FoxEpgComponentImplImpl foxEpgComponentImplImpl,
        EpgUpcomingProgramDialogFragment fragmentParam) {
      this.foxEpgComponentImplImpl = foxEpgComponentImplImpl;

      // Only wires providers; nothing is built until the first observer request.
      initialize(fragmentParam);

    }

    /**
     * First call builds the dialog's delegate and its ViewModel chain; later calls reuse that
     * delegate.
     */
    private LifecycleObserver provideObserver() {
      return EpgUpcomingProgramDialogFragmentModule_ProvideObserverFactory.provideObserver(epgUpcomingProgramViewDelegateProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final EpgUpcomingProgramDialogFragment fragmentParam) {
      // Same dialog fragment object on every get().
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      this.fragmentNodeProvider = FragmentNode_Factory.create((Provider) fragmentProvider);
      // Unscoped: the dialog module extracts the program item from the fragment on each
      // resolution.
      this.provideProgramProvider = EpgUpcomingProgramDialogFragmentModule_ProvideProgramFactory.create((Provider) fragmentProvider);
      // A new DateFormatter per resolution, with the same raw-cast bridging of the root's date
      // provider.
      this.dateFormatterProvider = DateFormatter_Factory.create((Provider) foxEpgComponentImplImpl.getDateProvider, foxEpgComponentImplImpl.getStringProvider);
      // Cached per dialog component; all seven providers it takes must already be assigned.
      this.factoryProvider = DoubleCheck.provider(EpgUpcomingProgramViewModel_Factory_Factory.create(provideProgramProvider, foxEpgComponentImplImpl.getProfileFavoritesInteractorProvider, foxEpgComponentImplImpl.getProfileRemindersInteractorProvider, dateFormatterProvider, foxEpgComponentImplImpl.getStringProvider, foxEpgComponentImplImpl.getNotificationStatusMetricsFacadeProvider, foxEpgComponentImplImpl.getUserProfileMetricsFacadeProvider));
      this.provideEpgUpcomingProgramViewModelProvider = EpgUpcomingProgramDialogFragmentModule_ProvideEpgUpcomingProgramViewModelFactory.create((Provider) fragmentProvider, factoryProvider);
      // Must stay last: the cached delegate reads the fragment node and ViewModel providers wired
      // above.
      this.epgUpcomingProgramViewDelegateProvider = DoubleCheck.provider(EpgUpcomingProgramViewDelegate_Factory.create((Provider) fragmentNodeProvider, provideEpgUpcomingProgramViewModelProvider, foxEpgComponentImplImpl.getSchedulerProvider, foxEpgComponentImplImpl.getStringProvider));
    }

    /**
     * Takes no action with the fragment; objects reach it only through getLifecycleObservers.
     */
    @Override
    public void inject(EpgUpcomingProgramDialogFragment fragment) {
    }

    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      // A new set per call, each wrapping the dialog's single cached delegate.
      return ImmutableSet.<LifecycleObserver>of(provideObserver());
    }
  }

  /**
   * Each create call gives an independent dialog graph that reads the shared root's providers.
   */
  private static final class EpgUpcomingProgramDialogFragmentComponentFactory implements EpgUpcomingProgramDialogFragmentComponent.Factory {
    private final FoxEpgComponentImplImpl foxEpgComponentImplImpl;

    private EpgUpcomingProgramDialogFragmentComponentFactory(
        FoxEpgComponentImplImpl foxEpgComponentImplImpl) {
      this.foxEpgComponentImplImpl = foxEpgComponentImplImpl;
    }

    @Override
    public EpgUpcomingProgramDialogFragmentComponent create(
        EpgUpcomingProgramDialogFragment fragment) {
      // Rejects a null fragment with NullPointerException, so InstanceFactory never receives null.
      Preconditions.checkNotNull(fragment);
      return new EpgUpcomingProgramDialogFragmentComponentImpl(foxEpgComponentImplImpl, fragment);
    }
  }
}
