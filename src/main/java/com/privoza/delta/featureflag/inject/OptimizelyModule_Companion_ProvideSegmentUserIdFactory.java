/*
 * Supplies the String bound under the SegmentUserId qualifier by computing it from the application
 * Context, a KeyRing and a BuildConfigProvider. The three providers are captured at construction.
 * get resolves them on every call, in that order, and hands the values to provideSegmentUserId,
 * which delegates to the OptimizelyModule companion and rejects a null result. With no scope
 * recorded, this factory caches nothing, so each get recomputes the id.
 */
package com.privoza.delta.featureflag.inject;

import android.content.Context;

import com.privoza.delta.build.BuildConfigProvider;
import com.privoza.delta.common.KeyRing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata({
        "com.privoza.delta.featureflag.inject.SegmentUserId",
        "com.privoza.delta.inject.ApplicationContext"
})
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class OptimizelyModule_Companion_ProvideSegmentUserIdFactory implements Factory<String> {
  // Expected to supply the Context bound under the ApplicationContext qualifier listed in the
  // metadata.
  private final Provider<Context> appContextProvider;

  private final Provider<KeyRing> keyProvider;

  private final Provider<BuildConfigProvider> buildConfigProvider;

  public OptimizelyModule_Companion_ProvideSegmentUserIdFactory(
      Provider<Context> appContextProvider, Provider<KeyRing> keyProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    this.appContextProvider = appContextProvider;
    this.keyProvider = keyProvider;
    this.buildConfigProvider = buildConfigProvider;
  }

  @Override
  public String get() {
    // All three dependencies are resolved before the module runs, so a failure in any provider
    // surfaces here instead of inside the module method.
    return provideSegmentUserId(appContextProvider.get(), keyProvider.get(), buildConfigProvider.get());
  }

  public static OptimizelyModule_Companion_ProvideSegmentUserIdFactory create(
      Provider<Context> appContextProvider, Provider<KeyRing> keyProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    return new OptimizelyModule_Companion_ProvideSegmentUserIdFactory(appContextProvider, keyProvider, buildConfigProvider);
  }

  // Static entry point usable without a factory instance, taking already-resolved values; a null
  // from the module method throws NullPointerException through checkNotNullFromProvides.
  public static String provideSegmentUserId(Context appContext, KeyRing key,
      BuildConfigProvider buildConfigProvider) {
    return Preconditions.checkNotNullFromProvides(OptimizelyModule.Companion.provideSegmentUserId(appContext, key, buildConfigProvider));
  }
}
