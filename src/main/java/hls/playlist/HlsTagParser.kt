package hls.playlist

import java.util.Locale

/**
 * Stateless helpers that turn HLS tag lines into attribute maps and back. Key maps use uppercase
 * keys, while map, media and stream maps use lowercase keys, so each format function accepts only
 * the key casing its parse function produces.
 */
internal object HlsTagParser {

    /**
     * Format an #EXT-X-KEY tag from the given attributes
     * @param properties a map of attribute keys/values that describe the key to format
     * @return the formatted tag as a string
     */
    fun formatKeyTag(properties: Map<String, String>) : String {
        // Output order follows the map's iteration order. parseKeyAttributes uses a LinkedHashMap,
        // so METHOD comes before URI on round trip. Unknown keys become empty strings and are
        // dropped by the filter below.
        return properties.map {
            when(it.key) {
                "METHOD",
                "IV",
                "KEYID" -> "${it.key.uppercase()}=${it.value}"
                "KEYFORMATVERSIONS",
                "URI",
                "KEYFORMAT" -> "${it.key.uppercase()}=\"${it.value}\""
                else -> ""
            }
        }.filter { it.isNotEmpty() }.joinToString(",", "#EXT-X-KEY:")
    }

    /**
     * Format a #EXT-X-MAP tag from the given attributes
     * @param properties a map of attribute keys and values that describe the map to format
     * @return a formatted tag as a string
     */
    fun formatMapTag(properties : Map<String, String>) : String {
        // Only the lowercase "uri" and "byterange" keys are emitted, both quoted. Any other key is
        // silently dropped.
        return properties.map {
            when(it.key) {
                "uri",
                "byterange" -> "${it.key.uppercase()}=\"${it.value}\""
                else -> ""
            }
        }.filter { it.isNotEmpty() }.joinToString(",", "#EXT-X-MAP:")
    }

    /**
     * Format an #EXT-X-MEDIA tag from the given attributes
     * @param properties a map of media attribute keys and vaules to format
     * @return a formatted tag as a string
     */
    fun formatMediaTag(properties : Map<String, String>) : String {
        // Each value is emitted either quoted or bare, depending on its key. Any key not listed
        // here is dropped.
        return properties.map {
            when(it.key) {
                "language",
                "characteristics",
                "assoc-language",
                "instream-id",
                "uri",
                "name",
                "group-id",
                "channels"-> "${it.key.uppercase()}=\"${it.value}\""
                "forced",
                "type",
                "autoselect",
                "default" -> "${it.key.uppercase()}=${it.value}"
                else -> ""
            }
        }.filter { it.isNotEmpty() }.joinToString(",", "#EXT-X-MEDIA:")
    }

    /**
     * Format a #EXT-X-STREAM-INF tag from the given attributes
     * @param properties a map of stream attributes to formatt
     * @return a formatted tag as a string
     */
    fun formatStreamInfTag(properties: Map<String, String>) : String {
        // frame-rate is written unquoted here even though the parser strips quotes from it.
        // parseStreamInfAttributes always supplies program-id, so a round trip always emits
        // PROGRAM-ID.
        return properties.map {
            when(it.key) {
                "bandwidth",
                "resolution",
                "frame-rate",
                "video-range",
                "program-id",
                "average-bandwidth" -> "${it.key.uppercase()}=${it.value}"
                "codecs",
                "name",
                "audio",
                "video",
                "subtitles" -> "${it.key.uppercase()}=\"${it.value}\""
                "closed-captions" ->
                    when(it.value) {
                        "NONE" -> "${it.key.uppercase()}=${it.value}"
                        else -> "${it.key.uppercase()}=\"${it.value}\""
                    }
                else -> ""
            }
        }.filter { it.isNotEmpty() }.joinToString(",", "#EXT-X-STREAM-INF:")
    }

    /**
     * Parse an #EXT-X-BYTERANGE line to determine the start position and length
     * @param line the #EXT-X-BYTERANGE line
     * @return a pair of Int as Pair<Start, length> describing the start position and length of the range
     */
    fun parseByteRange(line : String) : Pair<Int, Int> {
        //expects `#EXT-X-BYTERANGE:<n>[@<o>]` where n is the length and o is the optional offset
        val matcher = HlsPatterns.instance.lengthPattern.find(line)
        // There are three outcomes. A usable match gives (start, length), a match with an
        // unexpected group count gives (0, 0), and no match gives (-1, -1).
        matcher?.apply {
            if (groupValues.size == 2) {
                // For example, "1000@200" splits into length 1000 and start 200, giving Pair(200,
                // 1000). Without an "@" the start is 0. A non-numeric part makes toInt throw
                // NumberFormatException.
                val vals = groupValues[1].split("@")
                val length = vals[0].toInt()
                val start = if(vals.size > 1)
                        vals[1].toInt()
                    else
                        0
                return Pair(start, length)
            }
            return Pair(0, 0)
        }
        return Pair(-1, -1)
    }

    /**
     * Parse a #EXTINF tag to determine the duration of a playlist line
     * @param line the #EXTINF tag from a playlist
     * @return Float the duration specified by the line
     */
    fun parseDuration(line : String) : Float {
        // Returns 0f both when the line does not match and when the captured text is not a number,
        // so callers cannot tell a bad line from a zero duration.
        val matcher = HlsPatterns.instance.extInfPattern.find(line)
        matcher?.apply {
            if(groups.size >= 2) {
                return try {
                    groupValues[1].toFloat()
                } catch (e: NumberFormatException) {
                    0f
                }
            }
        }
        return 0f
    }

