/*
 * Supplies FeatureFlagRepository instances for Dagger from shared preferences, an initial list of
 * feature flags, the build flavor and a FeatureFlagInitializer. get resolves each of the four
 * providers once per call and forwards the values to newInstance, which calls the repository
 * constructor. create just wraps the providers.
 */
package com.privoza.delta.common.featureflag;

import android.content.SharedPreferences;

import com.privoza.delta.common.constants.BuildFlavor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

@DaggerGenerated
public final class FeatureFlagRepository_Factory implements Factory<FeatureFlagRepository> {
  private final Provider<SharedPreferences> prefsProvider;

  /**
   * The wildcard element type lets flags with different value types sit in one list.
   */
  private final Provider<List<FeatureFlag<?>>> initialFlagsProvider;

  private final Provider<BuildFlavor> buildFlavorProvider;

  private final Provider<FeatureFlagInitializer> featureFlagInitializerProvider;

  public FeatureFlagRepository_Factory(Provider<SharedPreferences> prefsProvider,
      Provider<List<FeatureFlag<?>>> initialFlagsProvider, Provider<BuildFlavor> buildFlavorProvider,
      Provider<FeatureFlagInitializer> featureFlagInitializerProvider) {
    this.prefsProvider = prefsProvider;
    this.initialFlagsProvider = initialFlagsProvider;
    this.buildFlavorProvider = buildFlavorProvider;
    this.featureFlagInitializerProvider = featureFlagInitializerProvider;
  }

  @Override
  public FeatureFlagRepository get() {
    // Every call yields a new repository; whether the preferences or flag list are shared between
    // calls depends on their own providers.
    return newInstance(prefsProvider.get(), initialFlagsProvider.get(), buildFlavorProvider.get(), featureFlagInitializerProvider.get());
  }

  public static FeatureFlagRepository_Factory create(Provider<SharedPreferences> prefsProvider,
      Provider<List<FeatureFlag<?>>> initialFlagsProvider,
      Provider<BuildFlavor> buildFlavorProvider,
      Provider<FeatureFlagInitializer> featureFlagInitializerProvider) {
    return new FeatureFlagRepository_Factory(prefsProvider, initialFlagsProvider, buildFlavorProvider, featureFlagInitializerProvider);
  }

  /**
   * Static constructor path that takes resolved values; get uses it, and code outside the graph
   * can call it too.
   */
  public static FeatureFlagRepository newInstance(SharedPreferences prefs,
      List<FeatureFlag<?>> initialFlags, BuildFlavor buildFlavor,
      FeatureFlagInitializer featureFlagInitializer) {
    return new FeatureFlagRepository(prefs, initialFlags, buildFlavor, featureFlagInitializer);
  }
}
