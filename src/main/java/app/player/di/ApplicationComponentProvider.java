/*
 * Builds the PrePlayComponent from an Application by delegating to PlayerModule.factory. get()
 * resolves the Application from the stored provider on every call and passes it to the static
 * provideComponent. provideComponent throws a NullPointerException rather than return a null
 * component, and nothing is cached between calls.
 */
package app.player.di;

import android.app.Application;
import app.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.playback.preplay.PrePlayComponent;

public final class ApplicationComponentProvider implements Factory<PrePlayComponent> {
  private final Provider<Application> applicationProvider;

  public ApplicationComponentProvider(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static ApplicationComponentProvider create(
      Provider<Application> applicationProvider) {
    return new ApplicationComponentProvider(applicationProvider);
  }

  public static PrePlayComponent provideComponent(Application application) {
    PrePlayComponent instance = PlayerModule.factory.provideComponent(application);
    return Preconditions.checkNotNullFromProvides(instance);
  }

  @Override
  public PrePlayComponent get() {
    return provideComponent(applicationProvider.get());
  }
}
