/*
 * Builds Retrofit's Converter.Factory by passing a Gson, a Moshi and a FeatureFlagReader to
 * JsonConverters.createConverterFactory; the result is the second input of RetrofitFactory. Field
 * names do not follow the types. converterProvider gives the Gson, sessionProvider the Moshi and
 * moshiProvider the FeatureFlagReader.
 */
package app.di6;

import com.google.gson.Gson;
import com.squareup.moshi.Moshi;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

public final class ConverterFactoryFactory implements Factory<Converter.Factory> {
  private final Provider<FeatureFlagReader> moshiProvider;

  private final Provider<Gson> converterProvider;

  private final Provider<Moshi> sessionProvider;

  /**
   * Parameter order is Gson, Moshi, FeatureFlagReader, matching create and
   * provideConverterFactory; the types all differ, so a swapped argument fails to compile.
   */
  public ConverterFactoryFactory(Provider<Gson> converterProvider, Provider<Moshi> sessionProvider, Provider<FeatureFlagReader> moshiProvider) {
    this.converterProvider = converterProvider;
    this.sessionProvider = sessionProvider;
    this.moshiProvider = moshiProvider;
  }

  public static ConverterFactoryFactory create(Provider<Gson> converterProvider, Provider<Moshi> sessionProvider, Provider<FeatureFlagReader> moshiProvider) {
    return new ConverterFactoryFactory(converterProvider, sessionProvider, moshiProvider);
  }

  public static Converter.Factory provideConverterFactory(Gson converter, Moshi session, FeatureFlagReader moshi) {
    return (Converter.Factory) Preconditions.checkNotNull(JsonConverters.createConverterFactory(converter, session, moshi));
  }

  @Override
  public Converter.Factory get() {
    return provideConverterFactory((Gson) this.converterProvider.get(), (Moshi) this.sessionProvider.get(), (FeatureFlagReader) this.moshiProvider.get());
  }
}
