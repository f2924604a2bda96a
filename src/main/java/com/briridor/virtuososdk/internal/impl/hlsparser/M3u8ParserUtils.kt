/*
 * Converts HLS playlist tag lines to attribute maps and back, plus number parsers for byte ranges
 * and segment durations. Each parse function runs a regex from M3u8ConstantPatterns against the
 * line and copies selected capture groups into a map. Each build function turns such a map into a
 * tag line, keeping only a fixed set of keys and quoting some values. EXT-X-KEY uses upper-case
 * keys while the other tags use lower-case keys, so a map goes to the build function matching its
 * tag. Nothing is shared between calls, so the functions can be called in any order.
 */
package com.briridor.virtuososdk.internal.impl.hlsparser

import java.util.Locale

object M3u8ParserUtils {
    /**
     * The URI pattern gates everything: with no match, or a match whose group count is not 2 (one
     * capture group), the result is an empty map. Every other attribute is added only when its own
     * pattern matches with exactly one capture group, so missing attributes are simply absent
     * keys. For example, a line whose URI is "key.bin" takes the non-http branch, so its IV is
     * never stored even if present.
     */
    fun parseExtKeyLine(line: String): Map<String, String> {
        return M3u8ConstantPatterns.EXT_KEY_URI.find(line)?.let { keyUriPatternMatchResult ->
            when {
                // Pattern match can be one of the following cases:
                //  1. URI (http url)
                //  2. URI (local path) + METHOD + KEYFORMAT + KEYID
                keyUriPatternMatchResult.groups.size == 2 -> with(keyUriPatternMatchResult.groupValues[1]) {
                    // The test is a case-sensitive prefix check, so "https" URIs also take this
                    // branch while local paths fall to the else branch.
                    when {
                        this.startsWith("http") -> {
                            mutableMapOf<String, String>().apply {
                                M3u8ConstantPatterns.EXT_KEY_METHOD.find(line)?.let { keyValuePair ->
                                    when {
                                        keyValuePair.groups.size == 2 -> {
                                            this["METHOD"] = keyValuePair.groupValues[1]
                                        }
                                    }
                                }

                                // mutableMapOf keeps insertion order, so putting URI after METHOD
                                // gives the order METHOD, URI, IV, which buildExtKeyLine
                                // reproduces when it rebuilds the line.
                                this["URI"] = keyUriPatternMatchResult.groupValues[1]

                                M3u8ConstantPatterns.EXT_KEY_IV.find(line)
                                    ?.let { keyValuePair ->
                                        when {
                                            keyValuePair.groups.size == 2 -> {
                                                this["IV"] = keyValuePair.groupValues[1]
                                            }
                                        }
                                    }
                            }
                        }

                        else -> {
                            mutableMapOf<String, String>().apply {
                                M3u8ConstantPatterns.EXT_KEY_METHOD.find(line)?.let { keyValuePair ->
                                    when {
                                        keyValuePair.groups.size == 2 -> {
                                            this["METHOD"] = keyValuePair.groupValues[1]
                                        }
                                    }
                                }

                                // The local-path branch records key identity attributes (KEYID,
                                // KEYFORMATVERSIONS, KEYFORMAT) instead of IV.
                                this["URI"] = keyUriPatternMatchResult.groupValues[1]

                                M3u8ConstantPatterns.EXT_KEY_ID.find(line)
                                    ?.let { keyValuePair ->
                                        when {
                                            keyValuePair.groups.size == 2 -> {
                                                this["KEYID"] = keyValuePair.groupValues[1]
                                            }
                                        }
                                    }

                                M3u8ConstantPatterns.EXT_KEY_FORMATVERSIONS.find(line)
                                    ?.let { keyValuePair ->
                                        when {
                                            keyValuePair.groups.size == 2 -> {
                                                this["KEYFORMATVERSIONS"] = keyValuePair.groupValues[1]
                                            }
                                        }
                                    }

                                M3u8ConstantPatterns.EXT_KEY_FORMAT.find(line)
                                    ?.let { keyValuePair ->
                                        when {
                                            keyValuePair.groups.size == 2 -> {
                                                this["KEYFORMAT"] = keyValuePair.groupValues[1]
                                            }
                                        }
                                    }
                            }
                        }
                    }
                }

                else -> {
                    mutableMapOf<String, String>()
                }
            }
        } ?: mutableMapOf()
    }

    /**
     * Only METHOD and IV (unquoted) and URI (quoted) are written, matched case-sensitively, so
     * KEYID, KEYFORMAT and lower-case keys are dropped. Output follows the map's iteration order.
     * Example: {METHOD=AES-128, URI=k.key} gives #EXT-X-KEY:METHOD=AES-128,URI="k.key". An empty
     * map gives just the prefix "#EXT-X-KEY:".
     */
    fun buildExtKeyLine (properties: Map<String, String>): String {
        return with(properties) {
            this
                .map {
                    when (it.key) {
                        "METHOD", "IV" -> "${it.key.uppercase()}=${it.value}"

                        "URI" -> "${it.key.uppercase()}=\"${it.value}\""

                        else -> ""
                    }
                }
                .filter {
                    // Removes the empty placeholders produced for unknown keys; every kept entry
                    // contains "=", so no real attribute is lost here.
                    it.isNotEmpty()
                }
                .joinToString(separator = ",", prefix = "#EXT-X-KEY:")
        }
    }

