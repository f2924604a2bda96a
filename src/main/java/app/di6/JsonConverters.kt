/*
 * Builds the app's Gson and Moshi instances from injected adapters, and picks which one Retrofit
 * uses for JSON. Each build call reads its Providers at that moment, so adapters bound later are
 * included on the next build. createConverterFactory checks a feature flag once and wraps either
 * the Moshi or the Gson instance, so the choice is fixed for the returned factory.
 */
package app.di6

import com.privoza.delta.common.JsonConverter
import com.privoza.delta.common.SwitchingJsonParser
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapterFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import javax.inject.Provider
import java.lang.reflect.Type
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class JsonConverters(
    private val typeAdapterFactories: Provider<Iterable<TypeAdapterFactory>>,
    private val typeAdapters: Provider<Map<Type, Any>>,
    private val moshiJsonAdapterFactories: Provider<Iterable<JsonAdapter.Factory>>,
    private val moshiJsonAdapters: Provider<Iterable<JsonAdapter<*>>>
) {
    /**
     * Folds every factory into the builder first, then each per-type adapter from the map, and
     * creates one Gson from the result.
     */
    fun buildGson(): Gson = typeAdapterFactories.get().fold(GsonBuilder()) { builder, factory ->
        builder.registerTypeAdapterFactory(factory)
    }.let { builder ->
        typeAdapters.get().entries.fold(builder) { builder, entry ->
            builder.registerTypeAdapter(entry.key, entry.value)
        }
    }.create()

    /**
     * Returns the same parser instance, exposed only as a JsonConverter.
     */
    fun asParser(parser: SwitchingJsonParser): JsonConverter = parser

    /**
     * Moshi tries adapters in the order added, so the reflective KotlinJsonAdapterFactory, added
     * last, only handles types that no injected factory or adapter claims.
     */
    fun buildMoshi(): Moshi = Moshi.Builder().apply {
        moshiJsonAdapterFactories.get().forEach { factory ->
            add(factory)
        }

        moshiJsonAdapters.get().forEach { adapter ->
            add(adapter)
        }
    }.add(KotlinJsonAdapterFactory())
        .build()

    companion object {
        @JvmStatic
        fun createConverterFactory(gson: Gson, moshi: Moshi, featureFlagReader: FeatureFlagReader): Converter.Factory {
            // When the flag is off, or reads as off, Gson is used.
            return if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.MOSHI_ENABLED)) {
                MoshiConverterFactory.create(moshi)
            } else {
                GsonConverterFactory.create(gson)
            }
        }
    }
}
