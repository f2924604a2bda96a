/*
 * Holds one shared EventLogger, created when the object is first accessed.
 */
package com.privoza.delta.videoplayer

internal object VideoBandwidthUtils {

    val eventLogger: EventLogger = EventLogger()
}
