/*
 * Process-wide, lock-guarded class name for the expanded cast controls screen, defaulting to
 * FoxExpandedControlsActivity.
 */
package com.privoza.delta.videoplayer.mpf.cast

import com.valroto.android.video.player.ext.cast.FoxExpandedControlsActivity

object CastOptionsActivityProvider {

    @get:Synchronized
    @set:Synchronized
    var expandedControlsActivityClassName: String = FoxExpandedControlsActivity::class.java.name

}
