/*
 * Exposes the review-prompt state binding by reading a KeyValueCache from its provider and
 * delegating to the companion object's provideReviewPromptState. The result is null-checked, so a
 * module method that returns null fails during injection rather than later. Nothing is cached, so
 * the companion method runs again on each get().
 */
package com.privoza.delta.common.appreviewprompt;

import com.privoza.delta.common.persistence.KeyValueCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.privoza.delta.common.inject.InitialState")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReviewPromptModule_Companion_ProvideReviewPromptStateFactory implements Factory<ReviewPromptState> {
  private final Provider<KeyValueCache> cacheProvider;

  public ReviewPromptModule_Companion_ProvideReviewPromptStateFactory(
      Provider<KeyValueCache> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  @Override
  public ReviewPromptState get() {
    return provideReviewPromptState(cacheProvider.get());
  }

  public static ReviewPromptModule_Companion_ProvideReviewPromptStateFactory create(
      Provider<KeyValueCache> cacheProvider) {
    return new ReviewPromptModule_Companion_ProvideReviewPromptStateFactory(cacheProvider);
  }

  public static ReviewPromptState provideReviewPromptState(KeyValueCache cache) {
    // checkNotNullFromProvides throws a NullPointerException when the companion method returns
    // null; otherwise it returns the state unchanged.
    return Preconditions.checkNotNullFromProvides(ReviewPromptModule.Companion.provideReviewPromptState(cache));
  }
}
