/*
 * Builds FeatureFlagReaderImpl instances for Dagger from three providers: a flags reader, a common
 * feature variable provider and a config feature key details provider. The component calls create
 * once to bind the providers, then calls get for each instance. newInstance is the static path
 * that takes ready Lazy values and only calls the constructor. Unlike the other factories here,
 * none of the dependencies is fetched at the moment the reader is built.
 */
package com.privoza.delta.featureflag.repository;

import com.privoza.delta.featureflag.githubConfig.ConfigFeatureKeyDetailsProvider;
import com.privoza.delta.featureflag.provider.CommonFeatureVariableProvider;
import com.privoza.delta.featureflag.reader.flags.FlagsReader;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records ApplicationScope for the bound class, but nothing in this factory caches, so each get()
 * call constructs a new reader.
 */
@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeatureFlagReaderImpl_Factory implements Factory<FeatureFlagReaderImpl> {
  private final Provider<FlagsReader> flagsReaderProvider;

  private final Provider<CommonFeatureVariableProvider> commonFeatureVariableProvider;

  private final Provider<ConfigFeatureKeyDetailsProvider> configFeatureKeyDetailsProvider;

  // The providers are stored as given and none of them is called here.
  public FeatureFlagReaderImpl_Factory(Provider<FlagsReader> flagsReaderProvider,
      Provider<CommonFeatureVariableProvider> commonFeatureVariableProvider,
      Provider<ConfigFeatureKeyDetailsProvider> configFeatureKeyDetailsProvider) {
    this.flagsReaderProvider = flagsReaderProvider;
    this.commonFeatureVariableProvider = commonFeatureVariableProvider;
    this.configFeatureKeyDetailsProvider = configFeatureKeyDetailsProvider;
  }

  @Override
  public FeatureFlagReaderImpl get() {
    // Each provider is wrapped by DoubleCheck.lazy, so a dependency is requested only when the
    // reader first calls get() on its Lazy. That first value is then returned on every later call
    // to the same Lazy.
    return newInstance(DoubleCheck.lazy(flagsReaderProvider), DoubleCheck.lazy(commonFeatureVariableProvider), DoubleCheck.lazy(configFeatureKeyDetailsProvider));
  }

  public static FeatureFlagReaderImpl_Factory create(
      Provider<FlagsReader> flagsReaderProvider,
      Provider<CommonFeatureVariableProvider> commonFeatureVariableProvider,
      Provider<ConfigFeatureKeyDetailsProvider> configFeatureKeyDetailsProvider) {
    return new FeatureFlagReaderImpl_Factory(flagsReaderProvider, commonFeatureVariableProvider, configFeatureKeyDetailsProvider);
  }

  public static FeatureFlagReaderImpl newInstance(Lazy<FlagsReader> flagsReader,
      Lazy<CommonFeatureVariableProvider> commonFeatureVariableProvider,
      Lazy<ConfigFeatureKeyDetailsProvider> configFeatureKeyDetailsProvider) {
    return new FeatureFlagReaderImpl(flagsReader, commonFeatureVariableProvider, configFeatureKeyDetailsProvider);
  }
}
