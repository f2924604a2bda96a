/*
 * Builds FeatureFlagWriterImpl for Dagger from six dependencies: the build flavor, a flags reader,
 * the settings save and preference handlers, a feature flag initializer and the common feature
 * variable provider. create stores the six providers. Each get() pulls one value from every
 * provider and passes them, in that same order, to newInstance, which only calls the constructor.
 * Unlike the reader factory, every dependency is resolved at the moment the writer is built, so
 * building a writer also builds anything its providers create on demand.
 */
package com.privoza.delta.featureflag.repository;

import com.privoza.delta.featureflag.FeatureFlagInitializer;
import com.privoza.delta.featureflag.provider.CommonFeatureVariableProvider;
import com.privoza.delta.featureflag.reader.flags.FlagsReader;
import com.privoza.delta.featureflag.settings.SettingPrefHandler;
import com.privoza.delta.featureflag.settings.SettingsSaveHandler;
import com.privoza.delta.flavor.BuildFlavor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * ApplicationScope is only recorded here; the factory holds no instance, so repeated get() calls
 * each return a new writer.
 */
@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeatureFlagWriterImpl_Factory implements Factory<FeatureFlagWriterImpl> {
  private final Provider<BuildFlavor> buildFlavorProvider;

  private final Provider<FlagsReader> flagsReaderProvider;

  private final Provider<SettingsSaveHandler> settingsSaveHandlerProvider;

  private final Provider<SettingPrefHandler> settingPrefHandlerProvider;

  private final Provider<FeatureFlagInitializer> featureFlagInitializerProvider;

  private final Provider<CommonFeatureVariableProvider> commonFeatureVariableProvider;

  // The providers are stored as given and not called, so building the factory does not create any
  // dependency.
  public FeatureFlagWriterImpl_Factory(Provider<BuildFlavor> buildFlavorProvider,
      Provider<FlagsReader> flagsReaderProvider,
      Provider<SettingsSaveHandler> settingsSaveHandlerProvider,
      Provider<SettingPrefHandler> settingPrefHandlerProvider,
      Provider<FeatureFlagInitializer> featureFlagInitializerProvider,
      Provider<CommonFeatureVariableProvider> commonFeatureVariableProvider) {
    this.buildFlavorProvider = buildFlavorProvider;
    this.flagsReaderProvider = flagsReaderProvider;
    this.settingsSaveHandlerProvider = settingsSaveHandlerProvider;
    this.settingPrefHandlerProvider = settingPrefHandlerProvider;
    this.featureFlagInitializerProvider = featureFlagInitializerProvider;
    this.commonFeatureVariableProvider = commonFeatureVariableProvider;
  }

  @Override
  public FeatureFlagWriterImpl get() {
    // Java evaluates arguments left to right, so buildFlavorProvider is called first. If any
    // provider throws, the later ones are not called and no writer is returned.
    return newInstance(buildFlavorProvider.get(), flagsReaderProvider.get(), settingsSaveHandlerProvider.get(), settingPrefHandlerProvider.get(), featureFlagInitializerProvider.get(), commonFeatureVariableProvider.get());
  }

  public static FeatureFlagWriterImpl_Factory create(
      Provider<BuildFlavor> buildFlavorProvider, Provider<FlagsReader> flagsReaderProvider,
      Provider<SettingsSaveHandler> settingsSaveHandlerProvider,
      Provider<SettingPrefHandler> settingPrefHandlerProvider,
      Provider<FeatureFlagInitializer> featureFlagInitializerProvider,
      Provider<CommonFeatureVariableProvider> commonFeatureVariableProvider) {
    return new FeatureFlagWriterImpl_Factory(buildFlavorProvider, flagsReaderProvider, settingsSaveHandlerProvider, settingPrefHandlerProvider, featureFlagInitializerProvider, commonFeatureVariableProvider);
  }

  // Takes already built dependencies and hands them to the constructor unchanged, with no
  // providers involved.
  public static FeatureFlagWriterImpl newInstance(BuildFlavor buildFlavor, FlagsReader flagsReader,
      SettingsSaveHandler settingsSaveHandler, SettingPrefHandler settingPrefHandler,
      FeatureFlagInitializer featureFlagInitializer,
      CommonFeatureVariableProvider commonFeatureVariableProvider) {
    return new FeatureFlagWriterImpl(buildFlavor, flagsReader, settingsSaveHandler, settingPrefHandler, featureFlagInitializer, commonFeatureVariableProvider);
  }
}
