/*
 * Dagger factory that turns a PlaybackEventBinder into a LifecycleObserver. get() fetches the
 * binder from its provider on each call and passes it to provideProfileViewModel, which delegates
 * to ViewModelFactories.forExtension and fails with NullPointerException on a null result.
 */
package app.bootstrap;

import androidx.lifecycle.LifecycleObserver;

import javax.inject.Provider;
import playerui.PlaybackEventBinder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileViewModelProvider implements Factory {

  private final Provider provider;

  public ProfileViewModelProvider(Provider provider) {
    this.provider = provider;
  }

  @Override
  public LifecycleObserver get() {
    return provideProfileViewModel((PlaybackEventBinder) provider.get());
  }

  public static LifecycleObserver provideProfileViewModel(PlaybackEventBinder binder) {
    return Preconditions.checkNotNullFromProvides(ViewModelFactories.forExtension(binder));
  }

  public static ProfileViewModelProvider create(Provider provider) {
    return new ProfileViewModelProvider(provider);
  }
}