    /**
     * Parse EXT-X-MAP line, the pattern match can be one of the following cases:
     * URI + BYTERANGE
     * @param line
     * @return Map<String, String>
     */
    fun parseExtXMapLine(line: String): Map<String, String> {
        // EXT-X-MAP reuses the key URI pattern to find its URI. Keys are lower-case "uri" and
        // "byterange", and the byte range is stored as raw text, not split into numbers.
        return M3u8ConstantPatterns.EXT_KEY_URI.find(line)?.let { keyUriPatternMatchResult ->
            when {
                keyUriPatternMatchResult.groups.size == 2 -> {
                    mutableMapOf<String, String>().apply {
                        this["uri"] = keyUriPatternMatchResult.groupValues[1]

                        M3u8ConstantPatterns.EXT_ATTR_BYTERANGE.find(line)
                            ?.let { keyValuePair ->
                                when {
                                    keyValuePair.groups.size == 2 -> {
                                        this["byterange"] = keyValuePair.groupValues[1]
                                    }
                                }
                            }
                    }
                }

                else -> {
                    mutableMapOf<String, String>()
                }
            }
        } ?: mutableMapOf()
    }

    /**
     * Both attributes are written quoted. Example: {uri=init.mp4, byterange=720@0} gives
     * #EXT-X-MAP:URI="init.mp4",BYTERANGE="720@0". Other keys are dropped, and an empty map yields
     * only the prefix.
     */
    fun buildExtXMapLine (properties: Map<String, String>): String {
        return with(properties) {
            this
                .map {
                    when (it.key) {
                        "uri", "byterange" -> "${it.key.uppercase()}=\"${it.value}\""

                        else -> ""
                    }
                }
                .filter {
                    it.isNotEmpty()
                }
                .joinToString(separator = ",", prefix = "#EXT-X-MAP:")
        }
    }

    /**
     *  Parse EXT-X-MEDIA line into lower-case attribute names and their values.
     */
    fun parseMediaInfLine(line: String): Map<String, String> {
        return M3u8ConstantPatterns.EXT_X_MEDIA.find(line)
            ?.let { matchResult ->
                val tuples = mutableListOf<Pair<String, String>?>()
                // Each group whose text is a known attribute name is taken as that name, and the
                // following group is taken as its value. Names are lower-cased with the root
                // locale before matching.
                for (i in matchResult.groups.indices) {
                    // Enumerated attributes (type, autoselect, forced, default) keep their value
                    // exactly as captured, while quoted-string attributes are trimmed and have
                    // every double quote removed. If the following group did not take part in the
                    // match, it is null and no pair is produced.
                    val valuePair = when (matchResult.groups[i]?.value?.lowercase(Locale.ROOT)) {
                        "type",
                        "autoselect",
                        "forced",
                        "default" -> matchResult.groups[i+1]?.let { groupValue ->
                            Pair(matchResult.groups[i]!!.value.lowercase(Locale.ROOT), groupValue.value)
                        }

                        "uri",
                        "group-id",
                        "language",
                        "assoc-language",
                        "name",
                        "instream-id",
                        "characteristics",
                        "channels" ->
                            matchResult.groups[i+1]?.let { groupValue ->
                                Pair(
                                    matchResult.groups[i]!!.value.lowercase(Locale.ROOT),
                                    groupValue.value
                                        .trim()
                                        .replace("\"", "")
                                )
                            }

                        else -> null
                    }

                    valuePair?.let {
                        tuples.add(it)
                    }
                }

                // toMap keeps the last value when the same attribute name appears twice. A line
                // the pattern does not match yields an empty map.
                tuples.filterNotNull().toMap()
            } ?: hashMapOf()
    }

    /**
     * String attributes are re-quoted and enumerated ones written bare, with keys upper-cased.
     * Example: {type=AUDIO, name=English} gives #EXT-X-MEDIA:TYPE=AUDIO,NAME="English". Keys not
     * in either list, including upper-case ones, are dropped.
     */
    fun buildMediaInfLine (properties: Map<String, String>): String {
        return with(properties) {
            this
                .map {
                    when (it.key) {
                        "language", "characteristics", "assoc-language", "instream-id", "uri", "name", "group-id", "channels" -> "${it.key.uppercase()}=\"${it.value}\""

                        "forced", "type", "autoselect", "default" -> "${it.key.uppercase()}=${it.value}"

                        else -> ""
                    }
                }
                .filter {
                    it.isNotEmpty()
                }
                .joinToString(separator = ",", prefix = "#EXT-X-MEDIA:")
        }
    }

