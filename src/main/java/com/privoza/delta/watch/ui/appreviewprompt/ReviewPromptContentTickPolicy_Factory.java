/*
 * Builds ReviewPromptContentTickPolicy instances for Dagger. The two Provider fields are stored at
 * construction, and each get() call asks both providers for a value and passes them to
 * newInstance, which calls the policy constructor.
 */
package com.privoza.delta.watch.ui.appreviewprompt;

import com.privoza.delta.common.appreviewprompt.ReviewPromptInteractor;
import com.privoza.delta.videoplayer.mpf.FoxPlayerEventSource;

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
public final class ReviewPromptContentTickPolicy_Factory implements Factory<ReviewPromptContentTickPolicy> {
  private final Provider<FoxPlayerEventSource> eventSourceProvider;

  private final Provider<ReviewPromptInteractor> reviewPromptInteractorProvider;

  public ReviewPromptContentTickPolicy_Factory(Provider<FoxPlayerEventSource> eventSourceProvider,
      Provider<ReviewPromptInteractor> reviewPromptInteractorProvider) {
    this.eventSourceProvider = eventSourceProvider;
    this.reviewPromptInteractorProvider = reviewPromptInteractorProvider;
  }

  @Override
  public ReviewPromptContentTickPolicy get() {
    // Nothing is cached here, so every call yields a new policy. Whether the event source and
    // interactor are shared depends on how their providers were scoped.
    return newInstance(eventSourceProvider.get(), reviewPromptInteractorProvider.get());
  }

  public static ReviewPromptContentTickPolicy_Factory create(
      Provider<FoxPlayerEventSource> eventSourceProvider,
      Provider<ReviewPromptInteractor> reviewPromptInteractorProvider) {
    return new ReviewPromptContentTickPolicy_Factory(eventSourceProvider, reviewPromptInteractorProvider);
  }

  // Lets callers that already hold both dependencies build a policy without going through
  // providers.
  public static ReviewPromptContentTickPolicy newInstance(FoxPlayerEventSource eventSource,
      ReviewPromptInteractor reviewPromptInteractor) {
    return new ReviewPromptContentTickPolicy(eventSource, reviewPromptInteractor);
  }
}
