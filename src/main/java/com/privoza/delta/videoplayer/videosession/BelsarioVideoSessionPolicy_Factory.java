/*
 * Dagger factory that builds a BelsarioVideoSessionPolicy from seven injected providers. The
 * constructor or create() stores the providers, and each get() resolves six of them and passes
 * them with the metadata-configuration builder provider into newInstance, which calls the policy
 * constructor. The builder provider is never resolved here, so the policy receives the Provider
 * itself and decides when, and how often, to ask it for a Builder.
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

/**
 * Unscoped factory for BelsarioVideoSessionPolicy. Each get() yields a new policy.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BelsarioVideoSessionPolicy_Factory implements Factory<BelsarioVideoSessionPolicy> {
  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  private final Provider<ICastGateway> castGatewayProvider;

  private final Provider<ParcelableMediaMetadataLoader> mediaMetadataLoaderProvider;

  /**
   * Stored as a Provider and forwarded without calling get(), so building a policy creates no
   * Builder.
   */
  private final Provider<MediaMetadataLoaderConfiguration.Builder> configurationBuilderProvider;

  private final Provider<VideoBookmarkManager> bookmarkManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<DateProvider> dateProvider;

  /**
   * Only stores the providers; none of them is resolved until get() runs.
   */
  public BelsarioVideoSessionPolicy_Factory(
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<ICastGateway> castGatewayProvider,
      Provider<ParcelableMediaMetadataLoader> mediaMetadataLoaderProvider,
      Provider<MediaMetadataLoaderConfiguration.Builder> configurationBuilderProvider,
      Provider<VideoBookmarkManager> bookmarkManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<DateProvider> dateProvider) {
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
    this.castGatewayProvider = castGatewayProvider;
    this.mediaMetadataLoaderProvider = mediaMetadataLoaderProvider;
    this.configurationBuilderProvider = configurationBuilderProvider;
    this.bookmarkManagerProvider = bookmarkManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.dateProvider = dateProvider;
  }

  @Override
  public BelsarioVideoSessionPolicy get() {
    // Six providers are resolved in constructor order on every call, so each policy gets whatever
    // those providers return at that moment. The builder provider is deliberately passed through
    // unresolved to match the newInstance signature.
    return newInstance(videoSessionInteractorProvider.get(), castGatewayProvider.get(), mediaMetadataLoaderProvider.get(), configurationBuilderProvider, bookmarkManagerProvider.get(), schedulerProvider.get(), dateProvider.get());
  }

  /**
   * Static entry point the Dagger component uses; it just wraps the same seven providers in a new
   * factory.
   */
  public static BelsarioVideoSessionPolicy_Factory create(
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<ICastGateway> castGatewayProvider,
      Provider<ParcelableMediaMetadataLoader> mediaMetadataLoaderProvider,
      Provider<MediaMetadataLoaderConfiguration.Builder> configurationBuilderProvider,
      Provider<VideoBookmarkManager> bookmarkManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<DateProvider> dateProvider) {
    return new BelsarioVideoSessionPolicy_Factory(videoSessionInteractorProvider, castGatewayProvider, mediaMetadataLoaderProvider, configurationBuilderProvider, bookmarkManagerProvider, schedulerProvider, dateProvider);
  }

  /**
   * Parameter order must match the BelsarioVideoSessionPolicy constructor. The fourth argument stays
   * a Provider of Builder rather than a Builder.
   */
  public static BelsarioVideoSessionPolicy newInstance(VideoSessionInteractor videoSessionInteractor, ICastGateway castGateway, ParcelableMediaMetadataLoader mediaMetadataLoaderProvider, Provider<MediaMetadataLoaderConfiguration.Builder> configurationBuilderProvider, VideoBookmarkManager videoBookmarkManager, SchedulerProvider schedulerProvider, DateProvider dateProvider) {
    // Arguments are forwarded unchanged and in the same order, so reordering constructor
    // parameters requires changing this call and get().
    return new BelsarioVideoSessionPolicy(videoSessionInteractor, castGateway, mediaMetadataLoaderProvider, configurationBuilderProvider, videoBookmarkManager, schedulerProvider, dateProvider);
  }
}
