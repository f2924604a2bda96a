/*
 * Dagger-generated Factory for OnlineStreamMediaAdapter. get() resolves the MediaMetadataLoader
 * immediately but passes the builder Provider itself. The adapter therefore decides when, and how
 * often, to call get() on it for a MediaMetadataLoaderConfiguration.Builder.
 */
package com.privoza.delta.videoplayer.mpf;

import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration;
import com.valroto.android.video.player.loaders.MediaMetadataLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OnlineStreamMediaAdapter_Factory implements Factory<OnlineStreamMediaAdapter> {
  private final Provider<MediaMetadataLoader> mediaLoaderProvider;

  private final Provider<MediaMetadataLoaderConfiguration.Builder> configurationBuilderProvider;

  public OnlineStreamMediaAdapter_Factory(Provider<MediaMetadataLoader> mediaLoaderProvider,
      Provider<MediaMetadataLoaderConfiguration.Builder> configurationBuilderProvider) {
    this.mediaLoaderProvider = mediaLoaderProvider;
    this.configurationBuilderProvider = configurationBuilderProvider;
  }

  @Override
  public OnlineStreamMediaAdapter get() {
    // Passing configurationBuilderProvider without calling get() matches newInstance's Provider
    // parameter. Resolving it here would require changing both newInstance and the adapter's
    // constructor.
    return newInstance(mediaLoaderProvider.get(), configurationBuilderProvider);
  }

  public static OnlineStreamMediaAdapter_Factory create(
      Provider<MediaMetadataLoader> mediaLoaderProvider,
      Provider<MediaMetadataLoaderConfiguration.Builder> configurationBuilderProvider) {
    return new OnlineStreamMediaAdapter_Factory(mediaLoaderProvider, configurationBuilderProvider);
  }

  /**
   * Usable without Dagger, but the caller must still supply a Provider for the builder.
   */
  public static OnlineStreamMediaAdapter newInstance(MediaMetadataLoader mediaLoader,
      Provider<MediaMetadataLoaderConfiguration.Builder> configurationBuilderProvider) {
    return new OnlineStreamMediaAdapter(mediaLoader, configurationBuilderProvider);
  }
}
