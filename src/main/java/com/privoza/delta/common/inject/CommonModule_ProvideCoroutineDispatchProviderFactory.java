/*
 * Supplies the CoroutineDispatcherProvider binding from an argument-free module method. The
 * factory is stateless and is shared through a single instance created lazily by its holder.
 */
package com.privoza.delta.common.inject;

import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * ApplicationScope is only recorded as metadata. get() calls the module each time, so any
 * one-per-application guarantee depends on the component caching the result.
 */
@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonModule_ProvideCoroutineDispatchProviderFactory implements Factory<CoroutineDispatcherProvider> {
  @Override
  public CoroutineDispatcherProvider get() {
    return provideCoroutineDispatchProvider();
  }

  public static CommonModule_ProvideCoroutineDispatchProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcherProvider provideCoroutineDispatchProvider() {
    return Preconditions.checkNotNullFromProvides(CommonModule.provideCoroutineDispatchProvider());
  }

  private static final class InstanceHolder {
    /**
     * Created the first time create() is used.
     */
    private static final CommonModule_ProvideCoroutineDispatchProviderFactory INSTANCE = new CommonModule_ProvideCoroutineDispatchProviderFactory();
  }
}
