package com.privoza.delta.modeladaptation.home.adapter

import java.util.Date

private const val MIN_PERCENT_WATCHED = 0

private const val MAX_PERCENT_WATCHED = 100

private const val UNKNOWN_DURATION_IN_SECONDS = 0.0

/**
 * Epoch zero marks a missing start date, so compare against this value instead of null.
 */
val INVALID_START_DATE = Date(0L)

const val INVALID_EPISODE_NUMBER = 0

const val INVALID_SEASON_NUMBER = 0

const val INVALID_REF_ID = ""

const val INVALID_INDEX = -1
