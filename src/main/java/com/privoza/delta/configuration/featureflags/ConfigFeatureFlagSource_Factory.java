/*
 * Dagger factory for ConfigFeatureFlagSource, which receives a feature-flag writer and a reader.
 * get pulls the writer first and then the reader from their providers and passes both to
 * newInstance, which invokes the constructor; nothing is cached, so each call yields a new source.
 */
package com.privoza.delta.configuration.featureflags;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.featureflag.writer.FeatureFlagWriter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfigFeatureFlagSource_Factory implements Factory<ConfigFeatureFlagSource> {
  private final Provider<FeatureFlagWriter> featureFlagWriterProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public ConfigFeatureFlagSource_Factory(Provider<FeatureFlagWriter> featureFlagWriterProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.featureFlagWriterProvider = featureFlagWriterProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public ConfigFeatureFlagSource get() {
    // Argument order matters: newInstance takes the writer before the reader, matching the
    // constructor.
    return newInstance(featureFlagWriterProvider.get(), featureFlagReaderProvider.get());
  }

  /**
   * create stores the two providers without resolving them, so dependencies are fetched only when
   * get runs.
   */
  public static ConfigFeatureFlagSource_Factory create(
      Provider<FeatureFlagWriter> featureFlagWriterProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new ConfigFeatureFlagSource_Factory(featureFlagWriterProvider, featureFlagReaderProvider);
  }

  public static ConfigFeatureFlagSource newInstance(FeatureFlagWriter featureFlagWriter,
      FeatureFlagReader featureFlagReader) {
    return new ConfigFeatureFlagSource(featureFlagWriter, featureFlagReader);
  }
}
