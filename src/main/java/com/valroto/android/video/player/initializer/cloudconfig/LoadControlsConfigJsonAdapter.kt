/*
 * Converts LoadControlsConfig to and from JSON with Moshi. fromJson walks the object once and
 * matches each key by index against a fixed name table. It records which of the eight properties
 * were present in a bit mask. When all are present it calls the primary constructor; otherwise it
 * looks up Kotlin's defaults constructor once, caches it, and lets the mask choose declared
 * defaults for the missing properties. toJson writes every property under the same JSON names, so
 * the name table, the mask bits and the when branches must stay aligned.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class LoadControlsConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoadControlsConfig>() {
    /**
     * selectName returns the index into this table, so entry n maps to when branch n and mask bit
     * 1 shl n; reordering entries without updating both would assign values to the wrong
     * properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "isEnabled", "lowMemoryThresholdMb",
            "liveDefaultsMobile", "liveDefaultsTv",
            "liveLowMemory", "vodDefaultsMobile",
            "vodDefaultsTv", "vodLowMemory",
        )

    /**
     * emptySet means no qualifier annotations, so Moshi returns its plain adapter for the type;
     * the trailing string only labels the lookup.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isEnabled")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "lowMemoryThresholdMb")

    /**
     * One adapter serves all six setting properties, since they share a type.
     */
    private val loadControlsConfigSettingAdapter: JsonAdapter<LoadControlsConfigSetting> =
        moshi.adapter(LoadControlsConfigSetting::class.java, emptySet(), "liveDefaultMobileSettings")

    /**
     * Resolved on the first fromJson call that finds a key missing, then reused; concurrent first
     * calls may each resolve it, and they obtain the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<LoadControlsConfig>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LoadControlsConfig)"

    override fun fromJson(reader: JsonReader): LoadControlsConfig {
        // These starting values are placeholders. A property never read keeps its mask bit set, so
        // the defaults constructor ignores the placeholder and uses the declared default, for
        // example 1024 rather than 0 for lowMemoryThresholdMb.
        var isEnabled = false
        var lowMemoryThresholdMb = 0L
        var liveDefaultMobileSettings: LoadControlsConfigSetting? = null
        var liveDefaultTvSettings: LoadControlsConfigSetting? = null
        var liveLowMemorySettings: LoadControlsConfigSetting? = null
        var vodDefaultMobileSettings: LoadControlsConfigSetting? = null
        var vodDefaultTvSettings: LoadControlsConfigSetting? = null
        var vodLowMemorySettings: LoadControlsConfigSetting? = null

        // Starts with all 32 bits set, and reading property n clears bit n, so a low bit that is
        // still set means the key was absent and its default applies.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            val selection: Int = reader.selectName(options)
            when (selection) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws the exception built by Util.unexpectedNull
                    // rather than falling back to the default; defaults apply only when the key is
                    // missing altogether.
                    val value =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "isEnabled",
                                "isEnabled",
                                reader,
                            )
                    isEnabled = value
                    mask = mask and 1.inv()
                }
                1 -> {
                    val value =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "lowMemoryThresholdMb",
                                "lowMemoryThresholdMb",
                                reader,
                            )
                    lowMemoryThresholdMb = value
                    mask = mask and 2.inv()
                }
                2 -> {
                    liveDefaultMobileSettings =
                        loadControlsConfigSettingAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "liveDefaultMobileSettings", "liveDefaultsMobile", reader,
                            )
                    mask = mask and 4.inv()
                }
                3 -> {
                    liveDefaultTvSettings =
                        loadControlsConfigSettingAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "liveDefaultTvSettings",
                                "liveDefaultsTv",
                                reader,
                            )
                    mask = mask and 8.inv()
                }
                4 -> {
                    liveLowMemorySettings =
                        loadControlsConfigSettingAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "liveLowMemorySettings", "liveLowMemory", reader,
                            )
                    mask = mask and 16.inv()
                }
                5 -> {
                    vodDefaultMobileSettings =
                        loadControlsConfigSettingAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "vodDefaultMobileSettings", "vodDefaultsMobile", reader,
                            )
                    mask = mask and 32.inv()
                }
                6 -> {
                    vodDefaultTvSettings =
                        loadControlsConfigSettingAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "vodDefaultTvSettings", "vodDefaultsTv", reader,
                            )
                    mask = mask and 64.inv()
                }
                7 -> {
                    vodLowMemorySettings =
                        loadControlsConfigSettingAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "vodLowMemorySettings", "vodLowMemory", reader,
                            )
                    mask = mask and 128.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF00 has exactly the low eight bits cleared, which can only happen after every
        // branch ran at least once, so each nullable holder is assigned and the !! checks below
        // hold.
        if (mask == 0xFFFFFF00.toInt()) {
            // All eight fields were read, so the primary constructor can be used.
            return LoadControlsConfig(
                isEnabled = isEnabled,
                lowMemoryThresholdMb = lowMemoryThresholdMb,
                liveDefaultMobileSettings = liveDefaultMobileSettings!!,
                liveDefaultTvSettings = liveDefaultTvSettings!!,
                liveLowMemorySettings = liveLowMemorySettings!!,
                vodDefaultMobileSettings = vodDefaultMobileSettings!!,
                vodDefaultTvSettings = vodDefaultTvSettings!!,
                vodLowMemorySettings = vodLowMemorySettings!!,
            )
        }
        // Kotlin's defaults constructor takes the normal parameters followed by the Int mask and a
        // marker, and its parameter types must match the primary constructor in order, or
        // getDeclaredConstructor throws.
        val localConstructor: Constructor<LoadControlsConfig> =
            constructorRef
                ?: LoadControlsConfig::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    LoadControlsConfigSetting::class.java,
                    LoadControlsConfigSetting::class.java,
                    LoadControlsConfigSetting::class.java,
                    LoadControlsConfigSetting::class.java,
                    LoadControlsConfigSetting::class.java,
                    LoadControlsConfigSetting::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }

        // Example: the JSON {"isEnabled":true} leaves mask as -1 and not 1, which is 0xFFFFFFFE,
        // so only isEnabled takes the read value and the other seven take declared defaults; the
        // trailing null fills the marker slot.
        return localConstructor.newInstance(
            isEnabled,
            lowMemoryThresholdMb,
            liveDefaultMobileSettings,
            liveDefaultTvSettings,
            liveLowMemorySettings,
            vodDefaultMobileSettings,
            vodDefaultTvSettings,
            vodLowMemorySettings,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: LoadControlsConfig?,
    ) {
        // This adapter rejects null itself, so callers wrap it with nullSafe() when a value may be
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight properties are written in a fixed order under the same JSON names listed in
        // options, so the output contains every key that fromJson looks for.
        writer.beginObject()
        writer.name("isEnabled")
        booleanAdapter.toJson(writer, value_.isEnabled)
        writer.name("lowMemoryThresholdMb")
        longAdapter.toJson(writer, value_.lowMemoryThresholdMb)
        writer.name("liveDefaultsMobile")
        loadControlsConfigSettingAdapter.toJson(writer, value_.liveDefaultMobileSettings)
        writer.name("liveDefaultsTv")
        loadControlsConfigSettingAdapter.toJson(writer, value_.liveDefaultTvSettings)
        writer.name("liveLowMemory")
        loadControlsConfigSettingAdapter.toJson(writer, value_.liveLowMemorySettings)
        writer.name("vodDefaultsMobile")
        loadControlsConfigSettingAdapter.toJson(writer, value_.vodDefaultMobileSettings)
        writer.name("vodDefaultsTv")
        loadControlsConfigSettingAdapter.toJson(writer, value_.vodDefaultTvSettings)
        writer.name("vodLowMemory")
        loadControlsConfigSettingAdapter.toJson(writer, value_.vodLowMemorySettings)
        writer.endObject()
    }
}