    /**
     * Parse an #EXT_X_KEY line to get the attributes describing the key
     * @param line the #EXT-X-KEY line
     * @return a map describing the attributes
     */
    fun parseKeyAttributes(line : String) : MutableMap<String, String> {
        // The LinkedHashMap keeps insertion order (METHOD, URI, IV, KEYID, KEYFORMATVERSIONS,
        // KEYFORMAT), and formatKeyTag emits attributes in that order.
        val props : MutableMap<String, String> = LinkedHashMap()

        val match = HlsPatterns.instance.uriPattern.find(line)
        //mandatory
        match?.apply {
            // URI is required. Without it the map stays empty and no other attribute is read.
            if (groups.size == 2) {

                val method = HlsPatterns.instance.methodPattern.find(line)
                method?.apply {
                    if (groups.size == 2)
                        props["METHOD"] = this.groupValues[1]
                }

                // this still refers to the URI match here, because the METHOD apply block above
                // has closed.
                props["URI"] = this.groupValues[1]

                val iv = HlsPatterns.instance.ivPattern.find(line)
                iv?.apply {
                    if (groups.size == 2)
                        props["IV"] = this.groupValues[1]
                }

                val keyId = HlsPatterns.instance.keyIdPattern.find(line)
                keyId?.apply {
                    if (groups.size == 2)
                        props["KEYID"] = this.groupValues[1]
                }

                val formatVersions = HlsPatterns.instance.keyFormatVersionsPattern.find(line)
                formatVersions?.apply {
                    if (groups.size == 2)
                        props["KEYFORMATVERSIONS"] = this.groupValues[1]
                }

                val format = HlsPatterns.instance.keyFormatPattern.find(line)
                format?.apply {
                    if (groups.size == 2)
                        props["KEYFORMAT"] = this.groupValues[1]
                }

            }
        }

        return props
    }

    /**
     * Parse attributes for an #EXT-X-MAP line.  This will contain mandatory URI
     * and optional byterange for the map
     * @param line the line containing the map
     * @return a Map of map attributes.  Empty if the map cannot be parsed
     */
    fun parseMapAttributes(line: String) : MutableMap<String, String> {
        // Returns an empty map unless a URI is found. byterange is added only alongside a URI.
        val match = HlsPatterns.instance.uriPattern.find(line)
        return match?.run {
            if (groups.size == 2) {
                mutableMapOf<String, String>().apply attributes@{
                    this["uri"] = groupValues[1]
                    val matchByteRange = HlsPatterns.instance.byteRangePattern.find(line)
                    matchByteRange?.apply {
                        if(groups.size == 2)
                            // The attributes label is needed because this inside the inner apply
                            // refers to the byte range match, not to the map.
                            this@attributes["byterange"] = groupValues[1]
                    }
                }
            } else {
                mutableMapOf()
            }
        } ?: mutableMapOf()
    }

    /**
     * Return a map of attributes available to the EXT-MEDIA tag
     * @param line the EXT-MEDIA tag
     * @return a map of attributes from the tag
     */
    fun parseMediaAttributes(line: String) : Map<String, String> {
        val matcher = HlsPatterns.instance.extXMediaPattern.find(line)
        return matcher?.run {
            // Each group whose lowercased text is a known attribute name is treated as a key, and
            // the group right after it is taken as its value. If a key appears twice, toMap keeps
            // the last one.
            groups.mapIndexedNotNull { index, matchGroup ->
                matchGroup?.let {
                    val key = it.value.lowercase(Locale.ROOT)
                    when(key) {
                        "language",
                        "characteristics",
                        "assoc-language",
                        "instream-id",
                        "uri",
                        "name",
                        "group-id",
                        "channels" -> groups[index + 1]?.let { g -> Pair(key, g.value.trim().replace("\"","")) }
                        "forced",
                        "type",
                        "autoselect",
                        "default" -> groups[index + 1]?.let { g -> Pair(key, g.value) }
                        else -> null
                    }
                }
            }.toMap()
        } ?: hashMapOf()
    }

    /**
     * Parse an Stream-Inf tag to identify all attributes listed in the EXT-X-STREAM-INF
     * @param line the Strea-Inf line
     * @return a Map representing the extracted tag or an empty map if no parsing was possible
     */
    fun parseStreamInfAttributes(line: String) : Map<String, String> {
        val matcher = HlsPatterns.instance.streamInfPattern.find(line)
        return matcher?.run {
                groups.mapIndexedNotNull { index, matchGroup ->
                    matchGroup?.let {
                        // Key matching is case-insensitive because each group is lowercased before
                        // the lookup.
                        val key = it.value.lowercase(Locale.ROOT)
                        when(key) {
                            "bandwidth",
                            "resolution",
                            "video-range",
                            "program-id",
                            "average-bandwidth" -> groups[index + 1]?.let { g -> Pair(key, g.value.trim()) }
                            "codecs",
                            "frame-rate",
                            "name",
                            "audio",
                            "video",
                            "subtitles",
                            "closed-captions" -> groups[index + 1]?.let { g -> Pair(key, g.value.trim().replace("\"","")) }
                            else -> null
                        }
                    }
                }.toMap().toMutableMap().apply {
                    //default program-id to 0 if not supplied
                    val key = "program-id"
                    // Supplies the default so that callers always find program-id.
                    if(!this.containsKey(key))
                        this[key] = "0"
                }
        } ?: hashMapOf()
    }
}
