/*
 * Provides a LifecycleObserver derived from a ReviewPromptPresenter through
 * MvpdLogoFragments.toPolicyLiveData. checkNotNull throws if that result is null.
 */
package app.fragments2;

import static dagger.internal.Preconditions.checkNotNull;

import androidx.lifecycle.LifecycleObserver;

import dagger.internal.Factory;

import app.reviewprompt2.ReviewPromptPresenter;

public abstract class ProfileViewModelProvider implements Factory<LifecycleObserver> {
  public static LifecycleObserver provideProfileViewModel(
      ReviewPromptPresenter reviewPromptPresenter) {
    return checkNotNull(MvpdLogoFragments.toPolicyLiveData(reviewPromptPresenter));
  }
}
