/*
 * Yields the String bound under the SegmentWriteKey qualifier, which is what keeps it apart from
 * any other String binding. get() obtains a KeyRing from its provider and passes it to
 * AnalyticsModule.Companion.provideSegmentWriteKey, so the key is looked up again on every call.
 */
package com.privoza.delta.analytics.inject;

import com.privoza.delta.common.KeyRing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.privoza.delta.analytics.inject.SegmentWriteKey")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnalyticsModule_Companion_ProvideSegmentWriteKeyFactory implements Factory<String> {
  private final Provider<KeyRing> keyRingProvider;

  public AnalyticsModule_Companion_ProvideSegmentWriteKeyFactory(
      Provider<KeyRing> keyRingProvider) {
    this.keyRingProvider = keyRingProvider;
  }

  @Override
  public String get() {
    return provideSegmentWriteKey(keyRingProvider.get());
  }

  public static AnalyticsModule_Companion_ProvideSegmentWriteKeyFactory create(
      Provider<KeyRing> keyRingProvider) {
    return new AnalyticsModule_Companion_ProvideSegmentWriteKeyFactory(keyRingProvider);
  }

  public static String provideSegmentWriteKey(KeyRing keyRing) {
    // The key must not be null: a null from the module method throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.Companion.provideSegmentWriteKey(keyRing));
  }
}
