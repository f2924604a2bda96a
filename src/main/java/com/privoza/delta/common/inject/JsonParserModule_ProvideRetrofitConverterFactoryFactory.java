/*
 * Builds the Retrofit Converter.Factory from a Gson, a Moshi and a FeatureFlagReader through the
 * static JsonParserModule.provideRetrofitConverterFactory. It carries the same type and metadata
 * as the Companion variant in this package, but calls the module's static method.
 */
package com.privoza.delta.common.inject;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.google.gson.Gson;
import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Converter;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class JsonParserModule_ProvideRetrofitConverterFactoryFactory implements Factory<Converter.Factory> {
  /**
   * The constructor only stores these providers; none of the three dependencies is created until
   * get() is called.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public JsonParserModule_ProvideRetrofitConverterFactoryFactory(Provider<Gson> gsonProvider,
      Provider<Moshi> moshiProvider, Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.gsonProvider = gsonProvider;
    this.moshiProvider = moshiProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public Converter.Factory get() {
    // Arguments are evaluated left to right, so Gson is obtained first, then Moshi, then the
    // FeatureFlagReader. If one provider throws, the later ones are not reached and no converter
    // is built.
    return provideRetrofitConverterFactory(gsonProvider.get(), moshiProvider.get(), featureFlagReaderProvider.get());
  }

  public static JsonParserModule_ProvideRetrofitConverterFactoryFactory create(
      Provider<Gson> gsonProvider, Provider<Moshi> moshiProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new JsonParserModule_ProvideRetrofitConverterFactoryFactory(gsonProvider, moshiProvider, featureFlagReaderProvider);
  }

  /**
   * Static entry point for callers that already hold the three instances. A null Converter.Factory
   * from the module raises a NullPointerException through checkNotNullFromProvides.
   */
  public static Converter.Factory provideRetrofitConverterFactory(Gson gson, Moshi moshi,
      FeatureFlagReader featureFlagReader) {
    return Preconditions.checkNotNullFromProvides(JsonParserModule.provideRetrofitConverterFactory(gson, moshi, featureFlagReader));
  }
}
