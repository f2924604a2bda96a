/*
 * Dagger factory for AuthStatusUpdatePolicy. get reads the auth manager, access-token interactor,
 * date provider and scheduler provider from their providers at call time and passes them to
 * newInstance, which invokes the constructor in that order.
 */
package com.privoza.delta.authentication.policy;

import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.common.scheduler.SchedulerProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata names the application scope, but this factory still constructs a new policy
 * on every get. Keeping one instance per application is left to the component that uses the
 * factory.
 */
@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class AuthStatusUpdatePolicy_Factory implements Factory<AuthStatusUpdatePolicy> {
  /**
   * Held as providers so each dependency is created or looked up only when get runs, not when the
   * factory is built.
   */
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<AccessTokenInteractor> accessTokenInteractorProvider;

  /**
   * This field is a Provider of DateProvider; get calls dateProvider.get() to obtain the
   * DateProvider itself.
   */
  private final Provider<DateProvider> dateProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public AuthStatusUpdatePolicy_Factory(
      Provider<AuthManager> authManagerProvider,
      Provider<AccessTokenInteractor> accessTokenInteractorProvider,
      Provider<DateProvider> dateProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.authManagerProvider = authManagerProvider;
    this.accessTokenInteractorProvider = accessTokenInteractorProvider;
    this.dateProvider = dateProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AuthStatusUpdatePolicy get() {
    return newInstance(authManagerProvider.get(), accessTokenInteractorProvider.get(), dateProvider.get(), schedulerProvider.get());
  }

  public static AuthStatusUpdatePolicy_Factory create(
      Provider<AuthManager> authManagerProvider,
      Provider<AccessTokenInteractor> accessTokenInteractorProvider,
      Provider<DateProvider> dateProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new AuthStatusUpdatePolicy_Factory(authManagerProvider, accessTokenInteractorProvider, dateProvider, schedulerProvider);
  }

  public static AuthStatusUpdatePolicy newInstance(AuthManager authManager,
      AccessTokenInteractor accessTokenInteractor, DateProvider dateProvider,
      SchedulerProvider schedulerProvider) {
    return new AuthStatusUpdatePolicy(authManager, accessTokenInteractor, dateProvider, schedulerProvider);
  }
}
