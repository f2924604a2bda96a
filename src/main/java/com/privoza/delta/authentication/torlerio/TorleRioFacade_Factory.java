/*
 * Builds TorleRioFacade instances for Dagger. The constructor and create only store six providers.
 * Each get() resolves every provider in turn and hands the values to newInstance, which calls the
 * facade constructor. newInstance can also be called directly with values already resolved, which
 * bypasses the providers. The factory keeps no state besides the provider references.
 */
package com.privoza.delta.authentication.torlerio;

import android.content.SharedPreferences;

import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger factory for TorleRioFacade. The device id string is the one provider tied to the
 * DeviceId qualifier, so a different binding must not be swapped in for it.
 */
@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata("com.privoza.delta.common.inject.DeviceId")
@DaggerGenerated
public final class TorleRioFacade_Factory implements Factory<TorleRioFacade> {
  /**
   * Resolved again on each get(), and the factory does not cache the string, so whether the same
   * id comes back depends on the bound provider.
   */
  private final Provider<String> deviceIdProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<DateProvider> dateProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public TorleRioFacade_Factory(Provider<String> deviceIdProvider,
      Provider<AuthManager> authManagerProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<DateProvider> dateProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.deviceIdProvider = deviceIdProvider;
    this.authManagerProvider = authManagerProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.dateProvider = dateProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public TorleRioFacade get() {
    // Every call queries the providers left to right in this order, so each provider's setup runs
    // once per get(). This factory adds no caching, so any reuse of one facade must come from the
    // component that wraps it.
    return newInstance(deviceIdProvider.get(), authManagerProvider.get(), okHttpClientProvider.get(), dateProvider.get(), sharedPreferencesProvider.get(), featureFlagReaderProvider.get());
  }

  public static TorleRioFacade_Factory create(Provider<String> deviceIdProvider,
      Provider<AuthManager> authManagerProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<DateProvider> dateProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    // Only forwards to the constructor, and no provider is resolved until get() runs.
    return new TorleRioFacade_Factory(deviceIdProvider, authManagerProvider, okHttpClientProvider, dateProvider, sharedPreferencesProvider, featureFlagReaderProvider);
  }

  /**
   * Builds the facade directly from resolved values. The argument order must match the
   * TorleRioFacade constructor, because several parameters could be confused if reordered.
   */
  public static TorleRioFacade newInstance(String deviceId, AuthManager authManager,
      OkHttpClient okHttpClient, DateProvider dateProvider,
      SharedPreferences sharedPreferences, FeatureFlagReader featureFlagReader) {
    return new TorleRioFacade(deviceId, authManager, okHttpClient, dateProvider, sharedPreferences, featureFlagReader);
  }
}
