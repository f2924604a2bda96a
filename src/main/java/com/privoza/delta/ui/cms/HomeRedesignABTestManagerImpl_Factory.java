/*
 * Builds HomeRedesignABTestManagerImpl objects for Dagger from a FeatureFlagReader and the
 * Application. The providers are stored by the constructor or by the static create method. Each
 * get() call resolves both and hands them to newInstance, which alone invokes the manager's
 * constructor.
 */
package com.privoza.delta.ui.cms;

import android.app.Application;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HomeRedesignABTestManagerImpl_Factory implements Factory<HomeRedesignABTestManagerImpl> {
  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<Application> applicationProvider;

  public HomeRedesignABTestManagerImpl_Factory(Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<Application> applicationProvider) {
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public HomeRedesignABTestManagerImpl get() {
    // Both providers are asked on every call, the reader first. Each call therefore returns a new
    // manager built from whatever the providers supply at that moment.
    return newInstance(featureFlagReaderProvider.get(), applicationProvider.get());
  }

  public static HomeRedesignABTestManagerImpl_Factory create(
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<Application> applicationProvider) {
    return new HomeRedesignABTestManagerImpl_Factory(featureFlagReaderProvider, applicationProvider);
  }

  public static HomeRedesignABTestManagerImpl newInstance(FeatureFlagReader featureFlagReader,
      Application application) {
    return new HomeRedesignABTestManagerImpl(featureFlagReader, application);
  }
}
