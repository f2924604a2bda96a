package com.privoza.delta.epg.channels

/**
 * One hour per time interval in the guide.
 */
private const val TIME_INTERVAL_HOURS = 1f
