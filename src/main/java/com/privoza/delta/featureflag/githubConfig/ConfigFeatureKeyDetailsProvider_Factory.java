/*
 * Supplies ConfigFeatureKeyDetailsProvider objects to Dagger through one shared factory that needs
 * no dependencies. The factory itself is reused, but get and newInstance each construct a fresh
 * provider, so callers never share a product through this class.
 */
package com.privoza.delta.featureflag.githubConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class ConfigFeatureKeyDetailsProvider_Factory implements Factory<ConfigFeatureKeyDetailsProvider> {
  @Override
  public ConfigFeatureKeyDetailsProvider get() {
    return newInstance();
  }

  public static ConfigFeatureKeyDetailsProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConfigFeatureKeyDetailsProvider newInstance() {
    return new ConfigFeatureKeyDetailsProvider();
  }

  // The holder defers creating INSTANCE until create first touches it, and JVM class
  // initialization makes that single creation thread-safe without locking.
  private static final class InstanceHolder {
    private static final ConfigFeatureKeyDetailsProvider_Factory INSTANCE = new ConfigFeatureKeyDetailsProvider_Factory();
  }
}
