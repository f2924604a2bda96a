/*
 * Assembles the authentication feature's objects from five upstream components: config, network,
 * common, analytics and CMS. A Builder collects the five, checks that each one is set, and passes
 * them to the component implementation. Its constructor keeps four of them and calls initialize,
 * which links providers so that AuthManager and TorleRioFacade are built once and shared, while
 * the event handler and playability selector are cached after first use. Small nested providers
 * forward each get() to an upstream component. The inject methods fill fragments and one view from
 * those providers and from upstream getters, and the accessors hand the shared objects to callers.
 */
package com.privoza.delta.authentication.inject;

import android.content.SharedPreferences;

import com.privoza.delta.analytics.inject.AnalyticsComponent;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.concurrency.ACMManager;
import com.privoza.delta.authentication.concurrency.ACMManager_Factory;
import com.privoza.delta.authentication.concurrency.ConcurrencyConflictErrorSlateFragment;
import com.privoza.delta.authentication.concurrency.ConcurrencyConflictErrorSlateFragment_MembersInjector;
import com.privoza.delta.authentication.eventhandler.ProviderListScreenEventHandler;
import com.privoza.delta.authentication.facebook.graphapi.GraphRequestClient;
import com.privoza.delta.authentication.fragment.ActivationConfirmationFragment;
import com.privoza.delta.authentication.fragment.ActivationConfirmationFragment_MembersInjector;
import com.privoza.delta.authentication.fragment.OnboardProviderFragment;
import com.privoza.delta.authentication.fragment.OnboardProviderFragment_MembersInjector;
import com.privoza.delta.authentication.fragment.TorleRioExpiredFragment;
import com.privoza.delta.authentication.fragment.TorleRioExpiredFragment_MembersInjector;
import com.privoza.delta.authentication.fragment.ProviderListFragment;
import com.privoza.delta.authentication.fragment.ProviderListFragment_MembersInjector;
import com.privoza.delta.authentication.fragment.SimpleListProviderFragment;
import com.privoza.delta.authentication.fragment.SimpleListProviderFragment_MembersInjector;
import com.privoza.delta.authentication.torlerio.TorleRioFacade;
import com.privoza.delta.authentication.torlerio.TorleRioFacade_Factory;
import com.privoza.delta.authentication.utils.PlayabilityStateSelectorImpl;
import com.privoza.delta.authentication.utils.PlayabilityStateSelectorImpl_Factory;
import com.privoza.delta.authentication.view.AuthAwareNetworkAndMvpdLogoView;
import com.privoza.delta.authentication.view.AuthAwareNetworkAndMvpdLogoView_MembersInjector;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.commonuilib.view.NetworkAndMvpdLogoView_MembersInjector;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.inject.CMSComponent;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;
import com.privoza.delta.network.inject.NetworkComponent;
import com.privoza.delta.network.dalrero.DalreRoHelper;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Public entry point. It cannot be instantiated, so every component comes from builder() followed
 * by build().
 */
@DaggerGenerated
public final class DaggerAuthenticationComponentImpl {
  /**
   * Private so that builder() stays the only way in.
   */
  private DaggerAuthenticationComponentImpl() {
  }

  /**
   * Returns a new, empty Builder on every call, so two callers never share partly filled state.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds all provider wiring for one built component. Objects held by DoubleCheck or SingleCheck
   * providers here live as long as this instance and are not shared with other components built
   * separately.
   */
  private static final class AuthenticationComponentImplImpl implements AuthenticationComponentImpl {
    /**
     * These four upstream components are kept because the inject methods and getGraphRequestClient
     * call them directly. The network component is only reached through GetDalreRoHelperProvider.
     */
    private final CommonComponent commonComponent;

    private final AnalyticsComponent analyticsComponent;

    private final ConfigComponent configComponent;

    private final CMSComponent cMSComponent;

    private final AuthenticationComponentImplImpl authenticationComponentImplImpl = this;

