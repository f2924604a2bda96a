/*
 * Exposes a LifecycleObserver, qualified with ForFragment, built from a ReviewPromptPresenter via
 * the companion object of HomeFragmentModule. Consumers ask for the ForFragment-qualified
 * LifecycleObserver. get() pulls the presenter and hands it to the module, with no caching between
 * calls.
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
public final class HomeFragmentModule_Companion_ProvideReviewPromptObserverFactory implements Factory<LifecycleObserver> {
  // The only dependency. It is resolved on each get(), so the observer wraps whatever presenter
  // this provider yields at that moment.
  private final Provider<ReviewPromptPresenter> presenterProvider;

  public HomeFragmentModule_Companion_ProvideReviewPromptObserverFactory(
      Provider<ReviewPromptPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideReviewPromptObserver(presenterProvider.get());
  }

  public static HomeFragmentModule_Companion_ProvideReviewPromptObserverFactory create(
      Provider<ReviewPromptPresenter> presenterProvider) {
    return new HomeFragmentModule_Companion_ProvideReviewPromptObserverFactory(presenterProvider);
  }

  public static LifecycleObserver provideReviewPromptObserver(ReviewPromptPresenter presenter) {
    // A null observer from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(HomeFragmentModule.Companion.provideReviewPromptObserver(presenter));
  }
}
