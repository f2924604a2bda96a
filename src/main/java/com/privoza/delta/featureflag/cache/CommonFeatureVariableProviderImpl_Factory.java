/*
 * Dagger factory for CommonFeatureVariableProviderImpl, combining a FlagOverrider, a
 * FeatureVariablesProvider and a FlagsReader. get() resolves all three providers on each call and
 * passes them to newInstance in constructor order. The QualifierMetadata names
 * GithubVariablesProvider. That means the FeatureVariablesProvider argument is injected under that
 * qualifier, so the component must offer a binding carrying it rather than an unqualified one.
 */
package com.privoza.delta.featureflag.cache;

import com.privoza.delta.featureflag.provider.FeatureVariablesProvider;
import com.privoza.delta.featureflag.reader.flags.FlagsReader;
import com.privoza.delta.featureflag.repository.write.FlagOverrider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, so every request for this type builds a new provider object.
 */
@ScopeMetadata
@QualifierMetadata("com.privoza.delta.featureflag.inject.GithubVariablesProvider")
@DaggerGenerated
public final class CommonFeatureVariableProviderImpl_Factory implements Factory<CommonFeatureVariableProviderImpl> {
  private final Provider<FlagOverrider> flagOverriderProvider;

  /**
   * Filled from the binding qualified with GithubVariablesProvider. Changing that qualifier
   * changes which FeatureVariablesProvider implementation is injected.
   */
  private final Provider<FeatureVariablesProvider> githubFeatureVariablesProvider;

  private final Provider<FlagsReader> flagsReaderProvider;

  public CommonFeatureVariableProviderImpl_Factory(
      Provider<FlagOverrider> flagOverriderProvider,
      Provider<FeatureVariablesProvider> githubFeatureVariablesProvider,
      Provider<FlagsReader> flagsReaderProvider) {
    this.flagOverriderProvider = flagOverriderProvider;
    this.githubFeatureVariablesProvider = githubFeatureVariablesProvider;
    this.flagsReaderProvider = flagsReaderProvider;
  }

  @Override
  public CommonFeatureVariableProviderImpl get() {
    return newInstance(
        flagOverriderProvider.get(),
        githubFeatureVariablesProvider.get(),
        flagsReaderProvider.get());
  }

  public static CommonFeatureVariableProviderImpl_Factory create(
      Provider<FlagOverrider> flagOverriderProvider,
      Provider<FeatureVariablesProvider> githubFeatureVariablesProvider,
      Provider<FlagsReader> flagsReaderProvider) {
    return new CommonFeatureVariableProviderImpl_Factory(
        flagOverriderProvider, githubFeatureVariablesProvider, flagsReaderProvider);
  }

  /**
   * Arguments must stay in constructor order: overrider, GitHub variables provider, then flags
   * reader.
   */
  public static CommonFeatureVariableProviderImpl newInstance(
      FlagOverrider flagOverrider,
      FeatureVariablesProvider githubFeatureVariablesProvider,
      FlagsReader flagsReader) {
    return new CommonFeatureVariableProviderImpl(
        flagOverrider, githubFeatureVariablesProvider, flagsReader);
  }
}
