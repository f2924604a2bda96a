/*
 * Supplies the SegmentUserId-qualified String by passing the application Context, a KeyRing and a
 * BuildConfigProvider to OptimizelyModule's static provideSegmentUserId. It matches the
 * companion-based factory but calls the module class directly. The providers are stored once, and
 * each get resolves all three afresh and recomputes the id, since no scope is recorded. A null
 * from the module fails at once through checkNotNullFromProvides.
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
public final class OptimizelyModule_ProvideSegmentUserIdFactory implements Factory<String> {
  // Should yield the Context bound under the ApplicationContext qualifier named in the metadata.
  private final Provider<Context> appContextProvider;

  private final Provider<KeyRing> keyProvider;

  private final Provider<BuildConfigProvider> buildConfigProvider;

  public OptimizelyModule_ProvideSegmentUserIdFactory(Provider<Context> appContextProvider,
      Provider<KeyRing> keyProvider, Provider<BuildConfigProvider> buildConfigProvider) {
    this.appContextProvider = appContextProvider;
    this.keyProvider = keyProvider;
    this.buildConfigProvider = buildConfigProvider;
  }

  @Override
  public String get() {
    // Dependencies are fetched in declaration order on each call; nothing from a previous call is
    // reused.
    return provideSegmentUserId(appContextProvider.get(), keyProvider.get(), buildConfigProvider.get());
  }

  public static OptimizelyModule_ProvideSegmentUserIdFactory create(
      Provider<Context> appContextProvider, Provider<KeyRing> keyProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    return new OptimizelyModule_ProvideSegmentUserIdFactory(appContextProvider, keyProvider, buildConfigProvider);
  }

  // Callable with ready values and no factory; a null from the module method is turned into a
  // NullPointerException here rather than being returned.
  public static String provideSegmentUserId(Context appContext, KeyRing key,
      BuildConfigProvider buildConfigProvider) {
    return Preconditions.checkNotNullFromProvides(OptimizelyModule.provideSegmentUserId(appContext, key, buildConfigProvider));
  }
}
