/*
 * Reads and writes the JSON object behind DefaultBody. The keys "analytics", "ExoPlayer" and
 * "features" map to its three properties, and each value goes to the Moshi adapter for that
 * property's type. fromJson walks the object once and records in a bit mask which keys it saw. It
 * then builds the result with the plain constructor if all three were present, or with Kotlin's
 * default-arguments constructor otherwise. toJson always writes all three keys in that fixed
 * order.
 */
package com.valroto.android.video.player.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DefaultBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DefaultBody>() {

    /**
     * The order here fixes the indexes selectName returns: 0 for "analytics", 1 for "ExoPlayer"
     * and 2 for "features", which the when branches in fromJson depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "analytics",
        "ExoPlayer",
        "features",
    )

    private val analyticsCloudConfigAdapter: JsonAdapter<AnalyticsCloudConfig> =
        moshi.adapter(AnalyticsCloudConfig::class.java, emptySet(), "analyticsCloudConfig")

    private val exoPlayerCloudConfigAdapter: JsonAdapter<ExoPlayerCloudConfig> =
        moshi.adapter(ExoPlayerCloudConfig::class.java, emptySet(), "exoPlayerCloudConfig")

    private val featuresCloudConfigAdapter: JsonAdapter<FeaturesCloudConfig> =
        moshi.adapter(FeaturesCloudConfig::class.java, emptySet(), "featuresCloudConfig")

    @Volatile
    private var constructorRef: Constructor<DefaultBody>? = null

    override fun fromJson(reader: JsonReader): DefaultBody {
        var analyticsCloudConfig: AnalyticsCloudConfig? = null
        var exoPlayerCloudConfig: ExoPlayerCloudConfig? = null
        var featuresCloudConfig: FeaturesCloudConfig? = null
        // Each bit still set marks a property absent from the JSON, to be filled with its default
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Any other key gives -1 and is skipped along with its value; a repeated known key is
            // read again, and the later value wins.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a known key throws an exception naming both the property and
                    // the JSON key instead of falling back to the default.
                    analyticsCloudConfig =
                        analyticsCloudConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "analyticsCloudConfig",
                            "analytics",
                            reader,
                        )
                    // Clears bit 0, and bits 1 and 2 are cleared the same way for the other two
                    // keys.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    exoPlayerCloudConfig =
                        exoPlayerCloudConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "exoPlayerCloudConfig",
                            "ExoPlayer",
                            reader,
                        )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    featuresCloudConfig =
                        featuresCloudConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "featuresCloudConfig",
                            "features",
                            reader,
                        )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 are all cleared, so every property was read and none is
        // null. For example, JSON holding only "features" clears just bit 2, leaving 0xfffffffb,
        // so the else branch runs.
        if (mask0 == 0xfffffff8.toInt()) {

            @Suppress("UNCHECKED_CAST")
            return DefaultBody(
                analyticsCloudConfig = analyticsCloudConfig as AnalyticsCloudConfig,
                exoPlayerCloudConfig = exoPlayerCloudConfig as ExoPlayerCloudConfig,
                featuresCloudConfig = featuresCloudConfig as FeaturesCloudConfig,
            )
        } else {
            // This constructor takes the three values, the mask and a marker parameter, and for
            // every set bit it ignores the null passed in and uses the declared default.
            val localConstructor: Constructor<DefaultBody> =
                this.constructorRef ?: DefaultBody::class.java.getDeclaredConstructor(
                    AnalyticsCloudConfig::class.java,
                    ExoPlayerCloudConfig::class.java,
                    FeaturesCloudConfig::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                analyticsCloudConfig,
                exoPlayerCloudConfig,
                featuresCloudConfig,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DefaultBody?,
    ) {
        // Only non-null values are accepted; to write nullable ones, wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("analytics")
        analyticsCloudConfigAdapter.toJson(writer, value_.analyticsCloudConfig)
        writer.name("ExoPlayer")
        exoPlayerCloudConfigAdapter.toJson(writer, value_.exoPlayerCloudConfig)
        writer.name("features")
        featuresCloudConfigAdapter.toJson(writer, value_.featuresCloudConfig)
        writer.endObject()
    }

    /**
     * The capacity of 33 is exactly the length of "GeneratedJsonAdapter(DefaultBody)": 21 + 11 + 1
     * characters.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("DefaultBody").append(')')
    }
}
