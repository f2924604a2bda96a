/*
 * Creates ReviewPromptSharedPreferencesPolicy objects, which need both the review-prompt
 * interactor and a KeyValueCache. get() resolves the two providers in order, interactor first and
 * cache second, and passes them to the constructor in that same order. No scope is recorded, so
 * each call yields a new policy, although the interactor it receives may be shared if its own
 * binding is scoped.
 */
package com.privoza.delta.common.appreviewprompt;

import com.privoza.delta.common.persistence.KeyValueCache;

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
public final class ReviewPromptSharedPreferencesPolicy_Factory implements Factory<ReviewPromptSharedPreferencesPolicy> {
  private final Provider<ReviewPromptInteractor> reviewPromptInteractorProvider;

  private final Provider<KeyValueCache> cacheProvider;

  public ReviewPromptSharedPreferencesPolicy_Factory(
      Provider<ReviewPromptInteractor> reviewPromptInteractorProvider,
      Provider<KeyValueCache> cacheProvider) {
    this.reviewPromptInteractorProvider = reviewPromptInteractorProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public ReviewPromptSharedPreferencesPolicy get() {
    // newInstance takes its arguments in the constructor's order (interactor, cache). Because the
    // two types differ, swapping the providers would not compile.
    return newInstance(reviewPromptInteractorProvider.get(), cacheProvider.get());
  }

  public static ReviewPromptSharedPreferencesPolicy_Factory create(
      Provider<ReviewPromptInteractor> reviewPromptInteractorProvider,
      Provider<KeyValueCache> cacheProvider) {
    return new ReviewPromptSharedPreferencesPolicy_Factory(reviewPromptInteractorProvider, cacheProvider);
  }

  public static ReviewPromptSharedPreferencesPolicy newInstance(
      ReviewPromptInteractor reviewPromptInteractor, KeyValueCache cache) {
    return new ReviewPromptSharedPreferencesPolicy(reviewPromptInteractor, cache);
  }
}
