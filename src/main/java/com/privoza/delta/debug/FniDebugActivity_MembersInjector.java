/*
 * Sets the feature flag reader and writer fields of a FniDebugActivity. create wraps one provider
 * for each field. injectMembers reads both providers and passes the results to the two static
 * inject methods, which assign the fields directly.
 */
package com.privoza.delta.debug;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.featureflag.writer.FeatureFlagWriter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class FniDebugActivity_MembersInjector implements MembersInjector<FniDebugActivity> {
  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<FeatureFlagWriter> featureFlagWriterProvider;

  public FniDebugActivity_MembersInjector(Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<FeatureFlagWriter> featureFlagWriterProvider) {
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.featureFlagWriterProvider = featureFlagWriterProvider;
  }

  public static MembersInjector<FniDebugActivity> create(
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<FeatureFlagWriter> featureFlagWriterProvider) {
    return new FniDebugActivity_MembersInjector(featureFlagReaderProvider, featureFlagWriterProvider);
  }

  @Override
  public void injectMembers(FniDebugActivity instance) {
    // The reader is assigned before the writer provider is queried, so if that provider throws the
    // reader stays set and the writer does not.
    injectFeatureFlagReader(instance, featureFlagReaderProvider.get());
    injectFeatureFlagWriter(instance, featureFlagWriterProvider.get());
  }

  /**
   * Being static, this lets a caller that already holds a reader set the field without any
   * provider; a null value is stored unchanged.
   */
  @InjectedFieldSignature("com.privoza.delta.debug.FniDebugActivity.featureFlagReader")
  public static void injectFeatureFlagReader(FniDebugActivity instance,
      FeatureFlagReader featureFlagReader) {
    instance.featureFlagReader = featureFlagReader;
  }

  @InjectedFieldSignature("com.privoza.delta.debug.FniDebugActivity.featureFlagWriter")
  public static void injectFeatureFlagWriter(FniDebugActivity instance,
      FeatureFlagWriter featureFlagWriter) {
    instance.featureFlagWriter = featureFlagWriter;
  }
}
