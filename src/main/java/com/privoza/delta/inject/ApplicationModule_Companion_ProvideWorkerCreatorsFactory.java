/*
 * Builds a LazyWorkManagerFactoryProvider from a map that pairs each ListenableWorker subclass
 * with a Provider of its JobWorkerCreator, using the module companion's provideWorkerCreators. get
 * fetches the map from its Provider and passes it on. The map values stay Providers, so no
 * JobWorkerCreator is built by this factory. The binding carries dagger.Reusable scope metadata,
 * which lets the component reuse a result, while this factory caches nothing itself.
 */
package com.privoza.delta.inject;

import androidx.work.ListenableWorker;

import com.privoza.delta.common.scheduledjobs.JobWorkerCreator;
import com.privoza.delta.workmanager.LazyWorkManagerFactoryProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("dagger.Reusable")
public final class ApplicationModule_Companion_ProvideWorkerCreatorsFactory implements Factory<LazyWorkManagerFactoryProvider> {
  /**
   * Yields the whole map, keyed by worker class. Its values are Providers, so creators are made
   * only when someone calls get on them.
   */
  private final Provider<Map<Class<? extends ListenableWorker>, Provider<JobWorkerCreator>>> workerFactoriesProvider;

  public ApplicationModule_Companion_ProvideWorkerCreatorsFactory(
      Provider<Map<Class<? extends ListenableWorker>, Provider<JobWorkerCreator>>> workerFactoriesProvider) {
    this.workerFactoriesProvider = workerFactoriesProvider;
  }

  @Override
  public LazyWorkManagerFactoryProvider get() {
    // The map is requested on every call, and any reuse of the result is up to the component.
    return provideWorkerCreators(workerFactoriesProvider.get());
  }

  public static ApplicationModule_Companion_ProvideWorkerCreatorsFactory create(
      Provider<Map<Class<? extends ListenableWorker>, Provider<JobWorkerCreator>>> workerFactoriesProvider) {
    return new ApplicationModule_Companion_ProvideWorkerCreatorsFactory(workerFactoriesProvider);
  }

  public static LazyWorkManagerFactoryProvider provideWorkerCreators(
      Map<Class<? extends ListenableWorker>, Provider<JobWorkerCreator>> workerFactories) {
    // A null result from the module method raises a NullPointerException here instead of reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.Companion.provideWorkerCreators(workerFactories));
  }
}
