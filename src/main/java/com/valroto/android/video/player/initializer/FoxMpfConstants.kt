package com.valroto.android.video.player.initializer

////// Debugging Tags /////////////////////
/**
 * Here we will define all of our constants for LOG tags to help make consistent usage of the tags
 * so its simple to filter on these tags. Grouped by DEBUG_LOG_TAGS then other any other cross cutting constants
 */

const val LOG_TAG: String = "AndroidPlayer"
const val LOG_SHORT_TAG: String = "APF"

/**
 * Keep tags at 23 characters or fewer, because older Android releases reject longer tags in Log
 * calls.
 */
const val DEBUG_LOG_TAG: String = "DEBUG_MPF_ANDROID"
const val DEBUG_LOG_TAG_ADOBE_HB: String = "DEBUG_MPF_ADOBEHB"
const val DEBUG_LOG_TAG_IMA: String = "DEBUG_MPF_ANDROID_IMA"
const val DEBUG_LOG_TAG_IMA_QA_TESTING: String = "DEBUG_MPF_IMA_QA_TEST"
const val DEBUG_LOG_TAG_LIVE_STATE: String = "DEBUG_MPF_LIVE_STATE"
const val DEBUG_LOG_TAG_IMA_ADS: String = "DEBUG_MPF_IMA_ADS"
const val DEBUG_LOG_TAG_MUX: String = "DEBUG_APF_MUX"
const val DEBUG_LOG_TAG_BELSARIO: String = "DEBUG_LOG_TAG_BELSARIO"
const val DEBUG_LOG_TAG_CLOUD_CONFIG: String = "DEBUG_APF_CLOUD_CONFIG"
const val DEBUG_LOG_TAG_INITIALIZER: String = "DEBUG_APF_APPSTART"
const val DEBUG_LOG_TAG_RAPTOR: String = "DEBUG_LOG_TAG_RAPTOR"
/**
 * Tag filtering matches the exact text, so keep this mixed case when filtering.
 */
const val DEBUG_LOG_TAG_ProductSDK: String = "DEBUG_APF_ProductSDK"
const val DEBUG_LOG_TAG_PHM: String = "DEBUG_TAG_PHM"
const val DEBUG_LOG_TAG_EVENTS: String = "DEBUG_APF_EVENTS"

// Debugging Identifiers to help with debugging
const val PLAYER_NAME: String = "APF Device"

// Stream type keys
const val STREAM_FAST: String = "fast"
const val STREAM_MCVOD: String = "mcvod"
/**
 * Names do not mirror their values, for example STREAM_DR holds "fast-no-dai", so trace these keys
 * by value.
 */
const val STREAM_DR: String = "fast-no-dai"
const val STREAM_GAM_MCVOD: String = "gam-dai"
const val STREAM_GAM_MCVOD_DR: String = "gam-no-dai"
