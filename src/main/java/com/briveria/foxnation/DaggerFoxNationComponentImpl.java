/*
 * Assembles one dependency graph for the launch and onboarding screens. Most objects are pulled
 * from an outer ApplicationComponent on each request, while a few are built here from two optional
 * modules and local factories. A caller gets a Builder, supplies the ApplicationComponent (and
 * optionally the modules), and build() wires all providers once in initialize. After that,
 * inject(...) fills the fields of a LaunchActivity, NationOnboardingActivity or WelcomeFragment,
 * and getLifecycleObservers() exposes the one observer. The memoized providers hold the only state
 * shared across injections, so every screen injected through the same component instance reuses
 * the objects they produce.
 */
package com.briveria.foxnation;

import android.content.Context;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.analytics.BatteryInstrumentation;
import com.privoza.delta.analytics.BatteryInstrumentation_Factory;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent;
import com.privoza.delta.common.iap.interactors.IapConnectionManager;
import com.privoza.delta.d2c.auth.UserStateInteractor;
import com.privoza.delta.eventhandler.TvProviderScreenEventHandler;
import com.privoza.delta.inject.ApplicationComponent;
import com.privoza.delta.onboarding.foundation.view.activity.OnboardingActivity_MembersInjector;
import com.briveria.foxnation.activity.LaunchActivity;
import com.briveria.foxnation.activity.LaunchActivity_MembersInjector;
import com.briveria.foxnation.activity.LaunchViewIapConnectionDelegate;
import com.briveria.foxnation.activity.LaunchViewIapConnectionDelegate_Factory;
import com.briveria.foxnation.activity.LaunchViewIapConnectionDelegate_Factory_Impl;
import com.briveria.foxnation.eventhandler.MvpdLoginScreenEventHandler;
import com.briveria.foxnation.mvpd.inject.MvpdMarketingModule;
import com.briveria.foxnation.mvpd.inject.MvpdMarketingModule_ProvideMvpdLoginScreenEventHandlerFactory;
import com.briveria.foxnation.onboarding.WelcomeFragment;
import com.briveria.foxnation.onboarding.WelcomeFragment_MembersInjector;
import com.briveria.foxnation.onboarding.redesign.NationOnboardingActivity;
import com.briveria.foxnation.onboarding.redesign.NationOnboardingActivity_MembersInjector;
import com.briveria.foxnation.briridor.inject.BriridorInitializerModule;
import com.briveria.foxnation.briridor.inject.BriridorInitializerModule_ProvideBriridorInitializerViewDelegateFactory;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

