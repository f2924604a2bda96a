package com.privoza.delta.commonuilib

/**
 * Sweep limits in degrees and level limits out of 100.
 */
private const val START_ANGLE = 0f

private const val MAX_ANGLE = 360f

private const val MIN_LEVEL = 0

private const val MAX_LEVEL = 100
