/*
 * Supplies the Retrofit CallAdapter.Factory binding from an argument-free module method, so this
 * factory holds no state.
 */
package com.privoza.delta.common.inject;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.CallAdapter;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonModule_ProvideCallAdapterFactoryFactory implements Factory<CallAdapter.Factory> {
  @Override
  public CallAdapter.Factory get() {
    return provideCallAdapterFactory();
  }

  public static CommonModule_ProvideCallAdapterFactoryFactory create() {
    // Nothing is allocated here: the factory has no state, so one shared object suffices.
    return InstanceHolder.INSTANCE;
  }

  public static CallAdapter.Factory provideCallAdapterFactory() {
    return Preconditions.checkNotNullFromProvides(CommonModule.provideCallAdapterFactory());
  }

  // The holder defers creating INSTANCE until create() first touches it, and JVM class
  // initialization makes that creation happen once across threads.
  private static final class InstanceHolder {
    private static final CommonModule_ProvideCallAdapterFactoryFactory INSTANCE = new CommonModule_ProvideCallAdapterFactoryFactory();
  }
}
