/*
 * Converts DefaultBody to and from a JSON object with Moshi, passing each nested config and each
 * primitive to its own adapter taken from the Moshi instance. toJson writes all six keys in a
 * fixed order. fromJson accepts keys in any order and records which ones appeared in a bitmask. It
 * then calls either the primary constructor or Kotlin's default-argument constructor, found by
 * reflection and cached in a field shared across calls.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DefaultBodyJsonAdapter(moshi: Moshi) : JsonAdapter<DefaultBody>() {

    /**
     * The position of each name here is the index that selectName returns in fromJson, from 0 for
     * "ads" to 5 for "liveAdUIEnabled", so reordering it means changing the when branches and
     * their mask bits too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ads",
        "analytics",
        "ExoPlayer",
        "features",
        "timeToReloadMs",
        "liveAdUIEnabled"
    )

    private val adsCloudConfigAdapter: JsonAdapter<AdsCloudConfig> = moshi
        .adapter(AdsCloudConfig::class.java, emptySet(), "adsCloudConfig")

    private val analyticsCloudConfigAdapter:
        JsonAdapter<AnalyticsCloudConfig> =
        moshi.adapter(
            AnalyticsCloudConfig::class.java,
            emptySet(),
            "analyticsCloudConfig"
        )

    private val exoPlayerCloudConfigAdapter: JsonAdapter<ExoPlayerCloudConfig> = moshi
        .adapter(ExoPlayerCloudConfig::class.java, emptySet(), "exoPlayerCloudConfig")

    private val featuresCloudConfigAdapter: JsonAdapter<FeaturesCloudConfig> = moshi
        .adapter(FeaturesCloudConfig::class.java, emptySet(), "featuresCloudConfig")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "timeToReloadMs"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "liveAdUIEnabled"
    )

    @Volatile
    private var constructorRef: Constructor<DefaultBody>? = null

    override fun toJson(writer: JsonWriter, value: DefaultBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ads")
        adsCloudConfigAdapter.toJson(writer, value.adsCloudConfig)

        writer.name("analytics")
        analyticsCloudConfigAdapter.toJson(writer, value.analyticsCloudConfig)

        writer.name("ExoPlayer")
        exoPlayerCloudConfigAdapter.toJson(writer, value.exoPlayerCloudConfig)

        writer.name("features")
        featuresCloudConfigAdapter.toJson(writer, value.featuresCloudConfig)

        writer.name("timeToReloadMs")
        longAdapter.toJson(writer, value.timeToReloadMs)

        writer.name("liveAdUIEnabled")
        booleanAdapter.toJson(writer, value.liveAdUIEnabled)

        writer.endObject()
    }

    override fun toString(): String {
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("DefaultBody").append(')')
        }
    }

    /**
     * A key that is absent keeps its DefaultBody default, but a key present with a JSON null value
     * throws through Util.unexpectedNull instead of falling back.
     */
    override fun fromJson(reader: JsonReader): DefaultBody {
        var adsCloudConfig: AdsCloudConfig? = null
        var analyticsCloudConfig: AnalyticsCloudConfig? = null
        var exoPlayerCloudConfig: ExoPlayerCloudConfig? = null
        var featuresCloudConfig: FeaturesCloudConfig? = null
        // These two start non-null because a null could not be unboxed into the constructor's long
        // and boolean parameters; when their keys are absent the declared default replaces them.
        var timeToReloadMs: Long? = 0L
        var liveAdUIEnabled: Boolean? = false

        // Each bit that stays set marks a field missing from the JSON, whose default is then used
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    adsCloudConfig = adsCloudConfigAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("adsCloudConfig", "ads", reader)

                    // Clears bit 0 to record that "ads" was read; a duplicate key overwrites the
                    // earlier value and clears the same bit again.
                    mask = mask and 1.inv()
                }

                1 -> {
                    analyticsCloudConfig = analyticsCloudConfigAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("analyticsCloudConfig", "analytics", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    exoPlayerCloudConfig = exoPlayerCloudConfigAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("exoPlayerCloudConfig", "ExoPlayer", reader)

                    mask = mask and 4.inv()
                }

                3 -> {
                    featuresCloudConfig = featuresCloudConfigAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("featuresCloudConfig", "features", reader)

                    mask = mask and 8.inv()
                }

                4 -> {
                    timeToReloadMs = longAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("timeToReloadMs", "timeToReloadMs", reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    liveAdUIEnabled = booleanAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("liveAdUIEnabled", "liveAdUIEnabled", reader)
                    mask = mask and 32.inv()
                }
            }
        }
        reader.endObject()
        // For example, with all six keys read, bits 0 to 5 of -1 are cleared, giving 0xFFFFFFC0;
        // if only "ads" and "timeToReloadMs" appear, mask is 0xFFFFFFEE, so the reflective path
        // runs and bits 1, 2, 3 and 5 choose defaults.
        @Suppress("UNCHECKED_CAST")
        return if (mask == 0xFFFFFFC0.toInt()) {
            // All six bits cleared means every variable came from a non-null read, so these casts
            // cannot fail and no reflection is needed.
            DefaultBody(
                adsCloudConfig = adsCloudConfig as AdsCloudConfig,
                analyticsCloudConfig = analyticsCloudConfig as AnalyticsCloudConfig,
                exoPlayerCloudConfig = exoPlayerCloudConfig as ExoPlayerCloudConfig,
                featuresCloudConfig = featuresCloudConfig as FeaturesCloudConfig,
                timeToReloadMs = timeToReloadMs as Long,
                liveAdUIEnabled = liveAdUIEnabled as Boolean
            )
        } else {
            // Kotlin's default-argument constructor takes the six values, then the mask, then a
            // marker argument, and getDeclaredConstructor matches it by these exact parameter
            // types.
            val constructor = constructorRef
                ?: DefaultBody::class.java.getDeclaredConstructor(
                    AdsCloudConfig::class.java,
                    AnalyticsCloudConfig::class.java,
                    ExoPlayerCloudConfig::class.java,
                    FeaturesCloudConfig::class.java,
                    Long::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }

            // Wherever a bit in mask is set, the constructor ignores the value passed and uses the
            // declared default; null goes in the marker slot.
            constructor.newInstance(
                adsCloudConfig,
                analyticsCloudConfig,
                exoPlayerCloudConfig,
                featuresCloudConfig,
                timeToReloadMs,
                liveAdUIEnabled,
                mask,
                null
            )
        }
    }
}
