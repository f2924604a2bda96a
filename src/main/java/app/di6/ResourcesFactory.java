/*
 * Supplies Android Resources from ProvidersModule.resources, using the Application obtained on
 * each get() call.
 */
package app.di6;

import android.app.Application;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourcesFactory implements Factory<Resources> {
  private final Provider<Application> applicationProvider;

  public ResourcesFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static ResourcesFactory create(Provider<Application> applicationProvider) {
    return new ResourcesFactory(applicationProvider);
  }

  /**
   * Rejects a null result with NullPointerException; AppComponent.getResources() exposes this same
   * type.
   */
  public static Resources provideResources(Application application) {
    return (Resources) Preconditions.checkNotNull(ProvidersModule.resources(application));
  }

  @Override
  public Resources get() {
    return provideResources((Application) this.applicationProvider.get());
  }
}
