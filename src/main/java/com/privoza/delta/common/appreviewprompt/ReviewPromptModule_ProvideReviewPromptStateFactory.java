/*
 * get() fetches a KeyValueCache, passes it to the module's static provideReviewPromptState and
 * returns its non-null result. It follows the same path as the companion variant but calls the
 * module class directly. The module method runs again on every get(), because this factory keeps
 * no result.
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
public final class ReviewPromptModule_ProvideReviewPromptStateFactory implements Factory<ReviewPromptState> {
  private final Provider<KeyValueCache> cacheProvider;

  public ReviewPromptModule_ProvideReviewPromptStateFactory(
      Provider<KeyValueCache> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  @Override
  public ReviewPromptState get() {
    return provideReviewPromptState(cacheProvider.get());
  }

  public static ReviewPromptModule_ProvideReviewPromptStateFactory create(
      Provider<KeyValueCache> cacheProvider) {
    return new ReviewPromptModule_ProvideReviewPromptStateFactory(cacheProvider);
  }

  public static ReviewPromptState provideReviewPromptState(KeyValueCache cache) {
    // A null from the module method raises a NullPointerException here instead of handing null to
    // whatever depends on the state.
    return Preconditions.checkNotNullFromProvides(ReviewPromptModule.provideReviewPromptState(cache));
  }
}
