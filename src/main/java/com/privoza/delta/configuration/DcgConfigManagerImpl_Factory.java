/*
 * Dagger factory that builds a DcgConfigManagerImpl from three providers. Each get call pulls a
 * context, a DalvoLioRepository and a ConfigService, in that order, and passes them to
 * newInstance, which calls the constructor. No instance is cached here, so every get yields a new
 * manager.
 */
package com.privoza.delta.configuration;

import android.content.Context;

import com.privoza.delta.configuration.repository.DalvoLioRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records that one injected dependency carries the ApplicationContext qualifier; the empty scope
 * metadata marks the binding as unscoped.
 */
@ScopeMetadata
@QualifierMetadata("com.privoza.delta.inject.ApplicationContext")
@DaggerGenerated
public final class DcgConfigManagerImpl_Factory implements Factory<DcgConfigManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<DalvoLioRepository> dalvoLioRepositoryProvider;

  private final Provider<ConfigService> configServiceProvider;

  public DcgConfigManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<DalvoLioRepository> dalvoLioRepositoryProvider,
      Provider<ConfigService> configServiceProvider) {
    this.contextProvider = contextProvider;
    this.dalvoLioRepositoryProvider = dalvoLioRepositoryProvider;
    this.configServiceProvider = configServiceProvider;
  }

  @Override
  public DcgConfigManagerImpl get() {
    return newInstance(contextProvider.get(), dalvoLioRepositoryProvider.get(), configServiceProvider.get());
  }

  /**
   * Static entry point used to wire the factory; it only stores the providers and resolves nothing
   * until get runs.
   */
  public static DcgConfigManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<DalvoLioRepository> dalvoLioRepositoryProvider,
      Provider<ConfigService> configServiceProvider) {
    return new DcgConfigManagerImpl_Factory(contextProvider, dalvoLioRepositoryProvider, configServiceProvider);
  }

  public static DcgConfigManagerImpl newInstance(Context context,
      DalvoLioRepository dalvoLioRepository, ConfigService configService) {
    return new DcgConfigManagerImpl(context, dalvoLioRepository, configService);
  }
}
