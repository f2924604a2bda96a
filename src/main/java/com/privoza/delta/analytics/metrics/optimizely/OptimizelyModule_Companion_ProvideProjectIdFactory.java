/*
 * Dagger factory for a String bound under a javax.inject.Named qualifier, which OptimizelyModule's
 * Companion derives from Android Resources. get() fetches the Resources, then provideProjectId
 * delegates to the Companion and checks the result.
 */
package com.privoza.delta.analytics.metrics.optimizely;

import android.content.res.Resources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata({
    "javax.inject.Named"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OptimizelyModule_Companion_ProvideProjectIdFactory implements Factory<String> {
  private final Provider<Resources> resourcesProvider;

  public OptimizelyModule_Companion_ProvideProjectIdFactory(
      Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public String get() {
    return provideProjectId(resourcesProvider.get());
  }

  public static OptimizelyModule_Companion_ProvideProjectIdFactory create(
      Provider<Resources> resourcesProvider) {
    return new OptimizelyModule_Companion_ProvideProjectIdFactory(resourcesProvider);
  }

  public static String provideProjectId(Resources resources) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // consumers never receive null; an empty string still passes through.
    return Preconditions.checkNotNullFromProvides(OptimizelyModule.Companion.provideProjectId(resources));
  }
}
