/*
 * Supplies NetworkHomeScreenRepository objects to Dagger from four providers: configuration
 * repository, data manager, date provider and feature flag reader. create stores the providers in
 * a new factory. Each get call resolves all four and forwards them to newInstance, which passes
 * them to the repository constructor in that same order. The argument order is the same in the
 * constructor, create, get and newInstance, and that is what keeps each provider tied to the right
 * parameter.
 */
package com.privoza.delta.datamanager.repository.home;

import com.privoza.delta.common.DateProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.DataManager;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkHomeScreenRepository_Factory implements Factory<NetworkHomeScreenRepository> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<DataManager> dataManagerProvider;

  /**
   * Unlike its neighbours, this field's name has no Provider suffix, yet it still holds a
   * Provider; calling get on it yields the DateProvider instance.
   */
  private final Provider<DateProvider> dateProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public NetworkHomeScreenRepository_Factory(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<DataManager> dataManagerProvider, Provider<DateProvider> dateProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.dateProvider = dateProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public NetworkHomeScreenRepository get() {
    // Providers are resolved left to right, so a provider that throws stops the later ones from
    // being asked and no repository is built.
    return newInstance(dcgConfigRepositoryProvider.get(), dataManagerProvider.get(), dateProvider.get(), featureFlagReaderProvider.get());
  }

  public static NetworkHomeScreenRepository_Factory create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<DataManager> dataManagerProvider, Provider<DateProvider> dateProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new NetworkHomeScreenRepository_Factory(dcgConfigRepositoryProvider, dataManagerProvider, dateProvider, featureFlagReaderProvider);
  }

  /**
   * Static entry point for callers that hold concrete dependencies rather than providers.
   */
  public static NetworkHomeScreenRepository newInstance(DcgConfigRepository dcgConfigRepository,
      DataManager dataManager, DateProvider dateProvider, FeatureFlagReader featureFlagReader) {
    return new NetworkHomeScreenRepository(dcgConfigRepository, dataManager, dateProvider, featureFlagReader);
  }
}
