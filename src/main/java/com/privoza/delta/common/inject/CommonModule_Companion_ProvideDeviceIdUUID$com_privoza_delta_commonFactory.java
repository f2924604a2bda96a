/*
 * Produces a String for Dagger from
 * CommonModule.Companion.provideDeviceIdUUID$com_privoza_delta_common, using the same three inputs
 * as the device-id factory: an Application, a FeatureFlagReader and a SharedPreferences. The
 * providers are only stored at construction. Each get() resolves all three and passes them through
 * the static helper, which callers holding concrete values may also use. This class keeps no
 * result between calls, whatever the Reusable scope metadata allows a component to do.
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

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata({
  "com.privoza.delta.common.inject.DeviceIdUUID",
  "com.privoza.delta.common.inject.AppSessionDataPersistence"
})
@DaggerGenerated
public final class CommonModule_Companion_ProvideDeviceIdUUID$com_privoza_delta_commonFactory implements Factory<String> {
  private final Provider<Application> contextProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<SharedPreferences> sessionDataPersistenceProvider;

  public CommonModule_Companion_ProvideDeviceIdUUID$com_privoza_delta_commonFactory(Provider<Application> contextProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<SharedPreferences> sessionDataPersistenceProvider) {
    this.contextProvider = contextProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.sessionDataPersistenceProvider = sessionDataPersistenceProvider;
  }

  @Override
  public String get() {
    // The providers are read left to right (Application, then FeatureFlagReader, then
    // SharedPreferences) on each call, so a failure in an earlier provider stops the later ones
    // from being asked.
    return provideDeviceIdUUID$com_privoza_delta_common(contextProvider.get(), featureFlagReaderProvider.get(), sessionDataPersistenceProvider.get());
  }

  public static CommonModule_Companion_ProvideDeviceIdUUID$com_privoza_delta_commonFactory create(
      Provider<Application> contextProvider, Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<SharedPreferences> sessionDataPersistenceProvider) {
    return new CommonModule_Companion_ProvideDeviceIdUUID$com_privoza_delta_commonFactory(contextProvider, featureFlagReaderProvider, sessionDataPersistenceProvider);
  }

  public static String provideDeviceIdUUID$com_privoza_delta_common(Application context,
      FeatureFlagReader featureFlagReader, SharedPreferences sessionDataPersistence) {
    // Preconditions turns a null module result into a NullPointerException, so every returned
    // String is non-null.
    return Preconditions.checkNotNullFromProvides(CommonModule.Companion.provideDeviceIdUUID$com_privoza_delta_common(context, featureFlagReader, sessionDataPersistence));
  }
}
