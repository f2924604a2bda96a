/*
 * Dagger factory for the application-scoped VideoDataRepository, built from a
 * Single<NetworkManager> and a SchedulerProvider. The component passes provider adapters into
 * create and wraps the result in DoubleCheck, so get is normally reached once. Each get reads both
 * providers and hands them to provideVideoDataRepository, which delegates to the module companion
 * and throws NullPointerException on a null result.
 */
package com.privoza.delta.datamanager.inject;

import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.datamanager.repository.VideoDataRepository;
import com.privoza.delta.network.NetworkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Single;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataManagerModule_Companion_ProvideVideoDataRepositoryFactory implements Factory<VideoDataRepository> {
  // Supplies the network manager as a Single, so the repository receives a deferred source rather
  // than a ready NetworkManager.
  private final Provider<Single<NetworkManager>> networkManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public DataManagerModule_Companion_ProvideVideoDataRepositoryFactory(
      Provider<Single<NetworkManager>> networkManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public VideoDataRepository get() {
    // No caching here; scoping relies on the caller's DoubleCheck wrapper.
    return provideVideoDataRepository(networkManagerProvider.get(), schedulerProvider.get());
  }

  public static DataManagerModule_Companion_ProvideVideoDataRepositoryFactory create(
      Provider<Single<NetworkManager>> networkManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new DataManagerModule_Companion_ProvideVideoDataRepositoryFactory(networkManagerProvider, schedulerProvider);
  }

  public static VideoDataRepository provideVideoDataRepository(
      Single<NetworkManager> networkManager, SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNullFromProvides(DataManagerModule.Companion.provideVideoDataRepository(networkManager, schedulerProvider));
  }
}
