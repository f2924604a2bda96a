/*
 * Builds a JobWorkerFactory from an injected map that pairs each ListenableWorker subclass with a
 * provider of JobWorkerCreator. get resolves the map provider on every call and passes the result
 * to newInstance, so each call yields a new JobWorkerFactory, while create only wraps the provider
 * and defers resolution until get.
 */
package com.privoza.delta.common.scheduledjobs;

import androidx.work.ListenableWorker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

@DaggerGenerated
public final class JobWorkerFactory_Factory implements Factory<JobWorkerFactory> {
  private final Provider<Map<Class<? extends ListenableWorker>, Provider<JobWorkerCreator>>> workerFactoriesProvider;

  public JobWorkerFactory_Factory(
      Provider<Map<Class<? extends ListenableWorker>, Provider<JobWorkerCreator>>> workerFactoriesProvider) {
    this.workerFactoriesProvider = workerFactoriesProvider;
  }

  @Override
  public JobWorkerFactory get() {
    // The map is fetched here rather than in the constructor, so looking it up waits until a
    // factory is actually requested.
    return newInstance(workerFactoriesProvider.get());
  }

  public static JobWorkerFactory_Factory create(
      Provider<Map<Class<? extends ListenableWorker>, Provider<JobWorkerCreator>>> workerFactoriesProvider) {
    return new JobWorkerFactory_Factory(workerFactoriesProvider);
  }

  public static JobWorkerFactory newInstance(
      Map<Class<? extends ListenableWorker>, Provider<JobWorkerCreator>> workerFactories) {
    return new JobWorkerFactory(workerFactories);
  }
}
