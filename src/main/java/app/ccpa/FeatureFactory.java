/*
 * Builds a CcpaSegmentSync from three injected providers. get() wraps each provider with
 * DoubleCheck.lazy, so the sync object receives Lazy handles and none of the three values is
 * fetched while the object is being built. The static createFeature is shared by get() and by
 * direct callers, and create() is a static shortcut for the constructor.
 */
package app.ccpa;

import dagger.Lazy;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import injection.Factory;

public final class FeatureFactory implements Factory {
  private final Provider optOutSyncProvider;
  private final Provider optOutStatusProvider;
  private final Provider privacyStatusStorageProvider;

  public FeatureFactory(
      Provider provider,
      Provider provider2,
      Provider provider3) {
    optOutSyncProvider = provider;
    optOutStatusProvider = provider2;
    privacyStatusStorageProvider = provider3;
  }

  @Override
  public CcpaSegmentSync get() {
    // Argument order is fixed: the first provider fills the sync slot, the second fills the status
    // slot and the third fills storage, matching the constructor.
    return createFeature(
        DoubleCheck.lazy(optOutSyncProvider),
        DoubleCheck.lazy(optOutStatusProvider),
        DoubleCheck.lazy(privacyStatusStorageProvider));
  }

  public static FeatureFactory create(
      Provider provider,
      Provider provider2,
      Provider provider3) {
    return new FeatureFactory(provider, provider2, provider3);
  }

  public static CcpaSegmentSync createFeature(
      Lazy optOutSyncSupplier, Lazy optOutStatusSupplier, Lazy storageSupplier) {
    return new CcpaSegmentSync(optOutSyncSupplier, optOutStatusSupplier, storageSupplier);
  }
}
