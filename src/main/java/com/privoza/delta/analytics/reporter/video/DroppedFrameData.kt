/*
 * A dropped-frame count paired with an elapsed time in milliseconds.
 */
package com.privoza.delta.analytics.reporter.video

data class DroppedFrameData(val droppedFrames: Int, val elapsedMs: Long)
