/*
 * Exposes the WorkManager from CommonModule.Companion as a Dagger factory whose only input is the
 * Application. get resolves the Application provider and passes it to provideWorkManager, which
 * calls the companion method.
 */
package com.privoza.delta.common.inject;

import android.app.Application;

import androidx.work.WorkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class CommonModule_Companion_ProvideWorkManagerFactory implements Factory<WorkManager> {
  private final Provider<Application> contextProvider;

  public CommonModule_Companion_ProvideWorkManagerFactory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkManager get() {
    // The Application is looked up on each call, and this factory stores no WorkManager.
    return provideWorkManager(contextProvider.get());
  }

  public static CommonModule_Companion_ProvideWorkManagerFactory create(
      Provider<Application> contextProvider) {
    return new CommonModule_Companion_ProvideWorkManagerFactory(contextProvider);
  }

  public static WorkManager provideWorkManager(Application context) {
    // A null result from the companion method becomes an exception here instead of reaching
    // consumers.
    return Preconditions.checkNotNullFromProvides(CommonModule.Companion.provideWorkManager(context));
  }
}
