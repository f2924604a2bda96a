/*
 * Supplies ReviewPromptMetricsFacade objects, which take no constructor arguments, so get() simply
 * delegates to newInstance and builds a fresh facade on every call.
 */
package com.privoza.delta.analytics.reporter.reviewprompt;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReviewPromptMetricsFacade_Factory implements Factory<ReviewPromptMetricsFacade> {
  @Override
  public ReviewPromptMetricsFacade get() {
    return newInstance();
  }

  public static ReviewPromptMetricsFacade_Factory create() {
    // This factory holds no per-instance state, so every create() call returns the same shared
    // factory object.
    return InstanceHolder.INSTANCE;
  }

  public static ReviewPromptMetricsFacade newInstance() {
    return new ReviewPromptMetricsFacade();
  }

  // The JVM initialises the holder only on the first create() call, and class initialisation
  // guarantees INSTANCE is built exactly once, even across threads.
  private static final class InstanceHolder {
    private static final ReviewPromptMetricsFacade_Factory INSTANCE = new ReviewPromptMetricsFacade_Factory();
  }
}
