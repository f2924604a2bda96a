/*
 * Supplies GoogleAdIdProvider objects to Dagger, built from a Context and a FeatureFlagReader.
 * get() reads both providers and passes the values to newInstance, which calls the constructor
 * with the context first. create() offers provider-based construction, and newInstance offers
 * direct construction.
 */
package com.privoza.delta.analytics.metrics.google;

import android.content.Context;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.privoza.delta.inject.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoogleAdIdProvider_Factory implements Factory<GoogleAdIdProvider> {
  private final Provider<Context> appContextProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public GoogleAdIdProvider_Factory(Provider<Context> appContextProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.appContextProvider = appContextProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public GoogleAdIdProvider get() {
    return newInstance(appContextProvider.get(), featureFlagReaderProvider.get());
  }

  public static GoogleAdIdProvider_Factory create(Provider<Context> appContextProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new GoogleAdIdProvider_Factory(appContextProvider, featureFlagReaderProvider);
  }

  public static GoogleAdIdProvider newInstance(Context appContext,
      FeatureFlagReader featureFlagReader) {
    return new GoogleAdIdProvider(appContext, featureFlagReader);
  }
}
