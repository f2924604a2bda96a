/*
 * Classifies why a video playback began, computing the type once at construction from the optional
 * playback data and the next-program id.
 */
package com.privoza.delta.analytics.reporter.video

import com.privoza.delta.analytics.reporter.video.PlayVideoType.Type.*
import com.valroto.playbacktypemodels.PlaybackTypeWithData

class PlayVideoType(playbackTypeWithData: PlaybackTypeWithData?, val liveNextProgramId: String? = null) {
  val playVideoType: Type

  init {

      // A non-blank liveNextProgramId takes precedence over any playback data, and null or
      // unmatched playback data falls back to USER_SELECT.
      playVideoType =

              if (!liveNextProgramId.isNullOrBlank()) {
                  LIVE_NEXT_PROGRAM
              }
              else {
                  when (playbackTypeWithData) {
                  is PlaybackTypeWithData.OnDemand.OnDemandRestart -> RESTART
                  is PlaybackTypeWithData.OnDemand.OnDemandPlayEndCard -> {
                      if (playbackTypeWithData.isUserPressed) {
                          ENDCARD_USER
                      }
                      else {
                          ENDCARD_AUTO
                      }
                  }
                  is PlaybackTypeWithData.OnDemand.OnDemandResume -> RESUME
                  is PlaybackTypeWithData.LiveRestart -> RESTART
                  is PlaybackTypeWithData.LiveRestart.LiveRestartWithOnDemand -> RESTART
                  is PlaybackTypeWithData.LiveRestart.LiveRestartWithTimeShiftedLiveStream -> RESTART
                  else -> USER_SELECT
              }

          }
  }

  enum class Type { AUTOPLAY, ENDCARD_AUTO, ENDCARD_USER, RESTART, RESUME, USER_SELECT, LIVE_NEXT_PROGRAM }
}
