/*
 * Supplies the String qualified as DeviceIdUUID from the same three inputs as the DeviceId
 * binding: the Application, a FeatureFlagReader and the session SharedPreferences. The two
 * bindings share the String type but differ by qualifier, so Dagger keeps them apart. How the
 * value is built lives entirely in CommonModule.provideDeviceIdUUID$com_privoza_delta_common.
 */
package com.privoza.delta.common.inject;

import android.app.Application;
import android.content.SharedPreferences;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * DeviceIdUUID labels this String output, while AppSessionDataPersistence selects which
 * SharedPreferences binding the third dependency receives.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata({
    "com.privoza.delta.common.inject.DeviceIdUUID",
    "com.privoza.delta.common.inject.AppSessionDataPersistence"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonModule_ProvideDeviceIdUUID$com_privoza_delta_commonFactory implements Factory<String> {
  private final Provider<Application> contextProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  // Must hold the AppSessionDataPersistence preferences, not the plain ones from the unqualified
  // SharedPreferences binding.
  private final Provider<SharedPreferences> sessionDataPersistenceProvider;

  public CommonModule_ProvideDeviceIdUUID$com_privoza_delta_commonFactory(
      Provider<Application> contextProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<SharedPreferences> sessionDataPersistenceProvider) {
    this.contextProvider = contextProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.sessionDataPersistenceProvider = sessionDataPersistenceProvider;
  }

  @Override
  public String get() {
    // All three dependencies are fetched fresh on every call and passed straight through; no value
    // is cached here.
    return provideDeviceIdUUID$com_privoza_delta_common(contextProvider.get(), featureFlagReaderProvider.get(), sessionDataPersistenceProvider.get());
  }

  public static CommonModule_ProvideDeviceIdUUID$com_privoza_delta_commonFactory create(
      Provider<Application> contextProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<SharedPreferences> sessionDataPersistenceProvider) {
    return new CommonModule_ProvideDeviceIdUUID$com_privoza_delta_commonFactory(contextProvider, featureFlagReaderProvider, sessionDataPersistenceProvider);
  }

  public static String provideDeviceIdUUID$com_privoza_delta_common(Application context,
      FeatureFlagReader featureFlagReader, SharedPreferences sessionDataPersistence) {
    // Rejects a null result with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(CommonModule.provideDeviceIdUUID$com_privoza_delta_common(context, featureFlagReader, sessionDataPersistence));
  }
}
