/*
 * Builds TorleRioUpdatePolicy instances for Dagger from six dependencies, one of which is the
 * TorleRioFacade itself. Resolving the policy through get() therefore also resolves a facade
 * through that facade's own provider. The constructor and create only store the providers. get()
 * resolves each one and passes the values to newInstance, which calls the policy constructor.
 * newInstance can also be used on its own with dependencies already in hand.
 */
package com.privoza.delta.authentication.torlerio;

import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Dagger factory for TorleRioUpdatePolicy. It has no qualified inputs, and the application
 * scope is applied by the component that holds this factory.
 */
@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class TorleRioUpdatePolicy_Factory implements Factory<TorleRioUpdatePolicy> {
  /**
   * Read only in get(), and each call asks this provider for a facade. Whether the policy shares a
   * facade with other consumers depends on how this provider is scoped.
   */
  private final Provider<TorleRioFacade> torleRioFacadeProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<AccessTokenInteractor> accessTokenInteractorProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<DateProvider> dateProvider;

  /**
   * Named after its type rather than with a Provider suffix, as dateProvider is, but it still
   * holds a Provider wrapper, so get() is needed to reach the underlying SchedulerProvider.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  public TorleRioUpdatePolicy_Factory(Provider<TorleRioFacade> torleRioFacadeProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<AccessTokenInteractor> accessTokenInteractorProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<DateProvider> dateProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.torleRioFacadeProvider = torleRioFacadeProvider;
    this.authManagerProvider = authManagerProvider;
    this.accessTokenInteractorProvider = accessTokenInteractorProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.dateProvider = dateProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public TorleRioUpdatePolicy get() {
    // Builds a fresh policy on every call. The arguments are resolved in constructor order with
    // the facade first, so a failure while building the facade surfaces here before the later
    // providers are touched.
    return newInstance(torleRioFacadeProvider.get(), authManagerProvider.get(), accessTokenInteractorProvider.get(), dcgConfigRepositoryProvider.get(), dateProvider.get(), schedulerProvider.get());
  }

  public static TorleRioUpdatePolicy_Factory create(
      Provider<TorleRioFacade> torleRioFacadeProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<AccessTokenInteractor> accessTokenInteractorProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<DateProvider> dateProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new TorleRioUpdatePolicy_Factory(torleRioFacadeProvider, authManagerProvider, accessTokenInteractorProvider, dcgConfigRepositoryProvider, dateProvider, schedulerProvider);
  }

  /**
   * Creates the policy from already-resolved dependencies. Keep the argument order in step with
   * the TorleRioUpdatePolicy constructor.
   */
  public static TorleRioUpdatePolicy newInstance(TorleRioFacade torleRioFacade,
      AuthManager authManager, AccessTokenInteractor accessTokenInteractor,
      DcgConfigRepository dcgConfigRepository, DateProvider dateProvider,
      SchedulerProvider schedulerProvider) {
    return new TorleRioUpdatePolicy(torleRioFacade, authManager, accessTokenInteractor, dcgConfigRepository, dateProvider, schedulerProvider);
  }
}
