/*
 * Supplies DefaultProfileRepository objects to Dagger from six providers: the Application,
 * SharedPreferences, asynchronously produced profile and network managers, a feature flag reader
 * and the auth manager. create stores the providers, and each get call resolves all six in
 * constructor order and hands them to newInstance, which builds the repository. The profile and
 * network managers arrive wrapped in RxJava Single values, so the repository receives sources to
 * subscribe to rather than ready managers.
 */
package com.privoza.delta.datamanager.repository.profile;

import android.app.Application;
import android.content.SharedPreferences;

import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.network.ProfileManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Single;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DefaultProfileRepository_Factory implements Factory<DefaultProfileRepository> {
  private final Provider<Application> applicationProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Resolving this provider yields a Single<ProfileManager>, not the manager. Nothing here
   * subscribes to it, so any work the Single performs starts only when the repository subscribes.
   */
  private final Provider<Single<ProfileManager>> profileManagerProvider;

  /**
   * Like the profile manager source, this Single is passed on as is, without a subscription.
   */
  private final Provider<Single<NetworkManager>> networkManagerProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<AuthManager> authManagerProvider;

  public DefaultProfileRepository_Factory(Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Single<ProfileManager>> profileManagerProvider,
      Provider<Single<NetworkManager>> networkManagerProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<AuthManager> authManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public DefaultProfileRepository get() {
    // Providers are resolved left to right in the repository's parameter order; a provider that
    // throws aborts construction before newInstance runs.
    return newInstance(applicationProvider.get(), sharedPreferencesProvider.get(), profileManagerProvider.get(), networkManagerProvider.get(), featureFlagReaderProvider.get(), authManagerProvider.get());
  }

  public static DefaultProfileRepository_Factory create(
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Single<ProfileManager>> profileManagerProvider,
      Provider<Single<NetworkManager>> networkManagerProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<AuthManager> authManagerProvider) {
    return new DefaultProfileRepository_Factory(applicationProvider, sharedPreferencesProvider, profileManagerProvider, networkManagerProvider, featureFlagReaderProvider, authManagerProvider);
  }

  /**
   * Takes the two Single sources as given, so a caller may pass sources that are already complete
   * or ones that are deferred.
   */
  public static DefaultProfileRepository newInstance(Application application,
      SharedPreferences sharedPreferences, Single<ProfileManager> profileManager,
      Single<NetworkManager> networkManager, FeatureFlagReader featureFlagReader,
      AuthManager authManager) {
    return new DefaultProfileRepository(application, sharedPreferences, profileManager, networkManager, featureFlagReader, authManager);
  }
}
