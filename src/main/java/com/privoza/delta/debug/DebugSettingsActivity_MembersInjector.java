/*
 * Fills the injectable fields of a DebugSettingsActivity: a release toggles view-model factory, a
 * feature flag reader and writer, a flag override source provider and a DorraNexManager. Dagger
 * builds the injector through create with one provider per field. injectMembers then takes a value
 * from each provider and stores it through the matching static inject method. The static methods
 * can also be called alone to set a single field, and their InjectedFieldSignature annotations
 * record which activity field each one writes.
 */
package com.privoza.delta.debug;

import com.privoza.delta.common.dorranex.DorraNexManager;
import com.privoza.delta.debug.dorranex.ReleaseTogglesViewModel;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.featureflag.repository.overidesource.FlagOverrideSourceProvider;
import com.privoza.delta.featureflag.writer.FeatureFlagWriter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class DebugSettingsActivity_MembersInjector implements MembersInjector<DebugSettingsActivity> {
  /**
   * Providers are kept instead of values, so each injectMembers call asks them again; whether it
   * gets new objects depends on their scope.
   */
  private final Provider<ReleaseTogglesViewModel.Factory> factoryProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<FeatureFlagWriter> featureFlagWriterProvider;

  private final Provider<FlagOverrideSourceProvider> flagOverrideSourceProvider;

  private final Provider<DorraNexManager> dorraNexManagerProvider;

  public DebugSettingsActivity_MembersInjector(
      Provider<ReleaseTogglesViewModel.Factory> factoryProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<FeatureFlagWriter> featureFlagWriterProvider,
      Provider<FlagOverrideSourceProvider> flagOverrideSourceProvider,
      Provider<DorraNexManager> dorraNexManagerProvider) {
    this.factoryProvider = factoryProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.featureFlagWriterProvider = featureFlagWriterProvider;
    this.flagOverrideSourceProvider = flagOverrideSourceProvider;
    this.dorraNexManagerProvider = dorraNexManagerProvider;
  }

  public static MembersInjector<DebugSettingsActivity> create(
      Provider<ReleaseTogglesViewModel.Factory> factoryProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<FeatureFlagWriter> featureFlagWriterProvider,
      Provider<FlagOverrideSourceProvider> flagOverrideSourceProvider,
      Provider<DorraNexManager> dorraNexManagerProvider) {
    return new DebugSettingsActivity_MembersInjector(factoryProvider, featureFlagReaderProvider, featureFlagWriterProvider, flagOverrideSourceProvider, dorraNexManagerProvider);
  }

  /**
   * Fields are set in the order listed. If a provider throws, the fields assigned before it stay
   * set and the later ones are left untouched.
   */
  @Override
  public void injectMembers(DebugSettingsActivity instance) {
    injectFactory(instance, factoryProvider.get());
    injectFeatureFlagReader(instance, featureFlagReaderProvider.get());
    injectFeatureFlagWriter(instance, featureFlagWriterProvider.get());
    injectFlagOverrideSourceProvider(instance, flagOverrideSourceProvider.get());
    injectDorraNexManager(instance, dorraNexManagerProvider.get());
  }

  /**
   * The assignment reaches the activity field directly, so that field cannot be private; the value
   * is stored as given, with no null check.
   */
  @InjectedFieldSignature("com.privoza.delta.debug.DebugSettingsActivity.factory")
  public static void injectFactory(DebugSettingsActivity instance,
      ReleaseTogglesViewModel.Factory factory) {
    instance.factory = factory;
  }

  @InjectedFieldSignature("com.privoza.delta.debug.DebugSettingsActivity.featureFlagReader")
  public static void injectFeatureFlagReader(DebugSettingsActivity instance,
      FeatureFlagReader featureFlagReader) {
    instance.featureFlagReader = featureFlagReader;
  }

  @InjectedFieldSignature("com.privoza.delta.debug.DebugSettingsActivity.featureFlagWriter")
  public static void injectFeatureFlagWriter(DebugSettingsActivity instance,
      FeatureFlagWriter featureFlagWriter) {
    instance.featureFlagWriter = featureFlagWriter;
  }

  /**
   * Despite its name, this field holds a FlagOverrideSourceProvider value, not a javax.inject
   * Provider; the injector's own provider of it is a separate field.
   */
  @InjectedFieldSignature("com.privoza.delta.debug.DebugSettingsActivity.flagOverrideSourceProvider")
  public static void injectFlagOverrideSourceProvider(DebugSettingsActivity instance,
      FlagOverrideSourceProvider flagOverrideSourceProvider) {
    instance.flagOverrideSourceProvider = flagOverrideSourceProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.debug.DebugSettingsActivity.dorraNexManager")
  public static void injectDorraNexManager(DebugSettingsActivity instance,
      DorraNexManager dorraNexManager) {
    instance.dorraNexManager = dorraNexManager;
  }
}
