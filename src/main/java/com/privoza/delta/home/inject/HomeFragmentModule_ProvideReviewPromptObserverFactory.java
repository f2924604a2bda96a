/*
 * Supplies the ForFragment-qualified LifecycleObserver by passing a ReviewPromptPresenter to the
 * static provideReviewPromptObserver on HomeFragmentModule. Each get() resolves the presenter and
 * calls the module afresh. No scope is recorded, so no observer is kept between calls.
 */
package com.privoza.delta.home.inject;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.appreviewprompt.ReviewPromptPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.privoza.delta.common.inject.ForFragment")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeFragmentModule_ProvideReviewPromptObserverFactory implements Factory<LifecycleObserver> {
  // The sole input. The observer is built from whatever presenter this yields at each get().
  private final Provider<ReviewPromptPresenter> presenterProvider;

  public HomeFragmentModule_ProvideReviewPromptObserverFactory(
      Provider<ReviewPromptPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideReviewPromptObserver(presenterProvider.get());
  }

  public static HomeFragmentModule_ProvideReviewPromptObserverFactory create(
      Provider<ReviewPromptPresenter> presenterProvider) {
    return new HomeFragmentModule_ProvideReviewPromptObserverFactory(presenterProvider);
  }

  public static LifecycleObserver provideReviewPromptObserver(ReviewPromptPresenter presenter) {
    // Rejects a null observer with a NullPointerException, since the binding is non-nullable.
    return Preconditions.checkNotNullFromProvides(HomeFragmentModule.provideReviewPromptObserver(presenter));
  }
}
