/*
 * Dagger factory for FlagsReaderImpl, which takes two FeatureMapReader instances plus a
 * FlagOverrider and a SettingsSaveHandler. The two readers are resolved eagerly when get() runs.
 * The overrider and save handler are wrapped with DoubleCheck.lazy, so they are built only when
 * FlagsReaderImpl first asks for them. Both readers share the FeatureMapReader type, and the
 * recorded qualifiers let Dagger tell the GitHub map binding apart from the overridden one.
 */
package com.privoza.delta.featureflag.common;

import com.privoza.delta.featureflag.base.FeatureMapReader;
import com.privoza.delta.featureflag.repository.write.FlagOverrider;
import com.privoza.delta.featureflag.settings.SettingsSaveHandler;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * ApplicationScope is only recorded here, and keeping a single reader is up to the component that
 * wraps this factory. Called directly, get() constructs a new FlagsReaderImpl every time.
 */
@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata({
    "com.privoza.delta.featureflag.inject.GitHubFeatureMapBoolean",
    "com.privoza.delta.featureflag.inject.OverriddenFeatureMapBoolean"
})
@DaggerGenerated
public final class FlagsReaderImpl_Factory implements Factory<FlagsReaderImpl> {
  // Both FeatureMapReader providers have the same type, so only the qualifier on each constructor
  // parameter decides which binding fills which slot. Swapping these two would swap the config and
  // overridden sources with no compile error.
  private final Provider<FeatureMapReader> configFeatureMapReaderProvider;

  private final Provider<FeatureMapReader> overriddenSavedFlagsReaderProvider;

  private final Provider<FlagOverrider> flagOverriderProvider;

  private final Provider<SettingsSaveHandler> settingsSaveHandlerProvider;

  public FlagsReaderImpl_Factory(
      Provider<FeatureMapReader> configFeatureMapReaderProvider,
      Provider<FeatureMapReader> overriddenSavedFlagsReaderProvider,
      Provider<FlagOverrider> flagOverriderProvider,
      Provider<SettingsSaveHandler> settingsSaveHandlerProvider) {
    this.configFeatureMapReaderProvider = configFeatureMapReaderProvider;
    this.overriddenSavedFlagsReaderProvider = overriddenSavedFlagsReaderProvider;
    this.flagOverriderProvider = flagOverriderProvider;
    this.settingsSaveHandlerProvider = settingsSaveHandlerProvider;
  }

  @Override
  public FlagsReaderImpl get() {
    // DoubleCheck.lazy wraps each provider so that the first Lazy.get() creates the value and
    // later calls return that same object. It uses locking, so concurrent first calls still see
    // one instance. Until then, no FlagOverrider or SettingsSaveHandler is built.
    return newInstance(
        configFeatureMapReaderProvider.get(),
        overriddenSavedFlagsReaderProvider.get(),
        DoubleCheck.lazy(flagOverriderProvider),
        DoubleCheck.lazy(settingsSaveHandlerProvider));
  }

  public static FlagsReaderImpl_Factory create(
      Provider<FeatureMapReader> configFeatureMapReaderProvider,
      Provider<FeatureMapReader> overriddenSavedFlagsReaderProvider,
      Provider<FlagOverrider> flagOverriderProvider,
      Provider<SettingsSaveHandler> settingsSaveHandlerProvider) {
    return new FlagsReaderImpl_Factory(
        configFeatureMapReaderProvider,
        overriddenSavedFlagsReaderProvider,
        flagOverriderProvider,
        settingsSaveHandlerProvider);
  }

  // Takes Lazy wrappers rather than instances, so a caller holding plain values must wrap them
  // before calling.
  public static FlagsReaderImpl newInstance(
      FeatureMapReader configFeatureMapReader,
      FeatureMapReader overriddenSavedFlagsReader,
      Lazy<FlagOverrider> flagOverrider,
      Lazy<SettingsSaveHandler> settingsSaveHandler) {
    return new FlagsReaderImpl(
        configFeatureMapReader,
        overriddenSavedFlagsReader,
        flagOverrider,
        settingsSaveHandler);
  }
}
