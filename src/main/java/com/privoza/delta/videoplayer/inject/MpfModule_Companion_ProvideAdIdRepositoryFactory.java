/*
 * Supplies an AdvertisingIdRepository by passing the Application to
 * MpfModule.Companion.provideAdIdRepository on each get(), with no caching in this class.
 */
package com.privoza.delta.videoplayer.inject;

import android.app.Application;

import com.privoza.delta.videoplayer.playback.preplay.repository.AdvertisingIdRepository;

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
public final class MpfModule_Companion_ProvideAdIdRepositoryFactory implements Factory<AdvertisingIdRepository> {
  // Application supplier, read once per get().
  private final Provider<Application> appProvider;

  public MpfModule_Companion_ProvideAdIdRepositoryFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public AdvertisingIdRepository get() {
    // Each call may produce a new repository; any sharing is up to the module method.
    return provideAdIdRepository(appProvider.get());
  }

  public static MpfModule_Companion_ProvideAdIdRepositoryFactory create(
      Provider<Application> appProvider) {
    return new MpfModule_Companion_ProvideAdIdRepositoryFactory(appProvider);
  }

  public static AdvertisingIdRepository provideAdIdRepository(Application app) {
    // Throws rather than returning null when the module method yields no repository.
    return Preconditions.checkNotNullFromProvides(MpfModule.Companion.provideAdIdRepository(app));
  }
}
