/*
 * Dagger factory that builds PendingVideoSessionPolicy from seven dependencies: a session
 * interactor, a front door plugin, a feature flag reader, a profile account interactor, an auth
 * manager, a cast gateway and a scheduler provider. get resolves all seven providers before
 * construction, so the policy receives only concrete objects, then delegates to newInstance, which
 * calls the policy's constructor. create and the constructor only capture the providers.
 */
package com.privoza.delta.videoplayer.videosession;

import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.videoplayer.googlecast.model.gateway.ICastGateway;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PendingVideoSessionPolicy_Factory implements Factory<PendingVideoSessionPolicy> {
  /**
   * Like the other fields, this is set once in the constructor and read only by get.
   */
  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<ProfileAccountInteractor> profileInteractorProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<ICastGateway> castGatewayProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Keeps each provider without resolving it; resolution waits for get.
   */
  public PendingVideoSessionPolicy_Factory(
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<ProfileAccountInteractor> profileInteractorProvider,
      Provider<AuthManager> authManagerProvider, Provider<ICastGateway> castGatewayProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
    this.frontDoorPluginProvider = frontDoorPluginProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.authManagerProvider = authManagerProvider;
    this.castGatewayProvider = castGatewayProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PendingVideoSessionPolicy get() {
    // Providers are queried in argument order, from the interactor first to the scheduler provider
    // last. If one throws, those after it are not queried and no policy is built. Each call
    // returns a new policy.
    return newInstance(videoSessionInteractorProvider.get(), frontDoorPluginProvider.get(), featureFlagReaderProvider.get(), profileInteractorProvider.get(), authManagerProvider.get(), castGatewayProvider.get(), schedulerProvider.get());
  }

  /**
   * Static equivalent of the constructor; its parameter order must stay in step with the
   * constructor and with newInstance.
   */
  public static PendingVideoSessionPolicy_Factory create(
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<ProfileAccountInteractor> profileInteractorProvider,
      Provider<AuthManager> authManagerProvider, Provider<ICastGateway> castGatewayProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new PendingVideoSessionPolicy_Factory(videoSessionInteractorProvider, frontDoorPluginProvider, featureFlagReaderProvider, profileInteractorProvider, authManagerProvider, castGatewayProvider, schedulerProvider);
  }

  /**
   * Construction path for callers already holding all seven instances; no provider is involved.
   */
  public static PendingVideoSessionPolicy newInstance(
      VideoSessionInteractor videoSessionInteractor, FrontDoorPlugin frontDoorPlugin,
      FeatureFlagReader featureFlagReader, ProfileAccountInteractor profileInteractor,
      AuthManager authManager, ICastGateway castGateway, SchedulerProvider schedulerProvider) {
    return new PendingVideoSessionPolicy(videoSessionInteractor, frontDoorPlugin, featureFlagReader, profileInteractor, authManager, castGateway, schedulerProvider);
  }
}