/**
 * Serves only as an entry point: the private constructor blocks instantiation, so components come
 * only from builder().
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerFoxNationComponentImpl {
  private DaggerFoxNationComponentImpl() {
  }

  public static Builder builder() {
    // Each call returns a fresh Builder, so values set for one component never carry over to
    // another.
    return new Builder();
  }

  // Collects the constructor inputs. Every setter rejects null with a NullPointerException via
  // checkNotNull and returns the builder for chaining, and the last value set wins.
  public static final class Builder {
    private MvpdMarketingModule mvpdMarketingModule;

    private BriridorInitializerModule briridorInitializerModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder mvpdMarketingModule(MvpdMarketingModule mvpdMarketingModule) {
      this.mvpdMarketingModule = Preconditions.checkNotNull(mvpdMarketingModule);
      return this;
    }

    public Builder briridorInitializerModule(BriridorInitializerModule briridorInitializerModule) {
      this.briridorInitializerModule = Preconditions.checkNotNull(briridorInitializerModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Modules left unset are filled with default instances, but the ApplicationComponent has no
     * default. If it was never set, checkBuilderRequirement throws an IllegalStateException before
     * any provider is wired.
     */
    public FoxNationComponentImpl build() {
      if (mvpdMarketingModule == null) {
        this.mvpdMarketingModule = new MvpdMarketingModule();
      }
      if (briridorInitializerModule == null) {
        this.briridorInitializerModule = new BriridorInitializerModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      // The modules are read only during initialize, while the ApplicationComponent is also kept
      // for the direct lookups made by the inject helpers.
      return new FoxNationComponentImplImpl(mvpdMarketingModule, briridorInitializerModule, applicationComponent);
    }
  }

  // Holds the providers for this graph; one instance backs all inject calls made on the component
  // that build() returned.
  private static final class FoxNationComponentImplImpl implements FoxNationComponentImpl {
    /**
     * Queried directly, without caching, for most injected values. Each lookup goes through
     * checkNotNullFromComponent, which throws a NullPointerException if the outer component
     * returns null.
     */
    private final ApplicationComponent applicationComponent;

    private final FoxNationComponentImplImpl foxNationComponentImplImpl = this;

    /**
     * Wraps the already-built ApplicationComponent so the module factory for the initializer
     * delegate can take it as a Provider like any other dependency.
     */
    private Provider<ApplicationComponent> applicationComponentProvider;

    /**
     * Backed by DoubleCheck, so the delegate is created on the first get() and the same object is
     * returned afterwards, including by every getLifecycleObservers() call.
     */
    private Provider<LifecycleObserver> provideBriridorInitializerViewDelegateProvider;

    private Provider<UserProfileMetricsEvent> getUserProfileMetricsEventProvider;

    /**
     * Also memoized, so the LaunchActivity and WelcomeFragment injected through this component
     * receive one shared handler.
     */
    private Provider<MvpdLoginScreenEventHandler> provideMvpdLoginScreenEventHandlerProvider;

    private Provider<Context> getApplicationContextProvider;

    private Provider<TelemetryProvider> getTelemetryProvider;

    /**
     * Memoized. Its first get() pulls the application Context and TelemetryProvider through the
     * two delegating providers, and later calls reuse that object.
     */
    private Provider<BatteryInstrumentation> batteryInstrumentationProvider;

    private Provider<IapConnectionManager> getIapConnectionManagerProvider;

    /**
     * Typed as the concrete factory class because it is passed straight to
     * LaunchViewIapConnectionDelegate_Factory_Impl.create in initialize.
     */
    private LaunchViewIapConnectionDelegate_Factory launchViewIapConnectionDelegateProvider;

    /**
     * Not wrapped in DoubleCheck here; injectLaunchActivity reads it once per activity.
     */
    private Provider<LaunchViewIapConnectionDelegate.Factory> factoryProvider;

    private FoxNationComponentImplImpl(MvpdMarketingModule mvpdMarketingModuleParam,
        BriridorInitializerModule briridorInitializerModuleParam,
        ApplicationComponent applicationComponentParam) {

      // Stored so the helper and inject methods can reach it later; initialize itself works only
      // from the parameters.
      this.applicationComponent = applicationComponentParam;
      initialize(mvpdMarketingModuleParam, briridorInitializerModuleParam, applicationComponentParam);

    }

    /**
     * Unscoped: every call builds a new UserStateInteractor from three values fetched fresh from
     * the outer component, so LaunchActivity and NationOnboardingActivity each get their own
     * instance.
     */
    private UserStateInteractor userStateInteractor() {
      return new UserStateInteractor(Preconditions.checkNotNullFromComponent(applicationComponent.getProfileRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.getD2CScreenRepository()), Preconditions.checkNotNullFromComponent(applicationComponent.getProfileAccountInteractor()));
    }

    /**
     * Also unscoped: each LaunchActivity injection creates a new handler that wraps the outer
     * component's front-door plugin.
     */
    private TvProviderScreenEventHandler tvProviderScreenEventHandler() {
      return new TvProviderScreenEventHandler(Preconditions.checkNotNullFromComponent(applicationComponent.getFrontDoorPlugin()));
    }

    /**
     * Order matters because each create call receives providers assigned by earlier lines, and
     * moving a line above a provider it reads would pass null into that factory. For example, the
     * memoized BatteryInstrumentation needs the Context and TelemetryProvider delegates, which are
     * assigned just before it. DoubleCheck defers building each wrapped object until its first
     * get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MvpdMarketingModule mvpdMarketingModuleParam,
        final BriridorInitializerModule briridorInitializerModuleParam,
        final ApplicationComponent applicationComponentParam) {
      // InstanceFactory.create requires a non-null instance, which build() has already enforced.
      this.applicationComponentProvider = InstanceFactory.create(applicationComponentParam);
      this.provideBriridorInitializerViewDelegateProvider = DoubleCheck.provider(BriridorInitializerModule_ProvideBriridorInitializerViewDelegateFactory.create(briridorInitializerModuleParam, applicationComponentProvider));
      // This delegating provider and the ones below query the outer component on every get(); only
      // the DoubleCheck wrappers around them cache anything.
      this.getUserProfileMetricsEventProvider = new GetUserProfileMetricsEventProvider(applicationComponentParam);
      this.provideMvpdLoginScreenEventHandlerProvider = DoubleCheck.provider(MvpdMarketingModule_ProvideMvpdLoginScreenEventHandlerFactory.create(mvpdMarketingModuleParam, getUserProfileMetricsEventProvider));
      this.getApplicationContextProvider = new GetApplicationContextProvider(applicationComponentParam);
      this.getTelemetryProvider = new GetTelemetryProviderProvider(applicationComponentParam);
      this.batteryInstrumentationProvider = DoubleCheck.provider(BatteryInstrumentation_Factory.create(getApplicationContextProvider, getTelemetryProvider));
      this.getIapConnectionManagerProvider = new GetIapConnectionManagerProvider(applicationComponentParam);
      // The delegate factory is handed the IapConnectionManager provider rather than a resolved
      // manager.
      this.launchViewIapConnectionDelegateProvider = LaunchViewIapConnectionDelegate_Factory.create(getIapConnectionManagerProvider);
      this.factoryProvider = LaunchViewIapConnectionDelegate_Factory_Impl.create(launchViewIapConnectionDelegateProvider);
    }

    /**
     * Returns an immutable one-element set. Because the provider is memoized, repeated calls yield
     * sets holding the same observer object.
     */
    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      return ImmutableSet.<LifecycleObserver>of(provideBriridorInitializerViewDelegateProvider.get());
    }

    /**
     * The three public inject overloads only forward to private helpers, and the static type of
     * the argument selects the overload.
     */
    @Override
    public void inject(LaunchActivity activity) {
      injectLaunchActivity(activity);
    }

    @Override
    public void inject(NationOnboardingActivity activity) {
      injectNationOnboardingActivity(activity);
    }

    @Override
    public void inject(WelcomeFragment fragment) {
      injectWelcomeFragment(fragment);
    }

    /**
     * Fills fields in two passes: first the members declared for OnboardingActivity, then those of
     * LaunchActivity. Values that appear in both passes, such as the DcgConfigRepository,
     * AuthManager and FeatureFlagReader, are looked up from the outer component again for the
     * second pass. Any lookup that returns null throws a NullPointerException partway through,
     * leaving the earlier fields already set.
     */
    @CanIgnoreReturnValue
    private LaunchActivity injectLaunchActivity(LaunchActivity instance) {
      OnboardingActivity_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getDcgConfigRepository()));
      OnboardingActivity_MembersInjector.injectAppLaunchInteractor(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAppLaunchInteractor()));
      OnboardingActivity_MembersInjector.injectTelemetryStartUpTimeTracker(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTelemetryStartUpTimeTracker()));
      OnboardingActivity_MembersInjector.injectProfileManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getProfileManager()));
      OnboardingActivity_MembersInjector.injectNetworkManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getNetworkManager()));
      OnboardingActivity_MembersInjector.injectDeepLinkNavigationProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getDeepLinkNavigationProvider()));
      OnboardingActivity_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getDataManager()));
      OnboardingActivity_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAuthManager()));
      OnboardingActivity_MembersInjector.injectBus(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBus()));
      OnboardingActivity_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getStringProvider()));
      OnboardingActivity_MembersInjector.injectAppUpdateInteractor(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAppUpdateInteractor()));
      OnboardingActivity_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getFeatureFlagReader()));
      LaunchActivity_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getDcgConfigRepository()));
      LaunchActivity_MembersInjector.injectD2CScreenRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getD2CScreenRepository()));
      LaunchActivity_MembersInjector.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getProfileRepository()));
      LaunchActivity_MembersInjector.injectUserStateInteractor(instance, userStateInteractor());
      LaunchActivity_MembersInjector.injectProfileAccountInteractor(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getProfileAccountInteractor()));
      LaunchActivity_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAuthManager()));
      LaunchActivity_MembersInjector.injectDalreRoHelper(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getDalreRoHelper()));
      LaunchActivity_MembersInjector.injectMvpdLoginEventHandler(instance, provideMvpdLoginScreenEventHandlerProvider.get());
      LaunchActivity_MembersInjector.injectTvProviderScreenEventHandler(instance, tvProviderScreenEventHandler());
      LaunchActivity_MembersInjector.injectLocalyticsWrapper(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getLocalyticsWrapper()));
      LaunchActivity_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getFeatureFlagReader()));
      LaunchActivity_MembersInjector.injectIapInteractor(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getIapInteractor()));
      LaunchActivity_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getErrorMetricsEvent()));
      LaunchActivity_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getSchedulerProvider()));
      LaunchActivity_MembersInjector.injectKeyRing(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getKeyRing()));
      // The first LaunchActivity injection creates the BatteryInstrumentation, and later ones
      // through this component reuse it.
      LaunchActivity_MembersInjector.injectBatteryInstrumentation(instance, batteryInstrumentationProvider.get());
      // Injects the delegate factory rather than a delegate instance.
      LaunchActivity_MembersInjector.injectLaunchViewIapConnectionDelegateFactory(instance, factoryProvider.get());
      return instance;
    }

    /**
     * Sets only the NationOnboardingActivity members, with no OnboardingActivity pass. Apart from
     * the fresh UserStateInteractor, every value comes straight from the outer component.
     */
    @CanIgnoreReturnValue
    private NationOnboardingActivity injectNationOnboardingActivity(
        NationOnboardingActivity instance) {
      NationOnboardingActivity_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getDcgConfigRepository()));
      NationOnboardingActivity_MembersInjector.injectD2CScreenRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getD2CScreenRepository()));
      NationOnboardingActivity_MembersInjector.injectUserStateInteractor(instance, userStateInteractor());
      NationOnboardingActivity_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAuthManager()));
      NationOnboardingActivity_MembersInjector.injectDalreRoHelper(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getDalreRoHelper()));
      NationOnboardingActivity_MembersInjector.injectTelemetryStartUpTimeTracker(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTelemetryStartUpTimeTracker()));
      NationOnboardingActivity_MembersInjector.injectIapInteractor(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getIapInteractor()));
      NationOnboardingActivity_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getErrorMetricsEvent()));
      return instance;
    }

    /**
     * Every value except the memoized MVPD login handler is fetched from the outer component at
     * injection time, so a fragment injected again later gets whatever the outer component returns
     * at that point.
     */
    @CanIgnoreReturnValue
    private WelcomeFragment injectWelcomeFragment(WelcomeFragment instance) {
      WelcomeFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getDcgConfigRepository()));
      WelcomeFragment_MembersInjector.injectWelcomeScreenRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getWelcomeScreenRepository()));
      WelcomeFragment_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAuthManager()));
      WelcomeFragment_MembersInjector.injectDalreRoHelper(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getDalreRoHelper()));
      WelcomeFragment_MembersInjector.injectMvpdLoginEventHandler(instance, provideMvpdLoginScreenEventHandlerProvider.get());
      WelcomeFragment_MembersInjector.injectDiscoveryLoginStatusInteractor(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getDiscoveryLoginStatusInteractor()));
      WelcomeFragment_MembersInjector.injectTelemetryStartUpTimeTracker(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTelemetryStartUpTimeTracker()));
      WelcomeFragment_MembersInjector.injectAppLaunchInteractor(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAppLaunchInteractor()));
      WelcomeFragment_MembersInjector.injectAbHelper(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getAbHelper()));
      WelcomeFragment_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getFeatureFlagReader()));
      WelcomeFragment_MembersInjector.injectHomeScreenCategoriesCache(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getHomeScreenCategoriesCache()));
      WelcomeFragment_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getErrorMetricsEvent()));
      return instance;
    }

    /**
     * Adapts one ApplicationComponent getter to a Provider. Nothing is cached, so every get()
     * repeats the lookup and the null check, and caching comes only from a DoubleCheck around a
     * consumer.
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
     * Follows the same delegating pattern; the TelemetryProvider is cached only through the
     * memoized BatteryInstrumentation that consumes it.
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
     * Follows the same delegating pattern; nothing in this component memoizes the
     * IapConnectionManager.
     */
    private static final class GetIapConnectionManagerProvider implements Provider<IapConnectionManager> {
      private final ApplicationComponent applicationComponent;

      GetIapConnectionManagerProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IapConnectionManager get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getIapConnectionManager());
      }
    }

    /**
     * Follows the same delegating pattern for the application Context, which
     * BatteryInstrumentation consumes.
     */
    private static final class GetApplicationContextProvider implements Provider<Context> {
      private final ApplicationComponent applicationComponent;

      GetApplicationContextProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getApplicationContext());
      }
    }
  }
}
