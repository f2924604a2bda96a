/*
 * Converts DownloadRequestedEventData to and from a JSON object with Moshi, pairing each
 * snake_case key with one constructor parameter. fromJson reads keys in any order into local
 * variables and uses a bit mask to track which of the four optional keys appeared. It then calls
 * either the primary constructor or a reflectively found constructor that applies defaults. toJson
 * writes all twenty-one keys in one fixed order. The only state kept between calls is the cached
 * reflective constructor, which fromJson fills the first time it needs it.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Per-call data lives in fromJson's locals, so one instance can serve repeated fromJson and toJson
 * calls; the fields hold only lookups made once, plus the constructor cache.
 */
class DownloadRequestedEventDataJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadRequestedEventData>() {
    /**
     * Stays null until the first fromJson call where an optional key is missing. Volatile lets
     * other threads see a stored constructor; two threads racing on the first call may each do the
     * lookup, and each result refers to the same declaration.
     */
    @Volatile
    private var constructorRef: Constructor<DownloadRequestedEventData>? = null

    /**
     * selectName returns a position in this list, so the order of these names fixes the case
     * numbers in fromJson's when block; reordering one without the other would put values into the
     * wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ads_required", "ads_provider",
            "asset_audio_codecs", "asset_audio_languages", "asset_cc_languages", "asset_creation_reason",
            "asset_subscription_id", "asset_expiryAfterDownload", "asset_expiryAfterPlay",
            "asset_expiry_date", "asset_manifest_file_url", "asset_protection_type",
            "asset_request_audio_bitrate", "asset_request_video_bitrate", "asset_resolutions",
            "asset_selected_audio_bitrate", "asset_selected_video_bitrate",
            "asset_selected_video_bitrate_selection_type", "asset_type", "asset_selected_resolution",
            "asset_pelvara")

    /**
     * stringAdapter and nullableStringAdapter come from the same String lookup and differ only in
     * how fromJson treats a null result: required fields throw, optional fields keep the null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "adsRequired")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
            emptySet(), "adsProvider")

    /**
     * The primitive long type serves the non-null Long properties, while the boxed type below
     * serves assetExpiryDate, which may hold null.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
            emptySet(), "assetExpiryAfterDownload")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long>(Long::class.javaObjectType,
            emptySet(), "assetExpiryDate")

    /**
     * Reads one JSON object and builds a DownloadRequestedEventData. It throws if a required key
     * is absent or null, and it applies constructor defaults for the optional keys adsProvider,
     * assetSubscriptionId, assetExpiryDate and assetResolutions when they are absent.
     */
    override fun fromJson(reader: JsonReader): DownloadRequestedEventData {
        reader.beginObject()
        // Starts with all 32 bits set; bit i stands for constructor parameter i, and a set bit
        // means "use the default". The optional-key branches clear bits 1, 6, 9 and 14, which are
        // the positions of those four parameters.
        var mask = -1

        // Every local starts as null, meaning "key not seen". The Long values are boxed so that a
        // missing key can be told apart from a real 0.
        var adsRequired: String? = null
        var adsProvider: String? = null
        var assetAudioCodecs: String? = null
        var assetAudioLanguages: String? = null
        var assetCCLanguages: String? = null
        var assetCreationReason: String? = null
        var assetSubscriptionId: String? = null
        var assetExpiryAfterDownload: Long? = null
        var assetExpiryAfterPlay: Long? = null
        var assetExpiryDate: Long? = null
        var assetManifestFileUrl: String? = null
        var assetProtectionType: String? = null
        var assetRequestAudioBitrate: Long? = null
        var assetRequestVideoBitrate: Long? = null
        var assetResolutions: String? = null
        var assetSelectedAudioBitrate: Long? = null
        var assetSelectedVideoBitrate: Long? = null
        var assetSelectedVideoBitrateSelectionType: String? = null
        var assetType: String? = null
        var assetSelectedResolution: String? = null
        var assetPelvara: String? = null

        // If a key appears twice, its branch runs again and the later value overwrites the earlier
        // one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, nested objects included, so unknown keys
                    // are tolerated; without it the next selectName would land on the value
                    // instead of a name.
                    reader.skipValue()
                }
                // An explicit JSON null for a required key fails here with both the property name
                // and the JSON key. A key that is simply absent stays null and is reported after
                // the loop by missingProperty.
                0 -> adsRequired = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adsRequired", "ads_required", reader)
                1 -> {
                    // A present key counts even when its value is JSON null, so the constructor
                    // then receives null rather than its default.
                    adsProvider = nullableStringAdapter.fromJson(reader)

                    // Record that this defaulted parameter was present
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> assetAudioCodecs = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("assetAudioCodecs", "asset_audio_codecs", reader)
                3 -> assetAudioLanguages = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("assetAudioLanguages", "asset_audio_languages", reader)
                4 -> assetCCLanguages = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("assetCCLanguages", "asset_cc_languages", reader)
                5 -> assetCreationReason = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("assetCreationReason", "asset_creation_reason", reader)
                6 -> {
                    assetSubscriptionId = nullableStringAdapter.fromJson(reader)

                    // Record that this defaulted parameter was present
                    mask = mask and 0xFFFFFFBF.toInt()
                }
                // Same required-field rule for Long values: a null result from the adapter throws
                // instead of being passed on as 0.
                7 -> assetExpiryAfterDownload = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("assetExpiryAfterDownload", "asset_expiryAfterDownload", reader)
                8 -> assetExpiryAfterPlay = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("assetExpiryAfterPlay", "asset_expiryAfterPlay", reader)
                9 -> {
                    assetExpiryDate = nullableLongAdapter.fromJson(reader)

                    // Record that this defaulted parameter was present
                    mask = mask and 0xFFFFFDFF.toInt()
                }
                10 -> assetManifestFileUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("assetManifestFileUrl", "asset_manifest_file_url", reader)
                11 -> assetProtectionType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("assetProtectionType", "asset_protection_type", reader)
                12 -> assetRequestAudioBitrate = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("assetRequestAudioBitrate", "asset_request_audio_bitrate", reader)
                13 -> assetRequestVideoBitrate = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("assetRequestVideoBitrate", "asset_request_video_bitrate", reader)
                14 -> {
                    assetResolutions = nullableStringAdapter.fromJson(reader)

                    // Record that this defaulted parameter was present
                    mask = mask and 0xFFFFBFFF.toInt()
                }
                15 -> assetSelectedAudioBitrate = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("assetSelectedAudioBitrate", "asset_selected_audio_bitrate", reader)
                16 -> assetSelectedVideoBitrate = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("assetSelectedVideoBitrate", "asset_selected_video_bitrate", reader)
                17 -> assetSelectedVideoBitrateSelectionType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("assetSelectedVideoBitrateSelectionType", "asset_selected_video_bitrate_selection_type", reader)
                18 -> assetType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("assetType", "asset_type", reader)
                19 -> assetSelectedResolution = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("assetSelectedResolution", "asset_selected_resolution", reader)
                20 -> assetPelvara = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("assetPelvara", "asset_pelvara", reader)
            }
        }
        // Required-field checks run only after the whole object has been consumed, so a missing
        // key is reported after every present key has been read.
        reader.endObject()

        // 0xFFFFBDBD is -1 with bits 1, 6, 9 and 14 cleared (0x2 + 0x40 + 0x200 + 0x4000 =
        // 0x4242). Example: if every key except asset_expiry_date is present, the mask is
        // 0xFFFFBFBD. That does not match, so the reflective path runs with bit 9 still set, and
        // the constructor supplies assetExpiryDate's default.
        return if (mask == 0xFFFFBDBD.toInt()) {
            // All parameters with defaults were present, so the primary constructor can be called
            @Suppress("UNCHECKED_CAST")
            DownloadRequestedEventData(
                    adsRequired = adsRequired ?: throw Util.missingProperty("adsRequired", "ads_required", reader),
                    adsProvider = adsProvider,
                    assetAudioCodecs = assetAudioCodecs ?: throw Util.missingProperty("assetAudioCodecs", "asset_audio_codecs", reader),
                    assetAudioLanguages = assetAudioLanguages ?: throw Util.missingProperty("assetAudioLanguages", "asset_audio_languages", reader),
                    assetCCLanguages = assetCCLanguages ?: throw Util.missingProperty("assetCCLanguages", "asset_cc_languages", reader),
                    assetCreationReason = assetCreationReason ?: throw Util.missingProperty("assetCreationReason", "asset_creation_reason", reader),
                    assetSubscriptionId = assetSubscriptionId,
                    assetExpiryAfterDownload = assetExpiryAfterDownload ?: throw Util.missingProperty("assetExpiryAfterDownload", "asset_expiryAfterDownload", reader),
                    assetExpiryAfterPlay = assetExpiryAfterPlay ?: throw Util.missingProperty("assetExpiryAfterPlay", "asset_expiryAfterPlay", reader),
                    assetExpiryDate = assetExpiryDate,
                    assetManifestFileUrl = assetManifestFileUrl ?: throw Util.missingProperty("assetManifestFileUrl", "asset_manifest_file_url", reader),
                    assetProtectionType = assetProtectionType ?: throw Util.missingProperty("assetProtectionType", "asset_protection_type", reader),
                    assetRequestAudioBitrate = assetRequestAudioBitrate ?: throw Util.missingProperty("assetRequestAudioBitrate", "asset_request_audio_bitrate", reader),
                    assetRequestVideoBitrate = assetRequestVideoBitrate ?: throw Util.missingProperty("assetRequestVideoBitrate", "asset_request_video_bitrate", reader),
                    assetResolutions = assetResolutions,
                    assetSelectedAudioBitrate = assetSelectedAudioBitrate ?: throw Util.missingProperty("assetSelectedAudioBitrate", "asset_selected_audio_bitrate", reader),
                    assetSelectedVideoBitrate = assetSelectedVideoBitrate ?: throw Util.missingProperty("assetSelectedVideoBitrate", "asset_selected_video_bitrate", reader),
                    assetSelectedVideoBitrateSelectionType = assetSelectedVideoBitrateSelectionType ?: throw Util.missingProperty("assetSelectedVideoBitrateSelectionType", "asset_selected_video_bitrate_selection_type", reader),
                    assetType = assetType ?: throw Util.missingProperty("assetType", "asset_type", reader),
                    assetSelectedResolution = assetSelectedResolution ?: throw Util.missingProperty("assetSelectedResolution", "asset_selected_resolution", reader),
                    assetPelvara = assetPelvara ?: throw Util.missingProperty("assetPelvara", "asset_pelvara", reader))
        } else {
            // Reflectively invoke the synthetic defaults constructor (lookup cached)
            val localConstructor: Constructor<DownloadRequestedEventData> = this.constructorRef ?:
                    DownloadRequestedEventData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java, String::class.java,
                            String::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                            Long::class.javaObjectType, String::class.java, String::class.java, Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType, String::class.java, String::class.java,
                            String::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // The cache is written only after a successful lookup. The type list must
                        // match the data class's parameters exactly, in order: primitive long for
                        // non-null Long, boxed Long for assetExpiryDate, then the int mask and the
                        // marker. Otherwise getDeclaredConstructor throws NoSuchMethodException.
                        this.constructorRef = it
                    }
            // Arguments follow the parameter order, and the required-value checks run in that same
            // order, so the first missing key in that order is the one reported. The mask is
            // passed unchanged, and the trailing null fills the marker slot.
            localConstructor.newInstance(adsRequired ?: throw Util.missingProperty("adsRequired", "ads_required", reader),
                    adsProvider,
                    assetAudioCodecs ?: throw Util.missingProperty("assetAudioCodecs", "asset_audio_codecs", reader),
                    assetAudioLanguages ?: throw Util.missingProperty("assetAudioLanguages", "asset_audio_languages", reader),
                    assetCCLanguages ?: throw Util.missingProperty("assetCCLanguages", "asset_cc_languages", reader),
                    assetCreationReason ?: throw Util.missingProperty("assetCreationReason", "asset_creation_reason", reader),
                    assetSubscriptionId,
                    assetExpiryAfterDownload ?: throw Util.missingProperty("assetExpiryAfterDownload", "asset_expiryAfterDownload", reader),
                    assetExpiryAfterPlay ?: throw Util.missingProperty("assetExpiryAfterPlay", "asset_expiryAfterPlay", reader),
                    assetExpiryDate,
                    assetManifestFileUrl ?: throw Util.missingProperty("assetManifestFileUrl", "asset_manifest_file_url", reader),
                    assetProtectionType ?: throw Util.missingProperty("assetProtectionType", "asset_protection_type", reader),
                    assetRequestAudioBitrate ?: throw Util.missingProperty("assetRequestAudioBitrate", "asset_request_audio_bitrate", reader),
                    assetRequestVideoBitrate ?: throw Util.missingProperty("assetRequestVideoBitrate", "asset_request_video_bitrate", reader),
                    assetResolutions,
                    assetSelectedAudioBitrate ?: throw Util.missingProperty("assetSelectedAudioBitrate", "asset_selected_audio_bitrate", reader),
                    assetSelectedVideoBitrate ?: throw Util.missingProperty("assetSelectedVideoBitrate", "asset_selected_video_bitrate", reader),
                    assetSelectedVideoBitrateSelectionType ?: throw Util.missingProperty("assetSelectedVideoBitrateSelectionType", "asset_selected_video_bitrate_selection_type", reader),
                    assetType ?: throw Util.missingProperty("assetType", "asset_type", reader),
                    assetSelectedResolution ?: throw Util.missingProperty("assetSelectedResolution", "asset_selected_resolution", reader),
                    assetPelvara ?: throw Util.missingProperty("assetPelvara", "asset_pelvara", reader),
                    mask,
                    null)
        }
    }

    /**
     * A null value is rejected with a NullPointerException rather than written as JSON null;
     * callers that need to write null wrap this adapter with nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, value: DownloadRequestedEventData?) { if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    } else {
        // Each name call must come directly before its value's adapter call, or the writer would
        // pair keys with the wrong values.
        writer.beginObject()
        writer.name("ads_required")
        stringAdapter.toJson(writer, value.adsRequired)
        writer.name("ads_provider")
        // Nullable properties go through the nullable adapters, so a null property is handed to
        // the adapter rather than rejected here.
        nullableStringAdapter.toJson(writer, value.adsProvider)
        writer.name("asset_audio_codecs")
        stringAdapter.toJson(writer, value.assetAudioCodecs)
        writer.name("asset_audio_languages")
        stringAdapter.toJson(writer, value.assetAudioLanguages)
        writer.name("asset_cc_languages")
        stringAdapter.toJson(writer, value.assetCCLanguages)
        writer.name("asset_creation_reason")
        stringAdapter.toJson(writer, value.assetCreationReason)
        writer.name("asset_subscription_id")
        nullableStringAdapter.toJson(writer, value.assetSubscriptionId)
        writer.name("asset_expiryAfterDownload")
        longAdapter.toJson(writer, value.assetExpiryAfterDownload)
        writer.name("asset_expiryAfterPlay")
        longAdapter.toJson(writer, value.assetExpiryAfterPlay)
        writer.name("asset_expiry_date")
        nullableLongAdapter.toJson(writer, value.assetExpiryDate)
        writer.name("asset_manifest_file_url")
        stringAdapter.toJson(writer, value.assetManifestFileUrl)
        writer.name("asset_protection_type")
        stringAdapter.toJson(writer, value.assetProtectionType)
        writer.name("asset_request_audio_bitrate")
        longAdapter.toJson(writer, value.assetRequestAudioBitrate)
        writer.name("asset_request_video_bitrate")
        longAdapter.toJson(writer, value.assetRequestVideoBitrate)
        writer.name("asset_resolutions")
        nullableStringAdapter.toJson(writer, value.assetResolutions)
        writer.name("asset_selected_audio_bitrate")
        longAdapter.toJson(writer, value.assetSelectedAudioBitrate)
        writer.name("asset_selected_video_bitrate")
        longAdapter.toJson(writer, value.assetSelectedVideoBitrate)
        writer.name("asset_selected_video_bitrate_selection_type")
        stringAdapter.toJson(writer, value.assetSelectedVideoBitrateSelectionType)
        writer.name("asset_type")
        stringAdapter.toJson(writer, value.assetType)
        writer.name("asset_selected_resolution")
        stringAdapter.toJson(writer, value.assetSelectedResolution)
        writer.name("asset_pelvara")
        stringAdapter.toJson(writer, value.assetPelvara)
        // Every key is written whatever the values are. Output read back by fromJson therefore
        // clears all four optional bits, reaches the 0xFFFFBDBD mask, and takes the
        // primary-constructor path.
        writer.endObject()
    } }

    /**
     * Returns a fixed label naming the target class, which appears when the adapter is printed or
     * logged.
     */
    override fun toString(): String = "GeneratedJsonAdapter(${"DownloadRequestedEventData"})"
}
