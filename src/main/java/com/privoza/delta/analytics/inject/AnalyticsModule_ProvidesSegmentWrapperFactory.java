/*
 * Supplies a SegmentWrapper from the static AnalyticsModule method and hands out one shared
 * factory through a lazily loaded holder class.
 */
package com.privoza.delta.analytics.inject;

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_ProvidesSegmentWrapperFactory implements Factory<SegmentWrapper> {
  @Override
  public SegmentWrapper get() {
    return providesSegmentWrapper();
  }

  public static AnalyticsModule_ProvidesSegmentWrapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SegmentWrapper providesSegmentWrapper() {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(AnalyticsModule.providesSegmentWrapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final AnalyticsModule_ProvidesSegmentWrapperFactory INSTANCE = new AnalyticsModule_ProvidesSegmentWrapperFactory();
  }
}
