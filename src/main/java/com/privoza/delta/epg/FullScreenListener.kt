/*
 * Callback contract for reporting entering or leaving full-screen mode.
 */
package com.privoza.delta.epg

interface FullScreenListener {
  fun onFullscreenStateChanged(isFullScreen: Boolean)
}
