package com.briridor.virtuososdk.internal.impl.hlsparser

/**
 * Attribute names below are in lower case, unlike the upper-case tags, so lookups must use the
 * same case as the parser that stores them.
 */
internal object M3u8Constants {

    // Comments
    const val COMMENT_PREFIX = "#"

    // Extended M3U
    const val EXTM3U = "#EXTM3U"

    // Playlist Type
    const val EXT_X_PLAYLIST_TYPE = "#EXT-X-PLAYLIST-TYPE"

    // Cache parameter
    const val EXT_X_ALLOW_CACHE = "#EXT-X-ALLOW-CACHE"

    // Version
    const val EXT_X_VERSION = "#EXT-X-VERSION"

    // Target duration
    const val EXT_X_TARGET_DURATION = "#EXT-X-TARGETDURATION"

    // Media sequence number
    const val EXT_X_MEDIA_SEQUENCE = "#EXT-X-MEDIA-SEQUENCE"

    /**
     * Matched by the EXT_X_MEDIA_TIME pattern, which expects a decimal value.
     */
    const val EXT_X_MEDIA_TIME = "#EXT-X-MEDIA-TIME"

    // mediaFormat extended info
    const val EXTINF = "#EXTINF"

    // media segment encryption method
    const val EXT_X_KEY = "#EXT-X-KEY"

    // program date time
    const val EXT_X_PROGRAM_DATE_TIME = "#EXT-X-PROGRAM-DATE-TIME"

    /**
     * These five method names must stay in step with the alternatives listed in the EXT_KEY_METHOD
     * pattern.
     */
    const val METHOD_NONE = "NONE"
    const val METHOD_AES_128 = "AES-128"
    const val METHOD_SAMPLE_AES = "SAMPLE-AES"
    const val METHOD_SAMPLE_AES_CENC = "SAMPLE-AES-CENC"
    const val METHOD_SAMPLE_AES_CTR = "SAMPLE-AES-CTR"
    /**
     * Upper-case attribute names as they appear inside an EXT-X-KEY line, unlike the lower-case
     * keys used for other tags.
     */
    const val KEY_METHOD = "METHOD"
    const val KEY_URI = "URI"
    const val KEY_IV = "IV"
    const val KEY_FORMAT = "KEYFORMAT"
    const val KEY_FORMAT_VERSIONS = "KEYFORMATVERSIONS"
    const val KEY_ID = "KEYID"

    // Media Initialization Section
    const val EXT_X_MAP = "#EXT-X-MAP"
    /**
     * Same text as MEDIA_URI and IFRAME_URI; the keys are told apart only by which tag they are
     * read from.
     */
    const val MAP_URI = "uri"
    const val MAP_BYTERANGE = "byterange"

    // master playlist:
    const val EX_PREFIX = "#EXT"

    /**
     * Also a prefix of EX_PREFIX matches, so any check against EX_PREFIX accepts every EXT-X tag
     * as well.
     */
    const val OTHER_EXT_X = "#EXT-X"

    /**
     * An internal key, not a playlist tag, and it has no "#" prefix.
     */
    const val URI_TAG = "URI_TAG"

    // indicates a var stream
    const val EXT_X_STREAM_INF = "#EXT-X-STREAM-INF"

    // Parameter inside the EXT-X-STREAM-INF tag indicating the average bandwidth of the stream
    const val AVG_BANDWIDTH_GROUP = "average-bandwidth"

    // Parameter inside the EXT-X-STREAM-INF tag indicating the maximum bandwidth of the stream
    const val BANDWIDTH_GROUP = "bandwidth"

    // Parameter inside the EXT-X-STREAM-INF tag indicating the codecs of the stream
    const val CODECS_GROUP = "codecs"

    // Parameter inside the EXT-X-STREAM-INF tag indicating the program id of the stream
    const val PROGRAM_ID_GROUP = "program-id"

    // Parameter inside the EXT-X-STREAM-INF tag indicating the resolution of the stream
    const val RESOLUTION_GROUP = "resolution"

    // Parameter inside the EXT-X-STREAM-INF tag indicating the audio of the stream
    const val AUDIO_GROUP = "audio"