    /**
     * Wrapped in DoubleCheck, so every consumer in this component receives the same AuthManager:
     * fragments, the view, ACMManager, TorleRioFacade and the selector.
     */
    private Provider<AuthManager> provideAuthManagerProvider;

    private Provider<ACMManager> aCMManagerProvider;

    /**
     * The getXxxProvider fields hold forwarding providers. They do no caching and ask the upstream
     * component again on each get().
     */
    private Provider<String> getDeviceIdProvider;

    private Provider<OkHttpClient> getOkHttpClientProvider;

    private Provider<DateProvider> getDateProvider;

    private Provider<SharedPreferences> getSharedPreferencesProvider;

    private Provider<FeatureFlagReader> getFeatureFlagReaderProvider;

    private Provider<TorleRioFacade> torleRioFacadeProvider;

    /**
     * Feeds only the event handler factory, which reads it once when the handler is first built.
     */
    private Provider<Boolean> isD2CAppProvider;

    private Provider<DalreRoHelper> getDalreRoHelperProvider;

    private Provider<ProviderListScreenEventHandler> providesProviderListScreenEventHandlerProvider;

    private Provider<PlayabilityStateSelectorImpl> playabilityStateSelectorImplProvider;

    /**
     * This selector provider is the one getPlayabilityStateSelector reads. It caches, while the
     * Impl provider it wraps does not.
     */
    private Provider<PlayabilityStateSelector> bindPlayabilityStateSelectorProvider;

    /**
     * Fields are assigned before initialize runs. The inject methods and accessors read these
     * fields later, not during construction.
     */
    private AuthenticationComponentImplImpl(ConfigComponent configComponentParam,
        NetworkComponent networkComponentParam, CommonComponent commonComponentParam,
        AnalyticsComponent analyticsComponentParam, CMSComponent cMSComponentParam) {
      this.commonComponent = commonComponentParam;
      this.analyticsComponent = analyticsComponentParam;
      this.configComponent = configComponentParam;
      this.cMSComponent = cMSComponentParam;
      initialize(configComponentParam, networkComponentParam, commonComponentParam, analyticsComponentParam, cMSComponentParam);

    }

    /**
     * The order of assignments matters. Each factory receives provider fields that must already be
     * assigned, so a provider has to be created above any line that passes it on. Moving a line up
     * would hand a factory a null provider.
     */
    private void initialize(final ConfigComponent configComponentParam,
        final NetworkComponent networkComponentParam, final CommonComponent commonComponentParam,
        final AnalyticsComponent analyticsComponentParam, final CMSComponent cMSComponentParam) {
      // DoubleCheck builds the AuthManager lazily on first get(), under a lock, and returns that
      // same instance afterwards, including across threads.
      this.provideAuthManagerProvider = DoubleCheck.provider(AuthManagerModule_ProvideAuthManagerFactory.create());
      // ACMManager gets the DoubleCheck-wrapped AuthManager provider, so any AuthManager it
      // obtains is the shared one. ACMManager itself is also built once.
      this.aCMManagerProvider = DoubleCheck.provider(ACMManager_Factory.create(provideAuthManagerProvider));
      // The five forwarding providers are set up here because the TorleRioFacade factory below
      // takes them as inputs.
      this.getDeviceIdProvider = new GetDeviceIdProvider(commonComponentParam);
      this.getOkHttpClientProvider = new GetOkHttpClientProvider(commonComponentParam);
      this.getDateProvider = new GetDateProviderProvider(commonComponentParam);
      this.getSharedPreferencesProvider = new GetSharedPreferencesProvider(commonComponentParam);
      this.getFeatureFlagReaderProvider = new GetFeatureFlagReaderProvider(cMSComponentParam);
      // TorleRioFacade is created once, on the first get(), and then reused. Its inputs are
      // read from the upstream components at that moment and are not read again for this facade.
      this.torleRioFacadeProvider = DoubleCheck.provider(TorleRioFacade_Factory.create(getDeviceIdProvider, provideAuthManagerProvider, getOkHttpClientProvider, getDateProvider, getSharedPreferencesProvider, getFeatureFlagReaderProvider));
      this.isD2CAppProvider = new IsD2CAppProvider(commonComponentParam);
      this.getDalreRoHelperProvider = new GetDalreRoHelperProvider(networkComponentParam);
      // SingleCheck caches the first handler it builds without locking. Threads racing on the
      // first get() may each build one; after that, one cached handler is returned. isD2CApp and
      // DalreRoHelper are read only when a handler is built.
      this.providesProviderListScreenEventHandlerProvider = SingleCheck.provider(AuthManagerModule_ProvidesProviderListScreenEventHandlerFactory.create(isD2CAppProvider, getDalreRoHelperProvider));
      // Left unscoped, this factory would build a new selector on each get(). Here it is reached
      // only through the SingleCheck wrapper on the next line.
      this.playabilityStateSelectorImplProvider = PlayabilityStateSelectorImpl_Factory.create(getFeatureFlagReaderProvider, provideAuthManagerProvider, torleRioFacadeProvider);
      // The raw Provider cast lets the Impl provider serve where a PlayabilityStateSelector
      // provider is expected. The wrapper then caches one selector for this component.
      this.bindPlayabilityStateSelectorProvider = SingleCheck.provider((Provider) playabilityStateSelectorImplProvider);
    }

