/*
 * Builds a GoogleBillingRepository from the Application taken from the provider. Each get call
 * asks the provider again and constructs a new repository.
 */
package com.privoza.delta.googlebilling;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GoogleBillingRepository_Factory implements Factory<GoogleBillingRepository> {
  private final Provider<Application> contextProvider;

  public GoogleBillingRepository_Factory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleBillingRepository get() {
    return newInstance(contextProvider.get());
  }

  // Only stores the provider. Nothing is fetched or constructed until get is called.
  public static GoogleBillingRepository_Factory create(Provider<Application> contextProvider) {
    return new GoogleBillingRepository_Factory(contextProvider);
  }

  // Lets callers that already hold an Application build the repository directly, without going
  // through a provider.
  public static GoogleBillingRepository newInstance(Application context) {
    return new GoogleBillingRepository(context);
  }
}
