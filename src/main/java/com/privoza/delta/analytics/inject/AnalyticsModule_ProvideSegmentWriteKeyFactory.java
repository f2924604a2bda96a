/*
 * Supplies the String bound under the SegmentWriteKey qualifier by reading a KeyRing from its
 * provider and handing it to AnalyticsModule.provideSegmentWriteKey. create builds a new factory
 * on each call rather than returning a shared instance, since each factory holds its own KeyRing
 * provider.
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
public final class AnalyticsModule_ProvideSegmentWriteKeyFactory implements Factory<String> {
  private final Provider<KeyRing> keyRingProvider;

  public AnalyticsModule_ProvideSegmentWriteKeyFactory(Provider<KeyRing> keyRingProvider) {
    this.keyRingProvider = keyRingProvider;
  }

  @Override
  public String get() {
    return provideSegmentWriteKey(keyRingProvider.get());
  }

  public static AnalyticsModule_ProvideSegmentWriteKeyFactory create(
      Provider<KeyRing> keyRingProvider) {
    return new AnalyticsModule_ProvideSegmentWriteKeyFactory(keyRingProvider);
  }

  public static String provideSegmentWriteKey(KeyRing keyRing) {
    // A null key from the module method fails here with an exception instead of reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.provideSegmentWriteKey(keyRing));
  }
}
