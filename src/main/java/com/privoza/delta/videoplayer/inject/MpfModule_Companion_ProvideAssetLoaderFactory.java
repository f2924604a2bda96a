/*
 * Supplies a ParcelableLiveAssetMetadataLoader by passing the Application and a
 * ClientConfiguration, both fetched on each get(), to MpfModule.Companion.provideAssetLoader. The
 * factory holds only the two providers, so each call resolves them again and returns whatever the
 * module method builds.
 */
package com.privoza.delta.videoplayer.inject;

import android.app.Application;

import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.args.ParcelableLiveAssetMetadataLoader;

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
    "rawtypes"
})
public final class MpfModule_Companion_ProvideAssetLoaderFactory implements Factory<ParcelableLiveAssetMetadataLoader> {
  private final Provider<Application> appProvider;

  private final Provider<ClientConfiguration> configurationProvider;

  public MpfModule_Companion_ProvideAssetLoaderFactory(Provider<Application> appProvider,
      Provider<ClientConfiguration> configurationProvider) {
    this.appProvider = appProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ParcelableLiveAssetMetadataLoader get() {
    // The Application is fetched before the configuration because Java evaluates arguments left to
    // right.
    return provideAssetLoader(appProvider.get(), configurationProvider.get());
  }

  public static MpfModule_Companion_ProvideAssetLoaderFactory create(
      Provider<Application> appProvider, Provider<ClientConfiguration> configurationProvider) {
    return new MpfModule_Companion_ProvideAssetLoaderFactory(appProvider, configurationProvider);
  }

  public static ParcelableLiveAssetMetadataLoader provideAssetLoader(Application app,
      ClientConfiguration configuration) {
    // Static form for callers holding both objects; a null result throws instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(MpfModule.Companion.provideAssetLoader(app, configuration));
  }
}
