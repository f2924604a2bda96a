/*
 * Builds PlayerRepositoryImpl objects from a DcgConfigRepository, a DataManager and a
 * VideoDataRepository. get() fetches one value from each of its three providers, in that order,
 * and passes them to newInstance, which calls the constructor. create is a static path to a new
 * factory.
 */
package com.privoza.delta.datamanager;

import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.repository.VideoDataRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PlayerRepositoryImpl_Factory implements Factory<PlayerRepositoryImpl> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  /**
   * The DataManager is fetched from its provider on each get(), not once at factory creation.
   */
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<VideoDataRepository> videoDataRepositoryProvider;

  public PlayerRepositoryImpl_Factory(Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<VideoDataRepository> videoDataRepositoryProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.videoDataRepositoryProvider = videoDataRepositoryProvider;
  }

  /**
   * Each call builds a new PlayerRepositoryImpl; nothing in this factory keeps an earlier one for
   * reuse.
   */
  @Override
  public PlayerRepositoryImpl get() {
    return newInstance(dcgConfigRepositoryProvider.get(), dataManagerProvider.get(), videoDataRepositoryProvider.get());
  }

  public static PlayerRepositoryImpl_Factory create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<VideoDataRepository> videoDataRepositoryProvider) {
    return new PlayerRepositoryImpl_Factory(dcgConfigRepositoryProvider, dataManagerProvider, videoDataRepositoryProvider);
  }

  /**
   * Usable without providers when all three values are at hand. The arguments pass through
   * unchecked, so nulls reach the constructor.
   */
  public static PlayerRepositoryImpl newInstance(DcgConfigRepository dcgConfigRepository,
      DataManager dataManager, VideoDataRepository videoDataRepository) {
    return new PlayerRepositoryImpl(dcgConfigRepository, dataManager, videoDataRepository);
  }
}
