/*
 * Supplies a SegmentWrapper from AnalyticsModule.Companion through one shared factory that calls
 * the module method on every get().
 */
package com.privoza.delta.analytics.inject;

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_Companion_ProvidesSegmentWrapperFactory implements Factory<SegmentWrapper> {
  @Override
  public SegmentWrapper get() {
    return providesSegmentWrapper();
  }

  public static AnalyticsModule_Companion_ProvidesSegmentWrapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SegmentWrapper providesSegmentWrapper() {
    // If the module method returns null, this throws instead of returning the null.
    return Preconditions.checkNotNull(AnalyticsModule.Companion.providesSegmentWrapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The holder class is initialized only when create() first reads INSTANCE, so the single factory
   * is made lazily.
   */
  private static final class InstanceHolder {
    private static final AnalyticsModule_Companion_ProvidesSegmentWrapperFactory INSTANCE = new AnalyticsModule_Companion_ProvidesSegmentWrapperFactory();
  }
}
