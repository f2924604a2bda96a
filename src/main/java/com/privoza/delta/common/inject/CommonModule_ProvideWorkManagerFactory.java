/*
 * Exposes the WorkManager from CommonModule's static provideWorkManager as a Dagger factory fed by
 * an Application provider. get resolves the Application and forwards it. create builds a new
 * factory around the given provider.
 */
package com.privoza.delta.common.inject;

import android.app.Application;

import androidx.work.WorkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class CommonModule_ProvideWorkManagerFactory implements Factory<WorkManager> {
  private final Provider<Application> contextProvider;

  public CommonModule_ProvideWorkManagerFactory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkManager get() {
    return provideWorkManager(contextProvider.get());
  }

  public static CommonModule_ProvideWorkManagerFactory create(
      Provider<Application> contextProvider) {
    return new CommonModule_ProvideWorkManagerFactory(contextProvider);
  }

  public static WorkManager provideWorkManager(Application context) {
    // Fails with an exception if the module returns null rather than passing null on.
    return Preconditions.checkNotNullFromProvides(CommonModule.provideWorkManager(context));
  }
}
