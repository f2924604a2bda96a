/*
 * Holds package-wide default constants for episodes, seasons and content pod ids, plus one shared
 * yyyy-MM-dd date formatter.
 */
@file:JvmName("VideoSharedPropDataKt")

package com.privoza.delta.analytics.metrics.segment.adapters

import java.text.SimpleDateFormat

const val INVALID_EPISODE_VALUE = ""
const val INVALID_EPISODE_NUMBER = "0"
const val INVALID_SEASON_VALUE = ""
const val INVALID_SEASON_NUMBER = "0"
const val DEFAULT_CONTENT_PODS_ID = "1"
val DEFAULT_DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd")
