package com.privoza.delta.videoplayer.playback

/**
 * Playback starts from zero milliseconds unless a position is given.
 */
const val VIDEO_START_POSITION = 0L
const val DEFAULT_ASPECT_RATIO = "16:9"
const val SITE_SECTION_BRAND = "{BRAND}"
const val SECOND_IN_MILLISECOND = 1000L
const val FIRST_ITEM = 0
const val FRACTION_99_PERCENT = 0.99F
const val PARAM_GOOGLE_ADVERTISING_ID = "google_advertising_id"
const val PARAM_APP_TRUEX = "app_truex"
const val AMPERSAND = "&"
const val PARAM_SITE_SECTION = "sitesection"
/**
 * Already carries its leading ampersand, so it is appended straight onto a query string.
 */
const val PARAM_PP2IP = "&pp2ip=0"
const val PARAM_VER_HLS = "&hlsver=5"
const val PARMA_EXTRA = "extra"
const val OPTOUT_PREFIX_FORMAT = "optout-%s"
const val LANGUAGE_RELEASE_TYPE = "en_US"
const val PARAM_VCID2 = "vcid2"
/**
 * Format string; %s takes the zip value and the result begins with an ampersand.
 */
const val PARAM_CONTENT_RIGHTS_ZIP = "&repl.cbzip=%s"
const val PARAM_REPLACEMENT_EXTRA = "extra=&"
