/*
 * Tracks an ad's playback progress and tells the listener when it first passes the 25%, 50% and
 * 75% marks. startNewQuartileCheck stores the ad's start time and duration and sets the quartile
 * to Baseline. progressUpdate maps each position to a quartile and fires only when it is higher
 * than the stored one. resetQuartileCheck clears both fields, so updates do nothing until the next
 * start.
 */
package com.privoza.delta.analytics.reporter.video

import com.privoza.delta.analytics.data.video.AdMetrics
import com.privoza.delta.analytics.reporter.VideoEventMetricsListener

class AdQuartileChecker(private val eventListener: VideoEventMetricsListener) {

  private var adTimestampValues: AdTimestampValues? = null
  private var currentQuartile: Quartile? = null

  fun startNewQuartileCheck(adMetrics: AdMetrics?) {
    with(adMetrics) {
      val localStartTime = this?.startTime
      val localEndTime = this?.endTime
      if (localStartTime != null && localEndTime != null) {
          adTimestampValues = AdTimestampValues(startTime = localStartTime,
                  duration = (localEndTime - localStartTime))
        currentQuartile = Quartile.Baseline
      } else {
        resetQuartileCheck()
      }
    }
  }

  fun progressUpdate(progress: Long) {
    val currentTimestampValues = adTimestampValues
    val currentQuartile = currentQuartile
    if (currentTimestampValues != null && currentQuartile != null) {
      currentTimestampValues.getQuartile(progress).also {
        // Only forward moves fire, so seeking back never repeats an event, and jumping from 10% to
        // 80% fires only the third-quartile event.
        if (it != null && currentQuartile.quartilePosition < it.quartilePosition) {

          when (it) {
            is Quartile.First -> eventListener.onEventAdFirstQuartileReached()
            is Quartile.Second -> eventListener.onEventAdSecondQuartileReached()
            is Quartile.Third -> eventListener.onEventAdThirdQuartileReached()
            else -> Unit
          }

          this.currentQuartile = it
        }
      }
    }
  }

  fun resetQuartileCheck() {
    adTimestampValues = null
    currentQuartile = null
  }

}