    /**
     * Each public inject overload just delegates to its private injectXxx method, which sets the
     * members in a fixed order.
     */
    @Override
    public void inject(final ProviderListFragment providerListFragment) {
      injectProviderListFragment(providerListFragment);
    }

    @Override
    public void inject(final ActivationConfirmationFragment activationConfirmationFragment) {
      injectActivationConfirmationFragment(activationConfirmationFragment);
    }

    @Override
    public void inject(final SimpleListProviderFragment simpleListProviderFragment) {
      injectSimpleListProviderFragment(simpleListProviderFragment);
    }

    @Override
    public void inject(final TorleRioExpiredFragment torleRioExpiredFragment) {
      injectTorleRioExpiredFragment(torleRioExpiredFragment);
    }

    @Override
    public void inject(final OnboardProviderFragment onboardProviderFragment) {
      injectOnboardProviderFragment(onboardProviderFragment);
    }

    @Override
    public void inject(
        final ConcurrencyConflictErrorSlateFragment concurrencyConflictErrorSlateFragment) {
      injectConcurrencyConflictErrorSlateFragment(concurrencyConflictErrorSlateFragment);
    }

    @Override
    public void inject(final AuthAwareNetworkAndMvpdLogoView view) {
      injectAuthAwareNetworkAndMvpdLogoView(view);
    }

    /**
     * Returns the shared AuthManager. The first call anywhere in this component creates it.
     */
    @Override
    public AuthManager getAuthManager() {
      return provideAuthManagerProvider.get();
    }

    @Override
    public GraphRequestClient getGraphRequestClient() {
      // Not cached: each call builds a new GraphRequestClient and fetches the JSON parser again.
      // If the common component returns null for the parser, a NullPointerException is thrown.
      return new GraphRequestClient(Preconditions.checkNotNullFromComponent(commonComponent.getJsonParser()));
    }

    @Override
    public ACMManager getAcmManager() {
      // Returns the single ACMManager of this component, creating it on first use.
      return aCMManagerProvider.get();
    }

    @Override
    public TorleRioFacade getTorleRioFacade() {
      // Hands out the one facade built by the DoubleCheck provider, so all callers share its
      // state.
      return torleRioFacadeProvider.get();
    }

    @Override
    public ProviderListScreenEventHandler getProvider() {
      // Returns the cached event handler; it is the same object injected into each
      // ProviderListFragment.
      return providesProviderListScreenEventHandlerProvider.get();
    }

