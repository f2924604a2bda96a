/*
 * Creates ReviewPromptEventHandlerImpl objects on demand from a provider of
 * ReviewPromptMetricsFacade. get asks the provider for a facade and forwards it to newInstance,
 * and create is a static shortcut for the constructor.
 */
package com.privoza.delta.eventhandler.reviewprompt;

import com.privoza.delta.analytics.reporter.reviewprompt.ReviewPromptMetricsFacade;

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
public final class ReviewPromptEventHandlerImpl_Factory implements Factory<ReviewPromptEventHandlerImpl> {
  // Kept for the factory's whole life and queried on each get rather than once at construction.
  private final Provider<ReviewPromptMetricsFacade> reviewPromptMetricsFacadeProvider;

  public ReviewPromptEventHandlerImpl_Factory(
      Provider<ReviewPromptMetricsFacade> reviewPromptMetricsFacadeProvider) {
    this.reviewPromptMetricsFacadeProvider = reviewPromptMetricsFacadeProvider;
  }

  @Override
  public ReviewPromptEventHandlerImpl get() {
    // A new handler is built per call, each wrapping whatever facade the provider returns at that
    // moment.
    return newInstance(reviewPromptMetricsFacadeProvider.get());
  }

  public static ReviewPromptEventHandlerImpl_Factory create(
      Provider<ReviewPromptMetricsFacade> reviewPromptMetricsFacadeProvider) {
    return new ReviewPromptEventHandlerImpl_Factory(reviewPromptMetricsFacadeProvider);
  }

  public static ReviewPromptEventHandlerImpl newInstance(
      ReviewPromptMetricsFacade reviewPromptMetricsFacade) {
    return new ReviewPromptEventHandlerImpl(reviewPromptMetricsFacade);
  }
}
