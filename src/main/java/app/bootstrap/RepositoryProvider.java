/*
 * Dagger factory that turns a ScreenLoadTracker into a LifecycleObserver. get() fetches the
 * tracker from its provider on each call and passes it to provideRepository, which delegates to
 * ViewModelFactories.forScreenLoad and fails with NullPointerException on a null result.
 */
package app.bootstrap;

import androidx.lifecycle.LifecycleObserver;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import tracking.ScreenLoadTracker;

public final class RepositoryProvider implements Factory {

  private final Provider provider;

  public RepositoryProvider(Provider provider) {
    this.provider = provider;
  }

  @Override
  public LifecycleObserver get() {
    return provideRepository((ScreenLoadTracker) provider.get());
  }

  public static LifecycleObserver provideRepository(ScreenLoadTracker tracker) {
    return Preconditions.checkNotNullFromProvides(ViewModelFactories.forScreenLoad(tracker));
  }

  public static RepositoryProvider create(Provider provider) {
    return new RepositoryProvider(provider);
  }
}
