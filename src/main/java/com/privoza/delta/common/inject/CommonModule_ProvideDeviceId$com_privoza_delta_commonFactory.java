/*
 * Supplies the String qualified as DeviceId by combining three inputs: the Application, a
 * FeatureFlagReader and the SharedPreferences qualified as AppSessionDataPersistence. get()
 * resolves all three providers and forwards them to the module method, which decides the value.
 * The static method then refuses a null result.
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
 * The first qualifier marks the produced String. The second belongs to the sessionDataPersistence
 * parameter, so the injected preferences must be the AppSessionDataPersistence binding rather than
 * the unqualified one.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata({
    "com.privoza.delta.common.inject.DeviceId",
    "com.privoza.delta.common.inject.AppSessionDataPersistence"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonModule_ProvideDeviceId$com_privoza_delta_commonFactory implements Factory<String> {
  private final Provider<Application> contextProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<SharedPreferences> sessionDataPersistenceProvider;

  public CommonModule_ProvideDeviceId$com_privoza_delta_commonFactory(
      Provider<Application> contextProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<SharedPreferences> sessionDataPersistenceProvider) {
    this.contextProvider = contextProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.sessionDataPersistenceProvider = sessionDataPersistenceProvider;
  }

  @Override
  public String get() {
    // Each call resolves all three providers anew, in argument order (context, feature flags,
    // session preferences). The factory keeps none of the results.
    return provideDeviceId$com_privoza_delta_common(contextProvider.get(), featureFlagReaderProvider.get(), sessionDataPersistenceProvider.get());
  }

  public static CommonModule_ProvideDeviceId$com_privoza_delta_commonFactory create(
      Provider<Application> contextProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<SharedPreferences> sessionDataPersistenceProvider) {
    return new CommonModule_ProvideDeviceId$com_privoza_delta_commonFactory(contextProvider, featureFlagReaderProvider, sessionDataPersistenceProvider);
  }

  public static String provideDeviceId$com_privoza_delta_common(Application context,
      FeatureFlagReader featureFlagReader, SharedPreferences sessionDataPersistence) {
    // A null id from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(CommonModule.provideDeviceId$com_privoza_delta_common(context, featureFlagReader, sessionDataPersistence));
  }
}
