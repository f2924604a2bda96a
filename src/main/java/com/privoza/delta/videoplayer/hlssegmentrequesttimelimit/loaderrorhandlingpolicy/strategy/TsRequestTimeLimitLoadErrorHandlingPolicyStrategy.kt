/*
 * File-private constants for the TS time-limit strategy: a retry delay cap, a B_RAY prefix and
 * multiplier, a default blackout length in seconds, and four message codes numbered 0 to 3.
 */
package com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.loaderrorhandlingpolicy.strategy

private const val RETRY_DELAY_MAX = 4000

private const val B_RAY_PREFIX = "B"

private const val B_RAY_SKIP_BLACKLIST_MULTIPLIER: Long = 1000

private const val DEFAULT_RESOLUTION_BLACKOUT_DURATION_IN_SECONDS = 4

private const val ONE_SECOND_MILLIS = 1000

private const val MSG_ADD_BLACKLIST_PENDING_EVENT_TO_QUEUE = 0
private const val MSG_REMOVE_TAIL_PENDING_BLACKLIST_EVENT_FROM_QUEUE = 1
private const val MSG_UPDATE_BLACKLIST_PENDING_EVENT_TO_BLACKLISTED_EVENT_IN_QUEUE = 2
private const val MSG_BLACKLIST_TIME_COMPLETED = 3

private const val DEBUGGING_TOGGLED_ON = false
