/*
 * Builds a LazyWorkManagerFactoryProvider by handing a map, from each ListenableWorker subclass to
 * a Provider of its JobWorkerCreator, to the static ApplicationModule.provideWorkerCreators. get
 * fetches the map on every call. The Providers inside the map are not resolved here. The
 * dagger.Reusable scope metadata lets the component reuse a built result, since this factory
 * itself stores none.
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
public final class ApplicationModule_ProvideWorkerCreatorsFactory implements Factory<LazyWorkManagerFactoryProvider> {
  /**
   * Holds the Provider for the map. Creators in the map stay lazy because each value is a
   * Provider.
   */
  private final Provider<Map<Class<? extends ListenableWorker>, Provider<JobWorkerCreator>>> workerFactoriesProvider;

  public ApplicationModule_ProvideWorkerCreatorsFactory(
      Provider<Map<Class<? extends ListenableWorker>, Provider<JobWorkerCreator>>> workerFactoriesProvider) {
    this.workerFactoriesProvider = workerFactoriesProvider;
  }

  @Override
  public LazyWorkManagerFactoryProvider get() {
    // Asks for the map each time, so a component that does not reuse the result makes a new
    // LazyWorkManagerFactoryProvider on every call.
    return provideWorkerCreators(workerFactoriesProvider.get());
  }

  public static ApplicationModule_ProvideWorkerCreatorsFactory create(
      Provider<Map<Class<? extends ListenableWorker>, Provider<JobWorkerCreator>>> workerFactoriesProvider) {
    return new ApplicationModule_ProvideWorkerCreatorsFactory(workerFactoriesProvider);
  }

  public static LazyWorkManagerFactoryProvider provideWorkerCreators(
      Map<Class<? extends ListenableWorker>, Provider<JobWorkerCreator>> workerFactories) {
    // Calls the static module method directly. A null return becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.provideWorkerCreators(workerFactories));
  }
}
