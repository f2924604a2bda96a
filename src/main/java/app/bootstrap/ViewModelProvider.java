/*
 * Builds a LifecycleObserver for injection: get passes the injected provider's ContentTickPolicy
 * to provideViewModel, which builds it through ViewModelFactories.
 */
package app.bootstrap;

import androidx.lifecycle.LifecycleObserver;

import b40.ContentTickPolicy;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelProvider implements Factory {

  private final Provider provider;

  public ViewModelProvider(Provider provider) {
    this.provider = provider;
  }

  @Override
  public LifecycleObserver get() {
    // The untyped provider's value is cast on every call, so a value of another type throws
    // ClassCastException.
    return provideViewModel((ContentTickPolicy) provider.get());
  }

  public static ViewModelProvider create(Provider provider) {
    return new ViewModelProvider(provider);
  }

  /**
   * A null from forContentTick fails the not-null check with an exception and is never returned.
   */
  public static LifecycleObserver provideViewModel(ContentTickPolicy policy) {
    // Goes through the Factory companion object rather than a static method, unlike the sibling providers.
    return Preconditions.checkNotNullFromProvides(ViewModelFactories.Factory.forContentTick(policy));
  }
}