    @Override
    public PlayabilityStateSelector getPlayabilityStateSelector() {
      // Returns the cached selector through the SingleCheck wrapper, not a fresh
      // PlayabilityStateSelectorImpl.
      return bindPlayabilityStateSelectorProvider.get();
    }

    /**
     * Members are set one after another. If any upstream getter returns null,
     * checkNotNullFromComponent throws and the members set before it stay set. For example,
     * injecting three fragments calls provideAuthManagerProvider.get() three times but creates
     * AuthManager only once, while getDcgConfigRepository is called three times.
     */
    @CanIgnoreReturnValue
    private ProviderListFragment injectProviderListFragment(ProviderListFragment instance) {
      ProviderListFragment_MembersInjector.injectProviderListScreenEventHandler(instance, providesProviderListScreenEventHandlerProvider.get());
      // The analytics values are fetched again on each injection. Whether they are the same
      // objects depends on the analytics component.
      ProviderListFragment_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent()));
      ProviderListFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
      ProviderListFragment_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
      ProviderListFragment_MembersInjector.injectTelemetryProvider(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getTelemetryProvider()));
      ProviderListFragment_MembersInjector.injectSettingsMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getSettingsMetricsEvent()));
      return instance;
    }

    /**
     * The feature flag reader here comes straight from the CMS component, not from
     * getFeatureFlagReaderProvider. Either way it is one upstream call per injection.
     */
    @CanIgnoreReturnValue
    private ActivationConfirmationFragment injectActivationConfirmationFragment(
        ActivationConfirmationFragment instance) {
      ActivationConfirmationFragment_MembersInjector.injectStringsProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
      ActivationConfirmationFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
      ActivationConfirmationFragment_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
      ActivationConfirmationFragment_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
      return instance;
    }

    /**
     * Needs only the config repository and the shared AuthManager.
     */
    @CanIgnoreReturnValue
    private SimpleListProviderFragment injectSimpleListProviderFragment(
        SimpleListProviderFragment instance) {
      SimpleListProviderFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
      SimpleListProviderFragment_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
      return instance;
    }

    /**
     * Receives only the config repository, so injecting this fragment never creates AuthManager.
     */
    @CanIgnoreReturnValue
    private TorleRioExpiredFragment injectTorleRioExpiredFragment(
        TorleRioExpiredFragment instance) {
      TorleRioExpiredFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
      return instance;
    }

    /**
     * Takes its string provider and config repository straight from upstream. No provider built in
     * initialize is touched.
     */
    @CanIgnoreReturnValue
    private OnboardProviderFragment injectOnboardProviderFragment(OnboardProviderFragment instance) {
      OnboardProviderFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
      OnboardProviderFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
      return instance;
    }

    /**
     * Only the string provider is injected. A null from the common component throws before the
     * fragment is used.
     */
    @CanIgnoreReturnValue
    private ConcurrencyConflictErrorSlateFragment injectConcurrencyConflictErrorSlateFragment(
        ConcurrencyConflictErrorSlateFragment instance) {
      ConcurrencyConflictErrorSlateFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
      return instance;
    }

    /**
     * The base-view members from NetworkAndMvpdLogoView_MembersInjector are set first, then the
     * members added by AuthAwareNetworkAndMvpdLogoView. The shared AuthManager is one of the added
     * ones.
     */
    @CanIgnoreReturnValue
    private AuthAwareNetworkAndMvpdLogoView injectAuthAwareNetworkAndMvpdLogoView(
        AuthAwareNetworkAndMvpdLogoView instance) {
      NetworkAndMvpdLogoView_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
      NetworkAndMvpdLogoView_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
      AuthAwareNetworkAndMvpdLogoView_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
      AuthAwareNetworkAndMvpdLogoView_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getSchedulerProvider()));
      return instance;
    }

    /**
     * This forwarding provider, like the others below, holds only the upstream component. Each
     * get() re-reads the value and turns a null result into a NullPointerException.
     */
    private static final class GetDeviceIdProvider implements Provider<String> {
      private final CommonComponent commonComponent;

      GetDeviceIdProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public String get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getDeviceId());
      }
    }

    private static final class GetOkHttpClientProvider implements Provider<OkHttpClient> {
      private final CommonComponent commonComponent;

      GetOkHttpClientProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public OkHttpClient get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getOkHttpClient());
      }
    }

    /**
     * Wraps the common component's date source. TorleRioFacade gets it once, when the facade is
     * built.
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

    private static final class GetSharedPreferencesProvider implements Provider<SharedPreferences> {
      private final CommonComponent commonComponent;

      GetSharedPreferencesProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public SharedPreferences get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getSharedPreferences());
      }
    }

    /**
     * Used by the TorleRioFacade factory and the selector factory. The inject methods call the CMS
     * component directly instead.
     */
    private static final class GetFeatureFlagReaderProvider implements Provider<FeatureFlagReader> {
      private final CMSComponent cMSComponent;

      GetFeatureFlagReaderProvider(CMSComponent cMSComponent) {
        this.cMSComponent = cMSComponent;
      }

      @Override
      public FeatureFlagReader get() {
        return Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader());
      }
    }

    /**
     * Unlike the other forwarding providers, this one passes the upstream value through with no
     * null check.
     */
    private static final class IsD2CAppProvider implements Provider<Boolean> {
      private final CommonComponent commonComponent;

      IsD2CAppProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public Boolean get() {
        return commonComponent.isD2CApp();
      }
    }

    /**
     * The only route to the network component. It is read when the event handler is first built.
     */
    private static final class GetDalreRoHelperProvider implements Provider<DalreRoHelper> {
      private final NetworkComponent networkComponent;

      GetDalreRoHelperProvider(NetworkComponent networkComponent) {
        this.networkComponent = networkComponent;
      }

      @Override
      public DalreRoHelper get() {
        return Preconditions.checkNotNullFromComponent(networkComponent.getDalreRoHelper());
      }
    }
  }

  /**
   * Collects the five upstream components before build(). They can be set in any order, and
   * setting one twice keeps the last value.
   */
  public static final class Builder {
    private ConfigComponent configComponent;

    private NetworkComponent networkComponent;

    private CommonComponent commonComponent;

    private AnalyticsComponent analyticsComponent;

    private CMSComponent cMSComponent;

    private Builder() {
    }

    public Builder configComponent(ConfigComponent configComponent) {
      // Each setter rejects null right away with a NullPointerException, so a missing dependency
      // is reported where it was passed in.
      this.configComponent = Preconditions.checkNotNull(configComponent);
      return this;
    }

    public Builder networkComponent(NetworkComponent networkComponent) {
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }

    public Builder commonComponent(CommonComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }

    public Builder analyticsComponent(AnalyticsComponent analyticsComponent) {
      this.analyticsComponent = Preconditions.checkNotNull(analyticsComponent);
      return this;
    }

    public Builder cMSComponent(CMSComponent cMSComponent) {
      this.cMSComponent = Preconditions.checkNotNull(cMSComponent);
      return this;
    }

    /**
     * All five components are required. The first one left unset makes checkBuilderRequirement
     * throw an IllegalStateException naming its class.
     */
    public AuthenticationComponentImpl build() {
      Preconditions.checkBuilderRequirement(configComponent, ConfigComponent.class);
      Preconditions.checkBuilderRequirement(networkComponent, NetworkComponent.class);
      Preconditions.checkBuilderRequirement(commonComponent, CommonComponent.class);
      Preconditions.checkBuilderRequirement(analyticsComponent, AnalyticsComponent.class);
      Preconditions.checkBuilderRequirement(cMSComponent, CMSComponent.class);
      // Each build() returns a new component with its own singletons. Calling build() twice, then
      // getAuthManager() on each result, gives two different AuthManager instances.
      return new AuthenticationComponentImplImpl(configComponent, networkComponent, commonComponent, analyticsComponent, cMSComponent);
    }
  }
}
