/*
 * Builds SegmentSettingsReporter objects around a SegmentWrapper. create() binds a Provider of the
 * wrapper. Each get() then pulls a wrapper from that provider and forwards it to newInstance,
 * which invokes the reporter's constructor.
 */
package com.privoza.delta.analytics.reporter.settings;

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
public final class SegmentSettingsReporter_Factory implements Factory<SegmentSettingsReporter> {
  // The provider is the factory's sole state, and it is never null-checked; get() is where a null
  // would fail.
  private final Provider<SegmentWrapper> segmentWrapperProvider;

  public SegmentSettingsReporter_Factory(Provider<SegmentWrapper> segmentWrapperProvider) {
    this.segmentWrapperProvider = segmentWrapperProvider;
  }

  @Override
  public SegmentSettingsReporter get() {
    // Each call produces a new reporter, and no instance is cached by this factory.
    return newInstance(segmentWrapperProvider.get());
  }

  public static SegmentSettingsReporter_Factory create(
      Provider<SegmentWrapper> segmentWrapperProvider) {
    return new SegmentSettingsReporter_Factory(segmentWrapperProvider);
  }

  public static SegmentSettingsReporter newInstance(SegmentWrapper segmentWrapper) {
    return new SegmentSettingsReporter(segmentWrapper);
  }
}
