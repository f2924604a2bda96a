/*
 * Builds ConfigFeatureMapReaderImpl objects for Dagger from a DefaultFlags dependency. The
 * DefaultFlags provider is stored at construction and asked for a value only inside get, which
 * then passes that value to newInstance. The ApplicationScope metadata records the binding's scope
 * for the component. The factory does no caching of its own, so every get call yields a new
 * reader.
 */
package com.privoza.delta.featureflag.githubConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class ConfigFeatureMapReaderImpl_Factory implements Factory<ConfigFeatureMapReaderImpl> {
  private final Provider<DefaultFlags> defaultFlagsProvider;

  public ConfigFeatureMapReaderImpl_Factory(Provider<DefaultFlags> defaultFlagsProvider) {
    this.defaultFlagsProvider = defaultFlagsProvider;
  }

  @Override
  public ConfigFeatureMapReaderImpl get() {
    // Resolving DefaultFlags here rather than in the constructor defers the lookup until a reader
    // is actually requested, once per call.
    return newInstance(defaultFlagsProvider.get());
  }

  public static ConfigFeatureMapReaderImpl_Factory create(
      Provider<DefaultFlags> defaultFlagsProvider) {
    return new ConfigFeatureMapReaderImpl_Factory(defaultFlagsProvider);
  }

  public static ConfigFeatureMapReaderImpl newInstance(DefaultFlags defaultFlags) {
    return new ConfigFeatureMapReaderImpl(defaultFlags);
  }
}
