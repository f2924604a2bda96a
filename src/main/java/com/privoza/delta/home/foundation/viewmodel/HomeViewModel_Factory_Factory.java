/*
 * Produces HomeViewModel.Factory objects for Dagger from nine providers: the home screen
 * repository, scheduling, authentication, an MVPD logo repository, access tokens, the categories
 * cache, start-up telemetry, configuration and a NavHeader. get resolves each provider once per
 * call, in declaration order, and hands the values to newInstance, which calls the Factory
 * constructor, so every get builds a new Factory. The static create and newInstance methods mirror
 * the constructor and the Factory constructor, so they can be used without an instance of this
 * class.
 */
package com.privoza.delta.home.foundation.viewmodel;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryStartUpTimeTracker;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.configuration.DcgConfigManager;
import com.privoza.delta.datamanager.repository.home.HomeScreenRepository;
import com.privoza.delta.home.HomeScreenCategoriesCache;
import com.privoza.delta.mvpd.InteractiveMvpdLogoRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * FragmentScope and the Named qualifier appear here only as metadata. This class caches nothing,
 * so reusing one Factory per fragment depends on whatever wraps this provider.
 */
@ScopeMetadata("com.privoza.delta.common.inject.FragmentScope")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class HomeViewModel_Factory_Factory implements Factory<HomeViewModel.Factory> {
  private final Provider<HomeScreenRepository> homeScreenRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<InteractiveMvpdLogoRepository> interactiveMvpdLogoRepositoryProvider;

  private final Provider<AccessTokenInteractor> accessTokenInteractorProvider;

  private final Provider<HomeScreenCategoriesCache> homeScreenCategoriesCacheProvider;

  private final Provider<TelemetryStartUpTimeTracker> telemetryStartUpTimeTrackerProvider;

  private final Provider<DcgConfigManager> dcgConfigManagerProvider;

  // NavHeader is used without an import, so it belongs to this viewmodel package. Its value goes
  // to the Factory's last parameter under the name screeOverride.
  private final Provider<NavHeader> screeOverrideProvider;

  // Stores the nine providers as given, without resolving them or checking for null.
  public HomeViewModel_Factory_Factory(Provider<HomeScreenRepository> homeScreenRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<AuthManager> authManagerProvider,
      Provider<InteractiveMvpdLogoRepository> interactiveMvpdLogoRepositoryProvider,
      Provider<AccessTokenInteractor> accessTokenInteractorProvider,
      Provider<HomeScreenCategoriesCache> homeScreenCategoriesCacheProvider,
      Provider<TelemetryStartUpTimeTracker> telemetryStartUpTimeTrackerProvider,
      Provider<DcgConfigManager> dcgConfigManagerProvider,
      Provider<NavHeader> screeOverrideProvider) {
    this.homeScreenRepositoryProvider = homeScreenRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.authManagerProvider = authManagerProvider;
    this.interactiveMvpdLogoRepositoryProvider = interactiveMvpdLogoRepositoryProvider;
    this.accessTokenInteractorProvider = accessTokenInteractorProvider;
    this.homeScreenCategoriesCacheProvider = homeScreenCategoriesCacheProvider;
    this.telemetryStartUpTimeTrackerProvider = telemetryStartUpTimeTrackerProvider;
    this.dcgConfigManagerProvider = dcgConfigManagerProvider;
    this.screeOverrideProvider = screeOverrideProvider;
  }

  // A provider that throws ends the call with no Factory built, after the providers earlier in the
  // list have already been asked. All nine arguments are reference types, so no unboxing can fail
  // here.
  @Override
  public HomeViewModel.Factory get() {
    return newInstance(homeScreenRepositoryProvider.get(), schedulerProvider.get(), authManagerProvider.get(), interactiveMvpdLogoRepositoryProvider.get(), accessTokenInteractorProvider.get(), homeScreenCategoriesCacheProvider.get(), telemetryStartUpTimeTrackerProvider.get(), dcgConfigManagerProvider.get(), screeOverrideProvider.get());
  }

  // Takes the same parameter order as the constructor and returns the concrete factory type.
  public static HomeViewModel_Factory_Factory create(
      Provider<HomeScreenRepository> homeScreenRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<AuthManager> authManagerProvider,
      Provider<InteractiveMvpdLogoRepository> interactiveMvpdLogoRepositoryProvider,
      Provider<AccessTokenInteractor> accessTokenInteractorProvider,
      Provider<HomeScreenCategoriesCache> homeScreenCategoriesCacheProvider,
      Provider<TelemetryStartUpTimeTracker> telemetryStartUpTimeTrackerProvider,
      Provider<DcgConfigManager> dcgConfigManagerProvider,
      Provider<NavHeader> screeOverrideProvider) {
    return new HomeViewModel_Factory_Factory(homeScreenRepositoryProvider, schedulerProvider, authManagerProvider, interactiveMvpdLogoRepositoryProvider, accessTokenInteractorProvider, homeScreenCategoriesCacheProvider, telemetryStartUpTimeTrackerProvider, dcgConfigManagerProvider, screeOverrideProvider);
  }

  // The positional argument order must match HomeViewModel.Factory's constructor, with
  // HomeScreenRepository first and the NavHeader last.
  public static HomeViewModel.Factory newInstance(HomeScreenRepository homeScreenRepository,
      SchedulerProvider schedulerProvider, AuthManager authManager,
      InteractiveMvpdLogoRepository interactiveMvpdLogoRepository,
      AccessTokenInteractor accessTokenInteractor,
      HomeScreenCategoriesCache homeScreenCategoriesCache,
      TelemetryStartUpTimeTracker telemetryStartUpTimeTracker, DcgConfigManager dcgConfigManager,
      NavHeader screeOverride) {
    return new HomeViewModel.Factory(homeScreenRepository, schedulerProvider, authManager, interactiveMvpdLogoRepository, accessTokenInteractor, homeScreenCategoriesCache, telemetryStartUpTimeTracker, dcgConfigManager, screeOverride);
  }
}
