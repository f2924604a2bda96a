/*
 * Dagger factory that builds ChromecastVideoSessionPolicy from seven injected dependencies. The
 * constructor or create stores one Provider per dependency. get resolves six of them and passes
 * the configuration builder Provider through unresolved, so this factory never produces a builder
 * itself. newInstance is the shared construction path, both for get and for callers that already
 * hold the concrete objects.
 */
package com.privoza.delta.videoplayer.videosession;

import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.VideoBookmarkManager;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.videoplayer.googlecast.model.gateway.ICastGateway;
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration;
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChromecastVideoSessionPolicy_Factory implements Factory<ChromecastVideoSessionPolicy> {
  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  private final Provider<ICastGateway> castGatewayProvider;

  private final Provider<ParcelableMediaMetadataLoader> mediaMetadataLoaderProvider;

  /**
   * Kept as a Provider rather than resolved, because get passes this object itself. No builder is
   * created when the policy is built.
   */
  private final Provider<MediaMetadataLoaderConfiguration.Builder> configurationBuilderProvider;

  private final Provider<VideoBookmarkManager> bookmarkManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<DateProvider> dateProvider;

  /**
   * Only stores references; no provider is queried until get runs.
   */
  public ChromecastVideoSessionPolicy_Factory(
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<ICastGateway> castGatewayProvider,
      Provider<ParcelableMediaMetadataLoader> mediaMetadataLoaderProvider,
      Provider<MediaMetadataLoaderConfiguration.Builder> configurationBuilderProvider,
      Provider<VideoBookmarkManager> bookmarkManagerProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<DateProvider> dateProvider) {
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
    this.castGatewayProvider = castGatewayProvider;
    this.mediaMetadataLoaderProvider = mediaMetadataLoaderProvider;
    this.configurationBuilderProvider = configurationBuilderProvider;
    this.bookmarkManagerProvider = bookmarkManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.dateProvider = dateProvider;
  }

  @Override
  public ChromecastVideoSessionPolicy get() {
    // Each call resolves the providers left to right in argument order and builds a new policy.
    // Whether the dependencies are shared between calls depends on the providers' own scoping. If
    // a provider throws, later ones are not queried and nothing is built.
    return newInstance(videoSessionInteractorProvider.get(), castGatewayProvider.get(), mediaMetadataLoaderProvider.get(), configurationBuilderProvider, bookmarkManagerProvider.get(), schedulerProvider.get(), dateProvider.get());
  }

  /**
   * Static equivalent of the constructor; it returns a new factory on each call.
   */
  public static ChromecastVideoSessionPolicy_Factory create(
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<ICastGateway> castGatewayProvider,
      Provider<ParcelableMediaMetadataLoader> mediaMetadataLoaderProvider,
      Provider<MediaMetadataLoaderConfiguration.Builder> configurationBuilderProvider,
      Provider<VideoBookmarkManager> bookmarkManagerProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<DateProvider> dateProvider) {
    return new ChromecastVideoSessionPolicy_Factory(videoSessionInteractorProvider, castGatewayProvider, mediaMetadataLoaderProvider, configurationBuilderProvider, bookmarkManagerProvider, schedulerProvider, dateProvider);
  }

  /**
   * Argument order mirrors the policy's constructor. Callers that supply instances directly bypass
   * every provider except the configuration builder one, which is still passed as a Provider.
   */
  public static ChromecastVideoSessionPolicy newInstance(VideoSessionInteractor videoSessionInteractor,
      ICastGateway castGateway, ParcelableMediaMetadataLoader mediaMetadataLoader,
      Provider<MediaMetadataLoaderConfiguration.Builder> configurationBuilderProvider,
      VideoBookmarkManager bookmarkManager, SchedulerProvider schedulerProvider,
      DateProvider dateProvider) {
    return new ChromecastVideoSessionPolicy(videoSessionInteractor, castGateway, mediaMetadataLoader, configurationBuilderProvider, bookmarkManager, schedulerProvider, dateProvider);
  }
}
