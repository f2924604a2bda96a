/*
 * Dagger factory for a Named-qualified String that OptimizelyModule's Companion obtains from a
 * KeyRing. Each get() asks the provider for a KeyRing and passes it to provideSdkKey; nothing is
 * cached, so reuse of one value depends on the component that wraps this factory.
 */
package com.privoza.delta.analytics.metrics.optimizely;

import com.privoza.delta.common.KeyRing;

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
public final class OptimizelyModule_Companion_ProvideSdkKeyFactory implements Factory<String> {
  private final Provider<KeyRing> keyRingProvider;

  public OptimizelyModule_Companion_ProvideSdkKeyFactory(Provider<KeyRing> keyRingProvider) {
    this.keyRingProvider = keyRingProvider;
  }

  @Override
  public String get() {
    return provideSdkKey(keyRingProvider.get());
  }

  public static OptimizelyModule_Companion_ProvideSdkKeyFactory create(
      Provider<KeyRing> keyRingProvider) {
    return new OptimizelyModule_Companion_ProvideSdkKeyFactory(keyRingProvider);
  }

  public static String provideSdkKey(KeyRing keyRing) {
    // A null result from the module method is turned into a NullPointerException here rather than
    // handed on to consumers.
    return Preconditions.checkNotNullFromProvides(OptimizelyModule.Companion.provideSdkKey(keyRing));
  }
}
