/*
 * Creates a CustomFragmentFactory from a map of String keys to Provider<Fragment> entries, with
 * the map itself coming from a Provider. No module method is involved: newInstance calls the
 * CustomFragmentFactory constructor directly.
 */
package com.privoza.delta.common.inject;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CustomFragmentFactory_Factory implements Factory<CustomFragmentFactory> {
  private final Provider<Map<String, Provider<Fragment>>> fragmentFactoryMapProvider;

  public CustomFragmentFactory_Factory(
      Provider<Map<String, Provider<Fragment>>> fragmentFactoryMapProvider) {
    this.fragmentFactoryMapProvider = fragmentFactoryMapProvider;
  }

  @Override
  public CustomFragmentFactory get() {
    // No scope is recorded, so each get() builds a new CustomFragmentFactory and fetches the map
    // again.
    return newInstance(fragmentFactoryMapProvider.get());
  }

  public static CustomFragmentFactory_Factory create(
      Provider<Map<String, Provider<Fragment>>> fragmentFactoryMapProvider) {
    return new CustomFragmentFactory_Factory(fragmentFactoryMapProvider);
  }

  /**
   * Lets callers build the factory from a map they already hold, without going through
   * fragmentFactoryMapProvider.
   */
  public static CustomFragmentFactory newInstance(
      Map<String, Provider<Fragment>> fragmentFactoryMap) {
    return new CustomFragmentFactory(fragmentFactoryMap);
  }
}
