/*
 * Maps a playback time to its ad quartile: with start 1000 and duration 2000, time 1500 gives 25%,
 * which is First.
 */
package com.privoza.delta.analytics.reporter.video

internal data class AdTimestampValues(val startTime: Long, val duration: Long) {

  fun getQuartile(currentTime: Long): Quartile? {
    val newTime = (currentTime - startTime).toFloat() / duration * 100
    return Quartile.getQuartile(newTime.toInt())
  }
}
