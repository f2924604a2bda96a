/*
 * Builds GithubFeatureVariableProvider objects for Dagger from a FlagsReader dependency. The
 * constructor only keeps the FlagsReader provider, and get pulls a FlagsReader from it and hands
 * that reader to newInstance, which calls the constructor. No scope is recorded, so each get
 * produces a separate provider object, possibly with a different reader if the supplying provider
 * does not cache.
 */
package com.privoza.delta.featureflag.githubConfig;

import com.privoza.delta.featureflag.reader.flags.FlagsReader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class GithubFeatureVariableProvider_Factory implements Factory<GithubFeatureVariableProvider> {
  private final Provider<FlagsReader> flagsReaderProvider;

  public GithubFeatureVariableProvider_Factory(Provider<FlagsReader> flagsReaderProvider) {
    this.flagsReaderProvider = flagsReaderProvider;
  }

  @Override
  public GithubFeatureVariableProvider get() {
    // The reader is fetched on each call, so the lifetime of the FlagsReader is decided by
    // whatever binding backs flagsReaderProvider.
    return newInstance(flagsReaderProvider.get());
  }

  public static GithubFeatureVariableProvider_Factory create(
      Provider<FlagsReader> flagsReaderProvider) {
    return new GithubFeatureVariableProvider_Factory(flagsReaderProvider);
  }

  public static GithubFeatureVariableProvider newInstance(FlagsReader flagsReader) {
    return new GithubFeatureVariableProvider(flagsReader);
  }
}
