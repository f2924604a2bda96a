/*
 * Builds PlaybackParametersRepositoryFactory instances for Dagger from seven providers. get()
 * resolves six of them on the spot but passes the provider of
 * MediaMetadataLoaderConfiguration.Builder through untouched. The created object can therefore ask
 * that provider for builders later, as often as it needs, instead of receiving one fixed builder.
 * The factory caches nothing, so every get() makes a new object. create() builds the factory from
 * providers, and newInstance() builds the object from resolved values plus that one provider.
 */
package com.privoza.delta.watch.ui.app.mpf;

import com.privoza.delta.common.inject.ActivityNode;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.offlinevideo.OfflineVideoRepository;
import com.privoza.delta.videoplayer.mpf.DefaultPlayerFragmentParametersBuilderFactory;
import com.privoza.delta.videoplayer.mpf.StreamMediaAdapter;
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
public final class PlaybackParametersRepositoryFactory_Factory implements Factory<PlaybackParametersRepositoryFactory> {
  private final Provider<DefaultPlayerFragmentParametersBuilderFactory> parametersBuilderFactoryProvider;

  private final Provider<StreamMediaAdapter> streamMediaAdapterProvider;

  private final Provider<ParcelableMediaMetadataLoader> mediaLoaderProvider;

  private final Provider<OfflineVideoRepository> offlineVideoRepositoryProvider;

  private final Provider<ActivityNode> activityNodeProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  /**
   * Kept as a Provider end to end and never called here, so what each later request returns
   * depends on the Builder binding's own scope.
   */
  private final Provider<MediaMetadataLoaderConfiguration.Builder> configurationBuilderProvider;

  /**
   * Stores the seven providers without calling any of them.
   */
  public PlaybackParametersRepositoryFactory_Factory(
      Provider<DefaultPlayerFragmentParametersBuilderFactory> parametersBuilderFactoryProvider,
      Provider<StreamMediaAdapter> streamMediaAdapterProvider,
      Provider<ParcelableMediaMetadataLoader> mediaLoaderProvider,
      Provider<OfflineVideoRepository> offlineVideoRepositoryProvider,
      Provider<ActivityNode> activityNodeProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<MediaMetadataLoaderConfiguration.Builder> configurationBuilderProvider) {
    this.parametersBuilderFactoryProvider = parametersBuilderFactoryProvider;
    this.streamMediaAdapterProvider = streamMediaAdapterProvider;
    this.mediaLoaderProvider = mediaLoaderProvider;
    this.offlineVideoRepositoryProvider = offlineVideoRepositoryProvider;
    this.activityNodeProvider = activityNodeProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.configurationBuilderProvider = configurationBuilderProvider;
  }

  /**
   * Providers are called left to right in parameter order. A failure in one stops the rest, and no
   * object is returned.
   */
  @Override
  public PlaybackParametersRepositoryFactory get() {
    // The last argument is the provider itself, not its result, matching the Provider parameter
    // that newInstance expects.
    return newInstance(parametersBuilderFactoryProvider.get(), streamMediaAdapterProvider.get(), mediaLoaderProvider.get(), offlineVideoRepositoryProvider.get(), activityNodeProvider.get(), featureFlagReaderProvider.get(), configurationBuilderProvider);
  }

  public static PlaybackParametersRepositoryFactory_Factory create(
      Provider<DefaultPlayerFragmentParametersBuilderFactory> parametersBuilderFactoryProvider,
      Provider<StreamMediaAdapter> streamMediaAdapterProvider,
      Provider<ParcelableMediaMetadataLoader> mediaLoaderProvider,
      Provider<OfflineVideoRepository> offlineVideoRepositoryProvider,
      Provider<ActivityNode> activityNodeProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<MediaMetadataLoaderConfiguration.Builder> configurationBuilderProvider) {
    return new PlaybackParametersRepositoryFactory_Factory(parametersBuilderFactoryProvider, streamMediaAdapterProvider, mediaLoaderProvider, offlineVideoRepositoryProvider, activityNodeProvider, featureFlagReaderProvider, configurationBuilderProvider);
  }

  /**
   * Mirrors get() for callers that already hold the six resolved values; the builder still arrives
   * as a Provider.
   */
  public static PlaybackParametersRepositoryFactory newInstance(
      DefaultPlayerFragmentParametersBuilderFactory parametersBuilderFactory,
      StreamMediaAdapter streamMediaAdapter, ParcelableMediaMetadataLoader mediaLoader,
      OfflineVideoRepository offlineVideoRepository, ActivityNode activityNode,
      FeatureFlagReader featureFlagReader,
      Provider<MediaMetadataLoaderConfiguration.Builder> configurationBuilderProvider) {
    return new PlaybackParametersRepositoryFactory(parametersBuilderFactory, streamMediaAdapter, mediaLoader, offlineVideoRepository, activityNode, featureFlagReader, configurationBuilderProvider);
  }
}
