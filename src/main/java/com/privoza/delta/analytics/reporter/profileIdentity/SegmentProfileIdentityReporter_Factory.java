/*
 * Creates SegmentProfileIdentityReporter objects for Dagger from a SegmentWrapper. get() resolves
 * the wrapper from its Provider and passes it to the static newInstance, which a caller already
 * holding a SegmentWrapper can also use.
 */
package com.privoza.delta.analytics.reporter.profileIdentity;

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SegmentProfileIdentityReporter_Factory implements Factory<SegmentProfileIdentityReporter> {
  // The SegmentWrapper is looked up through this Provider on each get() call, not when the factory
  // is built.
  private final Provider<SegmentWrapper> segmentWrapperProvider;

  public SegmentProfileIdentityReporter_Factory(Provider<SegmentWrapper> segmentWrapperProvider) {
    this.segmentWrapperProvider = segmentWrapperProvider;
  }

  @Override
  public SegmentProfileIdentityReporter get() {
    // The factory caches nothing, so every call builds a new reporter.
    return newInstance(segmentWrapperProvider.get());
  }

  public static SegmentProfileIdentityReporter_Factory create(
      Provider<SegmentWrapper> segmentWrapperProvider) {
    return new SegmentProfileIdentityReporter_Factory(segmentWrapperProvider);
  }

  // Passes the wrapper straight to SegmentProfileIdentityReporter's constructor.
  public static SegmentProfileIdentityReporter newInstance(SegmentWrapper segmentWrapper) {
    return new SegmentProfileIdentityReporter(segmentWrapper);
  }
}
