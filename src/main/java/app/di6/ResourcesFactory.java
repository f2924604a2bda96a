package app.di6;

import android.app.Application;
import android.content.res.Resources;

import inject.Factory;
import inject.ProvisionChecks;

import provider.Provider2;

/**
 * Provides Resources from the Application via ProvidersModule, failing fast on null.
 */
public final class ResourcesFactory implements Factory<Resources> {
  private final Provider2<Application> applicationProvider;

  public ResourcesFactory(Provider2<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static ResourcesFactory create(Provider2<Application> applicationProvider) {
    return new ResourcesFactory(applicationProvider);
  }

  public static Resources provideResources(Application application) {
    return (Resources) ProvisionChecks.checkNotNull(ProvidersModule.resources(application));
  }

  @Override
  public Resources get() {
    // Resources are looked up again on every get(); this factory does no caching.
    return provideResources((Application) this.applicationProvider.get());
  }
}
