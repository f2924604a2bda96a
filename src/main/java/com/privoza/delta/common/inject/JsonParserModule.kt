/*
 * Builds Gson and Moshi from the adapter collections passed in as Providers, and answers
 * JsonParser requests with CompositeParser. It also chooses which of the two parsers Retrofit uses
 * to convert bodies. Each collection is read when its parser is built, and @Reusable lets Dagger
 * keep a built parser without promising to.
 */
package com.privoza.delta.common.inject

import com.privoza.delta.common.CompositeParser
import com.privoza.delta.common.JsonParser
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapterFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import dagger.Reusable
import java.lang.reflect.Type
import javax.inject.Provider
import kotlin.jvm.JvmStatic
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
class JsonParserModule(
    private val typeAdapterFactories: Provider<Collection<TypeAdapterFactory>>,
    private val typeAdapters: Provider<Map<Type, Any>>,
    private val moshiJsonAdapterFactories: Provider<Collection<JsonAdapter.Factory>>,
    private val moshiJsonAdapters: Provider<Collection<JsonAdapter<*>>>
) {

    /**
     * Folds every type adapter factory into a fresh GsonBuilder first, then folds each
     * type-to-adapter entry from the map onto that same builder. Empty collections simply give a
     * default Gson.
     */
    @Provides
    @Reusable
    fun provideGson(): Gson = typeAdapters.get()
        .entries
        .fold(typeAdapterFactories.get().fold(GsonBuilder()) { builder, factory ->
            builder.registerTypeAdapterFactory(factory)
        }) { builder, (type, typeAdapter) ->
            builder.registerTypeAdapter(type, typeAdapter)
        }
        .create()

    /**
     * Adds the injected factories, then the single adapters, and KotlinJsonAdapterFactory last.
     * Moshi tries adapters in the order they were added, so the reflective Kotlin factory handles
     * only types that no earlier adapter claimed.
     */
    @Provides
    @Reusable
    fun provideMoshi(): Moshi = moshiJsonAdapters.get().fold(
        moshiJsonAdapterFactories.get().fold(Moshi.Builder()) { builder, jsonAdapterFactory ->
            builder.add(jsonAdapterFactory)
        }) { builder, jsonAdapter ->
        builder.add(jsonAdapter)
    }.add(KotlinJsonAdapterFactory()).build()


    @Provides
    fun provideJsonParser(parser: CompositeParser): JsonParser = parser

    @Module
    companion object {
        @Provides
        @JvmStatic
        @Reusable
        fun provideRetrofitConverterFactory(
            gson: Gson,
            moshi: Moshi,
            featureFlagReader: FeatureFlagReader
        ): Converter.Factory = when {
            // The flag is checked only when this provider runs, so a Retrofit built earlier keeps
            // whichever converter it got.
            featureFlagReader.isFeatureEnabled(FeatureFlagKey.MOSHI_ENABLED) -> MoshiConverterFactory.create(moshi)
            else -> GsonConverterFactory.create(gson)
        }
    }
}
