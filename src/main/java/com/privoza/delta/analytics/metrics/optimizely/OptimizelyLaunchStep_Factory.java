/*
 * Builds OptimizelyLaunchStep objects from five providers: the Application, an OptimizelyManager,
 * a FeatureFlagReader, a ConfigFeatureFlagsInitializer and an ABHelper. The component stores the
 * providers through create or the constructor, and each get call resolves all of them and hands
 * the values to newInstance, which calls the step's constructor. The OptimizelyManager normally
 * comes from one of the OptimizelyModule manager factories, which build it from a Context and an
 * SDK key string. Nothing is cached, so repeated get calls give separate steps.
 */
package com.privoza.delta.analytics.metrics.optimizely;

import android.app.Application;

import com.privoza.delta.common.featureflag.FeatureFlagReader;
import com.privoza.delta.configuration.featureflags.ConfigFeatureFlagsInitializer;
import com.optimizely.ab.android.sdk.OptimizelyManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OptimizelyLaunchStep_Factory implements Factory<OptimizelyLaunchStep> {
  // Supplies the Application used as the step's first constructor argument, despite the
  // context-style name.
  private final Provider<Application> contextProvider;

  private final Provider<OptimizelyManager> optimizelyManagerProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  // Supplies the initializer as the fourth constructor argument; it is a different type from the
  // FeatureFlagReader provided just above.
  private final Provider<ConfigFeatureFlagsInitializer> featureFlagInitializerProvider;

  private final Provider<ABHelper> abHelperProvider;

  public OptimizelyLaunchStep_Factory(Provider<Application> contextProvider,
      Provider<OptimizelyManager> optimizelyManagerProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<ConfigFeatureFlagsInitializer> featureFlagInitializerProvider,
      Provider<ABHelper> abHelperProvider) {
    this.contextProvider = contextProvider;
    this.optimizelyManagerProvider = optimizelyManagerProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.featureFlagInitializerProvider = featureFlagInitializerProvider;
    this.abHelperProvider = abHelperProvider;
  }

  @Override
  public OptimizelyLaunchStep get() {
    // Resolves the providers in declaration order, so the OptimizelyManager is built or fetched
    // before the feature-flag dependencies.
    return newInstance(
        contextProvider.get(),
        optimizelyManagerProvider.get(),
        featureFlagReaderProvider.get(),
        featureFlagInitializerProvider.get(),
        abHelperProvider.get());
  }

  // Static counterpart of the constructor, with the same five providers in the same order.
  public static OptimizelyLaunchStep_Factory create(Provider<Application> contextProvider,
      Provider<OptimizelyManager> optimizelyManagerProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<ConfigFeatureFlagsInitializer> featureFlagInitializerProvider,
      Provider<ABHelper> abHelperProvider) {
    return new OptimizelyLaunchStep_Factory(
        contextProvider,
        optimizelyManagerProvider,
        featureFlagReaderProvider,
        featureFlagInitializerProvider,
        abHelperProvider);
  }

  // Forwards all five arguments unchanged to the OptimizelyLaunchStep constructor.
  public static OptimizelyLaunchStep newInstance(Application application,
      OptimizelyManager optimizelyManager,
      FeatureFlagReader featureFlagReader,
      ConfigFeatureFlagsInitializer featureFlagInitializer,
      ABHelper abHelper) {
    return new OptimizelyLaunchStep(
        application,
        optimizelyManager,
        featureFlagReader,
        featureFlagInitializer,
        abHelper);
  }
}
