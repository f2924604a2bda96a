package com.privoza.delta.configuration.repository;

import com.privoza.delta.common.JsonParser;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds an DalvoLioRepository on each get() call; this class keeps no instance, so any reuse
 * depends on how the provider is bound.
 */
public final class DalvoLioRepository_Factory implements Factory<DalvoLioRepository> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<JsonParser> parserProvider;

  public DalvoLioRepository_Factory(Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<OkHttpClient> clientProvider, Provider<JsonParser> parserProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.clientProvider = clientProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public DalvoLioRepository get() {
    // The providers are resolved in constructor-parameter order, so changing the
    // DalvoLioRepository constructor signature requires changing this factory.
    return newInstance(dcgConfigRepositoryProvider.get(), clientProvider.get(), parserProvider.get());
  }

  public static DalvoLioRepository_Factory create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<OkHttpClient> clientProvider, Provider<JsonParser> parserProvider) {
    return new DalvoLioRepository_Factory(dcgConfigRepositoryProvider, clientProvider, parserProvider);
  }

  /**
   * Static entry point that lets other code build the repository directly from already-resolved
   * dependencies without going through providers.
   */
  public static DalvoLioRepository newInstance(DcgConfigRepository dcgConfigRepository,
      OkHttpClient client, JsonParser parser) {
    return new DalvoLioRepository(dcgConfigRepository, client, parser);
  }
}
