/*
 * Builds ReviewPromptInteractor objects for Dagger from a ReviewPromptState obtained through the
 * injected provider. The scope annotation only records the binding's scope. This factory creates a
 * new interactor on every get(), so any single-instance behaviour must come from the component
 * that wraps it.
 */
package com.privoza.delta.common.appreviewprompt;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata("com.privoza.delta.common.inject.InitialState")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReviewPromptInteractor_Factory implements Factory<ReviewPromptInteractor> {
  private final Provider<ReviewPromptState> initialStateProvider;

  public ReviewPromptInteractor_Factory(Provider<ReviewPromptState> initialStateProvider) {
    this.initialStateProvider = initialStateProvider;
  }

  @Override
  public ReviewPromptInteractor get() {
    // The initial state is resolved at call time and handed straight to the constructor.
    return newInstance(initialStateProvider.get());
  }

  public static ReviewPromptInteractor_Factory create(
      Provider<ReviewPromptState> initialStateProvider) {
    return new ReviewPromptInteractor_Factory(initialStateProvider);
  }

  public static ReviewPromptInteractor newInstance(ReviewPromptState initialState) {
    return new ReviewPromptInteractor(initialState);
  }
}
