/*
 * Produces the LifecycleObserver returned by
 * MainActivityModule.Companion.provideReviewPromptPresenter, recorded under the ForActivity
 * qualifier, from a ReviewPromptContentTickPolicy. get() reads the policy provider and passes its
 * value through a static helper that rejects a null result.
 */
package com.privoza.delta.main.inject;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.watch.ui.appreviewprompt.ReviewPromptContentTickPolicy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.privoza.delta.common.inject.ForActivity")
@DaggerGenerated
public final class MainActivityModule_Companion_ProvideReviewPromptPresenterFactory implements Factory<LifecycleObserver> {
  private final Provider<ReviewPromptContentTickPolicy> contentTickPolicyProvider;

  public MainActivityModule_Companion_ProvideReviewPromptPresenterFactory(
      Provider<ReviewPromptContentTickPolicy> contentTickPolicyProvider) {
    this.contentTickPolicyProvider = contentTickPolicyProvider;
  }

  /**
   * The policy is resolved again on each call. Any sharing of the policy or the observer comes
   * from how the supplied provider and the enclosing binding are set up, not from this class.
   */
  @Override
  public LifecycleObserver get() {
    return provideReviewPromptPresenter(contentTickPolicyProvider.get());
  }

  public static MainActivityModule_Companion_ProvideReviewPromptPresenterFactory create(
      Provider<ReviewPromptContentTickPolicy> contentTickPolicyProvider) {
    return new MainActivityModule_Companion_ProvideReviewPromptPresenterFactory(contentTickPolicyProvider);
  }

  /**
   * If the module returns null, checkNotNullFromProvides throws a NullPointerException instead of
   * returning it.
   */
  public static LifecycleObserver provideReviewPromptPresenter(
      ReviewPromptContentTickPolicy contentTickPolicy) {
    return Preconditions.checkNotNullFromProvides(MainActivityModule.Companion.provideReviewPromptPresenter(contentTickPolicy));
  }
}
