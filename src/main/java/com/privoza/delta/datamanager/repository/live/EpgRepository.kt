package com.privoza.delta.datamanager.repository.live

/**
 * EPG limits: a 24 hour window split into 30 minute slots, with a 250 ms latch wait.
 */
private const val MAX_HOURS = 24

private const val TIMESLOT_DURATION_IN_MINUTES = 30

private const val LATCH_AWAIT = 250L
