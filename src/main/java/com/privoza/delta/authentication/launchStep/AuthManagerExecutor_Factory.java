/*
 * Dagger factory that builds AuthManagerExecutor from four providers: the application, the DCG
 * config repository, an auth component builder and the feature-flag reader. create only wraps the
 * providers. Each get call pulls a fresh value from every provider at that moment and hands them
 * to newInstance, which calls the constructor in the same argument order.
 */
package com.privoza.delta.authentication.launchStep;

import android.app.Application;

import com.privoza.delta.acdcauth.inject.AcdcAuthComponent;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty scope metadata records no scope for AuthManagerExecutor, so nothing here caches the
 * result and each get call yields a new executor.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthManagerExecutor_Factory implements Factory<AuthManagerExecutor> {
  /**
   * Providers are kept rather than values so each dependency is resolved only when get runs, not
   * when the factory is created.
   */
  private final Provider<Application> contextProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<AcdcAuthComponent.Builder> acdcAuthComponentBuilderProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public AuthManagerExecutor_Factory(
      Provider<Application> contextProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<AcdcAuthComponent.Builder> acdcAuthComponentBuilderProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.contextProvider = contextProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.acdcAuthComponentBuilderProvider = acdcAuthComponentBuilderProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public AuthManagerExecutor get() {
    return newInstance(
        contextProvider.get(),
        dcgConfigRepositoryProvider.get(),
        acdcAuthComponentBuilderProvider.get(),
        featureFlagReaderProvider.get());
  }

  public static AuthManagerExecutor_Factory create(
      Provider<Application> contextProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<AcdcAuthComponent.Builder> acdcAuthComponentBuilderProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new AuthManagerExecutor_Factory(contextProvider, dcgConfigRepositoryProvider, acdcAuthComponentBuilderProvider, featureFlagReaderProvider);
  }

  /**
   * Static path that calls the constructor with ready values. get funnels through it, so this
   * parameter order must match the positional constructor call below.
   */
  public static AuthManagerExecutor newInstance(Application context,
      DcgConfigRepository dcgConfigRepository,
      AcdcAuthComponent.Builder acdcAuthComponentBuilder,
      FeatureFlagReader featureFlagReader) {
    return new AuthManagerExecutor(context, dcgConfigRepository, acdcAuthComponentBuilder, featureFlagReader);
  }
}
