/*
 * Fills the featureFlagReader and featureFlagWriter fields of a ConfigFlagsActivity from two
 * providers. A caller builds the injector through create or the constructor and then calls
 * injectMembers for each activity instance. Each call asks both providers for a value through
 * get(), so whether activities share one reader and writer depends on how those providers are
 * scoped. The two static inject methods each write one field and can also be called directly when
 * a value is already at hand.
 */
package com.privoza.delta.debug;

import com.privoza.delta.common.featureflag.FeatureFlagReader;
import com.privoza.delta.common.featureflag.FeatureFlagWriter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ConfigFlagsActivity_MembersInjector implements MembersInjector<ConfigFlagsActivity> {
  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<FeatureFlagWriter> featureFlagWriterProvider;

  public ConfigFlagsActivity_MembersInjector(Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<FeatureFlagWriter> featureFlagWriterProvider) {
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.featureFlagWriterProvider = featureFlagWriterProvider;
  }

  public static MembersInjector<ConfigFlagsActivity> create(
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<FeatureFlagWriter> featureFlagWriterProvider) {
    return new ConfigFlagsActivity_MembersInjector(featureFlagReaderProvider, featureFlagWriterProvider);
  }

  @Override
  public void injectMembers(ConfigFlagsActivity instance) {
    // The reader field is set before the writer field. The two writes do not depend on each other,
    // so the order only decides which provider is asked first.
    injectFeatureFlagReader(instance, featureFlagReaderProvider.get());
    injectFeatureFlagWriter(instance, featureFlagWriterProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.debug.ConfigFlagsActivity.featureFlagReader")
  public static void injectFeatureFlagReader(ConfigFlagsActivity instance,
      FeatureFlagReader featureFlagReader) {
    instance.featureFlagReader = featureFlagReader;
  }

  @InjectedFieldSignature("com.privoza.delta.debug.ConfigFlagsActivity.featureFlagWriter")
  public static void injectFeatureFlagWriter(ConfigFlagsActivity instance,
      FeatureFlagWriter featureFlagWriter) {
    instance.featureFlagWriter = featureFlagWriter;
  }
}
