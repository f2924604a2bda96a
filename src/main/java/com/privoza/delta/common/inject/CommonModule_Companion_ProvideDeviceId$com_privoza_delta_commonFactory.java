/*
 * Supplies a String to Dagger by passing an Application, a FeatureFlagReader and a
 * SharedPreferences to CommonModule.Companion.provideDeviceId$com_privoza_delta_common. The
 * constructor only stores the three providers. Each get() pulls one value from each provider and
 * forwards them through the static method, which can also be called directly with ready values.
 * Nothing is cached here, so any reuse implied by the Reusable scope metadata is applied outside
 * this class.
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
  "com.privoza.delta.common.inject.DeviceId",
  "com.privoza.delta.common.inject.AppSessionDataPersistence"
})
@DaggerGenerated
public final class CommonModule_Companion_ProvideDeviceId$com_privoza_delta_commonFactory implements Factory<String> {
  private final Provider<Application> contextProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<SharedPreferences> sessionDataPersistenceProvider;

  public CommonModule_Companion_ProvideDeviceId$com_privoza_delta_commonFactory(Provider<Application> contextProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<SharedPreferences> sessionDataPersistenceProvider) {
    this.contextProvider = contextProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.sessionDataPersistenceProvider = sessionDataPersistenceProvider;
  }

  @Override
  public String get() {
    // Java evaluates arguments left to right, so on every call the providers are asked in the
    // order Application, FeatureFlagReader, SharedPreferences, and none of them is asked before
    // get() runs.
    return provideDeviceId$com_privoza_delta_common(contextProvider.get(), featureFlagReaderProvider.get(), sessionDataPersistenceProvider.get());
  }

  public static CommonModule_Companion_ProvideDeviceId$com_privoza_delta_commonFactory create(
      Provider<Application> contextProvider, Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<SharedPreferences> sessionDataPersistenceProvider) {
    return new CommonModule_Companion_ProvideDeviceId$com_privoza_delta_commonFactory(contextProvider, featureFlagReaderProvider, sessionDataPersistenceProvider);
  }

  // Needs no factory instance, and each call runs the module method again.
  public static String provideDeviceId$com_privoza_delta_common(Application context, FeatureFlagReader featureFlagReader,
      SharedPreferences sessionDataPersistence) {
    // A null from the module method makes Preconditions throw NullPointerException, so a null
    // String never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(CommonModule.Companion.provideDeviceId$com_privoza_delta_common(context, featureFlagReader, sessionDataPersistence));
  }
}
