/*
 * Supplies SegmentDownloadsMetricsProviderImpl instances to Dagger. create stores one provider,
 * and each get() passes that provider to newInstance without resolving it, and newInstance passes
 * it on to the constructor.
 */
package com.privoza.delta.downloads;

import com.privoza.delta.offlinevideo.OfflineVideoRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SegmentDownloadsMetricsProviderImpl_Factory implements Factory<SegmentDownloadsMetricsProviderImpl> {
  private final Provider<OfflineVideoRepository> offlineVideoRepositoryProvider;

  public SegmentDownloadsMetricsProviderImpl_Factory(
      Provider<OfflineVideoRepository> offlineVideoRepositoryProvider) {
    this.offlineVideoRepositoryProvider = offlineVideoRepositoryProvider;
  }

  @Override
  public SegmentDownloadsMetricsProviderImpl get() {
    // No get() is called on the repository provider here, so building the impl never resolves
    // OfflineVideoRepository; the impl decides when it does so, and how often.
    return newInstance(offlineVideoRepositoryProvider);
  }

  public static SegmentDownloadsMetricsProviderImpl_Factory create(
      Provider<OfflineVideoRepository> offlineVideoRepositoryProvider) {
    return new SegmentDownloadsMetricsProviderImpl_Factory(offlineVideoRepositoryProvider);
  }

  public static SegmentDownloadsMetricsProviderImpl newInstance(
      Provider<OfflineVideoRepository> offlineVideoRepositoryProvider) {
    return new SegmentDownloadsMetricsProviderImpl(offlineVideoRepositoryProvider);
  }
}
