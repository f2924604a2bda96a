/*
 * Log tag strings; the IMA tag is the debug tag plus "_IMA".
 */
package com.valroto.android.video.player

const val LOG_TAG = "AndroidMPF"
const val DEBUG_LOG_TAG = "DEBUG_MPF_ANDROID"
const val DEBUG_LOG_TAG_IMA = "$DEBUG_LOG_TAG" + "_IMA"