    // Parameter inside the EXT-X-STREAM-INF tag indicating the video of the stream
    const val VIDEO_GROUP = "video"

    // Parameter inside the EXT-X-STREAM-INF tag indicating the subtitles of the stream
    const val SUBTITLES_GROUP = "subtitles"

    // Parameter inside the EXT-X-STREAM-INF tag indicating the closed captions of the stream
    const val CC_GROUP = "closed-captions"

    // Name group
    const val NAME_GROUP = "name"

    // Others
    const val FRAME_RATE = "frame-rate"

    // ------------------- optional tags for media (alternate streams), to be added to the EXT-X-STREAM-INF

    // alternate media tag
    const val EXT_X_MEDIA = "#EXT-X-MEDIA"

    // Parameter inside the EXT-X-MEDIA tag indicating the type of the stream
    const val MEDIA_TYPE = "type"

    // Parameter inside the EXT-X-MEDIA tag indicating the URI of the stream
    const val MEDIA_URI = "uri"

    // Parameter inside the EXT-X-MEDIA tag indicating to which group the stream belongs
    const val MEDIA_GROUP_ID = "group-id"

    // Parameter inside the EXT-X-MEDIA tag indicating the language of the stream
    const val MEDIA_LANGUAGE = "language"

    // Parameter inside the EXT-X-MEDIA tag indicating the assoc-language of the stream
    const val MEDIA_ASSOC_LANG = "assoc-language"

    // Parameter inside the EXT-X-MEDIA tag indicating the name of the stream
    const val MEDIA_NAME = "name"

    // Parameter inside the EXT-X-MEDIA tag indicating the default stream
    const val MEDIA_DEFAULT = "default"

    // Parameter inside the EXT-X-MEDIA tag indicating the autoselect option
    const val MEDIA_AUTOSELECT = "autoselect"

    // Parameter inside the EXT-X-MEDIA tag indicating the forced option
    const val MEDIA_FORCED = "forced"

    // Parameter inside the EXT-X-MEDIA tag indicating the instream-id option
    const val MEDIA_INSTREAM_ID = "instream-id"

    // Parameter inside the EXT-X-MEDIA tag indicating the characteristics option
    const val MEDIA_CHARACTERISTICS = "characteristics"

    // Parameter inside the EXT-X-MEDIA tag indicating the channels option
    const val MEDIA_CHANNELS = "channels"

    // Bitrate tag
    const val EXT_X_BITRATE = "#EXT-X-BITRATE"

    // Byte range tag
    const val EXT_X_BYTERANGE = "#EXT-X-BYTERANGE"

    // ------------------- optional tags for the EXT-X-I-FRAME-STREAM-INF

    const val EXT_X_IFRAME_STREAM_INF = "#EXT-X-I-FRAME-STREAM-INF"
    /**
     * Tag names with no attributes; they are matched as plain line text, not through a pattern.
     */
    const val EXT_X_DISCONTINUITY = "#EXT-X-DISCONTINUITY"
    const val EXT_X_ENDLIST = "#EXT-X-ENDLIST"

    // Parameter inside the EXT-X-I-FRAME-STREAM-INF tag indicating the codecs of the stream
    const val IFRAME_CODECS = "codecs"

    // Parameter inside the EXT-X-I-FRAME-STREAM-INF tag indicating the uri of the stream
    const val IFRAME_URI = "uri"

    // Parameter inside the EXT-X-I-FRAME-STREAM-INF tag indicating the maximum bandwidth of the stream
    const val IFRAME_BANDWIDTH = "bandwidth"

    // Parameter inside the EXT-X-I-FRAME-STREAM-INF tag indicating the average bandwidth of the stream
    const val IFRAME_AVG_BANDWIDTH = "average-bandwidth"

    // Parameter inside the EXT-X-I-FRAME-STREAM-INF tag indicating the resolution of the stream
    const val IFRAME_RESOLUTION = "resolution"

    // Parameter inside the EXT-X-I-FRAME-STREAM-INF tag indicating the closed captions of the stream
    const val IFRAME_CC = "closed-captions"

    // Parameter inside the EXT-X-STREAM-INF tag indicating HDR
    const val VIDEO_RANGE = "video-range"
}
