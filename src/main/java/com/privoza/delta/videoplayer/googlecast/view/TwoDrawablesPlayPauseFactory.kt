package com.privoza.delta.videoplayer.googlecast.view

import android.graphics.drawable.Drawable

/**
 * Convert play, pause drawables to [CastControlsFragment.PlayPauseDrawables]. Stop drawable is not presented.
 */
internal object TwoDrawablesPlayPauseFactory : (Drawable, Drawable) -> CastControlsFragment.PlayPauseDrawables {
    /**
     * Passes null as the stop drawable, so the controls have no stop state.
     */
    override fun invoke(play: Drawable, pause: Drawable): CastControlsFragment.PlayPauseDrawables =
        CastControlsFragment.PlayPauseDrawables(play, pause, null)

}
