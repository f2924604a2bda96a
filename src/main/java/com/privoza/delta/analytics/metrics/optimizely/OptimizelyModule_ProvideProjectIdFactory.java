/*
 * Supplies a Named-qualified String from Resources by calling the provideProjectId declared
 * directly on OptimizelyModule rather than on its Companion. get() resolves the Resources on each
 * call, and the static provideProjectId can also be called on its own when a Resources is already
 * in hand.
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
public final class OptimizelyModule_ProvideProjectIdFactory implements Factory<String> {
  private final Provider<Resources> resourcesProvider;

  public OptimizelyModule_ProvideProjectIdFactory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public String get() {
    return provideProjectId(resourcesProvider.get());
  }

  public static OptimizelyModule_ProvideProjectIdFactory create(
      Provider<Resources> resourcesProvider) {
    return new OptimizelyModule_ProvideProjectIdFactory(resourcesProvider);
  }

  public static String provideProjectId(Resources resources) {
    // Null from the module method fails fast with a NullPointerException at injection time.
    return Preconditions.checkNotNullFromProvides(OptimizelyModule.provideProjectId(resources));
  }
}
