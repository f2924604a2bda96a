/*
 * Builds DalvoLioRepositoryImpl instances for Dagger from four providers: the DcgConfigRepository,
 * an OkHttpClient, a JsonParser and a Context. create wraps the providers in a factory, get
 * resolves all four and passes them to newInstance, and newInstance only calls the constructor, so
 * callers that already hold concrete objects can skip the providers. The factory keeps no instance
 * of its own: every get call constructs a new repository, so any reuse under the application scope
 * recorded in the metadata has to come from whatever wraps this factory.
 */
package com.privoza.delta.configuration.repository;

import android.content.Context;

import com.privoza.delta.common.JsonParser;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata("com.privoza.delta.inject.ApplicationContext")
@DaggerGenerated
public final class DalvoLioRepositoryImpl_Factory implements Factory<DalvoLioRepositoryImpl> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<JsonParser> parserProvider;

  private final Provider<Context> contextProvider;

  public DalvoLioRepositoryImpl_Factory(Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<OkHttpClient> clientProvider, Provider<JsonParser> parserProvider,
      Provider<Context> contextProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.clientProvider = clientProvider;
    this.parserProvider = parserProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call asks every provider again, so unscoped dependencies may differ between two
   * repositories built here.
   */
  @Override
  public DalvoLioRepositoryImpl get() {
    // Argument order follows the DalvoLioRepositoryImpl constructor, and the config repository is
    // resolved first.
    return newInstance(dcgConfigRepositoryProvider.get(), clientProvider.get(), parserProvider.get(), contextProvider.get());
  }

  public static DalvoLioRepositoryImpl_Factory create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<OkHttpClient> clientProvider,
      Provider<JsonParser> parserProvider, Provider<Context> contextProvider) {
    return new DalvoLioRepositoryImpl_Factory(dcgConfigRepositoryProvider, clientProvider, parserProvider, contextProvider);
  }

  public static DalvoLioRepositoryImpl newInstance(DcgConfigRepository dcgConfigRepository,
      OkHttpClient client, JsonParser parser, Context context) {
    return new DalvoLioRepositoryImpl(dcgConfigRepository, client, parser, context);
  }
}
