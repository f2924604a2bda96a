/*
 * Dagger factory that turns a BookmarkSyncPolicy into a LifecycleObserver. get() fetches the
 * policy from its provider on each call and hands it to provideViewModel, which delegates to
 * ViewModelFactories.forPolicy and throws NullPointerException on a null result.
 */
package app.bootstrap;

import androidx.lifecycle.LifecycleObserver;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import sync.BookmarkSyncPolicy;

public final class LifecycleViewModelProvider implements Factory {

  private final Provider provider;

  public LifecycleViewModelProvider(Provider provider) {
    this.provider = provider;
  }

  @Override
  public LifecycleObserver get() {
    return provideViewModel((BookmarkSyncPolicy) provider.get());
  }

  public static LifecycleObserver provideViewModel(BookmarkSyncPolicy policy) {
    return Preconditions.checkNotNullFromProvides(ViewModelFactories.forPolicy(policy));
  }

  public static LifecycleViewModelProvider create(Provider provider) {
    return new LifecycleViewModelProvider(provider);
  }
}
