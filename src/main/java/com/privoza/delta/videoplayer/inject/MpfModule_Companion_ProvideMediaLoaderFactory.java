/*
 * Dagger factory for ParcelableMediaMetadataLoader, which MpfModule.Companion.provideMediaLoader
 * builds from the Application and a ClientConfiguration. @ScopeMetadata names ApplicationScope,
 * which tells Dagger to keep one loader per component that declares that scope. The factory itself
 * does no caching, and get() calls the module on every invocation. The cast resume loader factory
 * in this package consumes this loader.
 */
package com.privoza.delta.videoplayer.inject;

import android.app.Application;

import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MpfModule_Companion_ProvideMediaLoaderFactory implements Factory<ParcelableMediaMetadataLoader> {
  private final Provider<Application> appProvider;

  private final Provider<ClientConfiguration> configurationProvider;

  public MpfModule_Companion_ProvideMediaLoaderFactory(Provider<Application> appProvider,
      Provider<ClientConfiguration> configurationProvider) {
    this.appProvider = appProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ParcelableMediaMetadataLoader get() {
    // The Application is read first, then the configuration, in the module's parameter order.
    return provideMediaLoader(appProvider.get(), configurationProvider.get());
  }

  public static MpfModule_Companion_ProvideMediaLoaderFactory create(
      Provider<Application> appProvider,
      Provider<ClientConfiguration> configurationProvider) {
    return new MpfModule_Companion_ProvideMediaLoaderFactory(appProvider, configurationProvider);
  }

  public static ParcelableMediaMetadataLoader provideMediaLoader(Application app,
      ClientConfiguration configuration) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(MpfModule.Companion.provideMediaLoader(app, configuration));
  }
}
