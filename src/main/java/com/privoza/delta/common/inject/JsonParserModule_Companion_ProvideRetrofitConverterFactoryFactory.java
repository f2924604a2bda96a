/*
 * Builds the Retrofit Converter.Factory from a Gson, a Moshi and a FeatureFlagReader, each drawn
 * from its own Provider, by calling the Companion object's provideRetrofitConverterFactory. The
 * three dependencies are resolved only when get() runs, and the resulting factory must be
 * non-null.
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
public final class JsonParserModule_Companion_ProvideRetrofitConverterFactoryFactory implements Factory<Converter.Factory> {
  /**
   * All three inputs are held as Providers, so constructing this class resolves nothing; each
   * get() asks all three again.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public JsonParserModule_Companion_ProvideRetrofitConverterFactoryFactory(
      Provider<Gson> gsonProvider, Provider<Moshi> moshiProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.gsonProvider = gsonProvider;
    this.moshiProvider = moshiProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public Converter.Factory get() {
    // Java evaluates the arguments left to right, so gsonProvider is read first, then
    // moshiProvider, then featureFlagReaderProvider. An exception from an earlier provider stops
    // the later ones from being called.
    return provideRetrofitConverterFactory(gsonProvider.get(), moshiProvider.get(), featureFlagReaderProvider.get());
  }

  public static JsonParserModule_Companion_ProvideRetrofitConverterFactoryFactory create(
      Provider<Gson> gsonProvider, Provider<Moshi> moshiProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new JsonParserModule_Companion_ProvideRetrofitConverterFactoryFactory(gsonProvider, moshiProvider, featureFlagReaderProvider);
  }

  /**
   * Can also be called directly with ready-made instances. A null Converter.Factory from the
   * Companion method raises a NullPointerException through checkNotNullFromProvides.
   */
  public static Converter.Factory provideRetrofitConverterFactory(Gson gson, Moshi moshi,
      FeatureFlagReader featureFlagReader) {
    return Preconditions.checkNotNullFromProvides(JsonParserModule.Companion.provideRetrofitConverterFactory(gson, moshi, featureFlagReader));
  }
}
