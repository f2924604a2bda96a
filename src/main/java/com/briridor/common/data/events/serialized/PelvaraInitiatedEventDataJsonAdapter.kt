/*
 * Converts PelvaraInitiatedEventData to and from a JSON object whose nine snake_case keys map
 * one-to-one onto the data class properties. The options table, the when-branch indices in
 * fromJson and the key order in toJson all follow the same sequence of nine names. Reading gathers
 * each value into a nullable local and builds the object only after the closing brace, so order of
 * keys in the input does not matter. Two shared delegate adapters, one for Long and one for
 * String, do the per-value work in both directions.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for PelvaraInitiatedEventData; every one of the nine fields is required on read
 * and always written, none may be null.
 */
class PelvaraInitiatedEventDataJsonAdapter(moshi: Moshi) : JsonAdapter<PelvaraInitiatedEventData>() {

    /**
     * Index positions here are the numbers selectName returns, so inserting or reordering a name
     * shifts every when-branch below it; keep this list and the branches in step.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("downloaded_pelvara_bytes", "downloaded_pelvara_seg", "drm_status",
            "expected_pelvara_bytes", "filled_pelvara_bytes", "filled_pelvara_seg",
            "play_manifest_hash", "play_manifest_url", "total_pelvara_seg")

    /**
     * One Long delegate serves all six Long properties; the property name passed to the lookup
     * names only the first of them.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "downloadedPelvaraBytes")

    /**
     * Shared String delegate for drm_status, play_manifest_hash and play_manifest_url.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "drmStatus")

    /**
     * Any key may appear in any order; if a key repeats, the last value read wins because each
     * branch simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): PelvaraInitiatedEventData {
        var downloadedPelvaraBytes: Long? = null
        var downloadedPelvaraSeg: Long? = null
        var drmStatus: String? = null
        var expectedPelvaraBytes: Long? = null
        var filledPelvaraBytes: Long? = null
        var filledPelvaraSeg: Long? = null
        var playManifestHash: String? = null
        var playManifestUrl: String? = null
        var totalPelvaraSeg: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For input such as {"drm_status":"x","foo":1}, selectName returns 2 for drm_status
            // and -1 for foo, which has no entry in options.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a known key fails at once here, which is a
                    // separate error from the key being absent.
                    downloadedPelvaraBytes =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("downloadedPelvaraBytes",
                            "downloaded_pelvara_bytes", reader)
                }
                1 -> {
                    downloadedPelvaraSeg =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("downloadedPelvaraSeg",
                            "downloaded_pelvara_seg", reader)
                }
                2 -> {
                    drmStatus =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("drmStatus",
                            "drm_status", reader)
                }
                3 -> {
                    expectedPelvaraBytes =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expectedPelvaraBytes",
                            "expected_pelvara_bytes", reader)
                }
                4 -> {
                    filledPelvaraBytes =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filledPelvaraBytes",
                            "filled_pelvara_bytes", reader)
                }
                5 -> {
                    filledPelvaraSeg =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filledPelvaraSeg",
                            "filled_pelvara_seg", reader)
                }
                6 -> {
                    playManifestHash =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playManifestHash",
                            "play_manifest_hash", reader)
                }
                7 -> {
                    playManifestUrl =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playManifestUrl",
                            "play_manifest_url", reader)
                }
                8 -> {
                    totalPelvaraSeg =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPelvaraSeg",
                            "total_pelvara_seg", reader)
                }
                -1 -> {
                    // On -1 selectName has not consumed the name, so both the name and its value
                    // must be skipped or the reader would fall out of step with the object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Absence checks run only after the whole object is consumed, so a missing key is reported
        // at the end of the object rather than where it would have appeared.
        reader.endObject()
        // Each null local here means the key never appeared, since nulls in the input were already
        // rejected while reading.
        return PelvaraInitiatedEventData(
            downloadedPelvaraBytes = downloadedPelvaraBytes
                ?: throw Util.missingProperty("downloadedPelvaraBytes", "downloaded_pelvara_bytes", reader),
            downloadedPelvaraSeg = downloadedPelvaraSeg
                ?: throw Util.missingProperty("downloadedPelvaraSeg", "downloaded_pelvara_seg", reader),
            drmStatus = drmStatus
                ?: throw Util.missingProperty("drmStatus", "drm_status", reader),
            expectedPelvaraBytes = expectedPelvaraBytes
                ?: throw Util.missingProperty("expectedPelvaraBytes", "expected_pelvara_bytes", reader),
            filledPelvaraBytes = filledPelvaraBytes
                ?: throw Util.missingProperty("filledPelvaraBytes", "filled_pelvara_bytes", reader),
            filledPelvaraSeg = filledPelvaraSeg
                ?: throw Util.missingProperty("filledPelvaraSeg", "filled_pelvara_seg", reader),
            playManifestHash = playManifestHash
                ?: throw Util.missingProperty("playManifestHash", "play_manifest_hash", reader),
            playManifestUrl = playManifestUrl
                ?: throw Util.missingProperty("playManifestUrl", "play_manifest_url", reader),
            totalPelvaraSeg = totalPelvaraSeg
                ?: throw Util.missingProperty("totalPelvaraSeg", "total_pelvara_seg", reader)
            )
    }

    override fun toJson(writer: JsonWriter, value_: PelvaraInitiatedEventData?) {
        // Writing a null needs a nullSafe wrapper; without one this throws rather than emitting a
        // JSON null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Keys are written in the same fixed order as the options table, whatever order they were
        // read in.
        writer.name("downloaded_pelvara_bytes")
        longAdapter.toJson(writer, value_.downloadedPelvaraBytes)
        writer.name("downloaded_pelvara_seg")
        longAdapter.toJson(writer, value_.downloadedPelvaraSeg)
        writer.name("drm_status")
        stringAdapter.toJson(writer, value_.drmStatus)
        writer.name("expected_pelvara_bytes")
        longAdapter.toJson(writer, value_.expectedPelvaraBytes)
        writer.name("filled_pelvara_bytes")
        longAdapter.toJson(writer, value_.filledPelvaraBytes)
        writer.name("filled_pelvara_seg")
        longAdapter.toJson(writer, value_.filledPelvaraSeg)
        writer.name("play_manifest_hash")
        stringAdapter.toJson(writer, value_.playManifestHash)
        writer.name("play_manifest_url")
        stringAdapter.toJson(writer, value_.playManifestUrl)
        writer.name("total_pelvara_seg")
        longAdapter.toJson(writer, value_.totalPelvaraSeg)
        writer.endObject()
    }

    override fun toString(): String {
        // The resulting text is 47 characters long, which fits the 48-character initial capacity.
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("PelvaraInitiatedEventData").append(')')
        }
    }
}
