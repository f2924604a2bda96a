/*
 * Dagger factory that builds a LifecycleObserver from an Application and a
 * RestartToMainActivityPolicy. get() resolves both providers on every call and passes the results
 * to the static provideViewModel. That method delegates to ViewModelFactories.forPolicyAndContext
 * and throws NullPointerException if the result is null.
 */
package app.bootstrap;

import android.app.Application;

import androidx.lifecycle.LifecycleObserver;

import app.auth.policy.RestartToMainActivityPolicy;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationViewModelProvider implements Factory {

  private final Provider applicationProvider;

  private final Provider configProvider;

  public ApplicationViewModelProvider(
      Provider applicationProvider, Provider configProvider) {
    this.applicationProvider = applicationProvider;
    this.configProvider = configProvider;
  }

  @Override
  public LifecycleObserver get() {
    // Arguments are evaluated left to right, so the application provider runs before the policy
    // provider; a provider yielding another type fails here with ClassCastException.
    return provideViewModel(
        (Application) applicationProvider.get(),
        (RestartToMainActivityPolicy) configProvider.get());
  }

  public static LifecycleObserver provideViewModel(
      Application application, RestartToMainActivityPolicy policy) {
    return Preconditions.checkNotNullFromProvides(ViewModelFactories.forPolicyAndContext(application, policy));
  }

  public static ApplicationViewModelProvider create(
      Provider applicationProvider, Provider configProvider) {
    return new ApplicationViewModelProvider(applicationProvider, configProvider);
  }
}
