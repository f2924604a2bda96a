/*
 * Dagger factory for MpfFragmentParametersAdapter, which needs a parcelable media metadata loader,
 * a default player-fragment parameters builder factory, a feature flag reader and a media metadata
 * loader configuration builder. get resolves the first three providers and passes the fourth
 * through as a Provider, so no configuration builder is created while the adapter is built.
 * newInstance holds the actual constructor call.
 */
package com.privoza.delta.videoplayer.videosession;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.videoplayer.mpf.DefaultPlayerFragmentParametersBuilderFactory;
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
public final class MpfFragmentParametersAdapter_Factory implements Factory<MpfFragmentParametersAdapter> {
  private final Provider<ParcelableMediaMetadataLoader> mediaLoaderProvider;

  private final Provider<DefaultPlayerFragmentParametersBuilderFactory> parametersBuilderFactoryProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  /**
   * Never resolved by this factory; the Provider object itself reaches the adapter.
   */
  private final Provider<MediaMetadataLoaderConfiguration.Builder> configurationBuilderProvider;

  /**
   * Stores references only; no provider is queried here.
   */
  public MpfFragmentParametersAdapter_Factory(
      Provider<ParcelableMediaMetadataLoader> mediaLoaderProvider,
      Provider<DefaultPlayerFragmentParametersBuilderFactory> parametersBuilderFactoryProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<MediaMetadataLoaderConfiguration.Builder> configurationBuilderProvider) {
    this.mediaLoaderProvider = mediaLoaderProvider;
    this.parametersBuilderFactoryProvider = parametersBuilderFactoryProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.configurationBuilderProvider = configurationBuilderProvider;
  }

  @Override
  public MpfFragmentParametersAdapter get() {
    // The three provider get calls run left to right, and a new adapter is built on each call. If
    // one of them throws, the later ones are skipped and no adapter is returned.
    return newInstance(mediaLoaderProvider.get(), parametersBuilderFactoryProvider.get(), featureFlagReaderProvider.get(), configurationBuilderProvider);
  }

  /**
   * Static equivalent of the constructor, returning a fresh factory.
   */
  public static MpfFragmentParametersAdapter_Factory create(
      Provider<ParcelableMediaMetadataLoader> mediaLoaderProvider,
      Provider<DefaultPlayerFragmentParametersBuilderFactory> parametersBuilderFactoryProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<MediaMetadataLoaderConfiguration.Builder> configurationBuilderProvider) {
    return new MpfFragmentParametersAdapter_Factory(mediaLoaderProvider, parametersBuilderFactoryProvider, featureFlagReaderProvider, configurationBuilderProvider);
  }

  /**
   * Takes three ready instances plus the unresolved configuration builder Provider, in the same
   * order as the adapter's constructor.
   */
  public static MpfFragmentParametersAdapter newInstance(ParcelableMediaMetadataLoader mediaLoader,
      DefaultPlayerFragmentParametersBuilderFactory parametersBuilderFactory,
      FeatureFlagReader featureFlagReader,
      Provider<MediaMetadataLoaderConfiguration.Builder> configurationBuilderProvider) {
    return new MpfFragmentParametersAdapter(mediaLoader, parametersBuilderFactory, featureFlagReader, configurationBuilderProvider);
  }
}