    /**
     *  Parse EXT-X-STREAM-INF line into lower-case attribute names and their values.
     */
    fun parseStreamInfLine(line: String): Map<String, String> {
        return M3u8ConstantPatterns.EXT_X_STREAM_INF.find(line)
            ?.let { matchResult ->
                val tuples = mutableListOf<Pair<String, String>?>()
                for (i in matchResult.groups.indices) {
                    // String attributes are trimmed and stripped of all double quotes; numeric and
                    // enumerated ones are only trimmed. Example: RESOLUTION=1280x720 becomes
                    // "resolution" -> "1280x720". Only names that appear as their own capture
                    // group are recognised, and a later duplicate overwrites an earlier one.
                    val valuePair = when (matchResult.groups[i]?.value?.lowercase(Locale.ROOT)) {
                        "closed-captions",
                        "audio",
                        "codecs",
                        "video",
                        "frame-rate",
                        "name",
                        "subtitles" -> matchResult.groups[i+1]?.let { groupValue ->
                            Pair(
                                matchResult.groups[i]!!.value.lowercase(Locale.ROOT),
                                groupValue.value
                                    .trim()
                                    .replace("\"", "")
                            )
                        }

                        "bandwidth",
                        "resolution",
                        "program-id",
                        "video-range",
                        "average-bandwidth" ->
                            matchResult.groups[i+1]?.let { groupValue ->
                                Pair(
                                    matchResult.groups[i]!!.value.lowercase(Locale.ROOT),
                                    groupValue.value
                                        .trim()
                                )
                            }

                        else -> null
                    }

                    valuePair?.let {
                        tuples.add(it)
                    }
                }

                var map = tuples.filterNotNull().toMap()

                // Default PROGRAM-ID to 0 when the line doesn't carry one
                if (!map.containsKey("program-id")) {
                    // The map from toMap is copied into a mutable one before the default is added.
                    // Because of this step every non-empty result has "program-id", so a rebuilt
                    // line always carries PROGRAM-ID.
                    map = map.toMutableMap().apply { this["program-id"] = "0" }
                }

                map
            } ?: hashMapOf()
    }

    /**
     * Numeric and enumerated attributes are written bare, string attributes quoted.
     * closed-captions is bare only for the exact value NONE, since that is an enumerated keyword
     * rather than a group name. Example: {bandwidth=800000, closed-captions=NONE, audio=aac} gives
     * #EXT-X-STREAM-INF:BANDWIDTH=800000,CLOSED-CAPTIONS=NONE,AUDIO="aac".
     */
    fun buildStreamInfLine (properties: Map<String, String>): String {
        return with(properties) {
            this
                .map {
                    when (it.key) {
                        "average-bandwidth",
                        "video-range",
                        "frame-rate",
                        "resolution",
                        "program-id",
                        "bandwidth" -> "${it.key.uppercase()}=${it.value}"

                        "subtitles",
                        "video",
                        "name",
                        "codecs",
                        "audio" -> "${it.key.uppercase()}=\"${it.value}\""

                        "closed-captions" -> if ("NONE" == it.value) {
                            "${it.key.uppercase()}=${it.value}"
                        } else {
                            "${it.key.uppercase()}=\"${it.value}\""
                        }

                        else -> ""
                    }
                }
                .filter {
                    it.isNotEmpty()
                }
                .joinToString(separator = ",", prefix = "#EXT-X-STREAM-INF:")
        }
    }

    /**
     * The text is "length@offset" but the result is Pair(offset, length), so callers read first as
     * offset. Example: "1000@2000" gives (2000, 1000), and "500" gives (0, 500). No match gives
     * (-1, -1), a match with another group count gives (0, 0), and a non-integer or
     * out-of-Int-range number throws NumberFormatException because it is not caught here.
     */
    fun parseByteRangeLine(line: String): Pair<Int, Int> {
        return M3u8ConstantPatterns.EXT_BYTERANGE.find(line)
            ?.let { matchResult ->
                when {
                    matchResult.groupValues.size == 2 -> {
                        with(matchResult.groupValues[1].split("@")) {
                            // Only the parts before and after the first "@" are read; any further
                            // "@" parts are ignored.
                            val length = this[0].toInt()
                            val offset =
                                if (this.size > 1) {
                                    this[1].toInt()
                                } else {
                                    0
                                }
                            Pair(offset, length)
                        }
                    }

                    else -> Pair(0, 0)
                }
            }
        ?: Pair(-1, -1)
    }

    /**
     * Parse EXTINF line, the pattern match can be one of the following cases
     * #EXTINF:5.0,
     * #EXTINF:5,
     * #EXTINF:0,127
     */
    fun parseExtInfDuration(line: String): Float {
        // The first capture group is read as a float, so "5" and "5.0" both give 5.0. A missing
        // match, a missing group and unparsable text all return 0, so callers cannot tell an
        // absent duration from a real zero.
        return M3u8ConstantPatterns.EXTINF
            .find(line)
            ?.let {
                when {
                    it.groups.size >= 2 -> {
                        try {
                            it.groupValues[1]
                                .toFloat()
                        } catch (e: NumberFormatException) {
                            // Unparsable durations are treated as 0
                            0F
                        }
                    }

                    else -> 0F
                }
            }
        ?: 0F
    }
}
