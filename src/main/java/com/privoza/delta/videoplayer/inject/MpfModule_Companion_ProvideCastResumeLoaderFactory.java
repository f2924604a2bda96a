/*
 * Dagger factory for ParcelableCastResumeLoader, which MpfModule.Companion.provideCastResumeLoader
 * builds from a ReceiverConfiguration and a ParcelableMediaMetadataLoader. get() reads both
 * providers and passes the values to the static provideCastResumeLoader, which guards against a
 * null result. This binding is unscoped. The media loader it depends on is marked ApplicationScope
 * in its own factory, so each resume loader built here receives whatever media loader that
 * provider yields.
 */
package com.privoza.delta.videoplayer.inject;

import com.valroto.android.video.player.api.cast.configuration.ReceiverConfiguration;
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader;
import com.valroto.android.video.player.ext.cast.args.ParcelableCastResumeLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MpfModule_Companion_ProvideCastResumeLoaderFactory implements Factory<ParcelableCastResumeLoader> {
  private final Provider<ReceiverConfiguration> configurationProvider;

  // Media metadata loader that reaches the module as its second argument, named
  // audienceMediaApiLoader there.
  private final Provider<ParcelableMediaMetadataLoader> mediaLoaderProvider;

  public MpfModule_Companion_ProvideCastResumeLoaderFactory(
      Provider<ReceiverConfiguration> configurationProvider,
      Provider<ParcelableMediaMetadataLoader> mediaLoaderProvider) {
    this.configurationProvider = configurationProvider;
    this.mediaLoaderProvider = mediaLoaderProvider;
  }

  @Override
  public ParcelableCastResumeLoader get() {
    // The configuration is fetched before the media loader, which matches the module method's
    // parameter order.
    return provideCastResumeLoader(configurationProvider.get(), mediaLoaderProvider.get());
  }

  public static MpfModule_Companion_ProvideCastResumeLoaderFactory create(
      Provider<ReceiverConfiguration> configurationProvider,
      Provider<ParcelableMediaMetadataLoader> mediaLoaderProvider) {
    return new MpfModule_Companion_ProvideCastResumeLoaderFactory(configurationProvider, mediaLoaderProvider);
  }

  public static ParcelableCastResumeLoader provideCastResumeLoader(
      ReceiverConfiguration receiverConfiguration,
      ParcelableMediaMetadataLoader audienceMediaApiLoader) {
    // A null return from the module method ends in NullPointerException here.
    return Preconditions.checkNotNullFromProvides(MpfModule.Companion.provideCastResumeLoader(receiverConfiguration, audienceMediaApiLoader));
  }
}
