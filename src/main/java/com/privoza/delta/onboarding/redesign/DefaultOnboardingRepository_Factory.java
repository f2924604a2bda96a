/*
 * Builds DefaultOnboardingRepository objects from five Providers. The constructor or the static
 * create stores the providers. Each get() asks every provider for a value and hands the values to
 * newInstance, which calls the repository constructor. newInstance can also be called directly
 * with values already in hand, which bypasses the providers. The factory holds no state beyond the
 * five provider references.
 */
package com.privoza.delta.onboarding.redesign;

import android.app.Application;
import android.content.SharedPreferences;

import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.network.NetworkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Single;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DefaultOnboardingRepository_Factory implements Factory<DefaultOnboardingRepository> {
  private final Provider<Application> applicationProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  // This provider yields an RxJava Single rather than a NetworkManager, so get() passes the Single
  // itself on to the repository. Nothing in this factory subscribes to it or waits for a network
  // manager.
  private final Provider<Single<NetworkManager>> networkManagerProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public DefaultOnboardingRepository_Factory(Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<Single<NetworkManager>> networkManagerProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.applicationProvider = applicationProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public DefaultOnboardingRepository get() {
    // Java evaluates arguments left to right, so the providers are queried in
    // constructor-parameter order. Every call builds a new repository because newInstance always
    // uses new. Whether the injected values are shared between repositories depends on each
    // provider.
    return newInstance(applicationProvider.get(), sharedPreferencesProvider.get(), dcgConfigRepositoryProvider.get(), networkManagerProvider.get(), featureFlagReaderProvider.get());
  }

  public static DefaultOnboardingRepository_Factory create(
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<Single<NetworkManager>> networkManagerProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new DefaultOnboardingRepository_Factory(applicationProvider, sharedPreferencesProvider, dcgConfigRepositoryProvider, networkManagerProvider, featureFlagReaderProvider);
  }

  // The argument order must match the repository constructor exactly. Values are passed through
  // unchecked, so a null reaches the constructor as it is.
  public static DefaultOnboardingRepository newInstance(Application application,
      SharedPreferences sharedPreferences, DcgConfigRepository dcgConfigRepository,
      Single<NetworkManager> networkManager, FeatureFlagReader featureFlagReader) {
    return new DefaultOnboardingRepository(application, sharedPreferences, dcgConfigRepository, networkManager, featureFlagReader);
  }
}
