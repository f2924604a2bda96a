/*
 * Supplies a PreviewMetricsFacade that needs no inputs, so the factory holds no state and create()
 * returns one shared instance.
 */
package com.privoza.delta.home.previews;

import com.privoza.delta.analytics.reporter.preview.PreviewMetricsFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreviewsModule_Companion_ProvidePreviewMetricsFacadeFactory implements Factory<PreviewMetricsFacade> {
  @Override
  public PreviewMetricsFacade get() {
    return providePreviewMetricsFacade();
  }

  public static PreviewsModule_Companion_ProvidePreviewMetricsFacadeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PreviewMetricsFacade providePreviewMetricsFacade() {
    return Preconditions.checkNotNull(PreviewsModule.Companion.providePreviewMetricsFacade(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The holder class is initialized only when INSTANCE is first read, so creation is lazy and its
   * thread safety comes from the JVM's class-initialization rules.
   */
  private static final class InstanceHolder {
    private static final PreviewsModule_Companion_ProvidePreviewMetricsFacadeFactory INSTANCE = new PreviewsModule_Companion_ProvidePreviewMetricsFacadeFactory();
  }
}
