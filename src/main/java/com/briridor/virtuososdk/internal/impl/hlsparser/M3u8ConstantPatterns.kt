/*
 * Precompiles regular expressions for HLS playlist tag lines; each one places a tag's values in
 * numbered capture groups, so callers read results by group index. The attribute-list patterns
 * unroll a fixed number of key=value blocks, while the key attribute patterns are unanchored and
 * find their attribute anywhere in a line.
 */
package com.briridor.virtuososdk.internal.impl.hlsparser

import kotlin.text.Regex

internal object M3u8ConstantPatterns {

    /**
     * Allows whitespace before the tag and around its colon, so " #EXT-X-TARGETDURATION : 10"
     * still yields 10 in group 1.
     */
    private fun buildTagPrefix(tagName: String) = """\s*$tagName\s*:\s*"""

    /**
     * For "#EXTINF:9.5,Intro" group 1 is 9.5 and groups 2 and 3 both hold Intro; without a comma
     * those two groups take no part in the match.
     */
    val EXTINF = Regex("""^#EXTINF\s*:\s*(-1|[0-9\.]*)\s*(?:,((.*)))?""")

    /**
     * Holds up to 13 pairs: the key of pair n is group 5n-4 and its value group 5n-3, so pair 2
     * uses groups 6 and 7. Quoted values keep their quotes and may contain commas, as in
     * CODECS="avc1,mp4a". EXT_X_MEDIA and EXT_X_I_FRAME_STREAM_INF share this layout with room for
     * 10 and 9 pairs.
     */
    val EXT_X_STREAM_INF = Regex(
        """^#EXT-X-STREAM-INF\s*:\s*([^=]*)[=](([\"][^\"]*[\"])|([^,]+))""" +
            """([\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?""" +
            """([\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?""" +
            """([\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?""" +
            """([\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?""" +
            """([\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?""" +
            """([\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?""" +
            """([\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?""" +
            """([\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?""" +
            """([\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?""" +
            """([\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?""" +
            """([\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?""" +
            """([\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?"""
    )

    val EXT_X_MEDIA = Regex(
        """^#EXT-X-MEDIA\s*:\s*([^=]*)[=](([\"][^\"]*[\"])|([^,]+))""" +
            """([\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?""" +
            """([\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?""" +
            """([\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?""" +
            """([\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?""" +
            """([\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?""" +
            """([\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?""" +
            """([\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?""" +
            """([\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?""" +
            """([\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?"""
    )

    val EXT_X_TARGET_DURATION = Regex(
        buildTagPrefix("#EXT-X-TARGETDURATION") + "([0-9]*)"
    )

    val EXT_X_MEDIA_SEQUENCE = Regex(
        buildTagPrefix("#EXT-X-MEDIA-SEQUENCE") + "([0-9]*)"
    )

    val EXT_X_MEDIA_TIME = Regex(
        buildTagPrefix("#EXT-X-MEDIA-TIME") + "([0-9]*\\.[0-9]*)"
    )

    val EXT_X_PROGRAM_DATE_TIME = buildTagPrefix("#EXT-X-PROGRAM-DATE-TIME") + Regex("(.*)")

    /**
     * The comma-or-end check makes the match backtrack past SAMPLE-AES when the value is
     * SAMPLE-AES-CENC, so the longer name is captured.
     */
    val EXT_KEY_METHOD = Regex("METHOD=(NONE|AES-128|SAMPLE-AES|SAMPLE-AES-CENC|SAMPLE-AES-CTR)\\s*(?:,|$)")

    val EXT_KEY_URI = Regex("URI=\"(.+?)\"")

    val EXT_KEY_IV = Regex("IV=([^,.*]+)")

    val EXT_KEY_ID = Regex("KEYID=([^,.*]+)")

    val EXT_KEY_FORMAT = Regex("KEYFORMAT=\"(.+?)\"")

    val EXT_KEY_FORMATVERSIONS = Regex("KEYFORMATVERSIONS=\"(.+?)\"")

    val EXT_BYTERANGE = Regex(":(\\d+(?:@\\d+)?)\\b")

    val EXT_ATTR_BYTERANGE = Regex("BYTERANGE=\"(\\d+(?:@\\d+)?)\\b\"")

    val EXT_X_I_FRAME_STREAM_INF = Regex(
        """^#EXT-X-I-FRAME-STREAM-INF\s*:\s*([^=]*)[=](([\"][^\"]*[\"])|([^,]+))""" +
            """([\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?""" +
            """([\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?""" +
            """([\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?""" +
            """([\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?""" +
            """([\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?""" +
            """([\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?""" +
            """([\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?""" +
            """([\s,]*([^=]*)[=](([\"][^\"]*[\"])|([^,]+)))?"""
    )
}
