/*
 * Builds MpfClientConfigurationUpdatePolicy objects for Dagger's dependency graph from eleven
 * Providers. They cover the application, schedulers, configuration and feature flag sources,
 * account, auth, advertising id and CCPA inputs. create() only stores the providers in a new
 * factory. The real work happens in get(), which resolves every provider once per call and
 * forwards the values to newInstance, which invokes the constructor. The arguments are passed by
 * position, so their order in get() and newInstance must match the policy constructor's parameter
 * list.
 */
package com.privoza.delta.videoplayer.mpf.policy;

import android.app.Application;

import com.privoza.delta.analytics.ccpa.CcpaRepository;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.remoteCCPA.RemoteCCPAHelper;
import com.privoza.delta.videoplayer.mpf.MpfConfiguration;
import com.privoza.delta.videoplayer.playback.preplay.repository.AdvertisingIdRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata records dagger.Reusable, but this class keeps no instance itself: each get()
 * constructs a new policy, so any reuse has to come from whoever holds the factory.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class MpfClientConfigurationUpdatePolicy_Factory implements Factory<MpfClientConfigurationUpdatePolicy> {
  /**
   * Each field holds a Provider rather than a value, so nothing is created until get() is called,
   * and each get() asks the providers again for their values.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<AdvertisingIdRepository> adIdRepositoryProvider;

  private final Provider<AccessTokenInteractor> accessTokenInteractorProvider;

  private final Provider<MpfConfiguration> mpfConfigurationProvider;

  private final Provider<ProfileAccountInteractor> profileAccountInteractorProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<CcpaRepository> ccpaRepositoryProvider;

  private final Provider<RemoteCCPAHelper> remoteCCPAHelperProvider;

  /**
   * Stores the providers without calling any of them, taking the same eleven in the same order as
   * create().
   */
  public MpfClientConfigurationUpdatePolicy_Factory(Provider<Application> applicationProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<AdvertisingIdRepository> adIdRepositoryProvider,
      Provider<AccessTokenInteractor> accessTokenInteractorProvider,
      Provider<MpfConfiguration> mpfConfigurationProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<CcpaRepository> ccpaRepositoryProvider,
      Provider<RemoteCCPAHelper> remoteCCPAHelperProvider) {
    this.applicationProvider = applicationProvider;
    this.schedulersProvider = schedulersProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.adIdRepositoryProvider = adIdRepositoryProvider;
    this.accessTokenInteractorProvider = accessTokenInteractorProvider;
    this.mpfConfigurationProvider = mpfConfigurationProvider;
    this.profileAccountInteractorProvider = profileAccountInteractorProvider;
    this.authManagerProvider = authManagerProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.ccpaRepositoryProvider = ccpaRepositoryProvider;
    this.remoteCCPAHelperProvider = remoteCCPAHelperProvider;
  }

  @Override
  public MpfClientConfigurationUpdatePolicy get() {
    // All eleven provider calls run left to right before the constructor. If any provider throws,
    // no policy is built and the exception reaches the caller of get().
    return newInstance(applicationProvider.get(), schedulersProvider.get(), dcgConfigRepositoryProvider.get(), adIdRepositoryProvider.get(), accessTokenInteractorProvider.get(), mpfConfigurationProvider.get(), profileAccountInteractorProvider.get(), authManagerProvider.get(), featureFlagReaderProvider.get(), ccpaRepositoryProvider.get(), remoteCCPAHelperProvider.get());
  }

  /**
   * Only wraps the providers and queries none of them, so calling it creates no dependency
   * objects.
   */
  public static MpfClientConfigurationUpdatePolicy_Factory create(
      Provider<Application> applicationProvider, Provider<SchedulerProvider> schedulersProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<AdvertisingIdRepository> adIdRepositoryProvider,
      Provider<AccessTokenInteractor> accessTokenInteractorProvider,
      Provider<MpfConfiguration> mpfConfigurationProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<CcpaRepository> ccpaRepositoryProvider,
      Provider<RemoteCCPAHelper> remoteCCPAHelperProvider) {
    return new MpfClientConfigurationUpdatePolicy_Factory(applicationProvider, schedulersProvider, dcgConfigRepositoryProvider, adIdRepositoryProvider, accessTokenInteractorProvider, mpfConfigurationProvider, profileAccountInteractorProvider, authManagerProvider, featureFlagReaderProvider, ccpaRepositoryProvider, remoteCCPAHelperProvider);
  }

  /**
   * Skips the providers and passes the given values straight to the constructor in the same order.
   */
  public static MpfClientConfigurationUpdatePolicy newInstance(Application application,
      SchedulerProvider schedulers, DcgConfigRepository dcgConfigRepository,
      AdvertisingIdRepository adIdRepository, AccessTokenInteractor accessTokenInteractor,
      MpfConfiguration mpfConfiguration, ProfileAccountInteractor profileAccountInteractor,
      AuthManager authManager, FeatureFlagReader featureFlagReader, CcpaRepository ccpaRepository,
      RemoteCCPAHelper remoteCCPAHelper) {
    return new MpfClientConfigurationUpdatePolicy(application, schedulers, dcgConfigRepository, adIdRepository, accessTokenInteractor, mpfConfiguration, profileAccountInteractor, authManager, featureFlagReader, ccpaRepository, remoteCCPAHelper);
  }
}
