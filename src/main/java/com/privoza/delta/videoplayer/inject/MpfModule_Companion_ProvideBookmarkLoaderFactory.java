/*
 * Dagger factory that builds a ParcelableBookMarkLoader by passing a ClientConfiguration and a
 * FeatureFlagReader to MpfModule.Companion.provideBookmarkLoader. On every call, get() pulls both
 * inputs from their providers and forwards them to the static provideBookmarkLoader, which the
 * component can also call directly. The empty @ScopeMetadata marks the binding as unscoped, and
 * nothing in this class caches the result.
 */
package com.privoza.delta.videoplayer.inject;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.args.ParcelableBookMarkLoader;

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
public final class MpfModule_Companion_ProvideBookmarkLoaderFactory implements Factory<ParcelableBookMarkLoader> {
  private final Provider<ClientConfiguration> configurationProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public MpfModule_Companion_ProvideBookmarkLoaderFactory(
      Provider<ClientConfiguration> configurationProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.configurationProvider = configurationProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public ParcelableBookMarkLoader get() {
    // Both providers are read again on each call, configuration first, because Java evaluates
    // arguments left to right; if the first provider throws, the feature flag reader is never
    // requested.
    return provideBookmarkLoader(configurationProvider.get(), featureFlagReaderProvider.get());
  }

  public static MpfModule_Companion_ProvideBookmarkLoaderFactory create(
      Provider<ClientConfiguration> configurationProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new MpfModule_Companion_ProvideBookmarkLoaderFactory(configurationProvider, featureFlagReaderProvider);
  }

  public static ParcelableBookMarkLoader provideBookmarkLoader(
      ClientConfiguration configuration, FeatureFlagReader featureFlagReader) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null loader never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(MpfModule.Companion.provideBookmarkLoader(configuration, featureFlagReader));
  }
}
