package com.privoza.delta.videoplayer.playback.model

/**
 * A simple container object holding the strings (param names/values and the like)
 * used in building up the query params for preplay requests.
 */
object KnownQueryParams {

    private const val HLS_VER = "hlsver"
    private const val HLS_VERSION_VALUE = "5"
    private const val PP_2_IP = "pp2ip"
    private const val PP_2_IP_VALUE = "0"
    private const val APP_TRUEX = "app_truex"
    private const val APP_TRUEX_VALUE = "true"

    // Param names
    const val ESCAPED_QUERY_PREFIX = "&"
    /**
     * Param names are public so callers can build params by name; the fixed names and values stay
     * private and are exposed only through the prebuilt pairs below.
     */
    const val EXTRA = "extra"
    const val SITE_SECTION = "sitesection"
    const val VCID2 = "vcid2"

    // Other param names
    const val AUTH = "auth"
    const val AD_ENV = "adenv"
    const val MVPD = "mvpd"
    const val GOOGLE_ADVERTISING_ID = "google_advertising_id"
    const val NIELSEN_APP_ID = "nielsen_app_id"

    // Values
    const val MVPD_DEFAULT_VALUE = "nomvpd"

    // Whole value param/value pairs
    @JvmStatic
    val HLS_5_PARAM = QueryParam.WithValue(HLS_VER, HLS_VERSION_VALUE)
    @JvmStatic
    val PP_2_IP_PARAM = QueryParam.WithValue(PP_2_IP, PP_2_IP_VALUE)
    @JvmStatic
    val APP_TRUEX_PARAM = QueryParam.WithValue(APP_TRUEX, APP_TRUEX_VALUE)
}
