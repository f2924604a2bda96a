/*
 * Dagger factory for DmaUpdatePolicy. On each call, get resolves the application, auth manager,
 * DCG config repository and scheduler provider from their providers and builds a policy through
 * newInstance. The scope metadata is empty and nothing here caches the result, so each get call
 * returns a new DmaUpdatePolicy.
 */
package com.privoza.delta.authentication.policy;

import android.app.Application;

import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DmaUpdatePolicy_Factory implements Factory<DmaUpdatePolicy> {
  /**
   * The Application is passed on as the policy's context argument.
   */
  private final Provider<Application> contextProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public DmaUpdatePolicy_Factory(
      Provider<Application> contextProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.contextProvider = contextProvider;
    this.authManagerProvider = authManagerProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public DmaUpdatePolicy get() {
    return newInstance(contextProvider.get(), authManagerProvider.get(), dcgConfigRepositoryProvider.get(), schedulerProvider.get());
  }

  /**
   * create only wraps the four providers; nothing is resolved until get is called.
   */
  public static DmaUpdatePolicy_Factory create(Provider<Application> contextProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new DmaUpdatePolicy_Factory(contextProvider, authManagerProvider, dcgConfigRepositoryProvider, schedulerProvider);
  }

  /**
   * Static construction path shared by get. Its parameter order must match the DmaUpdatePolicy
   * constructor because the call below is positional.
   */
  public static DmaUpdatePolicy newInstance(Application context, AuthManager authManager,
      DcgConfigRepository dcgConfigRepository, SchedulerProvider schedulerProvider) {
    return new DmaUpdatePolicy(context, authManager, dcgConfigRepository, schedulerProvider);
  }
}
