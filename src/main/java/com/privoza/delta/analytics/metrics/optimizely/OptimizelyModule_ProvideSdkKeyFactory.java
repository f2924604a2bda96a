/*
 * Supplies a Named-qualified String by calling provideSdkKey directly on OptimizelyModule with a
 * KeyRing. get() resolves the KeyRing from its provider on each call and delegates to the static
 * helper, which can also be used without a factory instance.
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
public final class OptimizelyModule_ProvideSdkKeyFactory implements Factory<String> {
  private final Provider<KeyRing> keyRingProvider;

  public OptimizelyModule_ProvideSdkKeyFactory(Provider<KeyRing> keyRingProvider) {
    this.keyRingProvider = keyRingProvider;
  }

  @Override
  public String get() {
    return provideSdkKey(keyRingProvider.get());
  }

  public static OptimizelyModule_ProvideSdkKeyFactory create(Provider<KeyRing> keyRingProvider) {
    return new OptimizelyModule_ProvideSdkKeyFactory(keyRingProvider);
  }

  public static String provideSdkKey(KeyRing keyRing) {
    // The not-null check makes a null key fail when it is injected instead of later, where the
    // value is first used.
    return Preconditions.checkNotNullFromProvides(OptimizelyModule.provideSdkKey(keyRing));
  }
}
