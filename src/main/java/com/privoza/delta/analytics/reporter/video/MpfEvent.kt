/*
 * A fired event's name with its optional autoplay flag, for telemetry.
 */
package com.privoza.delta.analytics.reporter.video

internal data class MpfEvent(val eventName: String, val isAutoPlay: Boolean?)
