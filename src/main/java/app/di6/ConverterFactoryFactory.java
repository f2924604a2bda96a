package app.di6;

import com.google.gson.Gson;
import com.squareup.moshi.Moshi;

import app.flags.FeatureFlagReader;

import inject.Factory;
import inject.ProvisionChecks;

import provider.Provider2;

import retrofit2.Converter;

/**
 * Builds the Retrofit converter factory from Gson, Moshi and feature flags. Field names do not
 * match their types.
 */
public final class ConverterFactoryFactory implements Factory<Converter.Factory> {
  private final Provider2<FeatureFlagReader> moshiProvider;

  private final Provider2<Gson> converterProvider;

  private final Provider2<Moshi> sessionProvider;

  /**
   * The parameter order Gson, Moshi, flags must match create(), get() and createConverterFactory.
   */
  public ConverterFactoryFactory(Provider2<Gson> converterProvider, Provider2<Moshi> sessionProvider, Provider2<FeatureFlagReader> moshiProvider) {
    this.converterProvider = converterProvider;
    this.sessionProvider = sessionProvider;
    this.moshiProvider = moshiProvider;
  }

  public static ConverterFactoryFactory create(Provider2<Gson> converterProvider, Provider2<Moshi> sessionProvider, Provider2<FeatureFlagReader> moshiProvider) {
    return new ConverterFactoryFactory(converterProvider, sessionProvider, moshiProvider);
  }

  /**
   * Parameter names differ from their types; go by the types. A null factory fails fast.
   */
  public static Converter.Factory provideConverterFactory(Gson converter, Moshi session, FeatureFlagReader moshi) {
    return (Converter.Factory) ProvisionChecks.checkNotNull(JsonConverters.createConverterFactory(converter, session, moshi));
  }

  @Override
  public Converter.Factory get() {
    return provideConverterFactory((Gson) this.converterProvider.get(), (Moshi) this.sessionProvider.get(), (FeatureFlagReader) this.moshiProvider.get());
  }
}
