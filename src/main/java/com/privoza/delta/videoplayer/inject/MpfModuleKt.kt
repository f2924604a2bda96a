/*
 * Holds the map key under which the ad debug string is sent.
 */
package com.privoza.delta.videoplayer.inject

internal const val AD_DEBUG_KEY = "traceId"
